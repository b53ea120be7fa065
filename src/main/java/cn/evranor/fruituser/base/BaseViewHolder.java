/*
 * Generic list-row holder: the constructor builds the row view through createItemView and tags
 * that view with this holder, and each setData call stores the item and then calls bindData to
 * redraw the row.
 */
package cn.evranor.fruituser.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T> {

	private View itemView;

	private T data;

	public Context context;
	
	
	public BaseViewHolder(Context context, ViewGroup parent) {
		this.context = context;
		itemView = createItemView(parent);
		itemView.setTag(this);
	}

	public abstract View createItemView(ViewGroup parent);

	public abstract void bindData();

	public void setData(T data) {
		this.data = data;
		bindData();
	}
	public T getData() {
		return data;
	}

	public View getItemView() {
		return itemView;
	}

}
