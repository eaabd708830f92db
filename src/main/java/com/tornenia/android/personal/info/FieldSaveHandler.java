/*
 * Handles the reply to a single member-field save sent from SimpleUpdateFragment. On success it
 * parses the body as Response<Boolean> and checks that the result string is "success". It then
 * writes the saved text into the MemberSession.memberInfo field chosen by the fragment's pageType,
 * flags PersonalActivity for refresh and closes the screen. Failure and finish callbacks do
 * nothing, so a failed save leaves the screen open with no message.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.startlogin.MemberSession;

final class FieldSaveHandler extends ApiResponseHandler {
    final SimpleUpdateFragment fragment;
    private final String sentText;

    FieldSaveHandler(SimpleUpdateFragment fragment, BaseFragment owner) {
        super(owner);
        this.fragment = fragment;
        // Read in the constructor, which onClickSave calls right before posting, so this is
        // exactly the text sent in the request.
        this.sentText = fragment.etName.getText().toString();
    }

    @Override
    public final void onSuccessText(int statusCode, String responseString) {
        Response <Boolean> response = JsonUtils.fromJson(responseString, new FieldSaveResponseType(this).getType());
        // Any other result, or a reply that does not parse, is ignored: nothing is cached and the
        // screen stays open.
        if (response != null && "success".equals(response.getResult())) {
            // Caches the text captured when the request was made, so edits made while
            // waiting are not cached.
            switch (this.fragment.pageType) {
                case 1:
                    if (MemberSession.memberInfo != null) {
                        MemberSession.memberInfo.setNickName(this.sentText);
                    }
                    break;
                case 2:
                    if (MemberSession.memberInfo != null) {
                        MemberSession.memberInfo.setRealName(this.sentText);
                    }
                    break;
                case 3:
                    if (MemberSession.memberInfo != null) {
                        MemberSession.memberInfo.setIdCardNo(this.sentText);
                    }
            }

            // Set even when pageType is outside 1 to 3 and no field was cached.
            PersonalActivity.needRefresh = true;
            ((BaseActivity) this.fragment.getActivity()).finish();
        }
    }

    @Override
    public final void onFailureText(int statusCode, Throwable error, String responseString) {
    }

    @Override
    public final void onFinishAction() {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
