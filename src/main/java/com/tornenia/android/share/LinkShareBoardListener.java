/*
 * Handles a tap on an entry of the board opened by ShareHelper.shareLink. The custom copy entry
 * puts the link on the clipboard. Any other entry first checks that the chosen app is installed,
 * then shares the link as a web card through a ShareAction whose result goes to the stored
 * UMShareListener. All card data is fixed at construction, so one instance serves one board.
 */
package com.tornenia.android.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.tornenia.android.common.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享条目的监听类
 */
final class LinkShareBoardListener implements ShareBoardlistener {

    /**
     * The BaseActivity serves as the Context for the share API, the clipboard service, the toasts
     * and the ShareAction.
     */
    final BaseActivity activity;
    final String url;
    final UMImage thumbnail;
    final String description;
    final String title;
    final UMShareListener listener;

    LinkShareBoardListener(BaseActivity activity, String url, UMImage thumbnail, String description, String title, UMShareListener httpShareListener) {
        this.activity = activity;
        this.url = url;
        this.thumbnail = thumbnail;
        this.description = description;
        this.title = title;
        this.listener = httpShareListener;
    }

    @Override
    public final void onclick(SnsPlatform configy, SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        // The keyword matches the custom button that ShareHelper.shareLink adds with addButton, so
        // this branch copies the link instead of sharing it; a null url makes trim() throw
        // NullPointerException.
        if (configy.mKeyword.equals("umeng_sharebutton_custom")) {
            ClipboardManager cp = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cp.setText(url.trim());
            Toast.makeText(activity, "链接已复制到剪切板", Toast.LENGTH_LONG).show();
        } else {
            // Only QQ, Qzone, WeChat, WeChat Moments and Tencent Weibo stop here with a toast when
            // not installed; any other missing platform falls through and the share is still
            // attempted.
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
            // The card reuses the same url that the copy branch would have copied, with the
            // thumbnail chosen by shareLink.
            UMWeb web = new UMWeb(url);
            web.setThumb(thumbnail);
            web.setTitle(description);
            web.setDescription(title);
            new ShareAction(activity).withMedia(web)
                    .setPlatform(platform)//传入平台
                    .setCallback(listener)//回调监听器
                    .share();
        }
    }
}
