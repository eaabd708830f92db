/*
 * Shows a ranking list with one row per PKRankInfoDTO, where the list position stands for the
 * rank. The first three rows get their own background, badge image and white text, and later rows
 * show the rank number in black text. From position 99 on, the rank is drawn as text on a square
 * badge whose text size shrinks as the number grows. Rows are recycled through a ViewHolder kept
 * in the view's tag. Each call resets visibilities, backgrounds, text size and colours, so these
 * do not carry over from a row's previous position.
 */
package com.tornenia.android.readingtest.pk;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.pk.bean.PKRankInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PKRankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored by reference; getCount and getView read it directly, so it must not be null.
     */
    private List<PKRankInfoDTO> rankList;
    private BaseActivity activity;

    public PKRankAdapter(BaseActivity activity, List<PKRankInfoDTO> rankList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.rankList = rankList;
    }

    @Override
    public final int getCount() {
        return rankList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the rank entry.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_pk_rank_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Guards against a position past the end of the list, in which case the row is
            // returned showing whatever it held before.
            if (position < rankList.size()) {

                PKRankInfoDTO memberPkScoreDTO = rankList.get(position);
                // The defaults suit rows from the fourth on: a visible rank number, the plain
                // rounded background, the generic badge image and black text.
                int rankTextVisibility = View.GONE;
                int rankBgRes = R.drawable.item_radius8_pk_list_bg;
                int rankLogoBgRes = R.mipmap.ic_pk_rank_text_bg;
                int rankTextColorRes = R.color.text_black;
                // Zero-based positions 0 to 2 are ranks 1 to 3; they hide the number and use their
                // own image and background instead.
                if (position == 0) {
                    rankBgRes = R.drawable.item_pk_rank_bg_first;
                    rankTextColorRes = R.color.white;
                    rankLogoBgRes = R.mipmap.ic_pk_rank_first;
                } else if (position == 1) {
                    rankBgRes = R.drawable.item_pk_rank_bg_second;
                    rankTextColorRes = R.color.white;
                    rankLogoBgRes = R.mipmap.ic_pk_rank_second;
                } else if (position == 2) {
                    rankBgRes = R.drawable.item_pk_rank_bg_third;
                    rankTextColorRes = R.color.white;
                    rankLogoBgRes = R.mipmap.ic_pk_rank_third;
                } else {
                    rankTextVisibility = View.VISIBLE;
                }

                // Positions below 99 (ranks 1 to 99) show the image view and clear the badge
                // background, at 20sp. From position 99 on, the image view is hidden and the
                // generic badge image becomes the badge background, since rankLogoBgRes can no
                // longer be a top-three image there. For example, position 150 shows 151 at 18sp
                // and position 999 shows 1000 at 16sp.
                if (position < 99) {
                    holder.ivRankLogo.setVisibility(View.VISIBLE);
                    holder.rlRankLogo.setBackgroundResource(0);
                    holder.tvRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    if (position < 999) {
                        holder.tvRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        holder.tvRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                    holder.ivRankLogo.setVisibility(View.GONE);
                    holder.rlRankLogo.setBackgroundResource(rankLogoBgRes);
                    // once laid out, make the rank badge as tall as it is wide
                    holder.rlRankLogo.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    // Removed on its first call, so it runs once per bind even
                                    // though a new listener is added each time a row at position
                                    // 99 or later is bound.
                                    holder.rlRankLogo.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Copying the width into the height makes the badge square; a
                                    // zero width, as before the first measure, leaves the height
                                    // as it was.
                                    int logoHeight = holder.rlRankLogo.getWidth();
                                    RelativeLayout.LayoutParams rankLogoLayoutParams = (RelativeLayout.LayoutParams)
                                            holder.rlRankLogo.getLayoutParams();
                                    if (logoHeight > 0) {
                                        rankLogoLayoutParams.height = logoHeight;
                                    }
                                    holder.rlRankLogo.setLayoutParams(rankLogoLayoutParams);
                                    // Returning true lets the current frame draw, and the new
                                    // height applies in the following layout pass.
                                    return true;
                                }
                            });
                }

                holder.rlRankItem.setBackgroundResource(rankBgRes);
                // The image is set even when the view was hidden above; for ranks 4 to 99 it is
                // the generic badge image, shown together with the rank text.
                holder.ivRankLogo.setImageResource(rankLogoBgRes);
                holder.tvRankText.setVisibility(rankTextVisibility);
                holder.tvRankText.setText((position + 1) + "");
                holder.tvMemberName.setTextColor(activity.getResources().getColor(rankTextColorRes));
                holder.tvSchoolName.setTextColor(activity.getResources().getColor(rankTextColorRes));
                holder.tvClass.setTextColor(activity.getResources().getColor(rankTextColorRes));
                // An empty avatar URL, a failed load or a load still in progress shows the
                // placeholder avatar instead.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_pk_avatar)
                        .showImageOnFail(R.mipmap.ic_pk_avatar)
                        .showImageOnLoading(R.mipmap.ic_pk_avatar)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(false)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                        .build();
                activity.appComponent.imageLoader.displayImage(memberPkScoreDTO.getAvatar(),
                        holder.ivAvatar, options);

                holder.tvMemberName.setText(MemberSession.getDisplayName(memberPkScoreDTO.getName(), null));

                // The school and class lines appear or vanish together, based only on the school
                // name; the class text comes from formatGrade and is shown even if that text is
                // empty.
                if (!StringUtils.isEmpty(memberPkScoreDTO.getSchoolName())) {
                    holder.tvSchoolName.setVisibility(View.VISIBLE);
                    holder.tvClass.setVisibility(View.VISIBLE);
                    holder.tvSchoolName.setText(memberPkScoreDTO.getSchoolName());
                    String classText = MemberSession.formatGrade(memberPkScoreDTO.getGrade(),
                            memberPkScoreDTO.getClazz());
                    holder.tvClass.setText(classText);
                } else {
                    holder.tvSchoolName.setVisibility(View.GONE);
                    holder.tvClass.setVisibility(View.GONE);
                }
                holder.tvTotalScore.setText(memberPkScoreDTO.getPkPoint() + "");
            }
        } catch (Exception e) {

        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.ivRankLogo)
        ImageView ivRankLogo;
        @BindView(R.id.tvRankText)
        TextView tvRankText;
        @BindView(R.id.rlRankItem)
        RelativeLayout rlRankItem;
        @BindView(R.id.rlRankLogo)
        RelativeLayout rlRankLogo;
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvMemberName)
        TextView tvMemberName;
        @BindView(R.id.tvSchoolName)
        TextView tvSchoolName;
        @BindView(R.id.tvClass)
        TextView tvClass;
        @BindView(R.id.tvTotalScore)
        TextView tvTotalScore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
