/*
 * Back-press hook for the cart page: when the shared cart's selected flag is set, it makes the
 * fragment broadcast a refresh for its source page.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;

class CartRefreshListener implements SingleBackActivity.BackListener {
  final CartSubmitFragment fragment;

  CartRefreshListener(CartSubmitFragment cartSubmitFragment) {
    fragment = cartSubmitFragment;
  }

  @Override
  public void onBack() {
    if (ShopCartHolder.getCart().selected) {
      fragment.openNextPage();
    }
  }
}
