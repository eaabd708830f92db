/*
 * Attaches the hot-news strip's views to HotNewsManager. The constructor stores the outgoing and
 * incoming title, description and row views found by id in the strip's root, and routes clicks on
 * the incoming row to onClickNews. Unbind nulls the fields and detaches that listener.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class HotNewsManager_ViewBinding implements Unbinder {
  private HotNewsManager target;

  private View llNewsInView;

  @UiThread
  public HotNewsManager_ViewBinding(final HotNewsManager target, View source) {
    this.target = target;

    View view;
    target.tvTitleOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleOut, "field 'tvTitleOut'", TextView.class);
    target.tvDescOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescOut, "field 'tvDescOut'", TextView.class);
    target.llNewsOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llNewsOut, "field 'llNewsOut'", LinearLayout.class);
    target.tvTitleIn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleIn, "field 'tvTitleIn'", TextView.class);
    target.tvDescIn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescIn, "field 'tvDescIn'", TextView.class);
    // The incoming row is fetched once as a View so it can both be cast into the field and be kept
    // for detaching its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.llNewsIn, "field 'llNewsIn' and method 'onClickNews'");
    target.llNewsIn = butterknife.internal.Utils.castView(view, R.id.llNewsIn, "field 'llNewsIn'", LinearLayout.class);
    llNewsInView = view;
    // Debounced, so rapid repeated taps open the news page once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNews();
      }
    });
  }

  @Override
  public void unbind() {
    HotNewsManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleOut = null;
    target.tvDescOut = null;
    target.llNewsOut = null;
    target.tvTitleIn = null;
    target.tvDescIn = null;
    target.llNewsIn = null;

    // Detaching the listener drops the anonymous class that holds the manager.
    llNewsInView.setOnClickListener(null);
    llNewsInView = null;
  }
}
