/*
 * Handles confirmation of the exit-account dialog: clears the stored login, broadcasts
 * LoginFragment's login action, then finishes the host activity of the fragment it was given.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.utils.BroadcastUtils;

class ExitAccountListener implements DialogUtils.ConfirmCallback {
	final SettingFragment fragment;

	ExitAccountListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onConfirm() {
		PrefStore.getInstance().clearLogin();
		BroadcastUtils.sendBroadcastAction(fragment.context, LoginFragment.loginBroadcastKey);
		fragment.getActivity().finish();
	}
}
