package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's RegeocodeResult (reverse geocoding, which the app never asks for; it
 * only appears in the listener's signature).
 */
public class RegeocodeResult {

	private RegeocodeResult() {
	}
}
