/*
 * Binds MissionListFragment's list view and pull-to-refresh frame from the inflated root, and
 * routes taps on the back button to onClickBack through a debouncing listener. unbind nulls those
 * fields and detaches the listener; a second call throws because target was already cleared.
 */
package com.tornenia.android.personal.mission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MissionListFragment_ViewBinding implements Unbinder {
  private MissionListFragment target;

  private View viewBack;

  @UiThread
  public MissionListFragment_ViewBinding(final MissionListFragment target, View source) {
    this.target = target;

    View view;
    target.lvMissionList = Utils.findRequiredViewAsType(source, R.id.lvMissionList, "field \'lvMissionList\'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field \'mPtrFrame\'", PtrClassicFrameLayout.class);
    // The back button is kept only so unbind can remove its listener; the fragment has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "method \'onClickBack\'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMissionList = null;
    target.mPtrFrame = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
