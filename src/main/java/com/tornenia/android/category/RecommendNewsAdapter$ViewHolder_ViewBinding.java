/*
 * Fills and clears the view fields of a RecommendNewsAdapter.ViewHolder. The constructor looks up
 * ivCover and tvTitle by id in the item view, and the lookup fails if either is missing or has the
 * wrong type. unbind sets both fields back to null.
 */
package com.tornenia.android.category;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.image.MaskImageView;

public class RecommendNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendNewsAdapter.ViewHolder target;

  @UiThread
  public RecommendNewsAdapter$ViewHolder_ViewBinding(RecommendNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", MaskImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendNewsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was released by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
  }
}
