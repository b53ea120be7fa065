package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.manager.ShopCartHolder;

/**
 * Sends the back broadcast when the cart changed, then closes the activity.
 */
class BackClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	BackClickListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (ShopCartHolder.getCart().selected)
			this.fragment.saveOnBack();
		this.fragment.getActivity().finish();
	}
}
