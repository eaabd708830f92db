/*
 * Binds a MathResultFragment's fields to its layout and routes clicks on back, share and retry to
 * the fragment's handlers through debouncing listeners. Every lookup in the constructor is
 * required and throws if an id is missing or has the wrong type. unbind nulls the fragment's
 * fields and removes all three listeners, and it may run only once.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MathResultFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private MathResultFragment target;

    /**
     * These keep the views that got listeners so unbind can detach them. The retry view has no
     * fragment field, so viewRetry is the only reference kept to it.
     */
    private View viewBack;
    private View viewShare;
    private View viewRetry;

    @UiThread
    public MathResultFragment_ViewBinding(final MathResultFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        viewBack = view;
        // The listener calls the fragment through the captured constructor parameter, so it keeps
        // working after unbind unless it is removed. The debouncing listener ignores a second
        // click that comes before its posted reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnShare, "field 'iBtnShare' and method 'onClickShare'");
        target.iBtnShare = Utils.castView(view, R.id.iBtnShare, "field 'iBtnShare'", ImageButton.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        // These views only display results, so they are stored without listeners.
        target.ivMathCompleteLogo = Utils.findRequiredViewAsType(source, R.id.ivMathCompleteLogo, "field 'ivMathCompleteLogo'", ImageView.class);
        target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
        target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
        target.tvBeatPersent = Utils.findRequiredViewAsType(source, R.id.tvBeatPersent, "field 'tvBeatPersent'", TextView.class);
        target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tvCostTime, "field 'tvCostTime'", TextView.class);
        target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tvRightNum, "field 'tvRightNum'", TextView.class);
        target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tvWrongNum, "field 'tvWrongNum'", TextView.class);
        // tvRetry is looked up only for its click; the fragment declares no field for it.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClickRetry'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRetry();
            }
        });
    }

  @Override
  public void unbind() {
    // The field is nulled before the fields are cleared, so a second call throws
    // IllegalStateException instead of repeating the work.
    MathResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.iBtnShare = null;
    target.ivMathCompleteLogo = null;
    target.tvResultTitle = null;
    target.llScore = null;
    target.tvBeatPersent = null;
    target.tvCostTime = null;
    target.tvRightNum = null;
    target.tvWrongNum = null;

    // Removing each listener stops clicks that arrive after unbind from reaching the fragment
    // through the captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
