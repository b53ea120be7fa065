/*
 * Loads one group-buying order by its group id and fills a detail screen with it. onViewCreated
 * restores the id from saved state when the fragment is recreated, then initData asks ApiClient
 * for the order with an OrderDetailCallback. That callback parses the response into a bean, stores
 * it in orderDetail and calls showDetail, which formats each field through a string resource and
 * sets the text views. The group id must be set, by the constructor or by saved state, before the
 * view is created, because the request is sent from onViewCreated.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailBean;
import cn.evranor.fruituser.net.ApiCallback;
import cn.evranor.fruituser.net.ApiClient;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class FightGroupsOrderDetailTwoFragment extends BaseFragment {

	@d(a = R.id.tv_groups_order_detail_two_no)
	TextView orderNoView;

	@d(a = R.id.tv_groups_order_detail_two_state)
	TextView stateView;

	@d(a = R.id.tv_groups_order_detail_two_souhuo_info)
	TextView souhuoInfoView;

	@d(a = R.id.tv_groups_order_detail_two_address)
	TextView addressView;

	@d(a = R.id.tv_groups_order_detail_two_time)
	TextView timeView;

	@d(a = R.id.tv_groups_order_detail_two_start_time)
	TextView startTimeView;

	private String groupId;

	private FightGroupsOrderDetailBean orderDetail;

	/**
	 * The no-argument constructor leaves groupId null; when the system recreates the fragment it
	 * uses this constructor, and onViewCreated then reads the id back from saved state.
	 */
	public FightGroupsOrderDetailTwoFragment() {
	}

	public FightGroupsOrderDetailTwoFragment(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View fragmentView = inflater.inflate(R.layout.fragment_groups_order_detail_two, container, false);
		f_2.a(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fragment that the system recreates gets its group id back from the saved state.
		if (savedInstanceState != null) {
			groupId = savedInstanceState.getString("groupId");
		}

		initData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same "groupId" key that onViewCreated reads, so a recreated instance
		// requests the same order.
		outState.putString("groupId", groupId);
	}

	@Override
	protected void initData() {
		ApiCallback<FightGroupsOrderDetailBean> callback = new OrderDetailCallback();
		ApiClient.getGroupOrderDetail(groupId, callback);
	}

	private void showDetail() {
		orderNoView.setText(ResourceUtils.getString(R.string.groups_order_no, orderDetail.getOrder_group_id(), orderDetail.getOrder_shipping_id()));

		StringBuffer sBuffer = new StringBuffer();
		// Group status and shipping status are each parsed as integers and mapped to a label, and
		// the shipping label is appended in parentheses. For example, group 2 with shipping 2
		// gives 开团成功(已支付). A code outside the listed ones adds nothing, so if both are unknown the
		// state text is formatted with an empty string.
		switch (Integer.valueOf(orderDetail.getGroup_status())) {
		case 1:
			sBuffer.append("募集中");
			break;
		case 2:
			sBuffer.append("开团成功");
			break;
		case 3:
			sBuffer.append("开团失效");
			break;
		default:
			break;
		}
		switch (Integer.valueOf(orderDetail.getShipping_status())) {
		case 1:
			sBuffer.append("(未支付)");
			break;
		case 2:
			sBuffer.append("(已支付)");
			break;
		case 3:
			sBuffer.append("(已退款)");
			break;
		case 4:
			sBuffer.append("(超时取消)");
			break;
		default:
			break;
		}
		stateView.setText(ResourceUtils.getString(R.string.groups_order_state, sBuffer.toString()));

		souhuoInfoView.setText(ResourceUtils.getString(R.string.groups_order_souhuo_info, orderDetail.getTruename(), orderDetail.getcTel()));
		// Town and street are joined with no separator before formatting.
		addressView.setText(ResourceUtils.getString(R.string.groups_order_address, orderDetail.getTown() + orderDetail.getAddress()));

		timeView.setText(ResourceUtils.getString(R.string.groups_order_time, orderDetail.getStart_time()));
		startTimeView.setText(ResourceUtils.getString(R.string.groups_order_start_time, orderDetail.getOrder_time()));
	}

	private class OrderDetailCallback extends ApiCallback<FightGroupsOrderDetailBean> {

		@Override
		public void parseResponse(String response, List<FightGroupsOrderDetailBean> data) {
			JSONObject dataObject = JSON.parseObject(response);
			JSONObject detailObject = dataObject.getJSONObject("data");
			// The order sits at data.order in the JSON, and only that one bean is added, which is
			// why onDataLoaded reads index 0.
			FightGroupsOrderDetailBean detail = detailObject.getObject("order", FightGroupsOrderDetailBean.class);
			data.add(detail);
		}

		@Override
		public void onDataLoaded(List<FightGroupsOrderDetailBean> data) {
			// The bean is kept in a field because showDetail reads it from there rather than
			// taking it as a parameter.
			orderDetail = data.get(0);
			showDetail();
		}
	};
}
