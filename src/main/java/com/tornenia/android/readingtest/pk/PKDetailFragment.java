/*
 * Shows one PK entry's details and lets the member start a match. onCreateView binds the layout
 * and sizes the head image from the screen width. It sets overlapping margins once the views are
 * measured and, when pkInfoId is non-zero, fetches the detail and fills the header, member info,
 * description and start-button state. The fetched detail is kept in pkDetail, which the
 * previous-rank and start handlers read later. Tapping start requests the match paper for pkInfoId
 * and, if the paper holds answers, hands it to CommonFragmentActivity and closes this screen.
 * Background music follows onResume and onPause.
 */
package com.tornenia.android.readingtest.pk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.pk.bean.PKDetailDTO;
import com.tornenia.android.readingtest.pk.bean.PKMatchDTO;
import com.tornenia.android.sound.SoundManager;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

public class PKDetailFragment extends BaseFragment {
    /**
     * Id of the PK entry to show; it must be set before onCreateView runs, because a value of 0
     * skips the detail request and leaves the views unfilled.
     */
    public int pkInfoId = 0;

    View rootView;
    /**
     * SoundManager instance obtained in onCreateView and null until then, hence the null checks in
     * onPause and onResume; the click handlers use it unchecked because they can only fire after
     * binding.
     */
    private SoundManager keepAliveHelper;
    /**
     * Pixel height given to ivPKHeadImage, and reused by the pre-draw listener to place
     * llPKDetailContent.
     */
    int headImageHeight = 0;
    /**
     * Detail from the detail request; it stays null until that request succeeds with data, and the
     * start and previous-rank handlers both test it.
     */
    PKDetailDTO pkDetail;
    /**
     * Message dialog from the start request, kept in a field so that its own confirm and cancel
     * callbacks can close it.
     */
    Dialog errorDialog = null;
    /**
     * Progress dialog shown while the match paper loads; it is closed in onFinishAction or
     * dismissed in onPause.
     */
    Dialog loadingDialog = null;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;             //返回键

    @BindView(R.id.ivPKHeadImage)
    ImageView ivPKHeadImage;

    @BindView(R.id.ivPKBackground)
    ImageView ivPKBackground;

    @BindView(R.id.llPKDetailContent)
    LinearLayout llPKDetailContent;

    @BindView(R.id.ivPKRank)
    ImageView ivPKRank;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;         //头像

    @BindView(R.id.tvMemberName)
    TextView tvMemberName;           //昵称

    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;           //学校名称

    @BindView(R.id.tvPKDetailEnergy)
    TextView tvPKDetailEnergy;       //能量值

    @BindView(R.id.tvPKDetailScore)
    TextView tvPKDetailScore;

