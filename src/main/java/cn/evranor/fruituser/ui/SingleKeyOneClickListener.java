/*
 * Runs a shop search for the only saved key. It resets pageView, sends the search, hides the
 * history panel, fills the search box and closes the keyboard.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.utils.DeviceUtils;

final class SingleKeyOneClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SingleKeyOneClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pageView.setState(0);
        // Searches whatever key1View shows at tap time, using the shop id stored in the global
        // bundle.
        ShopApi.searchResult(BaseApplication.getGlobalBundle().getString("shopidkey"),this.activity.key1View.getText().toString(),this.activity.new SearchResultCallback(this.activity.context));
        this.activity.recordLayout.setVisibility(View.GONE);
        this.activity.searchText.setText(this.activity.key1View.getText().toString());
        DeviceUtils.hideKeyboard(this.activity.context,this.activity.searchText);
    }
}
