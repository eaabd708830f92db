/*
 * Binds ExamFragment's layout views to its fields and wires two click handlers, then undoes both
 * on unbind. The constructor finds each view by id in the source view, casts it to the field's
 * type and assigns it straight into the fragment, so those fields must be visible from this
 * package. The back button and the next label each get a debouncing listener that calls back into
 * the fragment. Those two views are also kept here so unbind can detach their listeners later.
 * unbind runs once: it clears the target first, so a second call throws.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.RoundImageView;

public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    /**
     * Kept only so unbind can remove the back button's listener after the fragment's own field has
     * been nulled.
     */
    private View iBtnBackView;

    /**
     * Kept for the same reason as iBtnBackView, for the next label's listener.
     */
    private View tvNextView;

    @UiThread
    public ExamFragment_ViewBinding(final ExamFragment target, View source) {
        this.target = target;

        View view;
        // The raw view is looked up first because it is needed twice, for the cast field and for
        // the listener; the description string names both the field and the method in the error
        // raised when the id is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        // The debouncing listener guards against quick repeated taps, so onClickBack runs once per
        // burst of clicks.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        target.tvTimeCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
        target.llChoice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llChoice, "field 'llChoice'", LinearLayout.class);
        target.tvQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.lvAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvAnswers, "field 'lvAnswers'", ListView.class);
        target.llBlank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llBlank, "field 'llBlank'", LinearLayout.class);
        target.tvBlankQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBlankQuestion, "field 'tvBlankQuestion'", TextView.class);
        target.gvBlankAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gvBlankAnswers, "field 'gvBlankAnswers'", GridView.class);
        target.tvNumberCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNumberCount, "field 'tvNumberCount'", TextView.class);
        // Same two-step pattern as the back button: the view becomes both the tvNext field and the
        // holder of the onClickNext listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClickNext'");
        target.tvNext = butterknife.internal.Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        target.svExamInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.svExamInfo, "field 'svExamInfo'", ScrollView.class);
        target.rlAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAnswers, "field 'rlAnswers'", RelativeLayout.class);
        target.tvBlankRightAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBlankRightAnswers, "field 'tvBlankRightAnswers'", TextView.class);
        target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        // The field ivPicDesc is bound to the view with id rivPicDesc, and that view must be a
        // RoundImageView or the cast fails.
        target.ivPicDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rivPicDesc, "field 'ivPicDesc'", RoundImageView.class);
        target.ivGood = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
        target.gvPicAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gvPicAnswers, "field 'gvPicAnswers'", GridView.class);
    }

    @Override
    public void unbind() {
        ExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail fast with the exception
        // above instead of touching the fragment again.
        this.target = null;

        target.iBtnBack = null;
        target.tvTitleName = null;
        target.tvTimeCount = null;
        target.llChoice = null;
        target.tvQuestion = null;
        target.lvAnswers = null;
        target.llBlank = null;
        target.tvBlankQuestion = null;
        target.gvBlankAnswers = null;
        target.tvNumberCount = null;
        target.tvNext = null;
        target.svExamInfo = null;
        target.rlAnswers = null;
        target.tvBlankRightAnswers = null;
        target.tvDesc = null;
        target.ivPicDesc = null;
        target.ivGood = null;
        target.gvPicAnswers = null;

        // Listeners are detached from the kept views so those views no longer hold the fragment
        // through the anonymous listeners once unbinding is done.
        iBtnBackView.setOnClickListener(null);
        iBtnBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
