/*
 * Callbacks from the download service to whatever shows its progress.
 */
package com.tornenia.android.common.appupdate;

public interface DownloadListener {

	public void onDownloadProgress(int current, int total);

	public void onDownloadFinished();
}
