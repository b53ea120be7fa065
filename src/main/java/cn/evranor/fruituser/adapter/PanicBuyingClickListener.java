/*
 * Handles clicks on the home screen panic-buying tile: each click opens the PageRoute.PANIC_BUYING
 * page with no arguments, using the owning NewHomeActivityHolder's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class PanicBuyingClickListener implements View.OnClickListener {

    final NewHomeActivityHolder owner;

    PanicBuyingClickListener(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startSingleBack(owner.context, PageRoute.PANIC_BUYING, null);
    }
}
