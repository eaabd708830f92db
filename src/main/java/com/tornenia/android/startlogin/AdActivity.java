/*
 * Shows the saved advertisement with a skip label that counts down 3, 2, 1 and closes the page
 * after about three seconds, or sooner if the user taps skip. A tap on the image opens the ad's
 * link in a web view only when isLink equals 1. The countdown runnable, the skip button and the
 * image tap all end through close(), which runs once, stops the countdown and decides whether the
 * login page is needed.
 */
package com.tornenia.android.startlogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.startlogin.bean.Advertise;

/**
 * 广告页：显示保存的广告，3秒后或点跳过关闭；广告带链接时点图打开网页。关闭时未登录则打开登录页。
 */
public class AdActivity extends BaseActivity {

    private final Handler handler = new Handler();
    /**
     * Each tick shows this value and then lowers it; for example, the ticks at 0 s, 1 s and 2 s
     * show 3, 2 and 1, and the tick at 3 s finds 0 and closes.
     */
    private int secondsLeft = 3;
    /**
     * Guards close() so that the countdown and a tap arriving together do not finish the page or
     * start the login page twice.
     */
    private boolean closed = false;
    private TextView tvAdSkip;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The check comes before the label update, so the label never shows 0.
            if (secondsLeft <= 0) {
                close();
                return;
            }
            tvAdSkip.setText(getString(R.string.ad_skip, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // A null advertisement leaves the image empty and its tap does nothing, while skip and the
        // countdown still work.
        final Advertise advertise = AdvertiseStorage.getAdvertise(this);
        ImageView ivAdCover = (ImageView) findViewById(R.id.ivAdCover);
        tvAdSkip = (TextView) findViewById(R.id.tvAdSkip);
        if (advertise != null) {
            appComponent.imageLoader.displayImage(advertise.getCoverImage(), ivAdCover, appComponent.displayOptions);
            ivAdCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null isLink, or any value other than 1, makes the tap do nothing, and the
                    // countdown keeps running.
                    if (advertise.getIsLink() != null && advertise.getIsLink() == 1) {
                        // close() runs before the web page is opened, so the countdown stops and
                        // this page finishes, while the web view is started after it.
                        close();
                        WebViewInfo info = new WebViewInfo();
                        info.setTitle(advertise.getAdName());
                        info.setUrl(advertise.getLinkUrl());
                        Intent intent = new Intent(AdActivity.this, PullRefreshWebViewActivity.class);
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }
                }
            });
        }
        tvAdSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        handler.post(countdown);
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops a queued tick from updating views after the activity is
        // destroyed.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }

    /** Leaves the advertise, opening the login page for a visitor as StartActivity does. */
    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countdown);
        // The login page opens only when none is already running and no saved member can be
        // loaded.
        if (!LoginActivity.isActivityAlive && MemberSession.loadMember(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
