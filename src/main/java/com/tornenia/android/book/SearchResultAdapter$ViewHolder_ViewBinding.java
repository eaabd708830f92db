/*
 * Binds the seven fields of a search-result row holder, ivCover through tvColorType, to the views
 * with matching ids in the row. Each lookup fails at bind time with the quoted field name if the
 * id is absent or the view has another type. unbind checks that the target is set and nulls all
 * seven fields.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

/**
 * A View binding for "com.tornenia.android.book.SearchResultAdapter$ViewHolder"
 */
public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SearchResultAdapter.ViewHolder target;

    @UiThread
    public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // The layout must match these types: ivCover an ImageView, llEduPoint a LinearLayout and
        // the rest TextViews.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tvBookPrice, "field 'tvBookPrice'", TextView.class);
        target.tvInventoryZero = Utils.findRequiredViewAsType(source, R.id.tvInventoryZero, "field 'tvInventoryZero'", TextView.class);
        target.llEduPoint = Utils.findRequiredViewAsType(source, R.id.llEduPoint, "field 'llEduPoint'", LinearLayout.class);
        target.tvEduAddrInfo = Utils.findRequiredViewAsType(source, R.id.tvEduAddrInfo, "field 'tvEduAddrInfo'", TextView.class);
        target.tvColorType = Utils.findRequiredViewAsType(source, R.id.tvColorType, "field 'tvColorType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCover = null;
        target.tvBookName = null;
        target.tvBookPrice = null;
        target.tvInventoryZero = null;
        target.llEduPoint = null;
        target.tvEduAddrInfo = null;
        target.tvColorType = null;

    }
}
