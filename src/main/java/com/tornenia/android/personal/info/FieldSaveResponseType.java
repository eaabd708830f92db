/*
 * Gson type token for Response<Boolean>, used by FieldSaveHandler to parse a save reply; it stores
 * the handler passed in.
 */
package com.tornenia.android.personal.info;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.network.bean.Response;

final class FieldSaveResponseType extends TypeToken<Response<Boolean>> {
    final FieldSaveHandler handler;

    FieldSaveResponseType(FieldSaveHandler handler) {
        super();
        this.handler = handler;
    }
}
