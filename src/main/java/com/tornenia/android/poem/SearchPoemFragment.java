/*
 * Poem search screen: the learner types a keyword and picks or submits it through the search
 * history view, and matching poems are fetched page by page into a recycler list. A submitted
 * query stores the keyword and calls loadFirstPage, which replaces the list. Scrolling to the
 * bottom while idle calls loadNextPage, which appends to it. Both requests share keyword,
 * currentPage, pageSize, hasMoreData and the load handler messages from BaseListFragment.
 * hasMoreData is true from the start of a request until its finish callback, which keeps a second
 * request from starting.
 */
package com.tornenia.android.poem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.SearchHistoryView;
import com.tornenia.android.book.SearchSelectionListener;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseListFragment;
import com.tornenia.android.common.StateListener;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.ui.FooterLoadingViewManager;
import com.tornenia.android.common.ui.ScrollListView;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;
import com.tornenia.android.common.ui.recycleview.DividerItemDecoration2;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.KeyboardLayoutListener;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemListItemDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchPoemFragment extends BaseListFragment implements StateListener {

    View rootView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearchBg)
    ImageView ivSearchBg;
    @BindView(R.id.rvPoemList)
    CommonRecycleView rvPoemList;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.svRecordList)
    ScrollView svRecordList;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    private SearchHistoryView searchHistory;
    /**
     * Backing list shared with poemAdapter. It is changed in place, and the adapter is notified
     * after each change.
     */
    private List<PoemListItemDTO> poems = new ArrayList();
    PoemListAdapter poemAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Last submitted query. When it is empty, the name parameter is left out and the whole list is
     * requested.
     */
    private String keyword = "";

    @Override
    protected void initListViews() {
        super.initListViews();
        // The search history drives the suggestion list and reports picked or submitted queries
        // back through the listener set below.
        searchHistory = new SearchHistoryView((BaseActivity) getActivity(), listView, svRecordList, llClear);

        etSearch.setSingleLine();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Saves the query when the keyboard's search action fires. Returning false does
                // not consume the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchHistory.saveRecord(textView.getText());
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change, including the setText from a picked record, refreshes the
                // suggestions for the current text.
                if (etSearch.getText() != null)
                    searchHistory.showSuggestions(etSearch.getText().toString());
            }
        });
        searchHistory.listener = new SearchSelectionListener() {
            @Override
            public void onRecordPicked(String item) {
                etSearch.setText(item);
            }

            @Override
            public void onQuerySubmitted(String item) {
                // The keyword is stored before loading so that the request built in loadFirstPage
                // sends it.
                keyword = item;
                loadFirstPage();

            }

        };
        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // Reloads only when no request is in flight. When the network is down it shows the
                // not-connected toast instead.
                if (!isHasMoreData()) {
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity()))
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                    else
                        loadFirstPage();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Returning false means a pull gesture never starts a refresh, so onRefreshBegin
                // is not reached by pulling.
                return false;
            }
        });

        layoutManager = new LinearLayoutManager(((BaseActivity) getActivity()));
        rvPoemList.setLayoutManager(layoutManager);
        DividerItemDecoration2 divider = new DividerItemDecoration2(((BaseActivity) getActivity()), 0, getResources().getColor(R.color.line_gray));
        rvPoemList.addItemDecoration(divider);
        rvPoemList.setItemAnimator(new DefaultItemAnimator());
        rvPoemList.setEmptyTips(getString(R.string.search_empty_poem));
        poemAdapter = new PoemListAdapter((BaseActivity) getActivity(), poems);
        rvPoemList.setAdapter(poemAdapter);
        divider.proxyAdapter = rvPoemList.getProxyRecycleViewAdapter();

        footerManager = new FooterLoadingViewManager((BaseActivity) getActivity(), rvPoemList);
        rvPoemList.addFooterView(footerManager.footerView);
        rvPoemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is true once the footer under the last row is visible (the adapter's
                // empty-view slot always comes after it).
                boolean isBottom = layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2;
                // The next page loads only when scrolling has stopped at the bottom, the footer is
                // not finished and no request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !footerFinished && !hasMoreData) {
                    loadHandler.sendEmptyMessage(3);
                    loadNextPage();
                }
            }
        });
        applyBackground(ivSearchBg, R.mipmap.layout_poem_list_search_bg);
        new KeyboardLayoutListener((BaseActivity) getActivity());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Shows the list's empty view when told it is visible, and hides it otherwise.
        if (visible) {
            rvPoemList.showEmptyView();
        } else {
            rvPoemList.hideEmptyView();
        }
    }

    @Override
    public void onRefresh() {
        // Empties the results and redraws the adapter.
        poems.clear();
        poemAdapter.notifyDataSetChanged();
    }

    @Override
    protected StateListener createLoadListener() {
        return this;
    }

    @Override
    protected PtrClassicFrameLayout createRefreshLayout() {
        return ptrFrame;
    }

    protected void loadFirstPage() {
        // Resets paging to page 1, marks the footer as not finished and marks a request as in
        // flight.
        currentPage = 1;
        footerFinished = false;
        hasMoreData = true;
        loadHandler.sendEmptyMessage(4);
        messageHandler.sendEmptyMessage(901);
        RequestParams params = new RequestParams();
        String url = new StringBuilder("https://mapi.reading.example/exam/poetry/list/").append("ALL").toString();
        if (!StringUtils.isEmpty(keyword))
            params.put("name", keyword);
        params.put("page", currentPage + "");
        params.put("size", pageSize + "");

        appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<Paged<PoemListItemDTO>> paged = (Response<Paged<PoemListItemDTO>>) JsonUtils.fromJson(content, new com.google.gson.reflect.TypeToken<Response<Paged<PoemListItemDTO>>>() {
                }.getType());
                // A successful reply with list data replaces the results. Message 6 is sent once
                // the loaded count reaches totalCount and 1 otherwise; for example, 20 poems
                // loaded of 45 sends 1. A reply without data and a failure both send 5.
                if (Response.successData(paged) && paged.getData().getListData() != null) {
                    poems.clear();
                    poems.addAll(paged.getData().getListData());
                    poemAdapter.notifyDataSetChanged();
                    if (poems.size() >= paged.getData().getTotalCount()) {
                        loadHandler.sendEmptyMessage(6);
                    } else {
                        loadHandler.sendEmptyMessage(1);
                    }
                } else
                    loadHandler.sendEmptyMessage(5);
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                loadHandler.sendEmptyMessage(5);
            }

            @Override
            public void onFinishAction() {
                // Clears the in-flight flag so more pages can be requested, and sends 902 to pair
                // with the 901 sent at the start.
                hasMoreData = false;
                messageHandler.sendEmptyMessage(902);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    protected void loadNextPage() {
        hasMoreData = true;
        loadHandler.sendEmptyMessage(3);
        RequestParams params = new RequestParams();
        // Same endpoint and parameters as the first page, built from the current keyword and
        // currentPage.
        String url = new StringBuilder("https://mapi.reading.example/exam/poetry/list/").append("ALL").toString();
        if (!StringUtils.isEmpty(keyword))
            params.put("name", keyword);
        params.put("page", currentPage + "");
        params.put("size", pageSize + "");

        appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<Paged<PoemListItemDTO>> paged = (Response<Paged<PoemListItemDTO>>) JsonUtils.fromJson(content, new com.google.gson.reflect.TypeToken<Response<Paged<PoemListItemDTO>>>() {
                }.getType());
                // Appends the page, then sends 6 when everything is loaded and 2 otherwise. A
                // reply without data, or a failure, only hides the footer and leaves the current
                // results in place.
                if (Response.successData(paged) && paged.getData().getListData() != null) {
                    poems.addAll(paged.getData().getListData());
                    poemAdapter.notifyDataSetChanged();
                    if (poems.size() >= paged.getData().getTotalCount()) {
                        loadHandler.sendEmptyMessage(6);
                    } else {
                        loadHandler.sendEmptyMessage(2);
                    }
                } else
                    footerManager.footerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                footerManager.footerView.setVisibility(View.GONE);
            }

            @Override
            public void onFinishAction() {
                // Clears the in-flight flag set at the start so the scroll listener can request
                // again.
                hasMoreData = false;
            }

            @Override
            public void onStart() {
                super.onStart();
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

        rootView = inflater.inflate(R.layout.fragment_search_poem, container, false);

        // Binding must happen before initListViews, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initListViews();
        return rootView;
    }
}
