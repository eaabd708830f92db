/*
 * Shows a paged grid of books under a banner, a hot-news strip and a category/order/tag filter
 * bar, reloading page 1 on pull-to-refresh, filter readiness, city change or a reload flag, and
 * appending later pages when the list is scrolled to its end. Every network reply is turned into a
 * numbered message on uiHandler, which updates the list, the footer, the empty view and the
 * refresh spinner. The isLoading, noMoreData and pageNo fields are shared by loadBookList,
 * loadMore and the scroll listener, so only one load runs at a time. For a logged-in member it
 * also restores or detects the city, reports location, and checks the deposit status to show or
 * hide a warning banner.
 */
package com.tornenia.android.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushConfig;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.BookDictRepository;
import com.tornenia.android.book.BookMapActivity;
import com.tornenia.android.book.SearchActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.third.dropdown.DropDownMenu;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.bean.BookInfoDTO;
import com.tornenia.android.personal.DepositActivity;
import com.tornenia.android.personal.DepositTypeManager;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.qrcode.QrCodeScanner;
import com.tornenia.android.qrcode.ScanCallback;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {

	@BindView(R.id.etSearchInput)
	EditText etSearchInput;
	@BindView(R.id.tvCity)
	TextView tvCity;
	@BindView(R.id.rotateHeaderGridViewFrame)
	PtrClassicFrameLayout mPtrFrame;
	@BindView(R.id.rotateHeaderGridView)
	GridViewWithHeaderAndFooter gridListView;
	@BindView(R.id.dropDownMenu)
	DropDownMenu mDropDownMenu;
	@BindView(R.id.btnMap)
	Button btnMap;
	@BindView(R.id.rlDepositWarn)
	RelativeLayout rlDepositWarn;

	/**
	 * Inflated layout returned by onCreateView; the ButterKnife views above are bound into it.
	 */
	View rootView;
	BannerView headerManager;
	HotNewsManager hotNewsManager;
	DropDownManager dropDownManager;
	private FooterViewManager footerViewManager;
	private EmptyViewManager emptyViewManager;
	HomePageAdapter bookAdapter;

	/**
	 * Set by loadBookList and loadMore before a request and cleared in their onFinishAction; each
	 * trigger that starts a load tests it first, so two scroll or refresh loads don't overlap.
	 */
	boolean isLoading = false;
	/**
	 * Set by message 6 once the list holds totalCount items and cleared by loadBookList; while
	 * true the scroll listener asks for no more pages.
	 */
	boolean noMoreData = false;
	/**
	 * Page the next loadMore asks for: loadBookList requests 1, message 1 sets 2 and message 2
	 * adds 1 after each appended page.
	 */
	int pageNo = 1;
	/**
	 * With 6 per page and totalCount 10, page 1 brings 6 (6 < 10, message 1), page 2 brings 4 (10
	 * >= 10, message 6) and loading stops.
	 */
	int pageSize = 6;
	List<BookInfoDTO> bookList = new ArrayList<>();
	Dialog loadingDialog = null;
	/**
	 * Time the loading dialog was shown, so onFinishAction can keep it on screen for at least 500
	 * ms.
	 */
	long loadingStartTime = 0;
	private LocationHelper locationManager = null;
	private StatusCallback qrCodeListener = null;
	/**
	 * Becomes true only after a successful account reply; until then refreshOnResume repeats the
	 * member setup on every resume.
	 */
	private boolean memberInfoLoaded = false;
	/**
	 * Public static flags any class can raise; refreshOnResume clears each before acting on it.
	 */
	public static boolean needDepositCheck = false;
	public static boolean needReload = false;
	/**
	 * Time of the last manual deposit check, used to ignore repeated taps on the warning banner.
	 */
	private long lastDepositClickTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
		ButterKnife.bind(this, rootView);

		// Banner and hot-news both report to dropDownManager, and dropDownManager reports back
		// through the BannerStateListener below, which starts the first visible load.
		headerManager = new BannerView((BaseActivity) getActivity());
		hotNewsManager = new HotNewsManager((BaseActivity) getActivity());
		dropDownManager = new DropDownManager((BaseActivity) getActivity(), mDropDownMenu);
		headerManager.listener = dropDownManager;
		hotNewsManager.listener = dropDownManager;
		dropDownManager.listener = new BannerStateListener() {
			@Override
			public void onBannerReady() {
				// 检查网络状态
				if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
					NetworkClients.showNotConnectToast((BaseActivity) getActivity());
					return;
				}

				// The dialog is kept in a field so onFinishAction of loadBookList can close it.
				loadingDialog = DialogHelper.showAnimationDialog(getActivity(), "正在获取数据。。。", null);
				loadingDialog.show();
				loadingStartTime = System.currentTimeMillis();
				loadBookList();
			}

			@Override
			public void onBannerSelected(int bannerHeight) {
				// Scrolls the grid down by the banner's height over 200 ms.
				gridListView.smoothScrollBy(bannerHeight, 200);
			}
		};

		footerViewManager = new FooterViewManager((BaseActivity) getActivity());
		emptyViewManager = new EmptyViewManager((BaseActivity) getActivity());
		// Tapping the empty view retries page 1, unless a load is running or there is no network.
		emptyViewManager.listener = new RefreshListener() {
			@Override
			public void onRefresh() {
				if (isLoading)
					return;

				// 检查网络状态
				if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
					NetworkClients.showNotConnectToast((BaseActivity) getActivity());
					return;
				}

				loadBookList();
			}
		};
		// The empty view stays hidden until a failed or empty load sends message 5.
		emptyViewManager.emptyView.setVisibility(View.GONE);
		// The three headers come before the books, and the footers after them in order: the
		// load-more tip, the empty view, then a spacer inflated from layout_tab_height.
		View heightView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_tab_height, null);
		gridListView.addHeaderView(headerManager.rootView);
		gridListView.addHeaderView(hotNewsManager.rootView);
		gridListView.addHeaderView(dropDownManager.rootView);
		gridListView.addFooterView(footerViewManager.footerView);
		gridListView.addFooterView(emptyViewManager.emptyView);
		gridListView.addFooterView(heightView);
		// The adapter holds bookList itself, so the loaders change that list and only notify the
		// adapter on the UI thread.
		bookAdapter = new HomePageAdapter((BaseActivity) getActivity(), bookList);
		gridListView.setAdapter(bookAdapter);
		gridListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// lastItem is true while the final position is on screen; scrolling is true between a
			// touch or fling and the next idle state.
			boolean lastItem = false;
			boolean scrolling = false;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// More is loaded only when scrolling stops with the end visible, more pages remain
				// and nothing is loading; message 3 shows the loading tip before the request.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItem && !noMoreData && !isLoading) {
					if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
						// With no network, message 5 clears the list and shows the empty view
						// instead.
						uiHandler.sendEmptyMessage(5);
						NetworkClients.showNotConnectToast((BaseActivity) getActivity());
						return;
					}

					uiHandler.sendEmptyMessage(3);
					loadMore();
				}

				// Any open drop-down menu closes when scrolling stops.
				if (scrollState == SCROLL_STATE_IDLE) {
					dropDownManager.tabMenu.closeMenus(dropDownManager.tabTitles.length);
				}
				if (scrollState == SCROLL_STATE_IDLE) {
					this.scrolling = false;
				} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					this.scrolling = true;
				} else if (scrollState == SCROLL_STATE_FLING) {
					this.scrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example first 10, visible 4, total 14: 14 >= 14, so the end is in view.
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {
					lastItem = true;
				} else {
					lastItem = false;
				}

				// The floating tab bar is switched only during a touch scroll or fling, and not
				// within 500 ms of a tab click on dropDownManager.
				if (this.scrolling) {
					int headerViewCount = gridListView.getHeaderViewCount();
					int numColumns = gridListView.getNumColumns();
					if (System.currentTimeMillis() - dropDownManager.lastTabClickTime >= 500) {
						// hide the floating tab bar once the tab bar inside the list is back below it
						if (firstVisibleItem <= (headerViewCount - 1) * numColumns && dropDownManager.menu.getVisibility() == View.VISIBLE) {
							// Compares screen y of the in-list tab bar and the floating one; when
							// the in-list bar is lower, the floating bar hides and its menus
							// close.
							int[] listTabLocation = new int[2];
							dropDownManager.rootView.getLocationOnScreen(listTabLocation);
							int[] floatingLocation = new int[2];
							dropDownManager.menu.getLocationOnScreen(floatingLocation);
							if (listTabLocation[1] > floatingLocation[1]) {
								dropDownManager.menu.setVisibility(View.INVISIBLE);
								dropDownManager.tabMenu.closeMenus(dropDownManager.tabTitles.length);
							}
						}
						// show the floating tab bar once the tab bar inside the list scrolls above it
						if (firstVisibleItem >= (headerViewCount - 2) * numColumns && dropDownManager.menu.getVisibility() == View.INVISIBLE) {
							// The check starts at (headerViewCount - 2) * numColumns, e.g. 3
							// headers and 2 columns give 2, and the floating bar shows once the
							// in-list bar is higher than it.
							int[] listTabLocation = new int[2];
							dropDownManager.rootView.getLocationOnScreen(listTabLocation);
							int[] floatingLocation = new int[2];
							dropDownManager.menu.getLocationOnScreen(floatingLocation);
							if (listTabLocation[1] < floatingLocation[1]) {
								dropDownManager.menu.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});
		gridListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid counts each header as numColumns positions, so with 3 headers and 2
				// columns, position 6 is book 0; taps on headers or footers fall outside 0..size-1
				// and are ignored.
				int pos = position - gridListView.getHeaderViewCount() * gridListView.getNumColumns();
				if (pos < 0 || pos >= bookList.size())
					return;
				Intent intent = new Intent((BaseActivity) getActivity(), BookDetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("bookCode", bookList.get(pos).getBookCode());
				intent.putExtras(bundle);
				((BaseActivity) getActivity()).startActivity(intent);
			}
		});

		// The refresh frame keys its last-update time on this fragment.
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
				// A refresh while a load runs ends the spinner at once, since that load's reply
				// will update the list.
				if (isLoading) {
					frame.refreshComplete();
					return;
				}

				// 检查网络状态
				if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
					NetworkClients.showNotConnectToast((BaseActivity) getActivity());
					frame.refreshComplete();
					return;
				}

				loadBookList();
				// Banner and news reload alongside page 1.
				headerManager.loadBanners();
				hotNewsManager.loadNews();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// No pull-to-refresh while the banner pager reports it can't; otherwise the grid's
				// own scroll position decides, not the content view passed in.
				if (!headerManager.viewPager.getCanDoRefresh())
					return false;
				return super.checkCanDoRefresh(frame, gridListView, header);
			}
		});
		PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);

		// Without network the empty view shows at once through message 5, and nothing else starts.
		if (!NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
			loadBookList();

			// City, deposit and location setup run only for a logged-in member; refreshOnResume
			// repeats them until memberInfoLoaded is set.
			if (MemberSession.member != null) {
				AppUtils.requestLocationPermission((BaseActivity) getActivity());
				restoreSelectedCity();
				checkDepositStatus(false);
				initLocation();
			}

			BookDictRepository bdManager = new BookDictRepository((BaseActivity) getActivity());
			bdManager.fetchBookDict();

			(new DepositTypeManager((BaseActivity) getActivity())).fetchDepositTypes();
		} else {
			uiHandler.sendEmptyMessage(5);
		}

		return rootView;
	}

	@OnClick(R.id.etSearchInput)
	void onClickSearch() {
		Intent intent = new Intent((BaseActivity) getActivity(), SearchActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.rlDepositWarn)
	void onClickDepositWarn() {
		// A tap is ignored within 10 s of the last accepted one; onFinishAction resets the time to
		// 0, so taps are only held off while a manual check runs.
		if (System.currentTimeMillis() - lastDepositClickTime > 10000) {
			lastDepositClickTime = System.currentTimeMillis();

			checkDepositStatus(true);
		}
	}

	@OnClick(R.id.tvCity)
	void onClickCity() {
		Intent intent = new Intent((BaseActivity) getActivity(), CitySelectActivity.class);
		ArrayList<String> citys = new ArrayList<>();
		// The city list passed on is empty until the location helper has fetched the opened
		// cities.
		if (locationManager != null && locationManager.openedCities != null && locationManager.openedCities.size() > 0) {
			citys.addAll(locationManager.openedCities);
		}
		intent.putStringArrayListExtra("city_list", citys);
		// Request code 1 routes the chosen city back to onActivityResult.
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.btnMap)
	void onClickMap() {
		Intent intent = new Intent((BaseActivity) getActivity(), BookMapActivity.class);
		intent.putExtra("map_type", 2);
		startActivity(intent);
	}

	/**
	 * Fetches the member account; status 1 shows the deposit warning and every other status hides
	 * it. With manual true, status 1 opens DepositActivity, status 3 shows the refund-cancelled
	 * toast, and any other status shows the bound-VIP toast.
	 */
	private void checkDepositStatus(boolean manual) {
		if (MemberSession.member == null) {
			return;
		}

		RequestParams params = new RequestParams();
		// Pending requests on requestClient are cancelled before the account request is sent.
		appComponent.requestClient.cancelAllRequests(true);
		appComponent.requestClient.get("https://mapi.booklend.example/member/memberAccountInfo", params, new ApiResponseHandler(this) {
			@Override
			public void onSuccessText(int statusCode, String content) {
				Response<MemberAccountInfoDTO> result = JsonUtils.fromJson(content, new TypeToken<Response<MemberAccountInfoDTO>>() {
				}.getType());
				// memberInfoLoaded is set only here, so a failed reply leaves the member setup to
				// run again on the next resume.
				if (Response.successData(result)) {
					memberInfoLoaded = true;
					MemberSession.saveMemberAccount((BaseActivity) getActivity(), result.getData());
					if (MemberSession.memberAccountInfo.getStatus() == 1) {
						rlDepositWarn.setVisibility(View.VISIBLE);
						// Only a manual check navigates or shows a toast. For the other statuses
						// the warning banner is hidden.
						if (manual) {
							Intent intent = new Intent((BaseActivity) getActivity(), DepositActivity.class);
							startActivity(intent);
						}
					} else if (MemberSession.memberAccountInfo.getStatus() == 3) {
						rlDepositWarn.setVisibility(View.GONE);
						if (manual) {
							Toast.makeText((BaseActivity) getActivity(), getString(R.string.has_cancel_refund), Toast.LENGTH_SHORT).show();
						}
					} else {
						rlDepositWarn.setVisibility(View.GONE);
						if (manual) {
							Toast.makeText((BaseActivity) getActivity(), getString(R.string.has_bind_vip), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onFailureText(int statusCode, Throwable error, String content) {
			}

			@Override
			public void onFinishAction() {
				// Lets the next tap on the warning start a new check at once.
				if (manual)
					lastDepositClickTime = 0;
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Builds the location helper whose callbacks report position and pick a city; the opened
	 * cities are fetched only when the member has no saved city.
	 */
	private void initLocation() {
		locationManager = new LocationHelper((BaseActivity) getActivity(), 0);
		locationManager.callback = new CityLocationListener() {
			@Override
			public void onLocationFound(float accuracy, double longitude, double latitude) {
				RequestParams params = new RequestParams();
				// Sends the push token with the coordinates; the reply is not used.
				params.put("clientId", XGPushConfig.getToken((BaseActivity) getActivity()));
				params.put("lon", String.valueOf(longitude));
				params.put("lat", latitude);
				appComponent.httpClient.post("https://mapi.booklend.example/member/synClientInfo", params, new ApiResponseHandler(HomePageFragment.this, (byte) 0) {
					@Override
					public void onSuccessText(int statusCode, String content) {
					}

					@Override
					public void onFailureText(int statusCode, Throwable error, String content) {
					}

					@Override
					public void onFinishAction() {
					}

					@Override
					public void onStart() {
					}
				});

				// The coordinates are kept in MemberSession after the upload is started.
				MemberSession.longitude = longitude;
				MemberSession.latitude = latitude;
			}

			@Override
			public void onCityFound(String city) {
				// A saved city always wins over the detected one.
				if (MemberSession.member != null && !StringUtils.isEmpty(MemberSession.member.getSelectedCity())) {
					return;
				}

				// When a list of opened cities is known, a city outside it is ignored; with no
				// list, any detected city is accepted.
				if (locationManager.openedCities != null && locationManager.openedCities.size() > 0 && !locationManager.openedCities.contains(city)) {
					return;
				}

				selectCity(city);
			}
		};
		if (MemberSession.member == null || StringUtils.isEmpty(MemberSession.member.getSelectedCity())) {
			locationManager.fetchOpenedCities();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops location updates only if initLocation ran.
		if (locationManager != null) {
			locationManager.stopLocation();
		}
	}

	/**
	 * Message codes: 1 page 1 shown with more left, 2 a later page appended, 3 load-more tip
	 * shown, 4 empty view hidden, 5 failure or no data, 6 every item loaded, 7 dialog closed, 8
	 * city label set from msg.obj.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only loadBookList posts 1, after page 1 is shown, so the next loadMore asks for page
			// 2.
			case 1:
				// Only loadBookList posts 1, after page 1 is shown, so the next loadMore asks for
				// page 2, even when two loads overlap and both reply.
				pageNo = 2;
				mPtrFrame.refreshComplete();
				emptyViewManager.emptyView.setVisibility(View.GONE);
				bookAdapter.notifyDataSetChanged();
				break;
			// pageNo advances only after a page is appended, so a failed loadMore retries the same
			// page.
			case 2:
				pageNo++;
				bookAdapter.notifyDataSetChanged();
				mPtrFrame.refreshComplete();
				emptyViewManager.emptyView.setVisibility(View.GONE);
				break;
			case 3:
				footerViewManager.footerView.setVisibility(View.VISIBLE);
				footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
				break;
			case 4:
				emptyViewManager.emptyView.setVisibility(View.GONE);
				break;
			// Clears the list so the adapter shows nothing and the empty view takes its place.
			case 5:
				bookList.clear();
				bookAdapter.notifyDataSetChanged();
				mPtrFrame.refreshComplete();
				emptyViewManager.emptyView.setVisibility(View.VISIBLE);
				footerViewManager.footerView.setVisibility(View.GONE);
				break;
			case 6:
				noMoreData = true;
				bookAdapter.notifyDataSetChanged();
				// The finished tip is set now and the footer hides after 500 ms, so the tip is
				// seen briefly.
				footerViewManager.footerView.postDelayed(new Runnable() {
					@Override
					public void run() {
						footerViewManager.footerView.setVisibility(View.GONE);
					}
				}, 500);
				footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
				emptyViewManager.emptyView.setVisibility(View.GONE);

				mPtrFrame.refreshComplete();
				break;
			// Posted with a 500 ms delay when a load ends too soon after the dialog appeared.
			case 7:
				loadingDialog.cancel();
				break;
			case 8:
				String city = (String) msg.obj;
				// A trailing 市 is dropped from the label, so a six-character name shows as five.
				if (city.endsWith("市")) {
					tvCity.setText(city.substring(0, city.length() - 1));
				} else {
					tvCity.setText(city);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Puts the member's saved city into MemberSession and the label; does nothing if none is
	 * saved.
	 */
	private void restoreSelectedCity() {
		if (MemberSession.member == null || StringUtils.isEmpty(MemberSession.member.getSelectedCity())) {
			return;
		}
		String city = MemberSession.member.getSelectedCity();
		MemberSession.city = city;
		Message msg = new Message();
		msg.obj = city;
		msg.what = 8;
		uiHandler.sendMessage(msg);
	}

	/**
	 * MemberSession.city is set even without a member, but saving, refreshing after the change,
	 * the label and syncing to the location helper happen only with one.
	 */
	private void selectCity(String city) {
		MemberSession.city = city;
		if (MemberSession.member != null) {
			MemberSession.member.setSelectedCity(city);
			MemberSession.saveMember((BaseActivity) getActivity(), MemberSession.member);
			appComponent.refreshAfterCityChange((BaseActivity) getActivity());
			Message msg = new Message();
			msg.obj = city;
			msg.what = 8;
			uiHandler.sendMessage(msg);
			locationManager.syncCity(city);
		}
	}

	/**
	 * Resets paging and replaces bookList with page 1 under the filters from dropDownManager;
	 * empty filter values are left out of the query.
	 */
	protected final void loadBookList() {
		pageNo = 1;
		noMoreData = false;
		isLoading = true;

		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		if (!StringUtils.isEmpty(dropDownManager.categoryValue)) {
			params.put("categoryId", dropDownManager.categoryValue);
		}
		if (!StringUtils.isEmpty(dropDownManager.orderValue)) {
			params.put("orderInfo", dropDownManager.orderValue);
		}
		if (!StringUtils.isEmpty(dropDownManager.tagValue)) {
			params.put("tag", dropDownManager.tagValue);
		}
		appComponent.httpClient.get("https://mapi.booklend.example/book/mainList", params, new ApiResponseHandler(this) {
			@Override
			public void onSuccessText(int statusCode, String content) {
				Response<Paged<BookInfoDTO>> result = JsonUtils.fromJson(content, new TypeToken<Response<Paged<BookInfoDTO>>>() {
				}.getType());
				// A failed reply or a null list clears the grid through message 5.
				if (!Response.successData(result) || result.getData().getListData() == null) {
					uiHandler.sendEmptyMessage(5);
					return;
				}

				bookList.clear();
				bookList.addAll(result.getData().getListData());
				// Message 6 marks the end when page 1 already holds totalCount items, e.g. 4 of 4;
				// otherwise message 1.
				if (bookList.size() >= result.getData().getTotalCount()) {
					uiHandler.sendEmptyMessage(6);
				} else {
					uiHandler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFailureText(int statusCode, Throwable error, String content) {
				uiHandler.sendEmptyMessage(5);
			}

			@Override
			public void onFinishAction() {
				isLoading = false;
				// The dialog exists only for loads started from onBannerReady; other loads pass
				// this check untouched.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					// 如果超过500毫秒，马上关闭刷新对话框
					if (System.currentTimeMillis() - loadingStartTime < 500) {
						uiHandler.sendEmptyMessageDelayed(7, 500);
					} else {
						loadingDialog.cancel();
					}
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Appends the page at pageNo under the current filters; unlike loadBookList it keeps bookList
	 * and noMoreData.
	 */
	private void loadMore() {
		isLoading = true;
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		if (!StringUtils.isEmpty(dropDownManager.categoryValue)) {
			params.put("categoryId", dropDownManager.categoryValue);
		}
		if (!StringUtils.isEmpty(dropDownManager.orderValue)) {
			params.put("orderInfo", dropDownManager.orderValue);
		}
		if (!StringUtils.isEmpty(dropDownManager.tagValue)) {
			params.put("tag", dropDownManager.tagValue);
		}
		appComponent.httpClient.get("https://mapi.booklend.example/book/mainList", params, new ApiResponseHandler(this) {
			@Override
			public void onSuccessText(int statusCode, String content) {
				Response<Paged<BookInfoDTO>> result = JsonUtils.fromJson(content, new TypeToken<Response<Paged<BookInfoDTO>>>() {
				}.getType());
				// On failure only the footer hides; the list and pageNo stay as they were, so the
				// next scroll to the end asks for the same page.
				if (!Response.successData(result) || result.getData().getListData() == null) {
					footerViewManager.footerView.setVisibility(View.GONE);
					return;
				}

				// The list grows off the UI thread's message flow; the adapter is notified by
				// message 2 or 6.
				bookList.addAll(result.getData().getListData());
				if (bookList.size() >= result.getData().getTotalCount()) {
					uiHandler.sendEmptyMessage(6);
				} else {
					uiHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void onFailureText(int statusCode, Throwable error, String content) {
				footerViewManager.footerView.setVisibility(View.GONE);
			}

			@Override
			public void onFinishAction() {
				isLoading = false;
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Visibility and resume both route to refreshOnResume.
		super.onResume();

		refreshOnResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 carries a scanned string in the result extra, handed to QrCodeScanner; a
		// book added by the scan is reported to qrCodeListener if one is set.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			if (scanResult != null && scanResult.length() > 0) {
				QrCodeScanner qrCode = new QrCodeScanner((BaseActivity) getActivity());
				qrCode.scan(scanResult);
				qrCode.callback = new ScanCallback() {
					@Override
					public void onBookAdded() {
						if (qrCodeListener != null) {
							qrCodeListener.onProgress(1);
						}
					}

					@Override
					public void onActivityScanned(String activityTitle) {
					}

					@Override
					public void onScanFailed(String message) {
					}
				};
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// A city picked in CitySelectActivity is saved and page 1 reloads, unless a load is
			// running or the network is down.
			Bundle bundle = data.getExtras();
			String cityName = bundle.getString("result");
			if (cityName != null && cityName.length() > 0) {
				selectCity(cityName);
				if (!isLoading) {
					if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
						NetworkClients.showNotConnectToast((BaseActivity) getActivity());
						return;
					}
					loadBookList();
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the fragment is attached there is no activity, so nothing is refreshed.
		if ((BaseActivity) getActivity() == null) {
			return;
		}
		if (isVisibleToUser) {
			refreshOnResume();
		}
	}

	/**
	 * Runs on each resume and each time the fragment becomes visible, so every step here must
	 * tolerate repeats.
	 */
	private void refreshOnResume() {
		// A pending exit from login closes the activity and ends the process.
		if (LoginActivity.isExiting) {
			((BaseActivity) getActivity()).finish();
			System.exit(0);
		}

		if (!memberInfoLoaded && MemberSession.member != null) {
			AppUtils.requestLocationPermission((BaseActivity) getActivity());
			restoreSelectedCity();
			checkDepositStatus(false);
			initLocation();
		}

		// Raising the deposit flag always hides the warning banner on the next resume.
		if (needDepositCheck) {
			needDepositCheck = false;
			if (MemberSession.memberAccountInfo != null) {
				MemberSession.memberAccountInfo.getStatus().intValue();
			}
			rlDepositWarn.setVisibility(View.GONE);
		}

		// Reloads page 1 once per raised flag.
		if (needReload) {
			needReload = false;
			loadBookList();
		}
	}
}
