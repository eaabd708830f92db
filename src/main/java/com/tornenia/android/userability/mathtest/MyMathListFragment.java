/*
 * Shows the user's past quick-arithmetic results as a paged list, with pull-to-refresh and
 * load-more on scroll. loadData fetches page one and replaces the list. The scroll listener
 * fetches the next page and appends it. Both share the exams list, the page counter and the
 * loading and noMoreData flags. Each network callback updates the list, then posts a numbered
 * message to the handler, which advances the page and switches the refresh indicator, the loading
 * footer and the no-data view. onCreateView must build all views before the first loadData,
 * because the callbacks and the handler use them.
 */
package com.tornenia.android.userability.mathtest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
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
import com.tornenia.android.userability.mathtest.bean.UserExamDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：
 * 　　 我的口算记录列表页面
 */
public class MyMathListFragment extends BaseFragment {

    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lvMyMathList)
    ListView lvMyMath;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    View rootView;
    MyMathAdapter adapter;
    private View noDataView;

    /**
     * Set before each request and cleared in onFinishAction. While it is true, a pull is ended at
     * once and scroll loads are skipped.
     */
    boolean loading = false;//判断是否正在加载数据（是否需要显示加载更多）
    /**
     * Set by message 6 once the list holds totalCount items. It stops scroll loads until loadData
     * resets it.
     */
    boolean noMoreData = false;

    /**
     * Next page number to request. It only moves forward in messages 1 and 2, so a failed fetch
     * asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 5;//每页的数据量

    private FooterViewManager footerManager;
    List<UserExamDTO> exams = new ArrayList<>();

    /**
     * Applies the UI result of each fetch by message code. The network callbacks and the scroll
     * listener send these codes with sendEmptyMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page one loaded and more remain: page goes from 1 to 2, so the next scroll load
                // asks for page 2.
                case 1://更新我的口算列表
                    page++;
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    break;
                case 2://获取下一页的口算题
                    page++;
                    mPtrFrame.refreshComplete();
                    break;
                // Sent just before a scroll request, so the footer shows the loading tip while the
                // request runs.
                case 3://显示正在加载更多
                    noDataView.setVisibility(View.GONE);
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                case 4:
                    noDataView.setVisibility(View.GONE);
                    break;
                // Only loadData's failure paths send this, so a failed load-more never empties the
                // list.
                case 5://加载失败或没有数据，清空列表
                    exams.clear();
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;
                case 6://获取数据完成，没有更多数据

                    // page is not advanced here; noMoreData alone blocks further scroll loads. The
                    // finish tip is set at once and the footer is hidden 500 ms later.
                    noMoreData = true;
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));

                    mPtrFrame.refreshComplete();

                    // Example: an account with no records returns totalCount 0, so 0 >= 0 sends
                    // this message and the no-data view is shown.
                    if (exams.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        break;
                    }
                    noDataView.setVisibility(View.GONE);

                    break;


            }
            super.handleMessage(msg);
        }
    };


    /**
     * Restarts from page one and replaces the list contents. page stays 1 until message 1 arrives,
     * so the next scroll load then asks for page 2.
     */
    public void loadData() {
        page = 1;
        noMoreData = false;
        loading = true;

        RequestParams params = new RequestParams();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + pageSize);

        appComponent.httpClient.get("https://mapi.mathapp.example/exam/rapid/listUserRapidResults", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
                loading = false;
            }

            @Override
            public void onSuccessText(int statusCode, String responseString) {
                Response<Paged<UserExamDTO>> response = JsonUtils.fromJson(
                        responseString, new TypeToken<Response<Paged<UserExamDTO>>>() {
                        }.getType());


                // A failed response or a null list clears everything through message 5.
                if (!Response.successData(response) || response.getData().getListData() == null) {
                    handler.sendEmptyMessage(5);
                    return;
                }
                exams.clear();
                exams.addAll(response.getData().getListData());
                adapter.notifyDataSetChanged();

                // Example with pageSize 5 and totalCount 12: 5 < 12 sends message 1 and page
                // becomes 2. Later scroll loads reach 10 items and then 12, and 12 >= 12 sends
                // message 6.
                if (exams.size() >= response.getData().getTotalCount()) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(1);
                }

            }


            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                handler.sendEmptyMessage(5);
            }
        });


    }


    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my_math_list, container, false);

        ButterKnife.bind(this, rootView);

        tvTitle.setText(getString(R.string.math_my_list));

        footerManager = new FooterViewManager((BaseActivity) getActivity());

        lvMyMath.addFooterView(footerManager.footerView);

        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView tvMessage = (TextView) noDataView.findViewById(R.id.tvMessage);
        tvMessage.setText(((BaseActivity) getActivity()).getString(R.string.math_no_data));
        lvMyMath.addFooterView(noDataView);

        adapter = new MyMathAdapter((BaseActivity) getActivity(), exams);

        lvMyMath.setAdapter(adapter);

        PtrStyleHelper.applyStyle(((BaseActivity) getActivity()), mPtrFrame);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A load is already running, so the pull ends at once instead of starting a second
                // request.
                if (loading) {
                    frame.refreshComplete();
                    return;
                }
                // Offline: show the toast and close the pull indicator without requesting.
                if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                    NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                    frame.refreshComplete();
                    return;
                }
                loadData();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Passes the list view as the content to test, so the refresh decision rests on
                // the list's own scroll state.
                return super.checkCanDoRefresh(frame, lvMyMath, footer);
            }
        });

        lvMyMath.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every onScroll and read when scrolling stops, since onScroll reports no
            // idle state.
            private boolean atListEnd = false;

            @Override
            public void onScrollStateChanged(
                    AbsListView view, int scrollState) {

                // A next-page load starts only when scrolling has stopped near the end, more data
                // remains and no request is running.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && atListEnd && !noMoreData && !loading) {

                    handler.sendEmptyMessage(3);
                    // Set right after posting message 3, so later idle events cannot start a
                    // second request before this one finishes.
                    loading = true;

                    RequestParams params = new RequestParams();
                    params.put("pageNo", "" + page);
                    params.put("pageSize", "" + pageSize);

                    appComponent.httpClient.get("https://mapi.mathapp.example/exam/rapid/listUserRapidResults", params, new ApiResponseHandler(MyMathListFragment.this) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinishAction() {
                            loading = false;
                        }

                        @Override
                        public void onSuccessText(int statusCode, String responseString) {

                            Response<Paged<UserExamDTO>> response = JsonUtils.fromJson(
                                    responseString, new TypeToken<Response<Paged<UserExamDTO>>>() {
                                    }.getType());


                            // Unlike loadData, a failure here only hides the footer and keeps the
                            // items already shown.
                            if (!Response.successData(response)) {
                                footerManager.footerView.setVisibility(View.GONE);
                                return;
                            }
                            if (response.getData().getListData() != null) {


                                // Appends to the existing items. The same total check as in
                                // loadData then picks message 6 or message 2.
                                exams.addAll(response.getData().getListData());
                                adapter.notifyDataSetChanged();
                                if (exams.size() >= response.getData().getTotalCount()) {
                                    handler.sendEmptyMessage(6);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }


                            } else {
                                footerManager.footerView.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable error, String content) {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    });

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // True when the last visible position is within one of the last item, counting the
                // footers. Example: 7 items with first 0 and 6 visible gives 6 >= 6, which is
                // true; an empty list stays false.
                atListEnd = (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));

            }
        });


        // Starts the first fetch only after the views, the footers and the adapter exist, since
        // its callbacks use them.
        loadData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar colour each time the screen returns to the foreground.
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.math_bg);
    }

}
