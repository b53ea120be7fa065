/*
 * Collects a withdrawal password and either hands it back or submits a change, depending on the
 * mode read from the fragment arguments. createContentView inflates the layout, runs f_2.a with
 * the fragment and the root, and only then attaches the commit listener. initViews must run before
 * any commit, because it sets the mode that commitPassword branches on. commitPassword checks the
 * inputs in a fixed order and shows a toast for the first one that fails.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.utils.CryptoUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 提现密码：设置（模式0，新密码交回银行设置页面，随账户一起提交）或修改（模式1，直接提交）
 */
public class BankPasswordFragment extends BaseFragment {

	// 广播中的新密码
	public static final String KEY_PASSWORD = "intentkeypassword";

	@d(a = R.id.ll_bank_password_old)
	LinearLayout oldPasswordLayout;
	@d(a = R.id.et_bank_password_old)
	EditText oldPasswordInput;
	@d(a = R.id.et_bank_password_new)
	EditText newPasswordInput;
	@d(a = R.id.et_bank_password_confirm)
	EditText confirmPasswordInput;
	@d(a = R.id.tv_bank_password_commit)
	TextView commitButton;

	// 银行管理状态：0-设置银行账号；1-修改银行账号
	private int mode;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_bank_password, container, false);
		f_2.a(this, root);
		// The listener is given this fragment; it is attached only after f_2.a has run on the
		// root.
		commitButton.setOnClickListener(new BankCardClickListener(this));
		return root;
	}

	@Override
	public void initViews() {
		// Only mode 0 hides the old-password row. Any other value, for example 2, leaves the row
		// visible, skips the old-password check (that check needs exactly 1) and still takes the
		// submit branch.
		mode = getArgs().getInt(MyBankManagerFragment.KEY_MODE);
		if (mode == 0) {
			oldPasswordLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 提交密码
	 */
	void commitPassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		// The order of the checks sets which toast wins: with both fields empty in mode 1, only
		// the old-password toast appears.
		if (mode == 1 && TextUtils.isEmpty(oldPassword)) {
			ToastUtils.showShortToast("请输入原提现密码");
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.showShortToast("请输入提现密码");
		} else if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
			ToastUtils.showShortToast("两次输入的密码不一致");
		} else if (mode == 0) {
			// 设置账户时，密码随账户一起提交
			Intent intent = new Intent(BankManagerFragment.BROADCAST_PASSWORD_SET);
			intent.putExtra(KEY_PASSWORD, newPassword);
			// Restricting the broadcast to this app's package keeps the new password from reaching
			// receivers in other apps.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
			// The screen closes right after the broadcast, so the waiting page has to pick up the
			// password from the intent extra.
			getActivity().finish();
		} else {
			loadingDialog.setMessage("正在提交...");
			loadingDialog.show();
			// The new password's hash goes first and the old one's second. In this branch the old
			// field was checked as non-empty only when the mode is 1.
			ShopApi.updateApplyPassword(CryptoUtils.md5(newPassword),
					CryptoUtils.md5(oldPassword), new PasswordChangeCallback(this, context));
		}
	}
}
