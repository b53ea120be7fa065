/*
 * Opens the category menu screen for one of four fixed home categories, chosen by the index the
 * listener was built with.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class CategoryClickListener implements View.OnClickListener {
	final HomeFragment fragment;

			private final int index;

	CategoryClickListener(HomeFragment fragment, int index){
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {

		// Index 0 to 3 maps to menu ids 1 to 4, each with its own title; any other index does
		// nothing.
		switch (index) {
			case 0:
				ActivityLauncher.startHomeMenu(fragment.context, 1, "鲜果");
				break;
			case 1:
				ActivityLauncher.startHomeMenu(fragment.context, 2, "超市");
				break;
			case 2:
				ActivityLauncher.startHomeMenu(fragment.context, 3, "代购");
				break;
			case 3:
				ActivityLauncher.startHomeMenu(fragment.context, 4, "饮品");
				break;
		}
	}
}
