package cn.evranor.fruituser.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback that pairs the load-finished messages.
 */
class MessageCallback implements Handler.Callback {
    final HomeMenuFragment2 fragment;

    MessageCallback(HomeMenuFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Menu and product requests each post a message; products are shown once both have arrived.
        if (!HomeMenuFragment2.skipFirstMessage) {
            HomeMenuFragment2.skipFirstMessage = true;
        } else {
            HomeMenuFragment2.skipFirstMessage = false;
            this.fragment.pageView.showContent();
            this.fragment.showProducts();
        }

        // Returning false still lets the Handler's own handleMessage run.
        return false;
    }
}
