/*
 * Unlike AMap's GeocodeAddress, this holds no formatted address, adcode, township or level.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search's GeocodeAddress: a found address's point, province, city and district.
 */
public class GeocodeAddress {

	private final LatLonPoint point;
	private final String province;
	private final String city;
	private final String district;

	GeocodeAddress(LatLonPoint point, String province, String city, String district) {
		this.point = point;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
