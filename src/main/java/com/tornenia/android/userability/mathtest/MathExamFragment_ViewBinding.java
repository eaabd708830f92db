package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.tornenia.android.R;
import com.tornenia.android.common.third.circleprogress.CircleProgress;

/**
 * Binding for MathExamFragment: fills its view fields from the source view and routes keypad and
 * back clicks to its onClick methods. Each lookup is keyed by an R.id; the quoted text names the
 * field and method it serves.
 */
public class MathExamFragment_ViewBinding implements Unbinder {
    /**
     * Held so the click handlers below can call back into the fragment.
     */
    private MathExamFragment target;

    /**
     * One view is kept for each click handler, alongside the typed field set on the target.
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
    private View viewBack;

    @UiThread
    public MathExamFragment_ViewBinding(final MathExamFragment target, View source) {
        this.target = target;

        target.tvExamTitle = b.a(source, R.id.tvExamTitle, "field 'tvExamTitle'", TextView.class);
        target.tvScore = b.a(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvExamCount = b.a(source, R.id.tvExamCount, "field 'tvExamCount'", TextView.class);
        target.circleProgress = b.a(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
        target.examProgress = b.a(source, R.id.examProgress, "field 'examProgress'", ProgressBar.class);
        target.ivFirstStar = b.a(source, R.id.ivFirstStar, "field 'ivFirstStar'", ImageView.class);
        target.ivSecondStar = b.a(source, R.id.ivSecondStar, "field 'ivSecondStar'", ImageView.class);
        target.ivThirdStar = b.a(source, R.id.ivThirdStar, "field 'ivThirdStar'", ImageView.class);
        // Shared slot for each keypad button. The view is looked up once with a text naming both
        // field and method, and the same view is then cast into the field. The field and the click
        // handler therefore always refer to one view.
        View view;
        view = b.a(source, R.id.iBtnNumberOne, "field 'iBtnNumberOne' and method 'onClickNumberOne'");
        target.iBtnNumberOne = b.b(view, R.id.iBtnNumberOne, "field 'iBtnNumberOne'", ImageView.class);
        viewNumberOne = view;
        // Each click only forwards to the matching fragment method; no keypad state is kept here.
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberOne();
            }
        });
        view = b.a(source, R.id.iBtnNumberTwo, "field 'iBtnNumberTwo' and method 'onClickNumberTwo'");
        target.iBtnNumberTwo = b.b(view, R.id.iBtnNumberTwo, "field 'iBtnNumberTwo'", ImageView.class);
        viewNumberTwo = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberTwo();
            }
        });
        view = b.a(source, R.id.iBtnNumberThree, "field 'iBtnNumberThree' and method 'onClickNumberThree'");
        target.iBtnNumberThree = b.b(view, R.id.iBtnNumberThree, "field 'iBtnNumberThree'", ImageView.class);
        viewNumberThree = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberThree();
            }
        });
        view = b.a(source, R.id.iBtnNumberFour, "field 'iBtnNumberFour' and method 'onClickNumberFour'");
        target.iBtnNumberFour = b.b(view, R.id.iBtnNumberFour, "field 'iBtnNumberFour'", ImageView.class);
        viewNumberFour = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberFour();
            }
        });
        view = b.a(source, R.id.iBtnNumberFive, "field 'iBtnNumberFive' and method 'onClickNumberFive'");
        target.iBtnNumberFive = b.b(view, R.id.iBtnNumberFive, "field 'iBtnNumberFive'", ImageView.class);
        viewNumberFive = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberFive();
            }
        });
        view = b.a(source, R.id.iBtnNumberSix, "field 'iBtnNumberSix' and method 'onClickNumberSix'");
        target.iBtnNumberSix = b.b(view, R.id.iBtnNumberSix, "field 'iBtnNumberSix'", ImageView.class);
        viewNumberSix = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberSix();
            }
        });
        view = b.a(source, R.id.iBtnNumberSeven, "field 'iBtnNumberSeven' and method 'onClickNumberSeven'");
        target.iBtnNumberSeven = b.b(view, R.id.iBtnNumberSeven, "field 'iBtnNumberSeven'", ImageView.class);
        viewNumberSeven = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberSeven();
            }
        });
        view = b.a(source, R.id.iBtnNumberEight, "field 'iBtnNumberEight' and method 'onClickNumberEight'");
        target.iBtnNumberEight = b.b(view, R.id.iBtnNumberEight, "field 'iBtnNumberEight'", ImageView.class);
        viewNumberEight = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberEight();
            }
        });
        view = b.a(source, R.id.iBtnNumberNine, "field 'iBtnNumberNine' and method 'onClickNumberNine'");
        target.iBtnNumberNine = b.b(view, R.id.iBtnNumberNine, "field 'iBtnNumberNine'", ImageView.class);
        viewNumberNine = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberNine();
            }
        });
        view = b.a(source, R.id.iBtnNumberZero, "field 'iBtnNumberZero' and method 'onClickNumberZero'");
        target.iBtnNumberZero = b.b(view, R.id.iBtnNumberZero, "field 'iBtnNumberZero'", ImageView.class);
        viewNumberZero = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickNumberZero();
            }
        });
        // The dot key is wired like the digits, so the fragment's entry handling decides what a
        // decimal point means.
        view = b.a(source, R.id.iBtnMathDot, "field 'iBtnMathDot' and method 'onClickMathDot'");
        target.iBtnMathDot = b.b(view, R.id.iBtnMathDot, "field 'iBtnMathDot'", ImageView.class);
        viewMathDot = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickMathDot();
            }
        });
        // Both the description and the call use onClickMahtSure as spelled. Renaming the fragment
        // method means changing both places.
        view = b.a(source, R.id.iBtnMathSure, "field 'iBtnMathSure' and method 'onClickMahtSure'");
        target.iBtnMathSure = b.b(view, R.id.iBtnMathSure, "field 'iBtnMathSure'", ImageView.class);
        viewMathSure = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickMahtSure();
            }
        });
        // Distinct from iBtnBack below: this button goes to onClickMathBack and also fills a
        // field.
        view = b.a(source, R.id.iBtnMathBack, "field 'iBtnMathBack' and method 'onClickMathBack'");
        target.iBtnMathBack = b.b(view, R.id.iBtnMathBack, "field 'iBtnMathBack'", ImageView.class);
        viewMathBack = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickMathBack();
            }
        });
        // These views get no click handlers; the fragment only updates them.
        target.ivQuestion = b.a(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
        target.ivResult = b.a(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.llQuestion = b.a(source, R.id.llQuestion, "field 'llQuestion'", LinearLayout.class);
        target.llResult = b.a(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
        target.ivFlag = b.a(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
        // iBtnBack is bound for its click only. The fragment gets no field for it, just the
        // onClickBack call.
        view = b.a(source, R.id.iBtnBack, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickBack();
            }
        });
    }
}
