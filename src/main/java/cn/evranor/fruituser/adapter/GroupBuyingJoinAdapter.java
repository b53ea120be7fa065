/*
 * List adapter for joinable groups. Each row is a GroupBuyingJoinHolder built with the Context of
 * the owning GroupJoinListHolder, and BaseListAdapter supplies the row data from the given list.
 */
package cn.evranor.fruituser.adapter;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingJoinBean;

import java.util.List;

class GroupBuyingJoinAdapter extends BaseListAdapter<GroupBuyingJoinBean> {
	/**
	 * Owning holder; its context is read each time a row holder is created.
	 */
	final GroupJoinListHolder holder;

	/**
	 * Description:构造函数
	 * 
	 * @param holder
	 * @param objects
	 */
	GroupBuyingJoinAdapter(GroupJoinListHolder holder, List<GroupBuyingJoinBean> objects) {
		super(objects);
		this.holder = holder;
	}

	@Override
	public BaseViewHolder<GroupBuyingJoinBean> createViewHolder(ViewGroup parent) {
		return new GroupBuyingJoinHolder(this, holder.context, parent);
	}
}
