/*
 * Builds the order-detail progress timeline. setData turns an order bean into a vertical stack of
 * status rows, one per stage reached, and then installs this whole view as the header of the
 * supplied ListView. createStateView inflates each row and writes its content through the
 * annotated fields, which every row reuses. The number of rows added decides how many filler
 * entries go to EmptyStateAdapter.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.fragment.MyOrderContentFragment;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 订单详情里的状态
 */
public class OrderStateView extends LinearLayout {

	@d(a = R.id.iv_order_state)
	ImageView stateIcon;

	@d(a = R.id.line_up_order_state)
	View upLine;

	@d(a = R.id.line_sub_order_state)
	View subLine;

	@d(a = R.id.ll_order_state)
	LinearLayout stateContainer;

	@d(a = R.id.ll_layout_order_state)
	LinearLayout stateLayout;

	@d(a = R.id.tv_order_upline)
	TextView upLineText;

	@d(a = R.id.tv_order_subline)
	TextView subLineText;

	@d(a = R.id.tv_order_time)
	TextView timeText;

	private ListView listView;

	public OrderStateView(Context context, ListView listView) {
		super(context);
		this.listView = listView;
		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
		setPadding(0, 0, 0, 0);
	}

	/**
	 * 给控件设置数据
	 * 
	 * @param orderBean
	 */
	public void setData(OrderDetailBean orderBean) {
		// A null bean adds nothing: no rows, no header and no adapter.
		if (orderBean != null)
			addStateViews(orderBean);
	}

	/*
	 * 添加状态view
	 */
	private void addStateViews(OrderDetailBean orderBean) {

		// All three values arrive as strings, so a missing or non-numeric one throws
		// NumberFormatException here, before any row is added.
		int payType = Integer.valueOf(orderBean.getPayment_type());
		int sendTime = Integer.valueOf(orderBean.getSendTime());
		int status = Integer.valueOf(orderBean.getStatus());
		int stateCount = 0;

		// Payment types 2 and 3 take the two-row paid path, 1 the two-row pay-on-delivery path,
		// and any other value a single unpaid row.
		if (payType == 2 || payType == 3) {// 已支付
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_pay, "已支付",
					null, DateUtils.formatHourMinute(orderBean.getOrderTime()),
					false, true));

