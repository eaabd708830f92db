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

/**
 * Fills the nine views of a rank row from a view inflated from layout_pk_rank_item, looking each
 * one up by its id within that row.
 */
public class PKRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PKRankAdapter.ViewHolder target;



    @UiThread
    public PKRankAdapter$ViewHolder_ViewBinding(PKRankAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRankLogo = Utils.a(source, R.id.ivRankLogo, "field 'ivRankLogo'", ImageView.class);
        target.tvRankText = Utils.a(source, R.id.tvRankText, "field 'tvRankText'", TextView.class);
        target.rlRankItem = Utils.a(source, R.id.rlRankItem, "field 'rlRankItem'", RelativeLayout.class);
        // The adapter casts rlRankLogo's layout params to RelativeLayout.LayoutParams, so in the
        // row layout its parent has to be a RelativeLayout.
        target.rlRankLogo = Utils.a(source, R.id.rlRankLogo, "field 'rlRankLogo'", RelativeLayout.class);
        target.ivAvatar = Utils.a(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvMemberName = Utils.a(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
        target.tvSchoolName = Utils.a(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvClass = Utils.a(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvTotalScore = Utils.a(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    }
}
