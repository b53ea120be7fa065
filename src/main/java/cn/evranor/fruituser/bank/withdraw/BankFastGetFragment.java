/*
 * Withdrawal form. initViews fills the balance, bank and masked account views from a
 * BankAccounInfoBean held in the application's global bundle, and the submit button calls
 * submitWithdrawal. That method checks the password and the amount, then sends the amount and the
 * MD5 of the password through ShopApi.cashOut. WithdrawCallback's onStart shows a success toast,
 * broadcasts WITHDRAW_SUCCESS_ACTION and finishes the activity.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.BankAccounInfoBean;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.CryptoUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 一键提现
 *
 */
public class BankFastGetFragment extends BaseFragment {
    @d(a = R.id.tv_getcash_fast_new)
	TextView newAmountView;
	@d(a = R.id.tv_getcash_fast_able)
	TextView availableAmountView;
	@d(a = R.id.tv_getcash_fast_has)
	TextView hasAppliedView;
	@d(a = R.id.et_getcash_fast_apply)
	EditText amountInput;
	@d(a = R.id.tv_getcash_fast_bn)
	TextView bankNameView;
	@d(a = R.id.tv_getcash_fast_bp)
	TextView payeeNameView;
	@d(a = R.id.tv_getcash_fast_bc)
	TextView accountView;
	@d(a = R.id.et_getcash_fast_pw)
	EditText passwordInput;
	@d(a = R.id.tv_getcash_fast_commit)
	TextView submitButton;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bank_fastget, container, false);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void initViews() {
		submitButton.setOnClickListener(new SubmitClickListener());
		
		// Without the KEY_BANK_ACCOUNT entry nothing below runs, and the views keep their layout
		// text.
		if (BaseApplication.getGlobalBundle().containsKey(MyBankManagerFragment.KEY_BANK_ACCOUNT)) {
			BankAccounInfoBean accountInfo = BaseApplication.getGlobalBundle().getParcelable(MyBankManagerFragment.KEY_BANK_ACCOUNT);
			// All three amounts are formatted with the product_price string.
			newAmountView.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getExisting()));
			availableAmountView.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getCould_apply()));
			hasAppliedView.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getHas_apply()));
			bankNameView.setText(accountInfo.getBank_name());
			payeeNameView.setText(accountInfo.getPayee_name());
			StringBuffer accountBuffer = new StringBuffer();
			accountBuffer.append(accountInfo.getBank_account());
			// Masks the account after its fifth character. With 6 or more characters, everything
			// from index 5 on becomes four asterisks, so "6222021234567" shows as "62220****";
			// shorter numbers are shown unchanged.
			int length = accountBuffer.length();
			if (length >= 6) {
				accountBuffer.replace(5, length, "****");
			}
			accountView.setText(accountBuffer.toString());
		}
	}
	
	/**
	 * The checks run in order: password, amount text, number format, minimum. Each failure shows a
	 * toast and sends nothing.
	 */
	protected void submitWithdrawal() {
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showShortToast("请输入提现密码");
		} else {
			String amount = amountInput.getText().toString();
			if (TextUtils.isEmpty(amount)) {
				ToastUtils.showShortToast("请输入提现金额");
			} else {
				// Input that is not a number, such as "." alone, is refused like an empty amount.
				double value;
				try {
					value = Double.valueOf(amount);
				} catch (NumberFormatException e) {
					ToastUtils.showShortToast("请输入提现金额");
					return;
				}
				// Amounts below 100 are refused, while "100" and "100.5" pass. The entered text,
				// not the parsed value, is what gets sent.
				if(value<100){
					ToastUtils.showShortToast("提现金额不小于100元");
					return;
				}
				loadingDialog.show();
				// The password goes out as its MD5 hash from CryptoUtils, never as typed.
				ShopApi.cashOut(amount, CryptoUtils.md5(password), new WithdrawCallback(getActivity()));
			} 
		}
		
	}
	
	// 提现回调
	class WithdrawCallback extends JsonCallback<String> {
		
		WithdrawCallback(Context context) {
			super(context);
		}
		
	    /**
	     * After the dialog is hidden this toasts, broadcasts and then finishes the hosting
	     * activity, so the form is closed afterwards.
	     */
	    @Override
	    public void onStart() {
	    	loadingDialog.hide();
	    	ToastUtils.showShortToast("申请提现成功");
	    	// 发一个广播，告诉界面提现成功了
	    	BroadcastUtils.sendBroadcastAction(getActivity(), MyBankManagerFragment.WITHDRAW_SUCCESS_ACTION);
	    	getActivity().finish();
	    }
	    
	    @Override
		public void onFinish() {
			loadingDialog.hide();
		}
	}
	
	// 提交按钮点击事件
	class SubmitClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			submitWithdrawal();
		}
		
	}
}
