package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

/**
 * Keeps Response<Boolean> so Gson can parse the multi-file upload reply.
 */
final class ImageUploader$2$1 extends TypeToken<Response<Boolean>> {
    final ImageUploader$2 listener;

    ImageUploader$2$1(ImageUploader$2 listener) {
        super();
        this.listener = listener;
    }
}
