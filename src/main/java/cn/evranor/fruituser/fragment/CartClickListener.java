/*
 * On click, calls the menu fragment's initViews() again so its views are rebuilt from current
 * data.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class CartClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  CartClickListener(HomeMenuFragment2 fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View view) {
    this.fragment.initViews();
  }
}
