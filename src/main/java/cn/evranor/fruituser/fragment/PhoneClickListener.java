/*
 * Phone-row click handler that shows a call dialog for the loaded shop's number; it is attached
 * only after shopInfo has been set.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.DeviceUtils;

class PhoneClickListener implements View.OnClickListener {
	final ShopInfoFragment fragment;

	PhoneClickListener(ShopInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DeviceUtils.showCallDialog(fragment.context, fragment.shopInfo.getsTel());
	}
}
