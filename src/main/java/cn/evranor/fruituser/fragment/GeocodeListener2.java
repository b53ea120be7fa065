/*
 * Turns one input tip into an AddressBean once its geocode returns. On status 0 with at least one
 * result, it takes province, city and district from the first result and the name from the tip. It
 * adds the bean to the fragment's shared tips list and posts message 111 so the list appears. Any
 * other status shows a toast, with separate messages for 27 and 32.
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

class GeocodeListener2 implements GeocodeSearch.OnGeocodeSearchListener {
    final AddressSelectFragment fragment;
    /**
     * The tip is kept because it supplies the saved name and, when present, the preferred point.
     */
    private final Tip tip;

    GeocodeListener2(AddressSelectFragment addressselectfragment, Tip tip2) {
      this.fragment = addressselectfragment;
        tip = tip2;
    }

    /**
     * Reverse geocoding is never requested, so this stays empty.
     */
    public void onRegeocodeSearched(RegeocodeResult regeocoderesult, int i)
    {
    }

    public void onGeocodeSearched( GeocodeResult geocoderesult, int i)
    {
        if(i == 0)
        {
            // Status 0 with a null or empty result list adds nothing and shows no message.
            if((geocoderesult != null) && (geocoderesult.getGeocodeAddressList() != 
                null) && (geocoderesult.getGeocodeAddressList().size() > 0))
            {
                GeocodeAddress address = (GeocodeAddress)geocoderesult.getGeocodeAddressList().get(0);
                com.amap.api.services.core.LatLonPoint latlonpoint = address.getLatLonPoint();
                double longitude = latlonpoint.getLongitude();
                double latitude = latlonpoint.getLatitude();
                AddressBean reviseAddressBean = new AddressBean();

                LatLonPoint point = tip.getPoint();
                // The tip's own point wins, and the geocoded point is only a fallback; in both
                // branches AddX gets latitude and AddY longitude, e.g. a point at 31.2, 121.4
                // gives AddX "31.2" and AddY "121.4".
                if(point != null) {

                    reviseAddressBean.setAddX(String.valueOf(point.getLatitude()));
                    reviseAddressBean.setAddY(String.valueOf(point.getLongitude()));
                } else {
                    reviseAddressBean.setAddX(String.valueOf(latitude));
                    reviseAddressBean.setAddY(String.valueOf(longitude));
                }


                reviseAddressBean.setProvince(address.getProvince());
                reviseAddressBean.setCity(address.getCity());
                // The district is stored as town, while the tip name goes into address.
                reviseAddressBean.setTown(address.getDistrict());
                reviseAddressBean.setAddress(tip.getName());

                // Appended before the 111 message, so the handler's notify or initAdapter already
                // sees the new item.
                fragment.tips.add(reviseAddressBean);


                //发送通知显示数据
                fragment.handler.sendEmptyMessage(111);
            }
        } else
        if(i == 27)
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_27), 1).show();
        else
        if(i == 32)
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_32), 1).show();
        } else
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_unknow), 1).show();
        }
    }
}
