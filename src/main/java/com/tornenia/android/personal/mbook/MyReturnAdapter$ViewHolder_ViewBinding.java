/*
 * Binds the eleven views of one return-list row into a MyReturnAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id in the inflated row and stores it in the
 * matching holder field. unbind nulls those same fields and works only once per binding.
 */
package com.tornenia.android.personal.mbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyReturnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyReturnAdapter.ViewHolder target;
    /**
     * Must run on the UI thread, since it reads views from the freshly inflated row passed as
     * source.
     */
    @UiThread
    public MyReturnAdapter$ViewHolder_ViewBinding(MyReturnAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is absent from
        // source or the view has another type, so the row layout must hold every id below.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field \'tvTime\'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field \'tvReturnTime\'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field \'ivCover\'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field \'tvBookName\'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tvFeeType, "field \'tvFeeType\'", TextView.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field \'tvTotalFee\'", TextView.class);
        target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field \'tvTotalDays\'", TextView.class);
        target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field \'tvOrgPrice\'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field \'tvPrice\'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tvFree, "field \'tvFree\'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local first, so the holder fields can still be cleared after the
        // binding's own reference is dropped.
        MyReturnAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the holder stop referencing the row's views; the holder must not
        // be used for binding afterwards.
        target.tvTime = null;
        target.tvReturnTime = null;
        target.ivCover = null;
        target.tvBookName = null;
        target.tvAuthor = null;
        target.tvFeeType = null;
        target.tvTotalFee = null;
        target.tvTotalDays = null;
        target.tvOrgPrice = null;
        target.tvPrice = null;
        target.tvFree = null;
    }
}
