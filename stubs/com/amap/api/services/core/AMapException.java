package com.amap.api.services.core;

/**
 * Stand-in for AMap search's AMapException: a search refused, with its message.
 */
public class AMapException extends Exception {

	public AMapException(String message) {
		super(message);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
