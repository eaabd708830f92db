/*
 * Binds TestCategoryManager's fields to views under source. It routes taps on the four category
 * tabs, the filter area and the two sort labels to the manager's click methods through debounced
 * listeners. The clicked views are also held privately so unbind can detach them. unbind nulls
 * every bound field, removes the seven listeners, and throws if called twice.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class TestCategoryManager_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, which is how a repeated call is detected.
   */
  private TestCategoryManager target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for the six fields
   * below.
   */
  private View viewMine;

  private View viewAll;

  private View viewSchool;

  private View viewTopic;

  private View viewFilter;

  private View viewSortNew;

  private View viewSortHot;

  @UiThread
  public TestCategoryManager_ViewBinding(TestCategoryManager target, View source) {
    this.target = target;

    View view;
    // Mine is the first tab bound; its listener calls onClickMine, which switches the type and
    // clears cached selections.
    view = Utils.findRequiredView(source, R.id.rlCategoryMine, "field 'rlCategoryMine' and method 'onClickMine'");
    target.rlCategoryMine = Utils.castView(view, R.id.rlCategoryMine, "field 'rlCategoryMine'", RelativeLayout.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickMine();
      }
    });
    // Title text and green underline are field-only; TestCategoryManager recolours them and shows
    // or hides them, but they take no clicks.
    target.tvTitleMine = Utils.findRequiredViewAsType(source, R.id.tvTitleMine, "field 'tvTitleMine'", TextView.class);
    // Bound as a plain View, so no cast is needed and any view type is accepted.
    target.vGreenLineMine = Utils.findRequiredView(source, R.id.vGreenLineMine, "field 'vGreenLineMine'");
    view = Utils.findRequiredView(source, R.id.rlCategoryAll, "field 'rlCategoryAll' and method 'onClickAll'");
    target.rlCategoryAll = Utils.castView(view, R.id.rlCategoryAll, "field 'rlCategoryAll'", RelativeLayout.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.tvTitleAll = Utils.findRequiredViewAsType(source, R.id.tvTitleAll, "field 'tvTitleAll'", TextView.class);
    target.vGreenLineAll = Utils.findRequiredView(source, R.id.vGreenLineAll, "field 'vGreenLineAll'");
    view = Utils.findRequiredView(source, R.id.rlCategorySchool, "field 'rlCategorySchool' and method 'onClickSchool'");
    target.rlCategorySchool = Utils.castView(view, R.id.rlCategorySchool, "field 'rlCategorySchool'", RelativeLayout.class);
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSchool();
      }
    });
    target.tvTitleSchool = Utils.findRequiredViewAsType(source, R.id.tvTitleSchool, "field 'tvTitleSchool'", TextView.class);
    target.vGreenLineSchool = Utils.findRequiredView(source, R.id.vGreenLineSchool, "field 'vGreenLineSchool'");
    view = Utils.findRequiredView(source, R.id.rlCategoryTopic, "field 'rlCategoryTopic' and method 'onClickTopic'");
    target.rlCategoryTopic = Utils.castView(view, R.id.rlCategoryTopic, "field 'rlCategoryTopic'", RelativeLayout.class);
    viewTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTopic();
      }
    });
    target.tvTitleTopic = Utils.findRequiredViewAsType(source, R.id.tvTitleTopic, "field 'tvTitleTopic'", TextView.class);
    target.vGreenLineTopic = Utils.findRequiredView(source, R.id.vGreenLineTopic, "field 'vGreenLineTopic'");
    // The filter area calls onClickFilter, which opens TagsFilterActivity.
    view = Utils.findRequiredView(source, R.id.rlTestTagSelect, "field 'rlTestTagSelect' and method 'onClickFilter'");
    target.rlTestTagSelect = Utils.castView(view, R.id.rlTestTagSelect, "field 'rlTestTagSelect'", RelativeLayout.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickFilter();
      }
    });
    // llSort is only a container reference; its two children carry the sort taps.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    // tvSortNew and tvSortHot call setSortType through their handlers, and setSortType ignores a
    // tap on the sort already chosen.
    view = Utils.findRequiredView(source, R.id.tvSortNew, "field 'tvSortNew' and method 'onClickSortNew'");
    target.tvSortNew = Utils.castView(view, R.id.tvSortNew, "field 'tvSortNew'", TextView.class);
    viewSortNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSortNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortHot, "field 'tvSortHot' and method 'onClickSortHot'");
    target.tvSortHot = Utils.castView(view, R.id.tvSortHot, "field 'tvSortHot'", TextView.class);
    viewSortHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSortHot();
      }
    });
    // Field only; the manager adds the grade tab strip into it after binding.
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestCategoryManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCategoryMine = null;
    target.tvTitleMine = null;
    target.vGreenLineMine = null;
    target.rlCategoryAll = null;
    target.tvTitleAll = null;
    target.vGreenLineAll = null;
    target.rlCategorySchool = null;
    target.tvTitleSchool = null;
    target.vGreenLineSchool = null;
    target.rlCategoryTopic = null;
    target.tvTitleTopic = null;
    target.vGreenLineTopic = null;
    target.rlTestTagSelect = null;
    target.llSort = null;
    target.tvSortNew = null;
    target.tvSortHot = null;
    target.llGrade = null;

    // Removing the listeners means the views no longer reach the manager through the target each
    // handler captured.
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewTopic.setOnClickListener(null);
    viewTopic = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSortNew.setOnClickListener(null);
    viewSortNew = null;
    viewSortHot.setOnClickListener(null);
    viewSortHot = null;
  }
}