			stateCount++;
			addView(this.createStateView(R.drawable.order_state_submit,
					"订单提交订单", "单号：" + orderBean.getoId() + ",请耐心等待商家准备发货",
					DateUtils.formatHourMinute(orderBean.getOrderTime()), true,
					true));

		} else if (payType == 1) {// 货到付款
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_pay, "货到付款",
					null, DateUtils.formatHourMinute(orderBean.getOrderTime()),
					false, true));

			stateCount++;
			addView(this.createStateView(R.drawable.order_state_submit,
					"提交订单成功", "单号：" + orderBean.getoId() + ",请耐心等待商家准备发货",
					DateUtils.formatHourMinute(orderBean.getOrderTime()), true,
					true));
		} else {// 待支付
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_no_pay, "待支付",
					"单号：" + orderBean.getoId() + ",请在20分钟内完成支付", DateUtils.formatHourMinute(orderBean
							.getOrderTime()), false, true));
		}

		if (sendTime > 0) {
			stateCount++;

			// The estimate is 10.5 plus distance/50 in long division, truncated by the int cast: a
			// distance of 1200 gives 10.5 + 24 = 34.5, shown as 34 minutes.
			addView(this.createStateView(
					R.drawable.order_state_send,
					"商家已发货",
					"单号："
							+ orderBean.getoId()
							+ (",约" + (int) (10.5 + Long.valueOf(orderBean
									.getDistance()) / 50L) + "分钟内可送达"),
					DateUtils.formatHourMinute(orderBean.getSendTime()), true,
					true));
		}

		// At most one row comes from this chain. Status 4 is split by payment type, so status 4
		// with a type outside 0 to 3 adds nothing here.
		if (status == 7) {// 超时未支付
			stateCount++;
			// Besides adding the row, status 7 broadcasts the order list's refresh action each
			// time such an order is shown.
			addView(this.createStateView(R.drawable.order_state_complete,
					"20分钟内未支付已取消", null, null, true, false));
			// 刷新列表

			BroadcastUtils.sendBroadcastAction(this.getContext(),
					MyOrderContentFragment.orderRefreshAction);
		} else if (status == 6) {// 订单取消
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_complete,
					"取消", "商户取消订单，" + orderBean.getRefuse_reason(), null, true,
					true));
		} else if (status == 4
				&& (payType == 1 || payType == 0)) {// 未付款成功取消
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_complete,
					"您已经成功取消订单", null, null, true, false));
		} else if (status == 4
				&& (payType == 2 || payType == 3)) {// 已支付成功取消
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_complete,
					"您已经成功取消订单", null, null, true, true));
		}

		// This check is independent of the chain above. A paid order with status 4 or 6 gets a
		// refund row after its cancel row, so it ends with two closing rows.
		if ((status == 4 || status == 6)
				&& (payType == 2 || payType == 3)) {// 已付款的订单被取消
			stateCount++;
			addView(this.createStateView(R.drawable.order_state_complete,
					"已发起退款申请", "已付款项会在2-5个工作日内返回到您的支付帐号", null, true,
					false));
		}

		if (status == 3) {

			stateCount++;
			addView(this.createStateView(R.drawable.order_state_complete,
					"订单已完成", null,
					DateUtils.formatHourMinute(orderBean.getCompleteTime()),
					true, false));

		}

		// 添加headview
		listView.addHeaderView(this);
		// 填充空view
		if (stateCount < 7) {
			// The header is added before the adapter is set, which older ListView versions
			// require. A paid, shipped, completed order adds four rows and so passes 7 - 4 = 3.
			listView.setAdapter(new EmptyStateAdapter(this, (7 - stateCount)));
		}

	}

	/*
	 * 获取view
	 */
	public View createStateView(int resId, String state, String descStr,
			String time, boolean upLineActivated, boolean subLineActivated) {

		View view = UiUtils.inflate(getContext(),
				R.layout.view_item_order_detail_state, null);
		f_2.a(this, view);

		// An empty or null state leaves the row exactly as inflated, with nothing written to it.
		if (!TextUtils.isEmpty(state)) {
			stateContainer.setVisibility(View.VISIBLE);
			stateIcon.setVisibility(View.VISIBLE);

			upLineText.setText(state);

			// The top row of each order passes false here, so it gets no line above it. A closing
			// row passes false for its lower line, which stays visible but gray.
			if (upLineActivated) {
				upLine.setVisibility(View.VISIBLE);
				upLine.setBackgroundResource(R.color.main_color);
			} else {
				upLine.setVisibility(View.INVISIBLE);
				upLine.setBackgroundResource(R.color.order_state_gray);
			}

			if (subLineActivated) {
				subLine.setVisibility(View.VISIBLE);
				subLine.setBackgroundResource(R.color.main_color);
			} else {
				subLine.setVisibility(View.VISIBLE);
				subLine.setBackgroundResource(R.color.order_state_gray);
			}

			if (resId != 0)
				stateIcon.setImageResource(resId);

			if (!TextUtils.isEmpty(time)) {
				timeText.setVisibility(View.VISIBLE);
				timeText.setText(time);
			}

			if (!TextUtils.isEmpty(descStr)) {
				subLineText.setVisibility(View.VISIBLE);
				subLineText.setText(descStr);
			}

		}

		return view;
	}

	/*
	 * 不带内容的状态view
	 */
	final View getStateView() {

		// The null state makes createStateView skip every write and return a bare inflated row.
		return createStateView(0, null, null, null, true, true);
	}

}
