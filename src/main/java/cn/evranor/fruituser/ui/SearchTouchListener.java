/*
 * On every touch of its view, reloads the search history and hides shopcarLayout; returning false
 * leaves the event to the view's own handling.
 */
package cn.evranor.fruituser.ui;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    SearchTouchListener(SearchActivity activity) {this.activity = activity;}
    final SearchActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.loadSearchRecords();
        activity.shopcarLayout.setVisibility(View.GONE);
        return false;
    }
}
