/*
 * Shows one category of poems as a paged list, fetching pages from the poetry list endpoint and
 * feeding them to a PoemListAdapter that shares the poems list. loadFirstPage replaces the rows
 * and loadNextPage appends to them. Both raise hasMoreData while a request is open and post
 * numbered messages to the inherited loadHandler to drive the footer and load state. A scroll
 * listener set up in initListViews starts each next page, and PoemMainFragment's pull-to-refresh
 * calls loadFirstPage. The category and ptrFrame fields are both assigned by PoemMainFragment.
 */
package com.tornenia.android.poem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseListFragment;
import com.tornenia.android.common.StateListener;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.scrollablelayoutlib.helper.ScrollableContainer;
import com.tornenia.android.common.ui.FooterLoadingViewManager;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;
import com.tornenia.android.common.ui.recycleview.DividerItemDecoration2;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemListItemDTO;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own StateListener through createLoadListener, and as the ScrollableContainer that
 * PoemMainFragment hands to its ScrollableLayout helper when this tab is shown.
 */
public class PoemListFragment extends BaseListFragment implements StateListener, ScrollableContainer {
   View rootView;
   @BindView(R.id.rvPoemList)
   CommonRecycleView rvPoemList;
   LinearLayoutManager layoutManager;
   
   // 刷新控件
   PtrClassicFrameLayout ptrFrame;
   /**
    * Last path segment of the request URL; an empty value falls back to ALL. PoemMainFragment sets
    * it to ALL, BASIC, NORMAL or HIGH.
    */
   String category = "";
    /**
     * The same list object is given to PoemListAdapter, so each change here is followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<PoemListItemDTO> poems = new ArrayList<PoemListItemDTO>();
    PoemListAdapter adapter;

    @Override
    protected final void initListViews() {
        super.initListViews();

        layoutManager = new LinearLayoutManager((BaseActivity) getActivity());
        rvPoemList.setLayoutManager(layoutManager);
        DividerItemDecoration2 divider = new DividerItemDecoration2(
                (BaseActivity) getActivity(),
                0,
                getResources().getColor(R.color.line_gray));
        rvPoemList.addItemDecoration(divider);
        rvPoemList.setItemAnimator(new DefaultItemAnimator());
        // Text for the empty view, which onVisibilityChanged shows and hides.
        rvPoemList.setEmptyTips("暂无古诗");

        // 设置Adapter
        adapter = new PoemListAdapter((BaseActivity) getActivity(), poems);
        rvPoemList.setAdapter(adapter);
        divider.proxyAdapter = rvPoemList.getProxyRecycleViewAdapter();

        // 添加FooterView
        footerManager = new FooterLoadingViewManager((BaseActivity) getActivity(), rvPoemList);
        // The footer sits after the poem rows; loadNextPage hides it when a page fails or comes
        // back without a list.
        rvPoemList.addFooterView(footerManager.footerView);
        // 注册加载更多事件
        rvPoemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page loads only when scrolling stops with the last row's footer shown (the
                // adapter's empty-view slot always comes after it), the footer is not finished, and no
                // request is pending.
                // hasMoreData is true from a request's start until its onFinishAction.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2
                        && !footerFinished
                        && !hasMoreData) {
                    // Example: with getItemCount() of 22, the check passes once position 20 or
                    // later is the last one visible.
                    loadHandler.sendEmptyMessage(3);

                    loadNextPage();
                }
            }
        });
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if(visible) {
            // The empty view follows the visibility reported through StateListener, not the size
            // of poems.
            rvPoemList.showEmptyView();
        } else {
            rvPoemList.hideEmptyView();
        }
    }

    @Override
    protected final StateListener createLoadListener() {
        // Hands this fragment to BaseListFragment as the receiver of the StateListener callbacks
        // below.
        return this;
    }

    @Override
    protected final PtrClassicFrameLayout createRefreshLayout() {
        // Null until PoemMainFragment assigns its shared pull-to-refresh frame; every tab returns
        // that same frame.
        return ptrFrame;
    }

    @Override
    public final View getContentView() {
        return rvPoemList;
    }

    @Override
    public final void onRefresh() {
        // The adapter is notified in the same step, so it never refers to rows that were removed.
        poems.clear();
        adapter.notifyDataSetChanged();
    }

    // 加载第一页
    protected final void loadFirstPage() {
        // Resetting the page, the footer flag and the open-request flag keeps the scroll listener
        // idle until this request finishes.
        currentPage = 1;
        footerFinished = false;
        hasMoreData = true;

        loadHandler.sendEmptyMessage(4);

        RequestParams params = new RequestParams();
        String url;
        // A blank category requests the ALL list; category BASIC, for example, ends the URL in
        // /list/BASIC.
        if(!StringUtils.isEmpty(category)) {
            url = "https://mapi.example/exam/poetry/list/" + category;
        } else {
            url = "https://mapi.example/exam/poetry/list/" + "ALL";
        }
        // Both values are sent as strings; pageSize comes from BaseListFragment.
        params.put("page", "" + currentPage);
        params.put("size", "" + pageSize);
        appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {
            @Override
            public final void onSuccessText(int statusCode, String content) {
                // The TypeToken keeps the nested generic type, so the parsed list holds
                // PoemListItemDTO elements.
                Response<Paged<PoemListItemDTO>> response = JsonUtils.fromJson(content, new TypeToken<Response<Paged<PoemListItemDTO>>>(){}.getType());
                if(Response.successData(response) && response.getData().getListData() != null) {
                    // Clearing only after a good response keeps the old rows if the reload fails.
                    poems.clear();
                    poems.addAll(response.getData().getListData());
                    adapter.notifyDataSetChanged();

                    // Example: with totalCount 45 and 20 rows per page, 20 < 45 sends message 1.
                    // Once later pages bring the list to 45, message 6 is sent instead.
                    if (poems.size() < response.getData().getTotalCount()) {
                        loadHandler.sendEmptyMessage(1);
                    } else {
                        // 数据全部加载完成
                        loadHandler.sendEmptyMessage(6);
                    }
                } else {
                    // A response that is not successful, or has no list, is reported the same way
                    // as a network failure, with message 5.
                    loadHandler.sendEmptyMessage(5);
                }
            }

            @Override
            public final void onFailureText(int statusCode, Throwable error, String content) {
                loadHandler.sendEmptyMessage(5);
            }

            @Override
            public final void onStart() {
                super.onStart();
            }

            @Override
            public final void onFinishAction() {
                // Clearing the flag reopens both the scroll trigger and PoemMainFragment's
                // pull-to-refresh, which skip while it is true.
                hasMoreData = false;
            }
        });
    }

    // 加载下一页
    protected final void loadNextPage() {
        // Set before the request, so another idle scroll cannot start a second page load.
        hasMoreData = true;

        loadHandler.sendEmptyMessage(3);

        RequestParams params = new RequestParams();
        String url;
        if(!StringUtils.isEmpty(category)) {
            url = "https://mapi.example/exam/poetry/list/" + category;
        } else {
            url = "https://mapi.example/exam/poetry/list/" + "ALL";
        }
        params.put("page", "" + currentPage);
        params.put("size", "" + pageSize);
        appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {
            @Override
            public final void onSuccessText(int statusCode, String content) {
                Response<Paged<PoemListItemDTO>> response = JsonUtils.fromJson(content, new TypeToken<Response<Paged<PoemListItemDTO>>>(){}.getType());
                if(Response.successData(response) && response.getData().getListData() != null) {

                    // Appends to the rows already shown. A failed or empty page adds nothing and
                    // only hides the footer.
                    poems.addAll(response.getData().getListData());
                    adapter.notifyDataSetChanged();

                    // Same totalCount check as the first page, but over the combined list, so
                    // message 2 is sent while rows remain.
                    if (poems.size() < response.getData().getTotalCount()) {
                        loadHandler.sendEmptyMessage(2);
                    } else {
                        // 数据全部加载完成
                        loadHandler.sendEmptyMessage(6);
                    }
                } else {
                    footerManager.footerView.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onFailureText(int statusCode, Throwable error, String content) {
                // Rows already loaded stay; only the footer is hidden.
                footerManager.footerView.setVisibility(View.GONE);
            }

            @Override
            public final void onStart() {
                super.onStart();
            }

            @Override
            public final void onFinishAction() {
                hasMoreData = false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_poem_list, container, false);
        ButterKnife.bind(this, rootView);

        // 首次加载数据
        loadFirstPage();
        initListViews();
        return rootView;
    }

}
