/*
 * Connects NotificationActivity's annotated fields to views in its layout and wires the back
 * button to onClickBack; unbind reverses both.
 */
package com.tornenia.android.personal.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View backView;

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding a tap to onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second call to unbind returns here because target is already null, so the listener is
    // removed only once.
    if (target == null) return;
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.rvNotification = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
