/*
 * Runs a product search when the keyboard submits the search box. It rejects an empty keyword,
 * hides the keyboard and the history, sets the page view to state 0, requests results for the
 * current shop, and records the keyword.
 */
package cn.evranor.fruituser.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    SearchEditorActionListener(SearchActivity activity) {this.activity = activity;}
    final SearchActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so a search or enter key event triggers the search, and
        // IME_ACTION_SEND triggers it even when event is null.
        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_SEND) {
            // Empty text is consumed with a toast; whitespace-only text is not empty and goes
            // through.
            if (TextUtils.isEmpty(activity.searchText.getText().toString())) {
                ToastUtils.showShortToast("关键字不能为空");
                return true;
            }

            // 隐藏键盘
            DeviceUtils.hideKeyboard(activity.context, activity.searchText);
            // 隐藏历史记录
            activity.recordLayout.setVisibility(View.GONE);
            // 搜索
            activity.pageView.setState(0);
            // Installed before the request, so clicking the page view later repeats this search.
            activity.pageView.setOnClickListener(new SearchRetryClickListener(this));
            ShopApi.searchResult(BaseApplication.getGlobalBundle().getString("shopidkey"),
                    activity.searchText.getText().toString(),
                    activity.new SearchResultCallback(activity.context));
            PrefStore.getInstance().addSearchKeyword(
                    activity.searchText.getText().toString());
            return true;
        }

        // Other actions return false, so the editor keeps its default handling.
        return false;
    }
}
