/*
 * Adapter that turns a list of MemberChargeLogDTO records into wallet history rows. getView reuses
 * row views through a tagged ViewHolder, then fills type, time, signed amount, an optional bonus
 * and a payment label from one record. Any exception while filling a row blanks that row instead
 * of failing the list.
 */
package com.tornenia.android.personal.chargedetail;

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
import com.tornenia.android.personal.bean.MemberChargeLogDTO;

import java.util.Date;
import java.util.List;

public final class MyChargeAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private List<MemberChargeLogDTO> charges;

    public MyChargeAdapter(BaseActivity activity, List<MemberChargeLogDTO> chargeList) {
        this.activity = activity;
        charges = chargeList;
        this.inflater = LayoutInflater.from(activity);
    }


    @Override
    public final int getCount() {
        return charges.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the record, so callers read the
        // record from their own list.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view with no tag has no holder, so it is handled like a fresh inflate and
        // gets a new tagged holder.
        if (convertView == null || (convertView.getTag() == null)) {
            convertView = inflater.inflate(R.layout.my_charge_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All filling happens inside the try, so a record whose date or price lookup throws resets
        // the row rather than crashing the list.
        try {
            final MemberChargeLogDTO dto = charges.get(i);
            holder.tvType.setText(dto.getTypeName());
            String charge_time = StringUtils.formatDate(new Date(dto.getPayTime()));
            holder.tvTime.setText(charge_time);

            // 消费金额
            double orderPriceValue = AmountSign.applySign(dto.getType(), dto.getOrderPrice());
            // The amount shown is the value AmountSign.applySign returns for this record's type
            // and order price, formatted and followed by the currency string.
            holder.tvOrderPrice.setText(StringUtils.formatPrice(orderPriceValue) +
                    activity.getString(R.string.charge_yuan));

            // 获赠金额，负值终端不显示赠送金额

            boolean showBonus;
            // Only types 2 and 4 can show a bonus line, and every other type hides it.
            switch (dto.getType()) {
                case 2:
                case 4:
                    showBonus = true;
                    break;
                default:
                    showBonus = false;

            }

            if (showBonus) {
                // The 0.001 threshold treats tiny values as no bonus: a bonus of 0.0005 hides the
                // line, while 5.0 shows it.
                if (dto.getBonusPrice() > 0.001) {
                    holder.tvBonus.setVisibility(View.VISIBLE);
                    holder.tvDiv.setVisibility(View.VISIBLE);
                    double bonusValue = AmountSign.applySign(dto.getType(), dto.getBonusPrice());
                    String bonusStr = StringUtils.formatPrice(bonusValue);
                    // A plus sign is prepended only when the signed value is positive, so 5.0 gets
                    // a plus before its formatted text, while a negative result keeps whatever
                    // formatPrice returned.
                    if(bonusValue > 0) {
                        bonusStr = "+" + bonusStr;
                    }
                    holder.tvBonus.setText(activity.getString(R.string.wallet_bonus) +
                            bonusStr + activity.getString(R.string.charge_yuan));
                } else {
                    // Both hide branches are needed because rows are recycled; without them, a row
                    // reused from a bonus entry would keep showing the old bonus.
                    holder.tvBonus.setVisibility(View.GONE);
                    holder.tvDiv.setVisibility(View.GONE);
                }
            } else {
                holder.tvBonus.setVisibility(View.GONE);
                holder.tvDiv.setVisibility(View.GONE);
            }

            String payTypeStr = "";

            // Pay types 1 and 2 get their own labels and any other value leaves the label empty,
            // but type 4 below overrides both.
            if (dto.getPayType() == 1) {
                payTypeStr = "支付宝";
            } else if (dto.getPayType() == 2) {
                payTypeStr = "微信支付";
            }

            if (dto.getType() == 4) {
                payTypeStr = "线下退款";
            }

            holder.tvPayType.setText(payTypeStr);

        } catch(Exception e) {
            holder.tvType.setText("");
            holder.tvTime.setText("");
            holder.tvOrderPrice.setText("");
            holder.tvBonus.setVisibility(View.GONE);
            holder.tvDiv.setVisibility(View.GONE);
            holder.tvPayType.setText("");
        }

        return convertView;
    }

    /**
     * 列表项
     */
    static class ViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvOrderPrice)
        TextView tvOrderPrice;

        @BindView(R.id.tvBonus)
        TextView tvBonus;

        @BindView(R.id.tvDiv)
        TextView tvDiv;

        @BindView(R.id.tvPayType)
        TextView tvPayType;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
