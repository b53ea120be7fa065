/*
 * Forwards clicks to the owning CarCountHolder's clickCallback, and does nothing while that
 * callback is null.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

class CarClickListener implements View.OnClickListener {

    final CarCountHolder holder;

    CarClickListener(CarCountHolder carCountHolder) {
        holder = carCountHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.clickCallback != null) {
            holder.clickCallback.onAction();
        }
    }
}
