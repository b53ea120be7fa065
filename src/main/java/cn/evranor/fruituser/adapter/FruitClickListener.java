/*
 * Handles clicks on the home screen fruit tile: each click passes the menu index 1 and a fixed
 * title to ActivityLauncher.startHomeMenu with the owner's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class FruitClickListener implements View.OnClickListener {

    final NewHomeActivityHolder owner;

    FruitClickListener(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeMenu(owner.context, 1, "鲜果");
    }
}
