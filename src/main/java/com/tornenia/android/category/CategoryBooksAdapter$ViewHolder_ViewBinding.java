/*
 * Fills the seven view fields of a CategoryBooksAdapter row holder from a row view and clears them
 * again. Each lookup by id fails with the field name in its message if the view is absent or has
 * another type, so the row layout must contain all seven. unbind can run once; after it the
 * holder's fields are null, and a second call throws.
 */
package com.tornenia.android.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CategoryBooksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryBooksAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, once for each inflated row.
   */
  @UiThread
  public CategoryBooksAdapter$ViewHolder_ViewBinding(CategoryBooksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlBookItem = Utils.findRequiredViewAsType(source, R.id.rlBookItem, "field 'rlBookItem'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tvBookPrice, "field 'tvBookPrice'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.llEduPoint = Utils.findRequiredViewAsType(source, R.id.llEduPoint, "field 'llEduPoint'", LinearLayout.class);
    target.tvEduAddrInfo = Utils.findRequiredViewAsType(source, R.id.tvEduAddrInfo, "field 'tvEduAddrInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBooksAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBookItem = null;
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookPrice = null;
    target.tvAuthor = null;
    target.llEduPoint = null;
    target.tvEduAddrInfo = null;
  }
}
