/*
 * Feeds a ListView with trade notification rows, one per MessageDetailDTO, each showing an amount,
 * a trade type, a date-time and a date. It reads the caller's list by reference, so getCount
 * tracks whatever the owning activity adds before calling notifyDataSetChanged. getView recycles a
 * tagged row or inflates a new one and binds its TextViews once through the ViewHolder. It then
 * fills them from the message's extParams map and push time.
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
import java.util.Map;

public final class NotifyMoneyAdapter extends BaseAdapter {

    private BaseActivity activity;

    private List<MessageDetailDTO> messages;

    private LayoutInflater inflater;

    public NotifyMoneyAdapter(BaseActivity activity, List<MessageDetailDTO> messages) {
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
        // The position, boxed, is returned instead of the message.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if(view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.layout_notify_money_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // An exception anywhere in this block is swallowed; fields set before it keep their values
        // and the rest stay empty from the reset below.
        try {
            MessageDetailDTO message = messages.get(i);
            // All four fields are emptied first so a recycled row never keeps values from the
            // message it showed before.
            viewHolder.tvMoney.setText("");
            viewHolder.tvTradeType.setText("");
            viewHolder.tvTime.setText("");
            viewHolder.tvTradeTime.setText("");
            // Amount and trade type come from the extParams entries "monetary" and "tradeType" via
            // toString. A missing entry leaves that field empty.
            if(message.getExtParams() != null) {
                Map<?, ?> params = message.getExtParams();
                if(params.get("monetary") != null) {
                    viewHolder.tvMoney.setText(params.get("monetary").toString());
                }
                if(params.get("tradeType") != null) {
                    viewHolder.tvTradeType.setText(params.get("tradeType").toString());
                }
            }
            // One push time feeds two fields, full date-time in tvTime and date only in
            // tvTradeTime, both read as epoch milliseconds by Date.
            if(message.getPushTime() != null) {
                viewHolder.tvTime.setText(StringUtils.formatDateTime(new Date(message.getPushTime())));
                viewHolder.tvTradeTime.setText(StringUtils.formatDate(new Date(message.getPushTime())));
            }
        } catch (Exception ex) {

        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;

        @BindView(R.id.tvTradeType)
        TextView tvTradeType;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvTradeTime)
        TextView tvTradeTime;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
