/*
 * Handles clicks on the home menu entry at position 1 by opening the home menu screen with id 2
 * and that entry's label, using the holder's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class SupermarketClickListener implements View.OnClickListener {
    final HomeMenuItemHolder owner;

    SupermarketClickListener(HomeMenuItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeMenu(owner.context, 2, "超市");
    }
}
