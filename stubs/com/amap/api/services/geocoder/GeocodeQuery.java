package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeQuery: the address to find and the city (name, city code or
 * adcode; empty for any) to look in.
 */
public class GeocodeQuery {

	final String locationName;
	final String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}
}
