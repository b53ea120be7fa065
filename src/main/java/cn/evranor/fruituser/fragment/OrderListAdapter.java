/*
 * Supplies FightGroupsOrderBean rows to OrderListFragment's list: BaseListAdapter keeps the data,
 * and each row holder is a FightGroupsOrderHolder built with the fragment's context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.FightGroupsOrderBean;
import cn.evranor.fruituser.adapter.FightGroupsOrderHolder;

import java.util.List;

class OrderListAdapter extends BaseListAdapter<FightGroupsOrderBean> {
	/**
	 * Held only so createViewHolder can read the fragment's context each time a holder is created.
	 */
	private OrderListFragment fragment;

	OrderListAdapter(OrderListFragment fragment, List<FightGroupsOrderBean> data) {
		super(data);
		this.fragment = fragment;
	}

	@Override
	public BaseViewHolder<FightGroupsOrderBean> createViewHolder(ViewGroup parent) {
		return new FightGroupsOrderHolder(fragment.context, parent);
	}
}
