/*
 * Shows one order's details in a pager with a tab strip, titled with the shop name passed in the
 * launching intent. The order id is read from the intent in initView and exposed through
 * getOrderId. The back button and the back key both go through exitPage, which opens the main
 * screen first when this is the only activity on the app's activity stack.
 */
package cn.evranor.fruituser.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PagerTab;

public class OrderDetailActivity extends BaseActivity {
	public static String ORDER_ID_KEY = "intentorderdetailoid";
	public static String SHOP_NAME_KEY = "intentorderdetailshoopname";
	@com.b.a.h.a.d(a = R.id.title_view)
	View titleView;
	@com.b.a.h.a.d(a = R.id.tv_title_back_title)
	TextView titleText;
	@com.b.a.h.a.d(a = R.id.ib_title_back_back)
	ImageButton backButton;
	@com.b.a.h.a.d(a = R.id.iv_title_back_rigth_btn)
	ImageView rightButton;
	@com.b.a.h.a.d(a = R.id.pt_order_pagertab)
	PagerTab pagerTab;
	@com.b.a.h.a.d(a = R.id.vp_ordr_viewpager)
	ViewPager viewPager;
	private String orderId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initView() {
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitPage();
			}
		});
		// Must be read in initView, because initData builds the pager adapter with this activity
		// after it.
		orderId = getIntent().getStringExtra(ORDER_ID_KEY);
		String shopName = getIntent().getStringExtra(SHOP_NAME_KEY);
		// An empty or missing shop name leaves the title blank, so setTitleIfEmpty can fill it
		// later.
		if (!TextUtils.isEmpty(shopName)) {
			titleText.setText(shopName);
		}

		titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
		backButton.setImageResource(R.drawable.narrow_left_gray);
		backButton.setBackgroundResource(R.color.white);
		titleView.setBackgroundResource(R.color.white);
	}

	@Override
	public void initData() {
		viewPager.setAdapter(new OrderDetailPagerAdapter(this,
				getSupportFragmentManager()));
		pagerTab.setViewPager(viewPager);
	}

	public String getOrderId() {
		return orderId;
	}

	final void exitPage() {
		// With a stack size of 1, finishing alone would leave no screen, so the main activity is
		// started first.
		if (ActivityStack.getInstance().getStack().size() == 1) {
			ActivityLauncher.startMain(context);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			// The key is consumed so that only exitPage decides what happens on back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets the title only when none is shown yet, so a shop name from the intent is never
	 * overwritten.
	 */
	public void setTitleIfEmpty(String title) {
		if (TextUtils.isEmpty(titleText.getText().toString())) {
			titleText.setText(title);
		}
	}
}
