/*
 * Mirrors web page title and load progress on the single web screen; the title is shown only when
 * showTitle is set.
 */
package cn.evranor.fruituser.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SingleWebChromeClient extends WebChromeClient {
    SingleWebChromeClient( SingleWebActivity activity ){ this.activity = activity; }
    final SingleWebActivity activity;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(activity.showTitle) {
            activity.titleText.setText(title);
        }
    }

    // 页面加载进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides, and the page view switches to content only while it is visible and
        // pageLoaded is set, as SingleWebRetryListener does before a reload.
        if(newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            if(activity.pageView.getVisibility() == View.VISIBLE && activity.pageLoaded) {
                activity.pageView.showContent();
            }
        } else {
            // Below 100 the bar is made visible again, so a new load after a finished one shows
            // its progress.
            if(activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
