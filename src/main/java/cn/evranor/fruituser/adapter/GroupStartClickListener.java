/*
 * Click handler for one start-group price tier. A user who is not logged in goes to the login
 * screen. Otherwise the group submit page opens in start mode with the tier's product ID, unit
 * price and required member count.
 */
package cn.evranor.fruituser.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.evranor.fruituser.bean.GroupBuyingStartBean;
import cn.evranor.fruituser.fragment.GroupBuyingDetailFragment;
import cn.evranor.fruituser.fragment.GroupsSubmitFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class GroupStartClickListener implements OnClickListener {
	private final GroupBuyingStartBean bean;
	final GroupStartListHolder holder;

	/**
	 * Description:构造函数
	 */
	GroupStartClickListener(GroupStartListHolder holder, GroupBuyingStartBean bean) {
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
			// 活动Id
			args.putString(GroupBuyingDetailFragment.groupIdKey, bean.getProduct_id());
			// 开团
			args.putInt(GroupsSubmitFragment.KEY_JOIN_OR_START, GroupsSubmitFragment.TYPE_START);
			// 成团需要人数
			args.putInt(GroupsSubmitFragment.KEY_MEMBER_NUMBER, Integer.valueOf(bean.getGroup_limit()));
			// 价格
			args.putString(GroupsSubmitFragment.KEY_PRICE, bean.getUnit_price());
			ActivityLauncher.startSingleBack(holder.context, PageRoute.GROUP_BUYING_SUBMIT, args);
		}
	}
}
