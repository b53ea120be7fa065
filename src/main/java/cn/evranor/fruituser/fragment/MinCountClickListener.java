/*
 * On click, opens the cart screen with argument 2, but only when the menu fragment's cart exists
 * and holds at least one item.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class MinCountClickListener implements View.OnClickListener {
  final HomeMenuFragment2 fragment;
  
  MinCountClickListener(HomeMenuFragment2 fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View view) {
    if (this.fragment.shopingCar != null && this.fragment.shopingCar.count > 0)
      ActivityLauncher.startShopCar(this.fragment.context, 2);
  }
}
