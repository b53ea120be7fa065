package cn.evranor.fruituser.fragment;

import android.view.View;

/**
 * Clicking runs the fragment's view setup again.
 */
class CartClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  CartClickListener(HomeMenuFragment2 paramHomeMenuFragment2) {
    fragment = paramHomeMenuFragment2;
  }
  
  public void onClick(View paramView) {
    this.fragment.initViews();
  }
}
