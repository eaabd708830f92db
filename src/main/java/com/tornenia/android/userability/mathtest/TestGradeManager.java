/*
 * Builds a five-item grade picker from its own inflated layout and highlights the row of the
 * current grade. A click on a row calls setGrade, which restyles every row through refreshViews.
 * It then tells the listener, but only when the grade really changed. Callers take rootView to
 * place the picker and may set listener to react to changes.
 */
package com.tornenia.android.userability.mathtest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

public class TestGradeManager {
    @BindView(R.id.tvGradeOne)
    TextView tvGradeOne;
    @BindView(R.id.tvGradeTwo)
    TextView tvGradeTwo;
    @BindView(R.id.tvGradeThree)
    TextView tvGradeThree;
    @BindView(R.id.tvGradeFour)
    TextView tvGradeFour;
    @BindView(R.id.tvGradeFive)
    TextView tvGradeFive;
    @BindView(R.id.vGreenLineOne)
    View vGreenLineOne;
    @BindView(R.id.vGreenLineTwo)
    View vGreenLineTwo;
    @BindView(R.id.vGreenLineThree)
    View vGreenLineThree;
    @BindView(R.id.vGreenLineFour)
    View vGreenLineFour;
    @BindView(R.id.vGreenLineFive)
    View vGreenLineFive;
    @BindView(R.id.rlGradeFour)
    RelativeLayout rlGradeFour;
    @BindView(R.id.rlGradeFive)
    RelativeLayout rlGradeFive;


    private BaseActivity activity;
    View rootView;

    /**
     * Static fields are set when the class loads, before any instance exists, so grade starts at 1
     * even though gradeOne is declared below it.
     */
    int grade = gradeOne;
    public static int gradeOne = 1;
    public static int gradeTwo = 2;
    public static int gradeThree = 3;
    public static int gradeFour = 4;
    public static int gradeFive = 5;


    /**
     * Each grade constant is compared with grade, so exactly one row is highlighted while grade is
     * 1 to 5, and none for any other value.
     */
    private void refreshViews() {
        updateGradeItem(tvGradeOne, vGreenLineOne, grade == gradeOne);
        updateGradeItem(tvGradeTwo, vGreenLineTwo, grade == gradeTwo);
        updateGradeItem(tvGradeThree, vGreenLineThree, grade == gradeThree);
        updateGradeItem(tvGradeFour, vGreenLineFour, grade == gradeFour);
        updateGradeItem(tvGradeFive, vGreenLineFive, grade == gradeFive);
    }

    public TestGradeManager(BaseActivity baseActivity) {
        activity = baseActivity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_math_test_grade, null);
        ButterKnife.bind(this, rootView);
        // Runs after binding, so the grade 1 row is highlighted from the start.
        refreshViews();
    }


    /**
     * A highlighted row gets black bold text and a visible green underline. Any other row gets the
     * title colour, normal weight and no underline.
     */
    private void updateGradeItem(TextView tvGrade, View vGreenLine, boolean isHighLight) {
        if (isHighLight) {
            tvGrade.setTextColor(activity.getResources().getColor(R.color.black));
            tvGrade.getPaint().setFakeBoldText(true);
            vGreenLine.setVisibility(View.VISIBLE);
        } else {
            tvGrade.setTextColor(activity.getResources().getColor(R.color.math_test_grade_title));
            tvGrade.getPaint().setFakeBoldText(false);
            vGreenLine.setVisibility(View.GONE);
        }
    }

    private void setGrade(int newGrade) {
        int oldGrade = grade;
        grade = newGrade;
        // Clicking the row that is already selected changes nothing and does not notify.
        if (oldGrade != grade) {
            refreshViews();
            if (listener != null) {
                listener.onGradeChanged();
            }
        }
    }

    /**
     * Null until code in this package assigns it; setGrade checks for null before calling it.
     */
    GradeChangeListener listener = null;

    @OnClick(R.id.rlGradeOne)
    void onClickGradeOne() {
        setGrade(gradeOne);
    }

    @OnClick(R.id.rlGradeTwo)
    void onClickGradeTwo() {
        setGrade(gradeTwo);
    }

    @OnClick(R.id.rlGradeThree)
    void onClickGradeThree() {
        setGrade(gradeThree);
    }

    @OnClick(R.id.rlGradeFour)
    void onClickGradeFour() {
        setGrade(gradeFour);
    }

    @OnClick(R.id.rlGradeFive)
    void onClickGradeFive() {
        setGrade(gradeFive);
    }
}
