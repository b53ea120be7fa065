/*
 * Click handler for the join button of one open group. A user who is not logged in goes to the
 * login screen. Otherwise the group submit page opens in join mode with the row's product ID,
 * existing group order ID and unit price.
 */
package cn.evranor.fruituser.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.evranor.fruituser.bean.GroupBuyingJoinBean;
import cn.evranor.fruituser.fragment.GroupBuyingDetailFragment;
import cn.evranor.fruituser.fragment.GroupsSubmitFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class GroupBuyingJoinClickListener implements OnClickListener {
	private final GroupBuyingJoinBean bean;
	final GroupBuyingJoinHolder holder;

	/**
	 * Description:构造函数
	 */
	GroupBuyingJoinClickListener(GroupBuyingJoinHolder holder, GroupBuyingJoinBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// 未登录
		if (!PrefStore.getInstance().hasLogin()) {
			ActivityLauncher.startLogin(holder.context);
		}
		else {
			// 启动拼团提交Fragment
			Bundle args = new Bundle();
			// 活动ID
			args.putString(GroupBuyingDetailFragment.groupIdKey, bean.getProduct_id());
			// 参团
			args.putInt(GroupsSubmitFragment.KEY_JOIN_OR_START, GroupsSubmitFragment.TYPE_JOIN);
			// 参团需要原订单ID
			args.putString(GroupsSubmitFragment.KEY_JOIN_ORDER_ID, bean.getOrder_group_id());
			// 拼团价格
			args.putString(GroupsSubmitFragment.KEY_PRICE,  bean.getUnit_price());
			// This bundle carries TYPE_JOIN plus the original order ID. The start flow in
			// GroupStartClickListener sends TYPE_START and a member count instead.
			ActivityLauncher.startSingleBack(holder.context, PageRoute.GROUP_BUYING_SUBMIT, args);
		}
	}
}
