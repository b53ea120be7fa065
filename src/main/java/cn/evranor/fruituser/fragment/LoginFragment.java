/*
 * Phone-and-SMS-code login screen. Tapping the code button sends an SMS code request through
 * CodeCallback, which starts a 100-second countdown driven by CodeCountDownTimer. Tapping login
 * checks both inputs, reads the stored push channel and user ids, then waits for a location fix in
 * LoginLocationListener before checkSmsCode is sent with a LoginCallback. A successful login is
 * saved to PrefStore and announced by broadcasting loginBroadcastKey, and the activity finishes.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.LoginBean;
import cn.evranor.fruituser.bean.PushBaiduBean;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.Logger;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class LoginFragment extends BaseFragment {

    @d(a = R.id.et_login_phone) EditText phoneInput;
    @d(a = R.id.et_login_code) EditText codeInput;
    @d(a = R.id.tv_login_get_code) TextView codeButton;
    @d(a = R.id.tv_login_login) TextView loginButton;
    /**
     * Kept so onDestroy can cancel a running countdown; null until a code is requested.
     */
    private CountDownTimer countDownTimer;
    /**
     * Broadcast action sent after a successful login.
     */
    public static String loginBroadcastKey = "broadcastkeylogin";

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login, container, false);
        f_2.a(this, view);
        return view;
    }

    /**
     * These stay empty when no push bean is stored; LoginLocationListener reads them when it
     * builds the login request.
     */
    String channelId = "";
    String userId = "";

    @Override public void initViews() {
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                requestCode();
                break;
            case R.id.tv_login_login:
                submitLogin();
                break;
            default:
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to codeButton after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void submitLogin() {
        String input_phone = phoneInput.getText().toString();
        String input_code = codeInput.getText().toString();

        // Both fields must be non-empty; no format check is made here.
        if (TextUtils.isEmpty(input_phone) || TextUtils.isEmpty(input_code)) {
            ToastUtils.showShortToast(UiUtils.getString2(R.string.login_toast_null_all));
        } else {
            // 获取当前百度push的channelId与userId
            PushBaiduBean pushBaiduBean = PrefStore.getInstance().getPushBean();
            // When no bean is stored, the fields keep whatever values they already hold.
            if (pushBaiduBean != null) {
                channelId = pushBaiduBean.getChannelId();
                userId = pushBaiduBean.getUserId();
            }
            DeviceUtils.hideKeyboard(getActivity(), loginButton);
            // Login waits for a location fix, since the request carries province and city. If
            // locating fails, nothing is sent and the form shows again.
            pageView.setState(0);
            MapHelper.initLocation(getActivity());
            MapHelper.startLocating(new LoginLocationListener(this, input_phone, input_code));
        }
    }

    /**
     * 注册发送短信验证码
     */
    private void requestCode() {
        String phone = phoneInput.getText().toString();
        // An empty phone returns early and leaves the button clickable.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(UiUtils.getString2(R.string.login_toast_null_phone));
            return;
        }
        // Stays disabled until the countdown ends or the request fails, so a second request cannot
        // start in the meantime.
        codeButton.setClickable(false);
        ShopApi.sendSmsCode(phone, new CodeCallback(context));
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // 100 * 1000 ms with a 1000 ms interval, so the button counts down from about 100 to 0
        // seconds.
        countDownTimer = new CodeCountDownTimer(this, 100 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 获取验证码回调函数
     */
    private class CodeCallback extends JsonCallback<String> {

        public CodeCallback(Context context) {
            super(context);
        }

        /**
         * The countdown starts here, not when a reply arrives.
         */
        @Override public void onStart() {
            ToastUtils.showShortToast(UiUtils.getString2(R.string.login_toast_code_request));
            // 开始倒计时
            startCountdown();
        }

        /**
         * Runs only when the request fails, so no countdown is going and the button can send
         * again.
         */
        @Override public void onFinish() {
            // 释放对发送获取验证码按钮的点击控制
            codeButton.setClickable(true);
        }
    }

    /**
     * 登录回调函数
     */
    class LoginCallback extends JsonCallback<String> {

        public LoginCallback(Context context) {
            super(context);
        }

        /**
         * The login data object is saved as is; a missing one is only logged.
         */
        @Override public void parseJson(String json, List<String> list) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            LoginBean loginBean = jsonObject.getObject("data", LoginBean.class);
            if (loginBean != null) {
                PrefStore.getInstance().saveLogin(loginBean);
            } else {
                Logger.logDefaultTagError("login json parse error !!!");
            }
        }

        /**
         * Restores the page content, then announces the login and closes the screen.
         */
        @Override public void onItemsLoaded(List<String> items) {
            pageView.showContent();
            ToastUtils.showShortToast(UiUtils.getString2(R.string.login_toast_login_success));
            BroadcastUtils.sendBroadcastAction(context, loginBroadcastKey);
            getActivity().finish();
        }

        /**
         * Shows the form again, leaving the state that submitLogin set.
         */
        @Override public void onFinish() {
            pageView.showContent();
        }
    }
}
