/*
 * Adapts a list to an AdapterView through view holders. A subclass supplies only createViewHolder;
 * getView reuses the holder of a recycled view and rebinds it to the item at the current position.
 */
package cn.evranor.fruituser.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 每一行由 createViewHolder 建的 holder 显示, holder 存在 item view 的 tag 里复用.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so later changes to it show up in getCount and
	 * getItem.
	 */
	private List<T> list;

	public BaseListAdapter(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is the position itself, so it does not stay with an item when the list is
		// reordered.
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder<T> holder;
		// BaseViewHolder tags its item view with itself, so a recycled view gives its holder back.
		if (convertView == null) {
			holder = createViewHolder(parent);
		} else {
			holder = (BaseViewHolder<T>) convertView.getTag();
		}
		// Data is bound on every call, including for recycled views, so a holder must fully
		// overwrite what it showed before.
		holder.setData(getItem(position));
		return holder.getItemView();
	}

	/**
	 * Called only when there is no view to recycle.
	 */
	public abstract BaseViewHolder<T> createViewHolder(ViewGroup parent);
}
