/*
 * Completes a phone login once a location fix arrives. The SMS code check is sent with device
 * details, the app version, and the fix's province and city, and the answer goes to the activity's
 * LoginCallback. Location is then shut down through MapHelper. A null location does nothing: no
 * check is sent and destroyLocation is not called.
 */
package cn.evranor.fruituser.ui;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.PackageInfoUtils;
import cn.evranor.fruituser.utils.UiUtils;

class LoginLocationListener implements AMapLocationListener {
    LoginLocationListener( LoginActivity activity, String phone, String code ) {
        this.activity = activity; this.phone = phone; this.verifyCode = code;
    }
    final LoginActivity activity;
    private final String phone;
    private final String verifyCode;

    @Override
    public void onLocationChanged( AMapLocation amapLocation ) {
        if (amapLocation != null) {
            // Error code 0 is the successful fix; any other code takes the branch below, which
            // sends the same request.
            if (amapLocation.getErrorCode() == 0) {
                // activity.new LoginCallback builds an inner-class instance bound to this
                // activity, so the callback can reach its fields when the answer arrives.
                ShopApi.checkSmsCode(
                        phone, verifyCode, DeviceUtils.getPlatformCode(),
                        DeviceUtils.getImei( activity.context ),
                        activity.channelId, activity.userId,
                        PackageInfoUtils.getVersionName(UiUtils.getAppContext()),
                        amapLocation.getProvince(),
                        amapLocation.getCity(),
                        activity.new LoginCallback(activity.context));
                MapHelper.destroyLocation();
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Login still goes ahead when location fails, with whatever province and city the
                // failed fix holds; location is then destroyed so checkSmsCode is not repeated.
                ShopApi.checkSmsCode(phone, verifyCode,
                        DeviceUtils.getPlatformCode(), DeviceUtils.getImei(activity.context),
                        activity.channelId, activity.userId, PackageInfoUtils
                                .getVersionName(UiUtils
                                        .getAppContext()), amapLocation.getProvince(),
                        amapLocation.getCity(),
                        activity.new LoginCallback(activity.context));
                MapHelper.destroyLocation();
            }
        }
    }
}
