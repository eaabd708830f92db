/*
 * Renders ReadAbilityBean entries as list rows. getCount follows the list passed in. getView
 * inflates a row only when no tagged row is offered for reuse, caches its views in a ViewHolder
 * stored as the row's tag, then sets the logo, title and description and shows either an arrow or
 * an "open" label. Reused rows skip inflation and view lookup and only get new content.
 */
package com.tornenia.android.userability;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.userability.bean.ReadAbilityBean;

import java.util.List;

public final class ReadAbilityListAdapter extends BaseAdapter {
    private BaseActivity activity;
    /**
     * Held by reference, not copied, so entries added by the caller count after the list is
     * refreshed.
     */
    private List<ReadAbilityBean> beans;
    private LayoutInflater inflater;

    public ReadAbilityListAdapter(final BaseActivity activity, final List<ReadAbilityBean> beans) {
        this.activity = activity;
        this.beans = beans;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return beans.size();
    }

    /**
     * Returns the position itself rather than the bean, so callers that need the entry read the
     * list directly, as the home fragment does.
     */
    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh;
        // A reused row without a tag gets the same treatment as no row and is inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with a null parent, so the layout parameters on the row layout's root are
            // not applied against the list.
            convertView = this.inflater.inflate(R.layout.read_ability_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Any exception while filling the row is swallowed, and the row is returned as it is,
        // which for a reused row means its earlier content.
        try {
            ReadAbilityBean bean = beans.get(position);

            vh.ivLogo.setImageResource(bean.getImageResourceId());
            vh.tvTitle.setText(bean.getTitle());
            vh.tvDesc.setText(bean.getDesc());

            // Both branches set both views because a reused row may still show the other state.
            if (bean.getOpen()) {
                vh.ivArrow.setVisibility(View.VISIBLE);
                vh.tvOpen.setVisibility(View.GONE);
            } else {
                vh.ivArrow.setVisibility(View.GONE);
                vh.tvOpen.setVisibility(View.VISIBLE);
            }
        } catch (final Exception ignored) { }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.tvOpen)
        TextView tvOpen;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
