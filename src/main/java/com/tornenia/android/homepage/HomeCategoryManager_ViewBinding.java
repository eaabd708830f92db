/*
 * Connects a HomeCategoryManager to its inflated view tree. The constructor looks up each of the
 * seven required views by id, casts it into the matching target field, and installs a click
 * listener that forwards to the target's handler. Each view is also kept in a private field so
 * unbind can later detach its listener. Both construction and unbind are marked for the UI thread,
 * and unbind works only once; after it the target's view fields are null.
 */
package com.tornenia.android.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class HomeCategoryManager_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and a null value here marks the bindings as cleared.
   */
  private HomeCategoryManager target;

  /**
   * Private copies of the bound views, kept so unbind can still reach each view to clear its
   * listener after the target's fields are nulled.
   */
  private View llAgeView;

  private View llPaintView;

  private View llRecommendView;

  private View rlReadTestView;

  private View rlPKReadTestView;

  private View llReadAbilityTestView;

  private View llPoemView;

  @UiThread
  public HomeCategoryManager_ViewBinding(final HomeCategoryManager target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a view that is missing or has
    // the wrong type fails with a message that points at them.
    view = Utils.findRequiredView(source, R.id.llAge, "field 'llAge' and method 'onClickAge'");
    target.llAge = Utils.castView(view, R.id.llAge, "field 'llAge'", LinearLayout.class);
    llAgeView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPaint, "field 'llPaint' and method 'onClickPaint'");
    target.llPaint = Utils.castView(view, R.id.llPaint, "field 'llPaint'", LinearLayout.class);
    llPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickPaint();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecommend, "field 'llRecommend' and method 'onClickRecommend'");
    target.llRecommend = Utils.castView(view, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReadTest, "field 'rlReadTest' and method 'onClickReadTest'");
    target.rlReadTest = Utils.castView(view, R.id.rlReadTest, "field 'rlReadTest'", RelativeLayout.class);
    rlReadTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickReadTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPKReadTest, "field 'rlPKReadTest' and method 'onClickPKReadTest'");
    target.rlPKReadTest = Utils.castView(view, R.id.rlPKReadTest, "field 'rlPKReadTest'", RelativeLayout.class);
    rlPKReadTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickPKReadTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReadAbilityTest, "field 'llReadAbilityTest' and method 'onClickReadAbilityTest'");
    target.llReadAbilityTest = Utils.castView(view, R.id.llReadAbilityTest, "field 'llReadAbilityTest'", LinearLayout.class);
    llReadAbilityTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickReadAbilityTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPoem, "field 'llPoem' and method 'onClickPoem'");
    target.llPoem = Utils.castView(view, R.id.llPoem, "field 'llPoem'", LinearLayout.class);
    llPoemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickPoem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryManager target = this.target;
    // A second unbind reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the manager from holding on to views after unbinding.
    target.llAge = null;
    target.llPaint = null;
    target.llRecommend = null;
    target.rlReadTest = null;
    target.rlPKReadTest = null;
    target.llReadAbilityTest = null;
    target.llPoem = null;

    // Removing each listener drops the anonymous listener's reference to the target, and then the
    // view reference itself is dropped.
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llPaintView.setOnClickListener(null);
    llPaintView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    rlReadTestView.setOnClickListener(null);
    rlReadTestView = null;
    rlPKReadTestView.setOnClickListener(null);
    rlPKReadTestView = null;
    llReadAbilityTestView.setOnClickListener(null);
    llReadAbilityTestView = null;
    llPoemView.setOnClickListener(null);
    llPoemView = null;
  }
}
