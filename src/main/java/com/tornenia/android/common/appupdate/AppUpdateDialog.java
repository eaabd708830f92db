/*
 * Shows the update prompt and the download progress dialog for a new app version, and turns button
 * taps into commands for AppUpdateDownloadService. A message to updateHandler builds the prompt
 * from updateInfo. Tapping yes asks prepareDownload what state the saved download is in, then
 * starts the download, resumes it, or installs the apk. Starting a download binds titleView and
 * progressBar to the new dialog and registers a DownloadProgressListener, which reads those
 * fields, as the service's static listener; the cancel and background buttons clear it again. A
 * forced update kills the process when the user declines or cancels.
 */
package com.tornenia.android.common.appupdate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.appupdate.bean.AppUpdateDTO;
import com.tornenia.android.common.appupdate.bean.AppUpdateInfo;
import com.tornenia.android.common.util.AppUtils;

import java.text.DecimalFormat;

public final class AppUpdateDialog {

	/**
	 * Used as the dialog context, and read by DownloadProgressListener for string resources.
	 */
	public BaseActivity activity;
	AlertDialog updateDialog;
	AlertDialog downloadDialog;

	/**
	 * Must be assigned before updateHandler receives a message or any button is tapped, because
	 * every branch below dereferences it.
	 */
	AppUpdateDTO updateInfo;
	/**
	 * Ignores the message contents and builds the prompt from updateInfo. The custom view is set
	 * on the window after show() because AlertDialog installs its own layout when it is first
	 * shown, which would replace a view set earlier.
	 */
	Handler updateHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			AppUpdateDTO info = updateInfo;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			View view = activity.getLayoutInflater().inflate(R.layout.layout_app_update_dialog, null);
			((TextView) view.findViewById(R.id.tvTitle)).setText("发现新版本:" + info.getVersion());
			((TextView) view.findViewById(R.id.tvContent)).setText(info.getInfo());
			TextView tvNo = (TextView) view.findViewById(R.id.tvNo);
			TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
			tvNo.setOnClickListener(clickListener);
			tvYes.setOnClickListener(clickListener);
			updateDialog = builder.create();
			updateDialog.show();
			updateDialog.getWindow().setContentView(view);
			// Asks for storage permission up front; the yes button checks it again and does
			// nothing while it is not granted.
			AppUtils.requestStoragePermission(activity);
		}
	};

	public AppUpdateDialog(BaseActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * 保留两位小数
	 * 
	 */
	public static String formatSize(int byteSize) {
		// Converts bytes to mebibytes and keeps two decimals, e.g. 1572864 -> 1.50 and 5242880 ->
		// 5.00; the pattern prints at least one integer digit.
		double size = byteSize / 1024.0 / 1024;
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(size);
	}

	/**
	 * Shared by the buttons of both the prompt and the download dialog.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvYes:
				if (AppUtils.requestStoragePermission(activity)) {

					// 若存储权限已开启

					// 不显示更新对话框，更改为显示下载对话框，可实时显示下载进度
					// 若版本号不相同，清除记录，开始下载，若版本号相同，根据下载状态检测，若下载完成检测本地apk是否完整，不完整重新下载
					AppUpdateInfo newInfo = new AppUpdateInfo();
					// Status 0 means not yet downloaded; prepareDownload saves this record only
					// when no record exists or the version or URL changed.
					newInfo.setStatus(0);
					newInfo.setDownUrl(updateInfo.getUrl());
					newInfo.setForceUpdate(updateInfo.isForce());
					newInfo.setInfo(updateInfo.getInfo());
					newInfo.setVersionName(updateInfo.getVersion());

					// Returns 0 to download from scratch, 2 to resume from the saved byte count,
					// or 3 when a complete apk of this version is already on disk.
					int r = AppUpdateDownloadService.prepareDownload(activity, newInfo);

					if (r == 0) {
						// 重新下载
						Intent intent = new Intent(activity, AppUpdateDownloadService.class);
						intent.putExtra("type", AppUpdateDownloadService.ACTION_START);
						activity.startService(intent);
						updateDialog.dismiss();
						View downloadView = View.inflate(activity, R.layout.layout_app_download_dialog, null);
						progressBar = (ProgressBar) downloadView.findViewById(R.id.progressBar);
						AppUpdatePrefs prefs = new AppUpdatePrefs(activity);
						// When earlier progress is recorded, the bar starts at the saved byte
						// count out of the saved full size; otherwise it uses 0-100 until the
						// first progress callback sets the real maximum.
						if (prefs.getUpdateInfo().getApkRealSize() > 0 && prefs.getDownloadedSize() > 0) {
							progressBar.setProgress(prefs.getDownloadedSize());
							progressBar.setMax(prefs.getUpdateInfo().getApkRealSize());
						} else {
							progressBar.setMax(100);
						}
						titleView = (TextView) downloadView.findViewById(R.id.tvTitle);

						titleView.setText(activity.getText(R.string.downloading));
						TextView pause = (TextView) downloadView.findViewById(R.id.tvCancel);
						pause.setOnClickListener(clickListener);
						TextView button = (TextView) downloadView.findViewById(R.id.tvBackgroundDown);
						button.setOnClickListener(clickListener);
						// A forced update hides the background button, so the user can only wait
						// or cancel, and cancelling then exits.
						if(updateInfo.isForce())
						    button.setVisibility(View.GONE);
						downloadDialog = new AlertDialog.Builder(activity).setCancelable(false).create();

						downloadDialog.show();
						downloadDialog.getWindow().setContentView(downloadView);
						new StringBuilder("main thread id: ").append(Thread.currentThread().getId());
						// The listener writes to progressBar and titleView, so it is registered
						// only after both are assigned.
						AppUpdateDownloadService.setListener(new DownloadProgressListener(AppUpdateDialog.this));

					} else if (r == 2) {
						// 继续下载
						Intent intent = new Intent(activity, AppUpdateDownloadService.class);
						intent.putExtra("type", AppUpdateDownloadService.ACTION_RESUME);
						activity.startService(intent);
						updateDialog.dismiss();
						View downloadView = View.inflate(activity, R.layout.layout_app_download_dialog, null);
						progressBar = (ProgressBar) downloadView.findViewById(R.id.progressBar);
						AppUpdatePrefs prefs = new AppUpdatePrefs(activity);
						if (prefs.getUpdateInfo().getApkRealSize() > 0 && prefs.getDownloadedSize() > 0) {
							progressBar.setProgress(prefs.getDownloadedSize());
							progressBar.setMax(prefs.getUpdateInfo().getApkRealSize());
						} else {
							progressBar.setMax(100);
						}
						titleView = (TextView) downloadView.findViewById(R.id.tvTitle);

						titleView.setText(activity.getText(R.string.downloading));
						TextView pause = (TextView) downloadView.findViewById(R.id.tvCancel);
						pause.setOnClickListener(clickListener);
						TextView button = (TextView) downloadView.findViewById(R.id.tvBackgroundDown);
						button.setOnClickListener(clickListener);
						if(updateInfo.isForce())
						    button.setVisibility(View.GONE);
						downloadDialog = new AlertDialog.Builder(activity).setCancelable(false).create();

						downloadDialog.show();
						downloadDialog.getWindow().setContentView(downloadView);
						new StringBuilder("main thread id: ").append(Thread.currentThread().getId());
						AppUpdateDownloadService.setListener(new DownloadProgressListener(AppUpdateDialog.this));

					} else if (r == 3) {
						// 提示安装
						AppUpdatePrefs prefs = new AppUpdatePrefs(activity);
						// getApkPath builds the same path the download was written to, from the
						// saved version name.
						AppUtils.installApk(activity, prefs.getApkPath());
						updateDialog.dismiss();
						// 强制更新则推出程序
						if (updateInfo.isForce()) {
							Process.killProcess(Process.myPid());
						}
					}
				}

				break;
			case R.id.tvNo:
				// 取消更新
				if (updateInfo.isForce()) {
					Process.killProcess(Process.myPid());
				}
				updateDialog.dismiss();
				break;
			// The service stores status 2 on pause, so the next yes tap resumes; clearing the
			// listener stops callbacks into this dismissed dialog.
			case R.id.tvCancel:// 停止下载，关闭对话框
				Intent intent = new Intent(activity, AppUpdateDownloadService.class);
				intent.putExtra("type", AppUpdateDownloadService.ACTION_PAUSE);
				activity.startService(intent);
				if (downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
				if (updateInfo.isForce()) {
					Process.killProcess(Process.myPid());
				}
				AppUpdateDownloadService.setListener(null);
				break;
			// The download keeps running in the service and still installs when it completes; only
			// the progress display is detached.
			case R.id.tvBackgroundDown:// 后台下载
				if (downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
				AppUpdateDownloadService.setListener(null);
				break;
			}

		}
	};
	/**
	 * Both are assigned when a download dialog is shown and read by DownloadProgressListener; they
	 * are null before that.
	 */
	TextView titleView;
	ProgressBar progressBar;
}
