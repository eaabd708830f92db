/*
 * Feeds the deposit tier grid on the charge screen, with one cell per DepositTypeDTO showing the
 * formatted deposit followed by a currency suffix. It holds the same list instance that the
 * activity filters and whose selected flags the activity changes, so the activity only has to call
 * notifyDataSetChanged to move the highlight. Cells are recycled through a ViewHolder stored as
 * the view's tag.
 */
package com.tornenia.android.personal;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.DepositTypeDTO;

import java.util.List;

/**
 * 自定义适配器
 */
public final class DepositUpPriceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DepositTypeDTO> depositTypes;
    private BaseActivity activity;

    public DepositUpPriceAdapter(BaseActivity context, List<DepositTypeDTO> depositTypes) {
        this.activity = context;
        this.depositTypes = depositTypes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @return 返回数量
     */
    @Override
    public int getCount() {
        return depositTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the tier. The activity's click handler
        // reads the tier from its own list instead.
        return position;
    }

    /**
     * @return 返回当前位置的id值
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A recycled view without a holder tag is inflated again, so the cast below never runs on
        // a null tag.
        if ((view == null) || view.getTag() == null) {
            view = inflater.inflate(R.layout.deposit_up_price_list_item, null);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while filling the cell is logged, and the cell is shown blank and
        // unselected instead of failing the whole grid. Examples are a position past the end of
        // the list or a tier with a null deposit.
        try {
            DepositTypeDTO dto = this.depositTypes.get(position);

            holder.tvDepositPrice.setText(StringUtils.formatPrice((dto.getDeposit().doubleValue())) + activity.getString(R.string.charge_yuan));

            String depositExpireTime = String.format(activity.getString(R.string.deposit_book_max_count), dto.getBookNum() + "");
            // Selected tiers get the highlighted background with white text, and the others get
            // the plain background with black text. Both branches set both values because a
            // recycled view still carries the previous cell's look.
            if (dto.isSelected()) {
                holder.llDepositPriceItem.setBackgroundResource(R.drawable.charge_price_sel);
                holder.tvDepositPrice.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.llDepositPriceItem.setBackgroundResource(R.drawable.charge_price_nor);
                holder.tvDepositPrice.setTextColor(activity.getResources().getColor(R.color.text_black));
            }
        } catch (Exception exp) {
            Log.w("DepositUpPriceAdapter", "getView failed at position " + position, exp);
            holder.tvDepositPrice.setText("");
            holder.llDepositPriceItem.setBackgroundResource(R.drawable.charge_price_nor);
            holder.tvDepositPrice.setTextColor(activity.getResources().getColor(R.color.text_black));
        }

        return view;
    }

    /**
     * Holds the two item views bound by ButterKnife, so getView skips the view lookups on recycled
     * cells.
     */
    static class ViewHolder {
        @BindView(R.id.llDepositPriceItem)
        LinearLayout llDepositPriceItem;
        @BindView(R.id.tvDepositPrice)
        TextView tvDepositPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
