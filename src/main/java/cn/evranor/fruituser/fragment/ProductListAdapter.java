/*
 * Binds the full product list of HomeMenuFragment2 into its all-products grid. It works like
 * ProductGridAdapter, except that each HomeProductHolder gets the fragment directly.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.HomeProductHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class ProductListAdapter extends BaseListAdapter<HomeProductBean> {
    final HomeMenuFragment2 fragment;

    ProductListAdapter(HomeMenuFragment2 fragment, List products) {
        super(products);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent) {
        return new HomeProductHolder(this.fragment.context, parent, this.fragment);
    }
}
