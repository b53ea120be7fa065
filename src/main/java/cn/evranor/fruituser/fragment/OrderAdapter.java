/*
 * Adapts the fragment's order list for display. The list goes to the BaseListAdapter constructor,
 * and each view holder is a new OrderHolder built with the owning fragment's context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.OrderHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.OrderBean;

import java.util.List;

class OrderAdapter extends BaseListAdapter<OrderBean> {
		final MyOrderContentFragment fragment;

    OrderAdapter(MyOrderContentFragment fragment, List list) {
    	super(list);
        this.fragment = fragment;
    	}

	  @Override
	  public BaseViewHolder<OrderBean> createViewHolder(ViewGroup parent) {
	    return new OrderHolder(fragment.context, parent);
	  }

}
