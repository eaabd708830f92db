/*
 * Fills a book cell holder's cover image, title text and info layout with views found by id in the
 * inflated cell, and releases them on unbind. The holder's own constructor triggers this through
 * ButterKnife.bind.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class HomePageV2BookAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private HomePageV2BookAdapter.SimpleViewHolder target;

  @UiThread
  public HomePageV2BookAdapter$SimpleViewHolder_ViewBinding(
      HomePageV2BookAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.ivPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBookInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlBookInfo, "field 'rlBookInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePageV2BookAdapter.SimpleViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind reaches this check and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.rlBookInfo = null;
  }
}
