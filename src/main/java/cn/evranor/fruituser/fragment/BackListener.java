/*
 * Supplies the back-key hook that SingleBackActivity calls to hide the soft keyboard;
 * LocationFragment registers it in initViews, and the activity's back button serves as the anchor
 * view.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.DeviceUtils;

class BackListener implements SingleBackActivity.OnBackListener {

	final LocationFragment fragment;

	BackListener(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void hideKeyboard() {
		DeviceUtils.hideKeyboard(fragment.context, fragment.activity.getBackButton());
	}
}
