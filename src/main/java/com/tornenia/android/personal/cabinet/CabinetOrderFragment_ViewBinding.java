/*
 * Connects CabinetOrderFragment's layout to its fields and click methods. For each of the three
 * buttons, it finds the view, casts it into the fragment's field, keeps the view in its own field
 * and attaches a listener that calls onClickBack, onClickOrderSure or onClickAllList. The logo is
 * only looked up into its field. unbind clears the fragment's fields, then removes and drops the
 * three listeners, so later clicks on those views no longer reach the fragment.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CabinetOrderFragment_ViewBinding implements Unbinder {
  private CabinetOrderFragment target;

  /**
   * Kept here, apart from the fragment's fields, so unbind can still detach the listeners after it
   * has nulled those fields.
   */
  private View iBtnBackView;
  private View tvOrderSureView;
  private View iBtnAllListView;

  @UiThread
  public CabinetOrderFragment_ViewBinding(final CabinetOrderFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the fragment's
    // handler.
    iBtnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderSure, "field 'tvOrderSure' and method 'onClickOrderSure'");
    target.tvOrderSure = Utils.castView(view, R.id.tvOrderSure, "field 'tvOrderSure'", TextView.class);
    tvOrderSureView = view;
    tvOrderSureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtnAllList, "field 'iBtnAllList' and method 'onClickAllList'");
    target.iBtnAllList = Utils.castView(view, R.id.iBtnAllList, "field 'iBtnAllList'", ImageButton.class);
    iBtnAllListView = view;
    iBtnAllListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllList();
      }
    });
  }

  @Override
  public void unbind() {
    CabinetOrderFragment target = this.target;
    // Unbinding works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.ivLogo = null;
    target.tvOrderSure = null;
    target.iBtnAllList = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold a
    // listener that refers to the fragment.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    tvOrderSureView.setOnClickListener(null);
    tvOrderSureView = null;
    iBtnAllListView.setOnClickListener(null);
    iBtnAllListView = null;
  }
}
