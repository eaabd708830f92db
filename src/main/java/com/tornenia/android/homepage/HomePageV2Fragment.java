/*
 * Runs the home tab: it loads grouped books into a pull-to-refresh list with banner and category
 * headers, keeps the notification badge and unfinished-task flag up to date, and scrolls server
 * notices across a marquee strip. The book-list callbacks post codes to the handler, which toggles
 * the empty and footer views and ends the pull animation. onCreateView builds the list and, when
 * online and logged in, calls initData to load the account, location, city, push service and
 * network receiver. onResume and setUserVisibleHint call checkRefresh to rerun work that the
 * static flags ask for. onDestroy releases the receiver, the service and the sound resources.
 */
package com.tornenia.android.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushConfig;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDictRepository;
import com.tornenia.android.book.BookMapActivity;
import com.tornenia.android.book.SearchActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkChangeListener;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.NetworkConnectChangedReceiver;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.bean.MainListBooks;
import com.tornenia.android.mqtt.MQTTService;
import com.tornenia.android.mqtt.MessageListener;
import com.tornenia.android.mqtt.bean.MQTTMessage;
import com.tornenia.android.mqtt.bean.MarqueeDTO;
import com.tornenia.android.personal.DepositTypeManager;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.personal.notification.NotificationActivity;
import com.tornenia.android.personal.notification.bean.MessageListDTO;
import com.tornenia.android.sound.SoundManager;
import com.tornenia.android.sound.SoundPlayer;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageV2Fragment extends BaseFragment {
    /**
     * Handler code meaning a notice was queued; its value 6 sits beside the handler's other codes
     * 1, 4 and 5, so it must stay distinct from them.
     */
    private static final int MESSAGE_COUNT = 6;
    @BindView(R.id.etSearchInput)
    EditText etSearchInput;
    /**
     * Banner header added first to the list; its pager also decides whether a pull may start, and
     * its auto-scroll is restarted in checkRefresh and stopped in onPause.
     */
    BannerView headerManager;
    HomePageV2Adapter bookAdapter;
    /**
     * Set when loadBookList sends its request and cleared in onFinishAction; the pull, retry and
     * city-change paths check it so a second list request is not sent while one is pending.
     */
    boolean isLoadingBooks = false;
    @BindView(R.id.btnMap)
    Button btnMap;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.rlNotifyCountMain)
    RelativeLayout rlNotifyCountMain;
    @BindView(R.id.tvNotifyCountMain)
    TextView tvNotifyCountMain;
    @BindView(R.id.iBtnNotify)
    ImageButton iBtnNotify;
    @BindView(R.id.lvBookList)
    ListView lvBookList;
    /**
     * The adapter is built on this same list object, so it must be changed in place (clear/add)
     * and followed by notifyDataSetChanged; assigning a new list would leave the adapter on the
     * old one.
     */
    private List<MainListBooks> bookGroups = new ArrayList<>();
    private FooterViewManager footerManager;
    private EmptyViewManager emptyManager;
    /**
     * Created in initData and null until then, which onDestroy checks before stopping location
     * updates.
     */
    LocationHelper cityPicker = null;
    /**
     * Built once and reused across initData calls; unregistered in onDestroy.
     */
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Kept so the reconnect listener can restart the push service and onDestroy can stop it.
     */
    Intent serviceIntent;
    private HomeCategoryManager categoryManager;
    View rootView;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.rlNotice)
    RelativeLayout rlNotice;
    TranslateAnimation noticeAnimation;
    @BindView(R.id.horiSv)
    HorizontalScrollView mNoticeScrollView;
    /**
     * Public static flags read and reset by checkRefresh: needRefresh reloads the book list,
     * needTaskRefresh reloads the badge count.
     */
    public static boolean needRefresh = false;
    public static boolean needTaskRefresh = false;
    /**
     * Must be assigned before onCreateView for the adapter to get it as its click listener;
     * loadTaskStatus also reports the unfinished-task result through it.
     */
    public StatusCallback taskStatusListener = null;

    /**
     * Request callbacks post codes here so list views are changed from the handler. Code 1 shows
     * loaded data, 4 only hides the empty view, 5 clears the data and shows the empty view, and
     * MESSAGE_COUNT starts the marquee.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Data arrived: end the pull animation and hide both the empty view and the
                    // footer.
                    mPtrFrame.refreshComplete();
                    emptyManager.hide();
                    footerManager.hide();
                    break;
                case 4:
                    emptyManager.hide();
                    break;
                case 5:
                    // Failure or no data: old groups are dropped so stale books do not stay listed
                    // above the empty view.
                    bookGroups.clear();
                    bookAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    emptyManager.show();
                    footerManager.hide();
                    break;
                case MESSAGE_COUNT:
                    showMarquee(HomePageV2Fragment.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the push token and the given coordinates; every callback is empty, so the outcome is
     * ignored. Called once with the saved location and again on each new location fix.
     */
    private void syncClientInfo(double lon, double lat) {
        RequestParams params = new RequestParams();
        params.put("clientId", XGPushConfig.getToken((BaseActivity) getActivity()));
        params.put("lon", lon);
        params.put("lat", lat);
        appComponent.httpClient.post("https://mapi.library.example/member/synClientInfo", params, new ApiResponseHandler(this, (byte) 0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onSuccessText(int statusCode, String data) {
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String data) {
            }
        });
    }

    /**
     * Static, so it outlives a recreated fragment; while it is false and the member is logged in,
     * checkRefresh keeps calling initData.
     */
    public static boolean isAccountInfoLoaded = false;
    private long lastRefreshTime = 0;

    /**
     * Sets up the work that needs a logged-in member and a connection: account info, badge count,
     * location and city, the push service and network receiver, plus the sign-in and task-status
     * requests. Called from onCreateView and checkRefresh; the time check drops a repeat call
     * within one second, e.g. onResume followed at once by setUserVisibleHint.
     */
    private void initData() {
        // 一秒内不重复初始化
        if (System.currentTimeMillis() - lastRefreshTime < 1000L) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();

        // A city the logged-in member picked takes precedence over any detected one.
        if (MemberSession.isLoggedIn() && !StringUtils.isEmpty(MemberSession.member.getSelectedCity())) {
            MemberSession.city = MemberSession.member.getSelectedCity();
        }

        // 获取会员账户信息
        if (MemberSession.isLoggedIn()) {
            RequestParams params = new RequestParams();
            // Pending requests on this client are cancelled first, so only the newest account
            // request can deliver a result.
            appComponent.requestClient.cancelAllRequests(true);
            appComponent.requestClient.get("https://mapi.library.example/member/memberAccountInfo", params, new ApiResponseHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onSuccessText(int statusCode, String data) {
                    Response<MemberAccountInfoDTO> response = JsonUtils.fromJson(data, new TypeToken<Response<MemberAccountInfoDTO>>() {
                    }.getType());
                    // Only a successful response with data marks the account loaded; otherwise the
                    // flag stays false and the next checkRefresh runs initData again.
                    if (Response.successData(response)) {
                        isAccountInfoLoaded = true;
                        MemberSession.saveMemberAccount((BaseActivity) getActivity(), response.getData());
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String data) {
                }
            });
        }

        loadPushSummary();
        // The saved coordinates are loaded before they are sent, so the first sync uses the last
        // known position until a fresh fix arrives.
        MemberSession.loadLocation((BaseActivity) getActivity());
        syncClientInfo(MemberSession.longitude, MemberSession.latitude);

        cityPicker = new LocationHelper((BaseActivity) getActivity(), 0);
        cityPicker.callback = new CityLocationListener() {
            @Override
            public void onLocationFound(float radius, double lon, double lat) {
                // The built text is not used further.
                StringBuilder sb = new StringBuilder("当前位置： ");
                sb.append(lon).append(" : ").append(lat);
                syncClientInfo(lon, lat);
                MemberSession.longitude = lon;
                MemberSession.latitude = lat;
                MemberSession.saveLocation((BaseActivity) getActivity(), lon, lat);
            }

            @Override
            public void onCityFound(String city) {
                // A detected city is applied only when the member has no picked city, and only if
                // the opened-city list is missing, empty or contains it; e.g. with opened cities
                // [A, B], a fix in C changes nothing.
                if ((!MemberSession.isLoggedIn() || StringUtils.isEmpty(MemberSession.member.getSelectedCity()))
                        && (cityPicker.openedCities == null || cityPicker.openedCities.size() <= 0 || cityPicker.openedCities.contains(city))) {
                    setCity(city);
                }
            }
        };
        // Opened cities are fetched only in the case onCityFound can act on: no picked member
        // city.
        if (!MemberSession.isLoggedIn() || StringUtils.isEmpty(MemberSession.member.getSelectedCity())) {
            cityPicker.fetchOpenedCities();
        }

        MQTTService.setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MQTTMessage mqttMessage) {
                // A message arriving after the fragment has left its activity is dropped.
                if ((BaseActivity) getActivity() != null) {
                    StringBuilder sb = new StringBuilder("get message:");
                    sb.append(mqttMessage.getMessage());
                    MarqueeDTO marqueeDTO = null;
                    // A message that does not parse as a notice is skipped instead of throwing.
                    try {
                        marqueeDTO = JsonUtils.fromJson(mqttMessage.getMessage(), MarqueeDTO.class);
                    } catch (Exception e) {
                    }
                    if (marqueeDTO != null) {
                        // Queue first, then signal the handler, so showMarquee runs on the
                        // handler's thread and notices play in arrival order.
                        MarqueeQueue.push(marqueeDTO);
                        handler.sendEmptyMessage(MESSAGE_COUNT);
                    }
                }
            }
        });
        serviceIntent = new Intent((BaseActivity) getActivity(), MQTTService.class);
        ((BaseActivity) getActivity()).startService(serviceIntent);

        // Created once even though initData can run again; on reconnect it restarts the push
        // service.
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver(new NetworkChangeListener() {
                @Override
                public void onReconnected() {
                    if (serviceIntent != null) {
                        ((BaseActivity) getActivity()).startService(serviceIntent);
                    }
                }
            });
        }

        // Listens for connectivity broadcasts so the reconnect listener above can fire.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ((BaseActivity) getActivity()).registerReceiver(networkReceiver, filter);

        RequestParams params = new RequestParams();
        // Sign-in post with no parameters; every callback is empty, so the response is ignored.
        appComponent.httpClient.post("https://mapi.library.example/member/signIn", params, new ApiResponseHandler(this, (byte) 0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onSuccessText(int statusCode, String data) {
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String data) {
            }
        });

        loadTaskStatus();
    }

    /**
     * First ends the process if login is exiting. Then it reruns initData while the account is not
     * loaded, consumes the static refresh flags, and restarts the banner scrolling that onPause
     * stopped.
     */
    private void checkRefresh() {
        if (LoginActivity.isExiting) {
            ((BaseActivity) getActivity()).finish();
            System.exit(0);
        }

        if (!isAccountInfoLoaded && MemberSession.isLoggedIn()) {
            AppUtils.requestLocationPermission((BaseActivity) getActivity());
            initData();
        }

        if (needRefresh) {
            needRefresh = false;
            loadBookList();
        }

        if (needTaskRefresh) {
            needTaskRefresh = false;
            loadPushSummary();
        }
        if (headerManager != null) {
            headerManager.startAutoScroll();
        }
    }

    /**
     * Shows the sum of new trade and notify counts on the badge, capped at 99: e.g. 80 and 30 give
     * 110, shown as 99; a sum of 0 hides the badge. Logged out, nothing is requested and the badge
     * keeps its state.
     */
    private void loadPushSummary() {
        if (!MemberSession.isLoggedIn()) {
            return;
        }

        RequestParams requestParams = new RequestParams();
        appComponent.httpClient.get("https://mapi.library.example/push/summary", requestParams, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String resultText) {
                Response<MessageListDTO> response = JsonUtils.fromJson(resultText, new TypeToken<Response<MessageListDTO>>() {
                }.getType());
                if (Response.successData(response)) {
                    int now = response.getData().getNewTradeNum();
                    int totalCount = now + response.getData().getNewNotifyNum();
                    if (totalCount > 0) {
                        rlNotifyCountMain.setVisibility(View.VISIBLE);
                        if (totalCount > 99) {
                            totalCount = 99;
                        }
                        tvNotifyCountMain.setText(String.valueOf(totalCount));
                    } else {
                        rlNotifyCountMain.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String resultText) {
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

    boolean isShowMarquee = false;

    /**
     * Takes one notice from the queue and scrolls it once across the strip. A notice with empty
     * content, or one that does not match the stored member-center data, is removed and dropped,
     * and nothing else is tried until the next signal or animation end.
     */
    private static void showMarquee(final HomePageV2Fragment fragment) {

        // Only one notice plays at a time. The flag turns true when a notice is taken for display,
        // and onAnimationEnd clears it and calls this again, so queued notices play one after another.
        if (!fragment.isShowMarquee) {
            final MarqueeDTO marqueeDTO = MarqueeQueue.poll();
            if (marqueeDTO != null && !StringUtils.isEmpty(marqueeDTO.getContent())
                    && MarqueeQueue.matchesMember(marqueeDTO, MemberSession.loadMemberCenter((BaseActivity) fragment.getActivity()))) {
                fragment.tvNotice.setText(marqueeDTO.getContent());
                fragment.isShowMarquee = true;
                // Posting defers the measuring until after the new text has been set on the view.
                fragment.rlNotice.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.mNoticeScrollView.setVisibility(View.VISIBLE);

                        int scrollWidth, noticeWidth;
                        // UNSPECIFIED lets each view report its natural width rather than one
                        // limited by the screen.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        // 此处 mNoticeScrollView 为ScrollView的布局容器，rlNotice为具体的滚动文字
                        fragment.mNoticeScrollView.measure(w, w);
                        scrollWidth = fragment.mNoticeScrollView.getMeasuredWidth();
                        fragment.rlNotice.measure(w, w);
                        noticeWidth = fragment.rlNotice.getMeasuredWidth();
                        // The text starts just past the right edge (x = strip width) and ends
                        // fully past the left edge (x = minus text width).
                        fragment.noticeAnimation = new TranslateAnimation(
                                scrollWidth, -noticeWidth, 0, 0);

                        fragment.noticeAnimation.setRepeatCount(0);
                        fragment.noticeAnimation
                                .setInterpolator(new LinearInterpolator());
                        // Fixed speed of 0.2 px per ms: e.g. a 1080 px strip and 600 px text cover
                        // 1680 px in 8400 ms.
                        long duration = (long) ((noticeWidth + scrollWidth) / 0.2F);
                        fragment.noticeAnimation.setDuration(duration);
                        fragment.noticeAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                fragment.isShowMarquee = true;
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hides the strip, frees the slot and calls showMarquee again,
                                // which plays the next queued notice or stops if the queue is
                                // empty.
                                fragment.mNoticeScrollView.setVisibility(View.GONE);
                                fragment.isShowMarquee = false;
                                showMarquee(fragment);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        // 开始动画
                        fragment.rlNotice.startAnimation(fragment.noticeAnimation);
                    }
                });
            }
        }
    }

    /**
     * Requests the grouped books and refills bookGroups in place, keeping only groups that contain
     * books. A failed request, an unsuccessful response or an empty group list sends code 5, which
     * clears the list and shows the empty view.
     */
    protected final void loadBookList() {
        isLoadingBooks = true;
        RequestParams params = new RequestParams();
        appComponent.httpClient.get("https://mapi.library.example/book/mainList/v2", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
                isLoadingBooks = false;
            }

            @Override
            public void onSuccessText(int statusCode, String data) {
                Response<List<MainListBooks>> response = JsonUtils.fromJson(data, new TypeToken<Response<List<MainListBooks>>>() {
                }.getType());
                if (Response.successData(response) && response.getData() != null && response.getData().size() > 0) {
                    bookGroups.clear();
                    for (MainListBooks item : response.getData()) {
                        if (item.getBookList() != null && item.getBookList().size() > 0) {
                            bookGroups.add(item);
                        }
                    }

                    bookAdapter.notifyDataSetChanged();
                    // The adapter is notified at once; code 1 then ends the pull and hides the
                    // empty and footer views on the handler.
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String data) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    /**
     * Does nothing unless the fragment is added. A response whose result is "success" passes its
     * Boolean data to taskStatusListener; with no listener set, the result is dropped.
     */
    public final void loadTaskStatus() {
        if (isAdded()) {
            RequestParams params = new RequestParams();
            appComponent.httpClient.get("https://mapi.library.example/member/center/routine/task/hasUnfinished", params, new ApiResponseHandler(this) {
                @Override
                public void onSuccessText(int statusCode, String resultText) {
                    Response<Boolean> undoTaskStatus = JsonUtils.fromJson(resultText, new TypeToken<Response<Boolean>>() {
                    }.getType());
                    if (undoTaskStatus != null && "success".equals(undoTaskStatus.getResult()) && taskStatusListener != null) {
                        taskStatusListener.onToggle((boolean) undoTaskStatus.getData());
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String resultText) {
                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Makes the city current for this session. For a logged-in member it is also stored on the
     * member, dependent data is refreshed and the city is synced through cityPicker; logged out,
     * only the in-memory value changes.
     */
    private void setCity(String text) {
        final String city = text;
        MemberSession.city = city;
        if (MemberSession.isLoggedIn()) {
            MemberSession.member.setSelectedCity(city);
            MemberSession.saveMember((BaseActivity) getActivity(), MemberSession.member);

            appComponent.refreshAfterCityChange((BaseActivity) getActivity());
            cityPicker.syncCity(city);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns the picked city in the "result" extra; a missing or empty value
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            final String city;
            switch (requestCode) {

                case 1:
                    Bundle bundle = data.getExtras();
                    city = bundle.getString("result");
                    if ((city != null) && (city.length() > 0)) {
                        setCity(city);
                        // Reloads books for the new city unless a load is already running;
                        // offline, only a toast is shown.
                        if (!isLoadingBooks) {
                            if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                                NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                            } else {
                                loadBookList();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the list with two headers (banner, then categories) and three footers (load footer,
     * empty view, tab-height spacer), wires the empty-view retry and pull-to-refresh, then starts
     * the first loads. Offline it posts code 5 at once so the empty view shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_home_page_v2, container, false);
        ButterKnife.bind(this, rootView);
        headerManager = new BannerView((BaseActivity) getActivity());
        categoryManager = new HomeCategoryManager((BaseActivity) getActivity());
        lvBookList.addHeaderView(headerManager.rootView);
        lvBookList.addHeaderView(categoryManager.rootView);
        footerManager = new FooterViewManager((BaseActivity) getActivity());
        emptyManager = new EmptyViewManager((BaseActivity) getActivity());
        // Retry from the empty view reloads both books and banners, the same as a pull.
        emptyManager.listener = new RefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoadingBooks) {
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                    } else {
                        loadBookList();
                        headerManager.loadBanners();
                    }
                }
            }
        };

        // Stays hidden until a load fails or returns nothing.
        emptyManager.hide();
        lvBookList.addFooterView(footerManager.footerView);
        lvBookList.addFooterView(emptyManager.emptyView);
        // Added after the empty view, so this spacer stays the last row.
        View tabHeightView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_tab_height, null);
        lvBookList.addFooterView(tabHeightView);
        bookAdapter = new HomePageV2Adapter((BaseActivity) getActivity(), bookGroups);
        lvBookList.setAdapter(bookAdapter);
        if (taskStatusListener != null) {
            // Only set when the listener was assigned before this point; a later assignment does
            // not reach the adapter.
            bookAdapter.clickListener = taskStatusListener;
        }
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // If a load is already running, the pull is left open; that load's code 1 or 5
                // ends it.
                if (!isLoadingBooks) {
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        // Offline, no load runs to send code 1 or 5, so the pull animation must be
                        // ended here.
                        frame.refreshComplete();
                    } else {
                        loadBookList();
                        headerManager.loadBanners();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // A pull starts only when the banner pager allows it, the list is at its top (the
                // default check is run on lvBookList, not the passed content view), and the
                // adapter has refresh enabled.
                return headerManager.viewPager.getCanDoRefresh() && super.checkCanDoRefresh(frame, lvBookList, header) && bookAdapter.refreshEnabled;
            }
        });

        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);

        // Book dictionary and deposit types are fetched only when online at creation; they are not
        // retried later from this class.
        if (!NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
            loadBookList();
            if (MemberSession.isLoggedIn()) {
                AppUtils.requestLocationPermission((BaseActivity) getActivity());
                initData();
            }

            BookDictRepository bookDictRepository = new BookDictRepository((BaseActivity) getActivity());
            bookDictRepository.fetchBookDict();

            DepositTypeManager depositTypeManager = new DepositTypeManager((BaseActivity) getActivity());
            depositTypeManager.fetchDepositTypes();
        } else {
            handler.sendEmptyMessage(5);
        }
        return rootView;
    }

    /**
     * 搜索
     */
    @OnClick(R.id.etSearchInput)
    void onClickSearch() {
        Intent intent = new Intent((BaseActivity) getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到消息通知页面
     */
    @OnClick(R.id.iBtnNotify)
    void onClickNotify() {
        Intent intent = new Intent((BaseActivity) getActivity(), NotificationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnMap)
    void onClickMap() {
        Intent intent = new Intent((BaseActivity) getActivity(), BookMapActivity.class);
        intent.putExtra("map_type", 2);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner scrolling stops while paused; checkRefresh starts it again on resume.
        if (headerManager != null) {
            headerManager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the fragment is attached, so it returns until an activity
        // exists.
        if ((BaseActivity) getActivity() == null) {
            return;
        }

        // Only becoming visible triggers the refresh and the green status bar; becoming hidden
        // does nothing here.
        if (isVisibleToUser) {
            checkRefresh();
            StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.search_green);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order of release: location updates, the connectivity receiver, the push service, then
        // sound resources.
        if (cityPicker != null) {
            cityPicker.stopLocation();
        }

        if (networkReceiver != null) {
            ((BaseActivity) getActivity()).unregisterReceiver(networkReceiver);
        }

        if (serviceIntent != null) {
            ((BaseActivity) getActivity()).stopService(serviceIntent);
        }

        // 释放音效资源
        SoundManager soundManager = SoundManager.getInstance((BaseActivity) getActivity());
        // The sound ids are unloaded one by one before the background player and sound pool are
        // released.
        if (soundManager.soundPlayer != null) {
            soundManager.soundPlayer.unloadSound(4);
            soundManager.soundPlayer.unloadSound(54);
            soundManager.soundPlayer.unloadSound(2);
            soundManager.soundPlayer.unloadSound(52);
            soundManager.soundPlayer.unloadSound(3);
            soundManager.soundPlayer.unloadSound(53);
            soundManager.soundPlayer.unloadSound(5);
            soundManager.soundPlayer.unloadSound(55);
            soundManager.soundPlayer.unloadSound(6);
            soundManager.soundPlayer.unloadSound(56);
            soundManager.soundPlayer.unloadSound(8);
            soundManager.soundPlayer.unloadSound(58);
            SoundPlayer player = soundManager.soundPlayer;
            // Stop only if playing, then release and null the field so the released player is not
            // used again.
            if (player.bgPlayer != null) {
                if (player.bgPlayer.isPlaying()) {
                    player.bgPlayer.stop();
                }
                player.bgPlayer.release();
                player.bgPlayer = null;
            }
            if (player.soundPool != null) {
                player.soundPool.release();
                player.soundPool = null;
            }
        }
        // The shared instance field is cleared whether or not a sound player existed.
        SoundManager.instance = null;
    }
}
