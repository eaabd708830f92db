/*
 * Fills the five text views of a MyCunsumeAdapter.ViewHolder from one inflated list row, and
 * empties them again on unbind. The adapter's ViewHolder constructor triggers this through
 * ButterKnife.bind, so each row view gets one bound holder.
 */
package com.tornenia.android.personal.chargedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyCunsumeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private MyCunsumeAdapter.ViewHolder target;

    @UiThread
    public MyCunsumeAdapter$ViewHolder_ViewBinding(MyCunsumeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the row layout lacks the id or
        // holds a different view type.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCunsumeAdapter.ViewHolder target = this.target;
        // Once target has been cleared, a second unbind ends here with the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvDetail = null;
        target.tvTime = null;
        target.tvOrderPrice = null;
        target.tvBonus = null;
    }
}
