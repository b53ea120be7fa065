/*
 * Handles a tap on pageView2 by starting the whole locate-then-load sequence again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
	final HomeFragment fragment;

	ReloadClickListener2(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startLocation();
	}
}
