/*
 * Turns the reply to a multi-file upload into one ImageSelectCallback call. A parsed
 * Response<Boolean> with result "success" triggers onSelectionList. Any other reply, including one
 * that fails to parse, triggers onError, and transport failures do the same. Every path checks for
 * a null callback before calling it. Cancellation and completion are ignored.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.multi_image_selector.ImageSelectCallback;
import com.tornenia.android.common.util.JsonUtils;

import java.util.ArrayList;

import org.xutils.common.Callback;

/**
 * Multi-file listener. Success needs only a "success" result, and the data value is not checked.
 */
final class ImageListUploadListener implements Callback.CommonCallback<String> {
    final ImageUploader uploader;
    final ImageSelectCallback callback;

    ImageListUploadListener(ImageUploader uploader, ImageSelectCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String data) {
        // ImageListUploadResponseType gives fromJson the Response<Boolean> type. A null parse
        // fails the check below and goes to onError.
        Response<Boolean> response = JsonUtils.fromJson(data, new ImageListUploadResponseType(this).getType());
        if(response != null && "success".equals(response.getResult())) {
            if(this.callback != null) {
                // The list handed to onSelectionList is created empty here.
                ArrayList<String> uploadedImagePaths = new ArrayList<>();
                this.callback.onSelectionList(uploadedImagePaths);
            }
        } else if(this.callback != null) {
            this.callback.onError();
        }

    }

    @Override
    public final void onError(Throwable error, boolean isOnCallback) {
        // The throwable and the isOnCallback flag are not passed on. The callback only gets the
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
