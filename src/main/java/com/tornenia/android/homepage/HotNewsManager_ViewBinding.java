package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Binds both panels. Only llNewsIn gets a click listener, so a tap opens the item that
 * currentIndex points at, the one shown or sliding in.
 */
public class HotNewsManager_ViewBinding implements Unbinder {
  private HotNewsManager target;

  private View llNewsInView;

  @UiThread
  public HotNewsManager_ViewBinding(final HotNewsManager target, View source) {
    this.target = target;

    View view;
    target.tvTitleOut = butterknife.a.b.a(source, R.id.tvTitleOut, "field 'tvTitleOut'", TextView.class);
    target.tvDescOut = butterknife.a.b.a(source, R.id.tvDescOut, "field 'tvDescOut'", TextView.class);
    target.llNewsOut = butterknife.a.b.a(source, R.id.llNewsOut, "field 'llNewsOut'", LinearLayout.class);
    target.tvTitleIn = butterknife.a.b.a(source, R.id.tvTitleIn, "field 'tvTitleIn'", TextView.class);
    target.tvDescIn = butterknife.a.b.a(source, R.id.tvDescIn, "field 'tvDescIn'", TextView.class);
    // One lookup serves as both the llNewsIn field and the click source for onClickNews.
    view = butterknife.a.b.a(source, R.id.llNewsIn, "field 'llNewsIn' and method 'onClickNews'");
    target.llNewsIn = butterknife.a.b.b(view, R.id.llNewsIn, "field 'llNewsIn'", LinearLayout.class);
    llNewsInView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickNews();
      }
    });
  }
}
