/*
 * Retry tap on the shop page: it reruns initViews, which resets the status view and requests shop
 * info again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class RetryClickListener4 implements View.OnClickListener {
	final ShopInfoFragment fragment;

	RetryClickListener4(ShopInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.initViews();
	}
}
