/*
 * Connects TestGradeManager to its picker layout. The constructor looks up each grade's label and
 * underline by id and sends the five row clicks to the matching onClickGrade method; unbind undoes
 * all of it. Rows four and five are also stored as fields, while rows one to three are only click
 * targets.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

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
    target.tvGradeOne = Utils.findRequiredViewAsType(source, R.id.tvGradeOne, "field 'tvGradeOne'", TextView.class);
    target.vGreenLineOne = Utils.findRequiredView(source, R.id.vGreenLineOne, "field 'vGreenLineOne'");
    target.tvGradeTwo = Utils.findRequiredViewAsType(source, R.id.tvGradeTwo, "field 'tvGradeTwo'", TextView.class);
    target.vGreenLineTwo = Utils.findRequiredView(source, R.id.vGreenLineTwo, "field 'vGreenLineTwo'");
    target.tvGradeThree = Utils.findRequiredViewAsType(source, R.id.tvGradeThree, "field 'tvGradeThree'", TextView.class);
    target.vGreenLineThree = Utils.findRequiredView(source, R.id.vGreenLineThree, "field 'vGreenLineThree'");
    // Row four is looked up once and used both as the rlGradeFour field, cast to RelativeLayout,
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.rlGradeFour, "field 'rlGradeFour' and method 'onClickGradeFour'");
    target.rlGradeFour = Utils.castView(view, R.id.rlGradeFour, "field 'rlGradeFour'", RelativeLayout.class);
    viewGradeFour = view;
    // DebouncingOnClickListener wraps the click, so a rapid second tap does not call
    // onClickGradeFour twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGradeFour();
      }
    });
    target.tvGradeFour = Utils.findRequiredViewAsType(source, R.id.tvGradeFour, "field 'tvGradeFour'", TextView.class);
    target.vGreenLineFour = Utils.findRequiredView(source, R.id.vGreenLineFour, "field 'vGreenLineFour'");
    view = Utils.findRequiredView(source, R.id.rlGradeFive, "field 'rlGradeFive' and method 'onClickGradeFive'");
    target.rlGradeFive = Utils.castView(view, R.id.rlGradeFive, "field 'rlGradeFive'", RelativeLayout.class);
    viewGradeFive = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGradeFive();
      }
    });
    target.tvGradeFive = Utils.findRequiredViewAsType(source, R.id.tvGradeFive, "field 'tvGradeFive'", TextView.class);
    target.vGreenLineFive = Utils.findRequiredView(source, R.id.vGreenLineFive, "field 'vGreenLineFive'");
    // Rows one to three have no matching field, so only their views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rlGradeOne, "method 'onClickGradeOne'");
    viewGradeOne = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGradeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGradeTwo, "method 'onClickGradeTwo'");
    viewGradeTwo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGradeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGradeThree, "method 'onClickGradeThree'");
    viewGradeThree = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGradeThree();
      }
    });
  }

  @Override
  public void unbind() {
    TestGradeManager target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeOne = null;
    target.vGreenLineOne = null;
    target.tvGradeTwo = null;
    target.vGreenLineTwo = null;
    target.tvGradeThree = null;
    target.vGreenLineThree = null;
    target.rlGradeFour = null;
    target.tvGradeFour = null;
    target.vGreenLineFour = null;
    target.rlGradeFive = null;
    target.tvGradeFive = null;
    target.vGreenLineFive = null;

    // Clearing the listeners stops the row views from holding the manager through their click
    // callbacks.
    viewGradeFour.setOnClickListener(null);
    viewGradeFour = null;
    viewGradeFive.setOnClickListener(null);
    viewGradeFive = null;
    viewGradeOne.setOnClickListener(null);
    viewGradeOne = null;
    viewGradeTwo.setOnClickListener(null);
    viewGradeTwo = null;
    viewGradeThree.setOnClickListener(null);
    viewGradeThree = null;
  }
}
