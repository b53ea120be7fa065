package cn.evranor.fruituser.fragment;

import android.view.View;

/**
 * Clicking collapses or expands the menu through the fragment toggle.
 */
class DismissClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  DismissClickListener(HomeMenuFragment2 paramHomeMenuFragment2) {
    fragment = paramHomeMenuFragment2;
  }
  
  public void onClick(View paramView) {
    this.fragment.toggleMenuExpanded();
  }
}
