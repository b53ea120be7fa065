package cn.evranor.fruituser.fragment;

import android.view.View;

/**
 * Flips the menu's expanded state, same as the dismiss and retry listeners.
 */
class CloseClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  CloseClickListener(HomeMenuFragment2 paramHomeMenuFragment2) {
    fragment = paramHomeMenuFragment2;
  }
  
  public void onClick(View paramView) {
    this.fragment.toggleMenuExpanded();
  }
}
