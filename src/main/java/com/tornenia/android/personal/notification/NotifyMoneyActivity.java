/*
 * Shows trade notifications (request category 1) as a list that loads ten at a time from the push
 * list service. onCreate asks for the first page, then wires the adapter, a hidden footer and a
 * scroll listener; when scrolling stops at the end of the list, the next page is requested. HTTP
 * callbacks only change messages and post a code to handler, which updates pageNo, allLoaded, the
 * adapter, the footer and the empty view. The loading flag keeps a second request from starting
 * while one runs, and allLoaded stops paging once totalCount is reached.
 */
package com.tornenia.android.personal.notification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.notification.bean.MessageDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class NotifyMoneyActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llNotification)
    ListView llNotification;

    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned.
     */
    List<MessageDetailDTO> messages = new ArrayList<>();

    boolean loading = false;

    boolean allLoaded = false;

    /**
     * Page number of the next request; starts at 1 and grows only in handler cases 1 and 2, so a
     * failed page is asked for again with the same number.
     */
    int pageNo = 1;

    int pageSize = 10;

    private NotifyMoneyAdapter adapter;

    private FooterViewManager footerManager;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        // Reset before the first request; loading is true so a scroll cannot start a second
        // request until onFinishAction clears it.
        loading = true;
        allLoaded = false;
        pageNo = 1;

        RequestParams requestParams = new RequestParams();
        requestParams.put("category", 1);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        // The response arrives later, and handler messages run on the main looper after onCreate
        // returns, so adapter and footerManager, set below, already exist by then.
        appComponent.httpClient.get("https://api.reader-app.example/push/list", requestParams, new ApiResponseHandler(this) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
                loading = false;
            }

            @Override
            public void onSuccessText(int i, String s) {

                Response<Paged<MessageDetailDTO>> response =
                        JsonUtils.fromJson(s, new com.google.gson.reflect.TypeToken<Response<Paged<MessageDetailDTO>>>(){}.getType());
                // An empty or failed first page posts 4, which clears the list and shows the empty
                // message.
                if(Response.successData(response) && response.getData().getListData().size() > 0) {

                    messages.clear();
                    messages.addAll(response.getData().getListData());
                    // With pageSize 10 and totalCount 8, 8 >= 8 posts 5 and paging ends; with
                    // totalCount 25, 10 < 25 posts 1 and pageNo becomes 2.
                    if (messages.size() >= (response.getData().getTotalCount())) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFailureText(int i, Throwable throwable, String s) {

            }
        });

        tvTitle.setText(getString(R.string.message_trade));
        tvEmptyMessage.setText(getString(R.string.message_trade_empty));
        llNotification.setEmptyView(tvEmptyMessage);
        adapter = new NotifyMoneyAdapter(NotifyMoneyActivity.this, messages);
        llNotification.setAdapter(adapter);

        footerManager = new FooterViewManager(this);
        footerManager.footerView.setVisibility(View.GONE);
        llNotification.addFooterView(footerManager.footerView, null, false);

        llNotification.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean scrolledToEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Waiting for the idle state means a fling past the end triggers one load when it
                // settles, not one per scroll event.
                if (scrollState == SCROLL_STATE_IDLE && scrolledToEnd
                        && !allLoaded && !loading) {
                    handler.sendEmptyMessage(3);
                    final NotifyMoneyActivity activity = NotifyMoneyActivity.this;
                    // Set before the request is sent so further idle events skip loading;
                    // onFinishAction clears it.
                    loading = true;

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("category", 1);
                    requestParams.put("pageNo", pageNo);
                    requestParams.put("pageSize", pageSize);
                    appComponent.httpClient.get("https://api.reader-app.example/push/list", requestParams, new ApiResponseHandler(activity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinishAction() {
                            NotifyMoneyActivity.this.loading = false;
                        }

                        @Override
                        public void onSuccessText(int i, String s) {

                            Response<Paged<MessageDetailDTO>> response =
                                    JsonUtils.fromJson(s, new com.google.gson.reflect.TypeToken<Response<Paged<MessageDetailDTO>>>(){}.getType());
                            if(Response.successData(response)) {
                                // A success with a null list posts no message, so pageNo and
                                // allLoaded stay as they were.
                                if(response.getData().getListData() != null) {
                                    activity.messages.addAll(response.getData().getListData());
                                    // Unlike the first page, items are appended: with totalCount
                                    // 25, page 2 gives 20 < 25 and posts 1, then page 3 adds 5 to
                                    // reach 25 and posts 5.
                                    if(messages.size() >= response.getData().getTotalCount()) {
                                        activity.handler.sendEmptyMessage(5);
                                    } else {
                                        activity.handler.sendEmptyMessage(1);
                                    }
                                }
                            } else {
                                // A failure posts 6, which hides the footer and shows a toast;
                                // pageNo is unchanged, so the next load asks for the same page.
                                activity.handler.sendEmptyMessage(6);
                            }
                        }

                        @Override
                        public void onFailureText(int i, Throwable throwable, String s) {
                            activity.handler.sendEmptyMessage(6);
                        }
                    });
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Arguments are first visible position, visible count and total count, which
                // includes the footer. With ten rows and the footer the total is 11, so first 3
                // and visible 8 give 11 >= 10 and count as the end.
                if (i2 > 0)
                    scrolledToEnd = i + i1 >= i2 - 1;
                else
                    scrolledToEnd = false;
            }
        });
    }


    /**
     * Created as a field while the activity is constructed on the main thread, so it uses the main
     * looper and every case may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 1, 2: a page was loaded and more remain
                case 1: {
                    // Advanced here, after a successful response, never at request time.
                    pageNo += 1;
                    adapter.notifyDataSetChanged();
                    if (messages.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 2: {
                    pageNo += 1;
                    adapter.notifyDataSetChanged();
                    if (messages.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // 3: loading the next page
                case 3: {
                    // Shown as the next page's request starts and hidden again by case 4, 5 or 6.
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                }
                // 4: no messages
                case 4:
                    // Drops any rows so the list and the empty message agree with the empty
                    // first-page response.
                    messages.clear();
                    adapter.notifyDataSetChanged();
                    footerManager.footerView.setVisibility(View.GONE);
                    tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;
                // 5: all pages loaded
                case 5: {
                    // Stops the scroll listener from requesting more pages; pageNo is not advanced
                    // for this last page.
                    allLoaded = true;
                    adapter.notifyDataSetChanged();
                    // The finish tip set below stays visible for 500 ms before the footer hides.
                    footerManager.footerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    if (messages.size() > 0) {
                        tvEmptyMessage.setVisibility(View.GONE);
                    } else {
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // 6: loading the next page failed
                case 6:
                    footerManager.footerView.setVisibility(View.GONE);
                    Toast.makeText(NotifyMoneyActivity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
