/*
 * Fills the rows of a PK question's answer list. Each row reads its background, title color, text
 * and the two result marks for the user and the opponent from its PKExamAnswersDTO. The option
 * text goes through ReadingTextUtils.parseEmphasizeTags, and each emphasized range gets a dotted
 * underline in the same color as the title. Rows are reused through a ViewHolder kept in the
 * view's tag, so every call sets each field again rather than relying on what the recycled row
 * last showed.
 */
package com.tornenia.android.readingtest.pk;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.DotUnderlineSpan;
import com.tornenia.android.readingtest.ReadingTextUtils;
import com.tornenia.android.readingtest.bean.EmphasizeResultDTO;
import com.tornenia.android.readingtest.bean.EmphasizeTagDTO;
import com.tornenia.android.readingtest.pk.bean.PKExamAnswersDTO;

import java.util.List;

/**
 * PK答题选项ADAPTER：同ExamAnswersAdapter，另有对手的对错标签
 */
public final class PKExamAnswersAdapter extends BaseAdapter {
    private BaseActivity activity;
    /**
     * This is the caller's list without a copy; after changing it, the caller has to call
     * notifyDataSetChanged for the rows to update.
     */
    private List<PKExamAnswersDTO> answers;
    private LayoutInflater inflater;

    public PKExamAnswersAdapter(BaseActivity activity, List<PKExamAnswersDTO> answers, ListView listView) {
        this.activity = activity;
        this.answers = answers;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return answers.size();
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
        // A new row is inflated and its holder is stored as the tag; a recycled row gets its
        // holder back from the tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_pk_exam_answers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PKExamAnswersDTO answer = answers.get(position);
        holder.llExamAnswers.setBackgroundResource(answer.getBgResId());
        holder.tvTitle.setTextColor(answer.getTvTitleColorId());

        // 解析强调标签
        EmphasizeResultDTO emphasizeResult = ReadingTextUtils.parseEmphasizeTags(answer.getDesc());
        // The builder starts from the text with the emphasis markers removed, so the tag offsets
        // index into this processed text and not into getDesc().
        SpannableStringBuilder builder = new SpannableStringBuilder(emphasizeResult.getResult());
        for (EmphasizeTagDTO tag : emphasizeResult.getEmphasizeTagDTOList()) {
            // Each range gets its own span object, and SPAN_EXCLUSIVE_EXCLUSIVE stops the span
            // from spreading to text inserted at either end.
            builder.setSpan(new DotUnderlineSpan(activity, answer.getTvTitleColorId()), tag.getStart(), tag.getEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvTitle.setText(builder);

        showTag(holder.ivTag, answer.isShowTag(), answer.getTagResId());
        showTag(holder.ivTagOpponent, answer.isShowOpponentTag(), answer.getTagOpponentResId());
        return convertView;
    }

    /**
     * Shows the mark only when the row asks for it and supplies a positive resource id; for
     * example, a requested mark with id 0 stays hidden.
     */
    private static void showTag(ImageView view, boolean show, int resId) {
        if (show && resId > 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(resId);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the option text does not shift
            // between rows with and without marks.
            view.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder {
        LinearLayout llExamAnswers;
        ImageView ivTag;
        ImageView ivTagOpponent;
        TextView tvTitle;

        ViewHolder(View view) {
            llExamAnswers = (LinearLayout) view.findViewById(R.id.llExamAnswers);
            ivTag = (ImageView) view.findViewById(R.id.ivTag);
            ivTagOpponent = (ImageView) view.findViewById(R.id.ivTagOpponent);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
