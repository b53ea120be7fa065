/*
 * Click listener on HomeMenuFragment's page view that reruns initViews, which resets the page
 * state and repeats both load requests.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomeMenuFragment fragment;

    ReloadClickListener(HomeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initViews();
    }
}
