/*
 * Shows a paged, pull-to-refresh list of PK entries under a header with energy and logo, and calls
 * one list endpoint from three places. loadPkList fetches page one and replaces the list, the
 * scroll listener fetches the next page when scrolling stops near the bottom, and onResume fetches
 * again only to refresh the energy value. The network callbacks change pageNo, allLoaded,
 * isLoading and pkList directly and post numbered messages to uiHandler, which advances pageNo and
 * sets the refresh, footer and no-data views. isLoading is set before each list request and
 * cleared in onFinishAction, and the refresh and scroll paths check it before starting a request.
 */
package com.tornenia.android.readingtest.pk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tornenia.android.R;
import com.tornenia.android.sound.SoundManager;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.pk.bean.PKListDTO;
import com.tornenia.android.readingtest.pk.bean.PKListInfoDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PKHomePageFragment extends BaseFragment {
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.lvPKList)
    ListView lvPKList;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    /**
     * Holds the footer row with the loading and finished tips: message 3 shows it, and message 5,
     * message 6 and a failed next-page load hide it.
     */
    private FooterViewManager footerManager;
    /**
     * Second footer row: message 5 shows it, and message 6 shows it only when pkList is empty.
     */
    View noDataView;
    SoundManager statusManager;

    PKHomePageHeader header;
    PKHomePageAdapter adapter;
    View rootView;

    boolean isLoading = false; //标记是否正在发起请求
    /**
     * Message 6 sets this once pkList reaches the server's total count, and then the scroll
     * listener stops asking for pages until loadPkList resets it.
     */
    boolean allLoaded = false;
    /**
     * Next page to request: loadPkList resets it to 1, and messages 1 and 2 add one after each
     * successful page. With pageSize 20 and a total of 45, pages 1, 2 and 3 are fetched, and the
     * third ends paging because 45 >= 45.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * The adapter shares this list and it is changed in place, so the adapter is notified after
     * each change.
     */
    List<PKListInfoDTO> pkList = new ArrayList<>();

    /**
     * This Handler has no Looper argument, so it runs messages on the looper of the thread that
     * builds the fragment. Codes: 1 after page one when more remain, 2 after a later page when
     * more remain, 3 when a later page starts loading, 4 hides the no-data row, 5 after a failed
     * or rejected page one, 6 once every item is loaded.
     */
    Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // pageNo advances here rather than when the request is sent, so the next
                    // scroll request asks for the page after the one just shown.
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    break;
                case 2:
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    break;
                case 3:
                    noDataView.setVisibility(View.GONE);
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                case 4:
                    noDataView.setVisibility(View.GONE);
                    break;
                case 5:
                    pkList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    allLoaded = true;
                    // The footer hides half a second later, so the finished tip set below stays
                    // visible for a moment.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500L);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();
                    // With no items at all, the no-data row takes the place of the empty list.
                    if (pkList.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        break;
                    }
                    noDataView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        statusManager.playSound(2);
        ((BaseActivity) getActivity()).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // ButterKnife.bind must follow inflation because it fills mPtrFrame, lvPKList and
        // iBtnBack, which the rest of this method uses.
        rootView = inflater.inflate(R.layout.fragment_pk_homepage, container, false);
        ButterKnife.bind(this, rootView);
        statusManager = SoundManager.getInstance((BaseActivity) getActivity());

        header = new PKHomePageHeader((BaseActivity) getActivity());
        // Inflated with no parent because it becomes a list footer, so its message and white text
        // colour are set here in code.
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView text = (TextView) noDataView.findViewById(R.id.tvMessage);
        text.setText("暂无竞技场数据");
        text.setTextColor(getResources().getColor(R.color.white));

        footerManager = new FooterViewManager((BaseActivity) getActivity());


        // The header and both footers are added before setAdapter, as older Android versions
        // require. The list then counts one header and two footers around the pkList rows.
        lvPKList.addHeaderView(header.headerView);
        lvPKList.addFooterView(footerManager.footerView);
        lvPKList.addFooterView(noDataView);


        adapter = new PKHomePageAdapter((BaseActivity) getActivity(), pkList);
        lvPKList.setAdapter(adapter);

        lvPKList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header row, so with one header a tap at position 1 maps to
                // pkList index 0. Taps on the header or on a footer fall outside the range and are
                // ignored.
                position -= lvPKList.getHeaderViewsCount();
                if (position >= pkList.size() || position < 0) {
                    return;
                }

                if (statusManager != null) {
                    statusManager.musicEnabled = false;
                }

                statusManager.playSound(2);

                PKListInfoDTO pkListInfoVO = pkList.get(position);
                // Opens the detail screen through the shared host activity, passing fragment type
                // 7 and the id of the tapped entry.
                Intent i = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
                i.putExtra("CommonFragmentType", 7);
                i.putExtra("pk_detail_id", pkListInfoVO.getId());
                ((BaseActivity) getActivity()).startActivity(i);
            }
        });

        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull while a request is pending only closes the refresh indicator and does not
                // start a second request.
                if (isLoading) {
                    frame.refreshComplete();
                    return;
                }

                // With no network, a toast is shown and the indicator closed. Otherwise loadPkList
                // closes it later through message 1, 5 or 6.
                if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                    NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                    frame.refreshComplete();
                    return;
                }

                loadPkList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the list in place of the frame's content view, so the default check
                // starts a refresh only when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, lvPKList, header);
            }
        });

        lvPKList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // onScroll updates this and the idle state reads it, so a load is decided once when
            // scrolling stops, not on every scroll callback.
            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page only when scrolling has stopped near the bottom, more
                // items remain and no request is pending.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && atBottom
                        && !allLoaded
                        && !isLoading) {

                    final PKHomePageFragment fragment = PKHomePageFragment.this;

                    // Message 3 shows the loading tip, and isLoading is set at once so that
                    // another stop cannot start a second request.
                    fragment.uiHandler.sendEmptyMessage(3);
                    fragment.isLoading = true;

                    RequestParams params = new RequestParams();
                    params.put("pageNo", fragment.pageNo);
                    params.put("pageSize", fragment.pageSize);

                    // Start the request
                    fragment.appComponent.httpClient.get("https://mapi.reading-app.example/pk/list", params, new ApiResponseHandler(fragment) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccessText(int statusCode, String response) {
                            Response<PKListDTO> resp = JsonUtils.fromJson(response,
                                    new TypeToken<Response<PKListDTO>>() {
                                    }.getType());

                            // An unsuccessful response or a missing list leaves the rows and the
                            // footer tip as they are, and no message is sent.
                            if (!Response.successData(resp)) {
                                return;
                            }

                            if (resp.getData().getPkInfoVOList() == null) {
                                return;
                            }

                            // Appends to the rows already shown, whereas loadPkList replaces them.
                            fragment.pkList.addAll(resp.getData().getPkInfoVOList());
                            fragment.adapter.notifyDataSetChanged();

                            // Compares the running count with the server's total: 40 of 45 sends
                            // message 2, and 45 of 45 sends message 6 and ends paging.
                            if (fragment.pkList.size() >= resp.getData().getTotalCount()) {
                                fragment.uiHandler.sendEmptyMessage(6);
                            } else {
                                fragment.uiHandler.sendEmptyMessage(2);
                            }

                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable error, String response) {
                            // pageNo is not advanced on failure, so the next stop near the bottom
                            // asks for the same page again.
                            fragment.footerManager.footerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinishAction() {
                            fragment.isLoading = false;
                        }
                    });

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // totalItemCount includes the header and both footers, so reaching within one of
                // the end means the last row or a footer is on screen. With 1 header, 20 rows and
                // 2 footers the total is 23, and first 10 with 12 visible gives 22 >= 22.
                if (totalItemCount > 0
                        && (firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });

        loadPkList();

        return rootView;
    }

    /**
     * Restarts paging from page one. pageNo and allLoaded are reset so the scroll listener can
     * page again, and the result replaces pkList rather than adding to it.
     */
    protected final void loadPkList() {
        final PKHomePageFragment fragment = this;
        fragment.pageNo = 1;
        fragment.allLoaded = false;
        fragment.isLoading = true;

        RequestParams params = new RequestParams();
        params.put("pageNo", fragment.pageNo);
        params.put("pageSize", fragment.pageSize);

        // Start the request
        fragment.appComponent.httpClient.get("https://mapi.reading-app.example/pk/list", params, new ApiResponseHandler(fragment) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String response) {
                Response<PKListDTO> resp = JsonUtils.fromJson(response,
                        new TypeToken<Response<PKListDTO>>() {
                        }.getType());

                // An unsuccessful response is handled like a network failure: message 5 empties
                // the list and shows the no-data row.
                if (!Response.successData(resp)) {
                    fragment.uiHandler.sendEmptyMessage(5);
                    return;
                }

                // A success without a list keeps the current rows and sends no message, but the
                // energy and logo below are still updated.
                if (resp.getData().getPkInfoVOList() != null) {
                    fragment.pkList.clear();
                    fragment.pkList.addAll(resp.getData().getPkInfoVOList());
                    fragment.adapter.notifyDataSetChanged();

                    if (resp.getData().getEnergy() == null) {
                        resp.getData().setEnergy(0);
                    }

                    // With pageSize 20 and a total of 15, one page covers everything and message 6
                    // ends paging. With a total of 45, message 1 advances pageNo to 2.
                    if (fragment.pkList.size() >= resp.getData().getTotalCount()) {
                        fragment.uiHandler.sendEmptyMessage(6);
                    } else {
                        fragment.uiHandler.sendEmptyMessage(1);
                    }
                }

                fragment.header.setEnergy(resp.getData().getEnergy() == null ? 0 : resp.getData().getEnergy());

                // show the server's logo in the header, falling back to the bundled one
                PKHomePageHeader pkHeader = fragment.header;
                String totalIconUrl = resp.getData().getTotalIcon();
                // An empty URL keeps the logo already in the layout. Otherwise the bundled logo is
                // shown while loading, for an empty URI and on failure.
                if (!StringUtils.isEmpty(totalIconUrl)) {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.showImageOnLoading(R.mipmap.ic_pk_logo);
                    builder.showImageForEmptyUri(R.mipmap.ic_pk_logo);
                    builder.showImageOnFail(R.mipmap.ic_pk_logo);
                    builder.resetViewBeforeLoading(false);
                    builder.cacheInMemory(true);
                    builder.cacheOnDisk(true);
                    builder.considerExifParams(false);
                    builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
                    // ARGB_4444 uses two bytes per pixel instead of four, and power-of-two
                    // sampling decodes a smaller image when the view is smaller than the source.
                    DisplayImageOptions.Builder configured = builder.bitmapConfig(Bitmap.Config.ARGB_4444);
                    configured.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
                    DisplayImageOptions options = configured.build();
                    pkHeader.activity.appComponent.imageLoader.displayImage(totalIconUrl, pkHeader.ivPKLogo, options);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String response) {
                // Ends the same way as an unsuccessful response: the list is cleared and the
                // no-data row is shown.
                fragment.uiHandler.sendEmptyMessage(5);
            }

            @Override
            public void onFinishAction() {
                fragment.isLoading = false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Background music stops while the screen is hidden, and onResume starts it again.
        if (statusManager != null) {
            statusManager.setBackgroundMusic(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // header stays null until onCreateView has run. After that, each resume asks for a small
        // first page only to update the energy value, and pkList is left untouched.
        if (header != null) {
            final PKHomePageFragment fragment = this;
            RequestParams params = new RequestParams();
            params.put("pageNo", 1);
            params.put("pageSize", 10);

            // Start the request
            fragment.appComponent.httpClient.get("https://mapi.reading-app.example/pk/list", params, new ApiResponseHandler(fragment) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccessText(int statusCode, String response) {
                    Response<PKListDTO> resp = JsonUtils.fromJson(response,
                            new TypeToken<Response<PKListDTO>>() {
                            }.getType());

                    if (!Response.successData(resp)) {
                        return;
                    }

                    // A missing energy keeps the value already shown, whereas loadPkList shows 0
                    // in that case.
                    if (resp.getData().getEnergy() != null) {
                        fragment.header.setEnergy(resp.getData().getEnergy());
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String response) {
                }

                @Override
                public void onFinishAction() {
                }
            });

        }

        if (statusManager != null) {
            statusManager.setBackgroundMusic(true);
        }

        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.pk_home_bg);
    }
}
