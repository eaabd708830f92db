/*
 * Lists the user's reading tests in pages. Pull-to-refresh and the initial load fetch page one,
 * and scrolling to the bottom fetches the next page. Both paths send the same GET with pageNo and
 * pageSize and parse a paged Response of MyReadingTestDTO. They then change examList in place,
 * notify readingTestAdapter, and send a numbered message to the Handler, which advances pageNo,
 * ends the refresh animation and switches the loading footer and the no-data footer. isLoading
 * keeps the two paths from overlapping, and isAllLoaded stops paging once examList reaches the
 * server's total count.
 */
package com.tornenia.android.readingtest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.readingtest.bean.MyReadingTestDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的阅读测评
 */
public class MyReadingTestFragment extends BaseFragment {
    View contentView;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.lvReadingTest)
    ListView lvReadingTest;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    MyReadingTestAdapter readingTestAdapter;
    /**
     * Set true just before a request is sent and cleared in onFinishAction; while it is true,
     * neither a pull nor a scroll to the bottom starts another request.
     */
    boolean isLoading = false;
    /**
     * Set by message 6 once examList holds at least totalCount items, and reset by loadFirstPage;
     * while it is true, scroll loading is blocked.
     */
    boolean isAllLoaded = false;
    /**
     * Next page to request. loadFirstPage resets it to 1, and the Handler increments it only after
     * a successful page that leaves more to load, so a failed load-more asks for the same page
     * again. With totalCount 45 and pageSize 20, page 1 gives 20 items and pageNo 2, page 2 gives
     * 40 items and pageNo 3, and page 3 gives 45 items and ends with message 6.
     */
    int pageNo = 1;
    int pageSize = 20;
    private FooterViewManager footerViewManager;
    /**
     * Empty-state row added as a list footer. Message 5 shows it, and message 6 shows it only when
     * examList is empty; messages 1, 3 and 4 hide it.
     */
    private View noDataView;

    /**
     * 测评列表
     */
    List<MyReadingTestDTO> examList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_my_reading_test, container, false);
        ButterKnife.bind(this, contentView);
        tvTitleName.setText(getString(R.string.my_reading_test));
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate
                (R.layout.layout_no_data, null);
        TextView noDataTextView = (TextView) noDataView.findViewById(R.id
                .tvMessage);
        noDataTextView.setText(((BaseActivity) getActivity()).getString(R.string
                .test_no_data));
        // Both footers are added before setAdapter, because ListView on older Android versions
        // accepts footer views only before an adapter is set.
        lvReadingTest.addFooterView(noDataView);

        // Footer for loading more; messages 3, 5, 6 and 7 change its tip text and visibility.
        footerViewManager = new FooterViewManager(((BaseActivity) getActivity()));
        lvReadingTest.addFooterView(footerViewManager.footerView);

        readingTestAdapter = new MyReadingTestAdapter(((BaseActivity) getActivity()), examList);
        lvReadingTest.setAdapter(readingTestAdapter);

        PtrStyleHelper.applyStyle(((BaseActivity) getActivity()), mPtrFrame);
        // A pull starts loadFirstPage only when no request is in flight. With no network, it shows
        // a toast and ends the refresh at once, so the header does not stay open.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isLoading) {
                    if (NetworkUtils.isNetworkUnavailable(
                            ((BaseActivity) getActivity()))) {
                        NetworkClients.showNotConnectToast
                                (((BaseActivity) getActivity()));
                        frame.refreshComplete();
                    } else {
                        loadFirstPage();
                    }
                }
            }

            // Passes the list instead of the supplied content view, so a pull refreshes only when
            // the ListView is scrolled to its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, lvReadingTest, header);
            }
        });
        lvReadingTest.setOnScrollListener(new AbsListView.OnScrollListener() {

            // onScroll updates this on every scroll, and onScrollStateChanged reads it when
            // scrolling stops, so loading starts on the idle state rather than on each scroll
            // frame.
            private boolean isAtBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the list comes to rest at the bottom, more pages
                // remain and no request is running. Message 3 shows the loading tip first.
                // isLoading is set before the request, so a second idle event cannot start a
                // duplicate.
                if (scrollState == SCROLL_STATE_IDLE && isAtBottom && !isAllLoaded && !isLoading) {
                    //当不滚动时
                    handler.sendEmptyMessage(3);
                    //加载更多功能的代码
                    final MyReadingTestFragment readingFragment = MyReadingTestFragment.this;
                    readingFragment.isLoading = true;
                    RequestParams params = new RequestParams();
                    params.put("pageNo", readingFragment.pageNo);
                    params.put("pageSize", readingFragment.pageSize);
                    readingFragment.appComponent.httpClient.get("https://mapi.readingapp.example/exam/listUserExams", params, new ApiResponseHandler
                            (readingFragment) {

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccessText(int statusCode, String content) {
                            // Parses and checks the response the same way as the first-page load,
                            // but appends the results instead of replacing examList.
                            Response<Paged<MyReadingTestDTO>> pagesResponse = JsonUtils.fromJson
                                    (content, new com.google.gson.reflect.TypeToken<Response<Paged<MyReadingTestDTO>>>() {
                                    }.getType());
                            if (Response.successData(pagesResponse) && pagesResponse.getData()
                                    .getListData() != null) {
                                readingFragment.examList.addAll(pagesResponse.getData().getListData());
                                readingFragment.readingTestAdapter.notifyDataSetChanged();

                                if (readingFragment.examList.size() >= pagesResponse.getData().getTotalCount()) {
                                    //数据全部加载完,不再加载
                                    readingFragment.handler.sendEmptyMessage(6);
                                } else {
                                    readingFragment.handler.sendEmptyMessage(2);
                                }
                            } else {
                                // A null or unsuccessful response is handled like a network
                                // failure: message 7 hides the footer and pageNo stays unchanged.
                                readingFragment.handler.sendEmptyMessage(7);
                            }
                        }

                        @Override
                        public void onFinishAction() {
                            // Clears the in-flight flag so the next stop at the bottom, or the
                            // next pull, can load again.
                            readingFragment.isLoading = false;
                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable error, String content) {
                            readingFragment.handler.sendEmptyMessage(7);
                        }
                    });
                }
            }

            // totalItemCount includes the two footer rows, so the test is true when the last or
            // next-to-last row is visible. For example, 20 items plus 2 footers give 22, and a
            // first visible row of 14 with 7 visible gives 21 >= 21.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //当滚动时

                isAtBottom = totalItemCount > 0 && (firstVisibleItem
                        + visibleItemCount >= (totalItemCount - 1));
            }
        });

        StatusBarUtils.setStatusBarLightMode(((BaseActivity) getActivity()), R.color.reading_exam_bg);
        // Requests the first page as soon as the view exists, without waiting for a pull.
        loadFirstPage();
        return contentView;
    }


    /**
     * Reloads from page 1: it resets pageNo and isAllLoaded and marks a request in flight. It does
     * nothing when the fragment is not attached to an activity.
     */
    public void loadFirstPage() {
        if (isAdded()) {
            pageNo = 1;
            isAllLoaded = false;
            isLoading = true;
            RequestParams params = new RequestParams();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            appComponent.httpClient.get("https://mapi.readingapp.example/exam/listUserExams", params, new ApiResponseHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccessText(int statusCode, String content) {
                    Response<Paged<MyReadingTestDTO>> pagesResponse = JsonUtils.fromJson
                            (content, new com.google.gson.reflect.TypeToken<Response<Paged<MyReadingTestDTO>>>() {
                            }.getType());
                    // Succeeds only when the response reports success and carries a list.
                    // Otherwise message 5 empties examList and shows the no-data footer, the same
                    // as a network failure.
                    if (Response.successData(pagesResponse) && pagesResponse.getData()
                            .getListData() != null) {
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending to them.
                        examList.clear();
                        examList.addAll(pagesResponse.getData().getListData());
                        readingTestAdapter.notifyDataSetChanged();

                        // A totalCount of 0 with an empty page gives 0 >= 0, so message 6 stops
                        // paging and shows the no-data footer.
                        if (examList.size() >= pagesResponse.getData().getTotalCount()) {
                            //数据全部加载完,不再加载
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String
                        content) {
                    //加载失败
                    handler.sendEmptyMessage(5);
                }

                @Override
                public void onFinishAction() {
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Messages: 1 means the first page loaded with more left, 2 a further page loaded with more
     * left, 3 load-more started, 5 the first page failed, 6 everything loaded, 7 a further page
     * failed. The Handler uses the looper of the thread that builds the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // All changes to views and to pageNo after a response go through these cases, not
            // through the response callbacks themselves.
            switch (msg.what) {
                case 1:
                    // Only messages 1 and 2 advance the page; message 6 does not, because
                    // isAllLoaded stops any further request.
                    pageNo++;
                    //下拉刷新完毕
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    break;
                case 2: {
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    break;
                }
                // Sent just before a load-more request: it hides the empty state and shows the
                // footer with its loading text.
                case 3: {
                    noDataView.setVisibility(View.GONE);
                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                }
                case 4: {
                    noDataView.setVisibility(View.GONE);
                }
                break;
                // A failed first page empties the list instead of leaving stale rows, and the
                // empty-state footer replaces the loading footer.
                case 5: {
                    // 加载失败
                    examList.clear();
                    readingTestAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;
                }
                case 6: {
                    isAllLoaded = true;
                    // The finished text is set right away, and the footer is hidden 500 ms later,
                    // so the tip shows briefly.
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    //下拉刷新完毕
                    mPtrFrame.refreshComplete();
                    if (examList.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
                }
                // A failed load-more keeps the rows already loaded and only hides the footer.
                // isAllLoaded is untouched, so the next stop at the bottom retries.
                case 7: {
                    footerViewManager.footerView.setVisibility(View.GONE);
                    mPtrFrame.refreshComplete();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Closes the hosting activity, not only this fragment.
     */
    @OnClick({R.id.iBtnBack})
    void onClickBtnBack() {
        ((BaseActivity) getActivity()).finish();
    }
}
