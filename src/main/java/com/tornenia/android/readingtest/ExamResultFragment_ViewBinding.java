package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class ExamResultFragment_ViewBinding implements Unbinder {
    private ExamResultFragment target;

    private View iBtnBackView;

    private View tvStartView;

    @UiThread
    public ExamResultFragment_ViewBinding(final ExamResultFragment target, View source) {
        this.target = target;

        View view;
        view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        view.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a() {
                target.onClickBack();
            }
        });
        target.tvTitleName = butterknife.a.b.a(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        target.tvScore = butterknife.a.b.a(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvTips = butterknife.a.b.a(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvCostTime = butterknife.a.b.a(source, R.id.tvCostTime, "field 'tvCostTime'", TextView.class);
        view = butterknife.a.b.a(source, R.id.tvStart, "field 'tvStart' and method 'onClickStart'");
        target.tvStart = butterknife.a.b.b(view, R.id.tvStart, "field 'tvStart'", TextView.class);
        tvStartView = view;
        view.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a() {
                target.onClickStart();
            }
        });
        target.tvLevel = butterknife.a.b.a(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.pbAccuracy = butterknife.a.b.a(source, R.id.pbAccuracy, "field 'pbAccuracy'", ProgressBar.class);
        target.tvAccuracy = butterknife.a.b.a(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
        target.pbMaster = butterknife.a.b.a(source, R.id.pbMaster, "field 'pbMaster'", ProgressBar.class);
        target.tvMaster = butterknife.a.b.a(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
        target.pbQuestion = butterknife.a.b.a(source, R.id.pbQuestion, "field 'pbQuestion'", ProgressBar.class);
        target.tvQuestion = butterknife.a.b.a(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }
}
