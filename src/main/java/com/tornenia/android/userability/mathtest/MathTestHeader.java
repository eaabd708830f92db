/*
 * Builds the profile header of the math test screen from MemberSession: avatar, nickname, school
 * and class, and the number of rapid tests taken. The constructor fills the views from the cached
 * member info, then requests the user's rapid results and stores their total count in
 * MemberSession.memberPoints, shown by updateTestCount, which the fragment also calls on resume.
 * Two one-shot pre-draw listeners measure the list area and its background image; whichever runs
 * second sees both widths and shifts the image when it is wider. Tapping the exam list opens
 * CommonFragmentActivity.
 */
package com.tornenia.android.userability.mathtest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.userability.mathtest.bean.UserExamDTO;

public class MathTestHeader {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvMyTestCount)
    TextView tvMyTestCount;
    @BindView(R.id.llMyTestList)
    LinearLayout llMyTestList;
    @BindView(R.id.ivMyListBg)
    ImageView ivMyListBg;

    /**
     * Widths measured in the pre-draw listeners; 0 means not measured yet, which keeps the margin
     * check false.
     */
    private int listWidth = 0;
    private int bgWidth = 0;

    private BaseActivity activity;
    /**
     * Root of the inflated layout; the fragment adds it to its grid as a header.
     */
    View headerView;

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public MathTestHeader(BaseActivity aActivity) {
        activity = aActivity;
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_math_test_header, null);
        ButterKnife.bind(this, headerView);
        // Without member info only the count request runs; the views keep their layout defaults
        // and the count is set when that request succeeds or on resume.
        if(MemberSession.memberCenterInfo != null) {
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getAvatar())) {
                //加载图片
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.ic_avatar)
                        .showImageForEmptyUri(R.mipmap.ic_avatar)
                        .showImageOnFail(R.mipmap.ic_avatar)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(false)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .displayer(new SimpleBitmapDisplayer())
                        .build();
                // The default avatar shows while loading, for an empty URI and on failure; images
                // are cached in memory and on disk and decoded as ARGB_8888 with power-of-two
                // downsampling.
                activity.appComponent.imageLoader.displayImage(MemberSession.memberCenterInfo.getAvatar(), ivAvatar, options);
            }
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getNickName())) {
                tvMemberName.setText(MemberSession.memberCenterInfo.getNickName());
            } else {
                tvMemberName.setText(R.string.personal_no_nickname);
            }
            updateTestCount();
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getSchoolName())) {
                tvSchoolName.setVisibility(View.VISIBLE);
                tvClass.setVisibility(View.VISIBLE);
                tvSchoolName.setText(MemberSession.memberCenterInfo.getSchoolName());
                // Joins grade and class with their suffixes, e.g. grade 3 and clazz 2 give
                // "3年级2班".
                String classAndClazz = MemberSession.memberCenterInfo.getGrade() + "年级" + MemberSession.memberCenterInfo.getClazz() + "班";
                tvClass.setText(classAndClazz);
            } else {
                tvSchoolName.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
            }

            llMyTestList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at the first pre-draw, so the width is read once; returning true
                    // lets that frame draw.
                    llMyTestList.getViewTreeObserver().removeOnPreDrawListener(this);
                    listWidth = llMyTestList.getWidth();
                    // Example: list 300 px and image 400 px give a right margin of -100; when the
                    // image fits, its layout is left alone.
                    if (listWidth > 0 && bgWidth > listWidth) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivMyListBg.getLayoutParams());
                        params.setMargins(0, 0, listWidth - bgWidth, 0);
                        ivMyListBg.setLayoutParams(params);
                    }
                    return true;
                }
            });

            // Same check as above, so the margin is applied by whichever of the two listeners runs
            // later.
            ivMyListBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ivMyListBg.getViewTreeObserver().removeOnPreDrawListener(this);
                    bgWidth = ivMyListBg.getWidth();
                    if (listWidth > 0 && bgWidth > listWidth) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivMyListBg.getLayoutParams());
                        params.setMargins(0, 0, listWidth - bgWidth, 0);
                        ivMyListBg.setLayoutParams(params);
                    }
                    return true;
                }
            });
        }

        RequestParams params = new RequestParams();
        // Requests the user's rapid results with no parameters; only the paged total count is
        // used.
        activity.appComponent.httpClient.get("https://api.mathquiz.example/exam/rapid/listUserRapidResults", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String json2String) {
                Response<Paged<UserExamDTO>> response = (Response<Paged<UserExamDTO>>) JsonUtils.fromJson(
                        json2String, new TypeToken<Response<Paged<UserExamDTO>>>() {
                        }.getType());

                if (Response.successData(response)) {
                    // The paged total count becomes memberPoints, the figure updateTestCount
                    // shows.
                    MemberSession.memberPoints = response.getData().getTotalCount();
                    updateTestCount();
                }
            }

            // Failures are ignored; the count keeps its previous value.
            @Override
            public void onFailureText(int statusCode, Throwable throwable, String json2String) {

            }

            @Override
            public void onFinishAction() {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    public void updateTestCount() {
        // Caps the label at "99+", e.g. 120 shows "99+" and 99 shows "99".
        if (MemberSession.memberPoints > 99) {
            tvMyTestCount.setText("99+");
        } else {
            tvMyTestCount.setText("" + MemberSession.memberPoints);
        }
    }

    @OnClick(R.id.rlExamList)
    void onClickMyList() {
        Intent aIntent = new Intent(activity, CommonFragmentActivity.class);
        // Passes type 4 under the "CommonFragmentType" extra, which CommonFragmentActivity reads
        // to pick its content.
        aIntent.putExtra("CommonFragmentType", 4);
        activity.startActivity(aIntent);
    }
}
