/*
 * Opens the group-order detail page for a tapped row of OrderListFragment's list. Before that, it
 * saves the list's first visible position into the fragment's scrollPosition so that a later
 * refresh can scroll back there.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.evranor.fruituser.bean.FightGroupsOrderBean;
import cn.evranor.fruituser.utils.ActivityLauncher;

class OrderItemClickListener implements OnItemClickListener {
	private OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Saved before leaving the screen; OrderListFragment applies it only on the next load
		// triggered by its refresh broadcast.
		fragment.scrollPosition = fragment.listView.getFirstVisiblePosition();
		// The cast holds because the list's adapter is always an OrderListAdapter of
		// FightGroupsOrderBean.
		FightGroupsOrderBean item = (FightGroupsOrderBean) parent.getItemAtPosition(position);
		ActivityLauncher.startGroupOrderDetail(fragment.context, item.getOrder_shipping_id(), false);
	}
}
