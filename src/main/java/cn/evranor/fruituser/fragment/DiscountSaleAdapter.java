/*
 * List adapter for CartTotalCallback's discount list: BaseListAdapter holds the product list and
 * calls createViewHolder for rows, and each ProductSearchHolder is given the owning fragment as
 * well as its context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.ProductSearchHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class DiscountSaleAdapter extends BaseListAdapter<HomeProductBean>
{
    final CartTotalCallback fragment;

    @Override
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent)
    {
        return new ProductSearchHolder(fragment.context, parent, fragment);
    }

    DiscountSaleAdapter(CartTotalCallback fragment, List<HomeProductBean> data)
    {
        super(data);
        this.fragment = fragment;
    }

}
