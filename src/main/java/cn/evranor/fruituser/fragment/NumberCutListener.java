package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.widget.ChangNumberView;

/**
 * Applies a lowered quantity and takes the matching amount off the total.
 */
class NumberCutListener implements ChangNumberView.OnCutNumberListener {
  final ProductDetailFragment fragment;
  
  NumberCutListener(ProductDetailFragment paramProductDetailFragment) {
    fragment = paramProductDetailFragment;
  }
  
  public void onNumberCut(int paramInt) {
    // The change sits between begin and end update of the cart.
    this.fragment.shopingCar.beginUpdate();
    this.fragment.product.setNumber(paramInt);
    int i = Integer.valueOf(this.fragment.product.getPromote_type()).intValue();
    // Dropping from 2 to 1 under promote type 1 takes off only the half price the second unit
    // added.
    if (i == 1 && paramInt == 1) {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue() / 2.0D);
    } else if (i == 2) {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getTime_price()).doubleValue());
    } else {
      this.fragment.subtractFromTotal(Double.valueOf(this.fragment.product.getUnit_price()).doubleValue());
    } 
    this.fragment.shopingCar.endUpdate();
  }
  
  /**
   * Removal leaves the total alone; it is expected to be lowered in onNumberCut.
   */
  public void onRemoveProduct() {
    this.fragment.shopingCar.remove(this.fragment.product);
  }
}
