/*
 * Reloads the screen's URL when the page view is clicked. pageLoaded is set first, so the chrome
 * client shows the content once loading reaches 100.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

class SingleWebRetryListener implements View.OnClickListener {
    SingleWebRetryListener( SingleWebActivity activity ){  this.activity = activity; }
    final SingleWebActivity activity;

    @Override
    public void onClick(View v) {
        activity.pageLoaded = true;
        activity.pageView.setState(0);
        activity.webView.loadUrl(activity.url);
    }
}
