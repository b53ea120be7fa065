/*
 * Edits an existing delivery address or creates a new one. If the argument bundle holds an
 * AddressBean under BUNDLE_KEY_ADDRESS, the form is filled from it and the delete button is shown;
 * otherwise the form starts empty and delete is hidden. Tapping the town field opens the address
 * selector page, and its choice comes back as a broadcast that AddressSelectReceiver stores in
 * selectedAddress. The save button is placed in the host activity's title bar, so the host must be
 * a SingleBackActivity. SaveCallback and DeleteCallback both broadcast ADDRESS_FRESH_ACTION so
 * address lists reload, then close the activity.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.helper.UserManager;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.intent.PageTarget;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class MyAddressNewFragment extends BaseFragment {

	/**
	 * Broadcast after a save or delete succeeds; the key below names the argument that carries the
	 * address being edited.
	 */
	public static String ADDRESS_FRESH_ACTION = "broadcastkeyaddressfresh";
	public static String BUNDLE_KEY_ADDRESS = "bundlekeyaddress";

	@d(a = R.id.et_new_address_name)
	EditText nameInput;
	@d(a = R.id.tv_new_address_town)
	TextView townText;
	@d(a = R.id.et_new_address_address)
	EditText addressInput;
	@d(a = R.id.et_new_address_phone)
	EditText phoneInput;
	@d(a = R.id.rb_new_address_ismain)
	RadioButton mainCheckBox;
	@d(a = R.id.tv_new_address_delect)
	TextView deleteButton;

	/**
	 * A null editingAddress means the form creates a new address; selectedAddress holds the most
	 * recent result from the selector page.
	 */
	AddressBean editingAddress;
	AddressBean selectedAddress;

	private AddressSelectReceiver selectorReceiver;

	/**
	 * Set to true by the first selection broadcast and never reset in this class.
	 */
	boolean addressSelected = false;
	int clickState = 0;// 默认这个为0，记录勾选状态，0不勾选，1勾选

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_my_address_new, container, false);
		f_2.a(this, rootView);
		// Click listeners are attached here, right after the views are created, because initData
		// is left empty.
		townText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		mainCheckBox.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_new_address_town:
			PageNavigator.open(getActivity(), PageTarget.SELECTOR_ADDRESS, null);
			break;
		case R.id.rb_new_address_ismain:
			toggleMain();
			break;
		case R.id.tv_new_address_delect:
			ConfirmDialog.show(getActivity(), "温馨提示", "删除地址？", "确定", "取消", true, new DeleteConfirmListener(
					this));
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(selectorReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without an argument bundle, or without an address in it, editingAddress stays null and
		// the page works in create mode.
		if (getArgumentBundle() != null) {
			editingAddress = (AddressBean) getArgumentBundle().getSerializable(BUNDLE_KEY_ADDRESS);
		}
		selectorReceiver = new AddressSelectReceiver();
		// The receiver listens on the activity for the selector's action, so a choice made on the
		// selector page reaches this fragment while it is alive.
		BroadcastUtils.register(getActivity(), selectorReceiver,
				SelectorAddressFragment.ACTION_ADDRESS_SELECTED);
		
		setupSaveButton();
		fillForm();
		initData();
	}

	@Override
	protected void initData() {
	}

	private void setupSaveButton() {
		((SingleBackActivity) getActivity()).setRightButton(ResourceUtils.getString(R.string.my_address_btn_save),
				new SaveClickListener(this));
	}

	private void fillForm() {
		if (editingAddress != null) {
			deleteButton.setVisibility(View.VISIBLE);
			nameInput.setText(editingAddress.getTruename());
			townText.setText(editingAddress.getTown());
			addressInput.setText(editingAddress.getAddress());
			// The phone number comes from the logged-in user's cTel, not from the address bean, so
			// a user must be logged in when editing.
			phoneInput.setText(UserManager.getInstance(getActivity()).getUser().getcTel());
			// Only an ismain value of "1" counts as main; any other value, including null, leaves
			// the box unchecked.
			boolean isMainAddress = "1".equals(editingAddress.getIsmain());
			mainCheckBox.setChecked(isMainAddress);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Flips clickState between 0 and 1 on each tap and swaps the background drawable to match; it
	 * does not read the checked state set in fillForm, so clickState always starts at 0.
	 */
	private void toggleMain() {
		switch (clickState) {
		case 0:// 不勾选到勾选
			clickState = 1;
			mainCheckBox.setBackgroundResource(R.drawable.select_focus);// 设置为勾选
			break;
		case 1:// 勾选到不勾选
			clickState = 0;
			mainCheckBox.setBackgroundResource(R.drawable.select_unfocus);// 设置为不勾选
			break;
		}
	}

	private void finishWithRefresh() {
		// The refresh broadcast is sent before finish, while getActivity() still returns the host.
		BroadcastUtils.send(getActivity(), ADDRESS_FRESH_ACTION);// 更改内容后发送广播使列表刷新
		getActivity().finish();
	}

	class SaveCallback extends ApiCallback<String> {

		@Override
		public void onSuccess() {
			finishWithRefresh();
		}
	}

	class DeleteCallback extends ApiCallback<String> {

		@Override
		public void onSuccess() {
			finishWithRefresh();
		}
	}

	private class AddressSelectReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			addressSelected = true;
			// The intent must carry the selector's bundle extra, or the next line fails; a null
			// address inside it leaves the town text unchanged, otherwise the address text is
			// shown there.
			Bundle bundle = intent.getBundleExtra(SelectorAddressFragment.EXTRA_ADDRESS_BUNDLE);
			selectedAddress = (AddressBean) bundle.getSerializable(SelectorAddressFragment.EXTRA_ADDRESS);
			if (selectedAddress != null) {
				townText.setText(selectedAddress.getAddress());
			}
		}

	}
}
