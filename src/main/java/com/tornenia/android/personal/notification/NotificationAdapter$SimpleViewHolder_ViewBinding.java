/*
 * Fills the seven view fields of a NotificationAdapter row holder from its item view, and nulls
 * them again on unbind. Unlike the activity binding, it attaches no listeners.
 */
package com.tornenia.android.personal.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class NotificationAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.SimpleViewHolder target;

  @UiThread
  public NotificationAdapter$SimpleViewHolder_ViewBinding(NotificationAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.rlNotifyCount = Utils.findRequiredViewAsType(source, R.id.rlNotifyCount, "field 'rlNotifyCount'", RelativeLayout.class);
    target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tvNotifyCount, "field 'tvNotifyCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // rvItem is the row's LinearLayout, the view that NotificationAdapter attaches the row click
    // listener to.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.SimpleViewHolder target = this.target;
    // Returns early on repeat calls, because target is cleared on the first one.
    if (target == null) return;
    this.target = null;

    target.ivLogo = null;
    target.rlNotifyCount = null;
    target.tvNotifyCount = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.rvItem = null;
  }
}
