/*
 * Captures the full generic type Response<MemberInfoDTO> as a Gson TypeToken subclass, so the
 * member info reply can be parsed with its type arguments intact.
 */
package com.tornenia.android.personal.info;

import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.personal.bean.MemberInfoDTO;

final class MemberInfoResponseType extends com.google.gson.reflect.TypeToken<Response<MemberInfoDTO>> {
    final MemberInfoHandler parent;

    MemberInfoResponseType(MemberInfoHandler handler) {
        super();
        this.parent = handler;
    }
}
