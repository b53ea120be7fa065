package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.adapter.SimpleProductHolder;

import java.util.List;

/**
 * Adapter whose rows are product holders tied to the category fragment's home fragment.
 */
class CategoryProductsAdapter extends BaseListAdapter<HomeProductBean> {
    final HomeCategoryFragment fragment;

    CategoryProductsAdapter(HomeCategoryFragment arg1, List<HomeProductBean> arg2) {
        super(arg2);
        this.fragment = arg1;
    }

    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup arg4) {
        return new SimpleProductHolder(this.fragment.context, arg4, this.fragment.homeFragment);
    }
}
