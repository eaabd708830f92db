/*
 * Binds RecommendMission's dialog views from the dialog layout and routes taps on close, more and
 * go to their handlers through debouncing listeners. unbind clears every bound field and detaches
 * the three listeners. It throws if called twice, since target is nulled on the first call.
 */
package com.tornenia.android.personal.mission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class RecommendMission_ViewBinding implements Unbinder {
  private RecommendMission target;

  private View viewClose;

  private View viewMore;

  private View viewMissionGo;

  @UiThread
  public RecommendMission_ViewBinding(final RecommendMission target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one view.
    view = Utils.findRequiredView(source, R.id.ivClose, "field \'ivClose\' and method \'onClickClose\'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field \'ivClose\'", ImageView.class);
    viewClose = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable step
    // posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field \'ivMore\' and method \'onClickMore\'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field \'ivMore\'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMissionGo, "field \'tvMissionGo\' and method \'onClickMissionGo\'");
    target.tvMissionGo = Utils.castView(view, R.id.tvMissionGo, "field \'tvMissionGo\'", TextView.class);
    viewMissionGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMissionGo();
      }
    });
    // The name and reward views are plain fields with no listener.
    target.tvMissionName = Utils.findRequiredViewAsType(source, R.id.tvMissionName, "field \'tvMissionName\'", TextView.class);
    target.tvAddEnergy = Utils.findRequiredViewAsType(source, R.id.tvAddEnergy, "field \'tvAddEnergy\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMission target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivMore = null;
    target.tvMissionGo = null;
    target.tvMissionName = null;
    target.tvAddEnergy = null;

    // The three clickable views are kept only so their listeners can be removed here.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMissionGo.setOnClickListener(null);
    viewMissionGo = null;
  }
}
