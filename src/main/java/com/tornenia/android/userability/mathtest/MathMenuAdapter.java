/*
 * Supplies a list view with one row per RapidMenuDTO, each showing the entry's menu name. Rows are
 * recycled through a ViewHolder stored in the row's tag. Every bind attaches a click that opens
 * CommonFragmentActivity with fragment type 2, the entry's rapid type and its name as exam title.
 * It also attaches a touch listener that dims the name while it is pressed.
 */
package com.tornenia.android.userability.mathtest;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.userability.mathtest.bean.RapidMenuDTO;

import java.util.List;

public final class MathMenuAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private List<RapidMenuDTO> menuItems;

    public MathMenuAdapter(BaseActivity activity, List<RapidMenuDTO> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return menuItems.size();
    }

    /**
     * Returns the position itself rather than the DTO, so callers that need the entry must index
     * menuItems directly.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, final View convertView, ViewGroup parent) {
        ViewHolder holder;
        View retView = convertView;
        // A recycled view with no tag is handled like having no view, and a fresh row is inflated.
        // Inflating with a null parent means the item layout's root layout params are not applied.
        if (retView == null || retView.getTag() == null) {
            retView = inflater.inflate(R.layout.math_menu_list_item, null);
            holder = new ViewHolder(retView);
            retView.setTag(holder);
        } else {
            holder = (ViewHolder) retView.getTag();
        }
        // Any exception while filling the row is caught and ignored, and the row is returned
        // showing whatever it held before.
        try {
            final RapidMenuDTO dto = menuItems.get(position);
            holder.tvName.setText(dto.getMenuName());
            // Both listeners are replaced on every bind, so a recycled row always acts on dto, the
            // entry now at this position, and never on the entry it showed before.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CommonFragmentActivity.class);
                    intent.putExtra("CommonFragmentType", 2);

                    intent.putExtra("rapidType", dto.getRapidType());
                    intent.putExtra("examTitle", dto.getMenuName());
                    activity.startActivity(intent);
                }
            });
            TouchAlphaListener touchListener = new TouchAlphaListener(holder.tvName);
            holder.tvName.setOnTouchListener(touchListener);
        } catch (Exception ex) {
        }
        return retView;
    }

    final class TouchAlphaListener implements View.OnTouchListener {
        private TextView textView;

        public TouchAlphaListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Alpha drops to 0.5 on press and returns to 1.0 on release or cancel, so a gesture
            // the list takes over still restores the text.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                textView.setAlpha(0.5f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                textView.setAlpha(1.0f);
            }

            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the dimming.
            return false;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
