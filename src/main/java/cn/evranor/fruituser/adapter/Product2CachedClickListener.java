/*
 * Opens product detail for the second card's bean, passing 1 as the last argument, as
 * Product1ClickListener does.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class Product2CachedClickListener implements View.OnClickListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean;

    Product2CachedClickListener(HomeMenuItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Removes any PRODUCT_KEY entry from the application-wide bundle before launching. The
        // containsKey check only skips the remove when the key is absent.
        if (BaseApplication.getGlobalBundle().containsKey(ProductDetailFragment.PRODUCT_KEY)) {
            BaseApplication.getGlobalBundle().remove(ProductDetailFragment.PRODUCT_KEY);
        }
        ActivityLauncher.startProductDetail(owner.context, bean, 1);
    }
}
