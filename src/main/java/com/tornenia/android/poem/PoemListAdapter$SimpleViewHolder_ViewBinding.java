/*
 * Fills the four view fields of a PoemListAdapter row holder from the row layout and clears them
 * again on unbind. Each lookup throws, naming the field, if the row layout lacks the id or the id
 * has another widget type.
 */
package com.tornenia.android.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class PoemListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call throws IllegalStateException. No listeners are attached
   * here, because the adapter sets the row's tap listener on each bind.
   */
  private PoemListAdapter.SimpleViewHolder target;

  @UiThread
  public PoemListAdapter$SimpleViewHolder_ViewBinding(PoemListAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.rlItemRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlItemRoot, "field 'rlItemRoot'", RelativeLayout.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.ivPoemPassed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivPoemPassed, "field 'ivPoemPassed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemListAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemRoot = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.ivPoemPassed = null;
  }
}
