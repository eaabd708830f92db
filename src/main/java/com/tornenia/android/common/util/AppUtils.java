/*
 * Stateless static helpers over the running package: manifest meta-data, package info, a channel
 * name read from the APK's own zip entries, installer launch, and runtime permission requests. The
 * lookups turn errors into null, the fallback or an empty PackageInfo instead of throwing.
 */
package com.tornenia.android.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's own package: meta-data, version, channel, install and permissions.
 */
public class AppUtils {

    /** A meta-data value of the application in the manifest, or null. */
    public static String getMetaDataString(Context context, String key) {
        try {
            // GET_META_DATA is required; without it, metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // metaData is null when the application declares none. String.valueOf turns numeric or
            // boolean values into text, so an integer 5 gives "5".
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The channel written into the APK as an entry "META-INF/channel_NAME"; else the fallback. */
    public static String readChannelFromApk(Context context, String fallback) {
        String apk = context.getApplicationInfo().sourceDir;
        // sourceDir is the installed APK's path; a missing file means there is no zip to scan.
        if (apk == null || !new File(apk).isFile()) {
            return fallback;
        }
        // try-with-resources closes the zip on every path, including the early return.
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry wins; for example, "META-INF/channel_store" gives
                // "store".
                if (name.startsWith("META-INF/channel_")) {
                    return name.substring("META-INF/channel_".length());
                }
            }
        } catch (Exception e) {
            // not a readable APK
        }
        return fallback;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo lets callers read fields such as versionName, which is then
            // null, without catching.
            return new PackageInfo();
        }
    }

    /** Opens the system installer for a downloaded APK. */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context, such as the application, start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True when storage may be written already; else asks for it and returns false. */
    public static boolean requestStoragePermission(Activity activity) {
        // Request code 1; the result reaches the activity's onRequestPermissionsResult with this
        // code.
        return request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
    }

    public static void requestLocationPermission(Activity activity) {
        // Request code 2; the grant state is not returned, so callers learn the outcome only from
        // the permission callback.
        request(activity, Manifest.permission.ACCESS_FINE_LOCATION, 2);
    }

    /**
     * Returns true without prompting when the permission is already granted; otherwise it starts
     * the asynchronous prompt and returns false at once.
     */
    private static boolean request(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
