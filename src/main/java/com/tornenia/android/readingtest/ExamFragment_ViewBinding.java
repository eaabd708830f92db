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

/**
 * Connects ExamFragment's fields and its two click handlers to views inside source. Each id must
 * exist in the layout that source came from.
 */
public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    private View iBtnBackView;

    private View tvNextView;

    @UiThread
    public ExamFragment_ViewBinding(final ExamFragment target, View source) {
        this.target = target;

        View view;
        // One view serves both iBtnBack and onClickBack. It is kept in iBtnBackView so this
        // binding holds the view it set a listener on.
        view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        // The listener calls straight into target, so ExamFragment must keep a non-private
        // onClickBack with no parameters.
        view.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a() {
                target.onClickBack();
            }
        });
        target.tvTitleName = butterknife.a.b.a(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        target.tvTimeCount = butterknife.a.b.a(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
        target.llChoice = butterknife.a.b.a(source, R.id.llChoice, "field 'llChoice'", LinearLayout.class);
        target.tvQuestion = butterknife.a.b.a(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.lvAnswers = butterknife.a.b.a(source, R.id.lvAnswers, "field 'lvAnswers'", ListView.class);
        target.llBlank = butterknife.a.b.a(source, R.id.llBlank, "field 'llBlank'", LinearLayout.class);
        target.tvBlankQuestion = butterknife.a.b.a(source, R.id.tvBlankQuestion, "field 'tvBlankQuestion'", TextView.class);
        target.gvBlankAnswers = butterknife.a.b.a(source, R.id.gvBlankAnswers, "field 'gvBlankAnswers'", GridView.class);
        target.tvNumberCount = butterknife.a.b.a(source, R.id.tvNumberCount, "field 'tvNumberCount'", TextView.class);
        // tvNext follows the same pattern as iBtnBack: one view, one field, one click handler
        // (onClickNext).
        view = butterknife.a.b.a(source, R.id.tvNext, "field 'tvNext' and method 'onClickNext'");
        target.tvNext = butterknife.a.b.b(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a() {
                target.onClickNext();
            }
        });
        target.svExamInfo = butterknife.a.b.a(source, R.id.svExamInfo, "field 'svExamInfo'", ScrollView.class);
        target.rlAnswers = butterknife.a.b.a(source, R.id.rlAnswers, "field 'rlAnswers'", RelativeLayout.class);
        target.tvBlankRightAnswers = butterknife.a.b.a(source, R.id.tvBlankRightAnswers, "field 'tvBlankRightAnswers'", TextView.class);
        target.tvDesc = butterknife.a.b.a(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        // The field name and the id differ here: ivPicDesc is bound from R.id.rivPicDesc as a
        // RoundImageView. Keep this pairing if either side is renamed.
        target.ivPicDesc = butterknife.a.b.a(source, R.id.rivPicDesc, "field 'ivPicDesc'", RoundImageView.class);
        target.ivGood = butterknife.a.b.a(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
        target.gvPicAnswers = butterknife.a.b.a(source, R.id.gvPicAnswers, "field 'gvPicAnswers'", GridView.class);
    }
}
