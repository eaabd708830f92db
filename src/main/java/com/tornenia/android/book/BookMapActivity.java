/*
 * Shows bookstores on a Baidu map and in a list overlay. onCreate sets up the map and starts a
 * LocationHelper; on the first fix, its MapLocationListener loads stores by book when mapType is 1
 * or by city when it is 2, and the refresh button repeats that load. A successful response goes to
 * showNearbyStores, which replaces the markers, records each store's distance, rezooms and copies
 * the stores into the list the adapter shares. It then sends message 2 so the handler updates the
 * list button and the adapter. Marker taps open an info window, and map taps close it.
 */
package com.tornenia.android.book;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.NearbyStoreDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.MapUtils;
import com.tornenia.android.homepage.LocationHelper;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

public class BookMapActivity extends BaseActivity {
	@BindView(R.id.mapView)
	MapView mapView;
	@BindView(R.id.iBtnLocate)
	ImageButton iBtnLocate;
	@BindView(R.id.iBtnList)
	ImageButton iBtnList;
	@BindView(R.id.iBtnRefresh)
	ImageButton iBtnRefresh;
	@BindView(R.id.iBtnBack)
	ImageButton iBtnBack;
	@BindView(R.id.rlList)
	RelativeLayout rlList;
	@BindView(R.id.lvNearbyStore)
	ListView lvNearbyStore;

	private BookStoreAdapter storeAdapter = null;
	private List<NearbyStoreDTO> nearbyStores = new ArrayList<>();
	private LocationHelper locationHelper = null;
	/**
	 * Set by MapLocationListener on the first fix, so later fixes only move the position dot.
	 */
	boolean locationReady = false;
	/**
	 * Last fix from the location listener. The code treats 0 as no fix and skips distance work and
	 * the book request until both values are positive.
	 */
	double longitude = 0.000000;
	double latitude = 0.000000;
	/**
	 * Markers currently on the map, kept so that the next showNearbyStores can remove them before
	 * adding new ones.
	 */
	private List<Overlay> overlays = new ArrayList<>();
	private Dialog loadingDialog = null;
	/**
	 * Start time of the current request, which onFinishAction compares against to keep the loading
	 * dialog up for a minimum time.
	 */
	private long requestStartTime = 0;
	private String bookCode = "";

	BaiduMap baiduMap;

	/**
	 * Read from the map_type intent extra, defaulting to 2. Any other value makes the refresh
	 * button and the first fix load nothing.
	 */
	int mapType = 2;//地图类型 1:根据图书查看附近书店位置 2:根据城市查看校园书店位置

	/**
	 * Bound to the looper of the thread that constructs the activity. Message 1 cancels the
	 * loading dialog after a delay, and message 2 shows the list button only when stores exist and
	 * then refreshes the adapter.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loadingDialog.cancel();
				break;
			case 2:
				if(nearbyStores.size()>0){
					iBtnList.setVisibility(View.VISIBLE);
				}else{
					iBtnList.setVisibility(View.INVISIBLE);
				}

				storeAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Inner, non-static class, so StoreMarkerClickListener creates it through an activity
	 * instance. It holds the info window's name and distance views.
	 */
	class StoreViewHolder {

		@BindView(R.id.tvStoreName)
		TextView tvStoreName;
		@BindView(R.id.tvDistance)
		TextView tvDistance;

