/*
 * Shows a paged ranking for one exam in a pull-to-refresh list, with a header above and a no-data
 * footer and a loading footer below. loadRankList fetches page 1 and replaces rankList, while
 * scrolling to the bottom fetches page pageNo and appends it. Both report their outcome to
 * handler, which advances pageNo, toggles the footers and ends the refresh animation. The loading
 * flag keeps a refresh and a load-more from overlapping, and reachedEnd stops further paging once
 * the rows reach the reported total. examId must be set before onCreateView, because the header
 * receives its value then.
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
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.readingtest.bean.ReadingTestRankDTO;
import com.tornenia.android.share.ShareHelper;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ReadingTestRankFragment extends BaseFragment {
    View rootView;

    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.lvReadingTest)
    ListView lvReadingTest;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    /**
     * Added as a footer. It is shown when the first page fails or the total is zero, and hidden
     * once rows arrive.
     */
    private View noDataView;
    private FooterViewManager footerViewManager;

    ReadingTestRankHeader header;

    /**
     * Set before each request and cleared in onFinishAction. The refresh handler and the scroll
     * listener both check it, so neither gesture starts a request while one is pending.
     */
    boolean loading = false;

    /**
     * Reset only by loadRankList; once true, scrolling requests no further page until the next
     * refresh.
     */
    boolean reachedEnd = false;

    /**
     * The page the next load-more will request. Only messages 1 and 2 advance it, so after a
     * failed load-more (message 7) the same page is asked for again. With pageSize 20 and a total
     * of 45: page 1 gives 20 rows and message 1 sets pageNo to 2. Page 2 brings the rows to 40 and
     * message 2 sets 3. Page 3 brings them to 45, which meets the total and sends message 6.
     */
    int pageNo = 1;
    int pageSize = 20;
    ReadingTestRankAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it here and then calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    List<ReadingTestRankDTO> rankList=new ArrayList<>();

    int examId = 0;

    /**
     * Message codes: 1 first page loaded with more left, 2 later page loaded with more left, 3
     * load-more started, 5 first page failed or empty, 6 all rows loaded, 7 later page failed.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Runs on the looper of the thread that constructed this handler, so the HTTP
            // callbacks only send codes and the view changes happen here.
            switch (msg.what) {
                case 1:
                    // Page 1 has just been consumed, so the next load-more asks for page 2.
                    pageNo=pageNo + 1;
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    break;

                case 2:
                    pageNo = pageNo + 1;
                    mPtrFrame.refreshComplete();
                    break;

                case 3:
                    noDataView.setVisibility(View.GONE);

                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;

                case 4:
                    noDataView.setVisibility(View.GONE);
                    break;

                case 7:
                    footerViewManager.footerView.setVisibility(View.GONE);
                    break;

                case 5:
                    // Clears the rows already on screen too, so a failed refresh leaves an empty
                    // list with the no-data message rather than the old ranking.
                    rankList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    reachedEnd = true;
                    // The finish tip is set at once and the footer is hidden half a second later,
                    // so a visible footer shows the tip briefly.
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();

                    // Covers a total of zero: an empty first page meets a total of 0 at once and
                    // ends up here instead of at message 5.
                    if (rankList.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public final void loadRankList() {
        if (isAdded()) {
            // A refresh always restarts from page 1 and re-enables load-more; handler advances
            // pageNo only after the response arrives.
            pageNo = 1;
            reachedEnd = false;
            loading=true;
            RequestParams params = new RequestParams();
            String url = "https://api.readingapp.example/exam/listClassUserRank";
            params.put("examId", "" + examId);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);

            this.appComponent.httpClient.get(url, params, new ApiResponseHandler(this){
                @Override
                public final void onSuccessText(int statusCode, String responseString) {
                    Response<Paged<ReadingTestRankDTO>> response = JsonUtils.fromJson(responseString,
                            new TypeToken<Response<Paged<ReadingTestRankDTO>>>() {
                            }.getType());
                    // A response without success data, or with a null list, counts as a failure
                    // and clears the ranking through message 5.
                    if (Response.successData(response) && response.getData().getListData() != null) {
                        rankList.clear();
                        rankList.addAll(response.getData().getListData());
                        adapter.notifyDataSetChanged();

                        // The row count is compared with the server's totalCount, not with
                        // pageSize, so a short page does not end paging unless the total is
                        // reached.
                        if (rankList.size() >= response.getData().getTotalCount()) {
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }

                @Override
                public final void onFailureText(int statusCode, Throwable error, String content) {
                    // A request failure is handled exactly like an empty result.
                    handler.sendEmptyMessage(5);
                }

                @Override
                public final void onFinishAction() {
                    loading=false;
                }

                @Override
                public final void onStart() {
                    super.onStart();
                }
            });
        }
    }

    @OnClick(R.id.iBtnBack)
    void onClickBtnBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @OnClick(R.id.iBtnTitleShare)
    void onClickShare() {
        // The shared link is built from examId and the logged-in member's id. Share text exists
        // only after the header has loaded both the exam detail and the user's rank.
        String shareUrl = "https://www.readingapp.example/app/v2/exam.html#/scorerank/" + examId + "/" + MemberSession.loadMember((BaseActivity) getActivity()).getId() + "/share";
        String shareContent;
        if (header.detail != null && header.userRank != null) {
            // 前十名与其他名次使用不同的分享文案
            if (header.userRank.getRank() != null && header.userRank.getRank().intValue() > 0 && header.userRank.getRank().intValue() <= 10) {
                shareContent = header.userRank.getStudentName() + "同学在《" + header.detail.getExamName()
                        + "》中获得了第" + header.userRank.getRank()
                        + "名的好成绩，不服你来战！";
            } else {
                shareContent = "您的朋友" + header.userRank.getStudentName() + "邀请您来参加《"
                        + header.detail.getExamName() + "》阅读测试，一起打榜吧！";
            }
        } else {
            shareContent = null;
        }
        // Nothing is shared unless share text was built above.
        if (!StringUtils.isEmpty(shareContent)) {
            ShareHelper.shareLink((BaseActivity) getActivity(), "http://readingapp.example/app/share-logo.png", "书香翰林榜", shareContent, shareUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reading_test_rank, container,false);
        // Fills mPtrFrame, lvReadingTest and tvTitleName and wires the back and share clicks from
        // rootView; this must come before any use of those fields below.
        ButterKnife.bind(this, rootView);

        // ListHeader
        header = new ReadingTestRankHeader((BaseActivity) getActivity(), examId);
        // The header and both footers are added before setAdapter, which older Android versions
        // require for ListView.
        lvReadingTest.addHeaderView(header.rootView);

        // 空提示
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView tvMessage = (TextView) noDataView.findViewById(R.id.tvMessage);
        tvMessage.setText(((BaseActivity) getActivity()).getString(R.string.test_no_data));
        // noDataView is added before the loading footer, so it sits directly under the rows.
        lvReadingTest.addFooterView(noDataView);

        // 加载中footer
        footerViewManager = new FooterViewManager((BaseActivity) getActivity());
        lvReadingTest.addFooterView(footerViewManager.footerView);

        adapter = new ReadingTestRankAdapter((BaseActivity) getActivity(), rankList);
        lvReadingTest.setAdapter(adapter);

        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                // A pull made while a request is pending is ended at once instead of starting
                // another load.
                if(!loading){
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        frame.refreshComplete();
                    } else {
                        loadRankList();
                        header.loadData();
                    }
                } else {
                    frame.refreshComplete();
                }
            }

            @Override
            public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the list as the content view, so a pull is allowed only when the list
                // itself cannot scroll further up.
                return super.checkCanDoRefresh(frame, ReadingTestRankFragment.this.lvReadingTest, header);
            }
        });

        lvReadingTest.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom = false;

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts as the bottom when the last visible index reaches one short of the total.
                // For example, 25 items with first 18 and 6 visible gives 24 >= 24. An empty list
                // never counts.
                this.atBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped at the bottom, paging has not ended and
                // nothing is loading. Message 3 shows the loading footer before the request goes
                // out.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && atBottom && !reachedEnd && !loading) {
                    handler.sendEmptyMessage(3);
                    // Set here rather than in the handler, so a second idle event cannot start a
                    // duplicate request before message 3 is processed.
                    loading=true;
                    RequestParams params = new RequestParams();
                    String url = "https://api.readingapp.example/exam/listClassUserRank";
                    params.put("examId", "" + examId);
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);

                    appComponent.httpClient.get(url, params, new ApiResponseHandler(ReadingTestRankFragment.this){
                        @Override
                        public final void onSuccessText(int statusCode, String responseString) {
                            Response<Paged<ReadingTestRankDTO>> response = JsonUtils.fromJson(responseString,
                                    new TypeToken<Response<Paged<ReadingTestRankDTO>>>() {
                                    }.getType());

                            if (Response.successData(response) && response.getData().getListData() != null) {
                                // Appends rather than replaces, unlike loadRankList; the requested
                                // page came from pageNo, and message 2 advances it.
                                rankList.addAll(response.getData().getListData());
                                adapter.notifyDataSetChanged();

                                if (rankList.size() >= response.getData().getTotalCount()) {
                                    handler.sendEmptyMessage(6);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                // A failed or empty later page only hides the footer and keeps the
                                // rows loaded so far.
                                handler.sendEmptyMessage(7);
                            }
                        }

                        @Override
                        public final void onFailureText(int statusCode, Throwable error, String content) {
                            handler.sendEmptyMessage(7);
                        }

                        @Override
                        public final void onFinishAction() {
                            loading=false;
                        }

                        @Override
                        public final void onStart() {
                            super.onStart();
                        }
                    });
                }
            }
        });

        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.reading_exam_bg);

        // The header and the first page load as soon as the view is built, without waiting for a
        // pull.
        header.loadData();
        loadRankList();

        return rootView;
    }
}
