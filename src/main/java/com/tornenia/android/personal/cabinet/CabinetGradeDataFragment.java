/*
 * Shows one grade's cabinet books in a paged grid with pull-to-refresh and load-more on scroll.
 * loadData fetches page 1 and replaces bookList, while the scroll listener fetches the page
 * numbered pageNo and appends to bookList. The network callbacks shown here touch no views: they
 * only fill bookList and send a code to handler, which advances pageNo, refreshes the adapter and
 * shows or hides the footer and empty views. The loading and noMoreData flags are shared between
 * the refresh and scroll paths, so neither path starts a request while another is running, and
 * scroll paging stops once the total count is reached.
 */
package com.tornenia.android.personal.cabinet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.cabinet.bean.CabinetBookDTO;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CabinetGradeDataFragment extends BaseFragment {

    View rootView;

    @BindView(R.id.gvGradeData)
    GridViewWithHeaderAndFooter gvGradeData;

    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Sent as the grade query parameter on every request; nothing in this class assigns it after
     * construction.
     */
    Integer grade = 0;
    /**
     * Set when a request starts and cleared in its onFinishAction; the pull-to-refresh handler and
     * the scroll listener both refuse to start a request while it is true.
     */
    boolean loading = false;
    /**
     * Set by code 6 once bookList holds at least the server's total count, and cleared only by
     * loadData, so scrolling stops requesting pages after the last one.
     */
    boolean noMoreData = false;
    /**
     * Number of the next page to request. Only the handler raises it, after a successful page
     * (codes 1 and 2), so a failed page keeps its number and is requested again on the next
     * scroll.
     */
    int pageNo = 1;
    /**
     * Items per page. With a total count of 50, pages return 21, 21 and 8 items: bookList reaches
     * 21 and then 42, both below 50, so codes 1 and 2 raise pageNo to 3; at 50 the third page
     * sends code 6.
     */
    int pageSize = 21;

    private FooterViewManager footerManager;
    private View noDataView;

    private CabinetGradeAdapter adapter =null;
    /**
     * The adapter is given this same instance, so both request paths change it in place and then
     * let the handler call notifyDataSetChanged.
     */
    List<CabinetBookDTO> bookList= new ArrayList<>();


    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * fragment. Codes: 1 first page with more left, 2 later page with more left, 3 show loading
     * footer, 4 hide empty view, 5 failure or no data, 6 everything loaded, 7 later page failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1 : {
                    // After the first page, pageNo becomes 2, so the next scroll to the bottom
                    // asks for page 2.
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    adapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);
                    break;
                }
                case 2 : {
                    pageNo++;
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    break;
                }
                case 3 : {
                    noDataView.setVisibility(View.GONE);
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                }
                case 4 : {
                    noDataView.setVisibility(View.GONE);
                    break;
                }
                case 5 : {
                    // Only the first-page request sends code 5, so clearing here empties the grid
                    // instead of leaving rows from an earlier refresh; a later page that fails
                    // sends code 7 and keeps the list.
                    bookList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;
                }
                case 6 : {
                    // pageNo is not raised here because no further page will be requested until
                    // loadData resets it.
                    noMoreData = true;
                    adapter.notifyDataSetChanged();
                    // The finish tip set below stays visible for half a second before the footer
                    // is hidden.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();

                    // Code 6 also follows a first page whose total count is zero (0 >= 0), so this
                    // picks between the empty view and the grid.
                    if (bookList.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
                }
                case 7 : {
                    // The list and pageNo are left as they were, so the same page is requested
                    // again on the next scroll to the bottom.
                    footerManager.footerView.setVisibility(View.GONE);
                    mPtrFrame.refreshComplete();
                    break;
                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Restarts from the first page: pageNo and noMoreData are reset before the parameters are
     * built, so the request always asks for page 1, and code 4 hides the empty view while it runs.
     */
    public void loadData() {
        pageNo = 1;
        noMoreData = false;
        loading = true;
        RequestParams params = new RequestParams();
        params.add("grade", grade+"");
        params.add("pageNo", pageNo + "");
        params.add("pageSize", pageSize + "");
        handler.sendEmptyMessage(4);
        appComponent.httpClient.get("https://mapi.reading-app.example/cabinet/listCabinetBookList", params, new ApiResponseHandler(this) {

            @Override
            public void onSuccessText(int statusCode, String responseBody) {
                Response<Paged<CabinetBookDTO>> response = JsonUtils.fromJson(responseBody, new TypeToken<Response<Paged<CabinetBookDTO>>>() {}.getType());
                // A successful response whose list is null is handled like a failure and empties
                // the grid through code 5.
                if (Response.successData(response) && response.getData().getListData() != null) {
                    // Replaces rather than appends, so a pull-to-refresh drops every page loaded
                    // so far.
                    bookList.clear();
                    bookList.addAll(response.getData().getListData());

                    // Compares the whole list with the total; for example, a first page of 21
                    // items against a total of 21 finishes at once with code 6.
                    if (bookList.size() >= response.getData().getTotalCount()) {
                        handler.sendEmptyMessage(6);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String rawJsonData) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onFinishAction() {
                // Clearing the flag is what lets the refresh handler and the scroll listener start
                // the next request.
                loading = false;
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_cabinet_grade_list, container, false);

        ButterKnife.bind(this, rootView);

        loadData();  // 第一次加载数据

        // 底部加载条
        footerManager = new FooterViewManager((BaseActivity) getActivity());
        // Both the loading footer and the no-data view are added as grid footers, so they appear
        // after the books rather than over them.
        gvGradeData.addFooterView(footerManager.footerView);

        // 无数据展示
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);
        TextView noDataTextView = (TextView) noDataView.findViewById(R.id.tvMessage);
        noDataTextView.setText(((BaseActivity) getActivity()).getString(R.string.cabinet_no_data));
        gvGradeData.addFooterView(noDataView);

        // The adapter holds the same bookList, so later clear and addAll calls appear after
        // notifyDataSetChanged without a new list being handed over.
        adapter = new CabinetGradeAdapter((BaseActivity)getActivity(), bookList);
        gvGradeData.setAdapter(adapter);

        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull while a request is already running starts nothing here.
                if (!loading) {
                    // Without a network, the pull indicator is closed at once and no request is
                    // made.
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        frame.refreshComplete();
                    } else {
                        loadData();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The grid is checked instead of the content view passed in, so a pull starts a
                // refresh only when the grid itself can't scroll up any further.
                return super.checkCanDoRefresh(frame, gvGradeData, header);
            }
        });

        gvGradeData.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every scroll and read when scrolling stops, so the next page is requested
            // only after the grid comes to rest near its end.
            private boolean atBottom = false;

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                //对于Listview，totalItemCount==0，表示数据没加载进来
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && atBottom) {

                    //判断条件：未加载全部数据 && 加载完一屏的数据
                    if (!noMoreData && !loading) {
                        // Shows the loading footer before the request is sent.
                        handler.sendEmptyMessage(3);

                        // 查询下一页
                        loading = true;

                        // pageNo has already been raised by the handler past the last page that
                        // arrived, so it names the next page to fetch.
                        RequestParams mParams = new RequestParams();
                        mParams.add("grade", grade+"");
                        mParams.add("pageNo", pageNo + "");
                        mParams.add("pageSize", pageSize + "");

                        appComponent.httpClient.get("https://mapi.reading-app.example/cabinet/listCabinetBookList", mParams, new ApiResponseHandler(CabinetGradeDataFragment.this) {

                            @Override
                            public void onSuccessText(int statusCode, String responseBody) {
                                Response<Paged<CabinetBookDTO>> response = JsonUtils.fromJson(responseBody, new TypeToken<Response<Paged<CabinetBookDTO>>>() {}.getType());
                                if (Response.successData(response) && response.getData().getListData() != null) {
                                    // Appends to the pages already shown, and the total check
                                    // below uses the combined size.
                                    bookList.addAll(response.getData().getListData());

                                    if (bookList.size() >= response.getData().getTotalCount()) {
                                        handler.sendEmptyMessage(6);
                                    } else {
                                        handler.sendEmptyMessage(2);
                                    }
                                } else {
                                    // An unsuccessful or null-list response on a later page hides
                                    // the footer but keeps the books already loaded.
                                    handler.sendEmptyMessage(7);
                                }
                            }

                            @Override
                            public void onFailureText(int statusCode, Throwable throwable, String rawJsonData) {
                                handler.sendEmptyMessage(7);
                            }

                            @Override
                            public void onFinishAction() {
                                loading = false;
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                            }
                        });
                    }
                }
            }
        });

        return rootView;
    }
}
