/*
 * Opens product detail for the bean captured when a ProductItemHolder row was bound, passing 2 as
 * the last argument.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class CachedProductClickListener implements View.OnClickListener {
    final ProductItemHolder owner;
    private final HomeProductBean bean;

    CachedProductClickListener(ProductItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Any PRODUCT_KEY entry in the application-wide bundle is removed first, so that key holds
        // nothing from an earlier launch when startProductDetail runs.
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        ActivityLauncher.startProductDetail(owner.context, bean, 2);
    }
}
