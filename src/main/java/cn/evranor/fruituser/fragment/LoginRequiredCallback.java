/*
 * Back listener for HomeMenuFragment2 that broadcasts HomeFragment.REFRESH_CART_ACTION when the
 * shared cart's selected flag is set.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;

/**
 * Runs on back; only a changed cart sends the menu-back broadcast.
 */
class LoginRequiredCallback implements SingleBackActivity.BackListener {
  final HomeMenuFragment2 fragment;
  
  LoginRequiredCallback(HomeMenuFragment2 fragment) {
    this.fragment = fragment;
  }
  
  /**
   * Fetches the cart from ShopCartHolder at the moment back is pressed.
   */
  public void onBack() {
    if (ShopCartHolder.getCart().selected)
      BroadcastUtils.sendBroadcastAction(fragment.context, HomeFragment.REFRESH_CART_ACTION);
  }
}
