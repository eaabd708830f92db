/*
 * Launch screen. When the stored advertisement's window contains the current time, it opens
 * AdActivity and finishes at once. Otherwise it waits 1.5 seconds on a background thread,
 * finishes, and lets loginRedirectHandler decide whether to open login.
 */
package com.tornenia.android.startlogin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.startlogin.bean.Advertise;
import com.tornenia.android.startlogin.bean.Member;

/**
 * 启动页：广告有效时进入广告页，否则延时关闭并在未登录时打开登录页
 */
public class StartActivity extends BaseActivity {

    /**
     * Created on the thread that builds the activity, so handleMessage runs there rather than on
     * the sleeping background thread; the message's what value is not inspected.
     */
    Handler loginRedirectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!LoginActivity.isActivityAlive) {
                // Besides deciding the redirect, this also fills MemberSession.member from storage
                // when a member is saved.
                Member member = MemberSession.loadMember(StartActivity.this);
                if (member == null) {
                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Advertise advertise = AdvertiseStorage.getAdvertise(this);
        // Both times must be non-null, and the comparison is strict, so a begin or end time
        // exactly equal to now does not count.
        if (advertise != null && advertise.getBeginTime() != null && advertise.getEndTime() != null
                && System.currentTimeMillis() > advertise.getBeginTime() && System.currentTimeMillis() < advertise.getEndTime()) {
            Intent intent = new Intent();
            intent.setClass(this, AdActivity.class);
            startActivity(intent);
            finish();
        } else {

            SharedPreferences sharedPreferences = getSharedPreferences("guideData", MODE_PRIVATE);
            boolean isGuide = sharedPreferences.getBoolean("isGuide", false);
            String appVersion = sharedPreferences.getString("appVersion", "");
            String curVersion = AppUtils.getPackageInfo((Context) this).versionName;
            if (curVersion == null || curVersion.length() == 0) {
            } else if (!curVersion.equals(appVersion)) {
                // 版本已升级
                isGuide = true;
            }

            // The delay runs off the main thread so the start layout stays visible; finish is
            // called before the redirect message is sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                    } catch (Exception exx) {
                    }
                    finish();
                    loginRedirectHandler.sendEmptyMessage(1);

                }
            }).start();

        }
    }
}
