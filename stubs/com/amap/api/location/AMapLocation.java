package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation: a {@link Location} with its address (province, city, city code,
 * point of interest), or a non-zero error code with the error text when no location was had.
 */
public class AMapLocation extends Location {

	int errorCode;
	String errorInfo;
	String province;
	String city;
	String cityCode;
	String poiName;

	AMapLocation() {
		super("lbs");
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getPoiName() {
		return poiName;
	}
}
