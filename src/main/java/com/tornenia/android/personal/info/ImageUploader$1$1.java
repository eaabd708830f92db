package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

/**
 * Keeps Response<String> so Gson retains the generic data type.
 */
final class ImageUploader$1$1 extends TypeToken<Response<String>> {
    final ImageUploader$1 listener;

    ImageUploader$1$1(ImageUploader$1 listener) {
        super();
        this.listener = listener;
    }
}
