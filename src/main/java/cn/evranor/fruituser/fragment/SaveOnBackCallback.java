package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;

/**
 * Back handling for the detail page, acting only when the cart changed.
 */
class SaveOnBackCallback implements SingleBackActivity.BackListener {
  final ProductDetailFragment fragment;
  
  SaveOnBackCallback(ProductDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onBack() {
    if (ShopCartHolder.getCart().selected)
      this.fragment.saveOnBack(); 
  }
}
