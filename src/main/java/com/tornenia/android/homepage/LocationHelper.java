/*
 * Wraps the Baidu location client and two server requests about cities. The constructor configures
 * a high-accuracy client that returns addresses, using the caller's scan span, and starts it at
 * once. The registered LocationReceiver forwards each successful fix to callback, which must be
 * set for anything to be delivered. syncCity reports a city and ignores the reply,
 * fetchOpenedCities stores the server's list in openedCities, and stopLocation halts the client.
 */
package com.tornenia.android.homepage;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.network.bean.Response;

import java.lang.reflect.Type;
import java.util.List;

public final class LocationHelper {

    private BaseActivity activity;
    /**
     * 定位服务
     */
    public LocationClient locationClient = null;
    /**
     * 定位监听
     */
    public BDLocationListener locationListener = new LocationReceiver();
    /**
     * 定位结果回调
     */
    public CityLocationListener callback = null;

    /**
     * Null until fetchOpenedCities gets a successful response; each later success replaces it, and
     * failures leave it unchanged.
     */
    List<String> openedCities = null;

    public LocationHelper(BaseActivity activity, int scanSpan) {
        this.activity = activity;
        locationClient = new LocationClient(this.activity.getApplicationContext());
        // Registered before start, so the receiver is in place for the first fix.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式，高精度
        option.setCoorType("bd09ll");//百度坐标系
        option.setScanSpan(scanSpan);//设置多长时间发起定位请求，毫秒
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//开启GPS
        option.setIgnoreKillProcess(false);//stop时杀死定位服务进程
        locationClient.setLocOption(option);
        // Requests begin here, before the caller can set callback, and any fix received while
        // callback is null is dropped rather than queued.
        locationClient.start();
    }

    /**
     * 停止定位服务
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 定位结果回调监听
     */
    final class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only GPS, network, cache and offline fixes count as results; every other type,
            // including the two error types below, is ignored.
            int locType = bdLocation.getLocType();
            // 定位成功
            if (locType == BDLocation.TypeGpsLocation ||
                    locType == BDLocation.TypeNetWorkLocation ||
                    locType == BDLocation.TypeCacheLocation ||
                    locType == BDLocation.TypeOffLineLocation) {
                // Coordinates are passed longitude before latitude, matching the listener's
                // parameter order. The city is reported only when the fix carries a non-empty one.
                if (callback != null) {
                    //定位时返回经纬度location.getLongitude()
                    callback.onLocationFound(bdLocation.getRadius(),
                            bdLocation.getLongitude(),
                            bdLocation.getLatitude());
                    if(!StringUtils.isEmpty(bdLocation.getCity())) {
                        callback.onCityFound(bdLocation.getCity());
                    }
                }
            }
            // 服务不可用
            else if (locType == BDLocation.TypeServerError) {

            }
            // 端网络不可用
            else if (locType == BDLocation.TypeNetWorkException) {

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Every response callback is empty, so whether the sync succeeds or fails has no effect here.
     */
    public void syncCity(String city) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        activity.appComponent.httpClient.get("https://api.bookapp.example/member/syncCity", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {

            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
            }
        });
    }

    public void fetchOpenedCities() {
        RequestParams params = new RequestParams();
        // Sent as a POST with no parameters; a successful response's data is parsed as a list of
        // strings.
        activity.appComponent.httpClient.post("https://api.bookapp.example/system/openedCities", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Type listType = new com.google.gson.reflect.TypeToken<Response<List<String>>>() {
                }.getType();
                Response<List<String>> response = JsonUtils.fromJson(responseText, listType);
                if (Response.successData(response)) {
                    openedCities = response.getData();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
            }
        });
    }
}
