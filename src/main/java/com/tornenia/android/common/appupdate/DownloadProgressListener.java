/*
 * Mirrors download progress into an AppUpdateDialog's bar and title, and closes its download
 * dialog on completion. It must be created only after that dialog has assigned progressBar and
 * titleView.
 */
package com.tornenia.android.common.appupdate;

import com.tornenia.android.R;

final class DownloadProgressListener implements DownloadListener {

	private final AppUpdateDialog dialog;

	DownloadProgressListener(AppUpdateDialog appUpdateDialog) {
		this.dialog = appUpdateDialog;
	}

	@Override
	public final void onDownloadProgress(int current, int total) {
		dialog.progressBar.setProgress(current);
		dialog.progressBar.setMax(total);
		// Sizes are shown in MB; e.g. 1572864 of 5242880 bytes gives 1.50M/5.00M after the
		// downloading text.
		String s = dialog.activity.getText(R.string.downloading).toString() + AppUpdateDialog.formatSize(current) + "M/" + AppUpdateDialog.formatSize(total) + "M";
		new StringBuilder("setText thread id: ").append(Thread.currentThread().getId());
		dialog.titleView.setText(s);

	}

	@Override
	public final void onDownloadFinished() {
		if (dialog.downloadDialog.isShowing()) {
			dialog.downloadDialog.dismiss();
		}

	}

}
