package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Binds NotifyMessageActivity's back button, title, list and empty text by view id, and routes a
 * back button click to onClickBack.
 */
public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  private View viewIBtnBack;

  @UiThread
  public NotifyMessageActivity_ViewBinding(final NotifyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    // Keeps a reference to the view that was given the click listener.
    viewIBtnBack = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickBack();
      }
    });
    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llNotification = butterknife.a.b.a(source, R.id.llNotification, "field 'llNotification'", ListView.class);
    target.tvEmptyMessage = butterknife.a.b.a(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }
}
