/*
 * Connects TagsFilterActivity's layout to the activity. The constructor looks up each required
 * view under source, casts it to the field's type and assigns it. For clickable views it installs
 * a debounced listener that calls the matching onClick method, and it keeps those views in private
 * fields so unbind can detach them. unbind nulls the activity's view fields, removes the
 * listeners, and throws if called twice. The constructor must run on the UI thread, before any
 * handler can fire.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class TagsFilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private TagsFilterActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener; llTagsList and
   * llCitySelect get no listener and so have no such field.
   */
  private View viewRootLayout;

  private View viewTagsContainer;

  private View viewFilterClose;

  private View viewSelectSchool;

  private View viewSelectGrade;

  private View viewSelectTopic;

  private View viewTagsSchool;

  private View viewTagsGrade;

  private View viewTagsTopic;

  private View viewSchoolCity;

  private View viewSchoolDistrict;

  private View viewReset;

  private View viewFinish;

  private View viewBack;

  @UiThread
  public TagsFilterActivity_ViewBinding(TagsFilterActivity target, View source) {
    this.target = target;

    View view;
    // rootLayout is both a field and a click target that calls onClickRootLayout.
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'onClickRootLayout'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    viewRootLayout = view;
    // DebouncingOnClickListener ignores a click that follows another before clicks are re-enabled
    // on the main thread, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickRootLayout();
      }
    });
    // rlTagsContainer has its own listener, so a tap on it goes to onClickTagsContainer rather
    // than to rootLayout's handler.
    view = Utils.findRequiredView(source, R.id.rlTagsContainer, "field 'rlTagsContainer' and method 'onClickTagsContainer'");
    target.rlTagsContainer = Utils.castView(view, R.id.rlTagsContainer, "field 'rlTagsContainer'", RelativeLayout.class);
    viewTagsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTagsContainer();
      }
    });
    // Bound for the activity's use only; no click handler is attached.
    target.llTagsList = Utils.findRequiredViewAsType(source, R.id.llTagsList, "field 'llTagsList'", ListView.class);
    // ibtnFilterClose is cast to ImageButton; a different view type at this id makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.ibtnFilterClose, "field 'ibtnFilterClose' and method 'onClickFilterClose'");
    target.ibtnFilterClose = Utils.castView(view, R.id.ibtnFilterClose, "field 'ibtnFilterClose'", ImageButton.class);
    viewFilterClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickFilterClose();
      }
    });
    // The three tvSelect* views each become a field and trigger their own select handler.
    view = Utils.findRequiredView(source, R.id.tvSelectSchool, "field 'tvSelectSchool' and method 'onClickSelectSchool'");
    target.tvSelectSchool = Utils.castView(view, R.id.tvSelectSchool, "field 'tvSelectSchool'", TextView.class);
    viewSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSelectSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectGrade, "field 'tvSelectGrade' and method 'onClickSelectGrade'");
    target.tvSelectGrade = Utils.castView(view, R.id.tvSelectGrade, "field 'tvSelectGrade'", TextView.class);
    viewSelectGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSelectGrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectTopic, "field 'tvSelectTopic' and method 'onClickSelectTopic'");
    target.tvSelectTopic = Utils.castView(view, R.id.tvSelectTopic, "field 'tvSelectTopic'", TextView.class);
    viewSelectTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSelectTopic();
      }
    });
    // tvTagsSchool, tvTagsGrade and tvTagsTopic follow the same field-plus-handler pattern.
    view = Utils.findRequiredView(source, R.id.tvTagsSchool, "field 'tvTagsSchool' and method 'onClickTagsSchool'");
    target.tvTagsSchool = Utils.castView(view, R.id.tvTagsSchool, "field 'tvTagsSchool'", TextView.class);
    viewTagsSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTagsSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTagsGrade, "field 'tvTagsGrade' and method 'onClickTagsGrade'");
    target.tvTagsGrade = Utils.castView(view, R.id.tvTagsGrade, "field 'tvTagsGrade'", TextView.class);
    viewTagsGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTagsGrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTagsTopic, "field 'tvTagsTopic' and method 'onClickTagsTopic'");
    target.tvTagsTopic = Utils.castView(view, R.id.tvTagsTopic, "field 'tvTagsTopic'", TextView.class);
    viewTagsTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTagsTopic();
      }
    });
    // Field only, like llTagsList.
    target.llCitySelect = Utils.findRequiredViewAsType(source, R.id.llCitySelect, "field 'llCitySelect'", LinearLayout.class);
    // tvSchoolCity and tvSchoolDistrict each call their own handler.
    view = Utils.findRequiredView(source, R.id.tvSchoolCity, "field 'tvSchoolCity' and method 'onClickSchoolCity'");
    target.tvSchoolCity = Utils.castView(view, R.id.tvSchoolCity, "field 'tvSchoolCity'", TextView.class);
    viewSchoolCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSchoolCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolDistrict, "field 'tvSchoolDistrict' and method 'onClickSchoolDistrict'");
    target.tvSchoolDistrict = Utils.castView(view, R.id.tvSchoolDistrict, "field 'tvSchoolDistrict'", TextView.class);
    viewSchoolDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSchoolDistrict();
      }
    });
    // tvReset, tvFinish and tvBack are needed only for their clicks, so none of them is assigned
    // to an activity field.
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClickReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClickFinish'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickFinish();
      }
    });
    // Last lookup; once it returns, every field and listener is set.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TagsFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once its layout is gone.
    target.rootLayout = null;
    target.rlTagsContainer = null;
    target.llTagsList = null;
    target.ibtnFilterClose = null;
    target.tvSelectSchool = null;
    target.tvSelectGrade = null;
    target.tvSelectTopic = null;
    target.tvTagsSchool = null;
    target.tvTagsGrade = null;
    target.tvTagsTopic = null;
    target.llCitySelect = null;
    target.tvSchoolCity = null;
    target.tvSchoolDistrict = null;

    // Each anonymous listener captured target, so detaching them stops clicks from reaching the
    // activity after unbind.
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewTagsContainer.setOnClickListener(null);
    viewTagsContainer = null;
    viewFilterClose.setOnClickListener(null);
    viewFilterClose = null;
    viewSelectSchool.setOnClickListener(null);
    viewSelectSchool = null;
    viewSelectGrade.setOnClickListener(null);
    viewSelectGrade = null;
    viewSelectTopic.setOnClickListener(null);
    viewSelectTopic = null;
    viewTagsSchool.setOnClickListener(null);
    viewTagsSchool = null;
    viewTagsGrade.setOnClickListener(null);
    viewTagsGrade = null;
    viewTagsTopic.setOnClickListener(null);
    viewTagsTopic = null;
    viewSchoolCity.setOnClickListener(null);
    viewSchoolCity = null;
    viewSchoolDistrict.setOnClickListener(null);
    viewSchoolDistrict = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
