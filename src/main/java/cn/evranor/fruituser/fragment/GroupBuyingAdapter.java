/*
 * List adapter over GroupBuyingBean items: the item list goes to BaseListAdapter, and each row
 * holder is a GroupBuyingHolder built from the owning GroupBuyingListFragment's context and the
 * parent view group.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.GroupBuyingHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingBean;

import java.util.List;

class GroupBuyingAdapter extends BaseListAdapter<GroupBuyingBean> {
	final GroupBuyingListFragment owner;
	GroupBuyingAdapter(GroupBuyingListFragment owner, List<GroupBuyingBean> items) {
		super(items);
		this.owner = owner;
	}
	@Override
	public BaseViewHolder<GroupBuyingBean> createViewHolder(ViewGroup parent) {
		return new GroupBuyingHolder(owner.context, parent);
	}
}
