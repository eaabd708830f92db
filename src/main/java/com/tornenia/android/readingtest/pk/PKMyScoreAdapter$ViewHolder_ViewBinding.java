/*
 * Fills the five text fields of a score row's view holder from the row view and clears them again
 * on unbind; the holder's constructor triggers it through ButterKnife.bind.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class PKMyScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private PKMyScoreAdapter.ViewHolder target;



    @UiThread
    public PKMyScoreAdapter$ViewHolder_ViewBinding(PKMyScoreAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout has no view with that id, or if the view found is
        // not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvScoreWin = Utils.findRequiredViewAsType(source, R.id.tvScoreWin, "field 'tvScoreWin'", TextView.class);
        target.tvScoreDogfall = Utils.findRequiredViewAsType(source, R.id.tvScoreDogfall, "field 'tvScoreDogfall'", TextView.class);
        target.tvScoreLose = Utils.findRequiredViewAsType(source, R.id.tvScoreLose, "field 'tvScoreLose'", TextView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    }

    @Override
    public void unbind() {
        PKMyScoreAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvScoreWin = null;
        target.tvScoreDogfall = null;
        target.tvScoreLose = null;
        target.tvTotalScore = null;
    }
}
