/*
 * Shows a category page of books, with a left list of color-type tabs, a header row of age-type
 * tags and a paged book list that has pull-to-refresh and load-more. onCreateView builds the views
 * and an All age tag, then asks BookDictRepository for the dictionary. dictCallback fills the
 * color and age tabs and triggers the first loadBooks. loadBooks fetches page 1 for the selected
 * filters, while the scroll listener fetches later pages and appends them. Both paths post
 * numbered messages to the handler, which advances pageNo and switches the refresh, footer and
 * no-data views; loading, isLastPage and pageNo are shared between them.
 */
package com.tornenia.android.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.BookDictRepository;
import com.tornenia.android.book.DictLoadListener;
import com.tornenia.android.book.SearchActivity;
import com.tornenia.android.book.bean.BookColorTypeDTO;
import com.tornenia.android.book.bean.BookDictDTO;
import com.tornenia.android.book.bean.LabelObjectOption;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.ui.recycleview.DividerItemDecoration2;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Category page: books filtered by color type and age type.
 */
public class CategoryFragment extends BaseFragment {

    @BindView(R.id.lvBookList)
    ListView lvBookList;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.etSearchInput)
    EditText etSearchInput;
    @BindView(R.id.rvCategoryTypes)
    EmptyRecyclerView rvCategoryTypes;

    // NoDataView is added as a FooterView of the ListView; its visibility is set by hand.
    View noDataView;

    LeftTabAdapter leftTabAdapter;
    CategoryBooksAdapter booksAdapter;
    View rootView;

    /**
     * Set before each book request and cleared in onFinishAction; pull-to-refresh and the scroll
     * listener do not start a fetch while it is true.
     */
    boolean loading = false;
    /**
     * Set by message 6 once books covers totalCount and reset by loadBooks; while true the scroll
     * listener starts no further page fetch.
     */
    boolean isLastPage = false;

    /**
     * Next page to request. loadBooks resets it to 1, and messages 1 and 2 advance it after a page
     * arrives, so the first load-more asks for page 2.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Passed to booksAdapter and only cleared or appended in place, never reassigned, before each
     * notifyDataSetChanged.
     */
    List<EduPointBookInfoDTO> books = new ArrayList<>();

    /**
     * Color tabs shown by leftTabAdapter; dictCallback adds an All tab first, then one tab per
     * dictionary color type.
     */
    List<CategoryTabDTO> colorTabs = new ArrayList<>();
    /**
     * Age tags shown by tagViewManager; onCreateView puts an All tag first and dictCallback
     * appends the dictionary age types.
     */
    private List<CategoryTabDTO> ageTabs = new ArrayList<>();

    /**
     * Current filters; a tab marked All adds no parameter to the request. selectedAgeTab is set to
     * the All tag in onCreateView before any load.
     */
    CategoryTabDTO selectedColorTab = null;
    CategoryTabDTO selectedAgeTab = null;

    private TagViewManager tagViewManager;
    private FooterViewManager footerViewManager;


    // handle UI update
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    noDataView.setVisibility(View.GONE);
                    break;

                case 2:
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    break;

                // Sent when a load-more starts; shows the footer with the loading tip.
                case 3:
                    noDataView.setVisibility(View.GONE);
                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;

                case 4:
                    noDataView.setVisibility(View.GONE);
                    break;

                case 5:    // when the request fails or returns no data
                    // Emptying the list keeps results for a previous filter from staying on screen
                    // next to the no-data view.
                    books.clear();
                    booksAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    break;

                case 6:    // NO MORE DATA，(LOADED ALL DATA)
                    isLastPage = true;
                    // The footer first shows the finish tip and is hidden 500 ms later, so the tip
                    // stays readable briefly.
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);

                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();

                    // Zero books at this point means the filter matched nothing, for example when
                    // totalCount is 0.
                    if (books.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }

                    break;

                case 7:    // LISTVIEW SCROLL TO TOP
                    lvBookList.smoothScrollToPositionFromTop(0, 0);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void setStatusBarColor() {
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.search_green);
    }

    /**
     * Select a certain color type if this type exists.
     *
     * @param colorType - values for color type
     */
    public final void selectColorType(int colorType) {

        // Each tab is deselected, then the non-All tab whose value equals colorType is selected,
        // or the All tab when colorType is 0. With no match the first tab is used, which is the
        // All tab once the dictionary has loaded. With no tabs at all, selectedColorTab keeps its
        // old value.
        boolean selected = false;
        // 如果没有找到与colorType匹配的项，就选择第一个
        for(CategoryTabDTO colorTab : colorTabs) {
            colorTab.setSelected(false);
            if(!colorTab.getAll() && colorTab.getValue().equals(colorType)) {
                selectedColorTab = colorTab;
                colorTab.setSelected(true);
                selected = true;
            } else if(colorTab.getAll() && colorType == 0) {
                selectedColorTab = colorTab;
                colorTab.setSelected(true);
                selected = true;
            }
        }

        if(!selected && colorTabs.size() > 0) {
            selectedColorTab = colorTabs.get(0);
            selectedColorTab.setSelected(true);
        }

        // Redraws the tabs and reloads page 1, scrolling the list back to the top.
        leftTabAdapter.notifyDataSetChanged();
        loadBooks(true);

    }

    /**
     * Starts over at page 1 for the current filters and replaces books on success. pageNo and
     * isLastPage are reset first so that the scroll listener continues from page 2 of the new
     * result. When scrollToTop is true, message 7 is posted 200 ms after the data arrives.
     */
    protected final void loadBooks(boolean scrollToTop) {
        pageNo = 1;
        isLastPage = false;
        loading = true;

        RequestParams params = new RequestParams();

        if(!selectedAgeTab.getAll()) {
            params.put("ageType", selectedAgeTab.getValue() + "");
        }
        if(selectedColorTab != null) {
            if(!selectedColorTab.getAll()) {
                params.put("colorType", selectedColorTab.getValue() + "");
            }
        }

        // The member's location is sent with every book request.
        params.put("lat", MemberSession.latitude + "");
        params.put("lng", MemberSession.longitude + "");

        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        //cancel all request before search
        appComponent.httpClient.cancelAllRequests(true);
        // cancelAllRequests runs just before this, which drops any in-flight page fetch so a late
        // response for an older filter is not applied to books.
        appComponent.httpClient.get("https://mapi.library.example/book/colorBook", params, new ApiResponseHandler(this) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
                // Cleared in onFinishAction so the flag is reset whether the request succeeds or
                // fails.
                loading = false;
            }

            @Override
            public void onSuccessText(int statusCode, String json) {
                Response<Paged<EduPointBookInfoDTO>> data = JsonUtils.fromJson(json, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {}.getType());
                if (Response.successData(data) && data.getData().getListData() != null) {

                    // update data in adapter
                    books.clear();
                    books.addAll(data.getData().getListData());
                    booksAdapter.notifyDataSetChanged();

                    // Example: with totalCount 45 and pageSize 20, 20 books arrive and 20 < 45, so
                    // message 1 sets pageNo to 2. With totalCount 12, the 12 books reach it and
                    // message 6 marks the last page.
                    if (books.size() >= data.getData().getTotalCount()) {
                        handler.sendEmptyMessage(6);    // 没有新数据
                    } else {
                        handler.sendEmptyMessage(1);    // more pages remain
                    }

                    if (scrollToTop) {
                        handler.sendEmptyMessageDelayed(7, 200);
                    }

                } else {
                    handler.sendEmptyMessage(5);            // 选择不为空的topic，但选择topic的第一页就没有数据
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable api, String message) {
                // A failed request is treated like an empty result: the list is cleared and the
                // no-data view shown.
                handler.sendEmptyMessage(5);
            }

        });

    }

    /**
     * Called through the click listener that CategoryFragment_ViewBinding sets on the search
     * input; opens SearchActivity.
     */
    @OnClick(R.id.etSearchInput)
    void onClickSearch() {
        Intent intent = new Intent((BaseActivity) getActivity(), SearchActivity.class);

        startActivity(intent);
    }


    /**
     * Builds the tabs from the loaded dictionary. colorTabs is appended to, not cleared, so on
     * refresh this listener is attached only while colorTabs is empty. The All color tab is added
     * and selected first. Books are loaded before the age types are appended, so that load uses
     * the All age tag from onCreateView.
     */
    DictLoadListener dictCallback = new DictLoadListener() {
        @Override
        public void onDictLoaded(BookDictDTO bookDictDTO) {
            // we also use ALL for color filter
            CategoryTabDTO allTab = new CategoryTabDTO();
            allTab.setLabel(getString(R.string.all));
            allTab.setAll(true);
            // using WHITE as default color
            allTab.setColorHex("#FFFFFF");
            colorTabs.add(allTab);
            selectedColorTab = colorTabs.get(0);
            selectedColorTab.setSelected(true);

            for(LabelObjectOption<BookColorTypeDTO> type : bookDictDTO.getColorTypes()) {
                CategoryTabDTO tab = new CategoryTabDTO();
                tab.setLabel(type.getLabel().getName());
                tab.setValue(type.getValue());
                tab.setColorHex(type.getLabel().getColorHex());
                colorTabs.add(tab);
            }

            // Guarded because onCreateView attaches this listener before it creates the adapter.
            if(leftTabAdapter != null) {
                leftTabAdapter.notifyDataSetChanged();
            }

            loadBooks(false);

            for(LabelStrOption type : bookDictDTO.getAgeTypes()) {
                CategoryTabDTO tab = new CategoryTabDTO();
                tab.setLabel(type.getLabel());
                tab.setValue(type.getValue());
                ageTabs.add(tab);
            }

            // Guarded for the same reason: tagViewManager is created later in onCreateView than
            // the listener is attached.
            if(tagViewManager != null) {
                tagViewManager.refresh();
            }
        }
    };

    /**
     * Inflates and binds the layout, starts the dictionary fetch, and wires the color tabs, age
     * tags, book list, pull-to-refresh and load-more listeners; the dictionary callback then
     * triggers the first book load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);

        BookDictRepository repository = new BookDictRepository((BaseActivity) getActivity());
        repository.fetchBookDict();

        // initialize age tab data
        CategoryTabDTO allTab = new CategoryTabDTO();
        allTab.setLabel(getString(R.string.all));
        allTab.setAll(true);
        // Both tab lists are cleared so a re-created view does not keep tabs from an earlier one.
        // The All age tag is added and selected before any load reads selectedAgeTab.
        ageTabs.clear();
        colorTabs.clear();
        ageTabs.add(allTab);
        selectedAgeTab = allTab;

        // Set the callback for loading dict
        repository.listener = dictCallback;

        // left tab
        rvCategoryTypes.setLayoutManager(new LinearLayoutManager((BaseActivity) getActivity()));
        rvCategoryTypes.addItemDecoration(new DividerItemDecoration2((BaseActivity) getActivity(), 2,
                getResources().getColor(R.color.white)));
        rvCategoryTypes.setItemAnimator(new DefaultItemAnimator());

        leftTabAdapter = new LeftTabAdapter((BaseActivity) getActivity(), colorTabs);
        rvCategoryTypes.setAdapter(leftTabAdapter);

        // A color tab click moves the selection to the clicked tab and reloads page 1, scrolled to
        // the top.
        leftTabAdapter.tabClickListener = new TabClickListener() {
            @Override
            public void onTabClick(CategoryTabDTO tab) {
                selectedColorTab.setSelected(false);
                selectedColorTab = tab;
                selectedColorTab.setSelected(true);
                loadBooks(true);
                leftTabAdapter.notifyDataSetChanged();
            }
        };

        leftTabAdapter.notifyDataSetChanged();

        // right list view head view (age type)
        tagViewManager = new TagViewManager((BaseActivity) getActivity(), ageTabs);
        tagViewManager.selectedColor = getResources().getColor(R.color.book_detail_title_green);
        tagViewManager.paddingLeft = 0;
        tagViewManager.refresh();

        // right list view tail view (loading tip)
        footerViewManager = new FooterViewManager((BaseActivity) getActivity());

        // right list view tail view (NoData)
        noDataView = LayoutInflater.from((BaseActivity) getActivity()).inflate(R.layout.layout_no_data, null);

        // One header (age tags) and two footers (loading tip, then no-data view) surround the
        // books, so list positions are offset by the header count.
        lvBookList.addHeaderView(tagViewManager.view);
        lvBookList.addFooterView(footerViewManager.footerView);
        lvBookList.addFooterView(noDataView);

        // right list view data (books)
        booksAdapter = new CategoryBooksAdapter((BaseActivity) getActivity(), books);
        booksAdapter.itemPaddingLeft = 0;
        lvBookList.setAdapter(booksAdapter);

        lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts the header, so with one header position 1 is books[0]; the range
                // check also ignores taps on the footers.
                int topPosition = position - lvBookList.getHeaderViewsCount();
                if (topPosition >= 0 && topPosition < books.size()) {

                    Intent intent = new Intent((BaseActivity) getActivity(), BookDetailActivity.class);

                    Bundle extras = new Bundle();
                    extras.putString("bookCode", books.get(topPosition).getBookCode());
                    intent.putExtras(extras);

                    ((BaseActivity) getActivity()).startActivity(intent);
                }
            }
        });

        PtrStyleHelper.applyStyle((BaseActivity) getActivity(), mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {

                // A refresh while a fetch runs only closes the indicator; without a network
                // connection a toast is shown and no request is made.
                if (!loading) {

                    // 判断是否联网，如果没有进行提示
                    if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
                        NetworkClients.showNotConnectToast((BaseActivity) getActivity());
                        frame.refreshComplete();
                    } else {
                        loadBooks(false);

                        // 同时更新字典
                        BookDictRepository repository = new BookDictRepository((BaseActivity) getActivity());
                        repository.fetchBookDict();
                        if(colorTabs.size() == 0) {
                            repository.listener = dictCallback;
                        }
                    }

                } else {
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks lvBookList rather than the given content view, so whether a refresh can
                // start depends on the book list's scroll state.
                return super.checkCanDoRefresh(frame, lvBookList, header);
            }
        });

        lvBookList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean nearBottom = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last visible row reaches the second-to-last item, counting header
                // and footers. Example: 23 items (1 header, 20 books, 2 footers) with first 15 and
                // 7 visible gives 22 >= 22.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount -1) {
                    nearBottom = true;
                } else {
                    nearBottom = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 如果已经是底部了，就加载数据
                if (scrollState == SCROLL_STATE_IDLE && nearBottom && !isLastPage && !loading) {
                    // Load-more runs only when scrolling has stopped near the bottom, more pages
                    // remain and nothing is loading. loading is set right away so later scroll
                    // events do not start a second fetch.
                    handler.sendEmptyMessage(3);

                    loading = true;

                    // Same filters as loadBooks, but with the current pageNo, which messages 1 and
                    // 2 have advanced past the last loaded page.
                    RequestParams params = new RequestParams();

                    if(!selectedAgeTab.getAll()) {
                        params.put("ageType", selectedAgeTab.getValue() + "");
                    }
                    if(selectedColorTab != null) {
                        if(!selectedColorTab.getAll()) {
                            params.put("colorType", selectedColorTab.getValue() + "");
                        }
                    }

                    params.put("lat", MemberSession.latitude + "");
                    params.put("lng", MemberSession.longitude + "");
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);

                    //cancel all request before search
                    appComponent.httpClient.cancelAllRequests(true);
                    appComponent.httpClient.get("https://mapi.library.example/book/colorBook", params, new ApiResponseHandler(CategoryFragment.this) {

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinishAction() {
                            loading = false;
                        }

                        @Override
                        public void onSuccessText(int statusCode, String json) {
                            Response<Paged<EduPointBookInfoDTO>> data = JsonUtils.fromJson(json, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {}.getType());
                            if (Response.successData(data) && data.getData().getListData() != null) {

                                // update data in adapter
                                books.addAll(data.getData().getListData());
                                // The new page is appended rather than replacing books, before the
                                // total is compared.
                                booksAdapter.notifyDataSetChanged();

                                // Example: 40 books of totalCount 45 send message 2 and pageNo
                                // becomes 3; the next page reaches 45 and message 6 ends paging.
                                if (books.size() >= data.getData().getTotalCount()) {
                                    handler.sendEmptyMessage(6);    // 没有新数据
                                } else {
                                    handler.sendEmptyMessage(2);    // more pages remain
                                }

                            }
                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable api, String message) {
                            // On failure only the footer is hidden. books, pageNo and isLastPage
                            // stay as they are, so a later scroll to the bottom requests the same
                            // page again.
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }

                    });
                }
            }
        });

        // Choosing an age tag reloads page 1 without scrolling to the top and keeps the color
        // selection.
        tagViewManager.tagSelectListener = new TagSelectListener() {
            @Override
            public void onTagSelected(CategoryTabDTO tab) {
                selectedAgeTab = tab;
                loadBooks(false);
            }
        };

        return rootView;
    }

    /**
     * Reapplies the green status bar color each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        setStatusBarColor();
    }

    /**
     * The hint can be set while the fragment has no activity, so the color is applied only when it
     * is attached and becoming visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getActivity() != null) {
            if(isVisibleToUser) {
                setStatusBarColor();
            }
        }
    }

}
