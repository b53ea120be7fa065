package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption: whether the client reports once or every interval,
 * and whether the location carries its address; mode, Wi-Fi scan and mock settings are kept only.
 */
public class AMapLocationClientOption {

	/** Stand-in for AMap's location modes (the name is spelled as the SDK spells it). */
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	boolean needAddress = true;
	boolean onceLocation;
	boolean wifiActiveScan = true;
	boolean mockEnable;
	long interval = 2000;

	public void setLocationMode(AMapLocationMode mode) {
		this.locationMode = mode;
	}

	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
	}

	public void setWifiActiveScan(boolean wifiActiveScan) {
		this.wifiActiveScan = wifiActiveScan;
	}

	public void setMockEnable(boolean mockEnable) {
		this.mockEnable = mockEnable;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}
}
