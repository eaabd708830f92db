/*
 * Stores the download record as Gson JSON under key appInfo in the private preferences file
 * appUpdate. The downloaded byte count is kept under downSize, which DownloadTask writes directly.
 * An empty stored string reads back as null, meaning there is no record.
 */
package com.tornenia.android.common.appupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornenia.android.common.appupdate.bean.AppUpdateInfo;

public final class AppUpdatePrefs {
	Context context;
	public AppUpdatePrefs(Context context) {
		this.context = context;
	}

	public final AppUpdateInfo getUpdateInfo() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("appUpdate", 0);
		Gson gson = new Gson();
		String val = sharedPreferences.getString("appInfo", "");
		AppUpdateInfo checkInfo = val.length() == 0 ? null : gson.fromJson(val, AppUpdateInfo.class);
		return checkInfo;
	}

	public final void saveUpdateInfo(AppUpdateInfo appUpdateInfo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("appUpdate", 0);
		Gson gson = new Gson();
		sharedPreferences.edit()
				.putString("appInfo", gson.toJson(appUpdateInfo))
				.commit();
	}

	public final int getDownloadedSize() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("appUpdate", 0);
		return sharedPreferences.getInt("downSize", 0);
	}

	public final String getApkPath() {
		AppUpdateInfo info = getUpdateInfo();
		// Needs a saved record. Dots in the version become underscores, e.g. 2.1.0 gives
		// udu_2_1_0.apk in the external cache directory.
		return context.getExternalCacheDir() + "/udu_" + info.getVersionName().replaceAll("\\.", "_") + ".apk";
	}
}
