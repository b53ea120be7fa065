/*
 * Starts the order payment by calling requestPayOrder with false when the attached view is
 * clicked.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {
    OrderPayClickListener(OrderPayActivity activity) { this.activity = activity; }
    final OrderPayActivity activity;

    @Override
    public void onClick(View v) {
        activity.requestPayOrder( false );
    }
}
