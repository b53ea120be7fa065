/*
 * Action-bar handler on the cart page that shows a confirm/cancel dialog about emptying the cart;
 * ClearCartConfirmListener handles the confirmation.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.dialog.DialogUtils;

class ClearCartClickListener implements View.OnClickListener {
  final CartSubmitFragment fragment;

  ClearCartClickListener(CartSubmitFragment cartSubmitFragment) {
    fragment = cartSubmitFragment;
  }

  @Override
  public void onClick(View v) {
    DialogUtils.showDialog(fragment.context, "温馨提示", "清空购物车", "确定", "取消", true,
        new ClearCartConfirmListener(this));
  }
}
