/*
 * Settings screen that shows the combined size of the app's cache directories, clears them on tap,
 * shows the channel and version, and logs the member out after a confirm dialog. Clearing first
 * starts the update download service with a pause action when the stored update status is 1. It
 * then deletes the caches on a background thread after a one-second wait. The label is set to
 * "0KB" at once, on the UI thread. Logout sends a request whose callbacks do nothing and then
 * calls PersonalActivity.logout straight away.
 */
package com.tornenia.android.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.appupdate.AppUpdateDialog;
import com.tornenia.android.common.appupdate.AppUpdateDownloadService;
import com.tornenia.android.common.appupdate.AppUpdatePrefs;
import com.tornenia.android.common.appupdate.bean.AppUpdateInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.DeviceUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.personal.info.PersonalActivity;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate through
     * SettingActivity_ViewBinding; they are null before that call and again after unbind.
     */
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.rlClearCache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    /**
     * Kept in a field so the anonymous callback can cancel the same dialog it belongs to; each
     * logout tap replaces it.
     */
    private Dialog logoutDialog = null;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rlClearCache)
    void onClickClearCache() {
        //清理软件更新的下载文件
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(this);
        // The dialog object is created only to reach its activity, which is used for the prefs
        // lookup and the service call.
        AppUpdateInfo updateInfo = new AppUpdatePrefs(appUpdateDialog.activity).getUpdateInfo();
        // Only a stored status of 1 sends the pause request; with no stored update info, or any
        // other status, the service is not started.
        if (updateInfo != null && updateInfo.getStatus().intValue() == 1) {
            Intent intent = new Intent(appUpdateDialog.activity, AppUpdateDownloadService.class);
            intent.putExtra("type", AppUpdateDownloadService.ACTION_PAUSE);
            appUpdateDialog.activity.startService(intent);
        }
        //清理缓存
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (Exception e) {

                }
                Context context = SettingActivity.this;
                // The external cache is deleted only while external storage reports MEDIA_MOUNTED;
                // the internal cache is always deleted.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    DeviceUtils.deleteDir(context.getExternalCacheDir());
                }
                DeviceUtils.deleteDir(context.getCacheDir());
            }
        }.start();
        // This runs before the background thread has finished deleting, and the size is not
        // measured again afterwards.
        tvCacheSize.setText("0KB");
    }

    @OnClick(R.id.tvLogout)
    void onClickLogout() {

        logoutDialog = DialogHelper.showCheckDialogSimple(this, this.getString(R.string.personal_logout_message), null, new DialogCallback() {
            @Override
            public void onConfirm() {
                // Closes the dialog before the request is sent, so its view is gone whatever the
                // network does.
                logoutDialog.cancel();
                RequestParams params = new RequestParams();
                // Every response callback is empty, so neither the server result nor a failure
                // changes anything on this screen.
                appComponent.httpClient.post("https://api.bookclub.example/member/logout", params, new ApiResponseHandler(SettingActivity.this) {
                    @Override
                    public void onSuccessText(int statusCode, String content) {

                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable e, String content) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinishAction() {

                    }
                });
                // Runs as soon as the request is queued, without waiting for the reply, so the
                // local logout happens even if the request fails.
                PersonalActivity.logout(SettingActivity.this);
            }

            @Override
            public void onCancel() {
                logoutDialog.cancel();
            }
        });
        logoutDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        tvTitle.setText(this.getString(R.string.setting_title));

        Context context = SettingActivity.this;
        long totalSize = 0L;
        String strSize = "0KB";

        new StringBuilder("getCacheDir  ").append(context.getCacheDir());
        // The total is the internal cache size plus, only when storage is mounted, the external
        // cache size, matching the directories that the clear action deletes.
        totalSize += DeviceUtils.getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            new StringBuilder("getExternalCacheDir  ").append(context.getExternalCacheDir());
            totalSize += DeviceUtils.getDirSize(context.getExternalCacheDir());
        }
        // A total of zero keeps the initial "0KB", which has no space before the unit; the other
        // results use " KB" or " MB".
        if (totalSize > 0) {
            if (totalSize < 1024 * 1024) {
                // Below 1 MiB the size is shown as kilobytes with two decimals, e.g. 512000 bytes
                // gives 500.00 KB; String.format here uses the default locale for the decimal
                // separator.
                strSize = String.format("%.2f", (double) totalSize / 1024) + " KB";
            } else {
                // whole kilobytes first, then megabytes
                strSize = String.format("%.2f", (double) (totalSize / 1024) / 1024) + " MB";
            }

        }

        tvCacheSize.setText(strSize);

        String agencyValue = AppUtils.getMetaDataString(this, "UMENG_CHANNEL");
        // The meta-data value read just above is passed to readChannelFromApk, and its result is
        // shown as "<channel> Ver <versionName>".
        String channel = AppUtils.readChannelFromApk(this, agencyValue);
        tvVersionName.setText(channel + " Ver " + DeviceUtils.getVersionName(this));

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
