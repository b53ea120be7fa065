/*
 * Lets the user set (mode 0) or edit (mode 1) the bank account used for withdrawals. The bank and
 * the area are chosen from wheel pickers that take turns inside one wheelContainer. The bank list
 * comes from ShopApi.getBankList, and the area uses three linked province, city and district
 * wheels that read shared selected indexes. The withdraw password is set on a separate page and
 * comes back through a broadcast into withdrawPassword. Commit checks the fields, then calls
 * setAccount or updateAccount, and each callback's onStart broadcasts ACTION_ACCOUNT_CHANGED and
 * finishes the activity.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressProvinceBean;
import cn.evranor.fruituser.bean.BankAccounInfoBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.CryptoUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;

import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 银行设置页面
 */
public class BankManagerFragment extends BaseFragment {

	/**
	 * Created and registered in initViews and unregistered in onDestroy, so it stays live for the
	 * fragment's whole life.
	 */
	private PasswordReceiver passwordReceiver; //密码设置广播接收
	/**
	 * Action that PasswordReceiver is registered for; a broadcast reaches this fragment only if it
	 * carries this exact string.
	 */
	public static String BROADCAST_PASSWORD_SET = "broadcastkeyhassetpassword";;
	/**
	 * Clicking this row fetches the bank list; its id is also a case label in onClick.
	 */
	@com.b.a.h.a.d(a = R.id.rl_getcash_account_bn)
	RelativeLayout bankNameLayout;
	@com.b.a.h.a.d(a = R.id.tv_getcash_account_bn_content)
	TextView bankNameText;

	/**
	 * Clicking this row starts loading the province data for the area picker.
	 */
	@com.b.a.h.a.d(a = R.id.rl_getcash_account_ba)
	RelativeLayout bankAreaLayout;
	@com.b.a.h.a.d(a = R.id.tv_getcash_account_ba)
	TextView bankAreaText;
	@com.b.a.h.a.d(a = R.id.et_getcash_account_bp)
	EditText payeeNameInput;

	/**
	 * In edit mode this is prefilled with a masked account number, so commit refuses it until the
	 * user types the full number again.
	 */
	@com.b.a.h.a.d(a = R.id.et_getcash_account_bc)
	EditText payeeAccountInput;

	/**
	 * Opens the withdraw password page and passes it the current mode.
	 */
	@com.b.a.h.a.d(a = R.id.rl_getcash_account_pw)
	RelativeLayout passwordLayout;

	@com.b.a.h.a.d(a = R.id.tv_bank_info_commit)
	TextView commitButton;

	/**
	 * Shows 设置 or 修改 depending on mode, then 已设置 once PasswordReceiver has run.
	 */
	@com.b.a.h.a.d(a = R.id.tv_bank_manager_pw)
	TextView passwordText;

	/****************** wheelview1 *********************/

	/**
	 * 滚轮的容器
	 */
	@com.b.a.h.a.d(a = R.id.fl_getcash_account_wv)
	FrameLayout wheelContainer;

	/**
	 * These picker views are touched only after showBankWheelView or showAreaWheelView has
	 * refilled wheelContainer.
	 */
	@com.b.a.h.a.d(a = R.id.tv_wheelview1_cancel)
	TextView bankWheelCancelText;

	@com.b.a.h.a.d(a = R.id.tv_wheelview1_vertify)
	TextView bankWheelConfirmText;

	@com.b.a.h.a.d(a = R.id.wv_wheelview1_wv)
	WheelView bankWheel;

	/**
	 * Index of the highlighted bank; it is reset to 0 each time the bank list is shown.
	 */
	int selectedBankIndex;

	/****************** wheelview3 *********************/

	@com.b.a.h.a.d(a = R.id.tv_wheelview3_cancel)
	TextView areaWheelCancelText;

	@com.b.a.h.a.d(a = R.id.tv_wheelview3_vertify)
	TextView areaWheelConfirmText;

	/**
	 * Province, city and district wheels are chained: the city wheel's listener resets the
	 * district wheel, and every adapter reads provinces through the selected indexes.
	 */
	@com.b.a.h.a.d(a = R.id.wv_wheelview3_wv1)
	WheelView provinceWheel;

	@com.b.a.h.a.d(a = R.id.wv_wheelview3_wv2)
	WheelView cityWheel;

	@com.b.a.h.a.d(a = R.id.wv_wheelview3_wv3)
	WheelView districtWheel;

