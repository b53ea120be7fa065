/*
 * Shows group-order details in two tabs, using a ViewPager fed by GroupsOrderPagerAdapter and a
 * TabPageIndicator; the order id comes from the starting intent. The bottom button is set up
 * through public methods: setBottomListener shows a label and stores a listener that onClick
 * forwards to, and showBottomPay hands the button to OrderPayHelper. The back button and the back
 * key both finish with a reverse animation.
 */
package cn.evranor.fruituser.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.helper.OrderPayHelper;

import com.viewpagerindicator.TabPageIndicator;

/**
 * 拼团订单详情
 * */
public class GroupsOrderDetailAct extends BaseActivity {

	/**
	 * Intent extra key for the order id read in onCreate; orderId is null when the extra is
	 * absent.
	 */
	public static String ORDER_ID_EXTRA_KEY = "INTENTKEYOIDGROUPSORDER";

	@com.b.a.h.a.d(a = R.id.iv_groups_order_detail_back)
	ImageView backButton;
	@com.b.a.h.a.d(a = R.id.indicator_groups_order_detail)
	TabPageIndicator tabIndicator;
	@com.b.a.h.a.d(a = R.id.viewpager_groups_order_detail)
	ViewPager viewPager;
	@com.b.a.h.a.d(a = R.id.tv_groups_order_detail_buttom)
	TextView bottomButton;

	String[] tabTitles = { "拼团详情", "订单详情" };
	String orderId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_groups_order_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra(ORDER_ID_EXTRA_KEY);
		bindListeners();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_groups_order_detail_back:
			closeActivity();
			break;
		case R.id.tv_groups_order_detail_buttom:
			// Clicks on the bottom button do nothing until setBottomListener has stored a
			// listener.
			if (bottomClickListener != null) {
				bottomClickListener.onBottomClick(bottomButton);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		GroupsOrderPagerAdapter pagerAdapter = new GroupsOrderPagerAdapter(
				this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The indicator is bound only after the adapter is set, because
		// TabPageIndicator.setViewPager throws when the pager has no adapter.
		tabIndicator.setViewPager(viewPager);
	}

	private void closeActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.act_back_exit_enter,
				R.anim.act_back_exit_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private BottomClickListener bottomClickListener;

	public static interface BottomClickListener {
		public void onBottomClick(View bottom);
	}

	public void setBottomListener(String str, BottomClickListener listener) {
		// An empty label leaves the button's visibility and text as they were, but the listener is
		// replaced either way, and null clears it.
		if (!TextUtils.isEmpty(str)) {
			bottomButton.setVisibility(View.VISIBLE);
			bottomButton.setText(str);
		}
		this.bottomClickListener = listener;
	}

	public void showBottomPay(String str, String orderId, String time,
			String price, String shopName) {
		if (!TextUtils.isEmpty(str)) {
			bottomButton.setVisibility(View.VISIBLE);
			bottomButton.setText(str);
		}
		// The orderId parameter, not the intent's orderId field, is passed along with the other
		// fields; bottomClickListener is left untouched.
		OrderPayHelper.getInstance().setupPayButton(this, bottomButton, orderId, time, price, shopName);
	};

}
