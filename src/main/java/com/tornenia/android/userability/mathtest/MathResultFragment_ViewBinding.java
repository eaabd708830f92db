package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.tornenia.android.R;

/**
 * Binding for MathResultFragment: fills its views and routes back, share and retry clicks to it.
 */
public class MathResultFragment_ViewBinding implements Unbinder {
    private MathResultFragment target;

    /**
     * One view is kept per click handler: back, share and retry.
     */
    private View viewBack;
    private View viewShare;
    private View viewRetry;

    /**
     * The target is final so the click handlers can capture it.
     */
    @UiThread
    public MathResultFragment_ViewBinding(final MathResultFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once with a text naming both the field and onClickBack, then cast into the
        // field. The field and the handler share one view.
        view = b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickBack();
            }
        });
        view = b.a(source, R.id.iBtnShare, "field 'iBtnShare' and method 'onClickShare'");
        target.iBtnShare = b.b(view, R.id.iBtnShare, "field 'iBtnShare'", ImageButton.class);
        viewShare = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickShare();
            }
        });
        target.ivMathCompleteLogo = b.a(source, R.id.ivMathCompleteLogo, "field 'ivMathCompleteLogo'", ImageView.class);
        target.tvResultTitle = b.a(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
        target.llScore = b.a(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
        target.tvBeatPersent = b.a(source, R.id.tvBeatPersent, "field 'tvBeatPersent'", TextView.class);
        target.tvCostTime = b.a(source, R.id.tvCostTime, "field 'tvCostTime'", TextView.class);
        target.tvRightNum = b.a(source, R.id.tvRightNum, "field 'tvRightNum'", TextView.class);
        target.tvWrongNum = b.a(source, R.id.tvWrongNum, "field 'tvWrongNum'", TextView.class);
        // tvRetry is bound for its click only. The fragment has no field for it, just the
        // onClickRetry call.
        view = b.a(source, R.id.tvRetry, "method 'onClickRetry'");
        viewRetry = view;
        view.setOnClickListener(new a() {
            @Override
            public void a() {
                target.onClickRetry();
            }
        });
    }
}
