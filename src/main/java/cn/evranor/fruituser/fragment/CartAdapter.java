/*
 * Supplies the cart page's list view, building a ShopcarProductHolder for each row and handing it
 * the fragment's context, cart, adapter and the fragment itself.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.ShopcarProductHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class CartAdapter extends BaseListAdapter<HomeProductBean> {
	final CartSubmitFragment fragment;

	CartAdapter(CartSubmitFragment fragment, List<HomeProductBean> lstData) {
		super(lstData);
		this.fragment = fragment;
	}

	@Override
	public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup container) {
		// fragment.cartAdapter is read when each row is built, not at construction; initViews
		// assigns it before passing this adapter to the list view.
		return new ShopcarProductHolder(fragment.context, container, fragment.cart,
				fragment.cartAdapter, fragment);
	}
}
