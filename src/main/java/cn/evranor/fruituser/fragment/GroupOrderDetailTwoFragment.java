/*
 * Shows the order half of a group-buy detail: order numbers, a combined state line, receiver,
 * address and two times. initViews sets the loading state and requests getGroupInfo for groupId.
 * OrderInfoCallback takes data.order as its single item, stores it in order and calls
 * bindOrderInfo. RetryClickListener5 repeats the same request when the page view is tapped.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailBean;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 拼团详情2
 */
public class GroupOrderDetailTwoFragment extends BaseFragment {
	
	/**
	 * Null until the first reply; bindOrderInfo runs only after onItemsLoaded has set it.
	 */
	private FightGroupsOrderDetailBean order;
	
	@d(a=R.id.tv_groups_order_detail_two_no) TextView orderNoText;
	@d(a=R.id.tv_groups_order_detail_two_state) TextView stateText;
	@d(a=R.id.tv_groups_order_detail_two_souhuo_info) TextView receiverText;
	@d(a=R.id.tv_groups_order_detail_two_address) TextView addressText;
	@d(a=R.id.tv_groups_order_detail_two_time) TextView timeText;
	@d(a=R.id.tv_groups_order_detail_two_start_time) TextView startTimeText;
	
	/** 拼团id */
	String groupId;
	
	/**
	 * The group id comes through the constructor and is kept in the saved state; every load and
	 * retry in this fragment reads it.
	 */
	public GroupOrderDetailTwoFragment() {
	}

	/**
	 * Sets groupId for the first load; after recreation, createContentView replaces it from the
	 * saved state.
	 */
	public GroupOrderDetailTwoFragment(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_groups_order_detail_two, container, false);
		// A fragment that the system recreates gets its group id back from the saved state.
		if (savedInstanceState != null) {
			groupId = savedInstanceState.getString("groupId");
		}
		f_2.a(this, view);
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that createContentView reads back.
		outState.putString("groupId", groupId);
	}

	@Override
	public void initViews() {
		// State 0 is the loading view; OrderInfoCallback.onFinish switches to 2 or 3.
		pageView.setState(0);
        // 设置重试点击事件
        this.pageView.setOnClickListener(new RetryClickListener5(this));
        // 根据拼团id获取拼团信息
        ShopApi.getGroupInfo(groupId, new OrderInfoCallback(context));
	}
	
	/**
	 * 绑定订单信息
	 */
	private void bindOrderInfo() {
		// groups_order_no is formatted with two values: the group order id, then the shipping id.
		orderNoText.setText(UiUtils.getFormattedString(R.string.groups_order_no, order.getOrder_group_id(), order.getOrder_shipping_id()));
		
		StringBuffer buffer = new StringBuffer();
		
		// 拼团状态
		switch (Integer.valueOf(order.getGroup_status())) {
		case 1:
			buffer.append("募集中");
			break;
		case 2:
			buffer.append("开团成功");
			break;
		case 3:
			buffer.append("开团失效");
			break;
		case 4:
			buffer.append("已发货");
			break;
		case 5:
			buffer.append("已完成");
			break;
		}
		
		// 订单状态
		switch (Integer.valueOf(order.getShipping_status())) {
		case 1:
			buffer.append("(未支付)");
			break;
		case 2:
			buffer.append("(已支付)");
			break;
		case 3:
			buffer.append("(已退款)");
			break;
		case 4:
			buffer.append("(超时取消)");
			break;
		case 5:
			buffer.append("(已收货)");
			break;
		}
		stateText.setText(UiUtils.getFormattedString(R.string.groups_order_state, buffer.toString()));
		
		// 收货人
		receiverText.setText(UiUtils.getFormattedString(R.string.groups_order_souhuo_info, order.getTruename(), order.getcTel()));
		// 收获地址
		addressText.setText(UiUtils.getFormattedString(R.string.groups_order_address, order.getTown() + order.getAddress()));
		// 订单生成时间
		timeText.setText(UiUtils.getFormattedString(R.string.groups_order_time, order.getStart_time()));
		// 开始拼团时间
		startTimeText.setText(UiUtils.getFormattedString(R.string.groups_order_start_time, order.getOrder_time()));
	}
	
	/** 获取订单信息回调 */
	class OrderInfoCallback extends JsonCallback<FightGroupsOrderDetailBean> {

		public OrderInfoCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<FightGroupsOrderDetailBean> items) {
			JSONObject jsonObject = JSON.parseObject(result);
			
			JSONObject jsonData = jsonObject.getJSONObject("data");
			
			// order_shippings, which the other detail fragment reads from the same reply, is not
			// read here.
			items.add(jsonData.getObject("order", FightGroupsOrderDetailBean.class));
		}

		@Override
		public void onItemsLoaded(List<FightGroupsOrderDetailBean> items) {
			// parseJson adds exactly one item, the parsed order, so index 0 holds it.
			order = items.get(0);
			
			// 隐藏加载
			pageView.showContent();
			// 绑定信息
			bindOrderInfo();
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(context)) {
				// 有网络，显示加载失败按钮
				pageView.setState(2);
			} else {
				// 没有网络，显示设置网络按钮
				pageView.setState(3);
			}
		}
	}
}
