/*
 * Handler callback that waits for both HomeMenuFragment load messages: the first only sets the
 * static hasLoadedOnce flag, and the second clears it, shows the page content and builds the menu.
 */
package cn.evranor.fruituser.fragment;

import android.os.Handler;
import android.os.Message;

class MenuMessageCallback implements Handler.Callback {
    final HomeMenuFragment fragment;

    MenuMessageCallback(HomeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!HomeMenuFragment.hasLoadedOnce) {
            HomeMenuFragment.hasLoadedOnce = true;
        } else {
            HomeMenuFragment.hasLoadedOnce = false;
            fragment.pageView.showContent();
            // 建立MENU
            fragment.buildMenu();
        }
        return false;
    }
}
