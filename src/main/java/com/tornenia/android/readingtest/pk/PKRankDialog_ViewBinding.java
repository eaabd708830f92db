/*
 * Connects PKRankDialog's annotated view fields to the views of the dialog's layout and clears
 * them again. The constructor runs when ButterKnife.bind is called with the dialog; it looks up
 * each id in source and casts it, and Utils.findRequiredViewAsType throws an exception naming the
 * field when an id is missing or has another type. unbind sets the same nine fields back to null
 * and can run only once.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PKRankDialog_ViewBinding implements Unbinder {
    private PKRankDialog target;

    @UiThread
    public PKRankDialog_ViewBinding(PKRankDialog target, View source) {
        this.target = target;

        // Each lookup needs the dialog's content view to be set already, otherwise every required
        // view is missing.
        target.rlPKRankFrame = Utils.findRequiredViewAsType(source, R.id.rlPKRankFrame, "field 'rlPKRankFrame'", RelativeLayout.class);
        target.llPKRankContent = Utils.findRequiredViewAsType(source, R.id.llPKRankContent, "field 'llPKRankContent'", LinearLayout.class);
        target.tvPKRankTitle = Utils.findRequiredViewAsType(source, R.id.tvPKRankTitle, "field 'tvPKRankTitle'", TextView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.lvPKRankList = Utils.findRequiredViewAsType(source, R.id.lvPKRankList, "field 'lvPKRankList'", ListView.class);
        target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'tvMyScore'", TextView.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", TextView.class);
        target.ivBtnClose = Utils.findRequiredViewAsType(source, R.id.ivBtnClose, "field 'ivBtnClose'", ImageView.class);
        target.tvPreRank = Utils.findRequiredViewAsType(source, R.id.tvPreRank, "field 'tvPreRank'", TextView.class);
    }

    public void unbind() {
        PKRankDialog target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlPKRankFrame = null;
        target.llPKRankContent = null;
        target.tvPKRankTitle = null;
        target.mPtrFrame = null;
        target.lvPKRankList = null;
        target.tvMyScore = null;
        target.tvMyRank = null;
        target.ivBtnClose = null;
        target.tvPreRank = null;
    }
}
