/*
 * Handles clicks on the home menu entry at position 3 by opening the home menu screen with id 4
 * and that entry's label.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class FoodClickListener implements View.OnClickListener {
    final HomeMenuItemHolder owner;

    FoodClickListener(HomeMenuItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startHomeMenu(owner.context, 4, "饮品");
    }
}
