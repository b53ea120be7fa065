/*
 * A click on OrderListFragment's page view reruns loadOrders, which resets the page state and
 * requests the list again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class OrderRetryListener implements OnClickListener {
	private OrderListFragment fragment;

	OrderRetryListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadOrders();
	}
}
