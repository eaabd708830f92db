/*
 * Receives results of screenshot shares from ShareHelper.shareScreenshot; success and error both
 * call c.b(), and cancel and start are left empty.
 */
package com.tornenia.android.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.c;

/**
 * 分享回调的监听类
 */
final class ShareResultListener implements UMShareListener {

    @Override
    public final void onResult(SHARE_MEDIA platform) {
        c.b();
    }

    @Override
    public final void onError(SHARE_MEDIA platform, Throwable t) {
        t.getMessage();
        c.b();
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public final void onStart(SHARE_MEDIA arg0) {
    }
}
