/*
 * Guards and applies increases from the product page's number stepper. canAdd refuses with a toast
 * when a purchase limit or stock limit is reached. onAdded stores the new number in the cart,
 * raises the cart count and then adds that step's price to the fragment's total.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class NumberChangeListener implements ChangNumberView.OnAddNumberListener {
  final ProductDetailFragment fragment;
  
  NumberChangeListener(ProductDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  /**
   * When product_flag is above 0, the number may not equal product_buy_count. For promote type 2
   * it must stay below product_buy_stock, so a stock of 5 allows 4 but not 5. Non-numeric strings
   * throw NumberFormatException.
   */
  public boolean canAdd(int number) {
    if (Integer.valueOf(this.fragment.product.getProduct_flag()).intValue() > 0 && number == Integer.valueOf(this.fragment.product.getProduct_buy_count()).intValue()) {
      ToastUtils.showShortToast(UiUtils.getString2(R.string.no_xiangou));
      return false;
    } 
    if (Integer.valueOf(this.fragment.product.getPromote_type()).intValue() == 2) {
      if (number < Integer.valueOf(this.fragment.product.getProduct_buy_stock()).intValue())
        return true; 
      ToastUtils.showShortToast(UiUtils.getString2(R.string.no_qianggou));
      return false;
    } 
    return true;
  }
  
  public void onAdded(int number) {
    this.fragment.product.setNumber(number);
    // The cart is updated before the total changes, so the cart leads the display.
    this.fragment.shopingCar.putProduct(this.fragment.product);
    // The count is raised before addToTotal, because addToTotal redraws the count.
    this.fragment.shopingCar.increaseCount();
    int i = Integer.valueOf(this.fragment.product.getPromote_type()).intValue();
    // With type 1, reaching 2 adds half a unit price, which matches calculateTotal's 2u - u/2.
    if (i == 1 && number == 2) {
      this.fragment.addToTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue() / 2.0D);
    } else if (i == 2) {
      this.fragment.addToTotal(Double.valueOf(this.fragment.product.getTime_price()).doubleValue());
    } else {
      this.fragment.addToTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue());
    } 
  }
}
