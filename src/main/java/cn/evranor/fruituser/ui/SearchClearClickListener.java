/*
 * Empties the stored search history, then reloads the record list so the screen shows the emptied
 * history at once.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.manager.PrefStore;

class SearchClearClickListener implements View.OnClickListener {
    SearchClearClickListener( SearchActivity activity ){ this.activity = activity; }
    final SearchActivity activity;

    @Override
    public void onClick(View v) {
        PrefStore.getInstance().clearSearchHistory();
        activity.loadSearchRecords();
    }
}
