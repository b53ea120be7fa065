/*
 * Leaves the order detail screen through the activity's exitPage when the attached view is
 * clicked.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    OrderDetailClickListener( OrderDetailActivity activity ) { this.activity = activity; }
    final OrderDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
