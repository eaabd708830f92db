/*
 * Shows a head-to-head matching screen. The player's avatar, name and school line are filled in at
 * once from the match data. After a random delay, a posted task plays a sound, fills in the
 * opponent's side and scales in the VS logo. When that one-second animation ends, the fragment
 * starts CommonFragmentActivity with the match data as an extra and finishes its host activity.
 * The match data must be placed in the public pkMatch field before the view is created, because
 * every step depends on it and the delayed task reads it again when it runs.
 */
package com.tornenia.android.readingtest.pk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.pk.bean.MemberClazzInfoDTO;
import com.tornenia.android.readingtest.pk.bean.PKMatchDTO;
import com.tornenia.android.sound.SoundManager;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class PKMatchFragment extends BaseFragment {

    View rootView;
    /**
     * Read when the view is created and again inside the delayed task and the animation listener;
     * when it is null the layout stays as inflated, with no timer, sound or status bar change.
     */
    public PKMatchDTO pkMatch;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvMatch)
    TextView tvMatch;
    @BindView(R.id.ivMatchVSLogo)
    ImageView ivMatchVSLogo;
    @BindView(R.id.ivOpponentAvatar)
    CircleImageView ivOpponentAvatar;
    @BindView(R.id.tvOpponentMemberName)
    TextView tvOpponentMemberName;
    @BindView(R.id.tvOpponentSchoolName)
    TextView tvOpponentSchoolName;

    /**
     * Assigned only when pkMatch is non-null, which is also the only case in which the delayed
     * task that calls playSound is posted.
     */
    SoundManager loadingHelper;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment, and the reveal task runs on that thread.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reading_match, container, false);
        // Must run right after inflation, because it fills the @BindView fields that every view
        // call below reads.
        ButterKnife.bind(this, rootView);

        if (pkMatch != null) {
            loadingHelper = SoundManager.getInstance((BaseActivity) getActivity());
            MemberClazzInfoDTO member = pkMatch.getMemberClazzInfo();
            if (member != null) {
                // The avatar view is made visible only when there is a URL; otherwise it keeps
                // whatever visibility the layout gives it.
                if (!StringUtils.isEmpty(member.getAvatar())) {
                    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_avatar)
                            .showImageOnFail(R.mipmap.ic_avatar)
                            .showImageOnLoading(R.mipmap.ic_avatar)
                            .resetViewBeforeLoading(false)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(false)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                            .build();
                    appComponent.imageLoader.displayImage(member.getAvatar(), ivAvatar, options);
                    ivAvatar.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(member.getName())) {
                    tvMemberName.setText(member.getName());
                } else {
                    tvMemberName.setText(R.string.personal_no_nickname);
                }

                // The school line is the school name, a space and the formatted grade, or the
                // school name alone when formatGrade gives empty text; without a school name the
                // line is removed from the layout.
                if (!StringUtils.isEmpty(member.getSchoolName())) {
                    tvSchoolName.setVisibility(View.VISIBLE);
                    String schoolName = member.getSchoolName();
                    String grade = MemberSession.formatGrade(member.getGrade(), member.getClazz());
                    if (!StringUtils.isEmpty(grade)) {
                        schoolName = schoolName + " " + grade;
                    }
                    tvSchoolName.setText(schoolName);
                } else {
                    tvSchoolName.setVisibility(View.GONE);
                }
            }


            // reveal the opponent after a random delay of 1.5 to 3 seconds
            Random r = new Random();
            int i = r.nextInt(1500);
            // nextInt(1500) yields 0 to 1499, so the delay ranges from 1501 to 3000 ms; for
            // example, i = 400 gives 2600 ms.
            long delayTime = 3000 - i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task can fire after the fragment has been removed from its activity, so
                    // the sound, the view updates and the activity switch are all skipped unless
                    // it is still added.
                    if (isAdded()) {

                        // The sound plays even when the opponent info is null; in that case only
                        // the logo swap and the animation below happen.
                        MemberClazzInfoDTO pkInfo = pkMatch.getPkMemberClazzInfo();
                        loadingHelper.playSound(4);
                        if (pkInfo != null) {
                            if (!StringUtils.isEmpty(pkInfo.getAvatar())) {
                                DisplayImageOptions options1 = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_avatar)
                                        .showImageOnFail(R.mipmap.ic_avatar)
                                        .showImageOnLoading(R.mipmap.ic_avatar)
                                        .resetViewBeforeLoading(false)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .considerExifParams(false)
                                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                                        .build();
                                appComponent.imageLoader.displayImage(pkInfo.getAvatar(), ivOpponentAvatar, options1);
                                ivOpponentAvatar.setVisibility(View.VISIBLE);
                            }
                            if (!StringUtils.isEmpty(pkInfo.getName())) {
                                tvOpponentMemberName.setText(pkInfo.getName());
                            } else {
                                tvOpponentMemberName.setText(R.string.pk_no_nickname);
                            }
                            if (!StringUtils.isEmpty(pkInfo.getSchoolName())) {
                                tvOpponentSchoolName.setVisibility(View.VISIBLE);
                                String schoolName = pkInfo.getSchoolName();
                                String grade = MemberSession.formatGrade(pkInfo.getGrade(), pkInfo.getClazz());
                                if (!StringUtils.isEmpty(grade)) {
                                    schoolName = schoolName + " " + grade;
                                }
                                tvOpponentSchoolName.setText(schoolName);
                            } else {
                                tvOpponentSchoolName.setVisibility(View.GONE);
                            }

                            // For a robot opponent the school line is hidden even if a school name
                            // was set just above, so this check must stay after that block.
                            if (PKMatchDTO.MEMBER_ROBOT.equals(pkMatch.getRobot())) {
                                tvOpponentSchoolName.setVisibility(View.GONE);
                            }
                        }
                        // INVISIBLE rather than GONE keeps the space of tvMatch, so the
                        // surrounding views do not move when the logo appears.
                        tvMatch.setVisibility(View.INVISIBLE);
                        ivMatchVSLogo.setVisibility(View.VISIBLE);
                        // Scales the logo from 1.2 times down to its normal size around its own
                        // centre, over 1000 ms.
                        ScaleAnimation animation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(1000);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // If the fragment has lost its activity by the end of the
                                // animation, no next screen is started and nothing is finished.
                                if (getActivity() == null) {
                                    return;
                                }
                                if (pkMatch != null) {

                                    // The next screen receives the same match object under
                                    // pk_match_data, together with the value 9 under
                                    // CommonFragmentType; the host activity is finished after
                                    // this, and is finished even when pkMatch is null.
                                    Intent intent = new Intent((BaseActivity) getActivity(),
                                            CommonFragmentActivity.class);
                                    intent.putExtra("CommonFragmentType", 9);
                                    intent.putExtra("pk_match_data",
                                            pkMatch);
                                    ((BaseActivity) getActivity()).startActivity(intent);
                                }
                                ((BaseActivity) getActivity()).finish();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        ivMatchVSLogo.startAnimation(animation);

                    }
                }
            }, delayTime);


            // Runs right after the task is posted, so the status bar changes when the view is
            // created, not when the opponent appears.
            StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.pk_desc_pre_rank);

        }
        return rootView;
    }

    /**
     * Only closes the host activity; unlike the end of the VS animation, no next screen is
     * started.
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }
}
