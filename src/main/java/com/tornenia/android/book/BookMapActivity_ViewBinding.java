/*
 * Wires the map screen's views into BookMapActivity: the constructor looks up each view by id in
 * the source view and stores it on the activity's fields. For five of them it also installs a
 * debounced click listener that calls the matching onClick method on the activity. Each clickable
 * view is kept in this object's own fields as well. unbind() later nulls the activity's view
 * fields, using the target saved by the constructor.
 */
package com.tornenia.android.book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.tornenia.android.R;

public class BookMapActivity_ViewBinding implements Unbinder {
  private BookMapActivity target;
  /**
   * Keep a reference to each view that received a click listener in the constructor.
   */
  private View backView;
  private View locateView;
  private View refreshView;
  private View listButtonView;
  private View listMaskView;

  @UiThread
  public BookMapActivity_ViewBinding(final BookMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a MapView, so a layout without it fails at bind time rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // One lookup serves both the iBtnBack field and the click source; the descriptive string only
    // shapes the exception message.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap calls onClickBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtnLocate, "field 'iBtnLocate' and method 'onClickLocate'");
    target.iBtnLocate = Utils.castView(view, R.id.iBtnLocate, "field 'iBtnLocate'", ImageButton.class);
    locateView = view;
    locateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickLocate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtnRefresh, "field 'iBtnRefresh' and method 'onClickRefresh'");
    target.iBtnRefresh = Utils.castView(view, R.id.iBtnRefresh, "field 'iBtnRefresh'", ImageButton.class);
    refreshView = view;
    refreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtnList, "field 'iBtnList' and method 'onClickList'");
    target.iBtnList = Utils.castView(view, R.id.iBtnList, "field 'iBtnList'", ImageButton.class);
    listButtonView = view;
    listButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickList();
      }
    });
    // rlList is bound as a RelativeLayout, and taps on the container itself are routed to
    // onClickMask.
    view = Utils.findRequiredView(source, R.id.rlList, "field 'rlList' and method 'onClickMask'");
    target.rlList = Utils.castView(view, R.id.rlList, "field 'rlList'", RelativeLayout.class);
    listMaskView = view;
    listMaskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickMask();
      }
    });
    // Only the field is set for lvNearbyStore; it gets no listener here.
    target.lvNearbyStore = Utils.findRequiredViewAsType(source, R.id.lvNearbyStore, "field 'lvNearbyStore'", ListView.class);
  }

  @Override
  public void unbind() {
    BookMapActivity target = this.target;
    // The target is copied to a local first; if none is held, this throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mapView = null;
    target.iBtnBack = null;
    target.iBtnLocate = null;
    target.iBtnRefresh = null;
    target.iBtnList = null;
    target.rlList = null;
    target.lvNearbyStore = null;
  }
}
