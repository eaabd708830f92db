/*
 * Assigns MindManagerExamDialog's four view fields from the given root and routes close and OK
 * clicks to onClickBtnClose and onClickBtnOK. It fails at once if a view is missing or has another
 * type. The two clickable views are also kept in their own fields, so unbind can remove their
 * listeners after the dialog's fields are set to null. unbind may run only once; a second call
 * throws because target is already null.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MindManagerExamDialog_ViewBinding implements Unbinder {

    @UiThread
    public MindManagerExamDialog_ViewBinding(final MindManagerExamDialog target, View source) {
        this.target = target;
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iBtnClose, "field 'iBtnClose' and method 'onClickBtnClose'");
        target.iBtnClose = Utils.castView(view, R.id.iBtnClose, "field 'iBtnClose'", ImageButton.class);
        this.closeView = view;
        // Close and OK clicks go through debouncing listeners, which ignore further clicks until
        // the first one has been handled.
        this.closeView.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View p0) {
                        target.onClickBtnClose();
                    }
                });
        target.gvBlankAnswers = Utils.findRequiredViewAsType(source, R.id.gvBlankAnswers, "field 'gvBlankAnswers'", GridView.class);
        view = Utils.findRequiredView(source, R.id.iBtnOK, "field 'iBtnOK' and method 'onClickBtnOK'");
        target.iBtnOK = Utils.castView(view, R.id.iBtnOK, "field 'iBtnOK'", ImageButton.class);
        this.okView = view;
        this.okView.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View p0) {
                        target.onClickBtnOK();
                    }
                });
    }

    private MindManagerExamDialog target;

    private View closeView;

    private View okView;

  @Override
  public void unbind() {
    MindManagerExamDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views held by the dialog object; the click listeners are
    // detached below through the separately kept views.
    target.tvQuestion = null;
    target.iBtnClose = null;
    target.gvBlankAnswers = null;
    target.iBtnOK = null;

    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
