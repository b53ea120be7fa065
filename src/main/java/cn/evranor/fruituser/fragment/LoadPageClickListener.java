package cn.evranor.fruituser.fragment;

import android.view.View;

/**
 * Holds the index and name of one menu entry, fixed at construction.
 */
class LoadPageClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  private final String menuName;
  
  private final int menuIndex;
  
  LoadPageClickListener(HomeMenuFragment2 paramHomeMenuFragment2, int paramInt, String paramString) {
    fragment = paramHomeMenuFragment2;
    menuIndex = paramInt;
    menuName = paramString;
  }
  
  public void onClick(View paramView) {
    // The stored index and name go to the fragment together, so they must describe the same entry.
    fragment.selectMenu(menuIndex, menuName);
  }
}
