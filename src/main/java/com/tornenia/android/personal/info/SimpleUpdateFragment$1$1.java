package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

/**
 * Keeps the generic type Response<Boolean> so Gson can parse the save reply.
 */
final class SimpleUpdateFragment$1$1 extends TypeToken<Response<Boolean>> {
    final SimpleUpdateFragment$1 handler;

    SimpleUpdateFragment$1$1(SimpleUpdateFragment$1 handler) {
        super();
        this.handler = handler;
    }
}
