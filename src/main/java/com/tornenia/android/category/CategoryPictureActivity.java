/*
 * Shows a pull-to-refresh, paged list of picture books that can be filtered by channel and by age
 * type, with a banner image, a channel tab row and an age tag row placed above the books as list
 * headers. onCreate seeds both filters with an "all" tab, fills the age tabs from the book
 * dictionary and the channel tabs from a channel request, then wires the list, refresh, scroll and
 * tab listeners. loadBooks resets paging and replaces bookList with page one, while the scroll
 * listener appends later pages. Both paths report back through uiHandler message codes, which
 * advance pageNo, end the refresh indicator and toggle the footer and empty views. The shared
 * fields isLoading, isAllLoaded, pageNo and loadGeneration keep the two paths from overlapping.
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
import com.tornenia.android.category.bean.Channel;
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

public class CategoryPictureActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.lvBookList)
    ListView lvBookList;

    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.categoryToolBar)
    Toolbar categoryToolBar;

    /**
     * Owns the channel tab row header built over channelTabs; its pullRefreshEnabled flag decides
     * whether a pull-to-refresh may start.
     */
    CategoryTabManager channelTabManager;

    /**
     * Owns the age tag row header built over ageTypeTabs; it is refreshed when the dictionary
     * arrives after this screen is built.
     */
    TagViewManager tagViewManager;

    private FooterViewManager footerViewManager;
    /**
     * Footer shown when there are no books: made visible by message 5, or by message 6 when the
     * list is empty.
     */
    View emptyView;

    //绘本荐读图书adapter
    CategoryBooksAdapter booksAdapter;

    /**
     * True while a book request is running; the scroll listener and the refresh handler start
     * nothing while it is set.
     */
    boolean isLoading = false;

    //每次 loadBooks 时递增，用于识别过期的分页请求
    int loadGeneration = 0;

    //加载完成标记
    boolean isAllLoaded = false;

    //加载图书的分页信息
    int pageNo = 1;
    /**
     * Sent with every request; if the server reports a total of 45, pages 1, 2 and 3 bring 20, 20
     * and 5 books.
     */
    int pageSize = 20;

    //课外阅读点图书列表
    List<EduPointBookInfoDTO> bookList = new ArrayList<>();

    /**
     * Channel tabs: the "all" tab added in onCreate comes first and server channels are appended
     * after it.
     */
    List<CategoryTabDTO> channelTabs = new ArrayList<>();

    //年龄段Tab
    private List<CategoryTabDTO> ageTypeTabs = new ArrayList<>();

    //选中的频道
    CategoryTabDTO selectedChannel = null;

    /**
     * Selected age tab; starts as the "all" entry, whose getAll() keeps the ageType parameter out
     * of requests.
     */
    CategoryTabDTO selectedAgeType = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the bound ids exist in the view tree.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_picture);
        ButterKnife.bind(this);

        // Seeding a selected "all" tab keeps selectedChannel non-null before loadBooks first reads
        // it below.
        CategoryTabDTO allChannelTab = new CategoryTabDTO();
        allChannelTab.setSelected(true);
        allChannelTab.setAll(true);
        allChannelTab.setLabel(getString(R.string.all));
        channelTabs.add(allChannelTab);
        selectedChannel = allChannelTab;


        //年龄段Tab
        BookDictRepository bookDictRepository = new BookDictRepository(CategoryPictureActivity.this);
        bookDictRepository.fetchBookDict();
        CategoryTabDTO allAgeType = new CategoryTabDTO();
        allAgeType.setLabel(getString(R.string.all));
        allAgeType.setAll(true);
        ageTypeTabs.add(allAgeType);
        selectedAgeType = allAgeType;


        // If the dictionary already yields age types, tabs are built at once; otherwise the
        // listener builds them when the dictionary is delivered.
        if (bookDictRepository.getAgeTypes() != null) {
            addAgeTypeTabs(bookDictRepository.getAgeTypes());

        } else {
            // The null check covers a delivery that comes before tagViewManager is created further
            // down in onCreate.
            bookDictRepository.listener = new DictLoadListener() {
                @Override
                public void onDictLoaded(BookDictDTO bizDict) {
                    addAgeTypeTabs(bizDict.getAgeTypes());
                    if (tagViewManager != null)
                        tagViewManager.refresh();
                }
            };
        }

        // Requests page one with both filters on "all"; this also increments loadGeneration.
        loadBooks();

        ChannelLoader channelLoader = new ChannelLoader(this);
        // Each server channel becomes a tab carrying its code in valueStr, which later requests
        // send as channelCode. A null or empty list leaves only the "all" tab.
        channelLoader.requestChannel("huiben", new ChannelListener() {
            @Override
            public void onChannelsLoaded(List<Channel> channelList) {
                if (channelList != null && channelList.size() > 0) {
                    for (Channel channel : channelList) {
                        CategoryTabDTO o = new CategoryTabDTO();
                        o.setLabel(channel.getChannelName());
                        o.setValueStr(channel.getChannelCode());
                        channelTabs.add(o);
                    }

                    channelTabManager.adapter.notifyDataSetChanged();
                }
            }
        });

        categoryToolBar.setBackgroundColor(getResources().getColor(R.color.search_red));

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Negative top padding shifts the banner image up by 30 dp inside its bounds.
        imageView.setPadding(0, -ScreenUtils.dpToPx(this, 30), 0, 0);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_category_picture_top));

        channelTabManager = new CategoryTabManager(this, channelTabs);
        tagViewManager = new TagViewManager(this, ageTypeTabs);
        footerViewManager = new FooterViewManager(this);

        // Inflated without a parent because it is added to the list as a footer below.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        // Headers are added in this order, so list positions 0 to 2 are the banner, the channel
        // row and the age row; books follow, then the loading footer and the empty view.
        lvBookList.addHeaderView(imageView);
        lvBookList.addHeaderView(channelTabManager.view);
        lvBookList.addHeaderView(tagViewManager.view);
        lvBookList.addFooterView(footerViewManager.footerView);
        lvBookList.addFooterView(emptyView);

        booksAdapter = new CategoryBooksAdapter(this, bookList);

        lvBookList.setAdapter(booksAdapter);
        lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header count: with three headers, position 3 maps to bookList
                // index 0. The range check drops taps on headers and footers, whose realPosition
                // is negative or past the last book.
                int realPosition = position - lvBookList.getHeaderViewsCount();

                if (realPosition >= 0 && realPosition < bookList.size()) {
                    Intent intent = new Intent(CategoryPictureActivity.this, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bookCode", bookList.get(realPosition).getBookCode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        PtrStyleHelper.applyStyle(this, mPtrFrame);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the channel tab manager permits it; passing
                // lvBookList as the content makes the default check test whether the list is
                // scrolled to its top.
                if (channelTabManager.pullRefreshEnabled)
                    return super.checkCanDoRefresh(frame, lvBookList, header);
                else
                    return false;
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A pull while a request runs starts nothing. When offline, refreshComplete is
                // still called so the pulled indicator closes.
                if (!isLoading) {
                    if (NetworkUtils.isNetworkUnavailable(CategoryPictureActivity.this)) {
                        NetworkClients.showNotConnectToast(CategoryPictureActivity.this);
                        mPtrFrame.refreshComplete();
                    } else {
                        // A refresh reloads page one with the current filters and asks for the
                        // dictionary again.
                        loadBooks();

                        //重新获取字典表
                        BookDictRepository bookDictRepository = new BookDictRepository(CategoryPictureActivity.this);
                        bookDictRepository.fetchBookDict();
                    }
                }
            }
        });
        lvBookList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Written by onScroll and read when scrolling stops.
            private boolean isAtBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {//滚动状态改变为SCROLL_STATE_IDLE时加载分页数据
                // Fetches the next page only when scrolling stops at the bottom with pages left
                // and no request running; message 3 shows the loading footer first.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isAtBottom && !isAllLoaded && !isLoading) {
                    uiHandler.sendEmptyMessage(3);//显示加载提示
                    // Captures the generation: if loadBooks runs before this page returns, for
                    // example after a tab change, the result is ignored and isLoading, now owned
                    // by the newer request, is left alone.
                    final int generation = loadGeneration;

                    // The "all" channel uses the picture-book endpoint without channelCode; a
                    // specific channel uses the channel endpoint with its code. Both send ageType
                    // only when a specific age is selected.
                    if (selectedChannel.getAll()) {
                        isLoading = true;
                        RequestParams params = new RequestParams();

                        if (!selectedAgeType.getAll())
                            params.put("ageType", "" + selectedAgeType.getValue());

                        params.put("lat", "" + MemberSession.latitude);
                        params.put("lng", "" + MemberSession.longitude);
                        // pageNo already names the next page, since message 1 or 2 advanced it
                        // after the previous success.
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);

                        appComponent.httpClient.get("https://mapi.library.example/book/picBook", params
                                , new ApiResponseHandler(CategoryPictureActivity.this) {
                                    @Override
                                    public void onStart() {
                                        super.onStart();

                                    }

                                    @Override
                                    public void onFinishAction() {
                                        if (generation == loadGeneration)
                                            isLoading = false;
                                    }

                                    @Override
                                    public void onSuccessText(int statusCode, String responseString) {
                                        if (generation != loadGeneration)
                                            return;
                                        Response<Paged<EduPointBookInfoDTO>> entity = JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                                        }.getType());
                                        if (Response.successData(entity) && entity.getData().getListData() != null) {
                                            // Appends rather than replaces. Reaching totalCount
                                            // sends 6 to mark everything loaded; otherwise 2
                                            // advances pageNo. An unusable response changes
                                            // nothing, so the same page can be asked for again.
                                            bookList.addAll(entity.getData().getListData());
                                            booksAdapter.notifyDataSetChanged();

                                            if (bookList.size() >= entity.getData().getTotalCount()) {
                                                uiHandler.sendEmptyMessage(6);//全部加载完成
                                            } else {
                                                uiHandler.sendEmptyMessage(2);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailureText(int statusCode, Throwable error, String responseString) {
                                        if (generation != loadGeneration)
                                            return;
                                        // pageNo is not advanced on failure, so the next idle
                                        // scroll at the bottom requests the same page.
                                        footerViewManager.footerView.setVisibility(View.GONE);
                                        mPtrFrame.refreshComplete();
                                    }
                                });

                    } else {
                        isLoading = true;
                        RequestParams params = new RequestParams();

                        if (!selectedAgeType.getAll())
                            params.put("ageType", "" + selectedAgeType.getValue());

                        // Differs from the branch above only in the endpoint and this channelCode
                        // parameter.
                        params.put("channelCode", selectedChannel.getValueStr());
                        params.put("lat", "" + MemberSession.latitude);
                        params.put("lng", "" + MemberSession.longitude);
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);

                        appComponent.httpClient.get("https://mapi.library.example/channel/books", params
                                , new ApiResponseHandler(CategoryPictureActivity.this) {
                                    @Override
                                    public void onStart() {
                                        super.onStart();

                                    }

                                    @Override
                                    public void onFinishAction() {
                                        if (generation == loadGeneration)
                                            isLoading = false;
                                    }

                                    @Override
                                    public void onSuccessText(int statusCode, String responseString) {
                                        if (generation != loadGeneration)
                                            return;
                                        Response<Paged<EduPointBookInfoDTO>> entity = JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                                        }.getType());
                                        if (Response.successData(entity) && entity.getData().getListData() != null) {
                                            bookList.addAll(entity.getData().getListData());
                                            booksAdapter.notifyDataSetChanged();

                                            if (bookList.size() >= entity.getData().getTotalCount()) {
                                                uiHandler.sendEmptyMessage(6);//全部加载完成
                                            } else {
                                                uiHandler.sendEmptyMessage(2);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailureText(int statusCode, Throwable error, String responseString) {
                                        if (generation != loadGeneration)
                                            return;
                                        footerViewManager.footerView.setVisibility(View.GONE);
                                        mPtrFrame.refreshComplete();
                                    }
                                });
                    }//end if
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断所有item的总数应该大于当前可见的item的索引
                this.isAtBottom = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });

        // A tab change stores the new selection and reloads from page one, which also makes any
        // page request still running discard its result.
        channelTabManager.setOnTabSelectedListener(new TagSelectListener() {
            @Override
            public void onTagSelected(CategoryTabDTO tag) {
                selectedChannel = tag;
                loadBooks();
            }
        });

        tagViewManager.tagSelectListener = new TagSelectListener() {
            @Override
            public void onTagSelected(CategoryTabDTO tag) {
                selectedAgeType = tag;
                loadBooks();
            }
        };

        StatusBarUtils.setStatusBarColor(this, R.color.search_red);
    }

    /**
     * Turns dictionary options into tabs appended after the "all" entry, copying label and value;
     * called either at once or from the dictionary listener.
     */
    void addAgeTypeTabs(List<LabelStrOption> ageTypes) {
        for (LabelStrOption typeStr : ageTypes) {
            CategoryTabDTO labelStrOption = new CategoryTabDTO();
            labelStrOption.setLabel(typeStr.getLabel());
            labelStrOption.setValue(typeStr.getValue());
            ageTypeTabs.add(labelStrOption);
        }
    }

    /**
     * Message codes: 1 first page loaded with more to come, 2 later page loaded with more to come,
     * 3 show the loading footer, 4 hide the empty view, 5 clear the list and show the empty view,
     * 6 everything loaded.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // pageNo advances only here and in case 2, after a successful load: after
                    // loadBooks sets 1 and page one succeeds, the next scroll asks for page 2.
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
                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                case 4:
                    emptyView.setVisibility(View.GONE);
                    break;
                case 5:
                    // Sent by loadBooks on failure or an unusable response; clearing drops books
                    // left from the previous filters so the empty view stands alone.
                    bookList.clear();
                    booksAdapter.notifyDataSetChanged();
                    mPtrFrame.refreshComplete();

                    footerViewManager.footerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // With a total of 45 and page size 20 this fires after the third page, when 45
                    // >= 45; isAllLoaded then blocks scroll loads until loadBooks resets it. The
                    // finished tip is shown and the footer hides after 500 ms.
                    isAllLoaded = true;
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    mPtrFrame.refreshComplete();
                    if (bookList.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 加载图书
     */
    protected void loadBooks() {
        // Bumping the generation makes page requests started by the scroll listener discard their
        // results.
        loadGeneration++;
        if (selectedChannel.getAll()) {
            // Resets paging so this request is for page 1 and scrolling may page again.
            pageNo = 1;
            isAllLoaded = false;
            isLoading = true;
            RequestParams params = new RequestParams();

            if (!selectedAgeType.getAll())
                params.put("ageType", "" + selectedAgeType.getValue());

            params.put("lat", "" + MemberSession.latitude);
            params.put("lng", "" + MemberSession.longitude);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);

            appComponent.httpClient.get("https://mapi.library.example/book/picBook", params
                    , new ApiResponseHandler(CategoryPictureActivity.this) {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onFinishAction() {
                            isLoading = false;
                        }

                        @Override
                        public void onSuccessText(int statusCode, String responseString) {
                            Response<Paged<EduPointBookInfoDTO>> entity = JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                            }.getType());
                            if (Response.successData(entity) && entity.getData().getListData() != null) {
                                // Replaces the list rather than appending, then sends 6 if this
                                // page already holds every book, else 1. A response that fails
                                // successData or has no list sends 5.
                                bookList.clear();
                                bookList.addAll(entity.getData().getListData());
                                booksAdapter.notifyDataSetChanged();

                                if (bookList.size() >= entity.getData().getTotalCount()) {
                                    uiHandler.sendEmptyMessage(6);//全部加载完成
                                } else {
                                    uiHandler.sendEmptyMessage(1);
                                }
                            } else {
                                uiHandler.sendEmptyMessage(5);
                            }
                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable error, String responseString) {
                            uiHandler.sendEmptyMessage(5);
                        }
                    });

        } else {
            pageNo = 1;
            isAllLoaded = false;
            isLoading = true;
            RequestParams params = new RequestParams();

            if (!selectedAgeType.getAll())
                params.put("ageType", "" + selectedAgeType.getValue());

            // channelCode comes from the tab's valueStr, set when the channels were loaded.
            params.put("channelCode", selectedChannel.getValueStr());
            params.put("lat", "" + MemberSession.latitude);
            params.put("lng", "" + MemberSession.longitude);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);

            appComponent.httpClient.get("https://mapi.library.example/channel/books", params
                    , new ApiResponseHandler(CategoryPictureActivity.this) {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onFinishAction() {
                            isLoading = false;
                        }

                        @Override
                        public void onSuccessText(int statusCode, String responseString) {
                            Response<Paged<EduPointBookInfoDTO>> entity = JsonUtils.fromJson(responseString, new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                            }.getType());
                            if (Response.successData(entity) && entity.getData().getListData() != null) {
                                bookList.clear();
                                bookList.addAll(entity.getData().getListData());
                                booksAdapter.notifyDataSetChanged();

                                if (bookList.size() >= entity.getData().getTotalCount()) {
                                    uiHandler.sendEmptyMessage(6);//全部加载完成
                                } else {
                                    uiHandler.sendEmptyMessage(1);
                                }
                            } else {
                                uiHandler.sendEmptyMessage(5);
                            }
                        }

                        @Override
                        public void onFailureText(int statusCode, Throwable error, String responseString) {
                            uiHandler.sendEmptyMessage(5);
                        }
                    });
        }//end if
    }


    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        // The back button closes this screen.
        finish();
    }

    @OnClick(R.id.etSearchInput)
    void onClickSearch() {
        // Tapping the search input opens the search screen; the input itself is not kept in a
        // field.
        startActivity(new Intent(CategoryPictureActivity.this, SearchActivity.class));
    }
}
