/*
 * Adapts LocationFragment's list of AddressBean items for the tip list view, making each row an
 * AddressHolder built with the fragment's context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.AddressHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.AddressBean;

import java.util.List;

class AddressAdapter extends BaseListAdapter<AddressBean> {

	/**
	 * Kept only so rows can be created with the fragment's context.
	 */
	final LocationFragment fragment;

	AddressAdapter(LocationFragment fragment, List<AddressBean> items) {
		super(items);
		this.fragment = fragment;
	}

	@Override
	public BaseViewHolder<AddressBean> createViewHolder(ViewGroup parent) {
		return new AddressHolder(fragment.context, parent);
	}
}
