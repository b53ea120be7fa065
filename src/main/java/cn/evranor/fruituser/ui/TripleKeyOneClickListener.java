/*
 * Runs a shop search for the first of three saved keys, reading key1View, in the same steps as the
 * other key listeners.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.utils.DeviceUtils;

final class TripleKeyOneClickListener implements View.OnClickListener{
    final SearchActivity activity;

    TripleKeyOneClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pageView.setState(0);
        // pageView is reset before the request is sent, and the history panel is hidden only
        // afterwards. The callback reports back through showResults and onFinish.
        ShopApi.searchResult(BaseApplication.getGlobalBundle().getString("shopidkey"),this.activity.key1View.getText().toString(),this.activity.new SearchResultCallback(this.activity.context));
        this.activity.recordLayout.setVisibility(View.GONE);
        this.activity.searchText.setText(this.activity.key1View.getText().toString());
        DeviceUtils.hideKeyboard(this.activity.context,this.activity.searchText);
    }
}
