/*
 * Stand-in for Bugly's Bugly (crash reports and upgrades; the real one reports to Tencent's servers and
 * needs the real Tinker, neither of which this host has). Keeps the app id.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
