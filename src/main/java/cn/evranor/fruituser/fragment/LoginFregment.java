/*
 * Runs a phone-and-code login screen. The get-code button sends the phone number through
 * ApiClient.sendCode, and on success a 100-second countdown is started, replacing any earlier
 * timer; the timer is cancelled when the fragment is destroyed. The login button reads both
 * fields, copies channelId and userId from the stored push info when it exists, shows a waiting
 * message and starts a location lookup whose callback receives this fragment, the phone and the
 * code. LoginCallback reads the server's "data" object into a LoginBean, saves it through
 * UserManager, then broadcasts LOGIN_ACTION and finishes the host activity.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.LoginBean;
import cn.evranor.fruituser.bean.PushBaiduBean;
import cn.evranor.fruituser.helper.GeoCoder;
import cn.evranor.fruituser.helper.UserManager;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.http.ApiClient;
import cn.evranor.fruituser.utils.ActivityUtils;
import cn.evranor.fruituser.utils.LogUtils;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class LoginFregment extends BaseFragment {

	/**
	 * Action of the broadcast sent after a successful login; MyInfoFragment registers for this
	 * value to refresh its header.
	 */
	public static String LOGIN_ACTION = "broadcastkeylogin";
	@d(a = R.id.et_login_phone)
	EditText phoneInput;
	@d(a = R.id.et_login_code)
	EditText codeInput;
	@d(a = R.id.tv_login_get_code)
	TextView getCodeButton;
	@d(a = R.id.tv_login_login)
	TextView loginButton;

	private CountDownTimer countDownTimer;

	/**
	 * Both stay empty until doLogin finds stored push info, and they keep the values of an earlier
	 * attempt if a later one finds none.
	 */
	String channelId = "";
	String userId = "";

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		f_2.a(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	@Override
	protected void initData() {
		// Both buttons report to this fragment, and onClick tells them apart by view id.
		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_get_code:
			requestCode();
			break;
		case R.id.tv_login_login:
			doLogin();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is null if no code was ever requested successfully, so it is checked before
		// cancelling.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private void doLogin() {
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		// The toast shows only when both fields are empty; with just one field filled the login
		// still goes ahead.
		if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
			ToastUtils.show(ResourceUtils.getString(R.string.login_toast_null_all));
		} else {
			PushBaiduBean baiduBean = UserManager.getInstance(getActivity()).getPushInfo();
			if (baiduBean != null) {
				channelId = baiduBean.getChannelId();
				userId = baiduBean.getUserId();
			}
			// The waiting message is cleared again by LoginCallback in onSuccess or onFinish.
			ActivityUtils.hideSoftInput(getActivity(), loginButton);
			emptyView.showMessage("正在登陆");
			// GeoCoder is initialised on every attempt before locate is called, since the login
			// itself is submitted from the location callback.
			GeoCoder.init(getActivity());
			GeoCoder.locate(new LoginSubmitCallback(this, phone, code));
		}

	}

	private void requestCode() {
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(ResourceUtils.getString(R.string.login_toast_null_phone));
		} else {
			// The button stays unclickable while the request is in flight, so repeated taps cannot
			// send several codes; GetCodeCallback.onFinish makes it clickable again.
			getCodeButton.setClickable(false);
			ApiClient.sendCode(phone, new GetCodeCallback());// 获取验证码
		}
	}

	private void startCountdown() {
		// Cancelling the previous timer keeps two countdowns from ticking on the same fragment.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 100 * 1000 ms in total with a 1000 ms interval gives 100 ticks, one per second.
		countDownTimer = new CodeCountDownTimer(this, 100 * 1000, 1 * 1000);// 100s倒计时及提示
		countDownTimer.start();
	}

	private class GetCodeCallback extends ApiCallback<String> {

		@Override
		public void onSuccess() {
			ToastUtils.show(ResourceUtils.getString(R.string.login_toast_code_request));
			startCountdown();
		}

		@Override
		public void onFinish() {
			getCodeButton.setClickable(true);
		}

	}

	class LoginCallback extends ApiCallback<String> {

		@Override
		public void parseData(String json, List<String> dataList) {
			// Only the "data" field of the response is read as a LoginBean; if it is absent
			// nothing is saved and only an error is logged, and dataList is left untouched.
			JSONObject jObject = JSONObject.parseObject(json);
			LoginBean data = jObject.getObject("data", LoginBean.class);
			if (data != null) {
				UserManager.getInstance(getActivity()).saveLoginInfo(data);
			} else {
				LogUtils.error("login json parse error !!!");
			}

		}

		@Override
		public void onSuccess(List<String> dataList) {
			emptyView.hide();
			ToastUtils.show(ResourceUtils.getString(R.string.login_toast_login_success));
			sendLoginSuccess();
			// The broadcast is sent first, while getActivity() still returns the activity that is
			// about to finish.
			getActivity().finish();
		}

		@Override
		public void onFinish() {
			emptyView.hide();
		}

		private void sendLoginSuccess() {
			Intent intent = new Intent();
			intent.setAction(LOGIN_ACTION);
			getActivity().sendBroadcast(intent);
		}

	}

}
