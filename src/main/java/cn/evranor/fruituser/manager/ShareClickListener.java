/*
 * Click handler that opens the share panel of the owner's social service for its activity, passing
 * false to openShare.
 */
package cn.evranor.fruituser.manager;

import android.app.Activity;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareHelper owner;
    private final Activity activity;

    ShareClickListener(ShareHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(View v) {
        owner.shareService.openShare(activity, false);
    }
}
