/*
 * Forwards each click to the fragment's callback.onAction(); while the callback is null, clicks
 * are silently ignored.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final BaseTitleFragment fragment;

    CallbackClickListener(BaseTitleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(this.fragment.callback != null) {
            this.fragment.callback.onAction();
        }
    }
}
