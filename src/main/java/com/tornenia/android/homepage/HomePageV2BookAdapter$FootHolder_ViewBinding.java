package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Fills the foot holder's tvTitle and rlBookMore with views looked up by id in source.
 */
public class HomePageV2BookAdapter$FootHolder_ViewBinding implements Unbinder {
  private HomePageV2BookAdapter.FootHolder target;

  @UiThread
  public HomePageV2BookAdapter$FootHolder_ViewBinding(HomePageV2BookAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBookMore = butterknife.a.b.a(source, R.id.rlBookMore, "field 'rlBookMore'", RelativeLayout.class);
  }

}
