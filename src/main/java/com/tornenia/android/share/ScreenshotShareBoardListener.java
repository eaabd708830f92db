/*
 * Handles a tap on the board opened by ShareHelper.shareScreenshot: it checks that the chosen app
 * is installed and, if it is, shares the captured screenshot with its caption to that platform.
 * Text, image and result listener are fixed at construction and reused for every tap. There is no
 * copy entry, so each tap ends in either a toast or a share.
 */
package com.tornenia.android.share;

import android.widget.Toast;

import com.tornenia.android.common.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享条目的监听类
 */
final class ScreenshotShareBoardListener implements ShareBoardlistener {

    final BaseActivity activity;
    final String text;
    final UMImage image;
    final UMShareListener listener;

    ScreenshotShareBoardListener(BaseActivity activity, String text, UMImage image, UMShareListener httpShareListener) {
        this.activity = activity;
        this.text = text;
        this.image = image;
        this.listener = httpShareListener;
    }

    @Override
    public final void onclick(SnsPlatform configy, SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        // Only QQ, Qzone, WeChat, WeChat Moments and Tencent Weibo are stopped with a toast when
        // missing; other platforms go on to the share even if not installed.
        if (!mShareAPI.isInstall(activity, platform)) {
            if (SHARE_MEDIA.QQ == platform) {
                Toast.makeText(activity, "未安装QQ,无法分享", Toast.LENGTH_LONG).show();
                return;
            }
            if (SHARE_MEDIA.QZONE == platform) {
                Toast.makeText(activity, "未安装QQ与QQ空间,无法分享", Toast.LENGTH_LONG).show();
                return;
            }
            if (SHARE_MEDIA.WEIXIN == platform || SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                Toast.makeText(activity, "未安装微信,无法分享", Toast.LENGTH_LONG).show();
                return;
            }
            if (SHARE_MEDIA.TENCENT == platform) {
                Toast.makeText(activity, "未安装腾讯微博,无法分享", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Text and image go out together in one ShareAction; the image already carries the
        // thumbnail and the QUALITY compress style set by ShareHelper.
        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setPlatform(platform)//传入平台
                .setCallback(listener)//回调监听器
                .share();
    }
}
