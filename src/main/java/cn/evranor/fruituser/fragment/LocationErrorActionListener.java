/*
 * Handles the two buttons of the location-error view. One opens the location page and the other
 * restarts locating, reaching the fragment through the location listener that created this object.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.adapter.LocationErrorHolder;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class LocationErrorActionListener implements LocationErrorHolder.LocationErrorListener {
	final HomeLocationListener listener;

	LocationErrorActionListener(HomeLocationListener listener){
		this.listener = listener;
	}

	@Override
	public void onGoClick() {
		ActivityLauncher.startSingleBack(listener.fragment.context, PageRoute.LOCATION, null);
	}

	@Override
	public void onAgainClick() {
		listener.fragment.startLocation();
	}
}
