/*
 * A shop screen with three tabs for goods, reviews and merchant info, set up in initData with a
 * ViewPager and a TabPageIndicator. postAnimationState turns an animation's end or start into a
 * message for ShopHandlerCallback. goBack notifies the optional BackListener before finishing with
 * an exit animation.
 */
package cn.evranor.fruituser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;

import com.b.a.h.a.d;
import com.viewpagerindicator.TabPageIndicator;

public class SingleShopActivity extends BaseActivity {

	public static String BUNDLE_SHOP_ID = "bundlekeyshopid",EXTRA_SHOP_ID = "intentkeyshopid";
	/**
	 * Tab labels for the three pager pages, in order.
	 */
	String[] titles = {"商品","评价","商家"};
	@d(a = R.id.ll_shop_top_tilte)
	LinearLayout llTitle;
	@d(a = R.id.line_shop_top_title)
	View titleLine;
	@d(a = R.id.iv_shop_back)
	ImageView ivBack;
	@d(a = R.id.indicator_shop)
	TabPageIndicator indicator;
	@d(a = R.id.viewpager_shop)
	ViewPager viewPager;
	Intent intent;
	private android.support.v4.app.ag adapter;
	private BackListener backListener;
	
	/**
	 * Called by goBack just before the activity finishes, if one has been set.
	 */
	public interface BackListener{
		public void onBack();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_shop;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shop_back:
			goBack();
			break;

		default:
			break;
		}
	}


	@Override
	protected void initData() {
		ivBack.setOnClickListener(this);
		// With three pages, a limit of 2 keeps every page alive whichever one is showing.
		viewPager.setOffscreenPageLimit(2);
		adapter = new ShopPagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}

	private Handler handler = new Handler(new ShopHandlerCallback(SingleShopActivity.this));
	/**
	 * When end is true, a message with arg1 = 1 is sent at once. Otherwise a message with arg1 = 0
	 * is sent after 280 ms. The animation argument is not used.
	 */
	public void postAnimationState(boolean end,TranslateAnimation animation) {
		if (end) {
			Message msg = Message.obtain();
			msg.arg1 = 1;
			handler.sendMessageDelayed(msg, 0);
		}else {
			Message msg = Message.obtain();
			msg.arg1 = 0;
			handler.sendMessageDelayed(msg, 280);
		}
	}
	
	/**
	 * Used by both the back button and the back key, so the listener runs before every exit and
	 * the same exit animation always plays.
	 */
	private void goBack(){
		if (backListener!=null) {
			backListener.onBack();
		}
		finish();
		this.overridePendingTransition(R.anim.act_back_exit_enter, R.anim.act_back_exit_exit);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}
}
