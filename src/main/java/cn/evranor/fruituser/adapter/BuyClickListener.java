/*
 * Handles clicks on the home menu entry at position 2 by opening the home menu screen with id 3
 * and that entry's label, using the owning holder's context.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class BuyClickListener implements View.OnClickListener {
    final HomeMenuItemHolder owner;

    BuyClickListener(HomeMenuItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeMenu(owner.context, 3, "代购");
    }
}
