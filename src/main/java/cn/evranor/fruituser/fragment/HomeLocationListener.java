/*
 * Receives map location results for the home screen. A good fix sets the coordinates and title,
 * saves the location, stops locating and loads data. A failed fix stops locating and falls back to
 * a stored location. With nothing stored, it shows the error text and either a location-error view
 * with retry and choose actions when online, or the offline page state.
 */
package cn.evranor.fruituser.fragment;

import android.util.Log;

import cn.evranor.fruituser.adapter.LocationErrorHolder;
import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.NetworkUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class HomeLocationListener implements AMapLocationListener {
	final HomeFragment fragment;

	HomeLocationListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// A null result is ignored and the page stays in its locating state.
		if (aLocation != null) {
			// Error code 0 is the success case here; any other code takes the fallback path.
			if (aLocation.getErrorCode() == 0) {
				fragment.latitude = String.valueOf(aLocation.getLatitude());
				fragment.longitude = String.valueOf(aLocation.getLongitude());
				String cityCode = aLocation.getCityCode();
				String street = aLocation.getPoiName();

				fragment.titleText.setText(street);

				LocationBean location = new LocationBean(fragment.latitude, fragment.longitude, cityCode, street,
						aLocation.getProvince(), aLocation.getCity());
				// The fix is saved so a later startLocation with locationStale false can skip
				// locating.
				PrefStore.getInstance().saveLocation(location);
				// Locating stops after the first usable result, so loadData runs once per fix.
				MapHelper.destroyLocation();
				fragment.locationStale = false;

				fragment.loadData();

			} else {

				Log.e("AmapError", "location Error, ErrCode:"
						+ aLocation.getErrorCode() + ", errInfo:"
						+ aLocation.getErrorInfo());

				MapHelper.destroyLocation();

				// A stored location still lets the page load, with the title showing the saved
				// street.
				if (PrefStore.getInstance().hasLocation()) {
					LocationBean lb = PrefStore.getInstance().getLocation();

					fragment.latitude = lb.getLatitude();
					fragment.longitude = lb.getLongitude();

					fragment.titleText.setText(lb.getStreet());
					fragment.locationStale = false;
					fragment.loadData();

				} else {

					fragment.titleText.setText(aLocation.getErrorInfo());
					boolean isNetOk = NetworkUtils.isNetworkAvailable(fragment.context);
					// Online, the user gets a view that can retry locating or open the location
					// page; offline, pageView2 gets state 3.
					if (isNetOk) {
						LocationErrorHolder locationErrorHolder = new LocationErrorHolder(fragment.context, fragment.pageView2.getContentViewParent());
						locationErrorHolder.setListener(new LocationErrorActionListener(this));

						fragment.pageView2.setContentView(locationErrorHolder.getItemView());
						fragment.pageView.showContent();

					} else {
						fragment.pageView2.setState(3);
						fragment.pageView.showContent();
					}
				}
			}
		}
	}
}
