/*
 * Completes a login started by LoginFragment.submitLogin once the device location is known. A good
 * fix sends to checkSmsCode the phone, code, platform code, IMEI, push ids, app version, province
 * and city, with a LoginCallback, and then releases location.
 */
package cn.evranor.fruituser.fragment;

import android.util.Log;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.PackageInfoUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LoginLocationListener implements AMapLocationListener {

	private final String phone;

	private final String code;

	final LoginFragment fragment;

	/**
	 * Phone and code are captured at submit time, so edits made while locating are not sent.
	 */
	LoginLocationListener(LoginFragment fragment, String phone, String code) {
		this.fragment = fragment;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// A null location does nothing, leaving the page view as submitLogin set it.
		if (aLocation != null) {
			// A non-zero code logs, releases location and shows the form again; no retry is started.
			if (aLocation.getErrorCode() == 0) {
				//上传至服务器登录
				ShopApi.checkSmsCode(phone, code, DeviceUtils.getPlatformCode(),
						DeviceUtils.getImei(fragment.getActivity()),
						fragment.channelId,
						fragment.userId,
						PackageInfoUtils.getVersionName(UiUtils.getAppContext()),
						aLocation.getProvince(),
						aLocation.getCity(),
						fragment.new LoginCallback(fragment.context));
				// Location is released once the request is queued; the reply is handled in
				// LoginCallback.
				MapHelper.destroyLocation();

			} else {
				//定位失败
				Log.e("AmapError", "location Error, ErrCode:"
						+ aLocation.getErrorCode() + ", errInfo:"
						+ aLocation.getErrorInfo());
				MapHelper.destroyLocation();
				fragment.pageView.showContent();
			}
		}
	}
}
