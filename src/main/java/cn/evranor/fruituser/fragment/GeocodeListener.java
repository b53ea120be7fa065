/*
 * Receives the geocode result for one input tip. On success it turns the first match into an
 * AddressBean, appends it to LocationFragment's shared address list, then messages the fragment's
 * handler so the list view is refreshed. Failures show a toast chosen by result code. One listener
 * is created per tip, so results can arrive in any order, and each adds at most one entry.
 */
package cn.evranor.fruituser.fragment;

import android.widget.Toast;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.AddressBean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

	private final Tip tip;

	final LocationFragment fragment;

	GeocodeListener(LocationFragment fragment, Tip tip) {
		this.fragment = fragment;
		this.tip = tip;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only code 0 builds an entry; a null or empty match list adds nothing and shows no toast.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLonPoint point = address.getLatLonPoint();
				double x = point.getLongitude();
				double y = point.getLatitude();
				AddressBean addr = new AddressBean();
				// The tip's own point wins over the geocoded one; in both branches AddX holds
				// latitude and AddY longitude.
				LatLonPoint tipPoint = tip.getPoint();
				if (tipPoint != null) {
					addr.setAddX(String.valueOf(tipPoint.getLatitude()));
					addr.setAddY(String.valueOf(tipPoint.getLongitude()));
				} else {
					addr.setAddX(String.valueOf(y));
					addr.setAddY(String.valueOf(x));
				}
				addr.setProvince(address.getProvince());
				addr.setCity(address.getCity());
				addr.setTown(address.getDistrict());
				// The shown address text is the tip's name, not a geocoded string.
				addr.setAddress(tip.getName());
				fragment.addresses.add(addr);
				// LocationHandler's case 111 creates the adapter on the first result and only
				// notifies it afterwards.
				fragment.handler.sendEmptyMessage(111);
			}
		} else if (rCode == 27) {
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_27), Toast.LENGTH_LONG)
					.show();
		} else if (rCode == 32) {
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_32), Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_unknow), Toast.LENGTH_LONG)
					.show();
		}
	}
}
