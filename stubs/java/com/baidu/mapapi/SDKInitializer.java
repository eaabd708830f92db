/* Stand-in for the Baidu map SDK's SDKInitializer (not served; the real one loads native code). */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
