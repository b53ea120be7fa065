/*
 * Adapter for ShopCommentFragment's comment list: BaseListAdapter keeps the HomeCommentBean items,
 * and each row gets a HomeCommentHolder built from the owning fragment's context and the parent
 * view.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeCommentBean;
import cn.evranor.fruituser.adapter.HomeCommentHolder;

import java.util.List;

class CommentAdapter extends BaseListAdapter<HomeCommentBean> {
	final ShopCommentFragment owner;

	CommentAdapter(ShopCommentFragment owner,
			List<HomeCommentBean> items) {
		super(items);
		this.owner = owner;
	}

	@Override
	public BaseViewHolder<HomeCommentBean> createViewHolder(
			ViewGroup parent) {
		HomeCommentHolder holder = new HomeCommentHolder(
				this.owner.context, parent);
		return holder;
	}
}
