/*
 * Handles a tap on one of the user's saved addresses. It hides the keyboard, stores that address
 * in PrefStore as the current location, broadcasts HomeFragment's reload action and closes the
 * screen.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;

class AddressClickListener implements View.OnClickListener{

	private final View itemView;

	private final AddressBean address;

	final LocationFragment fragment;

	AddressClickListener(LocationFragment fragment,
			View itemView, AddressBean address) {
		this.fragment = fragment;
		this.itemView = itemView;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		DeviceUtils.hideKeyboard(fragment.context, itemView);
		// The LocationBean is filled from the saved address's own fields, with AddX as latitude
		// and AddY as longitude, the same order LocationListener uses.
		LocationBean locationBean = new LocationBean(address.getAddX(), address.getAddY(),
				address.getCity(), address.getTown(), address.getProvince(), address.getCity());
		PrefStore.getInstance().saveLocation(locationBean);
		
		// The location is saved before the broadcast, so a receiver of the reload can already read
		// it from PrefStore.
		BroadcastUtils.sendBroadcastAction(fragment.context, HomeFragment.RELOAD_ACTION);
		
		// Finishing the host activity ends the location screen once a choice is made.
		fragment.getActivity().finish();
	}
}
