/*
 * Gson type token for Response<Boolean>, keeping the generic type for parsing; it stores the
 * ImageListUploadListener passed in.
 */
package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

final class ImageListUploadResponseType extends TypeToken<Response<Boolean>> {
    final ImageListUploadListener listener;

    ImageListUploadResponseType(ImageListUploadListener listener) {
        super();
        this.listener = listener;
    }
}
