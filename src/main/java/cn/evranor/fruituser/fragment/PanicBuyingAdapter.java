/*
 * Adapter for the flash-sale list. Each row gets a PanicBuyHolder built with the fragment's
 * context, the fragment itself and the slotIndex the list was created for, which showProducts sets
 * to 0 for the am list and 1 for the pm list.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.PanicBuyHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class PanicBuyingAdapter extends BaseListAdapter<HomeProductBean>
{
    final PanicBuyingFragment fragment;
    private final int slotIndex;

    @Override
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent)
    {
        return new PanicBuyHolder(fragment.context, parent, fragment, slotIndex);
    }

    PanicBuyingAdapter(PanicBuyingFragment fragment, List<HomeProductBean> data, int slotIndex)
    {
        super(data);
        this.fragment = fragment;
        this.slotIndex = slotIndex;
    }
}
