/*
 * Shows the result of a math exam from resultData: its title, the score drawn as one image per
 * digit, and a logo chosen by score band. It also shows the beaten percentage highlighted inside a
 * sentence, the time taken, and the right and wrong answer counts. All of this is filled once in
 * onCreateView, and only if resultData was set before the view was created; otherwise the layout
 * shows as inflated. Back finishes the host activity. Retry starts a new CommonFragmentActivity
 * for the same rapid type and title, then finishes the current one.
 */
package com.tornenia.android.userability.mathtest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.userability.mathtest.bean.MathResultDataDTO;

public class MathResultFragment extends BaseFragment {
    View rootView;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.iBtnShare)
    ImageButton iBtnShare;
    @BindView(R.id.ivMathCompleteLogo)
    ImageView ivMathCompleteLogo;
    @BindView(R.id.llScore)
    LinearLayout llScore;
    @BindView(R.id.tvResultTitle)
    TextView tvResultTitle;
    @BindView(R.id.tvBeatPersent)
    TextView tvBeatPersent;
    @BindView(R.id.tvCostTime)
    TextView tvCostTime;
    @BindView(R.id.tvRightNum)
    TextView tvRightNum;
    @BindView(R.id.tvWrongNum)
    TextView tvWrongNum;
    /**
     * Stays null until assigned; it must be set before onCreateView runs, or none of the result
     * views are filled.
     */
    MathResultDataDTO resultData = null;

    /**
     * Maps one digit from 0 to 9 to its result image resource; any other value gives -1.
     */
    private static int scoreDigitIcon(int digit) {
        if (0 == digit) {
            return R.mipmap.ic_math_result_zero;
        } else if (1 == digit) {
            return R.mipmap.ic_math_result_one;
        } else if (2 == digit) {
            return R.mipmap.ic_math_result_two;
        } else if (3 == digit) {
            return R.mipmap.ic_math_result_three;
        } else if (4 == digit) {
            return R.mipmap.ic_math_result_four;
        } else if (5 == digit) {
            return R.mipmap.ic_math_result_five;
        } else if (6 == digit) {
            return R.mipmap.ic_math_result_six;
        } else if (7 == digit) {
            return R.mipmap.ic_math_result_seven;
        } else if (8 == digit) {
            return R.mipmap.ic_math_result_eight;
        } else if (9 == digit) {
            return R.mipmap.ic_math_result_nine;
        }

        return -1;
    }

    /**
     * Adds one image with weight 1 to layout. Every image after the first gets a 2 dp left margin,
     * so the digits sit 2 dp apart with no gap before the first. Callers add digits from the most
     * significant one down, so child order is reading order.
     */
    private void addDigitImage(int resId, LinearLayout layout) {
        ImageView ivNumber = new ImageView((BaseActivity) getActivity());
        ivNumber.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        if (layout.getChildCount() > 0) {
            layoutParams.setMargins(ScreenUtils.dpToPx((BaseActivity) getActivity(), 2), 0, 0, 0);
        }
        layout.addView(ivNumber, layoutParams);
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @OnClick(R.id.iBtnShare)
    void onClickShare() {

    }

    /**
     * Sends the same extras the menu adapter uses, so the exam restarts as if it had been picked
     * from the menu. Finishing afterwards removes the result screen from the back stack. If
     * resultData is null, nothing happens.
     */
    @OnClick(R.id.tvRetry)
    void onClickRetry() {
        if (null != resultData) {
            Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
            intent.putExtra("CommonFragmentType", 2);
            intent.putExtra("rapidType", resultData.getmRapidType());
            intent.putExtra("examTitle", resultData.getmTitle());
            ((BaseActivity) getActivity()).startActivity(intent);
            ((BaseActivity) getActivity()).finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_math_result, container, false);
        ButterKnife.bind(this, rootView);

        if (null != resultData) {
            tvResultTitle.setText(resultData.getmTitle());
            if (null != resultData.getScore()) {
                // The score is split into digits and added from the highest place down. For 85:
                // the unit digit is 5; 85/10 is 8, which is above 0, so the tens digit is 8;
                // 85/100 is 0, so no hundreds image is added; the images read 8 then 5. A score of
                // 7 gives a single image, and 100 gives 1, 0, 0. From 1000 up, only the last three
                // digits are drawn.
                int unitScore = resultData.getScore() % 10;
                int decadeScore = 0;
                if (resultData.getScore() / 10 > 0) {
                    decadeScore = (resultData.getScore() / 10) % 10;
                    if (resultData.getScore() / 100 > 0) {
                        int centuryScore = (resultData.getScore() / 100) % 10;
                        //百位
                        this.addDigitImage(scoreDigitIcon(centuryScore), llScore);
                    }
                    //十位
                    this.addDigitImage(scoreDigitIcon(decadeScore), llScore);
                }
                //个位
                this.addDigitImage(scoreDigitIcon(unitScore), llScore);
                // Score bands: 100 or more gives three, 60 to 99 gives two, 30 to 59 gives one,
                // and below 30 keeps zero. For example, 85 gives two.
                int completeLogo = R.mipmap.ic_math_complete_zero;
                if (resultData.getScore() >= 100) {
                    completeLogo = R.mipmap.ic_math_complete_three;
                } else if (resultData.getScore() >= 60) {
                    completeLogo = R.mipmap.ic_math_complete_two;
                } else if (resultData.getScore() >= 30) {
                    completeLogo = R.mipmap.ic_math_complete_one;
                }
                ivMathCompleteLogo.setImageResource(completeLogo);
            }
            // Without a beat percentage, the sentence is formatted with an empty string and both
            // spans below cover zero characters.
            String beatPersent = "";
            if (null != resultData.getBeatPersent()) {
                // The fraction is scaled by 100 before formatting, so 0.75 is passed to
                // formatNumber as 75.0, and a percent sign is appended.
                beatPersent = StringUtils.formatNumber(resultData.getBeatPersent() * 100) + "%";
            }
            SpannableStringBuilder style = new SpannableStringBuilder(String.format(this.getString(R.string.math_result_beat_persent), beatPersent));
            // The span start is taken from the unformatted template. It matches the formatted text
            // only while no other format specifier comes before %s in that string.
            int persentIndex = this.getString(R.string.math_result_beat_persent).indexOf("%s");
            // The colour and the 1.4x size both cover exactly the inserted percentage text, from
            // persentIndex for beatPersent.length() characters.
            style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.beat_persent)), persentIndex, (persentIndex + beatPersent.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new RelativeSizeSpan(1.4f), persentIndex, (persentIndex + beatPersent.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBeatPersent.setText(style);

            // Integer division truncates, so 12345 gives 12. getCostTime is used without a null
            // check here, unlike the score and the beat percentage.
            String costTime = String.format(this.getString(R.string.math_result_cost_time), resultData.getCostTime().intValue() / 1000);
            tvCostTime.setText(costTime);
            String rightNum = String.format(this.getString(R.string.math_result_right_num), resultData.getRightNum());
            tvRightNum.setText(rightNum);
            String wrongNum = String.format(this.getString(R.string.math_result_wrong_num), resultData.getWrongNum());
            tvWrongNum.setText(wrongNum);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The status bar colour is set on every resume, so it is applied again when the user comes
        // back from another screen.
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.math_bg);
    }
}
