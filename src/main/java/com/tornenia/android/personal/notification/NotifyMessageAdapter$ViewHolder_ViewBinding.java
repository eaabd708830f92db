/*
 * Fills the title, message and time TextViews of a NotifyMessageAdapter row holder from its
 * inflated row view, and nulls them again on unbind. A second unbind throws IllegalStateException
 * because target is already cleared.
 */
package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class NotifyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyMessageAdapter.ViewHolder target;

  @UiThread
  public NotifyMessageAdapter$ViewHolder_ViewBinding(NotifyMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the row layout lacks the id or the view is not a
    // TextView.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvTime = null;
  }
}
