/*
 * Shows a dialog with a paged PK ranking list for one pkInfoId, along with the user's own points,
 * rank and a sponsor title. The constructor builds the views and wires two triggers:
 * pull-to-refresh calls loadRankList, which reloads page 1, and a scroll listener asks for the
 * next page through PKRankLoadMoreHandler when the list comes to rest at its bottom. Both response
 * paths post integer codes to the handler, which advances currentPage and switches the empty view,
 * the loading footer and the refresh indicator. The loading flag guards both triggers, so a new
 * request starts only when none is running, and noMoreData stops paging once the server's total
 * count is reached.
 */
package com.tornenia.android.readingtest.pk;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.readingtest.pk.bean.PKRankInfoDTO;
import com.tornenia.android.readingtest.pk.bean.PkRankingMainDTO;
import com.tornenia.android.sound.SoundManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PKRankDialog {

    /**
     * Set true just before a request is sent and cleared in the response handler's onFinishAction;
     * both refresh and scroll paging skip while it is true.
     */
    boolean loading = false;
    /**
     * Set by message 0x06 when the loaded rows reach the server's total count; only loadRankList
     * resets it to false.
     */
    private boolean noMoreData = false;
    /**
     * Page number sent with the next request; loadRankList resets it to 1, and messages 0x01 and
     * 0x02 advance it after a page arrives, so after the first page it already points at page 2.
     */
    int currentPage = 1;
    int pageSize = 20; // 每页大小20条
    Integer pkInfoId;

    PKRankAdapter adapter;
    BaseActivity activity;
    /**
     * Backing list shared with the adapter and with PKRankLoadMoreHandler; a refresh replaces its
     * contents and paging appends to it.
     */
    List<PKRankInfoDTO> rankList = new ArrayList<>();

    View emptyView;
    private Dialog dialog;
    FooterViewManager footerManager;

    @BindView(R.id.rlPKRankFrame)
    RelativeLayout rlPKRankFrame;
    @BindView(R.id.llPKRankContent)
    LinearLayout llPKRankContent;
    @BindView(R.id.tvPKRankTitle)
    TextView tvPKRankTitle;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lvPKRankList)
    ListView lvPKRankList;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.tvMyRank)
    TextView tvMyRank;
    @BindView(R.id.ivBtnClose)
    ImageView ivBtnClose;
    @BindView(R.id.tvPreRank)
    TextView tvPreRank;

    public PKRankDialog(BaseActivity activity, Integer pkInfoId) {
        this.activity = activity;
        this.pkInfoId = pkInfoId;

        // 使用自定义样式dialog
        dialog = new Dialog(activity, R.style.pkCorner);

        dialog.setContentView(R.layout.dialog_pk_rank);
        // Binding must follow setContentView, because PKRankDialog_ViewBinding looks the views up
        // in the dialog's content.
        ButterKnife.bind(this, dialog);

        // 创建空view
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_no_data, null);
        TextView emptyMessage = (TextView) emptyView.findViewById(R.id.tvMessage);
        emptyMessage.setText("暂无排行数据");
        emptyMessage.setTextColor(activity.getResources().getColor(R.color.text_black));
        // The empty message is a list footer placed before the loading footer; both footers are
        // added before setAdapter, which older Android versions require.
        lvPKRankList.addFooterView(emptyView);

        footerManager = new FooterViewManager(activity);
        lvPKRankList.addFooterView(footerManager.footerView);
        adapter = new PKRankAdapter(activity, rankList);
        lvPKRankList.setAdapter(adapter);

        // 下拉刷新样式
        PtrStyleHelper.applyStyle(activity, mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新数据
                if (!loading) {
                    if (NetworkUtils.isNetworkUnavailable(activity)) {
                        NetworkClients.showNotConnectToast(activity);
                        frame.refreshComplete();
                    } else {
                        loadRankList();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list is passed instead of the given content, so a refresh can begin only
                // when the list itself is scrolled to its top.
                return super.checkCanDoRefresh(frame, lvPKRankList, header);
            }

        });

        // 监听ListView的滚动事件, 触发分页加载
        lvPKRankList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 是否已到底部
                if (scrollState == SCROLL_STATE_IDLE && atBottom) {
                    if (!noMoreData && !loading) {
                        // Message 0x03 hides the empty view and shows the footer with its loading
                        // text before the request goes out.
                        handler.sendEmptyMessage(0x03);
                        // 加载下一页
                        loading = true;
                        RequestParams parames = new RequestParams();
                        parames.put("pkInfoId", PKRankDialog.this.pkInfoId);
                        parames.put("pageNo", currentPage);
                        parames.put("pageSize", pageSize);
                        // The request repeats loadRankList's parameters with the current page;
                        // PKRankLoadMoreHandler appends the result and clears loading.
                        PKRankDialog.this.activity.appComponent.httpClient.get("https://mapi.readingapp.example/pk/pkRankingList", parames, new PKRankLoadMoreHandler(PKRankDialog.this, activity));
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 当totalItemCount大于0, 且滚动飞行单元+可视单元大于等于全部可选单元数-1, 表示已经划到底部
                atBottom = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });

        rlPKRankFrame.setOnClickListener(clickListener);
        llPKRankContent.setOnClickListener(clickListener);
        tvPKRankTitle.setOnClickListener(clickListener);
        ivBtnClose.setOnClickListener(clickListener);

        dialog.show();

        // 默认加载第一页
        loadRankList();
    }

    /**
     * Reloads the first page, replacing rankList, and refreshes the score, rank and title views;
     * it is called from the constructor and from pull-to-refresh.
     */
    protected void loadRankList() {
        // 默认加载第一页
        currentPage = 1;
        noMoreData = false;
        // 设置为正在加载数据, 禁止重复加载
        loading = true;
        RequestParams parames = new RequestParams();
        parames.put("pkInfoId", pkInfoId);
        parames.put("pageNo", currentPage);
        parames.put("pageSize", pageSize);
        activity.appComponent.httpClient.get("https://mapi.readingapp.example/pk/pkRankingList", parames, new ApiResponseHandler(activity) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String responseString) {
                TypeToken<Response<PkRankingMainDTO>> rankListGson = new TypeToken<Response<PkRankingMainDTO>>() {
                };
                Response<PkRankingMainDTO> response = JsonUtils.fromJson(responseString, rankListGson.getType());
                // On success the list is replaced, not appended; if the rows already cover
                // totalCount, say 12 of 12, 0x06 ends paging, otherwise 0x01 moves currentPage to
                // 2.
                if (Response.successData(response)) {
                    Paged<PKRankInfoDTO> result = response.getData().getPkInfoRankingListVOS();
                    if (null != result && null != result.getListData()) {
                        rankList.clear();
                        rankList.addAll(result.getListData());
                        adapter.notifyDataSetChanged();
                        if (rankList.size() >= result.getTotalCount()) {
                            // 没有更多数据了
                            handler.sendEmptyMessage(0x06);
                        } else {
                            handler.sendEmptyMessage(0x01);
                        }
                    } else {
                        // 没有数据
                        handler.sendEmptyMessage(0x05);
                    }

                    PkRankingMainDTO pkRanking = response.getData();
                    // Missing values are shown as 0 points and rank 1.
                    if (pkRanking.getPkPoint() == null) {
                        pkRanking.setPkPoint(0);
                    }
                    if (pkRanking.getRanking() == null) {
                        pkRanking.setRanking(1);
                    }
                    // 积分
                    String preString = "您的积分：";
                    String afterScore = preString + pkRanking.getPkPoint();
                    int colorScore = activity.getResources().getColor(R.color.pk_rank_title_score);
                    // The indices mark only the number after the prefix: with 120 points the text
                    // is 5 + 3 = 8 characters, so the range is 5 to 8.
                    tvMyScore.setText(StringUtils.colorText(afterScore, preString.length(), afterScore.length(), colorScore));
                    // 排名
                    preString = "您的排名：";
                    afterScore = preString + pkRanking.getRanking() + "名";
                    int colorRank = activity.getResources().getColor(R.color.pk_rank_title_ranking);
                    // The end index leaves out the trailing 名: rank 3 gives 7 characters and the
                    // range 5 to 6, which covers the digit only.
                    tvMyRank.setText(StringUtils.colorText(afterScore, preString.length(), afterScore.length() - 1, colorRank));
                    // dialog抬头:XXX排行榜
                    if (!StringUtils.isEmpty(pkRanking.getSponsor())) {
                        tvPKRankTitle.setText(pkRanking.getSponsor() + activity.getResources().getString(R.string.ranking));
                    }
                } else {
                    // 发起全部加载数据失败消息
                    handler.sendEmptyMessage(0x05);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                // A network failure on the first page is shown the same way as an empty result.
                handler.sendEmptyMessage(0x05);
            }

            @Override
            public void onFinishAction() {
                // 去除正在加载数据的标志
                loading = false;
            }
        });
    }

    /**
     * Tapping the outer frame or the close button cancels the dialog; the content and the title
     * get this listener too but match no case, so taps inside the content are consumed there and
     * do not reach the frame.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlPKRankFrame:
                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    break;
                case R.id.ivBtnClose:
                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    SoundManager.getInstance(activity).playSound(2);
                    break;
            }
        }
    };

    /**
     * Created on the thread that builds the dialog, so response callbacks change views through it.
     * Codes: 0x01 and 0x02 mean a page arrived with more data after it (first page and later
     * pages), 0x03 means a page request is starting, 0x05 means failure or no data, and 0x06 means
     * all data is loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下拉刷新数据
                case 0x01:
                    currentPage++;
                    mPtrFrame.refreshComplete();
                    emptyView.setVisibility(View.GONE);
                    break;
                case 0x02:
                    currentPage++;
                    mPtrFrame.refreshComplete();
                    break;
                // 自动加载下一页
                case 0x03:
                    emptyView.setVisibility(View.GONE);
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(activity.getString(R.string.footer_loading_state_loading));
                    break;
                case 0x04:
                    emptyView.setVisibility(View.GONE);
                    break;
                // 加载失败或无数据
                case 0x05:
                    // 清空页面数据列表
                    rankList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                // 没有更多数据
                case 0x06:
                    noMoreData = true;
                    // The finish text is set now and the footer is hidden half a second later, so
                    // the text shows briefly.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(activity.getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();
                    // Covers a first page with zero rows and a total of zero, which reaches here
                    // instead of 0x05.
                    if (rankList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };


}
