/*
 * Opens the cart screen with the fragment's sourceType when the cart holds items. It then closes
 * the detail activity and sends saveOnBack's broadcast.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class PlaceOrderClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	PlaceOrderClickListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (this.fragment.shopingCar != null && this.fragment.shopingCar.count > 0) {
			ActivityLauncher.startShopCar(fragment.context, this.fragment.sourceType);
			// finish() only schedules closing, so saveOnBack still runs afterwards and can use the
			// context.
			this.fragment.getActivity().finish();
			this.fragment.saveOnBack();
		}
	}
}
