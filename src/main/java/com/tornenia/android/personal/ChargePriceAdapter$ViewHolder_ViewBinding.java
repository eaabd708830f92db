/*
 * Attaches ButterKnife bindings to a charge price row holder: the constructor looks up four views
 * in the inflated row and stores them in the holder's fields, and unbind() later clears them. Each
 * lookup throws if the id is missing or the view has another type, and the quoted field text goes
 * into that error message.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ChargePriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChargePriceAdapter.ViewHolder target;

    @UiThread
    public ChargePriceAdapter$ViewHolder_ViewBinding(ChargePriceAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.tvChargePrice = Utils.findRequiredViewAsType(source, R.id.tvChargePrice, "field 'tvChargePrice'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
        target.tvChargePriceSingle = Utils.findRequiredViewAsType(source, R.id.tvChargePriceSingle, "field 'tvChargePriceSingle'", TextView.class);
        target.rlChargePriceItem = Utils.findRequiredViewAsType(source, R.id.rlChargePriceItem, "field 'rlChargePriceItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChargePriceAdapter.ViewHolder target = this.target;
        // A second unbind() throws instead of passing quietly, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChargePrice = null;
        target.tvBonus = null;
        target.tvChargePriceSingle = null;
        target.rlChargePriceItem = null;
    }
}
