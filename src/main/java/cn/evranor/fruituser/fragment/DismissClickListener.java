/*
 * On click, toggles the menu fragment's expanded state through toggleMenuExpanded().
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  DismissClickListener(HomeMenuFragment2 fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View view) {
    this.fragment.toggleMenuExpanded();
  }
}
