package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for AMap search's GeocodeResult: the addresses found for a query (none when nothing
 * matched).
 */
public class GeocodeResult {

	private final List<GeocodeAddress> addresses;

	GeocodeResult(List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
