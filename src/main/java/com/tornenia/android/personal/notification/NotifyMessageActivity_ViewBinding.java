/*
 * Looks up the back button, title, list and empty-message views of NotifyMessageActivity inside a
 * source view, stores them in the activity's fields, and sends back-button clicks to onClickBack.
 * unbind undoes this by nulling those fields and removing the click listener. unbind works only
 * once per binding: a second call finds target already null and throws IllegalStateException.
 */
package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener set below.
   */
  private View viewIBtnBack;

  @UiThread
  public NotifyMessageActivity_ViewBinding(final NotifyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description names both the
    // field and the click method so that error points at this binding.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewIBtnBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llNotification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", ListView.class);
    target.tvEmptyMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of running
    // the cleanup twice.
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.llNotification = null;
    target.tvEmptyMessage = null;

    viewIBtnBack.setOnClickListener(null);
    viewIBtnBack = null;
  }
}
