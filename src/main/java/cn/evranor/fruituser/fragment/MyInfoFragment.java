/*
 * Shows the personal center: a header that depends on login state and rows that lead to settings,
 * profile, login, addresses, vouchers, a share page and customer service. refreshUserInfo runs
 * once from initData and again whenever LoginFregment's LOGIN_ACTION broadcast arrives, switching
 * between the avatar with a masked phone number and a login prompt. The address and voucher rows
 * first pass through checkLogin, which opens the login page instead when nobody is logged in. The
 * receiver is registered in onViewCreated and removed in onDestroy.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ServiceLinks;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.helper.ImageLoader;
import cn.evranor.fruituser.helper.UserManager;
import cn.evranor.fruituser.intent.PageTarget;
import cn.evranor.fruituser.utils.ActivityUtils;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 个人中心主页
 * 
 */
public class MyInfoFragment extends BaseFragment {

	@d(a = R.id.iv_my_setting)
	ImageView settingButton;// 设置按钮

	@d(a = R.id.iv_my_icon)
	ImageView avatarView;// 头像
	@d(a = R.id.tv_my_account)
	TextView accountText;// 账号(手机号)
	@d(a = R.id.tv_my_login)
	TextView loginText;// 登录注册按钮

	/**
	 * Rows that open the address list, vouchers, the share page and customer service.
	 */
	@d(a = R.id.rl_my_address)
	RelativeLayout addressRow;
	@d(a = R.id.rl_my_voucher)
	RelativeLayout voucherRow;
	@d(a = R.id.rl_my_share)
	RelativeLayout shareRow;
	@d(a = R.id.ll_my_custom_service)
	LinearLayout customServiceRow;

	/**
	 * Kept in a field so the instance registered in onViewCreated can be unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver loginReceiver;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_myinfo, container, false);
		f_2.a(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loginReceiver = new LoginStateReceiver();
		// Uses LoginFregment's public action string, so a successful login on that screen triggers
		// refreshUserInfo here.
		BroadcastUtils.register(getActivity(), loginReceiver, LoginFregment.LOGIN_ACTION);
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastUtils.unregister(getActivity(), loginReceiver);
	}

	@Override
	protected void initData() {
		settingButton.setOnClickListener(this);
		loginText.setOnClickListener(this);

		addressRow.setOnClickListener(this);
		voucherRow.setOnClickListener(this);
		shareRow.setOnClickListener(this);
		customServiceRow.setOnClickListener(this);

		avatarView.setOnClickListener(this);
		refreshUserInfo();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_my_setting:
			PageNavigator.open(getActivity(), PageTarget.MY_SETTING, null);
			break;
		case R.id.iv_my_icon:
			// The avatar is visible only when logged in, so this path needs no checkLogin.
			PageNavigator.openProfile(getActivity());
			break;
		case R.id.tv_my_login:
			PageNavigator.open(getActivity(), PageTarget.LOGIN, null);
			break;
		case R.id.rl_my_address:
			if (checkLogin()) {
				PageNavigator.open(getActivity(), PageTarget.MY_ADDRESS, null);
			}
			break;
		case R.id.rl_my_voucher:
			if (checkLogin()) {
				PageNavigator.open(getActivity(), PageTarget.MY_VOUCHER, null);
			}
			break;
		case R.id.rl_my_share:
			// The share page opens without a login check; String.format joins the host and the
			// path into one address.
			PageNavigator.openUrl(getActivity(), String.format("http://app.shop.example%s", "/mall_v4/home/activity_share"), true);
			break;
		case R.id.ll_my_custom_service:
			ActivityUtils.openLink(getActivity(), ServiceLinks.CUSTOM_SERVICE);
			break;
		}

	}

	private void refreshUserInfo() {
		if (UserManager.getInstance(getActivity()).isLogin()) {
			avatarView.setVisibility(View.VISIBLE);
			accountText.setVisibility(View.VISIBLE);
			loginText.setVisibility(View.GONE);

			StringBuffer pnoeNum = new StringBuffer();
			// Masks the phone number by keeping characters 0 to 2 and 7 to 10 with four asterisks
			// between them, e.g. 12345678901 becomes 123****8901; cTel must have at least 11
			// characters, or substring throws.
			pnoeNum.append(UserManager.getInstance(getActivity()).getUser().getcTel().substring(0, 3)).append("****")
					.append(UserManager.getInstance(getActivity()).getUser().getcTel().substring(7, 11));
			accountText.setText(pnoeNum.toString());
			String imgUrl = UserManager.getInstance(getActivity()).getUser().getFace();
			// A null face URL skips loading, so the view keeps whatever image it already shows.
			if (imgUrl != null) {
				ImageLoader.getInstance(getActivity()).getLoader().a(avatarView, imgUrl, new AvatarLoadCallback(this));
			}
		} else {
			// Logged out: the avatar and account number are hidden and the login prompt is shown
			// in their place.
			avatarView.setVisibility(View.GONE);
			accountText.setVisibility(View.GONE);
			loginText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true only when a user is logged in; otherwise it opens the login page as a side
	 * effect and returns false, so callers skip their own navigation.
	 */
	private boolean checkLogin() {
		if (UserManager.getInstance(getActivity()).isLogin()) {
			return true;
		} else {
			PageNavigator.open(getActivity(), PageTarget.LOGIN, null);
			return false;
		}
	}

	private class LoginStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshUserInfo();
		}

	}

}
