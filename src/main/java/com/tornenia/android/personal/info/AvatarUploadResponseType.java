/*
 * Gson type token for Response<String>, keeping the generic type for parsing; it also stores the
 * listener passed in.
 */
package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

final class AvatarUploadResponseType extends TypeToken<Response<String>> {
    final AvatarUploadListener listener;

    AvatarUploadResponseType(AvatarUploadListener listener) {
        super();
        this.listener = listener;
    }
}