		public StoreViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_map);
		ButterKnife.bind(this);
		// mapView is a bound field, so setContentView and bind must run before getMap.
		baiduMap = mapView.getMap();

		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		AppUtils.requestLocationPermission(this);
		mapType = getIntent().getIntExtra("map_type", 2);
		// bookCode is used only by the book-based request.
		bookCode = getIntent().getStringExtra("bookCode");
		locationHelper = new LocationHelper(this, 10000);
		// Loading is triggered from this callback on the first fix, so the initial store request
		// waits for a location.
		locationHelper.callback = new MapLocationListener(this);
		//开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //定制小蓝点
        BitmapDescriptor currentMarker =
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_me);
		MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                currentMarker);
		baiduMap.setMyLocationConfiguration(config);

		storeAdapter = new BookStoreAdapter(this, nearbyStores);
		lvNearbyStore.setAdapter(storeAdapter);
		// A tapped row centers the map on that store and hides the list overlay.
		lvNearbyStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NearbyStoreDTO nearbyStoreDTO = nearbyStores.get(position);
				LatLng middleLatLng = new LatLng(nearbyStoreDTO.getLatitude(), nearbyStoreDTO.getLongitude());
				MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(middleLatLng).build());
				baiduMap.setMapStatus(update);
				rlList.setVisibility(View.GONE);
			}
		});
		// Centers on the session's last known position at zoom 15 before any new fix arrives.
		// moveMapTo skips this while that position is still zero.
		moveMapTo(15, MemberSession.latitude, MemberSession.longitude);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView lifecycle calls mirror the activity's own. Stopping location here ends the
		// callbacks to MapLocationListener.
		mapView.onDestroy();
		locationHelper.stopLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Both coordinates must be positive or the map does not move. scale becomes the zoom level,
	 * for example 15 from the locate button.
	 */
	final void moveMapTo(int scale, double lat, double lng) {
		if (lat > 0.0 && lng > 0.0) {
			LatLng middleLatLng = new LatLng(lat, lng);
			MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(middleLatLng).zoom(scale).build());
			baiduMap.setMapStatus(update);
		}
	}

	/**
	 * mapType decides which request a refresh repeats. Either request replaces the markers only
	 * when the server returns at least one store.
	 */
	@OnClick void onClickRefresh(){
		if(mapType==1){
			loadNearbyStoresByBook();
		}else if(mapType==2){
			loadStoresByCity();
		}
	}

	@OnClick void onClickLocate(){
		moveMapTo(15, MemberSession.latitude, MemberSession.longitude);
	}

	@OnClick void onClickBack(){
		finish();
	}

	@OnClick void onClickList(){
		rlList.setVisibility(View.VISIBLE);
	}

	@OnClick void onClickMask(){
		rlList.setVisibility(View.GONE);
	}

	/**
	 * 根据城市获取书店列表
	 */
	final void loadStoresByCity() {
		// Shows the loading dialog and records the start time that onFinishAction compares
		// against.
		loadingDialog = DialogHelper.showAnimationDialog((Context) BookMapActivity.this, "正在获取数据。。。", (DialogInterface.OnKeyListener) null);
		loadingDialog.show();
		requestStartTime = System.currentTimeMillis();
		// Sends no query parameters, unlike the book request.
		RequestParams params = new RequestParams();
		String url = "https://mapi.bookstore.example/union/listEduPointsByCity";
		appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {

			@Override
			public void onFinishAction() {
				// If the request ends within 500 ms, handler message 1 closes the dialog 500 ms
				// later, so a 200 ms reply keeps it up until about 700 ms. Slower replies close it
				// at once.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					if (System.currentTimeMillis() - requestStartTime < 500) {
						handler.sendEmptyMessageDelayed(1, 500);
					} else {
						loadingDialog.cancel();
					}
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			// A failure changes nothing on screen in this handler.
			@Override
			public void onFailureText(int statusCode, Throwable error, String responseString) {
			}

			@Override
			public void onSuccessText(int statusCode, String responseString) {
				// Parses the body into a Response that wraps a store list. Only a response that
				// passes successData and holds at least one store reaches showNearbyStores, so an
				// empty result keeps the old markers.
				Response<List<NearbyStoreDTO>> result = JsonUtils.fromJson(responseString,
					new TypeToken<Response<List<NearbyStoreDTO>>>() {
					}.getType());
				if (Response.successData(result)) {
					if (result.getData().size() > 0) {
						showNearbyStores(result.getData());
					}
				}
			}
		});
	}

	/**
	 * Takes a raw List and casts its elements to NearbyStoreDTO inside the loop.
	 */
	private void showNearbyStores(List nearbyStores) {
		if (nearbyStores == null || nearbyStores.size() == 0) {
			return;
		}
		// Old markers are removed first, so each load shows only the latest stores.
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
		List<OverlayOptions> options = new ArrayList<>();
		// Tracks the farthest store from the current fix in whole meters for the zoom. Without a
		// fix it stays 0 and no distances are set.
		int maxDis = 0;
		for (NearbyStoreDTO bean : (List<NearbyStoreDTO>)nearbyStores) {
			LatLng ll = new LatLng(bean.getLatitude(), bean.getLongitude());
			Bundle bundle = new Bundle();
			// The DTO travels in the marker's extra info, so StoreMarkerClickListener can read it
			// back under the same key.
			bundle.putSerializable("nearbyStoreDTO", bean);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark);
			// eduPointType 1 selects the recommend icon. A null or any other value keeps the
			// default marker.
			if (bean.getEduPointType() != null && 1 == bean.getEduPointType()) {
				bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark_recommend);
			}
			options.add(new MarkerOptions().position(ll).extraInfo(bundle).icon(bitmap));
			if (latitude > 0.0 && longitude > 0.0) {
				LatLng from = new LatLng(latitude, longitude);
				// DistanceUtil returns meters as a double, and the cast truncates it, so 1234.9
				// becomes 1234.
				int dis = (int) DistanceUtil.getDistance(new LatLng(bean.getLatitude(), bean.getLongitude()), from);
				if (maxDis < dis) {
					maxDis = dis;
				}
				bean.setDistance(dis);
			}
		}
		int scale = MapUtils.getZoomLevel(maxDis);
		// Centers on the session position rather than on the stores, at the zoom derived from
		// maxDis.
		moveMapTo(scale, MemberSession.latitude, MemberSession.longitude);
		// addOverlays returns the created overlays, which are kept so the next call can remove
		// them.
		overlays.addAll(baiduMap.addOverlays(options));
		// Both map listeners are set again on every call, each replacing the previous one.
		baiduMap.setOnMarkerClickListener(new StoreMarkerClickListener(this));

		baiduMap.setOnMapClickListener(new MapClickListener(this));

		// Copies into the list the adapter holds. The change is announced through handler message
		// 2.
		this.nearbyStores.clear();
		this.nearbyStores.addAll(nearbyStores);
		handler.sendEmptyMessage(2);
	}

	/**
	 * 根据经纬度和图书获取附近书店
	 */
	final void loadNearbyStoresByBook() {
		// Without a fix, nothing is requested and no dialog is shown.
		if (latitude > 0.0 && longitude > 0.0) {
			loadingDialog = DialogHelper.showAnimationDialog((Context) BookMapActivity.this, "正在获取数据。。。", (DialogInterface.OnKeyListener) null);
			loadingDialog.show();
			requestStartTime = System.currentTimeMillis();
			RequestParams params = new RequestParams();
			// Coordinates are sent as decimal strings built by string concatenation.
			params.put("lat", latitude + "");
			params.put("lng", longitude + "");
			params.put("bookCode", bookCode);
			String url = "https://mapi.bookstore.example/union/listNearlyEduPointsByBookCode";
			appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {

				@Override
				public void onFinishAction() {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						if (System.currentTimeMillis() - requestStartTime < 500) {
							handler.sendEmptyMessageDelayed(1, 500);
						} else {
							loadingDialog.cancel();
						}
					}
				}

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onFailureText(int statusCode, Throwable error, String responseString) {
				}

				@Override
				public void onSuccessText(int statusCode, String responseString) {
					Response<List<NearbyStoreDTO>> result = JsonUtils.fromJson(responseString,
							new TypeToken<Response<List<NearbyStoreDTO>>>() {
							}.getType());
					if (Response.successData(result)) {
						if (result.getData().size() > 0) {
							showNearbyStores(result.getData());
						}
					}
				}
			});
		}
	}
}
