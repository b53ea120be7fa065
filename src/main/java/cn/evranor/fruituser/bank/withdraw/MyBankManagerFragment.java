/*
 * Shows the balance figures and the withdrawal account, and opens the account, fast-withdraw and
 * transaction-detail pages. The account is fetched through AccountCallback, whose parseJson stores
 * it in accountInfo; onItemsLoaded then calls showAccount, which also publishes it in the global
 * bundle for the other pages. A receiver registered in initViews reloads the account whenever a
 * change or withdrawal broadcast arrives, and onDestroy unregisters it. onClick reads accountInfo,
 * so it relies on a load having finished first.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.BankAccounInfoBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 我的账户：金额、提现账户，设置/修改账户、一键提现、资金流水的入口
 */
public class MyBankManagerFragment extends BaseFragment {

	// 银行管理页面模式（Bundle）：0-设置银行账号；1-修改银行账号
	public static final String KEY_MODE = "intentkeybankmode";
	// 全局Bundle中的银行账户数据
	public static final String KEY_BANK_ACCOUNT = "bundlekeybankaccount";
	// 账户设置/修改成功、提现成功的广播
	public static final String ACTION_ACCOUNT_CHANGED = "broadcastkeyaccountchanged";
	/**
	 * Both this action and ACTION_ACCOUNT_CHANGED are registered in initViews, so either one
	 * triggers a reload.
	 */
	public static final String WITHDRAW_SUCCESS_ACTION = "broadcastkeywithdrawsuccess";

	@d(a = R.id.tv_mybank_existing)
	TextView existingText; //现有金额
	@d(a = R.id.tv_mybank_able)
	TextView couldApplyText; //可提现
	@d(a = R.id.tv_mybank_has)
	TextView hasApplyText; //已提现
	@d(a = R.id.rl_mybank_account)
	RelativeLayout accountLayout;
	@d(a = R.id.tv_mybank_account)
	TextView accountText;
	@d(a = R.id.rl_mybank_transdetail)
	RelativeLayout transDetailLayout;
	@d(a = R.id.tv_mybank_fastget)
	TextView fastGetButton;

	/**
	 * Stays null until the first parseJson runs; it is replaced on every reload.
	 */
	private BankAccounInfoBean accountInfo;

	/**
	 * The same instance is kept so that onDestroy unregisters exactly what initViews registered.
	 */
	private AccountReceiver accountReceiver;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_bank_mybankmanager, container, false);
		f_2.a(this, root);
		// All three views share this fragment as listener, and onClick tells them apart by view
		// id.
		accountLayout.setOnClickListener(this);
		transDetailLayout.setOnClickListener(this);
		fastGetButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void initViews() {
		// 账户修改、提现成功后重新获取账户
		accountReceiver = new AccountReceiver();
		BroadcastUtils.registerActionReceiver(context, accountReceiver,
				ACTION_ACCOUNT_CHANGED, WITHDRAW_SUCCESS_ACTION);
		// The receiver is registered before the first request, so a broadcast that arrives during
		// loading still triggers a reload.
		initPageView();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// The result goes to the accountInfo field rather than into a returned list, so it is
		// showAccount that reads it.
		ShopApi.getAccount(new AccountCallback(context));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered after super.onDestroy, using the instance kept from
		// initViews.
		BroadcastUtils.unregisterActionReceiver(context, accountReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_mybank_account:
				// 已设置账户时修改，否则设置
				Bundle bundle = new Bundle();
				// An account_flag of "1" opens the page in mode 1 (modify). Any other value,
				// including null, opens it in mode 0 (set).
				bundle.putInt(KEY_MODE, "1".equals(accountInfo.getAccount_flag()) ? 1 : 0);
				ActivityLauncher.startSingleBack(context, PageRoute.BANK_BANKMANAGER, bundle);
				break;
			case R.id.tv_mybank_fastget:
				ActivityLauncher.startSingleBack(context, PageRoute.BANK_FASTGET, null);
				break;
			case R.id.rl_mybank_transdetail:
				ActivityLauncher.startSingleBack(context, PageRoute.BANK_TRANSDETAIL, null);
				break;
			default:
				break;
		}
	}

	/**
	 * 显示账户，并放进全局Bundle供提现、流水、账户修改页面读取
	 */
	private void showAccount() {
		// The global bundle is filled before any text is set, so the other pages read the newest
		// account after each reload.
		BaseApplication.getGlobalBundle().putParcelable(KEY_BANK_ACCOUNT, accountInfo);
		// All three amounts go through the same product_price format resource.
		existingText.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getExisting()));
		couldApplyText.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getCould_apply()));
		hasApplyText.setText(UiUtils.getFormattedString(R.string.product_price, accountInfo.getHas_apply()));
		if ("1".equals(accountInfo.getAccount_flag())) {
			// 账号只显示前5位
			StringBuffer buffer = new StringBuffer();
			buffer.append(accountInfo.getBank_account());
			int len = buffer.length();
			// Accounts of six or more characters keep their first five, for example "1234567890"
			// becomes "12345****". Shorter ones are shown whole.
			if (len >= 6) {
				buffer.replace(5, len, "****");
			}
			accountText.setText(accountInfo.getBank_name() + " " + buffer.toString());
		} else {
			accountText.setText("未设置");
		}
	}

	private class AccountCallback extends JsonCallback<BankAccounInfoBean> {

		public AccountCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<BankAccounInfoBean> result) {
			// The account sits as one object under data.list. The result list parameter is left
			// untouched.
			JSONObject data = JSON.parseObject(json).getJSONObject("data");
			accountInfo = data.getObject("list", BankAccounInfoBean.class);
		}

		@Override
		public void onItemsLoaded(List<BankAccounInfoBean> items) {
			pageView.showContent();
			// The content is shown first, and then showAccount fills it from the field that
			// parseJson just set.
			showAccount();
		}

		@Override
		public void onFinish() {
			// The state is 2 when a network is available and 3 otherwise.
			if (NetworkUtils.isNetworkAvailable(MyBankManagerFragment.this.context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}
	}

	/**
	 * 账户修改、提现成功后刷新
	 */
	private class AccountReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each broadcast gets a fresh callback, built with the fragment's context rather than
			// the one passed to onReceive.
			ShopApi.getAccount(new AccountCallback(MyBankManagerFragment.this.context));
		}
	}
}
