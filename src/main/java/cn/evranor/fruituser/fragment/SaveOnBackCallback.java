package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;

/**
 * Back handling for the detail page, acting only when the cart is logged in.
 */
class SaveOnBackCallback implements SingleBackActivity.BackListener {
  final ProductDetailFragment fragment;
  
  SaveOnBackCallback(ProductDetailFragment paramProductDetailFragment) {
    fragment = paramProductDetailFragment;
  }
  
  public void onBack() {
    if (ShopCartHolder.getCart().loggedIn)
      this.fragment.saveOnBack(); 
  }
}
