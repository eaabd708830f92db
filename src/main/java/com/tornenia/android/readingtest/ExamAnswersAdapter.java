/*
 * Shows a list of answer choices, one row per entry. getView reuses a row through its tagged
 * ViewHolder, then styles it from the entry: background, text color, the answer text with dotted
 * underlines over emphasized ranges, and an optional tag image. The emphasis comes from parsing
 * the entry's description into result text plus a list of start and end offsets.
 */
package com.tornenia.android.readingtest;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.DotUnderlineSpan;
import com.tornenia.android.readingtest.bean.EmphasizeResultDTO;
import com.tornenia.android.readingtest.bean.EmphasizeTagDTO;
import com.tornenia.android.readingtest.bean.ExamAnswersDTO;

import java.util.List;

/**
 * 阅读器测试ADAPTER
 */
public final class ExamAnswersAdapter extends BaseAdapter {
    // 活动
    private BaseActivity activity = null;
    // 答案列表
    private List<ExamAnswersDTO> answers = null;
    // 布局加载器
    private LayoutInflater inflater = null;
    // ListView
    private ListView listView = null;

    /**
     * The answer list is kept by reference and read again on every getView.
     */
    public ExamAnswersAdapter(BaseActivity activity, List<ExamAnswersDTO> answers, ListView listView) {
        this.activity = activity;
        this.answers = answers;
        this.inflater = LayoutInflater.from(activity);
        this.listView = listView;
    }

    @Override
    public final int getCount() {
        return answers.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the answer entry.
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
            convertView = inflater.inflate(R.layout.layout_reading_exam_answers, null);

            // 设置自定义视图
            holder = new ViewHolder(convertView);
            // Stored as the tag so the reuse branch can fetch the holder; an untagged recycled
            // view is inflated again.
            convertView.setTag(holder);
        } else {
            // 取得自定义视图
            holder = (ViewHolder) convertView.getTag();
        }

        // If anything below throws, the error is logged and the row's title and tag are cleared
        // so no values from its previous use remain.
        try {
            // 取得数据
            ExamAnswersDTO examAnswersDTO = answers.get(position);

            // 设置样式
            holder.llExamAnswers.setBackgroundResource(examAnswersDTO.getBgResId());

            // 设置选项内容颜色
            holder.tvTitle.setTextColor(examAnswersDTO.getTvTitleColorId());

            // 解析强调标签
            EmphasizeResultDTO emphasizeResult = ReadingTextUtils.parseEmphasizeTags(examAnswersDTO.getDesc());

            // Spans are laid over the parse result's text, so the tag offsets must index that
            // text; an offset past its length makes setSpan throw, which sends the row to the
            // catch below.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(emphasizeResult.getResult());
            // A null or empty tag list leaves the text without spans.
            if (emphasizeResult.getEmphasizeTagDTOList() != null && emphasizeResult.getEmphasizeTagDTOList().size() > 0) {
                for (EmphasizeTagDTO tag : emphasizeResult.getEmphasizeTagDTOList()) {
                    // Each range gets its own span in the row's text color;
                    // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not
                    // underlined. For a tag with start 2 and end 5, characters 2 to 4 are
                    // underlined.
                    spannableStringBuilder.setSpan(new DotUnderlineSpan(activity, examAnswersDTO.getTvTitleColorId()), tag.getStart(), tag.getEnd(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // 设置标题
            holder.tvTitle.setText(spannableStringBuilder);

            // 设置标签
            if (examAnswersDTO.isShowTag() && examAnswersDTO.getTagResId() > 0) {
                // The tag image is shown only when the entry asks for it and has a positive
                // resource id.
                holder.ivTag.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(examAnswersDTO.getTagResId());
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so the titles line up
                // whether or not a row has a tag.
                holder.ivTag.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Log.e("ExamAnswersAdapter", "Failed to fill answer row " + position, e);
            holder.tvTitle.setText(null);
            holder.ivTag.setVisibility(View.INVISIBLE);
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
        // 标签
        @BindView(R.id.ivTag)
        ImageView ivTag;
        // 标题
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view) {
            // 设置注解的View
            ButterKnife.bind(this, view);
        }
    }
}
