/*
 * Feeds a ListView with notification rows, one per MessageDetailDTO, showing title, content and
 * formatted push time. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged, and getCount reads its current size. getView reuses a recycled row when it
 * carries a ViewHolder tag; otherwise it inflates a new row and binds its views once through
 * ButterKnife.
 */
package com.tornenia.android.personal.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.notification.bean.MessageDetailDTO;

import java.util.Date;
import java.util.List;

public final class NotifyMessageAdapter extends BaseAdapter {

    private BaseActivity activity;

    private List<MessageDetailDTO> messages;

    private LayoutInflater inflater;

    public NotifyMessageAdapter(BaseActivity activity, List<MessageDetailDTO> messages) {
        this.activity = activity;
        this.messages = messages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the message; code that needs the DTO must read
        // it from the list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A recycled view without a tag is treated like no view and replaced by a fresh inflation.
        if(view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.layout_notify_message_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // Any exception while filling a row, such as a position past the list's end, is swallowed
        // and the row is returned as it stands.
        try {
            MessageDetailDTO message = messages.get(i);
            viewHolder.tvTitle.setText(message.getTitle());
            viewHolder.tvMessage.setText(message.getContent());
            // A null push time clears tvTime, so a recycled row does not keep the previous
            // message's time.
            if(message.getPushTime() != null) {
                viewHolder.tvTime.setText(StringUtils.formatDateTime(new Date(message.getPushTime())));
            } else {
                viewHolder.tvTime.setText("");
            }
        } catch (Exception ex) {

        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvMessage)
        TextView tvMessage;

        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
