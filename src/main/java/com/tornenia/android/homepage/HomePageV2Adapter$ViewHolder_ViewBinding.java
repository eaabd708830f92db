/*
 * Fills the title, more-link and horizontal book list fields of a HomePageV2Adapter.ViewHolder
 * from a row view, and nulls them on unbind. No listeners are set here, because the adapter
 * attaches those itself in getView.
 */
package com.tornenia.android.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.HorizontalRecyclerView;

public class HomePageV2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePageV2Adapter.ViewHolder target;

  @UiThread
  public HomePageV2Adapter$ViewHolder_ViewBinding(HomePageV2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // The cast to HorizontalRecyclerView fails with the field name in the message if the layout
    // uses a different view type.
    target.rvBookInfoList = Utils.findRequiredViewAsType(source, R.id.rvBookInfoList, "field 'rvBookInfoList'", HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageV2Adapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.rvBookInfoList = null;
  }
}
