/*
 * Drives the app-update dialog through a download that is paused and later resumed, ending with
 * the installer being opened. setUp takes over the AsyncTask executor, so background work only
 * lands in the background list. deliver then passes every service start the app made to one
 * AppUpdateDownloadService controller and runs the queued work. Progress is read back from
 * AppUpdatePrefs between the two rounds. tearDown undoes the static state the test changed: the
 * paused Choreographer and the service's listener.
 */
package com.tornenia.android.common.appupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.appupdate.bean.AppUpdateDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {
    Application app;
    /**
     * Runnables handed to the overridden AsyncTask executor, kept in arrival order; they run only
     * when deliver drains this list.
     */
    List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
        // Choreographer pausing is static, so tearDown switches it back for later tests.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // the host's part: mounted storage with room, storage permission, and the download task run when the test says
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // Block count, free blocks and available blocks are all 1000, so a free-space check on
        // external storage sees room for the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Queuing rather than running lets the test cancel before the download task has run, then
        // run it on demand.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        // The listener is held statically on the service, so clearing it stops the next test from
        // reaching this test's dialog.
        AppUpdateDownloadService.setListener(null);
    }

    /** Hands what the app started to the service, in order, then runs the queued download. */
    void deliver(ServiceController<AppUpdateDownloadService> service) {
        // Pulls started-service intents until none are left and delivers each as a start command
        // with flags 0 and start id 1, in the order the app sent them.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(started).startCommand(0, 1);
        }
        // Drains from the front, and the emptiness check repeats on every pass, so work queued by
        // a running task also runs before deliver returns.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void pausedDownloadResumesWithARangeAndOpensTheInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        String url = "http://127.0.0.1:" + stub.BackendServer.start().port() + "/app/udu_1.2.0.apk";
        AppUpdateDialog dialog = new AppUpdateDialog(main);
        AppUpdateDTO info = new AppUpdateDTO();
        info.setVersion("1.2.0");
        info.setInfo("新书单");
        info.setUrl(url);
        // The update info is set directly instead of being fetched, and message 0 makes the
        // handler show it, as the title assertion checks.
        dialog.updateInfo = info;
        dialog.updateHandler.sendEmptyMessage(0);
        TestUtil.waitFor(() -> true);
        assertEquals("发现新版本:1.2.0", ((TextView) dialog.updateDialog.findViewById(R.id.tvTitle)).getText().toString());

        // yes, then pause before the first chunk is written
        dialog.updateDialog.findViewById(R.id.tvYes).performClick();
        // Cancel is tapped before deliver runs the queued task, so the pause is already requested
        // when the download starts.
        dialog.downloadDialog.findViewById(R.id.tvCancel).performClick();
        // One controller is used for both rounds so the service instance and its state carry over
        // to the resume.
        ServiceController<AppUpdateDownloadService> service = Robolectric.buildService(AppUpdateDownloadService.class).create();
        deliver(service);
        AppUpdatePrefs prefs = new AppUpdatePrefs(app);
        int total = prefs.getUpdateInfo().getApkRealSize();
        int saved = prefs.getDownloadedSize();
        // Strictly between zero and the full size: some bytes were written before the pause, but
        // not all of them.
        assertTrue(saved > 0 && saved < total);
        assertFalse(dialog.downloadDialog.isShowing());

        // asked again: the stored download goes on from where it stopped, to the installer
        dialog.updateHandler.sendEmptyMessage(0);
        TestUtil.waitFor(() -> true);
        dialog.updateDialog.findViewById(R.id.tvYes).performClick();
        deliver(service);
        // After the second round, the stored status must read 3 and the stored size must equal the
        // full size.
        assertEquals(3, (int) prefs.getUpdateInfo().getStatus());
        assertEquals(total, prefs.getDownloadedSize());
        File apk = new File(prefs.getApkPath());
        // The file is compared with a fresh copy from the same URL, so a resume that skipped or
        // repeated bytes fails here.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertFalse(dialog.downloadDialog.isShowing());
        // The installer is an ACTION_VIEW intent on the saved file's file URI with the APK MIME
        // type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
