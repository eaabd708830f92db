package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Looks up the three text views of a message row by id in the inflated item view.
 */
public class NotifyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyMessageAdapter.ViewHolder target;

  @UiThread
  public NotifyMessageAdapter$ViewHolder_ViewBinding(NotifyMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = butterknife.a.b.a(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = butterknife.a.b.a(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }
}
