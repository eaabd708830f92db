/*
 * Feeds a grid with one cell per question, showing the question, the user's answer or an
 * unanswered mark, and a right or wrong icon. Cells are reused through a ViewHolder that
 * ButterKnife binds and that is stored in each view's tag.
 */
package com.tornenia.android.userability.mathtest;

import android.util.TypedValue;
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
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.userability.mathtest.bean.UserQuestionDTO;

import java.util.List;

public final class QuestionsGridViewAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private List<UserQuestionDTO> questions;
    private boolean enabled = true;

    public QuestionsGridViewAdapter(BaseActivity activity, List<UserQuestionDTO> list) {
        this.activity = activity;
        questions = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return questions.size();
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag has no holder, so it is inflated fresh, just like a null
        // one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.questions_grid_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (i <= questions.size()) {
                UserQuestionDTO question = questions.get(i);
                String txt = "";
                if (question.getResult() != null) {
                    // A result within 0.001 of -1.0 is shown as unanswered, the same as a null
                    // result. Any other result goes through formatNumber.
                    if (question.getResult() - -1.0 < 0.001 && question.getResult() - -1.0 > -0.001) {
                        txt = question.getQuestion() + "=(未作答)";
                    } else {
                        txt = question.getQuestion() + "=" + StringUtils.formatNumber(question.getResult());
                    }
                } else {
                    txt = question.getQuestion() + "=(未作答)";
                }

                holder.tvQuestion.setText(txt);
                // Longer texts get smaller fonts: over 14 characters use the small dimension, 13
                // or 14 use the middle one, and anything shorter uses 14sp. Example: "12+35=47"
                // has 8 characters and stays at 14sp. The dimensions are pixel offsets, hence
                // COMPLEX_UNIT_PX.
                if (txt.length() > 14) {
                    holder.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.math_question_size_small));
                } else if (txt.length() >= 13) {
                    holder.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.math_question_size_middle));
                } else {
                    holder.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }

                // Any rightFlag other than 1, including for unanswered questions, shows the wrong
                // icon.
                if (question.getRightFlag() == 1) {
                    holder.ivFlag.setBackgroundResource(R.mipmap.ic_my_questions_right);
                } else {
                    holder.ivFlag.setBackgroundResource(R.mipmap.ic_my_questions_wrong);
                }
            }
        } catch (Exception ex) {
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
