/*
 * Handles clicks on the home screen discount tile: each click opens the PageRoute.DISCOUNT_SALE
 * page with no arguments, using the owning NewHomeActivityHolder's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class DiscountClickListener implements View.OnClickListener {

    final NewHomeActivityHolder owner;

    DiscountClickListener(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startSingleBack(owner.context, PageRoute.DISCOUNT_SALE, null);
    }
}
