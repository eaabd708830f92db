/*
 * Opens the app's share boards. shareScreenshot captures the current window as an image and backs
 * its board with ScreenshotShareBoardListener, while shareLink adds a copy-link button and backs
 * its board with LinkShareBoardListener. Both limit the board to WeChat, WeChat Moments and QQ and
 * leave the actual sharing to the listener, which runs when the user picks an entry. The static
 * initializer registers platform credentials on class load, before either method runs.
 */
package com.tornenia.android.share;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.image.ImageCompressor;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享工具类
 */
public final class ShareHelper {

    static {
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "0");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
    }

    /**
     * 分享截屏
     *
     * @param activity
     * @param text
     */
    public static void shareScreenshot(BaseActivity activity, String text) {
        if (activity == null)
            return;
        //获取分享图
        Bitmap bmOut;
        // The decor view covers the status bar area too, so the whole window is drawn into the
        // drawing cache and cropped afterwards.
        View rootView = activity.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bmSource = rootView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // Drops the top statusBarHeight rows: a 1080x1920 capture with frame.top 72 becomes a
        // 1080x1848 image starting at row 72.
        bmOut = Bitmap.createBitmap(bmSource, 0, statusBarHeight, bmSource.getWidth(), bmSource.getHeight() - statusBarHeight);
        rootView.destroyDrawingCache();

        // bmOut is recycled right after this call, so it must not be used again below.
        Bitmap shareImgCompress = ImageCompressor.compressToSize(bmOut, 250);
        bmOut.recycle();

        //获取缩略图
        Bitmap thumbImgCompress = Bitmap.createScaledBitmap(shareImgCompress, (int) (shareImgCompress.getWidth() * 0.4F),
                (int) (shareImgCompress.getHeight() * 0.4F), true);
        // The thumbnail is scaled to 40 percent of the compressed share image on each side, so
        // 1080x1848 gives 432x739 after the int casts, and is then compressed with its own,
        // smaller limit.
        thumbImgCompress = ImageCompressor.compressToSize(thumbImgCompress, 18);

        UMImage imageForShare = new UMImage(activity, shareImgCompress);
        UMImage imageForThumb = new UMImage(activity, thumbImgCompress);
        imageForShare.compressStyle = UMImage.CompressStyle.QUALITY;
        imageForShare.setThumb(imageForThumb);

        // 1. 设置监听器
        UMShareListener httpShareListener = new ShareResultListener();

        //2.添加分享条目，并设置监听器
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ScreenshotShareBoardListener(activity, text, imageForShare, httpShareListener))
                .open();
    }

    /**
     * 分享一个链接
     *
     * @param activity
     * @param imagePath,图片地址，允许为空
     * @param text
     * @param title
     * @param httpUrl
     */
    public static void shareLink(BaseActivity activity, String imagePath, String text, String title, String httpUrl) {

        UMImage image = null;
        // Only http or https addresses become a network image; a null, empty or other path falls
        // back to the empty UMImage below.
        if (imagePath != null && imagePath.length() > 0 && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
            image = new UMImage(activity, imagePath);//网络图片
        }

        UMShareListener httpShareListener = new ShareLogListener();
        UMImage imageForLink = image == null ? new UMImage(activity) : image;

        //显示分享条目
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new LinkShareBoardListener(activity, httpUrl, imageForLink, text, title, httpShareListener))
                .open();
    }


}
