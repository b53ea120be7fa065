package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient (the device's position). The position is the JVM system
 * property {@code amap.location}, read at each report, as
 * {@code latitude,longitude,province,city,cityCode,poiName}
 * (e.g. {@code 31.2304,121.4737,上海市,上海市,021,人民广场}). After startLocation the listener gets it
 * on the main looper, once or every interval as the option says, until stopLocation or onDestroy;
 * with the property unset it gets a location with error code 13 and the error text instead.
 */
public class AMapLocationClient {

	/** The system property holding the device's position. */
	private static final String LOCATION_PROPERTY = "amap.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			if (option.onceLocation) {
				started = false;
			} else {
				handler.postDelayed(this, option.interval);
			}
			if (listener != null) {
				listener.onLocationChanged(locate());
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		started = true;
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		AMapLocation location = new AMapLocation();
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting == null || setting.trim().length() == 0) {
			location.errorCode = 13;
			location.errorInfo = "定位失败，没有可用的位置";
			return location;
		}
		String[] parts = setting.split(",", 6);
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		if (option.needAddress && parts.length == 6) {
			location.province = parts[2];
			location.city = parts[3];
			location.cityCode = parts[4];
			location.poiName = parts[5];
		}
		return location;
	}
}
