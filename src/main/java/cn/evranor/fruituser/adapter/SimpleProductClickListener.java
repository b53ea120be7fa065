/*
 * Opens the product detail screen when a SimpleProductHolder row's image is tapped, passing 1 as
 * the last launch argument where ProductDetailClickListener passes 2.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class SimpleProductClickListener implements View.OnClickListener {

    final SimpleProductHolder holder;
    private final HomeProductBean product;

    SimpleProductClickListener(SimpleProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Clears any stored PRODUCT_KEY entry from the application-wide bundle first, so no
        // leftover value sits there when this product is launched.
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        // The holder supplies the context, and the product is the one bound when this listener was
        // created.
        ActivityLauncher.startProductDetail(holder.context, product, 1);
    }
}
