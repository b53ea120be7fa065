/*
 * Binds one category's products into a grid page. Each row is a HomeProductHolder that receives
 * the fragment and context, both reached through the owning pager adapter.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.HomeProductHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class ProductGridAdapter extends BaseListAdapter<HomeProductBean> {
    final CategoryPagerAdapter pagerAdapter;

    ProductGridAdapter(CategoryPagerAdapter pagerAdapter, List products) {
        super(products);
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent) {
        return new HomeProductHolder(this.pagerAdapter.fragment.context, parent, this.pagerAdapter.fragment);
    }
}
