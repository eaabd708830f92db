/*
 * Turns a submitted keyword into paged book results in a list. SearchHistoryView handles the
 * history and suggestion lists and calls back through SearchSelectionListener. A submitted query
 * shows a loading dialog, fetches page one and replaces the results. When scrolling stops near the
 * end of the list, the next page is fetched and appended. Both request paths report to
 * messageHandler by integer code, and that handler advances pageNo, sets reachedEnd and switches
 * the footer and empty message. The scroll listener and both request paths share pageNo, loading,
 * reachedEnd and queryId.
 */
package com.tornenia.android.book;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.ScrollListView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.CityLocationListener;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.homepage.LocationHelper;
import com.tornenia.android.homepage.bean.EduPointBookInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    @BindView(R.id.searchResultListView)
    ListView searchResultListView;

    @BindView(R.id.listView)
    ScrollListView listView;

    @BindView(R.id.svRecordList)
    ScrollView svRecordList;

    @BindView(R.id.llClear)
    LinearLayout llClear;

    /**
     * Built in onCreate with the history list views. This activity sets its listener field and
     * hands it every text change and submission.
     */
    private SearchHistoryView searchPresenter;

    /**
     * Hands the current text to the history view; no request is made here.
     */
    @OnClick(R.id.tvSearch)
    void onClickSearch() {
        searchPresenter.saveRecord(etSearch.getText());
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    SearchResultAdapter resultAdapter;
    /**
     * The next page to request. It is reset to 1 for each new query and advanced only by message
     * codes 1 and 2, after a page has been added. A failed later page leaves it unchanged, so the
     * next scroll asks for the same page again.
     */
    int pageNo = 1;
    /**
     * Sent with every request, first page and later pages alike.
     */
    int pageSize = 10;
    /**
     * The list behind resultAdapter. The first page replaces its contents, later pages append to
     * it, and code 4 empties it. Item clicks index straight into it.
     */
    List<EduPointBookInfoDTO> results = new ArrayList<EduPointBookInfoDTO>();
    Dialog loadingDialog = null;
    /**
     * Records when the dialog was shown. onFinishAction uses it to keep the dialog up for at least
     * 500 ms.
     */
    long loadStartTime = 0;
    /**
     * Later-page requests reuse this value, so scrolling fetches more of the submitted query even
     * if the text box has changed since.
     */
    String keyword = "";
    /**
     * Set while a request is in flight so an idle scroll at the bottom cannot start a second one.
     * Both requests clear it in onFinishAction, a later page only while its query is the current
     * one.
     */
    boolean loading = false;
    /**
     * Set by code 5 once results hold totalCount items. It blocks further scroll loads until the
     * next query resets it.
     */
    private boolean reachedEnd = false;
    /**
     * Incremented for each submitted query so a later-page answer for an earlier query is ignored.
     */
    private int queryId = 0;
    /**
     * Supplies the list footer: shown while a later page loads, hidden after the last page or a
     * failure.
     */
    private FooterViewManager footerViewManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);

        searchPresenter = new SearchHistoryView(this, listView, svRecordList, llClear);

        etSearch.setSingleLine();
        // The keyboard's search action submits the same way as the search button. Returning false
        // leaves the event unconsumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchPresenter.saveRecord(textView.getText());
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Runs on every edit, including setText from a picked record or the starting intent,
            // so suggestions always follow the box.
            @Override
            public void afterTextChanged(Editable editable) {
                if (etSearch.getText() != null)
                    searchPresenter.showSuggestions(etSearch.getText().toString());
            }
        });

        searchPresenter.listener = new SearchSelectionListener() {
            // Starts a fresh search. It resets paging and the end flag, and increments queryId so
            // that any later page still in flight is discarded. It then requests page one.
            @Override
            public void onQuerySubmitted(final String keyword) {

                // The parameter shadows the field, so the field is set through the outer instance.
                SearchActivity.this.keyword = keyword;
                loadingDialog = DialogHelper.showAnimationDialog((Context) SearchActivity.this, "正在获取数据。。。",
                        (DialogInterface.OnKeyListener) null);
                loadingDialog.show();
                loadStartTime = System.currentTimeMillis();

                // Set before the request so that an idle scroll cannot start a later-page load
                // while page one is pending.
                loading = true;
                reachedEnd = false;
                pageNo = 1;
                queryId++;
                RequestParams params = new RequestParams();
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                params.put("condition", keyword);
                // Coordinates are sent only when both are above 0.001; otherwise the query goes
                // out without lng and lat.
                if (MemberSession.longitude > 0.001 && MemberSession.latitude > 0.001) {
                    params.put("lng", MemberSession.longitude);
                    params.put("lat", MemberSession.latitude);
                }

                appComponent.httpClient.get("https://mapi.bookshare.example/book/query", params, new ApiResponseHandler(SearchActivity.this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseString) {
                        Response<Paged<EduPointBookInfoDTO>> response = (Response<Paged<EduPointBookInfoDTO>>) JsonUtils.fromJson(responseString,
                                new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                                }.getType());
                        // A response without success data or without a list goes to code 4, which
                        // clears the results and shows the empty message.
                        if (Response.successData(response) && response.getData().getListData() != null) {
                            results.clear();
                            results.addAll(response.getData().getListData());
                            resultAdapter.notifyDataSetChanged();

                            // Picks code 5 when everything has arrived, or code 1 to advance
                            // pageNo. For example, 10 of 25 items gives code 1, so the next scroll
                            // asks for page 2.
                            if (results.size() >= response.getData().getTotalCount()) {
                                messageHandler.sendEmptyMessage(5);
                            } else {
                                messageHandler.sendEmptyMessage(1);
                            }
                        } else {
                            messageHandler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String content) {
                        messageHandler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onFinishAction() {
                        loading = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            // A fast answer still keeps the dialog up. Finishing after 120 ms
                            // posts code 6, and that closes the dialog about 620 ms after it
                            // appeared.
                            if (System.currentTimeMillis() - loadStartTime < 500) {
                                messageHandler.sendEmptyMessageDelayed(6, 500);
                            } else {
                                loadingDialog.cancel();
                            }
                        }
                    }
                });
            }

            // A picked history record only fills the box. The text watcher then refreshes
            // suggestions; no search starts here.
            @Override
            public void onRecordPicked(String keyword) {
                etSearch.setText(keyword);
            }
        };

        // The adapter reads the same results list that the request handlers change.
        resultAdapter = new SearchResultAdapter(this, results);
        searchResultListView.setAdapter(resultAdapter);


        footerViewManager = new FooterViewManager(this);
        footerViewManager.footerView.setVisibility(View.GONE);
        // The footer is added as not selectable, so tapping it reaches no item click.
        searchResultListView.addFooterView(footerViewManager.footerView, null, false);
        searchResultListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Updated on every onScroll call and read only when scrolling stops.
            private boolean nearEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Loads only when scrolling has settled near the end, no load is running and the
                // total has not been reached.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (nearEnd && !reachedEnd && !loading) {

                        messageHandler.sendEmptyMessage(3);
                        loading = true;
                        // Captures the query this page belongs to. Each callback compares it with
                        // queryId, so a page that arrives after a new search neither appends nor
                        // clears loading.
                        final int requestQueryId = queryId;

                        RequestParams params = new RequestParams();
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);
                        params.put("condition", keyword);
                        if (MemberSession.longitude > 0.001 && MemberSession.latitude > 0.001) {
                            params.put("lng", MemberSession.longitude);
                            params.put("lat", MemberSession.latitude);
                        }
                        appComponent.httpClient.get("https://mapi.bookshare.example/book/query", params, new ApiResponseHandler(SearchActivity.this) {
                            @Override
                            public void onSuccessText(int statusCode, String responseString) {
                                Response<Paged<EduPointBookInfoDTO>> response = (Response<Paged<EduPointBookInfoDTO>>) JsonUtils.fromJson(responseString,
                                        new TypeToken<Response<Paged<EduPointBookInfoDTO>>>() {
                                        }.getType());
                                // The check follows parsing. Only the current query's page may
                                // touch results or send codes.
                                if (requestQueryId != queryId) {
                                    return;
                                }
                                if (Response.successData(response) && response.getData().getListData() != null) {
                                    results.addAll(response.getData().getListData());
                                    resultAdapter.notifyDataSetChanged();

                                    if (results.size() >= response.getData().getTotalCount()) {
                                        messageHandler.sendEmptyMessage(5);
                                    } else {
                                        messageHandler.sendEmptyMessage(2);
                                    }
                                } else {
                                    // A later page without data goes to code 7 like a failure.
                                    // That keeps the rows already shown and leaves pageNo for a
                                    // retry.
                                    messageHandler.sendEmptyMessage(7);
                                }
                            }

                            @Override
                            public void onFailureText(int statusCode, Throwable error, String content) {
                                if (requestQueryId == queryId) {
                                    messageHandler.sendEmptyMessage(7);
                                }
                            }

                            @Override
                            public void onFinishAction() {
                                // A stale page leaves loading alone, because the newer first-page
                                // request owns the flag.
                                if (requestQueryId == queryId) {
                                    loading = false;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer. For example, 10 results plus the footer give
                // 11, so rows 0 to 9 on screen (first 0, count 10) reach 10 >= 10 and count as
                // near the end.
                nearEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1;
            }

        });

        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchActivity.this, BookDetailActivity.class);
                Bundle bundle = new Bundle();
                // Positions map straight into results because the list has no header, and the
                // unselectable footer produces no click.
                bundle.putString("bookCode", results.get(i).getBookCode());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Stores each location fix in MemberSession, which both request builders read. A fix that
        // arrives after a search affects only later requests.
        LocationHelper locationHelper = new LocationHelper(this, 0);
        locationHelper.callback = new CityLocationListener() {
            @Override
            public void onCityFound(final String city) {

            }

            @Override
            public void onLocationFound(float accuracy, double longitude, double latitude) {

                MemberSession.longitude = longitude;
                MemberSession.latitude = latitude;
            }
        };


        // The local variable shadows the keyword field. An intent keyword fills the box and goes
        // to saveRecord, the same call the search button makes.
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("searchKeyword");
        if (!StringUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            searchPresenter.saveRecord((CharSequence) keyword);
        }

        StatusBarUtils.setStatusBarColor(this, R.color.search_green);
    }

    /**
     * Created without a Looper, so it runs on the main thread that builds the activity. Codes: 1
     * first page, more remain; 2 later page, more remain; 3 show the loading footer; 4 failure or
     * no data; 5 everything loaded; 6 close the loading dialog; 7 a later page failed.
     */
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {

                // Codes 1 and 2 do the same work. They advance pageNo for the next scroll load and
                // show the empty message only when results is empty.
                case 1:
                    pageNo++;
                    if (results.size() > 0)
                        tvEmptyMessage.setVisibility(View.GONE);
                    else
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    pageNo++;
                    if (results.size() > 0)
                        tvEmptyMessage.setVisibility(View.GONE);
                    else
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                // Empties the list even if an earlier search had filled it, so a failed first page
                // never shows stale rows.
                case 4:
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                // Shows the finished tip at once and hides the footer 500 ms later, so the tip is
                // briefly visible.
                case 5:
                    reachedEnd = true;
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));

                    if (results.size() > 0)
                        tvEmptyMessage.setVisibility(View.GONE);
                    else
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                // Posted with a delay by onFinishAction when page one came back in under 500 ms.
                case 6:
                    loadingDialog.cancel();
                    break;
                // Leaves results and pageNo as they were, so the next idle scroll at the end
                // retries the same page.
                case 7:
                    footerViewManager.footerView.setVisibility(View.GONE);
                    Toast.makeText(SearchActivity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
