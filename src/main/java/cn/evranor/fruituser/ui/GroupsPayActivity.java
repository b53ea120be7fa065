/*
 * Runs the group-order payment screen: initData loads the order only to fill the views, and
 * requestPayOrder with loadOnly false loads it again and then pays. The pay button's listener and
 * the result handler are separate classes holding this activity. pay builds the order string from
 * the loaded order and starts GroupsPayTask on a new thread, and a successful payment ends in
 * onPaySuccess.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailBean;
import cn.evranor.fruituser.fragment.GroupOrderDetailOneFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 拼团支付: 显示要付的拼团订单, 点支付按钮用支付宝付款, 结果由 GroupsPayResultHandler 提示.
 * 支付类型 1: 刚提交的订单, 付款成功后打开拼团详情(弹出微信群二维码); 2: 从拼团详情来, 付款成功后刷新详情.
 */
public class GroupsPayActivity extends BaseActivity {
	/**
	 * Intent extra keys; OrderPayActivity also reads EXTRA_PAY_TYPE, so renaming it affects both
	 * screens.
	 */
	public static String EXTRA_ORDER_NUMBER = "INTENTKEYGROUPSPAYORDERNUMBER";
	public static String EXTRA_PAY_TYPE = "INTENTKEYPAYTYPE";

	@d(a = R.id.ib_title_back_back)
	ImageButton backButton;
	@d(a = R.id.tv_title_back_title)
	TextView titleText;
	@d(a = R.id.tv_groups_pay_order_no)
	TextView orderNoText;
	@d(a = R.id.tv_groups_pay_title)
	TextView productText;
	@d(a = R.id.tv_groups_pay_price)
	TextView priceText;
	@d(a = R.id.tv_groups_pay_button)
	TextView payButton;

	/** 接收 GroupsPayTask 送回的支付结果 */
	Handler handler = new GroupsPayResultHandler(this);
	/** 拼团订单号(order_shipping_id) */
	private String orderNumber;
	/**
	 * Defaults to 1 when the extra is missing; any value other than 2 takes the same branch as 1
	 * in onPaySuccess.
	 */
	private int payType;
	/**
	 * Null until the first load finishes; showOrder and pay read it, so they are only called from
	 * onItemsLoaded.
	 */
	private FightGroupsOrderDetailBean order;

	@Override
	public int getLayoutId() {
		return R.layout.activity_groups_pay;
	}

	@Override
	protected void handleBundle(Bundle savedInstanceState) {
		orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);
		payType = getIntent().getIntExtra(EXTRA_PAY_TYPE, 1);
	}

	@Override
	public void initView() {
		titleText.setText(UiUtils.getString2(R.string.groups_pay_title));
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.narrow_left_gray);
		backButton.setOnClickListener(this);
		// Filled from the intent before any load, so the order number shows even if loading fails.
		orderNoText.setText(UiUtils.getFormattedString(R.string.groups_pay_order_no, orderNumber));
		payButton.setOnClickListener(new GroupsPayClickListener(this));
	}

	@Override
	public void initData() {
		// Loads with loadOnly true, so opening the screen never starts a payment; the button stays
		// unclickable until the order arrives.
		requestPayOrder(true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_title_back_back) {
			finish();
		}
	}

	/**
	 * 获取要付的拼团订单; loadOnly 为 false 时拿到订单后就用支付宝付款.
	 * 付款期间按钮不可点, 付款失败时 GroupsPayResultHandler 恢复.
	 */
	final void requestPayOrder(boolean loadOnly) {
		// Disabled first so a second tap cannot start another load or payment while this one is
		// running.
		payButton.setClickable(false);
		loadingDialog.show();
		ShopApi.getGroupInfo(orderNumber, new PayOrderCallback(context, loadOnly));
	}

	/**
	 * 付款成功: 刚提交的订单打开拼团详情并弹出微信群二维码, 从详情来的发刷新广播(详情页再刷新订单列表).
	 */
	final void onPaySuccess() {
		if (payType == 2) {
			BroadcastUtils.sendBroadcastAction(context, GroupOrderDetailOneFragment.refreshBroadcastKey);
		} else {
			ActivityLauncher.startGroupOrderDetail(context, orderNumber, true);
		}
		// finish runs in both branches, so the pay screen always closes after a successful
		// payment.
		finish();
	}

	private void showOrder() {
		productText.setText(order.getProduct_name());
		// The price shown is the unit price, the same value pay sends as total_fee.
		priceText.setText(UiUtils.getFormattedString(R.string.groups_price, order.getUnit_price()));
	}

	/** 支付宝订单信息: 订单号, 商品名, 金额 */
	private void pay() {
		// For order number G1, product Apple and unit price 9.9 this gives
		// out_trade_no="G1"&subject="Apple"&total_fee="9.9".
		String payOrderInfo = "out_trade_no=\"" + orderNumber + "\"&subject=\"" + order.getProduct_name()
				+ "\"&total_fee=\"" + order.getUnit_price() + "\"";
		// PayTask.pay 会阻塞, 放到子线程里
		new Thread(new GroupsPayTask(this, payOrderInfo)).start();
	}

	/**
	 * Handles the order load: on items it shows the order and either re-enables the button or
	 * starts payment; onFinish hides the dialog and makes the button clickable again.
	 */
	private class PayOrderCallback extends JsonCallback<FightGroupsOrderDetailBean> {
		private final boolean loadOnly;

		public PayOrderCallback(Context context, boolean loadOnly) {
			super(context);
			this.loadOnly = loadOnly;
		}

		@Override
		public void parseJson(String json, List<FightGroupsOrderDetailBean> items) {
			// Takes data.order from the reply as one FightGroupsOrderDetailBean, so items holds a
			// single entry and get(0) below reads it.
			items.add(JSON.parseObject(json).getJSONObject("data")
					.getObject("order", FightGroupsOrderDetailBean.class));
		}

		@Override
		public void onItemsLoaded(List<FightGroupsOrderDetailBean> items) {
			loadingDialog.hide();
			order = items.get(0);
			showOrder();
			// When paying, the button is left disabled here.
			if (loadOnly) {
				payButton.setClickable(true);
			} else {
				pay();
			}
		}

		@Override
		public void onFinish() {
			loadingDialog.hide();
			payButton.setClickable(true);
		}
	}
}
