/*
 * Reacts to page load errors in SingleWebActivity by clearing its loaded flag and setting its page
 * view state according to whether a network is available.
 */
package cn.evranor.fruituser.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evranor.fruituser.utils.NetworkUtils;

class SingleWebViewClient extends WebViewClient {
    /**
     * Holds the activity so it can reach its pageLoaded, pageView and context fields directly.
     */
    SingleWebViewClient( SingleWebActivity activity ){ this.activity = activity; }
    final SingleWebActivity activity;

    // 页面加载失败: 显示加载失败或没有网络, 点击重试 (SingleWebRetryListener)
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Cleared so the chrome client's progress 100 keeps the error state visible.
        activity.pageLoaded = false;
        // State 2 is used when a network is available and 3 when it is not, matching the two cases
        // in the comment above.
        activity.pageView.setState(NetworkUtils.isNetworkAvailable(activity.context) ? 2 : 3);
    }
}
