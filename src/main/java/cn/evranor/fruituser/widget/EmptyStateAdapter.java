/*
 * Feeds a fixed number of identical filler rows to a list; each row is built by
 * OrderStateView.getStateView.
 */
package cn.evranor.fruituser.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** count blank state rows that fill the list under the order states. */
class EmptyStateAdapter extends BaseAdapter {
	final OrderStateView stateView;
	private final int count;

	EmptyStateAdapter(OrderStateView stateView, int count) {
		this.stateView = stateView;
		// count is fixed at construction; 0 gives an empty list.
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The rows carry no data, so getItem returns null and the id is just the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All filler rows look the same, so a recycled row is shown as it is.
		return convertView != null ? convertView : stateView.getStateView();
	}
}
