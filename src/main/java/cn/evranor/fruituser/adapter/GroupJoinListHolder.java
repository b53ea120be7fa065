/*
 * Holds a list of GroupBuyingJoinBean. It builds a GroupJoinListView in code instead of inflating
 * a layout, and gives that view a new GroupBuyingJoinAdapter on each bind.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingJoinBean;
import cn.evranor.fruituser.widget.GroupJoinListView;

import java.util.List;

public class GroupJoinListHolder extends BaseViewHolder<List<GroupBuyingJoinBean>> {

    private GroupJoinListView listView;

    public GroupJoinListHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        listView = new GroupJoinListView(context);
        return listView;
    }

    @Override
    public void bindData() {
        List<GroupBuyingJoinBean> data = (List<GroupBuyingJoinBean>) getData();

        // A null list leaves the view's current adapter in place, so any earlier rows stay shown.
        if (data != null) {
            listView.setAdapter(new GroupBuyingJoinAdapter(this, data));
        }
    }

}
