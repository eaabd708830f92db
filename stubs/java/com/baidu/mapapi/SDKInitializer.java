/* Stand-in for the Baidu map SDK's SDKInitializer (not served; the real one loads native code): keeps the app's context for the map classes. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context given at initialisation (the map classes need it, as with the real SDK). */
    public static Context getContext() {
        return context;
    }
}
