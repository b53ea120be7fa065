/*
 * Opens the user's voucher page when the voucher icon is tapped, but only if a user is logged in;
 * otherwise the tap does nothing.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;

class VoucherClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	VoucherClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (PrefStore.getInstance().hasLogin()) {
			ActivityLauncher.startSingleBack(fragment.context, PageRoute.MY_VOUCHER, null);
		}
	}
}
