package com.tornenia.android.book;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements BaiduMap.OnMapClickListener {
  final BookMapActivity activity;

  MapClickListener(BookMapActivity activity) {
    this.activity = activity;
  }

  /**
   * 地图单击事件回调函数
   * @param point 点击的地理坐标
   */
  @Override
  public void onMapClick(LatLng point) {
    // A tap on open map area closes the info window that a marker click opened.
    activity.baiduMap.hideInfoWindow();
  }

  /**
   * 地图内 Poi 单击事件回调函数
   * @param poi 点击的 poi 信息
   */
  @Override
  public boolean onMapPoiClick(MapPoi poi) {
    // POI taps are not handled and leave any open window shown.
    return false;
  }
}
