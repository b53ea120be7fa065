package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.widget.ChangNumberView;

/**
 * Applies a lowered quantity and takes the matching amount off the total.
 */
class NumberCutListener implements ChangNumberView.OnCutNumberListener {
  final ProductDetailFragment fragment;
  
  NumberCutListener(ProductDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onCutTo(int number) {
    // The count goes down before the total changes; the cart is marked changed after it.
    this.fragment.shopingCar.decreaseCount();
    this.fragment.product.setNumber(number);
    int i = Integer.valueOf(this.fragment.product.getPromote_type()).intValue();
    // Dropping from 2 to 1 under promote type 1 takes off only the half price the second unit
    // added.
    if (i == 1 && number == 1) {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue() / 2.0D);
    } else if (i == 2) {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getTime_price()).doubleValue());
    } else {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue());
    } 
    this.fragment.shopingCar.select();
  }
  
  /**
   * Removal leaves the total alone; it is expected to be lowered in onCutTo.
   */
  public void onCut() {
    this.fragment.shopingCar.removeProduct(this.fragment.product);
  }
}
