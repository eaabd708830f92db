/*
 * Binds the cover, name, time, score, level, three progress bars with their labels, and the retry
 * row of a MyReadingTestAdapter item into its ViewHolder. Each view is found by id in the source
 * view and cast to the field's type, so a missing or mistyped view fails at construction. unbind
 * nulls every field and clears the target first, so only the first call succeeds.
 */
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

        // ivCover is sized and positioned by the adapter, so it must be bound before any row is
        // filled.
        target.ivCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTestName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTestName, "field 'tvTestName'", TextView.class);
        target.tvTestTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
        target.tvLastScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLastScore, "field 'tvLastScore'", TextView.class);
        target.tvOverallScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOverallScore, "field 'tvOverallScore'", TextView.class);
        target.tvLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.pbAccuracy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbAccuracy, "field 'pbAccuracy'", ProgressBar.class);
        target.tvAccuracy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
        target.pbMaster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbMaster, "field 'pbMaster'", ProgressBar.class);
        target.tvMaster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
        target.pbQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbQuestion, "field 'pbQuestion'", ProgressBar.class);
        target.tvQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        // llRetry must sit in a RelativeLayout, because the adapter casts its layout params to
        // RelativeLayout.LayoutParams.
        target.llRetry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyReadingTestAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.ivCover = null;
        target.tvTestName = null;
        target.tvTestTime = null;
        target.tvLastScore = null;
        target.tvOverallScore = null;
        target.tvLevel = null;
        target.pbAccuracy = null;
        target.tvAccuracy = null;
        target.pbMaster = null;
        target.tvMaster = null;
        target.pbQuestion = null;
        target.tvQuestion = null;
        target.llRetry = null;
    }
}
