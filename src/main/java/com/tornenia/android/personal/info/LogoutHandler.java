/*
 * Receives the reply to the logout request that PersonalActivity posts. Its success, failure and
 * finish callbacks do nothing and onStart only defers to the base class, so the local logout
 * cleanup never waits on or reacts to the server.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;

final class LogoutHandler extends ApiResponseHandler {
    final PersonalActivity personalActivity;

    LogoutHandler(PersonalActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        personalActivity = activity;
    }

    @Override
    public final void onSuccessText(int statusCode, String rawJsonResponse) {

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
