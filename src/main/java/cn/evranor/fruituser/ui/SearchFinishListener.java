/*
 * Action callback that opens the shopping cart screen with argument 3 and closes the search screen
 * when the cart's count is above zero; otherwise it does nothing.
 */
package cn.evranor.fruituser.ui;

import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ActivityLauncher;

class SearchFinishListener implements ActionCallback {

    SearchFinishListener(SearchActivity activity) {this.activity = activity;}
    final SearchActivity activity;

    @Override
    public void onAction() {
        if (ShopCartHolder.getCart().count > 0) {
            ActivityLauncher.startShopCar(activity.context, 3);
            activity.finish();
        }
    }
}
