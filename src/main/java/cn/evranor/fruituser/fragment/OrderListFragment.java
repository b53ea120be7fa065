/*
 * Shows the user's group orders in a pull-to-refresh list. createContentView puts a refresh layout
 * into the content frame. initViews registers a refresh receiver, wires the pull listener and the
 * retry click, and starts loadOrders. Every load goes through ShopApi.getGroupList with an
 * OrderLoadCallback, which parses data.list into beans and hands them to showOrders. A refresh
 * broadcast reloads the list and sets restoreScroll, so the list jumps back to the position saved
 * by OrderItemClickListener.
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
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderBean;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.a.a.a.a_2;
import com.a.a.a.m;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class OrderListFragment extends BaseFragment {
	
	/**
	 * Broadcasting this action reloads the list and restores the saved scroll position.
	 */
	public static String refreshBroadcastKey = "broadcastkeyordergrouprefresh";
	private FrameLayout containerLayout;
	private m refreshLayout;
	/**
	 * Package-visible so OrderItemClickListener can read the first visible position.
	 */
	ListView listView;
	private RefreshReceiver refreshReceiver;
	/**
	 * restoreScroll and scrollPosition work together: OrderItemClickListener writes
	 * scrollPosition, RefreshReceiver sets restoreScroll, and showOrders applies the position and
	 * then clears the flag.
	 */
	private boolean restoreScroll = false;
	int scrollPosition = 0;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = UiUtils.inflate(context, R.layout.fragment_my_order_content, container);
		refreshLayout = new m(context);
		containerLayout = (FrameLayout) view.findViewById(R.id.fl_order_content);
		containerLayout.addView(refreshLayout);
		return view;
	}

	@Override
	public void initViews() {
		refreshReceiver = new RefreshReceiver();
		BroadcastUtils.registerActionReceiver(context, refreshReceiver, refreshBroadcastKey);
		
		refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
		a_2 loadingProxy = refreshLayout.getLoadingLayoutProxy();
		loadingProxy.setPullLabel("下拉刷新");
		loadingProxy.setReleaseLabel("松开刷新");
		loadingProxy.setRefreshingLabel("正在刷新");
		
		listView = (ListView) refreshLayout.getRefreshableView();
		listView.setDividerHeight(0);
		// Reset on each initViews, so a recreated view starts at the top.
		restoreScroll = false;
		scrollPosition = 0;
		
		pageView.setOnClickListener(new OrderRetryListener(this));
		loadOrders();
	}
	
	final void loadOrders(){
		// The page state is reset before each request made here; OrderRefreshListener calls
		// getGroupList directly and skips this step.
		pageView.setState(0);
		ShopApi.getGroupList(new OrderLoadCallback(context));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
	}
	
	private void showOrders(List<FightGroupsOrderBean> result) {
		
		if(refreshLayout.d()){
			refreshLayout.f();
		}
		
		// An empty result shows the message and leaves any earlier adapter in place; a non-empty
		// result replaces the adapter and the item listener each time.
		if(result.size() == 0){
			pageView.showMessage("还没有订单哦～");
		}else{
			pageView.showContent();
			listView.setAdapter(new OrderListAdapter(this, result));
			listView.setOnItemClickListener(new OrderItemClickListener(this));
			
			// Applied only after a refresh broadcast, then cleared so that pull or retry loads
			// keep the list at the top.
			if(restoreScroll){
				listView.setSelection(scrollPosition);
				restoreScroll = false;
			}
		}
	}
	
	/**
	 * Package-visible and non-static so OrderRefreshListener can create one through fragment.new
	 * and reach showOrders and refreshLayout.
	 */
	class OrderLoadCallback extends JsonCallback<FightGroupsOrderBean> {
		public OrderLoadCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String jsonData, List<FightGroupsOrderBean> returnItems) {
			JSONObject jsonObject = JSON.parseObject(jsonData);
			// Expects a response of the form {data: {list: [...]}}; each element is converted to a
			// FightGroupsOrderBean with fastjson, in order. A response without data makes this
			// line throw.
			JSONArray itemsJsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < itemsJsonArray.size(); i++) {
				FightGroupsOrderBean goodsInfo = itemsJsonArray.getObject(i, FightGroupsOrderBean.class);
				returnItems.add(goodsInfo);
			}
		}

		@Override
		public void onItemsLoaded(List<FightGroupsOrderBean> items) {
			showOrders(items);
		}

		@Override
		public void onFinish() {
			// The page state depends on connectivity: 2 when a network is available, 3 otherwise.
			if(refreshLayout.d()){
				refreshLayout.f();
			}
			if(NetworkUtils.isNetworkAvailable(OrderListFragment.this.context)){
				pageView.setState(2);
			}else{
				pageView.setState(3);
			}
		}
	}
	
	private class RefreshReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Set before loadOrders so the showOrders call that follows restores the saved
			// position.
			restoreScroll = true;
			loadOrders();
		}
	}
}
