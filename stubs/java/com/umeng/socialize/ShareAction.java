/*
 * Stand-in for Umeng share's ShareAction (not served). open() shows the share board: a dialog with one
 * button per platform of the display list and per added button (its word a string resource's name, icons
 * not drawn), which hands the tapped one to the code's ShareBoardlistener (an added button with no platform).
 * share() hands the content to the platform's app when it is installed (a send intent to its package); the
 * listener hears onStart, then onResult, or onError when the app is missing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    Object media;
    String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction addButton(String showword, String keyword, String icon, String grayIcon) {
        SnsPlatform sns = new SnsPlatform(null);
        sns.mKeyword = keyword;
        int id = activity.getResources().getIdentifier(showword, "string", activity.getPackageName());
        sns.mShowWord = id == 0 ? showword : activity.getString(id);
        buttons.add(sns);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        final Dialog board = new Dialog(activity);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.HORIZONTAL);
        List<SnsPlatform> all = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            all.add(new SnsPlatform(media));
        }
        all.addAll(buttons);
        for (final SnsPlatform sns : all) {
            Button button = new Button(activity);
            button.setText(sns.mShowWord);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (boardListener != null) {
                        boardListener.onclick(sns, sns.mPlatform);
                    }
                }
            });
            items.addView(button);
        }
        board.setContentView(items);
        board.show();
    }

    /** Hands the content to the platform's app, if it is installed. */
    public void share() {
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        if (installed) {
            Intent send = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform));
            if (media instanceof UMWeb) {
                ((UMWeb) media).putInto(send);
            } else if (media instanceof UMImage) {
                ((UMImage) media).putInto(send);
            }
            if (text != null) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
            activity.startActivity(send);
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (installed) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new Throwable(platform + " is not installed"));
                }
            }
        });
    }
}
