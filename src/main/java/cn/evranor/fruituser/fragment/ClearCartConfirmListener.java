/*
 * Runs when the clear-cart dialog is confirmed: it empties the shared cart, broadcasts the source
 * page's refresh, and then finishes the host activity.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.dialog.DialogUtils;

class ClearCartConfirmListener implements DialogUtils.ConfirmCallback {
  final ClearCartClickListener clickListener;

  ClearCartConfirmListener(ClearCartClickListener clearCartClickListener) {
    clickListener = clearCartClickListener;
  }

  @Override
  public void onConfirm() {
    ShopCartHolder.getCart().clear();
    // The broadcast goes out before finish, while the fragment's context is still in use.
    clickListener.fragment.openNextPage();
    clickListener.fragment.getActivity().finish();
  }
}
