/*
 * Supplies the rows for one drop-down option list shown in a ListView. getView reuses a row
 * through the holder stored in the view's tag and shows each option's label. It paints the row at
 * selectedPosition with the selected colour and background and gives every other row the
 * unselected style. The owner sets selectedPosition directly and then calls notifyDataSetChanged
 * to repaint.
 */
package com.tornenia.android.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.homepage.bean.ConditionsValue;

import java.util.List;

/**
 * 下拉选项listview适配器
 */
public final class DropDownAdapter extends BaseAdapter {

    /**
     * Starts at 0, the first option. At -1 no styling is applied, so recycled rows keep whatever
     * colours they last had.
     */
    int selectedPosition = 0;//选中位置

    private LayoutInflater inflater;
    /**
     * Held by reference; the owner fills this same list and then notifies.
     */
    private List<ConditionsValue> items;
    private BaseActivity activity;

    public DropDownAdapter(BaseActivity activity, List<ConditionsValue> items) {
        super();
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the option; the option is read from the list by
        // position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the view lookup is skipped.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 绑定布局
            convertView = inflater.inflate(R.layout.layout_dropdown_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // 设置数据
        ConditionsValue item = items.get(position);
        holder.tvValue.setText(item.getLabel());
        // Both branches set the colour and the background every time, because a recycled row may
        // come from a previously selected position. For example, with selectedPosition 2, row 2
        // gets drop_down_selected and dropdown_check_bg, and rows 0, 1 and 3 get the unselected
        // pair.
        if (selectedPosition != -1) {//由这里卡选中状态
            if (selectedPosition == position) {
                holder.tvValue.setTextColor(activity.getResources().getColor(R.color.drop_down_selected));
                holder.tvValue.setBackgroundResource(R.drawable.dropdown_check_bg);
            } else {
                holder.tvValue.setTextColor(activity.getResources().getColor(R.color.drop_down_unselected));
                holder.tvValue.setBackgroundResource(R.drawable.dropdown_uncheck_bg);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvValue)
        TextView tvValue;

        ViewHolder(View view) {
            // Fills tvValue from the row view; the id must exist in layout_dropdown_item.
            ButterKnife.bind(this, view);
        }
    }
}
