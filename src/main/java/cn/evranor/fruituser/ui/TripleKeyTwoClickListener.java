/*
 * Runs a shop search for the second of three saved keys, reading key2View in the same sequence as
 * the other key listeners.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.utils.DeviceUtils;

final class TripleKeyTwoClickListener implements View.OnClickListener{
    final SearchActivity activity;

    TripleKeyTwoClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pageView.setState(0);
        // Both the search text and the shop id are read at tap time, from key2View and from the
        // global bundle.
        ShopApi.searchResult(BaseApplication.getGlobalBundle().getString("shopidkey"),this.activity.key2View.getText().toString(),this.activity.new SearchResultCallback(this.activity.context));
        this.activity.recordLayout.setVisibility(View.GONE);
        this.activity.searchText.setText(this.activity.key2View.getText().toString());
        DeviceUtils.hideKeyboard(this.activity.context,this.activity.searchText);
    }
}
