/*
 * Click handler that retries loading an order's details: it sets the fragment's page view back to
 * state 0 and resends ShopApi.getOrderInfo with the fragment's orderId and a new
 * OrderDetailCallback, repeating what initViews does.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

/**********************************************************************
 *
 * 文件名称: OrderDetailRetryListener.java<br>
 *
 * 功能描述: 页面重试的点击事件<br>
 *
 ***********************************************************************/
class OrderDetailRetryListener implements View.OnClickListener {
	final OrderDetailFragment2 fragment;

	OrderDetailRetryListener(OrderDetailFragment2 orderDetailFragment2) {
		fragment = orderDetailFragment2;
	}

	@Override
	public void onClick(View v) {
		fragment.pageView.setState(0);
		ShopApi.getOrderInfo(fragment.orderId, fragment.new OrderDetailCallback(fragment.context));
	}
}
