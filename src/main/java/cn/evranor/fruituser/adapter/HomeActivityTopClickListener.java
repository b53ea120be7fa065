/*
 * Forwards clicks on the activity heading image to the owner's activityListener, which is read at
 * click time; nothing happens while it is null.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

class HomeActivityTopClickListener implements View.OnClickListener {

    final HomeActivityHolder owner;

    HomeActivityTopClickListener(HomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activityListener != null) {
            owner.activityListener.onAction();
        }
    }
}
