/*
 * Connects the home page fragment to its layout. The constructor stores the book list, the
 * pull-to-refresh frame, the notification badge views and the notice strip on the fragment. It
 * also wires the search input, map button and notify button so that a click calls the fragment's
 * matching handler. It keeps those three clickable views in its own fields because unbind must
 * detach their listeners after it nulls the fragment's fields.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomePageV2Fragment_ViewBinding implements Unbinder {
  private HomePageV2Fragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View mapButtonView;

  private View searchInputView;

  private View notifyButtonView;

  @UiThread
  public HomePageV2Fragment_ViewBinding(final HomePageV2Fragment target, View source) {
    this.target = target;

    View view;
    target.lvBookList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvBookList, "field 'lvBookList'", ListView.class);
    target.mPtrFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    // Found as a plain View first and then cast, because the same view is needed both for the
    // fragment field and for attaching the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.etSearchInput, "field 'etSearchInput' and method 'onClickSearch'");
    target.etSearchInput = butterknife.internal.Utils.castView(view, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    searchInputView = view;
    // DebouncingOnClickListener drops any click that arrives before the previous debounced click
    // has been released on the next main-thread pass, so a double tap calls onClickSearch once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onClickMap'");
    target.btnMap = butterknife.internal.Utils.castView(view, R.id.btnMap, "field 'btnMap'", Button.class);
    mapButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnNotify, "field 'iBtnNotify' and method 'onClickNotify'");
    target.iBtnNotify = butterknife.internal.Utils.castView(view, R.id.iBtnNotify, "field 'iBtnNotify'", ImageButton.class);
    notifyButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotify();
      }
    });
    target.rlNotifyCountMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlNotifyCountMain, "field 'rlNotifyCountMain'", RelativeLayout.class);
    target.tvNotifyCountMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotifyCountMain, "field 'tvNotifyCountMain'", TextView.class);
    target.mNoticeScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.horiSv, "field 'mNoticeScrollView'", HorizontalScrollView.class);
    target.rlNotice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNotice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageV2Fragment target = this.target;
    // Unbind works only once: the target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBookList = null;
    target.mPtrFrame = null;
    target.etSearchInput = null;
    target.btnMap = null;
    target.iBtnNotify = null;
    target.rlNotifyCountMain = null;
    target.tvNotifyCountMain = null;
    target.mNoticeScrollView = null;
    target.rlNotice = null;
    target.tvNotice = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    notifyButtonView.setOnClickListener(null);
    notifyButtonView = null;
  }
}
