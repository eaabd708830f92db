/*
 * Connects a city row holder to the views in its inflated row. The constructor looks up the city
 * text view and the clickable row layout and stores them on the holder. unbind clears both fields
 * once and throws if it is called again.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CityAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.SimpleViewHolder target;

  @UiThread
  public CityAdapter$SimpleViewHolder_ViewBinding(CityAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityAdapter.SimpleViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.rvItem = null;
  }
}
