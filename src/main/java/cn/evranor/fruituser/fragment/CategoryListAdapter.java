/*
 * Supplies CatagoryBean rows to a list: BaseListAdapter keeps the data list, and each row holder
 * is a CategoryMenuHolder built with the owning CategoryFragment's context.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.CatagoryBean;
import cn.evranor.fruituser.adapter.CategoryMenuHolder;

import java.util.List;

class CategoryListAdapter extends BaseListAdapter<CatagoryBean> {
    /**
     * Held only so createViewHolder can read the fragment's context field when each holder is
     * created.
     */
    private CategoryFragment fragment;

    CategoryListAdapter(CategoryFragment fragment, List<CatagoryBean> data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<CatagoryBean> createViewHolder(ViewGroup parent) {
        return new CategoryMenuHolder(fragment.context, parent);
    }
}
