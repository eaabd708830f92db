/*
 * Shows books filtered by an age type in a list with pull-to-refresh and load-more paging.
 * onCreate builds an "all" tab plus one tab per age type from the book dictionary. It then sets up
 * the list with a header image, a tab strip, a loading footer and an empty view, and calls
 * loadBooks. loadBooks restarts at page one and replaces the list, while the scroll listener
 * appends later pages. Both requests share pageNo, isLoading, allLoaded and listGeneration, and
 * post numbered messages to handler, which advances pageNo and switches the footer, empty view and
 * refresh state on the main thread.
 */
package com.tornenia.android.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.tornenia.android.book.bean.BookDictDTO;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryAgeActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.lvBookList)
    ListView lvBookList;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.categoryToolBar)
    Toolbar categoryToolBar;

    /**
     * Set by loadBooks and by each load-more request; a pull or a scroll to the bottom starts
     * nothing while it is true, but tab selection calls loadBooks regardless.
     */
    boolean isLoading = false;
    /**
     * True once a response shows every book is loaded (message 6); loadBooks clears it, and the
     * scroll listener stops paging while it is set.
     */
    boolean allLoaded = false;
    /**
     * Next page to request; loadBooks resets it to 1 and messages 1 and 2 advance it after a page
     * lands. For example, with 45 books and pageSize 20, pages 1 and 2 leave it at 3, and page 3
     * brings 45 >= 45, which sends message 6 without advancing.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Counts calls to loadBooks, so a load-more response that was started for an older list can
     * be told apart and dropped.
     */
    private int listGeneration = 0;
    /**
     * Shared by reference with booksAdapter; every change here is followed by notifyDataSetChanged
     * so the list view picks it up.
     */
    List<EduPointBookInfoDTO> books = new ArrayList<>();
    CategoryTabManager tabManager;
    CategoryBooksAdapter booksAdapter;
    View emptyView;

    /**
     * Tab models handed to CategoryTabManager; the "all" tab added in onCreate is always first.
     */
    private List<CategoryTabDTO> tabs = new ArrayList<>();
    /**
     * Tab whose value filters requests; a tab whose getAll() is true sends no ageType parameter.
     */
    CategoryTabDTO selectedTab = null;
    private FooterViewManager footerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_age);
        ButterKnife.bind(this);
        BookDictRepository bookDictRepository = new BookDictRepository(this);
        bookDictRepository.fetchBookDict();
        CategoryTabDTO allTab = new CategoryTabDTO();
        allTab.setSelected(true);
        allTab.setAll(true);
        allTab.setLabel(getString(R.string.all));
        tabs.add(allTab);
        selectedTab = allTab;
        // If the age types are already there, tabs are filled now; otherwise the listener adds
        // them once the dictionary loads and refreshes the tab strip's adapter through tabManager,
        // which is assigned further down in this method.
        if (bookDictRepository.getAgeTypes() != null) {
            addTabs(bookDictRepository.getAgeTypes());
        } else {
            bookDictRepository.listener = new DictLoadListener() {
                @Override
                public void onDictLoaded(BookDictDTO bookDictDTO) {
                    addTabs(bookDictDTO.getAgeTypes());
                    tabManager.adapter.notifyDataSetChanged();
                }
            };
        }
        // The response handlers of this request use booksAdapter, footerManager and emptyView,
        // which are assigned later in this method.
        loadBooks();

        //header
        ImageView headerImg = new ImageView(this);
        headerImg.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_category_age_top));
        // Negative top padding draws the image 30dp higher than the header's top.
        headerImg.setPadding(0, -ScreenUtils.dpToPx(this, 30), 0, 0);

        // Built after tabs is filled, so when the age types were already available the tab strip
        // starts with all of them.
        tabManager = new CategoryTabManager(this, tabs);
        //add footer
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        footerManager = new FooterViewManager(this);
        // Two header rows come before the books and two footer rows after them; onItemClick
        // subtracts getHeaderViewsCount, and the scroll listener counts all four in
        // totalItemCount.
        lvBookList.addHeaderView(headerImg);
        lvBookList.addHeaderView(tabManager.view);
        lvBookList.addFooterView(footerManager.footerView);
        lvBookList.addFooterView(emptyView);

        booksAdapter = new CategoryBooksAdapter(this, books);
        lvBookList.setAdapter(booksAdapter);
        lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the two header rows, so position 2 maps to books[0]; header
                // taps give negative indexes and footer taps give indexes past the end, and both
                // are ignored.
                int dataIndex = position - lvBookList.getHeaderViewsCount();
                if (dataIndex < 0 || books.size() <= 0 || dataIndex >= books.size()) return;
                Intent bookDetailIntent = new Intent(CategoryAgeActivity.this, BookDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bookCode", books.get(dataIndex).getBookCode());
                bookDetailIntent.putExtras(bundle);
                startActivity(bookDetailIntent);
            }
        });


        PtrStyleHelper.applyStyle(this, mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes lvBookList instead of the frame's content, so a pull only starts when the
                // list is scrolled to its top, and only while the tab manager allows pull refresh.
                return tabManager.pullRefreshEnabled && super.checkCanDoRefresh(frame, lvBookList, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A pull starts no request while a request is in flight.
                if (!isLoading) {

                    // Without a network the header is closed at once; otherwise the first page is
                    // reloaded and the dictionary is fetched again.
                    if (NetworkUtils.isNetworkUnavailable(CategoryAgeActivity.this)) {
                        NetworkClients.showNotConnectToast(CategoryAgeActivity.this);
                        frame.refreshComplete();
                    } else {
                        loadBooks();
                        new BookDictRepository(CategoryAgeActivity.this).fetchBookDict();
                    }
                } else {
                    // Closes the header here because this pull started no request whose response
                    // could close it.
                    frame.refreshComplete();
                }
            }
        });

        lvBookList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Pages only when scrolling has settled near the end, more books remain and no
                    // request is in flight; message 3 shows the loading footer and hides the empty
                    // view.
                    if (atBottom && !allLoaded && !isLoading) {
                        handler.sendEmptyMessage(3);
                        isLoading = true;
                        // Captured so the callbacks can tell whether loadBooks has restarted the
                        // list since. For example, a tab tap while page 2 is in flight bumps
                        // listGeneration from 1 to 2, and the late page-2 books are dropped
                        // instead of appended.
                        final int generation = listGeneration;
                        RequestParams params = new RequestParams();
                        // Same parameters as loadBooks, but with the current pageNo, which
                        // messages 1 and 2 have already advanced.
                        if (!selectedTab.getAll()) params.put("ageType", selectedTab.getValue() + "");
                        params.put("lat", MemberSession.latitude+"");
                        params.put("lng", MemberSession.longitude+"");
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);
                        appComponent.httpClient.get("https://api.bookshelf.example/book/ageBook", params,
                                new ApiResponseHandler(CategoryAgeActivity.this) {
                                    @Override
                                    public void onSuccessText(int statusCode, String responseText) {
                                        Response<Paged<EduPointBookInfoDTO>> responseBody =
                                                JsonUtils.fromJson(responseText, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                                                }.getType());
                                        // Checked after parsing and before touching books, so a
                                        // stale page never mixes into a newer list.
                                        if (generation != listGeneration) return;
                                        if (Response.successData(responseBody) && responseBody.getData().getListData() != null) {
                                            books.addAll(responseBody.getData().getListData());
                                            booksAdapter.notifyDataSetChanged();
                                            // Reaching the server's total count sends message 6 to
                                            // stop paging; otherwise message 2 advances pageNo.
                                            if (books.size() >= responseBody.getData().getTotalCount()) {
                                                //no more data
                                                handler.sendEmptyMessage(6);

                                            } else {
                                                //have more
                                                handler.sendEmptyMessage(2);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailureText(int statusCode, Throwable error, String responseText) {
                                        // a failed page load hides the loading footer
                                        footerManager.footerView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFinishAction() {
                                        // A stale request leaves isLoading alone because the newer
                                        // loadBooks call set it and its request is still running.
                                        if (generation == listGeneration) isLoading = false;
                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }
                                });
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last or second-to-last row is visible. For example, with 24 rows
                // and rows 15 to 22 showing, 15 + 8 >= 23; the empty view is the last row, so this
                // fires once the loading footer shows.
                atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
        tabManager.setOnTabSelectedListener(new TagSelectListener() {
            @Override
            public void onTagSelected(CategoryTabDTO tab) {
                // Switching tab restarts from page one with the new filter; loadBooks bumps
                // listGeneration, so any in-flight page of the previous tab is dropped.
                selectedTab = tab;
                loadBooks();
            }
        });

        StatusBarUtils.setStatusBarColor(this,R.color.search_green);

    }

    /**
     * Appends one tab per dictionary entry after the existing ones, keeping duplicates; a null
     * list throws.
     */
    void addTabs(List<LabelStrOption> dicts) {
        for (LabelStrOption label : dicts) {
            CategoryTabDTO tab = new CategoryTabDTO();
            tab.setLabel(label.getLabel());
            tab.setValue(label.getValue());
            tabs.add(tab);
        }
    }


    /**
     * Message codes: 1 and 2 advance pageNo after a first or later page that leaves more to load,
     * 3 shows the loading footer, 4 hides the empty view, 5 clears the list and shows the empty
     * view, and 6 marks everything as loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    emptyView.setVisibility(View.GONE);
                    break;
                case 2:
                    pageNo++;
                    mPtrFrame.refreshComplete();
                    break;
                case 3:
                    emptyView.setVisibility(View.GONE);
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                case 4:
                    emptyView.setVisibility(View.GONE);
                    break;
                case 5:
                    books.clear();
                    booksAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 6: {
                    //no more data
                    allLoaded = true;
                    // The footer stays visible for 500 ms with the finish tip before it is hidden.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));

                    mPtrFrame.refreshComplete();
                    // With no books the empty view shows. For example, a tab whose total count is
                    // 0 gets an empty page, 0 >= 0 sends this message, and only the empty view
                    // remains.
                    if (books.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Restarts the list: resets paging, bumps listGeneration so pending load-more responses are
     * dropped, and requests page 1. Unlike load-more, it replaces books on success and empties the
     * list (message 5) on failure or when the response has no list data.
     */
    protected void loadBooks() {
        pageNo = 1;
        allLoaded = false;
        listGeneration++;
        isLoading = true;
        RequestParams params = new RequestParams();
        if (!selectedTab.getAll()) params.put("ageType", selectedTab.getValue() + "");
        params.put("lat", MemberSession.latitude + "");
        params.put("lng", MemberSession.longitude+"");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        appComponent.httpClient.get("https://api.bookshelf.example/book/ageBook", params,
                new ApiResponseHandler(CategoryAgeActivity.this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseText) {
                        Response<Paged<EduPointBookInfoDTO>> responseBody = JsonUtils.fromJson(responseText, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                        }.getType());
                        if (Response.successData(responseBody) && responseBody.getData().getListData() != null) {
                            books.clear();
                            books.addAll(responseBody.getData().getListData());
                            booksAdapter.notifyDataSetChanged();
                            if (books.size() >= responseBody.getData().getTotalCount()) {
                                //no more data
                                handler.sendEmptyMessage(6);

                            } else {
                                //have more
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String responseText) {
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onFinishAction() {
                        // Clears isLoading when this request ends, so pulls and scrolling can
                        // start requests again.
                        isLoading = false;
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    /**
     * Bound through ButterKnife; the view binding class attaches this method and onClickSearch
     * with debounced click listeners.
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.etSearchInput)
    void onClickSearch() {
        startActivity(new Intent(CategoryAgeActivity.this, SearchActivity.class));
    }
}
