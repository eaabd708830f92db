/*
 * Connects the city picker activity to its layout. It finds the back button, the title and the
 * city list in the source view and stores them on the activity. Back button clicks go through a
 * debouncing listener to onClickBack. unbind reverses this once, clearing the fields and detaching
 * the listener; a second call throws.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  private View backButtonView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    // A single lookup serves both the field and the click binding, which is why the error text
    // names both.
    View backView = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(backView, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backButtonView = backView;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // calls onClickBack once.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rvCity'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.rvCity = null;

    // Removing the listener drops the anonymous listener's reference to target, so the button no
    // longer keeps the activity reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
