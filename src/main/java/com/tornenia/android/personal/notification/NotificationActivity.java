/*
 * Shows the two-row message summary screen: one row for trade messages and one for notify
 * messages, each with its latest text, time and unread count. onCreate starts a GET for the
 * summary, then sets up the RecyclerView and NotificationAdapter over the notifications list. The
 * response handler rebuilds that same list in place and calls notifyDataSetChanged, so the adapter
 * sees the change through the shared list reference. Taps on a row are handled by the adapter.
 */
package com.tornenia.android.personal.notification;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.recycleview.DividerItemDecoration2;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.personal.notification.bean.MessageDetailDTO;
import com.tornenia.android.personal.notification.bean.MessageListDTO;
import com.tornenia.android.personal.notification.bean.NotificationDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvNotification)
    EmptyRecyclerView rvNotification;
    NotificationAdapter adapter;
    /**
     * This list is owned here and shared by reference with the adapter. After a successful summary
     * response it holds exactly two entries, trade first and notify second.
     */
    List<NotificationDTO> notifications = new ArrayList<>();

    @OnClick(R.id.iBtnBack)
    void onClickBack(){
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);


        RequestParams params = new RequestParams();
        // The handler below calls adapter.notifyDataSetChanged, but adapter is only assigned
        // further down in onCreate, so the handler relies on the response arriving after onCreate
        // returns.
        appComponent.httpClient.get("https://mapi.example/push/summary", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onSuccessText(int statusCode, String responseBody) {
                Type type = new TypeToken<Response<MessageListDTO>>() {}.getType();
                Response<MessageListDTO> response = JsonUtils.fromJson(responseBody, type);
                // When the response is not a success with data, the list and the rows are left
                // unchanged.
                if(!Response.successData(response)) {
                }else{
                    MessageListDTO data = response.getData();
                    // The list is rebuilt from scratch rather than patched, so it ends up with
                    // exactly the two rows added below.
                    notifications.clear();
                    MessageDetailDTO tradeMessage = data.getTradeMessage();
                    NotificationDTO n1 = new NotificationDTO();
                    if(tradeMessage!=null){
                        n1.setCategory(tradeMessage.getCategory());
                        n1.setMessage(tradeMessage.getContent());
                        n1.setTime(tradeMessage.getPushTime());
                    }else{
                        n1.setCategory(1);
                        n1.setMessage("");
                        n1.setTime(new Date().getTime());
                    }
                    n1.setTitle(getString(R.string.message_trade));
                    // This unread count drives the adapter's badge: 0 hides the badge, and
                    // anything above 99 shows as 99.
                    n1.setCount(data.getNewTradeNum());
                    notifications.add(n1);

                    MessageDetailDTO notifyMessage = data.getNotifyMessage();
                    NotificationDTO n2 = new NotificationDTO();
                    if(notifyMessage!=null) {
                        n2.setCategory(notifyMessage.getCategory());
                        n2.setMessage(notifyMessage.getContent());
                        n2.setTime(notifyMessage.getPushTime());
                    }else{
                        n2.setCategory(2);
                        n2.setMessage("");
                        n2.setTime(new Date().getTime());
                    }
                    n2.setTitle(getString(R.string.message_notify));
                    n2.setCount(data.getNewNotifyNum());
                    notifications.add(n2);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseBody) {

            }
        });


        tvTitle.setText(getString(R.string.message_name));
        rvNotification.setLayoutManager(new LinearLayoutManager(this));
        // Adds a line_gray divider between rows.
        rvNotification.addItemDecoration(new DividerItemDecoration2(this,1, getResources().getColor(R.color.line_gray)));
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this list itself rather than a copy, which is what lets the response
        // handler update the rows by mutating notifications.
        adapter = new NotificationAdapter(this,notifications);
        rvNotification.setAdapter(adapter);
        
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
