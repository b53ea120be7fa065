package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.utils.ActivityLauncher;

/**
 * Handles a tap on the home title. It stops any running location request and then opens the
 * location page, so the user can choose a place by hand.
 */
class LocationRetryClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	LocationRetryClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		MapHelper.destroyLocation();
		ActivityLauncher.startSingleBack(fragment.context, PageRoute.LOCATION, null);
	}
}
