/*
 * Click handler that startLocating sets on LocationFragment's page view; any tap starts locating
 * again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class LocationRetryClickListener2 implements View.OnClickListener {

	final LocationFragment fragment;

	LocationRetryClickListener2(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startLocating();
	}
}
