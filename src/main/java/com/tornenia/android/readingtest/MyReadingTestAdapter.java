/*
 * Adapts a list of past reading tests into rows that show a cover image, exam name, time spent,
 * last and overall score, grade level and three percentage bars. Rows are recycled through a
 * ViewHolder kept in the view's tag. The cover height from CoverSizeHelper sets how far down the
 * retry row is placed. Tapping the retry row opens CommonFragmentActivity on that row's exam. Any
 * exception while a row is filled is printed and the row is returned as far as it got.
 */
package com.tornenia.android.readingtest;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.MyReadingTestDTO;

import java.util.List;

public final class MyReadingTestAdapter extends BaseAdapter {
    /**
     * Package-visible and used both to inflate rows and to reach appComponent's image loader and
     * display options.
     */
    BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * Held by reference; its size gives the row count.
     */
    private List<MyReadingTestDTO> tests;

    public MyReadingTestAdapter(BaseActivity activity, List<MyReadingTestDTO> tests) {
        this.activity = activity;
        this.tests = tests;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return tests.size();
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
        // An untagged recycled view is inflated again, so the cast below only ever sees a
        // ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.my_reading_test_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            MyReadingTestDTO dto = tests.get(position);
            // The cover is sized for a three-column grid, and the returned image height is used
            // further down to place the retry row.
            int imgHeight = CoverSizeHelper.fitGridCoverSize(activity, 3, holder.ivCover);
            activity.appComponent.imageLoader.displayImage(dto.getBookCoverImage(), holder.ivCover, activity.appComponent.displayOptions);
            holder.tvTestName.setText(dto.getExamName());

            // The retry row sits 10dp below the cover: with a cover height of 300px and a density
            // of 3 the top margin is 300 + 30 = 330px.
            int lastTestMarginTop = imgHeight + ScreenUtils.dpToPx(activity, 10);
            // Only the top margin is set; left, right and bottom are reset to zero each time.
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) holder.llRetry.getLayoutParams();
            rllp.setMargins(0, lastTestMarginTop, 0, 0);
            holder.llRetry.setLayoutParams(rllp);

            // A new listener is set on every call, replacing the previous item's one, so a
            // recycled row retries the exam it now shows.
            holder.llRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CommonFragmentActivity.class);
                    intent.putExtra("CommonFragmentType", 3);
                    // The extras match ExamResultFragment's start button, but here the id comes
                    // from getExaminationId.
                    intent.putExtra("exam_id", dto.getExaminationId());
                    activity.startActivity(intent);
                }
            });

            // totalCost is in milliseconds and is cut to whole seconds: 185000 ms is 185 s and
            // reads 3分5秒; 180000 ms reads 3分; 45000 ms reads 45秒; exactly 60 s stays as 60秒.
            int totalSecond = dto.getTotalCost().intValue() / 1000;
            StringBuilder sTotalTime = new StringBuilder();
            if (totalSecond > 60) {
                int m = totalSecond / 60;
                int s = totalSecond % 60;
                sTotalTime.append(m).append("分");
                if (s > 0) {
                    sTotalTime.append(s).append("秒");
                }
            } else {
                sTotalTime.append(totalSecond).append("秒");
            }

            holder.tvTestTime.setText(sTotalTime.toString());
            // Scores are shown through StringUtils.formatNumber without a percent sign, unlike the
            // three bar labels below.
            holder.tvLastScore.setText(StringUtils.formatNumber(dto.getScore().doubleValue()));
            holder.tvOverallScore.setText(StringUtils.formatNumber(dto.getOverallPercent().doubleValue()));
            holder.tvLevel.setText(dto.getGradeLevel());
            // Bars take the integer part of each percentage, while the labels show the formatted
            // full value with a percent sign.
            holder.pbAccuracy.setProgress(dto.getAccuracy().intValue());
            holder.tvAccuracy.setText(StringUtils.formatNumber(dto.getAccuracy().doubleValue()) + "%");
            holder.pbMaster.setProgress(dto.getMasterPercent().intValue());
            holder.tvMaster.setText(StringUtils.formatNumber(dto.getMasterPercent().doubleValue()) + "%");
            holder.pbQuestion.setProgress(dto.getQuestionCovered().intValue());
            holder.tvQuestion.setText(StringUtils.formatNumber(dto.getQuestionCovered().doubleValue()) + "%");
        } catch (Exception ex) {
            // For example, a null numeric field stops the filling at that line; the fields already
            // set stay, and the row is still returned.
            ex.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;

        @BindView(R.id.tvTestName)
        TextView tvTestName;
        @BindView(R.id.tvTestTime)
        TextView tvTestTime;
        @BindView(R.id.tvLastScore)
        TextView tvLastScore;
        @BindView(R.id.tvOverallScore)
        TextView tvOverallScore;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.pbAccuracy)
        ProgressBar pbAccuracy;
        @BindView(R.id.tvAccuracy)
        TextView tvAccuracy;
        @BindView(R.id.pbMaster)
        ProgressBar pbMaster;
        @BindView(R.id.tvMaster)
        TextView tvMaster;
        @BindView(R.id.pbQuestion)
        ProgressBar pbQuestion;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        @BindView(R.id.llRetry)
        LinearLayout llRetry;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
