/*
 * Sets the reading test activity's WebView field from the view with id mWebview in the source
 * layout, and clears it on unbind. A second unbind throws because the target is cleared first.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class ReadingTestActivity_ViewBinding implements Unbinder {
  private ReadingTestActivity target;

  @UiThread
  public ReadingTestActivity_ViewBinding(ReadingTestActivity target, View source) {
    this.target = target;

    target.mWebview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ReadingTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
