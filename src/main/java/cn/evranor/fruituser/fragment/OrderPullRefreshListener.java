/*
 * Registered on the order list's refresh layout; it reloads the orders without changing the page
 * state or needsRefresh, so no saved scroll position is applied.
 */
package cn.evranor.fruituser.fragment;

import android.widget.ListView;

class OrderPullRefreshListener implements com.a.a.a.f.e<ListView> {
		final MyOrderContentFragment orderFragment;

    OrderPullRefreshListener(MyOrderContentFragment fragment) {
		this.orderFragment = fragment; 
	}

    @Override
    public void a(com.a.a.a.f<ListView> refreshView) {
      orderFragment.loadOrders();
	}
  }
