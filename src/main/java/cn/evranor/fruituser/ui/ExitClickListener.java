/*
 * Sends taps on the search screen's back button to exitSearch, the same path the hardware back key
 * takes.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener{
    final SearchActivity activity;

    ExitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitSearch();
    }
}
