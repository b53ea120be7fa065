/*
 * Shows the user's orders in two tabs, retail (0) and group-buy (1), which share one ListView
 * hosted in a pull-to-refresh view. currentTab decides which request is made and whether a
 * finished response is shown. Each tab's last loaded list is cached, so switching tabs can
 * redisplay it without a new request. A broadcast receiver registered in onViewCreated reacts to
 * login and to two refresh actions. When logged out, the content is hidden, a login prompt is
 * shown and the cached lists are cleared. createContentView must run first, because initData
 * configures the pull view it creates.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderBean;
import cn.evranor.fruituser.bean.OrderBean;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.http.ApiClient;
import cn.evranor.fruituser.helper.UserManager;
import cn.evranor.fruituser.intent.PageTarget;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.a.a.a.m;
import com.a.a.a.a_2;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class OrderFragment extends BaseFragment {
	/**
	 * Action strings other screens can broadcast to force a reload of the retail or the group-buy
	 * tab; the receiver also switches to that tab.
	 */
	public static String ACTION_ORDER_LIST_REFRESH = "broadcastreceiverkeyorderlistrefresh";
	public static String ACTION_ORDER_GROUPS_LIST_REFRESH = "broadcastreceiverkeyordergroupslistrefresh";
	@d(a = R.id.fl_order_content)
	FrameLayout contentLayout;

	@d(a = R.id.ll_order_content_no_login)
	LinearLayout noLoginLayout;
	@d(a = R.id.tv_order_login)
	TextView loginText;

	@d(a = R.id.ll_order_null)
	LinearLayout emptyLayout;
	@d(a = R.id.tv_order_retail_order)
	TextView retailOrderTab;
	@d(a = R.id.tv_order_groups_order)
	TextView groupsOrderTab;
	@d(a = R.id.view_order_retail)
	View retailIndicator;
	@d(a = R.id.view_order_groups)
	View groupsIndicator;

	/**
	 * Taken from the pull view in initData; each tab sets its own new adapter and item listener on
	 * it when shown.
	 */
	private ListView listView;
	/**
	 * Cached lists filled by the two callbacks. They stay null until their first load, and a null
	 * or empty cache makes tapping that tab fetch again.
	 */
	private List<OrderBean> orderList;
	private List<FightGroupsOrderBean> groupsOrderList;
	private OrderActionReceiver actionReceiver;

	m pullRefreshView;
	/**
	 * Retail scroll position, restored in showRetailOrders when it is non-zero and within range;
	 * tapping the retail tab resets it to 0.
	 */
	int listPosition;
	/**
	 * 0 selects the retail tab and 1 the group-buy tab; this is read by loading, display and
	 * callbacks alike.
	 */
	int currentTab = 0;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		f_2.a(this, view);
		// The pull view is created in code and added to contentLayout rather than inflated from
		// the layout.
		pullRefreshView = new m(
				getActivity());
		contentLayout.addView(pullRefreshView);
		loginText.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		retailOrderTab.setOnClickListener(this);
		groupsOrderTab.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_login:
			PageNavigator.showPage(getActivity(), PageTarget.LOGIN,
					null);
			break;
		// Tapping the empty-state view retries the load for whichever tab is current.
		case R.id.ll_order_null:
			showLoading();
			if (currentTab == 1) {
				loadGroupsOrders();
			} else {
				loadRetailOrders();
			}
			break;
		case R.id.tv_order_retail_order:
			currentTab = 0;
			selectTab(currentTab);
			listPosition = 0;
			// Reuses the cached retail list when it has items; an empty cache counts the same as
			// none and triggers a fresh request.
			if (orderList == null || orderList.size() <= 0) {
				showLoading();
				loadRetailOrders();
			} else {
				showRetailOrders(orderList);
			}
			break;
		case R.id.tv_order_groups_order:
			currentTab = 1;
			selectTab(currentTab);
			if (groupsOrderList == null || groupsOrderList.size() <= 0) {
				showLoading();
				loadGroupsOrders();
			} else {
				showGroupsOrders(groupsOrderList);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is registered against the activity in onViewCreated, so it is unregistered
		// from the activity here.
		getActivity().unregisterReceiver(actionReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		actionReceiver = new OrderActionReceiver();
		// One receiver covers the login action and both refresh actions, and dispatches on the
		// action string.
		BroadcastUtils.register(getActivity(), actionReceiver,
				LoginFregment.LOGIN_ACTION, ACTION_ORDER_LIST_REFRESH,
				ACTION_ORDER_GROUPS_LIST_REFRESH);

		initData();
	}

	@Override
	protected void initData() {
		pullRefreshView.setOnRefreshListener(new OrderRefreshListener(this));
		a_2 proxy = pullRefreshView.getLoadingLayoutProxy();
		proxy.setPullLabel("下拉刷新");
		proxy.setReleaseLabel("松开刷新");
		proxy.setRefreshingLabel("正在刷新");

		// The ListView is the pull view's refreshable content, so the list scrolls inside the
		// pull-to-refresh container.
		listView = (ListView) pullRefreshView.getRefreshableView();
		listView.setDividerHeight(0);

		// The first content shown depends on login state, so the initial load goes through
		// refreshByLoginState.
		refreshByLoginState();
	}

	/**选择一个tab*/
	private void selectTab(int tab) {
		currentTab = tab;
		switch (tab) {
		case 0:
			retailOrderTab.setTextColor(ResourceUtils.getColor(R.color.main_red));
			retailIndicator.setVisibility(View.VISIBLE);
			groupsOrderTab.setTextColor(ResourceUtils.getColor(R.color.black));
			groupsIndicator.setVisibility(View.INVISIBLE);
			break;
		case 1:
			retailOrderTab.setTextColor(ResourceUtils.getColor(R.color.black));
			retailIndicator.setVisibility(View.INVISIBLE);
			groupsOrderTab.setTextColor(ResourceUtils.getColor(R.color.main_red));
			groupsIndicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**请求零售订单数据*/
	final void loadRetailOrders() {
		ApiClient.getOrderList(new OrderListCallback());
	}

	/**请求团购订单数据*/
	final void loadGroupsOrders() {
		ApiClient.getGroupsOrderList(new GroupsOrderListCallback());
	}

	/**根据登录状态刷新*/
	final void refreshByLoginState() {
		if (isLoggedIn()) {
			contentLayout.setVisibility(View.VISIBLE);
			noLoginLayout.setVisibility(View.GONE);
			// Only the current tab is fetched; the other tab loads when it is selected.
			if (currentTab == 0) {
				showLoading();
				loadRetailOrders();
			} else if (currentTab == 1) {
				showLoading();
				loadGroupsOrders();
			}
		} else {
			contentLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
			// Clearing the caches on logout makes the next tab tap or login fetch the new user's
			// orders instead of showing old ones.
			if (orderList != null) {
				orderList.clear();
			}
			if (groupsOrderList != null) {
				groupsOrderList.clear();
			}
			hideLoading();
		}
	}

	/**是否登录*/
	final boolean isLoggedIn() {
		return UserManager.getInstance(getActivity()).isLogin();
	}

	/**展示零售订单*/
	private void showRetailOrders(List<OrderBean> orderList2) {
		if (pullRefreshView.d()) {
			pullRefreshView.f();
		}
		// The empty-state layout is shown exactly when the list has no items; the adapter is still
		// set, so the old rows disappear.
		if (orderList2.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.setAdapter(new OrderListAdapter(this, orderList2));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		// Restores the position only when it is below count minus one; with 10 rows, position 5 is
		// restored but position 9 is not.
		if (listPosition != 0 && listView.getCount() - 1 > listPosition) {
			listView.setSelection(listPosition);
		}
	}

	/**展示团购订单*/
	private void showGroupsOrders(List<FightGroupsOrderBean> list) {
		if (pullRefreshView.d()) {
			pullRefreshView.f();
		}
		if (list.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.setAdapter(new GroupsOrderListAdapter(this, list));
		listView.setOnItemClickListener(new GroupsOrderItemClickListener(this));
	}

	private class OrderActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A login broadcast goes through refreshByLoginState, which also handles the
			// logged-out case.
			if (LoginFregment.LOGIN_ACTION.equals(action)) {
				refreshByLoginState();
			} else if (ACTION_ORDER_LIST_REFRESH.equals(action)) {
				/** 跳转到零售订单*/
				selectTab(0);
				// Refresh broadcasts switch tabs and request data without showLoading, so no
				// loading indicator appears for them.
				loadRetailOrders();
			} else if (ACTION_ORDER_GROUPS_LIST_REFRESH.equals(action)) {
				/** 跳转到团购订单 */
				selectTab(1);
				loadGroupsOrders();
			}
		}

	}

	/**
	 * Fetches the retail list. parse turns the JSON array at data.list into OrderBean objects, and
	 * onLoaded caches the result and shows it.
	 */
	private class OrderListCallback extends ApiCallback<OrderBean> {

		@Override
		public void parse(String content, List<OrderBean> orders) {
			JSONArray productsJson = JSON.parseObject(content)
					.getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < productsJson.size(); i++) {
				orders.add(productsJson.getObject(i, OrderBean.class));
			}
		}

		@Override
		public void onLoaded(List<OrderBean> list) {
			hideLoading();
			if (emptyLayout.isShown() && list.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			}
			orderList = list;
			// A response that arrives after the user has switched to the group-buy tab is cached
			// but not displayed.
			if (currentTab == 0) {
				showRetailOrders(list);
			}
		}

		@Override
		public void onFinished() {
			// Ends the pull-refresh state and hides loading in this callback as well as in
			// onLoaded.
			if (pullRefreshView.d()) {
				pullRefreshView.f();
			}
			hideLoading();
		}

	}

	/**
	 * Mirror of OrderListCallback for group-buy orders: it parses data.list into
	 * FightGroupsOrderBean objects, caches them in groupsOrderList and shows them only while tab 1
	 * is current.
	 */
	private class GroupsOrderListCallback extends
			ApiCallback<FightGroupsOrderBean> {

		@Override
		public void parse(String content,
				List<FightGroupsOrderBean> list) {
			JSONArray productsJson = JSON.parseObject(content).getJSONObject(
					"data").getJSONArray("list");
			for (int i = 0; i < productsJson.size(); i++) {
				list.add(productsJson.getObject(i, FightGroupsOrderBean.class));
			}
		}

		@Override
		public void onLoaded(List<FightGroupsOrderBean> list) {
			hideLoading();
			if (emptyLayout.isShown() && list.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			}
			groupsOrderList = list;
			if (currentTab == 1) {
				showGroupsOrders(list);
			}
		}

		@Override
		public void onFinished() {
			if (pullRefreshView.d()) {
				pullRefreshView.f();
			}
			hideLoading();
		}

	}
}
