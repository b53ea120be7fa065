/*
 * Voucher-row click handler on the shop page. Logged-in users get the voucher page opened with the
 * current shop id from the global bundle, and everyone else is sent to login.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;

class VoucherClickListener2 implements View.OnClickListener {
  final ShopInfoFragment fragment;

  VoucherClickListener2(ShopInfoFragment shopInfoFragment) {
    fragment = shopInfoFragment;
  }

  @Override
  public void onClick(View v) {
    if (PrefStore.getInstance().hasLogin()) {
      Bundle bundle = new Bundle();
      // The shop id is read at click time, so it reflects the global bundle at that moment rather
      // than when the page loaded.
      bundle.putString(NapaVoucherFragment.SHOP_ID_KEY,
          BaseApplication.getGlobalBundle().getString("shopidkey"));
      ActivityLauncher.startSingleBack(fragment.context, PageRoute.SHOP_NAPA_VOUCHER, bundle);
    } else {
      ActivityLauncher.startLogin(fragment.context);
    }
  }
}
