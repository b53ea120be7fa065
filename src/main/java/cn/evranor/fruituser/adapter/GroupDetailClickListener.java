/*
 * Opens the group-buying detail page for the product captured at bind time. It passes the product
 * id in a Bundle under GroupBuyingDetailFragment.groupIdKey through
 * ActivityLauncher.startSingleBack.
 */
package cn.evranor.fruituser.adapter;

import android.os.Bundle;
import android.view.View;

import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.fragment.GroupBuyingDetailFragment;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class GroupDetailClickListener implements View.OnClickListener {

    private final GroupBuyingBean bean;
    final GroupBuyingHolder holder;

    GroupDetailClickListener(GroupBuyingHolder groupBuyingHolder, GroupBuyingBean bean) {
        holder = groupBuyingHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {

        Bundle bundle2 = new Bundle();
        // GroupJoinClickListener builds the same bundle and differs only in the route it opens.
        bundle2.putString(GroupBuyingDetailFragment.groupIdKey, bean.getProduct_id());
        ActivityLauncher.startSingleBack(holder.context, PageRoute.GROUP_BUYING_DETAIL, bundle2);
    }
}
