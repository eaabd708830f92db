/*
 * Fills the nine view fields of a rank row's holder from the row view and nulls them all again on
 * unbind. These cover the badge parts, avatar, name, school, class and score.
 * PKRankAdapter.ViewHolder's constructor triggers it through ButterKnife.bind, once per inflated
 * row.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so this object binds its holder once and can be unbound once.
     */
    private PKRankAdapter.ViewHolder target;



    @UiThread
    public PKRankAdapter$ViewHolder_ViewBinding(PKRankAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRankLogo = Utils.findRequiredViewAsType(source, R.id.ivRankLogo, "field 'ivRankLogo'", ImageView.class);
        target.tvRankText = Utils.findRequiredViewAsType(source, R.id.tvRankText, "field 'tvRankText'", TextView.class);
        // Each lookup also checks the view's type, so these fail if the id exists but does not
        // belong to a RelativeLayout.
        target.rlRankItem = Utils.findRequiredViewAsType(source, R.id.rlRankItem, "field 'rlRankItem'", RelativeLayout.class);
        target.rlRankLogo = Utils.findRequiredViewAsType(source, R.id.rlRankLogo, "field 'rlRankLogo'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    }

    @Override
    public void unbind() {
        PKRankAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRankLogo = null;
        target.tvRankText = null;
        target.rlRankItem = null;
        target.rlRankLogo = null;
        target.ivAvatar = null;
        target.tvMemberName = null;
        target.tvSchoolName = null;
        target.tvClass = null;
        target.tvTotalScore = null;
    }
}
