/*
 * Binds the row's required tvName TextView into a MathMenuAdapter.ViewHolder and clears it on
 * unbind. A row layout without that id throws when the holder is built, and a second unbind throws
 * IllegalStateException.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MathMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MathMenuAdapter.ViewHolder target;

    @UiThread
    public MathMenuAdapter$ViewHolder_ViewBinding(MathMenuAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

  @Override
  public void unbind() {
    MathMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
