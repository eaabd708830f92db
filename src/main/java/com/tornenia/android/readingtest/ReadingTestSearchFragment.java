/*
 * Runs a paged search over reading tests. The search history view handles suggestions for the
 * query box and calls onQuerySubmitted, which resets paging and loads page 1 behind a loading
 * dialog. Scrolling the result list to its end loads further pages with the same query. Both
 * request paths report results by posting numbered messages to handler, which advances pageNo,
 * toggles the empty message and footer, and closes the dialog. The fields loading, reachedEnd,
 * pageNo and queryGeneration are shared by both paths and the handler, and together they decide
 * whether another page may be requested.
 */
package com.tornenia.android.readingtest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.SearchHistoryView;
import com.tornenia.android.book.SearchSelectionListener;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.ScrollListView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReadingTestSearchFragment extends com.tornenia.android.common.BaseFragment {

    View rootView;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.rlEmptyMessage)
    RelativeLayout rlEmptyMessage;

    @BindView(R.id.llClear)
    LinearLayout llClear;

    /**
     * Cancel finishes the whole hosting activity, not just this fragment.
     */
    @OnClick(R.id.tvCancel)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    Dialog loadingDialog = null;

    /**
     * Start time of the latest first-page request; onFinishAction compares against it to decide
     * whether to close the dialog now or through message 6.
     */
    long lastRequestTime = 0;

    /**
     * Reused by load-more requests, so later pages follow the last submitted query rather than
     * whatever the box currently holds.
     */
    String currentQuery = "";
    /**
     * loading blocks overlapping requests and reachedEnd stops load-more once every result is in;
     * a new query resets both.
     */
    boolean loading = false, reachedEnd = false;
    /**
     * Next page to request; it starts at 1 and only handler messages 1 and 2 advance it, after a
     * page has been added to the list.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Bumped by every submitted query; a load-more response from an earlier query is ignored.
     */
    int queryGeneration = 0;
    private FooterViewManager footerViewManager;

    @BindView(R.id.svRecordList)
    ScrollView svRecordList;

    @BindView(R.id.listView)
    ScrollListView listView;
    SearchHistoryView historyView;

    @BindView(R.id.searchResultListView)
    ListView searchResultListView;
    SearchResultAdapter resultAdapter;
    List<ReadingTestDTO> resultList = new ArrayList<>();

    /**
     * 初始时搜索的关键词短语
     */
    String initialQuery;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reading_test_search, container, false);
        ButterKnife.bind(this, rootView);

        historyView = new SearchHistoryView((BaseActivity) getActivity(), listView, svRecordList, llClear);
        etSearch.setSingleLine();
        // Only the search action saves the text to history; returning false leaves the editor's
        // default handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    historyView.saveRecord(textView.getText());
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

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including setText from a picked record or from initialQuery,
                // so suggestions always match the box.
                if (etSearch.getText() != null) {
                    historyView.showSuggestions(etSearch.getText().toString());
                }
            }
        });

        historyView.listener = new SearchSelectionListener() {
            @Override
            public void onRecordPicked(String selectedRecord) {
                // Picking a record only fills the box; the watcher above then refreshes
                // suggestions for the new text.
                etSearch.setText(selectedRecord);
            }

            @Override
            public void onQuerySubmitted(String query) {
                // Stored first so that load-more requests reuse this query.
                currentQuery = query;
                loadingDialog = DialogHelper.showAnimationDialog((BaseActivity) getActivity(), "正在获取数据。。。", (DialogInterface.OnKeyListener) null);
                loadingDialog.show();
                lastRequestTime = System.currentTimeMillis();

                // Reset before sending, so the scroll listener cannot start a load-more for the
                // old query; raising queryGeneration makes any load-more response still in flight
                // be ignored.
                loading = true;
                reachedEnd = false;
                pageNo = 1;
                queryGeneration++;

                RequestParams params = new RequestParams();
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                params.put("query", query);

                appComponent.httpClient.get("https://mapi.bookapp.example/exam/list", params, new ApiResponseHandler(ReadingTestSearchFragment.this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseText) {
                        Type responseType = new TypeToken<Response<Paged<ReadingTestDTO>>>() {
                        }.getType();
                        Response<Paged<ReadingTestDTO>> response = JsonUtils.fromJson(responseText, responseType);

                        // A successful page replaces the old results. If the list now holds at
                        // least totalCount items, message 5 ends paging; otherwise message 1 moves
                        // pageNo to 2. For example, 10 of 25 sends 1, while 7 of 7 sends 5.
                        if (Response.successData(response) && response.getData().getListData() != null) {
                            resultList.clear();
                            resultList.addAll(response.getData().getListData());
                            resultAdapter.notifyDataSetChanged();

                            if (resultList.size() >= response.getData().getTotalCount()) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // A response without data is handled as no results: message 4 clears
                            // the list and shows the empty message.
                            handler.sendEmptyMessage(4);
                        }

                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String responseText) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onFinishAction() {
                        // Cleared on every outcome, so scrolling can start a load-more even after
                        // the first page failed.
                        loading = false;
                        // Keep the dialog visible for at least 500 ms
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            if (System.currentTimeMillis() - lastRequestTime < 500) {
                                // Example: a response 200 ms after the request schedules message 6
                                // for 500 ms later, so the dialog closes about 700 ms after the
                                // request.
                                handler.sendEmptyMessageDelayed(6, 500);
                            } else {
                                loadingDialog.cancel();
                            }
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
            }
        };

        resultAdapter = new SearchResultAdapter((BaseActivity) getActivity(), resultList);
        searchResultListView.setAdapter(resultAdapter);

        footerViewManager = new FooterViewManager((BaseActivity) getActivity());
        // Hidden until a load-more starts; it is added as a non-selectable footer, so it occupies
        // the list position just after the last result.
        footerViewManager.footerView.setVisibility(View.GONE);
        searchResultListView.addFooterView(footerViewManager.footerView, null, false);

        searchResultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A page is requested only when scrolling stops at the bottom, no request is
                // running and results remain.
                if (scrollState == SCROLL_STATE_IDLE && atBottom) {
                    if (!reachedEnd && !loading) {
                        handler.sendEmptyMessage(3);
                        // Set before the response arrives, so repeated idle events cannot send the
                        // same page twice.
                        loading = true;
                        // Captures the generation in effect now; a later submission changes
                        // queryGeneration, and this response is then dropped.
                        final int generation = queryGeneration;
                        RequestParams params = new RequestParams();
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);
                        params.put("query", currentQuery);
                        appComponent.httpClient.get("https://mapi.bookapp.example/exam/list", params, new ApiResponseHandler(ReadingTestSearchFragment.this) {
                            @Override
                            public void onSuccessText(int statusCode, String responseText) {
                                Type responseType = new TypeToken<Response<Paged<ReadingTestDTO>>>() {
                                }.getType();
                                Response<Paged<ReadingTestDTO>> response = JsonUtils.fromJson(responseText, responseType);
                                // The list now belongs to a newer query, so appending this page
                                // would mix two result sets; loading is left for the newer request
                                // to clear.
                                if (generation != queryGeneration) {
                                    return;
                                }
                                if (Response.successData(response) && response.getData().getListData() != null) {
                                    resultList.addAll(response.getData().getListData());
                                    resultAdapter.notifyDataSetChanged();

                                    // Example with totalCount 25 and pages of 10: after page 2 the
                                    // list holds 20, and message 2 moves pageNo to 3; page 3
                                    // brings it to 25, and message 5 ends paging.
                                    if (resultList.size() >= response.getData().getTotalCount()) {
                                        handler.sendEmptyMessage(5);
                                    } else {
                                        handler.sendEmptyMessage(2);
                                    }
                                } else {
                                    // pageNo is not advanced here, so the next stop at the bottom
                                    // requests the same page again.
                                    footerViewManager.footerView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailureText(int statusCode, Throwable error, String responseText) {
                                footerViewManager.footerView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFinishAction() {
                                // Only the current generation may clear loading; otherwise a stale
                                // request finishing would allow load-more while the new query's
                                // first page is still pending.
                                if (generation == queryGeneration) {
                                    loading = false;
                                }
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
                // Example: 10 results plus the footer make 11 items; showing positions 3 to 9
                // gives 3 + 7 = 10, which is at least 11 - 1, so the list counts as at the bottom.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });


        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The check rejects the footer's position, which equals resultList.size().
                if (resultList.size() > position) {
                    Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
                    intent.putExtra("CommonFragmentType", 3);
                    intent.putExtra("exam_id", resultList.get(position).getId());
                    ((BaseActivity) getActivity()).startActivity(intent);
                }
            }
        });

        // When set, initialQuery fills the box, which also triggers the suggestion watcher, and
        // reloads the history records for it.
        if (!StringUtils.isEmpty(initialQuery)) {
            etSearch.setText(initialQuery);
            historyView.reloadRecords(initialQuery);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume rather than once, so the color is restored each time the
        // fragment returns to the foreground.
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.search_green);
    }


    // 1/2: page loaded, 3: loading more, 4: no result, 5: all pages loaded, 6: close loading dialog
    Handler handler = new Handler() {

        // A Handler created without arguments uses the looper of the thread that constructs the
        // fragment, and every view change for these messages runs there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Messages 1 and 2 do the same thing: advance pageNo once a page is in the list,
                // and show the empty message only if the list is empty.
                case 1:
                    pageNo++;
                    if (resultList.size() > 0) {
                        rlEmptyMessage.setVisibility(View.GONE);
                    } else {
                        rlEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    pageNo++;
                    if (resultList.size() > 0) {
                        rlEmptyMessage.setVisibility(View.GONE);
                    } else {
                        rlEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    footerViewManager.footerView.setVisibility(View.VISIBLE);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                // Clears the results so that a failed or empty search never leaves an earlier
                // query's list on screen.
                case 4:
                    resultList.clear();
                    resultAdapter.notifyDataSetChanged();
                    footerViewManager.footerView.setVisibility(View.GONE);
                    rlEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // pageNo is not advanced here because paging stops; the footer shows the
                    // finished tip, then hides after 500 ms.
                    reachedEnd = true;
                    footerViewManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerViewManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerViewManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    if (resultList.size() > 0) {
                        rlEmptyMessage.setVisibility(View.GONE);
                    } else {
                        rlEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                // Closes the dialog once the delay scheduled in onFinishAction has passed.
                case 6:
                    loadingDialog.cancel();
                    break;
                default:
                    break;
            }

        }

    };

}
