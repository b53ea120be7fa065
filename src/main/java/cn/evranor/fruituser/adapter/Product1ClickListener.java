/*
 * Opens product detail for the first card's bean with 1 as the last argument, leaving the global
 * bundle untouched, unlike Product2CachedClickListener.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ActivityLauncher;

class Product1ClickListener implements View.OnClickListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean1;

    Product1ClickListener(HomeMenuItemHolder owner, HomeProductBean bean1) {
        this.owner = owner;
        this.bean1 = bean1;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startProductDetail(owner.context, bean1, 1);
    }
}