    @BindView(R.id.rlDescContent)
    RelativeLayout rlDescContent;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.tvLink)
    TextView tvLink;

    @BindView(R.id.ivPKDetailTitle)
    ImageView ivPKDetailTitle;

    @BindView(R.id.rlPKDetailFrame)
    RelativeLayout rlPKDetailFrame;

    @BindView(R.id.rlBtnStartPK)
    RelativeLayout rlBtnStartPK;

    @BindView(R.id.tvEnergyPerTime)
    TextView tvEnergyPerTime;

    @BindView(R.id.tvPreRank)
    TextView tvPreRank;

    @BindView(R.id.tvRemainTime)
    TextView tvRemainTime;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        keepAliveHelper.playSound(2);
        ((BaseActivity)getActivity()).finish();
    }

    /**
     * Constructs a PKRankDialog for the current pkInfoId, whether or not the details have loaded
     * yet.
     */
    @OnClick(R.id.ivPKRank)
    void onClickPKRank() {
        keepAliveHelper.playSound(2);
        new PKRankDialog(((BaseActivity)getActivity()), pkInfoId);
    }

    /**
     * Acts only when the loaded detail has a positive bygone id: it builds a PKRankDialog for that
     * id instead of pkInfoId and makes the dialog's tvPreRank visible. With a null or zero bygone,
     * or before the details load, the tap does nothing and plays no sound.
     */
    @OnClick(R.id.tvPreRank)
    void onClickPreRank() {
        if (pkDetail != null && pkDetail.getBygone() != null && pkDetail.getBygone() > 0) {
            keepAliveHelper.playSound(2);
            new PKRankDialog(((BaseActivity)getActivity()), pkDetail.getBygone()).tvPreRank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time of the last accepted start tap, in epoch milliseconds; the initial 0 lets the first tap
     * through.
     */
    private long lastStartClickTime = 0;
    @OnClick(R.id.rlBtnStartPK)
    void onClickStartPK() {
        // ignore repeated taps within two seconds
        if ((System.currentTimeMillis() - lastStartClickTime) <= 2000) return;
        keepAliveHelper.playSound(2);
        // Recorded only after the window check passes, so rejected taps do not extend the window:
        // accepted at t=0, a tap at 1500 ms is ignored and one at 2001 ms goes through.
        lastStartClickTime = System.currentTimeMillis();
        // The button stays disabled while the request is in flight, and onFinishAction turns it
        // back on.
        rlBtnStartPK.setClickable(false);
        loadingDialog = DialogHelper.showAnimationDialog(((BaseActivity)getActivity()), "正在获取试卷信息", null);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        // The id is sent as a decimal string parameter.
        params.add("pkInfoId", pkInfoId + "");
        // Once the PK details have loaded, any request still pending on httpClient is cancelled
        // before this one is sent.
        if (pkDetail != null) appComponent.httpClient.cancelAllRequests(true);
        appComponent.httpClient.get("https://mapi.example/pk/detail", params, new ApiResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String content) {
                final Response<PKMatchDTO> baseModel = JsonUtils.fromJson(content, new TypeToken<Response<PKMatchDTO>>(){}.getType());
                // Three outcomes: success with data, a server message, or anything else, which
                // shows a toast.
                if (Response.successData(baseModel)) {
                    // The paper is only used when its answer list is non-empty; a null or empty
                    // list ends in the toast below.
                    if (baseModel.getData().getPkAnswerDTOList() != null && baseModel.getData().getPkAnswerDTOList().size() > 0) {
                        // The match data goes as a Serializable extra with CommonFragmentType 8,
                        // and this screen then finishes so it is not left behind the new one.
                        Intent intent = new Intent(((BaseActivity)getActivity()), CommonFragmentActivity.class);
                        intent.putExtra("CommonFragmentType", 8);
                        intent.putExtra("pk_match_data", (Serializable) baseModel.getData());
                        ((BaseActivity)getActivity()).startActivity(intent);
                        ((BaseActivity)getActivity()).finish();
                    } else {
                        Toast.makeText((BaseActivity)getActivity(), "获取试卷失败，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else if (Response.hasMessage(baseModel)) {
                    // Only the first server message is shown. Confirm closes the dialog and
                    // finishes this screen, first opening the personal CommonFragmentActivity with
                    // type 6 when the exception type is ENERGYOUT; cancel only closes the dialog
                    // and leaves the screen open.
                    errorDialog = DialogHelper.showMessageDialog(((BaseActivity)getActivity()), baseModel.getMessages().get(0), new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            errorDialog.cancel();
                            if (!StringUtils.isEmpty(baseModel.getExceptionType()) && "ENERGYOUT".equals(baseModel.getExceptionType())) {
                                Intent intent = new Intent(((BaseActivity)getActivity()), com.tornenia.android.personal.CommonFragmentActivity.class);
                                intent.putExtra("CommonFragmentType", 6);
                                ((BaseActivity)getActivity()).startActivity(intent);
                            }
                            ((BaseActivity)getActivity()).finish();
                        }

                        @Override
                        public void onCancel() {
                            errorDialog.cancel();
                        }
                    });
                    errorDialog.show();
                } else {
                    Toast.makeText((BaseActivity)getActivity(), "获取试卷失败，稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request shows no message here.
            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
            }

            // Re-enables the start button and closes the loading dialog if it is still showing.
            @Override
            public void onFinishAction() {
                rlBtnStartPK.setClickable(true);
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_pk_detail, container, false);
        ButterKnife.bind(this, rootView);
        keepAliveHelper = SoundManager.getInstance(((BaseActivity) getActivity()));
        // The head image height is 0.5333333333333333 of the screen width in pixels, truncated to
        // int; a 1080-px-wide screen gives 576.
        headImageHeight = (int) (ScreenUtils.getScreenWidth(((BaseActivity)getActivity())) * 0.5333333333333333);
        ViewGroup.LayoutParams params = ivPKHeadImage.getLayoutParams();
        params.height = headImageHeight;
        ivPKHeadImage.setLayoutParams(params);

        // Margins that depend on other views' measured heights are set on the first pre-draw pass,
        // when getHeight returns real sizes; read in onCreateView they would still be 0.
        llPKDetailContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the margins are applied once; setting
                // layout params requests another layout, which would otherwise run it again.
                llPKDetailContent.getViewTreeObserver().removeOnPreDrawListener(this);
                int rankHeight = ivPKRank.getHeight();
                // The top margin is the head image height minus half the rank image height: a head
                // of 576 and a rank of 100 give 526.
                ViewGroup.LayoutParams params = llPKDetailContent.getLayoutParams();
                ((RelativeLayout.LayoutParams) params).topMargin = headImageHeight - rankHeight / 2;
                llPKDetailContent.setLayoutParams(params);

                // The description box starts half the title image's height down, and its text a
                // further 10 dp, converted to pixels for this screen.
                int titleHeight = ivPKDetailTitle.getHeight();
                ViewGroup.LayoutParams layoutParams = rlDescContent.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = titleHeight / 2;
                rlDescContent.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = tvContent.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams1).topMargin = titleHeight/2 + ScreenUtils.dpToPx(((BaseActivity)getActivity()), 10);
                tvContent.setLayoutParams(layoutParams1);
                // Returning true lets this frame draw.
                return true;
            }
        });
        StatusBarUtils.setStatusBarLightMode(((BaseActivity) getActivity()), R.color.pk_home_bg);
        if (pkInfoId != 0) {
            RequestParams requestParams = new RequestParams();
            // The id is appended to the request path, so the parameters stay empty.
            appComponent.httpClient.get("https://mapi.example/pk/get/" + pkInfoId, requestParams, new ApiResponseHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccessText(int statusCode, String content) {
                    final Response<PKDetailDTO> baseModel = JsonUtils.fromJson(content, new TypeToken<Response<PKDetailDTO>>() {
                    }.getType());
                    // Only a successful response with data updates pkDetail; the failure and
                    // finish handlers below do nothing.
                    if (Response.successData(baseModel)) {
                        pkDetail = baseModel.getData();
                        // The views are filled only if the member session info is also loaded;
                        // otherwise pkDetail is still kept but the screen keeps its layout
                        // defaults.
                        if (pkDetail != null && MemberSession.memberCenterInfo != null) {
                            appComponent.imageLoader.displayImage(pkDetail.getHeadImage(), ivPKHeadImage, appComponent.displayOptions);
                            appComponent.imageLoader.displayImage(pkDetail.getBackground(), ivPKBackground, appComponent.displayOptions);
                            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getAvatar())) {
                                // The avatar gets its own options so ic_avatar shows while
                                // loading, on failure and for an empty URI, while the head and
                                // background images use the shared displayOptions. An empty avatar
                                // URL skips the load entirely.
                                DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.mipmap.ic_avatar)
                                        .showImageOnFail(R.mipmap.ic_avatar)
                                        .showImageForEmptyUri(R.mipmap.ic_avatar)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .considerExifParams(false)
                                        .resetViewBeforeLoading(false)
                                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                                        .build();
                                appComponent.imageLoader.displayImage(MemberSession.memberCenterInfo.getAvatar(), ivAvatar, options);
                            }
                            // An empty nickname falls back to the no-nickname string, and an empty
                            // school name hides the school field.
                            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getNickName()))
                                tvMemberName.setText(MemberSession.memberCenterInfo.getNickName());
                            else
                                tvMemberName.setText(R.string.personal_no_nickname);
                            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getSchoolName())) {
                                tvSchoolName.setVisibility(View.VISIBLE);
                                tvSchoolName.setText(MemberSession.memberCenterInfo.getSchoolName());
                            } else {
                                tvSchoolName.setVisibility(View.GONE);
                            }
                            tvPKDetailEnergy.setText(pkDetail.getEnergy() + "");
                            tvPKDetailScore.setText(pkDetail.getPkPoint() + "");
                            // A description is rendered from HTML in a scrolling TextView, and the
                            // link is wired only when both its text and URL are non-empty. With no
                            // description the whole frame is hidden, link included.
                            if (!StringUtils.isEmpty(pkDetail.getDescription())) {
                                if (!StringUtils.isEmpty(pkDetail.getAbstractStr()) && !StringUtils.isEmpty(pkDetail.getAbstractUrl())) {
                                    new StringBuilder("tvLink : ").append(pkDetail.getAbstractStr());
                                    tvLink.setText(pkDetail.getAbstractStr());
                                    tvLink.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the abstract URL in
                                            // PullRefreshWebViewActivity, passed as a WebViewInfo
                                            // with an empty title under the key info; the URL is
                                            // read from pkDetail at tap time.
                                            Intent intent = new Intent((BaseActivity) getActivity(), PullRefreshWebViewActivity.class);
                                            Bundle b = new Bundle();
                                            WebViewInfo mWebViewInfo = new WebViewInfo();
                                            mWebViewInfo.setTitle("");
                                            mWebViewInfo.setUrl(pkDetail.getAbstractUrl());
                                            b.putSerializable("info", mWebViewInfo);
                                            intent.putExtras(b);
                                            ((BaseActivity) getActivity()).startActivity(intent);
                                        }
                                    });
                                }
                                tvContent.setText(Html.fromHtml(pkDetail.getDescription()));
                                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                            } else {
                                rlPKDetailFrame.setVisibility(View.GONE);
                            }
                            tvEnergyPerTime.setText(pkDetail.getEnergyPerTime() + "");
                            // Start begins enabled and is disabled when the remaining count is
                            // zero or less, or when the status is notStart or end.
                            boolean isCanStart = true;
                            SpannableStringBuilder spanStr = null;
                            String remainText = "";
                            // A null remaining count shows no notice. Counts from 1 to 5 show a
                            // remaining-times notice, and counts above 5 leave it empty.
                            if (pkDetail.getRemaindNum() != null) {
                                if (pkDetail.getRemaindNum() <= 0) {
                                    isCanStart = false;
                                } else if (pkDetail.getRemaindNum() <= 5) {
                                    remainText = "今日剩余" + pkDetail.getRemaindNum() + "次";
                                    // Colours the range from index 4 to length - 1, which covers
                                    // the count between the four-character prefix and the final
                                    // character: for 3 the text is 6 characters and the range is 4
                                    // to 5.
                                    spanStr = StringUtils.colorText(remainText, 4, remainText.length() - 1, getResources().getColor(R.color.pk_result_win_score));
                                }
                            }
                            if ("notStart".equals(pkDetail.getStatus()) || "end".equals(pkDetail.getStatus())) {
                                isCanStart = false;
                            }
                            // The disabled look is a grey button and energy badge, a grey icon and
                            // grey text, and the button takes no clicks. The icon needs bounds
                            // from its minimum size because setCompoundDrawables draws with the
                            // bounds already set.
                            if (!isCanStart) {
                                rlBtnStartPK.setBackgroundResource(R.drawable.btn_radius20_pk_start_gray);
                                tvEnergyPerTime.setBackgroundResource(R.drawable.btn_pk_energy_gray_bg);
                                Drawable icon = getActivity().getResources().getDrawable(R.mipmap.ic_pk_detail_btn_logo_gray);
                                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                                tvEnergyPerTime.setCompoundDrawables(icon, null, null, null);
                                tvEnergyPerTime.setTextColor(getResources().getColor(R.color.pk_btn_start_text_grey));
                                rlBtnStartPK.setClickable(false);
                            }
                            // Without a highlighted count, the plain and possibly empty remainText
                            // is shown, which replaces any text from the layout.
                            if (spanStr == null)
                                spanStr = new SpannableStringBuilder(remainText);
                            tvRemainTime.setText(spanStr);

                            // With no previous period, tvPreRank is hidden and the remaining-times
                            // text is aligned to the parent's right edge.
                            if (pkDetail.getBygone() == null || pkDetail.getBygone() == 0) {
                                tvPreRank.setVisibility(View.GONE);
                                ViewGroup.LayoutParams params = tvRemainTime.getLayoutParams();
                                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                tvRemainTime.setLayoutParams(params);
                            }
                        }
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {

                }

                @Override
                public void onFinishAction() {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keepAliveHelper != null) {
            keepAliveHelper.setBackgroundMusic(false);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keepAliveHelper != null) {
            keepAliveHelper.setBackgroundMusic(true);
        }
    }
}
