/*
 * Runs the app-wide startup that UduApp delegates through Tinker. When the base context is
 * attached, it installs MultiDex and then Tinker through Bugly's Beta. onCreate then loads the
 * member caches, registers push, initialises xUtils and the Baidu map SDK, enables automatic
 * upgrade checks and finally starts Bugly.
 */
package com.tornenia.android;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.startlogin.MemberSession;

public class UduAppLike extends DefaultApplicationLike {
    public static final String TAG = "UduAppLike";

    public UduAppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                      long applicationStartElapsedTime, long applicationStartMillisTime,
                      Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Tinker so that classes from secondary dex files can be
        // loaded during Tinker setup.
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化用户信息缓存
        MemberSession.loadMember(getApplication());
        // Loads the cached member account and member-center records alongside the member loaded
        // just above.
        MemberSession.loadMemberAccount(getApplication());
        MemberSession.loadMemberCenter(getApplication());

        // 注册信鸽
        XGPushManager.registerPush(getApplication());

        // init xutils
        Application app = getApplication();
        org.xutils.x.Ext.init(app);

        // 百度地图的初始化
        SDKInitializer.initialize(getApplication().getApplicationContext());

        // 启动自动检测软件更新
        Beta.autoCheckUpgrade = true;

        // A missing or empty BUGLY_APPID meta-data value falls back to the constant below before
        // Bugly.init runs.
        String bugly_appid = AppUtils.getMetaDataString(getApplication().getApplicationContext(), "BUGLY_APPID");
        if (bugly_appid == null || bugly_appid.length() == 0) {
            bugly_appid = "YOUR_BUGLY_APP_ID";
        }
        // Called after autoCheckUpgrade is set, so the upgrade check is on when Bugly starts; the
        // false argument turns off Bugly's debug mode.
        Bugly.init(getApplication(), bugly_appid, false);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Passes the callbacks straight to the hosting Application.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
