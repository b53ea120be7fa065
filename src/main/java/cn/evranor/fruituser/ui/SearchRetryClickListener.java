/*
 * Repeats the search when the page view is clicked, resetting the view to state 0 first.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;

class SearchRetryClickListener implements View.OnClickListener {
    SearchRetryClickListener(SearchEditorActionListener outer) { this.outer = outer; }
    final SearchEditorActionListener outer;

    @Override
    public void onClick(View v) {
        outer.activity.pageView.setState(0);
        // The keyword is read from the search box at click time, so any edit since the first
        // search changes what is retried.
        ShopApi.searchResult(BaseApplication.getGlobalBundle().getString("shopidkey"),
                outer.activity.searchText.getText().toString(),
                outer.activity.new SearchResultCallback(outer.activity.context));
    }
}
