package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search's Tip: one input tip, a place's name, its area (province, city and
 * district as one text), adcode and point.
 */
public class Tip {

	private final String name;
	private final String district;
	private final String adcode;
	private final LatLonPoint point;

	Tip(String name, String district, String adcode, LatLonPoint point) {
		this.name = name;
		this.district = district;
		this.adcode = adcode;
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdcode() {
		return adcode;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
