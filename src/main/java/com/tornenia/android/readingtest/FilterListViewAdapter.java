/*
 * Adapts a list of LabelStrOption objects into rows of filter tags, one TextView per option. Rows
 * are recycled through a ViewHolder stored in the view's tag. Each row shows the option's
 * alternative label when present and otherwise its label. The row is coloured green when selected
 * and white when not, or grey when highlighting is off.
 */
package com.tornenia.android.readingtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;

import java.util.List;

public final class FilterListViewAdapter extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * The list is held by reference, not copied, and the count is read from it on every call.
     */
    private List<LabelStrOption> options;

    /**
     * Starts on and is never changed here, so rows are coloured by their selection state.
     */
    private boolean highlightEnabled = true;

    public FilterListViewAdapter(BaseActivity activity, List<LabelStrOption> options) {
        this.activity = activity;
        this.options = options;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated as new and inflated again, so every returned
        // row carries a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.filter_list_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            LabelStrOption option = options.get(position);
            String tag;
            // labelOther takes priority: with labelOther set the row shows it, and with labelOther
            // empty it falls back to label.
            if (!StringUtils.isEmpty(option.getLabelOther())) {
                tag = option.getLabelOther();
            } else {
                tag = option.getLabel();
            }
            holder.tvLabel.setText(tag);
            int bg;
            int color;
            // Selected options become a green tag with white text, and unselected ones a white tag
            // with green text.
            if (highlightEnabled) {
                if (option.getSelected()) {
                    bg = R.drawable.tag_radius1_green;
                    color = R.color.white;
                } else {
                    bg = R.drawable.tag_radius1_white;
                    color = R.color.text_green;
                }
            } else {
                bg = R.drawable.tag_radius1_white;
                color = R.color.text_gray;
            }
            // Both resources are set on every call, because a recycled row may still carry the
            // colours of its previous option.
            holder.tvLabel.setBackgroundDrawable(activity.getResources().getDrawable(bg));
            holder.tvLabel.setTextColor(activity.getResources().getColor(color));
        } catch (Exception ex) {
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
