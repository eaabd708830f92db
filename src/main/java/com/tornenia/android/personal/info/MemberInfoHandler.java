/*
 * Parses the member info reply. When it carries data, the handler replaces
 * MemberSession.memberInfo and asks PersonalActivity to redraw through refreshUserInfo. A reply
 * without data, or a failed request, leaves the session and the screen unchanged, since
 * onFailureText and onFinishAction are empty.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.personal.bean.MemberInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

/**
 * Handles the member info reply for PersonalActivity.
 */
final class MemberInfoHandler extends ApiResponseHandler {
    final PersonalActivity personalActivity;

    MemberInfoHandler(PersonalActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        personalActivity = activity;
    }

    @Override
    public final void onSuccessText(int statusCode, String rawJsonResponse) {
        /**
         * 获取用户信息
         */
        Response infoResponse = JsonUtils
                .fromJson(rawJsonResponse, new MemberInfoResponseType(this).getType());
        // infoResponse has the raw Response type, so the cast below is needed.
        // MemberInfoResponseType has Gson build a MemberInfoDTO as the data, so the cast holds
        // once successData passes.
        if (Response.successData(infoResponse)) {
            MemberSession.memberInfo = (MemberInfoDTO) infoResponse.getData();
            personalActivity.refreshUserInfo();
        }
    }

    @Override
    public final void onFailureText(int statusCode, Throwable error, String rawJsonData) {
    }

    @Override
    public final void onFinishAction() {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
