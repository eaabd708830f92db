/*
 * Shows the member card number and the remaining free days. It first draws them from the session's
 * cached member center info and then, for a logged-in user, from a fresh server request. onCreate
 * binds the views, draws the cached values through refreshMemberInfo and starts the request. The
 * response handler writes new data back into MemberSession and redraws only when the card data has
 * changed. Both paths read the same static MemberSession.memberCenterInfo, so the screen shows
 * whatever the session holds at the time of drawing.
 */
package com.tornenia.android.personal.oldmember;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvMemberCard)
    TextView tvMemberCard;

    @BindView(R.id.tvRemainDays)
    TextView tvRemainDays;

    /**
     * Draws from MemberSession.memberCenterInfo. When that is null, only the title is set and the
     * other views keep their layout text. An empty card number also leaves the card view
     * unchanged.
     */
    void refreshMemberInfo() {
        tvTitle.setText(R.string.member_info_title);
        if (MemberSession.memberCenterInfo != null) {
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getMemberCardNo())) {
                tvMemberCard.setText(MemberSession.memberCenterInfo.getMemberCardNo());
            }
            // A null free-days value counts as 0, so the text becomes 0 followed by the day
            // string; a value of 12 gives 12 followed by it.
            int remainingDays = 0;
            if (MemberSession.memberCenterInfo.getFreeRemainDays() != null) {
                remainingDays = MemberSession.memberCenterInfo.getFreeRemainDays();
            }
            tvRemainDays.setText(remainingDays + getString(R.string.day));
        }
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);

        refreshMemberInfo();

        // Users who are not logged in see only the cached values, and no request is sent.
        if (MemberSession.isLoggedIn()) {
            RequestParams params = new RequestParams();

            appComponent.httpClient.get("https://mapi.readingapp.example/member/memberCenterInfo", params, new ApiResponseHandler(this) {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onSuccessText(int statusCode, String responseString) {
                    Response<MemberCenterInfoDTO> responseWrapper = JsonUtils.fromJson(responseString, new TypeToken<Response<MemberCenterInfoDTO>>() {
                    }.getType());
                    // Nothing is saved or redrawn unless the wrapper reports success with data and
                    // the card info differs from the session's, so an unchanged response costs no
                    // redraw. The static MeFragment.needRefreshInfo flag is raised only after the
                    // session has been updated.
                    if (Response.successData(responseWrapper)) {
                        if (MemberSession.isMemberCardChanged(responseWrapper.getData())) {
                            MemberSession.saveMemberCenter(MemberInfoActivity.this, responseWrapper.getData());
                            refreshMemberInfo();
                            MeFragment.needRefreshInfo = true;
                        }
                    }
                }

                // Failures are ignored, so the cached values stay on screen.
                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {
                }

            });
        }
    }
}