	// 省市区数据源
	List<AddressProvinceBean> provinces;

	// 选中的省
	int selectedProvince;

	// 选中的市
	int selectedCity;

	// 选中的区
	int selectedDistrict;

	/********************** 获取银行信息 *****************************/

	private BankAccounInfoBean bankAccountInfo; //上一页传递过来的银行账户数据实体

	/********************** 参数 *****************************/
	// 银行名称
	String bankName;
	// 所在地
	String bankArea;
	// 收款户名
	private String payeeName;
	// 收款账号
	private String payeeAccount;
	// 页面模式
	private int mode = 0;

	String branchCode;
	// 支行名称
	String bankBranch;
	// 银行卡号
	String cardNumber;
	// 提现密码
	private String withdrawPassword;

	/************************** 利用Handler来显示地区滚轮 **********************/
	private final int LOAD_BANKS_MESSAGE = 444;//设置选择地区的Handler消息处理标志
	/**
	 * Messages go to InitWheelHandlerCallback, which answers what == 444 (the value of
	 * LOAD_BANKS_MESSAGE) by hiding the loading dialog and showing the area picker. The handler
	 * uses the looper of the thread that builds the fragment.
	 */
	Handler handler = new Handler(new InitWheelHandlerCallback(this));

	/**
	 * Inflates the page and routes the four clickable views to this fragment's onClick; the wheel
	 * controls get their own listeners later, each time a picker is shown.
	 */
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
								  Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_bank_bankmanager,
				container, false);
		f_2.a(this, root);

		passwordLayout.setOnClickListener(this);
		bankNameLayout.setOnClickListener(this);
		bankAreaLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		return root;
	}

	/**
	 * Registers for the password broadcast and reads the mode from the arguments, which is 0 if
	 * the key is absent because Bundle.getInt defaults to 0. In edit mode, when an account is
	 * present, it fills the form from that account.
	 */
	@Override
	public void initViews() {
		/************* 注册接收提现密码修改页面传递过来的新密码 ************* */
		passwordReceiver = new PasswordReceiver();
		BroadcastUtils.registerActionReceiver(context, passwordReceiver,
				BROADCAST_PASSWORD_SET);

		/************* 获取上一个页面通过Bundle传递过来的数据 ************* */
		mode = getArgs().getInt(MyBankManagerFragment.KEY_MODE);
		// The account is read from the application-wide bundle, not from the arguments; in mode 0
		// it is ignored even if present.
		bankAccountInfo = (BankAccounInfoBean) BaseApplication.getGlobalBundle().get(
				MyBankManagerFragment.KEY_BANK_ACCOUNT);
		// 如果是修改 才会存在银行账户数据
		if (mode == 1 && bankAccountInfo != null) {
			bankNameText.setText(bankAccountInfo.getBank_name());
			bankAreaText.setText(bankAccountInfo.getBank_area());// 所在地
			// bankName and bankArea are what commit checks and sends, so they are set along with
			// the labels; otherwise an unchanged edit would fail the empty checks.
			bankName = bankAccountInfo.getBank_name();
			bankArea = bankAccountInfo.getBank_area();
			payeeNameInput.setText(bankAccountInfo.getPayee_name()); //收款户名
			// 对银行账号做做处理
			StringBuffer buffer = new StringBuffer();
			buffer.append(bankAccountInfo.getBank_account());
			int len = buffer.length();
			// Keeps the first five characters and replaces the rest with four asterisks, e.g.
			// 1234567890 becomes 12345****; numbers shorter than six characters are shown
			// unchanged.
			if (len >= 6) {
				buffer.replace(5, len, "****");
			}
			payeeAccountInput.setText(buffer.toString()); //收款账号
		}
		// 银行管理状态：0-设置银行账号；1-修改银行账号；
		// 根据不同的MODE，显示密码来源不同
		switch (mode) {
			case 0:
				passwordText.setText("设置"); //"提现密码"
				break;
			case 1:
				passwordText.setText("修改"); //"提现密码"
				break;
			// Any other mode leaves the password label as the layout set it.
			default:
				break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in initViews.
		BroadcastUtils.unregisterActionReceiver(context, passwordReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The loading dialog is shown before the request; BankListCallback hides it and opens
			// the bank wheel when the list arrives.
			case R.id.rl_getcash_account_bn:
				// 选择银行；
				DeviceUtils.hideKeyboard(getActivity(), bankNameLayout);
				loadingDialog.setMessage("正在获取可用银行...");
				loadingDialog.show();
				// 获取银行列表
				ShopApi.getBankList(new BankListCallback((getActivity())));
				break;
			// requestBankList starts the province data load; the area wheel is shown from the
			// handler's 444 message, not here.
			case R.id.rl_getcash_account_ba:
				// 所在地
				DeviceUtils.hideKeyboard(getActivity(), bankNameLayout);
				requestBankList();
				break;
			case R.id.rl_getcash_account_pw:
				// 设置密码
				//这里要做一次wheelview是否显示的逻辑处理
				if (wheelContainer.getVisibility() == View.VISIBLE) {
					wheelContainer.setVisibility(View.GONE);
				}
				Bundle bundle = new Bundle();
				// Passes this page's mode on to the password page.
				bundle.putInt(MyBankManagerFragment.KEY_MODE, mode);
				ActivityLauncher.startSingleBack(context, PageRoute.BANK_PASSWORD,bundle);
				break;
			case R.id.tv_bank_info_commit:
				// 提交
				commitBankInfo();
				break;
			default:
				break;
		}
	}

	/**
	 * 提交银行账户信息
	 */
	private void commitBankInfo() {
		// 收款账号（没有新加文本的话存在*号）
		payeeAccount = payeeAccountInput.getText().toString();
		// 收款户名（务必不为空）
		payeeName = payeeNameInput.getText().toString();

		/************************* 判断参数 ************************ */
		// 根据不同的mode来判断参数的不同情况
		// 开户银行
		if (TextUtils.isEmpty(bankName)) {
			// The checks run in order and only the first failing one shows a toast; nothing is
			// sent unless all of them pass.
			ToastUtils.showShortToast("开户银行不能为空");
		} else if (TextUtils.isEmpty(bankArea)) {// 银行区域
			ToastUtils.showShortToast("银行区域不能为空");
		} else if (TextUtils.isEmpty(payeeName)) {// 收款户名
			ToastUtils.showShortToast("收款户名不能为空");
		} else if (TextUtils.isEmpty(payeeAccount)) {// 收款账号
			ToastUtils.showShortToast("收款账号不能为空");
			// 密码只会在设置时才用得上
		} else if (mode == 0 && TextUtils.isEmpty(withdrawPassword)) {// 提现密码
			// Only mode 0 needs a password, because only setAccount sends one.
			ToastUtils.showShortToast("请先设置提现密码");
		} else if (payeeAccount.contains("*")) {
			// 不允许含有*号作为参数提交
			ToastUtils.showShortToast("请重新输入收款账号");
		} else {
			// Every field is filled and the account holds no asterisk, so a masked prefill from
			// edit mode can never get this far; the dialog stays up until a commit callback hides
			// it.
			loadingDialog.setMessage("正在提交...");
			loadingDialog.show();
			switch (mode) {
				case 0:// 设置账号
					// The password goes out only as CryptoUtils.md5 of it.
					ShopApi.setAccount(bankName, bankArea, payeeAccount,
							payeeName, CryptoUtils.md5(withdrawPassword),
							new CommitCallback(context));
					break;
				case 1:// 修改账号
					// Editing sends no password, so withdrawPassword is not needed in mode 1.
					ShopApi.updateAccount(bankName, bankArea, payeeAccount,
							payeeName, new AccountCommitCallback(context));
					break;
			}
		}

	}

	/**
	 * 发送广播，提醒上一个页面做出相应UI变化
	 */
	private void sendPasswordChangedBroadcast() {
		// Broadcasts MyBankManagerFragment.ACTION_ACCOUNT_CHANGED so that any receiver registered
		// for it can react to the saved account.
		BroadcastUtils
				.sendBroadcastAction(context, MyBankManagerFragment.ACTION_ACCOUNT_CHANGED);
	}

	/********** 显示选择银行的滚轮 ***********/

	/**
	 * 显示银行列表
	 *
	 * @param banks
	 */
	public void showBankList(final List<String> banks) {
		// Refills wheelContainer with the bank picker before the listeners and the adapter below
		// are attached to its views.
		showBankWheelView();
		bankWheelCancelText.setOnClickListener(new PopupDismissListener(this));
		bankWheelConfirmText.setOnClickListener(new ItemConfirmListener(this, banks));
		wheelContainer.setVisibility(View.VISIBLE);
		bankWheel.a(new ProvinceIndexListener(this));
		// 初始化
		bankWheel.setViewAdapter(new StringWheelAdapter(this, banks));
		// A newly shown list always starts with the first bank selected.
		selectedBankIndex = 0;
	}

	/**
	 * 展示银行选择列表
	 */
	private void showBankWheelView() {
		// Inflates a fresh picker, clears whatever picker was in wheelContainer and adds the new
		// one, so the bank and area pickers replace each other.
		View wheelView = UiUtils.inflate(getActivity(), R.layout.view_wheelview1,wheelContainer);
		f_2.a(this, wheelView);
		wheelContainer.removeAllViews();
		wheelContainer.addView(wheelView);
	}

	/********************* 选择所在地所需要用到的方法 ********************/

	/**
	 * 获取银行账号存在地的地址
	 */
	private void requestBankList() {
		// Starts AddressDataLoader and returns without waiting for it.
		new AddressDataLoader(this).start();
	}

	/**
	 * 展示所在地选择列表
	 */
	final void showAreaPicker() {
		// Does nothing until provinces has been loaded. The adapters read provinces through
		// selectedProvince and selectedCity, which must be valid indexes.
		if (provinces != null) {
			wheelContainer.setVisibility(View.VISIBLE);
			showAreaWheelView();
			areaWheelCancelText.setOnClickListener(new PopupCancelListener(this));
			areaWheelConfirmText.setOnClickListener(new AddressConfirmListener(this));

			// The district and city adapters are set before the province one; all of them read the
			// current selected indexes each time they build an item.
			districtWheel.a(new DistrictIndexListener(this));
			districtWheel.setViewAdapter(new DistrictWheelAdapter(this));

			cityWheel.a(new CityChangeListener(this));
			cityWheel.setViewAdapter(new CityWheelAdapter(this));

			provinceWheel.a(new ProvinceWheelListener(this));
			provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this));
		}
	}

	/**
	 * 显示选择地址的滚轮
	 */
	private void showAreaWheelView() {
		// Same steps as showBankWheelView, but with the three-wheel area layout.
		View wheelView = UiUtils.inflate(context, R.layout.view_wheelview3, wheelContainer);
		f_2.a(this, wheelView);
		wheelContainer.removeAllViews();
		wheelContainer.addView(wheelView);
	}

	/************************Callback***********************************/


	private class BankListCallback extends JsonCallback<String> {

		public BankListCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String jsonString, List<String> result) {
			// Expects data.list in the response and copies each entry as a string, keeping the
			// server's order.
			JSONObject json = JSON.parseObject(jsonString);
			JSONArray items = json.getJSONObject("data").getJSONArray("list");// 获取回调的数据list
			for (int i = 0; i < items.size(); i++) {
				String bank = items.getString(i);
				result.add(bank);
			}
		}

		@Override
		public void onItemsLoaded(List<String> items) {
			// Hides the dialog that onClick showed, then opens the picker.
			loadingDialog.hide();
			showBankList(items);
		}

	}

	/**
	 * 接收账户信息页面传递过来的密码
	 *
	 */
	private class PasswordReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// withdrawPassword changes only when an intent is present, but the label is set to 已设置
			// either way.
			if (intent != null) {
				withdrawPassword = intent
						.getStringExtra(BankPasswordFragment.KEY_PASSWORD);
			}
			passwordText.setText("已设置"); //"提现密码"
		}

	}

	/**
	 * Callback for setAccount in mode 0. onStart hides the dialog, shows a toast, broadcasts the
	 * change and finishes the hosting activity; onFinish hides the dialog again.
	 */
	private class CommitCallback extends JsonCallback<String> {

		public CommitCallback(Context context) {
			super(context);
		}

		@Override
		public void onStart() {
			loadingDialog.hide();
			ToastUtils.showShortToast("修改成功");
			sendPasswordChangedBroadcast();
			getActivity().finish();
		}

		@Override
		public void onFinish() {
			loadingDialog.hide();
		}
	}

	/**
	 * Callback for updateAccount in mode 1, doing the same steps as CommitCallback.
	 */
	private class AccountCommitCallback extends JsonCallback<String> {

		public AccountCommitCallback(Context context) {
			super(context);
		}

		@Override
		public void onStart() {
			loadingDialog.hide();
			ToastUtils.showShortToast("修改成功");
			sendPasswordChangedBroadcast();
			getActivity().finish();
		}

		@Override
		public void onFinish() {
			loadingDialog.hide();
		}

	}

}
