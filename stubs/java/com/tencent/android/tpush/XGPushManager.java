/*
 * Stand-in for Tencent XG push's XGPushManager (not served; no push service here). Registering makes the
 * token locally and tells the app's receiver (the manifest's XGPushBaseReceiver) the result.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static void registerPush(Context context) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, "register");
        intent.putExtra("token", XGPushConfig.getToken(context));
        context.sendBroadcast(intent);
    }
}
