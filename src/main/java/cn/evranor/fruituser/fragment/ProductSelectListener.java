/*
 * Passes the category index chosen in the product holder to showProductTab.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.IntCallback;

class ProductSelectListener implements IntCallback {
	final HomeFragment fragment;

	ProductSelectListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onValue(int data) {
		fragment.showProductTab(data);
	}
}
