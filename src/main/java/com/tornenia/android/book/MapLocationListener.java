/*
 * Receives location fixes from LocationHelper for BookMapActivity, storing each fix in the
 * activity and in MemberSession and drawing it as the position dot. Only the first fix also
 * recenters the map at zoom 15 and starts the store load for the activity's mapType. Later fixes
 * move the dot without reloading.
 */
package com.tornenia.android.book;

import com.baidu.mapapi.map.MyLocationData;
import com.tornenia.android.homepage.CityLocationListener;
import com.tornenia.android.startlogin.MemberSession;

final class MapLocationListener implements CityLocationListener {
  final BookMapActivity activity;

  MapLocationListener(BookMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLocationFound(float radius, double lng, double lat) {
    // 定位信息回调
    // MemberSession gets the same fix, so the locate button and later recentering use the latest
    // position.
    activity.longitude = lng;
    activity.latitude = lat;
    MemberSession.longitude = lng;
    MemberSession.latitude = lat;

    //构造定位数据
    MyLocationData locData = (new com.baidu.mapapi.map.MyLocationData.Builder()).
      accuracy(radius).
    direction(0F).
    latitude(lat).
    longitude(lng).build();
    activity.baiduMap.setMyLocationData(locData);

    // locationReady is never reset here, so this block runs once per activity.
    if(!activity.locationReady) {
      activity.locationReady = true;
      activity.moveMapTo(15, MemberSession.latitude, MemberSession.longitude);
      if(activity.mapType == 1)
        activity.loadNearbyStoresByBook();
      else if(activity.mapType == 2)
        activity.loadStoresByCity();
    }
  }

  @Override
  public final void onCityFound(String s) {
  }
}
