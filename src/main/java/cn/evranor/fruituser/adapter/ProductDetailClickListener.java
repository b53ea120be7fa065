/*
 * Opens the product detail screen when the product image in a HomeProductHolder row is tapped.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ProductDetailClickListener implements View.OnClickListener {

    final HomeProductHolder holder;
    private final HomeProductBean product;

    ProductDetailClickListener(HomeProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Any value left under PRODUCT_KEY in the application-wide bundle is removed before the
        // launch, so no earlier entry remains there alongside the product passed below.
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        // Uses the holder's context; the last argument is 2 here and 1 in
        // SimpleProductClickListener.
        ActivityLauncher.startProductDetail(holder.context, product, 2);
    }
}
