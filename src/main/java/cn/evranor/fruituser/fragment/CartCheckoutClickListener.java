/*
 * Handles a tap on the cart bar. It opens the shopping cart screen when the running total is above
 * zero and otherwise shows a toast saying nothing has been chosen yet.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.ToastUtils;

class CartCheckoutClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CartCheckoutClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (fragment.totalPrice * 100 > 0.0) {
			ActivityLauncher.startShopCar(fragment.context, 1);
		} else {
			ToastUtils.showShortToast("还没有选择商品哦");
		}
	}
}
