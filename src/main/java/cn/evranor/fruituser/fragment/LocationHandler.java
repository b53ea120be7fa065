/*
 * Applies list updates for LocationFragment after each geocode result. On message 111 it shows the
 * tip list, then either creates the adapter the first time or notifies the existing one of new
 * rows. Other message codes fall to the default case and do nothing.
 */
package cn.evranor.fruituser.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LocationHandler extends Handler {

	final LocationFragment fragment;

	LocationHandler(LocationFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 111:
				fragment.tipsList.setVisibility(View.VISIBLE);
			if (fragment.addressAdapter == null) {
				fragment.initAdapter();
			} else {
				fragment.addressAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
