package com.tornenia.android.personal.info;

import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.personal.bean.MemberInfoDTO;

/**
 * Exists only to carry the generic type Response<MemberInfoDTO> in its superclass signature.
 */
final class PersonalActivity$1$1 extends com.google.gson.reflect.TypeToken<Response<MemberInfoDTO>> {
    final PersonalActivity$1 parent;

    PersonalActivity$1$1(PersonalActivity$1 handler) {
        super();
        this.parent = handler;
    }
}
