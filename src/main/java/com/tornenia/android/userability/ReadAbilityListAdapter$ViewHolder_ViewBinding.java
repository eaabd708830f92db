/*
 * Fills the five view fields of a ReadAbilityListAdapter.ViewHolder from one inflated row: the
 * logo and arrow images, the title, the description and the open label. Each lookup throws if its
 * id is missing or holds a different view type. unbind nulls all five fields and throws if called
 * a second time.
 */
package com.tornenia.android.userability;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ReadAbilityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadAbilityListAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, once for each newly inflated
   * row.
   */
  @UiThread
  public ReadAbilityListAdapter$ViewHolder_ViewBinding(ReadAbilityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadAbilityListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call fails here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivArrow = null;
    target.tvOpen = null;
  }
}
