/*
 * Static helpers for the Android ID, the version name through AppUtils, and recursive emptying and
 * sizing of folders.
 */
package com.tornenia.android.common.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

/**
 * Device id, app version and cache folders.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getPackageInfo(context).versionName;
    }

    /** Deletes what the folder holds (the folder itself stays). */
    public static void deleteDir(File dir) {
        // listFiles returns null for a file or an unreadable folder, so both helpers treat it as
        // empty.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a folder that still
                // has entries.
                deleteDir(file);
            }
            file.delete();
        }
    }

    public static long getDirSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            // Sums file lengths only, recursing into folders, so folder entries themselves add
            // nothing.
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }
}
