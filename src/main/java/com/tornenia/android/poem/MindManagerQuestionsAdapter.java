/*
 * Feeds the candidate words to a grid, one cell per entry of the list it was given, which it keeps
 * by reference rather than copying. Cells of words already placed in a blank stay in the grid but
 * are hidden. Callers must therefore notify the adapter after changing any entry's check flag.
 */
package com.tornenia.android.poem;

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
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;

import java.util.List;

public final class MindManagerQuestionsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ExamBlankConfuseWordDTO> items;
    private BaseActivity activity;

    public MindManagerQuestionsAdapter(BaseActivity activity, List<ExamBlankConfuseWordDTO> items) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the word; callers read the words from the list they
        // share with this adapter.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled through the holder stored as the view tag; a view without a tag is
        // inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.layout_mind_manager_confuse_word, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            ExamBlankConfuseWordDTO item = items.get(position);
            viewHolder.tvTitle.setText(item.getConfuseWord());
            if (item.isCheck()) {
                // INVISIBLE rather than GONE keeps the hidden word's space, so the cell keeps its
                // size and the grid does not shift.
                viewHolder.rlExamAnswers.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.rlExamAnswers.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.rlExamAnswers)
        RelativeLayout rlExamAnswers;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
