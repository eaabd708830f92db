/*
 * Opens an info window above a tapped store marker, showing the store name and, when a fix exists,
 * the store's distance from the user. The store is read from the marker's extra info, where
 * showNearbyStores put it under the same key.
 */
package com.tornenia.android.book;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.NearbyStoreDTO;

final class StoreMarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final BookMapActivity activity;

  StoreMarkerClickListener(BookMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    //显示infowindow
    NearbyStoreDTO nearbyStoreDTO = (NearbyStoreDTO)marker.getExtraInfo().
      get("nearbyStoreDTO");
    // The icon's bitmap height becomes a negative y offset, so the window sits above the marker
    // rather than over it.
    int height = marker.getIcon().getBitmap().getHeight();
    View popView = LayoutInflater.from(activity).
      inflate(R.layout.layout_info_popview, null);
    BookMapActivity.StoreViewHolder holder = activity.new StoreViewHolder(popView);
    holder.tvStoreName.setText(nearbyStoreDTO.getStoreName());
    // Without a fix, the distance text stays as the layout defines it.
    if(activity.latitude > 0.0D && activity.longitude > 0.0D) {
      LatLng from = new LatLng(activity.latitude, activity.longitude);
      // Distance is recomputed from the marker position rather than taken from the DTO, and
      // truncated to whole meters, so 87.6 shows as 87.
      int dis = (int)DistanceUtil.getDistance(marker.getPosition(), from);
      holder.tvDistance.setText((new StringBuilder()).
        append(activity.getString(R.string.book_distance)).
      append(dis).append(activity.getString(R.string.meter)).toString());
    }
    InfoWindow infoWin = new InfoWindow(popView, marker.getPosition(), -height);
    activity.baiduMap.showInfoWindow(infoWin);
    // Returns false, so the click is reported as not consumed.
    return false;
  }
}
