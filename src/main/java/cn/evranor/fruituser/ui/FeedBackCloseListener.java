/*
 * Closes the feedback screen by finishing its activity when the attached view is clicked.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    FeedBackCloseListener( FeedBackActivity activity ) { this.activity = activity; }
    final FeedBackActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
