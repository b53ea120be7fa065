/*
 * Click handler for HomeMenuFragment that opens the shopping cart screen through ActivityLauncher
 * with the value 2.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ActivityLauncher;

class LoginCheckClickListener implements View.OnClickListener {
    final HomeMenuFragment owner;

    LoginCheckClickListener(HomeMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The check reads the shared cart, so a click with an empty cart does nothing.
        if (!ShopCartHolder.isCartEmpty())
            ActivityLauncher.startShopCar(this.owner.context, 2);
    }
}
