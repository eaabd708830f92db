/* Stand-in for Umeng's common SDK initialiser UMConfigure (not served): keeps the app key and channel. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static String appKey;
    static String channel;

    public static void init(Context context, String appkey, String channel, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }
}
