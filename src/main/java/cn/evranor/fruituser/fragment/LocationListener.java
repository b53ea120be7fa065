/*
 * Receives the device location fix started by LocationFragment.startLocating. A successful fix is
 * stored in PrefStore as the current location, location is released, a home reload is broadcast
 * and the screen closes. A failed fix is logged; when the network is up, an error view offering
 * go-back and retry replaces the content, and without network the page view is set to state 3.
 */
package cn.evranor.fruituser.fragment;

import android.util.Log;

import cn.evranor.fruituser.adapter.LocationErrorHolder;
import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationListener implements AMapLocationListener {

	final LocationFragment fragment;

	LocationListener(LocationFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// A null location is ignored, leaving the page view as startLocating set it.
		if (aLocation != null) {
			Double geoLat = aLocation.getLatitude();
			Double geoLng = aLocation.getLongitude();
			if (aLocation.getErrorCode() == 0) {
				// As with addresses, x holds latitude and y longitude.
				String x = String.valueOf(geoLat);
				String y = String.valueOf(geoLng);
				String cityCode = aLocation.getCityCode();
				String city = aLocation.getPoiName();
				LocationBean locationBean = new LocationBean(x, y, cityCode, city, aLocation.getProvince(), aLocation.getCity());
				PrefStore.getInstance().saveLocation(locationBean);
				MapHelper.destroyLocation();
				BroadcastUtils.sendBroadcastAction(fragment.context, HomeFragment.RELOAD_ACTION);
				fragment.getActivity().finish();
			} else {
				Log.e("AmapError","location Error, ErrCode:"
						+ aLocation.getErrorCode() + ", errInfo:"
						+ aLocation.getErrorInfo());
				// The network check separates a location failure, which gets the retry view, from
				// being offline.
				if (NetworkUtils.isNetworkAvailable(fragment.context)) {
					//定位失败, 采用PLAN B显示
					LocationErrorHolder errorHolder = new LocationErrorHolder(fragment.context,
							fragment.pageView.getContentViewParent());
					// RetryListener reaches the fragment through this listener's fragment field.
					errorHolder.setListener(new RetryListener(this));
					fragment.pageView.setContentView(errorHolder.getItemView());
				} else {
					fragment.pageView.setState(3);
				}
			}
		}
	}
}
