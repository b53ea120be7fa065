package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PlaceList.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's GeocodeSearch: an address is found as the places of
 * {@link PlaceList} in the query's city whose name the address contains; the result reaches the
 * listener on the main looper with result code 0 (an empty list when nothing matched).
 */
public class GeocodeSearch {

	/** Stand-in for OnGeocodeSearchListener. */
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		String address = query.locationName == null ? "" : query.locationName;
		for (Place place : PlaceList.all()) {
			if (address.contains(place.name) && place.inCity(query.city)) {
				found.add(new GeocodeAddress(place.point, place.province, place.city, place.district));
			}
		}
		final GeocodeResult result = new GeocodeResult(found);
		final OnGeocodeSearchListener target = listener;
		handler.post(new Runnable() {
			public void run() {
				if (target != null) {
					target.onGeocodeSearched(result, 0);
				}
			}
		});
	}
}
