/*
 * Fills a match-result screen from the PkResultVO put in the public resultVO field before the view
 * is created. onCreateView inflates and binds the layout, then writes each player's avatar, name,
 * school, grade-class, correct-answer count and score. It then restyles the page by the result
 * code: a win keeps the layout's look, while a draw and a loss recolor it. If resultVO is null the
 * bare layout is returned. Click handlers close the host activity, share a screenshot, open a rank
 * dialog or relaunch the match. The last two act only when resultVO and its pkInfoId are non-null.
 */
package com.tornenia.android.readingtest.pk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.pk.bean.PKMatchDTO;
import com.tornenia.android.readingtest.pk.bean.PkMemberResultVO;
import com.tornenia.android.readingtest.pk.bean.PkResultVO;
import com.tornenia.android.share.ShareHelper;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * PK结果页面
 */
public class PKResultFragment extends BaseFragment {

    /**
     * Inflated layout, kept as a field and returned by onCreateView.
     */
    View rootView;

    /**
     * Must be assigned before onCreateView runs, which reads it once to fill the views, so a later
     * assignment does not refresh the screen; the rank and restart click handlers also read it.
     */
    public PkResultVO resultVO;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so they are null before binding and after unbinding.
     */
    @BindView(R.id.rlPkResult)
    RelativeLayout rlPkResult;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.iBtnShare)
    ImageButton iBtnShare;
    @BindView(R.id.ivResultLogo)
    ImageView ivResultLogo;
    @BindView(R.id.llAddScore)
    LinearLayout llAddScore;
    @BindView(R.id.tvRankInfo)
    TextView tvRankInfo;
    @BindView(R.id.tvAddScore)
    TextView tvAddScore;
    @BindView(R.id.tvRankTitle)
    TextView tvRankTitle;
    @BindView(R.id.tvMemberRank)
    TextView tvMemberRank;
    @BindView(R.id.rlMemberRank)
    RelativeLayout rlMemberRank;
    @BindView(R.id.tvAddRank)
    TextView tvAddRank;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.rlOpponentAvatar)
    RelativeLayout rlOpponentAvatar;
    @BindView(R.id.ivOpponentAvatar)
    CircleImageView ivOpponentAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvMemberClass)
    TextView tvMemberClass;
    @BindView(R.id.tvOpponentName)
    TextView tvOpponentName;
    @BindView(R.id.tvOpponentSchoolName)
    TextView tvOpponentSchoolName;
    @BindView(R.id.tvOpponentClass)
    TextView tvOpponentClass;
    @BindView(R.id.ivMemberRightNum)
    ImageView ivMemberRightNum;
    @BindView(R.id.tvMemberRightNum)
    TextView tvMemberRightNum;
    @BindView(R.id.ivMemberScore)
    ImageView ivMemberScore;
    @BindView(R.id.tvMemberScore)
    TextView tvMemberScore;
    @BindView(R.id.ivOpponentRightNum)
    ImageView ivOpponentRightNum;
    @BindView(R.id.tvOpponentRightNum)
    TextView tvOpponentRightNum;
    @BindView(R.id.ivOpponentScore)
    ImageView ivOpponentScore;
    @BindView(R.id.tvOpponentScore)
    TextView tvOpponentScore;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.tvShare)
    TextView tvShare;
    /**
     * A win reveals rlMemberWinner and a loss reveals rlOpponentWinner; a draw changes neither.
     */
    @BindView(R.id.rlMemberWinner)
    RelativeLayout rlMemberWinner;
    @BindView(R.id.rlOpponentWinner)
    RelativeLayout rlOpponentWinner;

    /**
     * Binding must follow inflation directly, because every branch below writes to bound fields;
     * all content is decided once here from resultVO.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_pk_result, container, false);
        // Assigns every @BindView field and attaches the @OnClick handlers.
        ButterKnife.bind(this, rootView);

        // With no result, nothing below runs and the layout keeps its default content.
        if (null != resultVO) {
            //Logo尺寸缩小为70%
            ivResultLogo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the resize run once; without it each later
                    // redraw would shrink the logo by another 30%.
                    ivResultLogo.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Sizes are only known once layout has run, which is why this waits for
                    // pre-draw: a 200×100 px logo becomes 140×70, and the int cast drops fractions
                    // (0.7×101 = 70.7 gives 70).
                    ScreenUtils.setViewSize(
                            (int) (ivResultLogo.getWidth() * 0.7),
                            (int) (ivResultLogo.getHeight() * 0.7),
                            ivResultLogo
                    );
                    // Returning true lets the current frame draw.
                    return true;
                }
            });

            // 头像显示配置
            DisplayImageOptions.Builder buildder = new DisplayImageOptions.Builder();
            // The default avatar is shown while loading, for an empty URI and on failure, so a
            // slow, missing or broken avatar falls back to it.
            buildder.showImageOnLoading(R.mipmap.ic_avatar);
            buildder.showImageForEmptyUri(R.mipmap.ic_avatar);
            buildder.showImageOnFail(R.mipmap.ic_avatar);
            buildder.resetViewBeforeLoading(false);
            // Caching in memory and on disk lets repeated loads of the same avatar URL reuse the
            // bitmap.
            buildder.cacheInMemory(true);
            buildder.cacheOnDisk(true);
            buildder.considerExifParams(false);
            // Decodes with a power-of-two subsample, which is fast but may leave the bitmap larger
            // than the view.
            buildder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
            DisplayImageOptions.Builder configBuilder = buildder.bitmapConfig(Bitmap.Config.ARGB_8888);
            configBuilder.displayer(new SimpleBitmapDisplayer());
            // One options object serves both avatars.
            DisplayImageOptions options = configBuilder.build();

            //获取用户结果
            PkMemberResultVO memberResultVO = resultVO.getMemberResultVO();
            // A missing member result leaves the player's whole side at layout defaults.
            if (null != memberResultVO) {
                //头像
                if (!StringUtils.isEmpty(memberResultVO.getAvatar())) {
                    // The avatar view is made visible only when a URL exists; otherwise it keeps
                    // its layout visibility.
                    appComponent.imageLoader.displayImage(memberResultVO.getAvatar(), ivAvatar, options);
                    ivAvatar.setVisibility(View.VISIBLE);
                }
                //名称
                if (!StringUtils.isEmpty(memberResultVO.getName())) {
                    tvMemberName.setText(memberResultVO.getName());
                } else {
                    // An empty or null name falls back to the shared no-nickname string.
                    tvMemberName.setText(R.string.pk_no_nickname);
                }
                //学校
                if (!StringUtils.isEmpty(memberResultVO.getSchoolName())) {
                    // An empty school leaves whatever text the layout holds.
                    tvSchoolName.setText(memberResultVO.getSchoolName());
                }
                //年级班级
                tvMemberClass.setText(MemberSession.formatGrade(memberResultVO.getGrade(), memberResultVO.getClazz()));
                //答对题数
                tvMemberRightNum.setText(buildRightNumText(memberResultVO.getrNum()));
                //答题得分数
                tvMemberScore.setText(buildScoreText(memberResultVO.getScore()));
            }

            //获取对方结果
            PkMemberResultVO pkMemberResultVO = resultVO.getPkMemberResultVO();
            // Mirrors the member block for the opponent, with one extra step that hides details
            // for robot opponents.
            if (null != pkMemberResultVO) {
                //头像
                if (!StringUtils.isEmpty(pkMemberResultVO.getAvatar())) {
                    appComponent.imageLoader.displayImage(pkMemberResultVO.getAvatar(), ivOpponentAvatar, options);
                    ivOpponentAvatar.setVisibility(View.VISIBLE);
                }
                //名称
                if (!StringUtils.isEmpty(pkMemberResultVO.getName())) {
                    tvOpponentName.setText(pkMemberResultVO.getName());
                } else {
                    tvOpponentName.setText(R.string.pk_no_nickname);
                }
                //学校
                if (!StringUtils.isEmpty(pkMemberResultVO.getSchoolName())) {
                    tvOpponentSchoolName.setText(pkMemberResultVO.getSchoolName());
                }
                //年级班级
                tvOpponentClass.setText(MemberSession.formatGrade(pkMemberResultVO.getGrade(), pkMemberResultVO.getClazz()));
                //如果是匹配机器人，不显示学校、年级班级
                if (PKMatchDTO.MEMBER_ROBOT.equals(resultVO.getmRobot())) {
                    // Runs after the texts are set, so a robot's school and grade are hidden
                    // whatever they hold. INVISIBLE rather than GONE keeps their space, so the
                    // surrounding layout does not shift.
                    tvOpponentSchoolName.setVisibility(View.INVISIBLE);
                    tvOpponentClass.setVisibility(View.INVISIBLE);
                }
                //答对题数
                tvOpponentRightNum.setText(buildRightNumText(pkMemberResultVO.getrNum()));
                //答题得分
                tvOpponentScore.setText(buildScoreText(pkMemberResultVO.getScore()));
            }

            /**
             * 胜利和平局设置获取数据
             */
            if (PkResultVO.RESULT_WIN.equals(resultVO.getPkResult()) || PkResultVO.RESULT_DOGFALL.equals(resultVO.getPkResult())) {
                //成绩增量设置
                tvAddScore.setText("+" + resultVO.getIncPoint());

                // Null, zero and negative increments all count as no rise. With sponsor "X" and
                // increment 3, the title becomes "X排行榜上升至" and tvAddRank shows "3".
                if (resultVO.getIncRanking() != null && resultVO.getIncRanking() > 0) {//有排名上升
                    // The resource title is used unless a sponsor name replaces it with
                    // sponsor-specific wording.
                    String rankTitle = getString(R.string.pk_result_rank_inc);
                    if (!StringUtils.isEmpty(resultVO.getSponsor())) {
                        rankTitle = resultVO.getSponsor() + "排行榜上升至";
                    }
                    //排名上升标识
                    tvRankTitle.setText(rankTitle);
                    //排名增量
                    tvAddRank.setText("" + resultVO.getIncRanking());
                } else {//排名无增量

                    // Without a rise, a sponsor still gets a board title, otherwise the title is
                    // removed; the rise badge is hidden in both cases.
                    if (!StringUtils.isEmpty(resultVO.getSponsor())) {
                        String rankTitle = resultVO.getSponsor() + "排行榜";
                        tvRankTitle.setText(rankTitle);
                    } else {
                        tvRankTitle.setVisibility(View.GONE);
                    }
                    tvAddRank.setVisibility(View.GONE);
                }

                //排名
                String rankText = "第" + resultVO.getRanking() + "名";
                // For ranking 12 the text "第12名" has length 4, so the span 1..3 covers exactly the
                // digits "12" and skips the first and last characters.
                tvMemberRank.setText(StringUtils.scaleText(rankText, 1, rankText.length() - 1, 1.8f));
            }

            // Only a win keeps the layout's default colors and images, and it just reveals the
            // member's winner marker; the draw and loss branches restyle everything.
            if (PkResultVO.RESULT_WIN.equals(resultVO.getPkResult())) {//胜利
                rlMemberWinner.setVisibility(View.VISIBLE);

            } else if (PkResultVO.RESULT_DOGFALL.equals(resultVO.getPkResult())) {//平手

                // Draw styling swaps the background, the logo, the score panel and all four stat
                // icons to draw artwork.
                rlPkResult.setBackgroundColor(getResources().getColor(R.color.pk_result_dogfall_bg));

                ivResultLogo.setImageResource(R.mipmap.ic_pk_result_dogfall_logo);

                llAddScore.setBackgroundResource(R.drawable.layout_pk_result_dogfall_score);
                // The rank badge also gets draw artwork, because a draw can still show a rank
                // rise.
                tvAddRank.setBackgroundResource(R.mipmap.ic_pk_result_up_dogfall);

                ivMemberRightNum.setImageResource(R.mipmap.ic_pk_result_dogfall_rnum);
                ivMemberScore.setImageResource(R.mipmap.ic_pk_result_dogfall_score);
                ivOpponentRightNum.setImageResource(R.mipmap.ic_pk_result_dogfall_rnum);
                ivOpponentScore.setImageResource(R.mipmap.ic_pk_result_dogfall_score);

            } else if (PkResultVO.RESULT_LOSE.equals(resultVO.getPkResult())) {//输了
                // The loss branch never writes the score or rank text, because the earlier block
                // skips losses; those views are hidden just below instead.
                rlOpponentWinner.setVisibility(View.VISIBLE);

                rlPkResult.setBackgroundColor(getResources().getColor(R.color.pk_result_lose_bg));

                ivResultLogo.setImageResource(R.mipmap.ic_pk_result_lose_logo);

                llAddScore.setBackgroundResource(R.drawable.layout_pk_result_lose_score);
                tvAddRank.setVisibility(View.GONE);

                ivMemberRightNum.setImageResource(R.mipmap.ic_pk_result_lose_rnum);
                ivMemberScore.setImageResource(R.mipmap.ic_pk_result_lose_score);
                ivOpponentRightNum.setImageResource(R.mipmap.ic_pk_result_lose_rnum);
                ivOpponentScore.setImageResource(R.mipmap.ic_pk_result_lose_score);


                llAddScore.setVisibility(View.GONE);
                tvRankTitle.setVisibility(View.GONE);
                rlMemberRank.setVisibility(View.GONE);

                // The rank-board link appears only on a loss, taking the place of the hidden score
                // and rank boxes.
                tvRankInfo.setVisibility(View.VISIBLE);

                // The cast requires the avatar containers to sit in a RelativeLayout. With the
                // rank boxes gone, both avatars are pushed 40 dp down, converted to pixels for the
                // screen density.
                RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) rlAvatar.getLayoutParams();
                avatarLp.topMargin = (ScreenUtils.dpToPx((BaseActivity) getActivity(), 40));
                rlAvatar.setLayoutParams(avatarLp);

                RelativeLayout.LayoutParams oppLp = (RelativeLayout.LayoutParams) rlOpponentAvatar.getLayoutParams();
                oppLp.topMargin = (ScreenUtils.dpToPx((BaseActivity) getActivity(), 40));
                rlOpponentAvatar.setLayoutParams(oppLp);

                // A sponsor name turns the generic board link text into one naming the sponsor's
                // board.
                String rankInfoStr = "查看对战排行榜";
                if (!StringUtils.isEmpty(resultVO.getSponsor())) {
                    rankInfoStr = "查看" + resultVO.getSponsor() + "排行榜";
                }
                tvRankInfo.setText(rankInfoStr);
            }
        }
        // Returned even when resultVO is null, so the screen still shows the raw layout.
        return rootView;
    }

    /**
     * For rightNum 8 the text is "答对8题" (length 4), and the span 2..3 is the digit alone. A null
     * count is concatenated as "null".
     */
    private static SpannableStringBuilder buildRightNumText(Integer rightNum) {
        String ts = "答对" + rightNum + "题";
        return StringUtils.scaleText(ts, 2, ts.length() - 1, 1.8f);
    }


    /**
     * For score 95 the text is "95分", and the span 0..2 covers the digits, scaled 1.6× against
     * 1.8× for the count.
     */
    private static SpannableStringBuilder buildScoreText(Integer score) {
        String ts = score + "分";
        return StringUtils.scaleText(ts, 0, ts.length() - 1, 1.6f);
    }

    //分享结果
    private void shareResult() {
        // Both share controls end here, sharing a screenshot through ShareHelper with the host
        // cast to BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        ShareHelper.shareScreenshot(baseActivity, "");
    }

    //返回
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    //分享
    @OnClick(R.id.iBtnShare)
    void onClickBtnShare() {
        // The header share button and the bottom share text behave the same.
        shareResult();
    }

    //显示排行榜
    @OnClick(R.id.tvRankInfo)
    void onClickRankInfo() {
        // The dialog needs the match id, so without it a tap does nothing.
        if (null != resultVO && null != resultVO.getPkInfoId()) {
            new PKRankDialog((BaseActivity) getActivity(), resultVO.getPkInfoId());
        }
    }

    //分享
    @OnClick(R.id.tvShare)
    void onClickShare() {
        shareResult();
    }

    //重玩
    @OnClick(R.id.tvRestart)
    void onClickRestart() {
        if (null != resultVO && null != resultVO.getPkInfoId()) {
            // Passes type 7 and the match id as extras to CommonFragmentActivity. The result
            // screen is finished after the new activity starts, so going back does not return to
            // it.
            Intent restartIntent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
            restartIntent.putExtra("CommonFragmentType", 7);
            restartIntent.putExtra("pk_detail_id", resultVO.getPkInfoId());
            ((BaseActivity) getActivity()).startActivity(restartIntent);

            ((BaseActivity) getActivity()).finish();
        }
    }
}
