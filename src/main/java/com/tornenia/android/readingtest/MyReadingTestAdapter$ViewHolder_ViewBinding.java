package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class MyReadingTestAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyReadingTestAdapter.ViewHolder target;

    @UiThread
    public MyReadingTestAdapter$ViewHolder_ViewBinding(MyReadingTestAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCover = butterknife.a.b.a(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTestName = butterknife.a.b.a(source, R.id.tvTestName, "field 'tvTestName'", TextView.class);
        target.tvTestTime = butterknife.a.b.a(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
        target.tvLastScore = butterknife.a.b.a(source, R.id.tvLastScore, "field 'tvLastScore'", TextView.class);
        target.tvOverallScore = butterknife.a.b.a(source, R.id.tvOverallScore, "field 'tvOverallScore'", TextView.class);
        target.tvLevel = butterknife.a.b.a(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.pbAccuracy = butterknife.a.b.a(source, R.id.pbAccuracy, "field 'pbAccuracy'", ProgressBar.class);
        target.tvAccuracy = butterknife.a.b.a(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
        target.pbMaster = butterknife.a.b.a(source, R.id.pbMaster, "field 'pbMaster'", ProgressBar.class);
        target.tvMaster = butterknife.a.b.a(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
        target.pbQuestion = butterknife.a.b.a(source, R.id.pbQuestion, "field 'pbQuestion'", ProgressBar.class);
        target.tvQuestion = butterknife.a.b.a(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        // llRetry is bound as a LinearLayout. The adapter separately casts its layout params to
        // RelativeLayout.LayoutParams, which depends on its parent, not on this type.
        target.llRetry = butterknife.a.b.a(source, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    }
}
