/*
 * Reloads OrderListFragment's orders when the pull listener fires, creating a fresh
 * OrderLoadCallback through the fragment's inner-class constructor.
 */
package cn.evranor.fruituser.fragment;

import android.widget.ListView;

import cn.evranor.fruituser.api.ShopApi;

import com.a.a.a.f;
import com.a.a.a.f.e;

class OrderRefreshListener implements e<ListView> {
	private OrderListFragment fragment;

	OrderRefreshListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(f<ListView> refreshView) {
		// Calls ShopApi directly rather than loadOrders, so the page state is not reset and
		// restoreScroll stays unchanged.
		ShopApi.getGroupList(fragment.new OrderLoadCallback(fragment.context));
	}
}
