/*
 * Loads the user's order list from ShopApi and shows it in a ListView taken from a refresh layout
 * that is built in code and placed in a frame from the layout file. A load can start from
 * initViews, a pull, a retry click on the page view, or a broadcast from the order detail
 * fragment. Each of these paths ends in OrderListCallback, which parses the list and hands it to
 * showOrders. The broadcast path also restores the scroll position that OrderItemClickListener2
 * saved when an order was opened.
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
import cn.evranor.fruituser.bean.OrderBean;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 我的订单内容
 */

public class MyOrderContentFragment extends BaseFragment {

    /**
     * Action string that OrderDetailFragment broadcasts from its cancel and confirm callbacks;
     * this fragment registers for it in initViews and unregisters in onDestroy.
     */
    public static String orderRefreshAction = "broadcastkeyordershoprefresh";
    /**
     * Set only by the broadcast receiver, so that the next showOrders jumps back to
     * savedScrollPosition; it is cleared once that position has been applied.
     */
    private boolean needsRefresh = false;
    /**
     * First visible row, recorded when an order is clicked; it is package-visible so that
     * OrderItemClickListener2 can write it.
     */
    int savedScrollPosition = 0;


    private com.a.a.a.m refreshLayout;
    ListView orderList;
    private FrameLayout container;
    private OrderListRefreshReceiver refreshReceiver;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = UiUtils.inflate(context, R.layout.fragment_my_order_content, container);
        refreshLayout = new com.a.a.a.m(context);
        this.container = (FrameLayout) view.findViewById(R.id.fl_order_content);
        this.container.addView(refreshLayout);
        return view;
    }

    @Override
    public void initViews() {
        refreshReceiver = new OrderListRefreshReceiver();
        BroadcastUtils.registerActionReceiver(context, refreshReceiver, MyOrderContentFragment.orderRefreshAction);
        refreshLayout.setOnRefreshListener(new OrderPullRefreshListener(this));
        com.a.a.a.a_2 layoutProxy = refreshLayout.getLoadingLayoutProxy();
        layoutProxy.setPullLabel("下拉刷新");
        layoutProxy.setReleaseLabel("松开刷新");
        layoutProxy.setRefreshingLabel("正在刷新");

        orderList = (ListView) refreshLayout.getRefreshableView();

        orderList.setDividerHeight(0);
        // Both values are reset here, so a newly built view never reuses a position saved earlier.
        needsRefresh = false;
        savedScrollPosition = 0;
        reloadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
    }

    final void loadOrders() {
        ShopApi.getOrderList(new MyOrderContentFragment.OrderListCallback(context));
    }

    private void reloadOrders() {
        pageView.setState(0);
        pageView.setOnClickListener(new RetryClickListener6(this));
        loadOrders();
    }

    private void showOrders(List<OrderBean> orders2) {
        if (refreshLayout.d()) {
            refreshLayout.f();
        }
        // An empty result shows the no-orders message instead of attaching an adapter.
        if (orders2.size() == 0) {
            pageView.showMessage("还没有订单哦～");
        } else {
            pageView.showContent();
            // A new adapter is built on every load, so the whole list is replaced rather than
            // appended to.
            orderList.setAdapter(new OrderAdapter(this, orders2));
            orderList.setOnItemClickListener(new OrderItemClickListener2(this));
            // Only a reload triggered by the broadcast restores the scroll. For example, if row 7
            // was first visible when an order was opened, the next refresh broadcast selects row 7
            // again.
            if (needsRefresh) {
                orderList.setSelection(savedScrollPosition);
                needsRefresh = false;
            }
        }
    }

    private class OrderListRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyOrderContentFragment.this.needsRefresh = true;
            MyOrderContentFragment.this.reloadOrders();
        }
    }

    private class OrderListCallback extends JsonCallback<OrderBean> {

        public OrderListCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<OrderBean> orders) {
            JSONObject root = JSON.parseObject(json);
            // Orders are read from the data.list array, and each element is converted into an
            // OrderBean in array order.
            JSONArray ordersJsonArray = root.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < ordersJsonArray.size(); i++) {
                orders.add(ordersJsonArray.getObject(i, OrderBean.class));
            }
        }

        @Override
        public void onItemsLoaded(List<OrderBean> items) {
            showOrders(items);
        }

        @Override
        public void onFinish() {
            if (refreshLayout.d()) {
                refreshLayout.f();
            }
            // The page view gets state 2 when the network is available and state 3 otherwise.
            if (NetworkUtils.isNetworkAvailable(MyOrderContentFragment.this.context)) {
                pageView.setState(2);
            } else {
                pageView.setState(3);
            }
        }
    }
}
