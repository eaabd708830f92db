/*
 * Connects a MathExamFragment to its inflated layout and later undoes that connection. The
 * constructor looks up each required view by id and stores it in the fragment's fields. For the
 * ten digit keys, the dot, sure, math back and back buttons, it also attaches debouncing click
 * listeners that forward to the fragment's handler methods. unbind reverses both steps: it nulls
 * the fragment's view fields and removes every listener the constructor set. It may be called only
 * once. Both methods work on views, so they are meant for the UI thread.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.third.circleprogress.CircleProgress;

public class MathExamFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared, and
     * unbind uses it to reject a second call.
     */
    private MathExamFragment target;

    /**
     * Each viewX field keeps the exact view that received a click listener, so unbind can detach
     * that listener later; these fields are not used for anything else.
     */
    private View viewNumberOne;
    private View viewNumberTwo;
    private View viewNumberThree;
    private View viewNumberFour;
    private View viewNumberFive;
    private View viewNumberSix;
    private View viewNumberSeven;
    private View viewNumberEight;
    private View viewNumberNine;
    private View viewNumberZero;
    private View viewMathDot;
    private View viewMathSure;
    private View viewMathBack;
    /**
     * iBtnBack is looked up only for its click and has no field on the fragment, so this is the
     * only reference kept to that view.
     */
    private View viewBack;

    /**
     * source is the root view the fragment inflated. Every lookup is required: a missing id, or a
     * view of another type, throws an exception whose message contains the quoted field or method
     * description. Fields assigned before such a failure stay set on the fragment.
     */
    @UiThread
    public MathExamFragment_ViewBinding(final MathExamFragment target, View source) {
        this.target = target;

        // These eight views are only stored, with no listener; findRequiredViewAsType both finds
        // the view and checks its class in one step.
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tvExamTitle, "field 'tvExamTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvExamCount = Utils.findRequiredViewAsType(source, R.id.tvExamCount, "field 'tvExamCount'", TextView.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
        target.examProgress = Utils.findRequiredViewAsType(source, R.id.examProgress, "field 'examProgress'", ProgressBar.class);
        target.ivFirstStar = Utils.findRequiredViewAsType(source, R.id.ivFirstStar, "field 'ivFirstStar'", ImageView.class);
        target.ivSecondStar = Utils.findRequiredViewAsType(source, R.id.ivSecondStar, "field 'ivSecondStar'", ImageView.class);
        target.ivThirdStar = Utils.findRequiredViewAsType(source, R.id.ivThirdStar, "field 'ivThirdStar'", ImageView.class);
        // view is reused for each clickable lookup. findRequiredView fetches it untyped, castView
        // then checks that it is an ImageView before storing it on the fragment, and the same
        // reference goes into the matching viewX field and receives the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iBtnNumberOne, "field 'iBtnNumberOne' and method 'onClickNumberOne'");
        target.iBtnNumberOne = Utils.castView(view, R.id.iBtnNumberOne, "field 'iBtnNumberOne'", ImageView.class);
        viewNumberOne = view;
        // The listener calls through the final constructor parameter, not through this.target. It
        // therefore keeps reaching the fragment even after unbind nulls the field, which is why
        // unbind must also remove each listener. DebouncingOnClickListener ignores clicks that
        // arrive before its posted reset runs, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberOne();
            }
        });
        // Same pattern as the first digit key: find, check the type, remember the view for unbind,
        // then forward clicks to the handler for two.
        view = Utils.findRequiredView(source, R.id.iBtnNumberTwo, "field 'iBtnNumberTwo' and method 'onClickNumberTwo'");
        target.iBtnNumberTwo = Utils.castView(view, R.id.iBtnNumberTwo, "field 'iBtnNumberTwo'", ImageView.class);
        viewNumberTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberThree, "field 'iBtnNumberThree' and method 'onClickNumberThree'");
        target.iBtnNumberThree = Utils.castView(view, R.id.iBtnNumberThree, "field 'iBtnNumberThree'", ImageView.class);
        viewNumberThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberThree();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberFour, "field 'iBtnNumberFour' and method 'onClickNumberFour'");
        target.iBtnNumberFour = Utils.castView(view, R.id.iBtnNumberFour, "field 'iBtnNumberFour'", ImageView.class);
        viewNumberFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberFour();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberFive, "field 'iBtnNumberFive' and method 'onClickNumberFive'");
        target.iBtnNumberFive = Utils.castView(view, R.id.iBtnNumberFive, "field 'iBtnNumberFive'", ImageView.class);
        viewNumberFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberFive();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberSix, "field 'iBtnNumberSix' and method 'onClickNumberSix'");
        target.iBtnNumberSix = Utils.castView(view, R.id.iBtnNumberSix, "field 'iBtnNumberSix'", ImageView.class);
        viewNumberSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberSix();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberSeven, "field 'iBtnNumberSeven' and method 'onClickNumberSeven'");
        target.iBtnNumberSeven = Utils.castView(view, R.id.iBtnNumberSeven, "field 'iBtnNumberSeven'", ImageView.class);
        viewNumberSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberSeven();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberEight, "field 'iBtnNumberEight' and method 'onClickNumberEight'");
        target.iBtnNumberEight = Utils.castView(view, R.id.iBtnNumberEight, "field 'iBtnNumberEight'", ImageView.class);
        viewNumberEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberEight();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberNine, "field 'iBtnNumberNine' and method 'onClickNumberNine'");
        target.iBtnNumberNine = Utils.castView(view, R.id.iBtnNumberNine, "field 'iBtnNumberNine'", ImageView.class);
        viewNumberNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberNine();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnNumberZero, "field 'iBtnNumberZero' and method 'onClickNumberZero'");
        target.iBtnNumberZero = Utils.castView(view, R.id.iBtnNumberZero, "field 'iBtnNumberZero'", ImageView.class);
        viewNumberZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNumberZero();
            }
        });
        // The dot, sure and math back keys follow the same find, cast, remember and listen
        // sequence as the digit keys.
        view = Utils.findRequiredView(source, R.id.iBtnMathDot, "field 'iBtnMathDot' and method 'onClickMathDot'");
        target.iBtnMathDot = Utils.castView(view, R.id.iBtnMathDot, "field 'iBtnMathDot'", ImageView.class);
        viewMathDot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMathDot();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnMathSure, "field 'iBtnMathSure' and method 'onClickMahtSure'");
        target.iBtnMathSure = Utils.castView(view, R.id.iBtnMathSure, "field 'iBtnMathSure'", ImageView.class);
        viewMathSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMahtSure();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnMathBack, "field 'iBtnMathBack' and method 'onClickMathBack'");
        target.iBtnMathBack = Utils.castView(view, R.id.iBtnMathBack, "field 'iBtnMathBack'", ImageView.class);
        viewMathBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMathBack();
            }
        });
        // These five views only display state and get no listener, so no viewX field is needed for
        // them.
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.llQuestion, "field 'llQuestion'", LinearLayout.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
        // Unlike the keys above, this description names only a method, because the fragment has no
        // field for this button.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call sees null
    // and throws IllegalStateException instead of working on already cleared state.
    MathExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references means the views are no longer kept alive through the
    // fragment once its layout is gone.
    target.tvExamTitle = null;
    target.tvScore = null;
    target.tvExamCount = null;
    target.circleProgress = null;
    target.examProgress = null;
    target.ivFirstStar = null;
    target.ivSecondStar = null;
    target.ivThirdStar = null;
    target.iBtnNumberOne = null;
    target.iBtnNumberTwo = null;
    target.iBtnNumberThree = null;
    target.iBtnNumberFour = null;
    target.iBtnNumberFive = null;
    target.iBtnNumberSix = null;
    target.iBtnNumberSeven = null;
    target.iBtnNumberEight = null;
    target.iBtnNumberNine = null;
    target.iBtnNumberZero = null;
    target.iBtnMathDot = null;
    target.iBtnMathSure = null;
    target.iBtnMathBack = null;
    target.ivQuestion = null;
    target.ivResult = null;
    target.llQuestion = null;
    target.llResult = null;
    target.ivFlag = null;

    // Each listener holds the fragment through the captured constructor parameter, so removing it
    // breaks the link from view to fragment. After this, a click delivered to one of these views
    // no longer reaches the fragment.
    viewNumberOne.setOnClickListener(null);
    viewNumberOne = null;
    viewNumberTwo.setOnClickListener(null);
    viewNumberTwo = null;
    viewNumberThree.setOnClickListener(null);
    viewNumberThree = null;
    viewNumberFour.setOnClickListener(null);
    viewNumberFour = null;
    viewNumberFive.setOnClickListener(null);
    viewNumberFive = null;
    viewNumberSix.setOnClickListener(null);
    viewNumberSix = null;
    viewNumberSeven.setOnClickListener(null);
    viewNumberSeven = null;
    viewNumberEight.setOnClickListener(null);
    viewNumberEight = null;
    viewNumberNine.setOnClickListener(null);
    viewNumberNine = null;
    viewNumberZero.setOnClickListener(null);
    viewNumberZero = null;
    viewMathDot.setOnClickListener(null);
    viewMathDot = null;
    viewMathSure.setOnClickListener(null);
    viewMathSure = null;
    viewMathBack.setOnClickListener(null);
    viewMathBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
