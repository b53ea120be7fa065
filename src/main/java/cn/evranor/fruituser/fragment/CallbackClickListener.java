package cn.evranor.fruituser.fragment;

import android.view.View;

/**
 * Forwards a click to the fragment's callback; a click with no callback set does nothing.
 */
class CallbackClickListener implements View.OnClickListener {
    final BaseTitleFragment fragment;

    CallbackClickListener(BaseTitleFragment arg2) {
        super();
        this.fragment = arg2;
    }

    public void onClick(View arg1) {
        // The callback is read at click time, so one set after construction is still used.
        if(this.fragment.callback != null) {
            this.fragment.callback.onAction();
        }
    }
}
