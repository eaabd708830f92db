/*
 * Tinker entry application: it enables every patch type and hands the real app startup, named by
 * string, to UduAppLike through TinkerLoader.
 */
package com.tornenia.android;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class UduApp extends TinkerApplication {
    private static final String TAG = "UduApp";

    public UduApp() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.tornenia.android.UduAppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
