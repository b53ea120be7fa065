/*
 * Handles clicks on the home screen market tile: each click passes the menu index 2 and a fixed
 * title to ActivityLauncher.startHomeMenu with the owner's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class MarketClickListener implements View.OnClickListener {

    final NewHomeActivityHolder owner;

    MarketClickListener(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeMenu(owner.context, 2, "超市");
    }
}
