package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.tornenia.android.R;

/**
 * Assigns TestGradeManager's fields by id and wires the five grade rows to its click methods.
 * Every id must exist in layout_math_test_grade.
 */
public class TestGradeManager_ViewBinding implements Unbinder {
  private TestGradeManager target;

  private View viewGradeFour;

  private View viewGradeFive;

  private View viewGradeOne;

  private View viewGradeTwo;

  private View viewGradeThree;

  @UiThread
  public TestGradeManager_ViewBinding(final TestGradeManager target, View source) {
    this.target = target;

    View view;
    target.tvGradeOne = b.a(source, R.id.tvGradeOne, "field 'tvGradeOne'", TextView.class);
    target.vGreenLineOne = b.a(source, R.id.vGreenLineOne, "field 'vGreenLineOne'");
    target.tvGradeTwo = b.a(source, R.id.tvGradeTwo, "field 'tvGradeTwo'", TextView.class);
    target.vGreenLineTwo = b.a(source, R.id.vGreenLineTwo, "field 'vGreenLineTwo'");
    target.tvGradeThree = b.a(source, R.id.tvGradeThree, "field 'tvGradeThree'", TextView.class);
    target.vGreenLineThree = b.a(source, R.id.vGreenLineThree, "field 'vGreenLineThree'");
    // Rows four and five are bound to fields and also get click handlers. Rows one to three only
    // get click handlers, because TestGradeManager declares no fields for them.
    view = b.a(source, R.id.rlGradeFour, "field 'rlGradeFour' and method 'onClickGradeFour'");
    target.rlGradeFour = b.b(view, R.id.rlGradeFour, "field 'rlGradeFour'", RelativeLayout.class);
    viewGradeFour = view;
    // Each row's tap calls its onClickGrade method, which goes through setGrade.
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickGradeFour();
      }
    });
    target.tvGradeFour = b.a(source, R.id.tvGradeFour, "field 'tvGradeFour'", TextView.class);
    target.vGreenLineFour = b.a(source, R.id.vGreenLineFour, "field 'vGreenLineFour'");
    view = b.a(source, R.id.rlGradeFive, "field 'rlGradeFive' and method 'onClickGradeFive'");
    target.rlGradeFive = b.b(view, R.id.rlGradeFive, "field 'rlGradeFive'", RelativeLayout.class);
    viewGradeFive = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickGradeFive();
      }
    });
    target.tvGradeFive = b.a(source, R.id.tvGradeFive, "field 'tvGradeFive'", TextView.class);
    target.vGreenLineFive = b.a(source, R.id.vGreenLineFive, "field 'vGreenLineFive'");
    view = b.a(source, R.id.rlGradeOne, "method 'onClickGradeOne'");
    viewGradeOne = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickGradeOne();
      }
    });
    view = b.a(source, R.id.rlGradeTwo, "method 'onClickGradeTwo'");
    viewGradeTwo = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickGradeTwo();
      }
    });
    view = b.a(source, R.id.rlGradeThree, "method 'onClickGradeThree'");
    viewGradeThree = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickGradeThree();
      }
    });
  }
}
