/*
 * Handles clicks on the detail text of "led" activity rows. The owner's activityListener is
 * notified first. Then a logged-in user is sent to the shop voucher page, and anyone else is sent
 * to login.
 */
package cn.evranor.fruituser.adapter;

import android.os.Bundle;
import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.fragment.NapaVoucherFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;

class HomeActivityVoucherClickListener implements View.OnClickListener {

    final HomeActivityHolder owner;

    HomeActivityVoucherClickListener(HomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the click is ignored entirely, including the navigation below.
        if (owner.activityListener != null) {
            owner.activityListener.onAction();
            if (PrefStore.getInstance().hasLogin()) {
                Bundle bn = new Bundle();
                // The shop id is copied from the "shopidkey" entry of the application's global
                // bundle into the fragment's own key; a missing entry is passed on as null.
                bn.putString(NapaVoucherFragment.SHOP_ID_KEY, BaseApplication.getGlobalBundle().getString("shopidkey"));
                ActivityLauncher.startSingleBack(owner.context, PageRoute.SHOP_NAPA_VOUCHER, bn);
            } else {
                ActivityLauncher.startLogin(owner.context);
            }
        }
    }
}
