/*
 * Opens a menu page chosen when the listener is built.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class LoadPageClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  private final String menuName;
  
  private final int menuIndex;
  
  LoadPageClickListener(HomeMenuFragment2 fragment, int menuIndex, String menuName) {
    this.fragment = fragment;
    this.menuIndex = menuIndex;
    this.menuName = menuName;
  }
  
  /**
   * Passes the stored index and name, so each menu item needs its own listener instance.
   */
  public void onClick(View view) {
    fragment.selectMenu(menuIndex, menuName);
  }
}
