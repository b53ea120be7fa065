/*
 * Row adapter for the category product grid. Each holder it creates is a SimpleProductHolder built
 * with the fragment's context and its homeFragment, so every row can reach the home screen.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.adapter.SimpleProductHolder;

import java.util.List;

class CategoryProductsAdapter extends BaseListAdapter<HomeProductBean> {
    final HomeCategoryFragment fragment;

    CategoryProductsAdapter(HomeCategoryFragment fragment, List<HomeProductBean> products) {
        super(products);
        this.fragment = fragment;
    }

    /**
     * Reads the fragment's fields when each holder is built, not when the adapter is constructed.
     */
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent) {
        return new SimpleProductHolder(this.fragment.context, parent, this.fragment.homeFragment);
    }
}
