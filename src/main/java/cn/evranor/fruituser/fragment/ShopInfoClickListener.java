/*
 * Opens the shop information page only when home data is loaded and has a non-empty shop id;
 * before that, the tap does nothing.
 */
package cn.evranor.fruituser.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ShopInfoClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ShopInfoClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (fragment.homeData != null && !TextUtils.isEmpty(fragment.homeData.getsId())) {
			ActivityLauncher.startSingleBack(fragment.context, PageRoute.SHOP_INFO, null);
		}
	}
}
