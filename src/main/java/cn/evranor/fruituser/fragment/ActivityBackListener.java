/*
 * Back listener that HomeMenuFragment hands to its SingleBackActivity's setupActionBar, keeping a
 * reference to that fragment.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.ui.SingleBackActivity;

class ActivityBackListener implements SingleBackActivity.BackListener {
    final HomeMenuFragment fragment;

    ActivityBackListener(HomeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
    }
}
