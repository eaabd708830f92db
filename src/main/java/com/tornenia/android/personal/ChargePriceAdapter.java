/*
 * Backs a list of charge amount choices. getView inflates or reuses a row, reads the
 * ChargePriceDTO at that position, and sets the row's text, visibility and colours. The layout
 * depends on the whole list, not only on the row: a row without a bonus keeps blank space when any
 * other row has one. Row views are cached in a ViewHolder stored as the view's tag, and the DTO's
 * selected flag drives the highlighted background and white text.
 */
package com.tornenia.android.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.ChargePriceDTO;

import java.util.List;

public final class ChargePriceAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<ChargePriceDTO> chargePriceList;
    private LayoutInflater inflater;

    public ChargePriceAdapter(BaseActivity activity, List<ChargePriceDTO> chargePriceList) {
        this.activity = activity;
        this.chargePriceList = chargePriceList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        // The row count follows the list passed to the constructor, so the adapter sees edits made
        // to that same list object.
        return this.chargePriceList.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean hasBonus = false;
        ViewHolder holder = null;
        // A recycled view that has no holder tag is treated like no view at all and replaced by a
        // fresh inflation.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.charge_price_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // If any item has a bonus, items without one keep the bonus rows' space (INVISIBLE) for alignment
            for (ChargePriceDTO bean : chargePriceList) {
                // A null bonus counts as no bonus. The scan runs again on every getView call, so a
                // bonus added to any item changes the layout on the next redraw.
                if (bean.getBonus() != null && bean.getBonus() > 0) {
                    hasBonus = true;
                    break;
                }
            }
            ChargePriceDTO dto = this.chargePriceList.get(position);
            // Both price views get the same text, and the branch below decides which of them is
            // visible.
            holder.tvChargePrice.setText("充" + StringUtils.formatPrice(dto.getChargePrice().doubleValue()) + "元");
            holder.tvChargePriceSingle.setText("充" + StringUtils.formatPrice(dto.getChargePrice().doubleValue()) + "元");
            if (dto.getBonus() != null && dto.getBonus() > 0) {
                holder.tvChargePrice.setVisibility(View.VISIBLE);
                holder.tvChargePriceSingle.setVisibility(View.GONE);
                holder.tvBonus.setVisibility(View.VISIBLE);
                holder.tvBonus.setText(dto.getBonusDesc());
            } else if (hasBonus) {
                holder.tvBonus.setVisibility(View.INVISIBLE);
                holder.tvChargePrice.setVisibility(View.INVISIBLE);
                holder.tvChargePriceSingle.setVisibility(View.VISIBLE);
            } else {
                holder.tvBonus.setVisibility(View.GONE);
                holder.tvChargePrice.setVisibility(View.GONE);
                holder.tvChargePriceSingle.setVisibility(View.VISIBLE);
            }
            // Colours and background are set in both branches because a reused row still holds
            // whatever the previous position left on it.
            if (dto.isSelected()) {
                holder.rlChargePriceItem.setBackgroundResource(R.drawable.charge_price_sel);
                holder.tvBonus.setTextColor(this.activity.getResources().getColor(R.color.white));
                holder.tvChargePrice.setTextColor(this.activity.getResources().getColor(R.color.white));
                holder.tvChargePriceSingle.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                holder.rlChargePriceItem.setBackgroundResource(R.drawable.charge_price_nor);
                holder.tvBonus.setTextColor(this.activity.getResources().getColor(R.color.text_black));
                holder.tvChargePrice.setTextColor(this.activity.getResources().getColor(R.color.text_black));
                holder.tvChargePriceSingle.setTextColor(this.activity.getResources().getColor(R.color.text_black));
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Holds the four row views, which ButterKnife binds in the constructor; one instance lives as
     * each row view's tag so the row can be reused.
     */
    static class ViewHolder {
        @BindView(R.id.tvChargePrice)
        TextView tvChargePrice;
        @BindView(R.id.tvBonus)
        TextView tvBonus;
        @BindView(R.id.tvChargePriceSingle)
        TextView tvChargePriceSingle;
        @BindView(R.id.rlChargePriceItem)
        RelativeLayout rlChargePriceItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
