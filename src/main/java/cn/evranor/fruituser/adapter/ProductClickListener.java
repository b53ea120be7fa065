/*
 * Tap handler for a home product image. It stores the product in the app-wide global bundle under
 * ProductDetailFragment.PRODUCT_KEY, then opens the PRODUCT_DETAIL route with null as the last
 * argument, so the product travels through the bundle rather than through that call.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ProductClickListener implements View.OnClickListener {
    final ProductHolder holder;
    private final HomeProductBean product;

    ProductClickListener(ProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Any earlier entry under the key is removed first, and the put below then stores this
        // row's product.
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        BaseApplication.getGlobalBundle().putParcelable(ProductDetailFragment.PRODUCT_KEY, product);
        ActivityLauncher.startSingleBack(holder.context, PageRoute.PRODUCT_DETAIL, null);
    }
}
