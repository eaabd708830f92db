/*
 * Turns the reply to an upload request into a single ImageSelectCallback call. onSuccess parses
 * the reply as Response<String>. When Response.successData accepts it, the data string goes to
 * callback.onSuccess, and otherwise to callback.onError. Transport failures arrive in onError and
 * also become callback.onError. Cancellation and completion need no action.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.multi_image_selector.ImageSelectCallback;
import com.tornenia.android.common.util.JsonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.xutils.common.Callback;

/**
 * Single-upload listener that passes the returned string data to onSuccess.
 */
public final class AvatarUploadListener implements Callback.CommonCallback<String> {
    final ImageUploader uploader;
    final ImageSelectCallback callback;

    public AvatarUploadListener(ImageUploader uploader, ImageSelectCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String data) {
        // A new AvatarUploadResponseType supplies the Response<String> type for the parse.
        // successData then decides which branch runs.
        Response<String> response = JsonUtils.fromJson(data, new AvatarUploadResponseType(this).getType());
        // With a null callback the outcome is dropped. Any reply failing successData reports
        // onError.
        if(Response.successData(response)) {
            if(this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if(this.callback != null) {
            this.callback.onError();
        }

    }

    @Override
    public final void onError(Throwable error, boolean isOnCallback) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        error.printStackTrace(pw);
        sw.toString();
        // Every transport error, whatever the value of isOnCallback, maps to the same
        // argument-less onError.
        if(this.callback != null) {
            this.callback.onError();
        }

    }

    @Override
    public final void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public final void onFinished() {
    }
}
