/*
 * Runs the crop screen on a real 800x600 JPEG and checks what it returns. openPhoto writes the
 * photo to the cache directory, opens EditActivity with imagePath plus the caller's extras, and
 * waits until UCropView shows the image. A finished crop must end the activity with RESULT_OK and
 * the save path in crop_result. The second test also checks that pressing back on the progress
 * dialog drops that crop without closing the screen.
 */
package com.tornenia.android.common.third.multi_image_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void cropsImageToSquare() throws Exception {
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
        EditActivity a = openPhoto(new Intent().putExtra("imageSavePath", cropped.getAbsolutePath())
                .putExtra("fixed_aspect_ratio", true));
        a.findViewById(R.id.Button_crop).performClick();

        assertTrue(TestUtil.waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(cropped.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("crop_result"));
        Bitmap result = BitmapFactory.decodeFile(cropped.getAbsolutePath());
        // With fixed_aspect_ratio the result must be square, and no wider than 300 pixels.
        assertEquals(result.getWidth(), result.getHeight());
        assertTrue(result.getWidth() <= 300);
    }

    @Test
    public void cropAgainAfterBackOnTheProgressFinishesWithTheCrop() throws Exception {
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped_again.png");
        EditActivity a = openPhoto(new Intent().putExtra("imageSavePath", cropped.getAbsolutePath()));

        // back while the progress shows: that crop is dropped and the screen stays
        a.findViewById(R.id.Button_crop).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Both the down and the up of the back key are sent, as a real key press would produce.
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The dropped crop still writes its file, so waiting for a non-empty file means that crop
        // has finished.
        assertTrue(TestUtil.waitFor(() -> cropped.length() > 0));
        // Running the main looper on for 200 ms gives any delayed finish a chance to happen before
        // the check that the screen stayed open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.Button_crop).performClick();
        assertTrue(TestUtil.waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(cropped.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("crop_result"));
    }

    /** Opens the editor on an 800x600 photo, with the intent's other extras, once the photo shows. */
    private static EditActivity openPhoto(Intent intent) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent.putExtra("imagePath", photo.getAbsolutePath()))
                .setup().get();
        UCropView crop = (UCropView) a.findViewById(R.id.ucrop);
        assertTrue(TestUtil.waitFor(() -> crop.getCropImageView().getDrawable() != null));
        return a;
    }
}
