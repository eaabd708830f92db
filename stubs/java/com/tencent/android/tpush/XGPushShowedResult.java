/* Stand-in for Tencent XG push's XGPushShowedResult (not served): a pushed message, read from the broadcast's extras. */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final String content;
    private final String customContent;
    private final int notificationId;

    XGPushShowedResult(Intent intent) {
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
        notificationId = intent.getIntExtra("notification_id", 0);
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getNotifactionId() {
        return notificationId;
    }
}
