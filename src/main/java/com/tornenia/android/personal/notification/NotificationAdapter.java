/*
 * Renders the summary rows built by NotificationActivity and handles taps on them.
 * onBindViewHolder maps each NotificationDTO to an icon, a badge, a title, a message and a
 * formatted time. Category 1 means money and 2 means message, both for the icon and for which
 * screen a tap opens. A tap also cancels the system notifications whose ids MessageReceiver stored
 * for that category and then empties that static list, so MessageReceiver fills it and this class
 * consumes it.
 */
package com.tornenia.android.personal.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.personal.notification.bean.NotificationDTO;

import java.util.Date;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {
    
    BaseActivity activity;
    
    private LayoutInflater inflater;
    private List<NotificationDTO> notifications;

    /**
     * Keeps the caller's list itself, so the activity refreshes the rows by mutating that list and
     * then calling notifyDataSetChanged.
     */
    public NotificationAdapter(BaseActivity context, List<NotificationDTO> list) {
        this.activity = context;
        notifications = list;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing attachToRoot as false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View itemView = inflater.inflate(R.layout.layout_notification_item, viewGroup, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        final NotificationDTO dto = notifications.get(position);
        // Categories other than 1 and 2 set no image in this method.
        if(dto.getCategory()== 1){
            viewHolder.ivLogo.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_notification_money));
        }else if(dto.getCategory()==2){
            viewHolder.ivLogo.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_notification_message));
        }
        // The count is narrowed to int and capped for display: 150 shows as "99", and 0 or less
        // hides the badge.
        int countValue = (int) dto.getCount();
        if(countValue>0){
            viewHolder.rlNotifyCount.setVisibility(View.VISIBLE);
            if(countValue>99){
                countValue=99;
            }
            viewHolder.tvNotifyCount.setText(String.valueOf(countValue));
        }else{
            viewHolder.rlNotifyCount.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(dto.getTitle());
        viewHolder.tvMessage.setText(dto.getMessage());
        // getTime is treated as epoch milliseconds, the same unit as the Date().getTime() fallback
        // that NotificationActivity stores.
        viewHolder.tvTime.setText(StringUtils.formatDate(new Date(dto.getTime())));
        viewHolder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden on the tapped row right away, before any new summary is
                // fetched.
                viewHolder.rlNotifyCount.setVisibility(View.GONE);
                HomePageV2Fragment.needTaskRefresh = true;
                Intent intent = null;
                List<Integer> needToCancelIds = null;
                // Only categories 1 and 2 open a screen and choose an id list. For any other value
                // needToCancelIds stays null and nothing is cancelled.
                if(dto.getCategory()== 1){
                    intent = new Intent(activity,NotifyMoneyActivity.class);
                    activity.startActivity(intent);
                    needToCancelIds = MessageReceiver.moneyNotificationIds;
                }else if(dto.getCategory()==2){
                    intent = new Intent(activity,NotifyMessageActivity.class);
                    activity.startActivity(intent);
                    needToCancelIds = MessageReceiver.messageNotificationIds;
                }
                NotificationManager notificationService = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);// 获取系统通知管理器
                if(notificationService !=null && needToCancelIds!=null && needToCancelIds.size()>0){
                    // Each cancel is wrapped on its own, so one failing id does not stop the rest.
                    // The list is cleared afterwards whether or not some cancels threw, so no id
                    // is cancelled twice.
                    for(Integer notificationId : needToCancelIds){
                        try{
                            notificationService.cancel(notificationId);// 关闭当前id对应的通知
                        }catch(Exception ex){}
                    }
                    needToCancelIds.clear();
                }
            }
        });
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.rlNotifyCount)
        RelativeLayout rlNotifyCount;
        @BindView(R.id.tvNotifyCount)
        TextView tvNotifyCount;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rvItem)
        LinearLayout rvItem;
        
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
