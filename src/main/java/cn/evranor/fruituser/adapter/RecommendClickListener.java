/*
 * Tap handler for a recommended product image. It clears any product stored under
 * ProductDetailFragment.PRODUCT_KEY in the global bundle, then passes this product directly to
 * ActivityLauncher.startProductDetail with the value 1, unlike ProductClickListener, which puts it
 * in the bundle.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class RecommendClickListener implements View.OnClickListener {
    final RecommendHolder holder;
    private final HomeProductBean product;

    RecommendClickListener(RecommendHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        ActivityLauncher.startProductDetail(holder.context, product, 1);
    }
}
