/*
 * Binds ExamResultFragment's header, score, tip, time, level and three progress bars with their
 * labels into the fragment's fields, and wires the back and start views to onClickBack and
 * onClickStart. Each view is found by id in the source view and cast to the field's type. A
 * missing id or a wrong view type fails inside the constructor. The two clickable views are also
 * kept here, so unbind can remove their listeners after it nulls every field. unbind clears the
 * target first, so it can only succeed once.
 */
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

    /**
     * Held only so unbind can detach the back button's debouncing listener.
     */
    private View iBtnBackView;

    /**
     * Held only so unbind can detach the start label's listener.
     */
    private View tvStartView;

    @UiThread
    public ExamResultFragment_ViewBinding(final ExamResultFragment target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain view first because the same view is used for the field cast and for
        // the click listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        target.tvScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvCostTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCostTime, "field 'tvCostTime'", TextView.class);
        // The start label follows the same pattern and routes debounced clicks to onClickStart.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClickStart'");
        target.tvStart = butterknife.internal.Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
        tvStartView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStart();
            }
        });
        target.tvLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.pbAccuracy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbAccuracy, "field 'pbAccuracy'", ProgressBar.class);
        target.tvAccuracy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
        target.pbMaster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbMaster, "field 'pbMaster'", ProgressBar.class);
        target.tvMaster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
        target.pbQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbQuestion, "field 'pbQuestion'", ProgressBar.class);
        target.tvQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With the target cleared first, a second unbind throws instead of nulling the fields
        // again.
        this.target = null;

        target.iBtnBack = null;
        target.tvTitleName = null;
        target.tvScore = null;
        target.tvTips = null;
        target.tvCostTime = null;
        target.tvStart = null;
        target.tvLevel = null;
        target.pbAccuracy = null;
        target.tvAccuracy = null;
        target.pbMaster = null;
        target.tvMaster = null;
        target.pbQuestion = null;
        target.tvQuestion = null;

        // Removing the listeners drops the last references these views hold to the fragment
        // through the anonymous classes.
        iBtnBackView.setOnClickListener(null);
        iBtnBackView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
