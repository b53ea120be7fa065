/*
 * Adapter for HomeMenuFragment's product list: BaseListAdapter keeps the HomeProductBean items,
 * and each row gets a ProductItemHolder built with the fragment's context, the shared cart from
 * ShopCartHolder and the fragment itself.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.adapter.ProductItemHolder;

import java.util.List;

class ProductAdapter extends BaseListAdapter<HomeProductBean> {
    final HomeMenuFragment owner;

    ProductAdapter(HomeMenuFragment owner, List<HomeProductBean> items) {
        super(items);
        this.owner = owner;
    }

    @Override
    public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent) {
        ProductItemHolder holder = new ProductItemHolder(this.owner.context, parent, ShopCartHolder.getCart(), this.owner);
        return holder;
    }
}
