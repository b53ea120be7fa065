/*
 * Hosts the app's four-tab home screen: a radio group picks which of four cached fragments is
 * visible, and a broadcast carrying a page index can switch tabs from elsewhere. Tab selection
 * flows through showFragment, which hides every cached fragment and then adds or shows the chosen
 * one in a single transaction held in a shared field. Tabs 2 and 3 need a login, and without one
 * the user is sent to login and the home tab is re-selected. The back key goes to a double-press
 * exit handler unless an installed EnabledCheck is disabled. Receivers registered during setup are
 * unregistered in onDestroy, which also clears the fragment cache.
 */
package cn.evranor.fruituser.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.constant.ItemCache;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.listener.EnabledCheck;
import cn.evranor.fruituser.manager.UpdateChecker;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.DoubleBackExitHandler;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;

import com.baidu.android.pushservice.PushManager;

public class NewMainActivity extends BaseActivity {

	/**
	 * Broadcast action that PageSwitchReceiver listens for in order to switch tabs.
	 */
	public static String SELECT_PAGE_ACTION = "broadcastkeyselectpage";
	/**
	 * Int extra holding the tab index 0–3; it defaults to 0 when absent.
	 */
	public static String PAGE_INDEX_KEY = "intentkeypageindex";
	private RadioGroup navigationGroup;
	private DoubleBackExitHandler backHandler;

	@com.b.a.h.a.d(a = R.id.fl_main)
	FrameLayout contentLayout;
	@com.b.a.h.a.d(a = R.id.rl_home_point)
	RelativeLayout homePointLayout;
	

	/**
	 * Shared between showFragment and hideAllFragments, so it must be assigned before any hide
	 * calls are made.
	 */
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;
	private PageSwitchReceiver pageReceiver;
	private View contentView;
	private EnabledCheck exitInterceptor;

	@Override
	public int getLayoutId() {
		return R.layout.activity_newmain;
	}

	@Override
	protected void handleBundle(Bundle savedInstanceState) {
		UpdateChecker.getInstance().checkUpdate(context, false);
		// Push is started when no push bean is stored, when push is disabled, or when the user is
		// logged in.
		if (PrefStore.getInstance().getPushBean() == null
				|| !PushManager.isPushEnabled(context) || PrefStore.getInstance().hasLogin()) {
			PushManager.startWork(context, 0,
					"YOUR_BAIDU_PUSH_API_KEY");
		}
		// This registration is undone in onDestroy.
		NetworkUtils.registerNetworkReceiver(context);
		
		fragmentManager = getSupportFragmentManager();
		backHandler = new DoubleBackExitHandler((Activity) context);
	}

	@Override
	public void initView() {
		navigationGroup = (RadioGroup) findViewById(R.id.rg_main_navigation);
		navigationGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int id) {
			        	if (id == R.id.rb_main_nav0) {
			            	NewMainActivity.this.showFragment(0);
						} else if (id == R.id.rb_main_nav1) {
							NewMainActivity.this.showFragment(1);
						} else if (id == R.id.rb_main_nav2) {
							// Re-checking tab 0 fires this listener again, so the home fragment is
							// shown while the login screen opens.
							if (PrefStore.getInstance().hasLogin()) {
								NewMainActivity.this.showFragment(2);
							}else{
								ActivityLauncher.startLogin(context);
								navigationGroup.check(R.id.rb_main_nav0);
							}
						} else if (id == R.id.rb_main_nav3) {
							if (PrefStore.getInstance().hasLogin()) {
								NewMainActivity.this.showFragment(3);
							}else{
								ActivityLauncher.startLogin(context);
								navigationGroup.check(R.id.rb_main_nav0);
							}
						}
					}

				});
		// Selects the home tab on start, which goes through the listener and shows fragment 0.
		navigationGroup.check(R.id.rb_main_nav0);

	}

	@Override
	public void initData() {
		pageReceiver = new PageSwitchReceiver();
		// Unregistered in onDestroy.
		BroadcastUtils.registerActionReceiver(context, pageReceiver, SELECT_PAGE_ACTION);
	}

	private class PageSwitchReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The index goes through the radio group rather than showFragment, so the login check
			// on tabs 2 and 3 still applies. For example, 2 while logged out leads to the login
			// screen and tab 0.
			int page = intent.getIntExtra(PAGE_INDEX_KEY, 0);
			switch (page) {
			case 0:
				navigationGroup.check(R.id.rb_main_nav0);
				break;
			case 1:
				navigationGroup.check(R.id.rb_main_nav1);
				break;
			case 2:
				navigationGroup.check(R.id.rb_main_nav2);
				break;
			case 3:
				navigationGroup.check(R.id.rb_main_nav3);
				break;

			// Indices outside 0–3 are ignored.
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the cache means a later instance builds its fragments again through the add
		// branch of showFragment.
		ItemCache.getCache().clear();
		BroadcastUtils.unregisterActionReceiver(context, pageReceiver);
		NetworkUtils.unregisterNetworkReceiver(context);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 显示fragment
	 * 
	 * @param fragmentId
	 */
	final void showFragment(int fragmentId) {
		// Assigned first because hideAllFragments adds its hide operations to this same
		// transaction.
		transaction = fragmentManager.beginTransaction();

		NewMainActivity.this.hideAllFragments();
		// A fragment not yet in the cache is added to the container, and a cached one is only
		// shown again, so its state is kept across tab switches.
		if (ItemCache.getCache() == null
				|| ItemCache.getCache().get(fragmentId) == null) {
			transaction.add(R.id.fl_main_content,
					ItemCache.obtainItem(fragmentId));
		} else {
			transaction.show(ItemCache.obtainItem(fragmentId));
		}
		// State loss is allowed, so switching tabs after state has been saved doesn't throw.
		transaction.commitAllowingStateLoss();

	}

	private void hideAllFragments() {
		if (ItemCache.getCache() != null) {
			// The four slots match tab indices 0–3, and empty slots are skipped.
			for (int i = 0; i < 4; i++) {
				BaseFragment fragment = (BaseFragment) ItemCache.getCache().get(i);
				if (fragment != null) {
					transaction.hide(fragment);
				}
			}
		}

	}

	public RelativeLayout getHomePointLayout() {
		return homePointLayout;
	}

	public void showContentView(View view) {
		if (contentLayout != null) {
			contentLayout.addView(view);
			// The view is remembered only when the container exists, so removeContentView can
			// remove it later.
			contentView = view;
		}
	}

	/**
	 * Removes the view most recently passed to showContentView, if any.
	 */
	public void removeContentView() {
		if (contentView != null) {
			contentLayout.removeView(contentView);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when an interceptor is set: a disabled one makes the back key return false without
		// going to the exit handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && exitInterceptor != null) {
			if (exitInterceptor.isEnabled()) {
				return backHandler.handleBackKey(keyCode, event);
			} else {
				return false;
			}
		}
		return backHandler.handleBackKey(keyCode, event);
	}

	public void setExitInterceptor(EnabledCheck check) {
		this.exitInterceptor = check;
	}
}
