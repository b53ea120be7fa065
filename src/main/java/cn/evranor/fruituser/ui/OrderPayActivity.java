/*
 * Runs the shop-order payment screen in the same shape as GroupsPayActivity: initData loads the
 * order without paying, requestPayOrder with loadOnly false loads it again and pays, and pay
 * starts OrderPayTask on a new thread. Unlike the group screen, the amount charged is the order
 * total minus the discount. For a new order, success also calls finishRecent before opening the
 * order detail.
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
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.fragment.MyOrderContentFragment;
import cn.evranor.fruituser.fragment.OrderDetailFragment;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 订单支付: 显示要付的订单, 点支付按钮用支付宝付款, 结果由 OrderPayResultHandler 提示.
 * 类型(GroupsPayActivity.EXTRA_PAY_TYPE) 1: 刚提交的订单, 付款成功后打开订单详情; 2: 从订单详情来, 付款成功后刷新详情.
 */
public class OrderPayActivity extends BaseActivity {
	/**
	 * Intent key for the order number; the pay type key is shared with GroupsPayActivity.
	 */
	public static String orderNumberKey = "INTENTKEYORDERPAYORDERNUMBER";

	@d(a = R.id.ib_title_back_back)
	ImageButton backButton;
	@d(a = R.id.tv_title_back_title)
	TextView titleText;
	@d(a = R.id.tv_order_pay_shop)
	TextView shopText;
	@d(a = R.id.tv_order_pay_price)
	TextView priceText;
	@d(a = R.id.tv_order_pay_order_no)
	TextView orderNoText;
	@d(a = R.id.tv_order_pay_button)
	TextView payButton;

	/** 接收 OrderPayTask 送回的支付结果 */
	Handler handler = new OrderPayResultHandler(this);
	private String orderNumber;
	private int payType;
	private OrderDetailBean order;

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_pay;
	}

	@Override
	protected void handleBundle(Bundle savedInstanceState) {
		orderNumber = getIntent().getStringExtra(orderNumberKey);
		// Defaults to 1 when absent; only 2 takes the refresh branch in finishWithPaySuccess.
		payType = getIntent().getIntExtra(GroupsPayActivity.EXTRA_PAY_TYPE, 1);
	}

	@Override
	public void initView() {
		titleText.setText(UiUtils.getString2(R.string.order_pay_title));
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.narrow_left_gray);
		backButton.setOnClickListener(this);
		// Reuses the group screen's order-number format string.
		orderNoText.setText(UiUtils.getFormattedString(R.string.groups_pay_order_no, orderNumber));
		payButton.setOnClickListener(new OrderPayClickListener(this));
	}

	@Override
	public void initData() {
		requestPayOrder(true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_title_back_back) {
			finish();
		}
	}

	/**
	 * 获取要付的订单; loadOnly 为 false 时拿到订单后就用支付宝付款.
	 * 付款期间按钮不可点, 付款失败时 OrderPayResultHandler 恢复.
	 */
	final void requestPayOrder(boolean loadOnly) {
		// Disabled before the request so that repeated taps cannot overlap.
		payButton.setClickable(false);
		loadingDialog.show();
		ShopApi.getOrderInfo(orderNumber, new PayOrderCallback(context, loadOnly));
	}

	/**
	 * 付款成功: 刚提交的订单关掉提交页和购物车页并打开订单详情, 从详情来的发刷新广播.
	 */
	final void finishWithPaySuccess() {
		if (payType == 2) {
			BroadcastUtils.sendBroadcastAction(context, OrderDetailFragment.shopOrderRefreshAction);
			// Sends the order list action as well as the detail action.
			BroadcastUtils.sendBroadcastAction(context, MyOrderContentFragment.orderRefreshAction);
		} else {
			// finishRecent(2) runs before the detail screen is started, so it does not close the
			// new detail screen.
			ActivityStack.getInstance().finishRecent(2);
			// Passes an empty shop name when order is still null.
			ActivityLauncher.startOrderDetail(context, orderNumber, order == null ? "" : order.getShopName());
		}
		finish();
	}

	/** 应付 = 订单总额 - 优惠 */
	private String getPayAmount() {
		// Double.valueOf throws on null or non-numeric text, so both fields must hold numbers.
		// With amount_total "30" and discount "5.5", subtract2 receives 30.0 and 5.5, and the text
		// returned is String.valueOf of its result.
		return String.valueOf(MathUtils.subtract2(Double.valueOf(order.getAmount_total()),
				Double.valueOf(order.getDiscount())));
	}

	private void showOrder() {
		shopText.setText(order.getShopName());
		// Shows the amount due after the discount, not the order total.
		priceText.setText(UiUtils.getFormattedString(R.string.home_price_unit, getPayAmount()));
	}

	/** 支付宝订单信息: 订单号, 商家名, 金额 */
	private void pay() {
		// If the order number is S1, the shop name is FreshShop and getPayAmount returns 24.5,
		// this gives out_trade_no="S1"&subject="FreshShop"&total_fee="24.5".
		String payOrderInfo = "out_trade_no=\"" + orderNumber + "\"&subject=\"" + order.getShopName()
				+ "\"&total_fee=\"" + getPayAmount() + "\"";
		// PayTask.pay 会阻塞, 放到子线程里
		new Thread(new OrderPayTask(this, payOrderInfo)).start();
	}

	private class PayOrderCallback extends JsonCallback<OrderDetailBean> {
		private final boolean loadOnly;

		public PayOrderCallback(Context context, boolean loadOnly) {
			super(context);
			this.loadOnly = loadOnly;
		}

		@Override
		public void parseJson(String json, List<OrderDetailBean> items) {
			// Maps the whole data object to OrderDetailBean, unlike the group screen, which reads
			// data.order.
			items.add(JSON.parseObject(json).getObject("data", OrderDetailBean.class));
		}

		@Override
		public void onItemsLoaded(List<OrderDetailBean> items) {
			loadingDialog.hide();
			order = items.get(0);
			showOrder();
			// When paying, the button stays disabled here.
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
