/*
 * Static wrappers around the AMap location and search APIs. Location calls follow a fixed order.
 * initLocation builds and configures one shared client, startLocating attaches a listener and
 * starts that client, and destroyLocation releases it. startLocating and destroyLocation do
 * nothing before initLocation has run. Each of the three search methods builds fresh request
 * objects per call and reports through the caller's listener; only the input-tips request is
 * caught and logged when it throws.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiSearch;

import cn.evranor.fruituser.utils.Logger;

public class MapHelper {
    /**
     * Shared by all callers, and replaced on every initLocation.
     */
    private static AMapLocationClient locationClient = null;

    public static void initLocation(Context context) {
        // A client that is still running is stopped before the field is overwritten with a new
        // one.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // One-shot fix with address text, high-accuracy mode, active Wi-Fi scanning and mock
        // locations refused.
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(2000);
        locationClient.setLocationOption(option);
    }

    public static void startLocating(AMapLocationListener listener) {
        if (locationClient != null) {
            // The listener is attached before startLocation, so no result arrives without it.
            locationClient.setLocationListener(listener);
            locationClient.startLocation();
        }
    }

    public static void destroyLocation() {
        if (locationClient != null) {
            // The field keeps the destroyed client, so call initLocation again before the next
            // startLocating.
            locationClient.onDestroy();
        }
    }

    /**
     * 输入提示查询
     * @param context
     * @param keywords 关键词
     * @param city //城市
     * @param listener 结果回调监听器
     */
    public static void requestTips(Context context, String keywords, String city,
                                   Inputtips.InputtipsListener listener) {
        Inputtips inputquery = new Inputtips(context, listener);
        try {
            // An AMapException is logged with its message and not rethrown, so the caller gets no
            // failure signal from this method.
            inputquery.requestInputtips(keywords, city);
        } catch (AMapException e) {
            Logger.logError(MapHelper.class.getName(), e.getErrorMessage());
        }
    }

    /**
     * POI搜索
     * @param context
     * @param keywords 关键词
     * @param city 城市
     * @param listener 结果回调监听器
     */
    public static void searchPoi(Context context, String keywords, String city,
                                 PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keywords, "地名地址信息", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        // Asks only for the first page, with at most ten items.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(listener);
        // Results come back through the listener, not as a return value.
        poiSearch.searchPOIAsyn();// 异步搜索
    }
    
    /**
     * 地理编码
     * @param context
     * @param address 地址
     * @param city 城市
     * @param listener 结果回调监听器
     */
    public static void geocodeAddress(Context context, String address, String city, GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(listener);

        GeocodeQuery query = new GeocodeQuery(address, city);
        // Also asynchronous. Each call builds its own GeocodeSearch, so nothing is shared between
        // requests.
        geocodeSearch.getFromLocationNameAsyn(query);
    }
}
