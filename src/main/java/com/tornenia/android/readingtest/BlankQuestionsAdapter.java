/*
 * Feeds a list of confuse-word entries into a list view, one row per entry. getView inflates the
 * row layout once, keeps its bound views in a ViewHolder stored as the view's tag, and on reuse
 * reads that holder back instead of looking the views up again. Each row shows the entry's word,
 * in black, or in the gray color once the entry is checked.
 */
package com.tornenia.android.readingtest;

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
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;

import java.util.List;

/**
 * 阅读器测试ADAPTER
 */
public final class BlankQuestionsAdapter extends BaseAdapter {
    // 活动
    private BaseActivity activity = null;
    // 数据
    private List<ExamBlankConfuseWordDTO> confuseWords = null;
    // 布局加载器
    private LayoutInflater inflater = null;

    /**
     * The list is kept by reference, so later changes to it show up on the next getView; the
     * inflater is taken from the activity.
     */
    public BlankQuestionsAdapter(BaseActivity activity, List<ExamBlankConfuseWordDTO> confuseWords) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.confuseWords = confuseWords;
    }

    @Override
    public final int getCount() {
        return confuseWords.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the entry; a caller that needs the entry must index the
        // list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ViewHolder holder = null;

        // 初始化列表项
        if (convertView == null || convertView.getTag() == null) {
            // 设置布局
            convertView = inflater.inflate(R.layout.layout_reading_exam_confuse_word, null);

            // 设置自定义视图
            holder = new ViewHolder(convertView);
            // The tag is what the reuse branch reads back; a recycled view without a tag is
            // inflated again instead.
            convertView.setTag(holder);
        } else {
            // 取得自定义视图
            holder = (ViewHolder) convertView.getTag();
        }

        // If filling the row throws, the error is logged and the row's text is cleared.
        try {
            // 取得数据
            ExamBlankConfuseWordDTO blankConfuseWord = confuseWords.get(position);

            // 设置标题
            holder.tvTitle.setText(blankConfuseWord.getConfuseWord());

            // 设置标题颜色
            int competedColor = activity.getResources().getColor(R.color.text_black);
            // 选择后的灰色
            if (blankConfuseWord.isCheck()) {
                // Checked entries turn gray, and the black default is set above on every bind, so
                // a reused row that was gray goes back to black.
                competedColor = activity.getResources().getColor(R.color.reading_exam_blank_text_gray);
            }
            holder.tvTitle.setTextColor(competedColor);
        } catch (Exception e) {
            Log.e("BlankQuestionsAdapter", "Failed to fill row " + position, e);
            holder.tvTitle.setText(null);
        }

        return convertView;
    }

    /**
     * 自定义视图
     */
    static class ViewHolder {
        // 答案
        @BindView(R.id.llExamAnswers)
        LinearLayout llExamAnswers;
        // 标题
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        /**
         * ButterKnife fills the annotated fields from the given row view, so the row layout must
         * contain both ids.
         */
        public ViewHolder(View view) {
            // 设置注解的View
            ButterKnife.bind(this, view);
        }
    }
}
