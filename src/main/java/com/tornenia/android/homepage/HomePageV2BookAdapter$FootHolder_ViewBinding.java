/*
 * Binds the footer holder of the book adapter to its views. The constructor looks up the title
 * text and the more-items layout by id in a source view and stores them on the holder, and unbind
 * nulls both so the holder no longer references them.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class HomePageV2BookAdapter$FootHolder_ViewBinding implements Unbinder {
  private HomePageV2BookAdapter.FootHolder target;

  @UiThread
  public HomePageV2BookAdapter$FootHolder_ViewBinding(HomePageV2BookAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBookMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlBookMore, "field 'rlBookMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePageV2BookAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBookMore = null;
  }
}
