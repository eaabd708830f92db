/*
 * Runs the image selector through the avatar flow: pick one gallery photo, crop it, upload it.
 * galleryWithOnePhoto writes a JPEG and registers a MediaStore provider that returns its path.
 * pickAndCommit opens the selector in single-pick mode with a camera cell and commits the photo.
 * crop acts as the crop screen by writing a 300x300 PNG to the requested path and sending
 * RESULT_OK. The tests cover a cancelled crop, an unreachable upload server, and a commit after
 * the activity is recreated.
 */
package com.tornenia.android.common.third.multi_image_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /** The device's gallery: one photo. */
    static String galleryWithOnePhoto() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the provider under the MediaStore authority, so gallery queries reach this
        // stub.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // Every query gets the same single row. The row has one value, so addRow throws
                // unless the projection asks for exactly one column.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{photo.getAbsolutePath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return photo.getAbsolutePath();
    }

    /** Opens the selector as the profile screen does for the avatar, and commits the gallery's photo. */
    static MultiImageSelectorActivity pickAndCommit() {
        Intent intent = new Intent().putExtra("show_camera", true).putExtra("max_select_count", 1)
                .putExtra("select_count_mode", 1);
        MultiImageSelectorActivity a = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        Button commit = (Button) a.findViewById(R.id.commit);
        // Commit stays disabled until a photo is picked.
        assertFalse(commit.isEnabled());

        GridView grid = (GridView) a.findViewById(R.id.mis_grid);
        // Two cells: the camera cell and the one gallery photo.
        assertEquals(2, grid.getAdapter().getCount());
        // the camera cell comes first, then the photo
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(commit.isEnabled());
        commit.performClick();
        return a;
    }

    /** The crop screen the selector opened answers with the cropped square, as EditActivity does. */
    static String crop(MultiImageSelectorActivity a) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        String cropped = intent.getStringExtra("imageSavePath");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        // receiveResult sends the result to the selector's onActivityResult, as the real crop
        // screen's finish would.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("crop_result", cropped));
        // The selector finishing is what shows it has handled the crop result.
        assertTrue(TestUtil.waitFor(a::isFinishing));
        return cropped;
    }

    @Test
    public void picksGalleryImageAndUploadsItsCropAsAvatar() throws Exception {
        TestUtil.login();
        String photo = galleryWithOnePhoto();
        MultiImageSelectorActivity a = pickAndCommit();
        // a cancelled crop uploads nothing and leaves the selector open
        Intent cancelled = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(photo, cancelled.getStringExtra("imagePath"));
        // With RESULT_CANCELED and no data, no dialog may appear and the selector must stay open.
        shadowOf(a).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());

        // Committing again must start the crop screen again, which crop checks.
        a.findViewById(R.id.commit).performClick();
        String cropped = crop(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(cropped, result.getStringArrayListExtra("select_result").get(0));
        // The upload result must hold the server's path for the stored avatar.
        assertTrue(result.getStringArrayListExtra("upload_result").get(0).contains("/images/avatar_"));
    }

    @Test
    public void failedUploadStillReturnsThePick() throws Exception {
        TestUtil.start();
        galleryWithOnePhoto();
        // no server answers
        String backend = System.getProperty("udu.backend");
        // Points uploads at a local port where nothing answers, so the upload fails.
        System.setProperty("udu.backend", "127.0.0.1:9");
        MultiImageSelectorActivity a = pickAndCommit();
        String cropped;
        try {
            cropped = crop(a);
        } finally {
            if (backend == null) {
                System.clearProperty("udu.backend");
            } else {
                System.setProperty("udu.backend", backend);
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(cropped, shadowOf(a).getResultIntent().getStringArrayListExtra("select_result").get(0));
        // A failed upload leaves out upload_result entirely but still returns the cropped pick.
        assertFalse(shadowOf(a).getResultIntent().hasExtra("upload_result"));
    }

    @Test
    public void commitAfterRotationOpensTheCrop() throws Exception {
        TestUtil.start();
        String photo = galleryWithOnePhoto();
        Intent intent = new Intent().putExtra("show_camera", true).putExtra("max_select_count", 1)
                .putExtra("select_count_mode", 1);
        // recreate destroys and rebuilds the activity the way rotation does, and the new instance
        // is the one that gets tapped.
        MultiImageSelectorActivity a = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup()
                .recreate().get();
        GridView grid = (GridView) a.findViewById(R.id.mis_grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        a.findViewById(R.id.commit).performClick();

        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getStringExtra("imagePath"));
    }
}
