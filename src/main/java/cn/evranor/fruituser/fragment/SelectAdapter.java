/*
 * Adapter for the search results in AddressSelectFragment, drawing each AddressBean with an
 * AddressHolder; initAdapter builds it once over the fragment's tips list.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.AddressHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.AddressBean;

import java.util.List;

class SelectAdapter extends BaseListAdapter<AddressBean> {
    final AddressSelectFragment fragment;

    SelectAdapter(AddressSelectFragment addressselectfragment,List list) {
         super(list);
      this.fragment = addressselectfragment;
    }

    @Override
    public BaseViewHolder<AddressBean> createViewHolder(ViewGroup viewgroup)
    {
        // Row holders use the fragment's context.
        return new AddressHolder(fragment.context, viewgroup);
    }
}
