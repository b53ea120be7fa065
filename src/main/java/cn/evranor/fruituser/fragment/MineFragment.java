/*
 * Builds the account tab. initContent hides the title bar, registers a receiver for the login
 * broadcast, and sends clicks on the avatar, the login text and each menu row to one onClick
 * switch. refreshLoginState reads PrefStore and shows either the logged-in block (avatar and
 * masked phone) or the login prompt; it runs once at setup and again on every login broadcast.
 * Rows that need an account go through checkLogin, which opens the login screen instead of the
 * page. The receiver registered in initContent is unregistered in onDestroy.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.AccountActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class MineFragment extends BaseTitleFragment {
	
	/**
	 * loginLayout and loginView are shown in turn by refreshLoginState, so after each call exactly
	 * one of them is visible.
	 */
	@d(a=R.id.ll_my_login) LinearLayout loginLayout;
	/**
	 * Package-visible so IconLoadCallback can write the loaded avatar into it.
	 */
	@d(a=R.id.iv_my_icon) ImageView iconView;
	@d(a=R.id.tv_my_shop_name) TextView shopNameView;
	@d(a=R.id.tv_my_login) TextView loginView;
	
	/**
	 * Menu rows; initContent makes this fragment the click listener of each one, so every tap is
	 * handled by the switch in onClick.
	 */
	@d(a=R.id.rl_my_order) RelativeLayout orderLayout;
	@d(a=R.id.rl_my_address) RelativeLayout addressLayout;
	@d(a=R.id.rl_my_voucher) RelativeLayout voucherLayout;
	@d(a=R.id.rl_my_share) RelativeLayout shareLayout;
	@d(a=R.id.rl_my_collection) RelativeLayout collectionLayout;
	@d(a=R.id.rl_my_service) RelativeLayout serviceLayout;
	@d(a=R.id.rl_my_settings) RelativeLayout settingsLayout;
	@d(a=R.id.rl_my_backnew) RelativeLayout backnewLayout;
	@d(a=R.id.rl_my_bank) RelativeLayout bankLayout;
	/**
	 * Created and registered in initContent and unregistered in onDestroy, so onDestroy relies on
	 * initContent having run first.
	 */
	private LoginStateReceiver loginStateReceiver;
	
	@Override
	public View createContentView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void initContent() {
		hideTitleBar();
		titleSecondDivider.setVisibility(View.GONE);
		loginStateReceiver = new LoginStateReceiver();
		BroadcastUtils.registerActionReceiver(context, loginStateReceiver, LoginFragment.loginBroadcastKey);
		
		// The login text and the avatar share the same listener as the rows, and onClick tells
		// them apart by view id.
		loginView.setOnClickListener(this);
		iconView.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		backnewLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		// Run once here so the header matches the stored login state before any broadcast arrives.
		refreshLoginState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastUtils.unregisterActionReceiver(context, loginStateReceiver);
	}

	@Override
	protected void onTitleClick(TextView titleView) {
		titleView.setText(UiUtils.getString2(R.string.main_my));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The avatar opens AccountActivity directly, without the checkLogin guard used by the
		// order, address, voucher, backnew, bank and collection rows.
		case R.id.iv_my_icon : {
			Intent intent = new Intent(context, AccountActivity.class);
			context.startActivity(intent);
			break;
		}
		case R.id.tv_my_login : 
			ActivityLauncher.startLogin(context);
			break;
		case R.id.rl_my_order : 
			// checkLogin returns false and opens the login screen when no account is stored, so
			// the route opens only for a logged-in user; nothing reopens it after login, so the
			// user taps the row again.
			if(checkLogin()){
				ActivityLauncher.startSingleBack(context, PageRoute.MY_ORDER, null);
			}
			break;
		case R.id.rl_my_address : 
			if(checkLogin()){
				ActivityLauncher.startSingleBack(context, PageRoute.MY_ADDRESS, null);
			}
			break;
		case R.id.rl_my_voucher : 
			if(checkLogin()){
				ActivityLauncher.startSingleBack(context, PageRoute.MY_VOUCHER, null);				
			}
			break;
		case R.id.rl_my_backnew : 
			if(checkLogin()){
				ActivityLauncher.startSingleBack(context, PageRoute.MY_BACKNEW, null);				
			}
			break;
		case R.id.rl_my_bank : 
			if(checkLogin()){
				ActivityLauncher.startSingleBack(context, PageRoute.MY_BANKMANAGER, null);				
			}
			break;
		case R.id.rl_my_share : 
			// Share needs no login; it opens a web page with a fixed title and a URL formatted
			// from a host prefix and a path, passing true through to startWebPage.
			String title = "我的分享";
			String url = String.format("http://app.shop.example%s", "/mall_v5/home/activity_share");
			ActivityLauncher.startWebPage(context, title, url, true);			
			break;
		case R.id.rl_my_collection : 
			// Guarded by checkLogin even though it only opens the startDeveloping placeholder with
			// a title.
			if(checkLogin()){
				ActivityLauncher.startDeveloping(context, "我的收藏");				
			}
			break;
		case R.id.rl_my_service : 
			// The dialog is given the hosting activity from getActivity() rather than context,
			// together with the service_phone string resource.
			DeviceUtils.showCallDialog(getActivity(), UiUtils.getString2(R.string.service_phone));
			break;
		case R.id.rl_my_settings : 
			// Settings opens without any login check.
			ActivityLauncher.startSingleBack(context, PageRoute.MY_SETTINGS, null);
			break;
		}
	}

	/**
	 * Logged in: shows loginLayout, loads the avatar only when getFace() is non-empty (otherwise
	 * iconView keeps its current image), and shows the phone with replace(3, 7, "****"), which
	 * swaps characters 3 to 6. An 11-character number keeps its first three and last four
	 * characters. The number needs at least three characters, or replace throws.
	 */
	private void refreshLoginState(){
		if(PrefStore.getInstance().hasLogin()){
			loginLayout.setVisibility(View.VISIBLE);
			loginView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(PrefStore.getInstance().getLogin().getFace())) {
				// The result comes back through IconLoadCallback, which draws into iconView either
				// the circular bitmap or the default drawable.
				SmallImageLoaderHolder.getInstance(context).getImageLoader().a(iconView, 
						PrefStore.getInstance().getLogin().getFace(), new IconLoadCallback(this));
			}
			// mask the middle digits of the phone number
			shopNameView.setText(new StringBuilder(PrefStore.getInstance().getLogin().getcTel()).replace(3, 7, "****"));
		}else{
			loginLayout.setVisibility(View.GONE);
			loginView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns true when an account is stored; otherwise it starts the login screen as a side
	 * effect and returns false, so callers only need to skip their own action.
	 */
	private boolean checkLogin(){
		if(!PrefStore.getInstance().hasLogin()){
			ActivityLauncher.startLogin(context);
			return false;
		}
		return true;
	}
	
	/**
	 * Every broadcast with the login action refreshes the header; the intent contents are ignored.
	 */
	private class LoginStateReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLoginState();
		}
	}
}
