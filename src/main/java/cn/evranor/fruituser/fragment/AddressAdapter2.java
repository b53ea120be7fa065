/*
 * Builds the rows of the saved-address list in MyAddressFragment, with one AddressItemHolder per
 * AddressBean created from the owning fragment's context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.AddressItemHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.AddressBean;

import java.util.List;

class AddressAdapter2 extends BaseListAdapter<AddressBean> {
    final MyAddressFragment fragment;

    AddressAdapter2(MyAddressFragment myaddressfragment, List list) {
        super(list);
      fragment = myaddressfragment;
    }

    @Override
    public BaseViewHolder<AddressBean> createViewHolder(ViewGroup viewgroup)
    {
        // The holder uses the fragment's context, so the fragment must be attached before the list
        // asks for rows.
        return new AddressItemHolder(fragment.context, viewgroup);
    }
}
