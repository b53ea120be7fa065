/*
 * Click listener on HomeMenuFragment's category layout; each tap flips that layout's visibility
 * through toggleCategoryMenu.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class MenuLayoutClickListener implements View.OnClickListener {
    final HomeMenuFragment fragment;

    MenuLayoutClickListener(HomeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleCategoryMenu();
    }
}
