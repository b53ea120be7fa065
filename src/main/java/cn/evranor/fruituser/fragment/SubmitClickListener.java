/*
 * Submit-button handler for the cart page. It ignores a missing or empty cart and sends logged-out
 * users to login. It then checks the total against the shop start price. Otherwise it opens the
 * order-submit page with the shop id, online-pay flag and source type.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.View;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.ToastUtils;

class SubmitClickListener implements View.OnClickListener {
	final CartSubmitFragment fragment;

	SubmitClickListener(CartSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.cart == null || fragment.cart.getProducts().size() <= 0) {
			return;
		}
		if (!PrefStore.getInstance().hasLogin()) {
			ActivityLauncher.startLogin(fragment.context);
		} else {
			// 最少起送订单
			if ((int) MathUtils.multiplyStrings(
					BaseApplication.getGlobalBundle().getString(
							"shopstartprice"), "1000") > (int) MathUtils
					.multiply2(fragment.total, 1000.0)) {
				ToastUtils.showShortToast("起送价格为 "
						+ BaseApplication.getGlobalBundle().getString(
								"shopstartprice") + " 元");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(
						"shopidkey",
						BaseApplication.getGlobalBundle().getString(
								"shopidkey"));
				bundle.putString(
						"shipisonlinepay",
						BaseApplication.getGlobalBundle().getString(
								"shipisonlinepay"));
				// Forwards the cart page's source type so the next page sees the same value.
				bundle.putInt(ProductDetailFragment.CATEGORY_KEY,
						fragment.submitType);
				ActivityLauncher.startSingleBack(fragment.context,
						PageRoute.SHOP_CAR_SUBMIT, bundle);
			}
		}
	}
}
