/*
 * Lists a member's score rows, one per entry in the supplied list. Each row shows the entry's
 * name, its win, tie and loss counts, and its total points. Row views are recycled through a
 * ViewHolder kept in the view's tag, so each row view is inflated and bound once and only its
 * texts change afterwards.
 */
package com.tornenia.android.readingtest.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.readingtest.pk.bean.MemberPkScoreDTO;

import java.util.List;

public final class PKMyScoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged; it must not be null, since getCount calls size on it.
     */
    private List<MemberPkScoreDTO> scoreList;
    private BaseActivity activity;

    public PKMyScoreAdapter(BaseActivity activity, List<MemberPkScoreDTO> scoreList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.scoreList = scoreList;
    }

    @Override
    public final int getCount() {
        return scoreList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the score entry.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is replaced by a fresh inflation, so the cast below only
        // ever sees views made here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_pk_score_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            MemberPkScoreDTO memberPkScoreDTO = scoreList.get(position);
            holder.tvTitle.setText(memberPkScoreDTO.getPkInfoName());
            // Appending an empty string turns the number into text, whereas a bare int passed to
            // setText would be taken as a string resource id.
            holder.tvScoreWin.setText(memberPkScoreDTO.getWinNum() + "");
            holder.tvScoreDogfall.setText(memberPkScoreDTO.getTieNum() + "");
            holder.tvScoreLose.setText(memberPkScoreDTO.getLoseNum() + "");
            holder.tvTotalScore.setText(memberPkScoreDTO.getPkPoint() + "");

        } catch (Exception e) {

        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvScoreWin)
        TextView tvScoreWin;
        @BindView(R.id.tvScoreDogfall)
        TextView tvScoreDogfall;
        @BindView(R.id.tvScoreLose)
        TextView tvScoreLose;
        @BindView(R.id.tvTotalScore)
        TextView tvTotalScore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
