/*
 * Shows the paged list of category-2 push messages in a ListView with a loading footer. onCreate
 * requests page 1 and replaces messages with it; a scroll listener requests the next page when the
 * list settles at the bottom and appends the results. Both request paths report to handler with a
 * code, and the handler updates the adapter, footer, empty text and paging state on the main
 * thread. The shared fields do the coordination: loading blocks overlapping requests, allLoaded
 * stops paging, and pageNo names the next page to request.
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
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.FooterViewManager;
import com.tornenia.android.personal.notification.bean.MessageDetailDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotifyMessageActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llNotification)
    ListView llNotification;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    private NotifyMessageAdapter adapter;
    private FooterViewManager footerManager;
    /**
     * Backing list of NotifyMessageAdapter. The initial load replaces its contents, and each later
     * page is appended.
     */
    List<MessageDetailDTO> messages = new ArrayList<>();

    @OnClick(R.id.iBtnBack)
    void onClickBack(){
        this.finish();
    }



    /**
     * loading stays true from the moment a request is sent until its onFinishAction, so the scroll
     * listener starts no new page request while one is pending.
     */
    boolean loading = false;
    boolean allLoaded = false;
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so its
     * messages run on the main thread's looper. The codes mean: 1 and 2 advance the page and
     * refresh, 3 shows the loading footer, 4 resets after a failed first load, and 5 marks
     * everything loaded.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1://refresh
                    // pageNo advances only after a page arrives, so the next scroll request asks
                    // for the page after the one just shown; for example, loading page 1 makes
                    // pageNo 2.
                    pageNo++;
                    adapter.notifyDataSetChanged();

                    if(messages.size()>0){
                        tvEmptyMessage.setVisibility(View.GONE);
                    }else{
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    pageNo ++;
                    adapter.notifyDataSetChanged();
                    if(messages.size()>0){
                        tvEmptyMessage.setVisibility(View.GONE);
                    }else{
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3 ://loading more

                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_loading));
                    break;
                case 4:
                    messages.clear();
                    adapter.notifyDataSetChanged();
                    // Reached only when the first page fails or has no list, so the list and
                    // footer are reset and the empty text is shown.
                    footerManager.footerView.setVisibility(View.GONE);
                    tvEmptyMessage.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    // Setting allLoaded makes the scroll listener skip all further requests.
                    allLoaded = true;
                    adapter.notifyDataSetChanged();
                    // The footer first shows the finished tip, which is set immediately below, and
                    // is hidden 500 ms later.
                    footerManager.footerView.postDelayed(new Runnable() {
                        public void run() {
                            footerManager.footerView.setVisibility(View.GONE);
                        }
                    }, 500);
                    footerManager.setLoadMoreTip(getString(R.string.footer_loading_state_finish));
                    if(messages.size()>0){
                        tvEmptyMessage.setVisibility(View.GONE);
                    }else{
                        tvEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);


        // Resets the paging state before the first request. Setting loading to true keeps scroll
        // events from starting a page request until page 1 has finished.
        loading = true;
        allLoaded = false;
        pageNo = 1;
        RequestParams params = new RequestParams();
        // Category 2 matches the notify row in NotificationAdapter that opens this screen.
        params.put("category",2);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        appComponent.httpClient.get("https://mapi.example/push/list", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
                loading = false;
            }

            @Override
            public void onSuccessText(int statusCode, String responseBody) {
                Type type = new TypeToken<Response<Paged<MessageDetailDTO>>>() {
                }.getType();
                Response<Paged<MessageDetailDTO>> response = JsonUtils.fromJson(responseBody, type);
                // A failed response or a null list sends code 4, which empties the list and shows
                // the empty text.
                if (!Response.successData(response) || response.getData().getListData() == null) {
                    handler.sendEmptyMessage(4);
                } else {
                    messages.clear();
                    messages.addAll(response.getData().getListData());
                    // Compares the total held so far with the server's totalCount. With 25 in
                    // total and pageSize 10, pages 1 and 2 leave 10 and then 20 messages and send
                    // code 1; page 3 reaches 25 and sends code 5.
                    if(messages.size()>=response.getData().getTotalCount()){
                        handler.sendEmptyMessage(5);
                    }else{
                        handler.sendEmptyMessage(1);
                    }

                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseBody) {

            }
        });


        tvTitle.setText(getString(R.string.message_notify));
        tvEmptyMessage.setText(getString(R.string.message_notify_empty));
        // setEmptyView hands tvEmptyMessage to the ListView to show when the adapter is empty; the
        // handler also sets its visibility directly.
        llNotification.setEmptyView(tvEmptyMessage);
        adapter = new NotifyMessageAdapter(this,messages);
        llNotification.setAdapter(adapter);

        footerManager = new FooterViewManager(this);
        footerManager.footerView.setVisibility(View.GONE);
        // The footer is added as a non-selectable item that starts hidden, and it still counts in
        // the totalItemCount passed to onScroll.
        llNotification.addFooterView(footerManager.footerView,null,false);

        llNotification.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean atBottom = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so the "- 1" treats the last message row as
                // the bottom. With 10 messages plus the footer, firstVisibleItem 5 and
                // visibleItemCount 5 give 10 >= 10, so atBottom is true even when the footer is
                // off screen.
                atBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load is considered only once scrolling stops, using the atBottom value left by
                // the last onScroll call.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // A request is made only at the bottom, before the last page has been reached,
                    // and while no other request is pending.
                    if (atBottom && !allLoaded && !loading) {
                        handler.sendEmptyMessage(3);//显示加载footer
                        loading = true;
                        RequestParams params = new RequestParams();
                        params.put("category", 2);
                        // pageNo already holds the next page, because code 1 advanced it after the
                        // previous page arrived.
                        params.put("pageNo", pageNo);
                        params.put("pageSize", pageSize);
                        appComponent.httpClient.get("https://mapi.example/push/list", params, new ApiResponseHandler(NotifyMessageActivity.this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onFinishAction() {
                                loading = false;
                            }

                            @Override
                            public void onSuccessText(int statusCode, String responseBody) {
                                Type type = new TypeToken<Response<Paged<MessageDetailDTO>>>() {
                                }.getType();
                                Response<Paged<MessageDetailDTO>> response = JsonUtils.fromJson(responseBody, type);
                                if (Response.successData(response) && response.getData().getListData() != null) {
                                    // Later pages are appended, so messages.size() is the running
                                    // total that is compared with totalCount below.
                                    messages.addAll(response.getData().getListData());
                                    if (messages.size() >= response.getData().getTotalCount()) {
                                        handler.sendEmptyMessage(5);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    // On a bad response only the footer is hidden. pageNo is
                                    // unchanged, so the next idle scroll at the bottom asks for
                                    // the same page again.
                                    footerManager.footerView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailureText(int statusCode, Throwable error, String responseBody) {
                                footerManager.footerView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }
}
