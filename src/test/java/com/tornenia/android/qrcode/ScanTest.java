/*
 * Tests the QR code scanner: a camera frame built in the test is decoded by CaptureActivity and
 * returned as its result, and codes handed back to the cart screen are acted on by their kind.
 * frameShowing draws a code into the luminance plane of an NV21 frame, and scanFromCart presses
 * the cart's scan button and returns a code as the scanner's result. dialogMessage reads the
 * latest dialog's text for the assertions. The backend store is loaded with its "service" data, on
 * which the expected reply to each code depends.
 */
package com.tornenia.android.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.widget.TextView;

import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.cart.CartBookStore;
import com.tornenia.android.cart.CartFragment;
import com.tornenia.android.personal.info.SimpleUpdateActivity;
import com.tornenia.android.qrcode.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.login();
        stub.BackendServer.start().store().load("service");
    }

    /** A camera frame (NV21) showing the code as QrCodeEncoder draws it, black on white. */
    static byte[] frameShowing(String code, Point size) throws Exception {
        int side = 100;
        Bitmap qr = new QrCodeEncoder(side, side).encodeToBitmap(code);
        // An NV21 frame has a full-size Y plane followed by a half-size interleaved chroma plane,
        // so it takes width * height * 3 / 2 bytes, e.g. 460800 for 640x480.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // Only the Y plane is painted white; the chroma bytes stay 0.
        java.util.Arrays.fill(frame, 0, size.x * size.y, (byte) 255);
        // Centres the 100-pixel square, e.g. a 640-wide frame gives left = 270.
        int left = (size.x - side) / 2;
        int top = (size.y - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Each pixel whose colour value is not 0 becomes Y = 0 at the row-major offset
                // (top + y) * width + left + x.
                if (qr.getPixel(x, y) != 0) {
                    frame[(top + y) * size.x + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void cameraFrameIsDecodedAndReturned() throws Exception {
        // the host's media player plays what it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The camera permission is granted up front so the activity can open the camera without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();
        // the host creates the preview surface
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        CameraManager camera = CameraManager.getInstance();
        // Frames must match the resolution the camera was configured with, or the offsets in
        // frameShowing would not line up.
        Point size = camera.configManager.cameraResolution;

        // a frame without a code: the scanner asks for the next one
        shadowOf(camera.camera).invokePreviewCallback(new byte[size.x * size.y * 3 / 2]);
        assertTrue(TestUtil.waitFor(() -> ReflectionHelpers.getField(camera.previewCallback, "handler") != null));
        assertFalse(capture.isFinishing());

        shadowOf(camera.camera).invokePreviewCallback(frameShowing("QB001-1", size));
        // A decoded code finishes the activity with RESULT_OK and the text in the "result" extra.
        assertTrue(TestUtil.waitFor(capture::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("QB001-1", shadowOf(capture).getResultIntent().getStringExtra("result"));
        // The beep player must be playing after a successful scan.
        assertTrue(capture.beepPlayer.isPlaying());
    }

    /**
     * Set by scannedCodesActAsTheirKind before scanFromCart runs; both helpers read these fields.
     */
    MainActivity main;
    CartFragment cart;

    /** The code comes back from the scanner the cart's scan button opened. */
    void scanFromCart(String code) {
        cart.getView().findViewById(R.id.btnScan).performClick();
        // The scanner is started for a result; its intent is the key that receiveResult matches
        // the reply to.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // Removes the same start from the plain started-activity queue, so later peeks see only
        // what the scan caused.
        shadowOf(main).getNextStartedActivity();
        // Delivers the code to the activity as the scanner's result.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog has been shown.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void scannedCodesActAsTheirKind() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showStart", false)).setup().get();
        cart = ReflectionHelpers.getField(main, "cartFragment");
        // Selects the cart page so the cart fragment and its scan button exist; idling the main
        // looper runs the work that queued.
        ReflectionHelpers.<ViewPager>getField(main, "mViewPager").setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // the member's home asks for permissions first
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        // a copy of a book goes into the cart once, however often it is scanned
        scanFromCart("QB003-1");
        // Each scan here shows one toast, so the toast count grows by one per scan.
        assertTrue(TestUtil.waitFor(() -> ShadowToast.shownToastCount() == 1));
        scanFromCart("QB003-1");
        assertTrue(TestUtil.waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertEquals(main.getString(R.string.qr_code_success), ShadowToast.getTextOfLatestToast());
        // Two scans of QB003-1 leave a single cart entry.
        assertEquals(1, new CartBookStore(main).listCartBooks().size());
        // so is a code read with a trailing line break
        scanFromCart("QB005-1\n");
        assertTrue(TestUtil.waitFor(() -> ShadowToast.shownToastCount() == 3));
        scanFromCart("QB005-1\n");
        assertTrue(TestUtil.waitFor(() -> ShadowToast.shownToastCount() == 4));
        // QB005-1 with its line break is kept once as well, bringing the cart to two books.
        assertEquals(2, new CartBookStore(main).listCartBooks().size());

        // an event code shows the event's message
        scanFromCart("ACT-READDAY");
        assertTrue(TestUtil.waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("签到成功")));

        // a top-up card opens the top-up screen with the card
        scanFromCart("ACT-SUMMER");
        assertTrue(TestUtil.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent topUp = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleUpdateActivity.class.getName(), topUp.getComponent().getClassName());
        // A top-up card opens SimpleUpdateActivity with type 2 and a data extra that holds the
        // code.
        assertEquals(2, topUp.getIntExtra("SimpleUpdateType", 0));
        assertTrue(topUp.getStringExtra("data").contains("ACT-SUMMER"));

        // an unknown code shows the server's message
        scanFromCart("NOPE");
        // For an unknown code the server's own message "无效的二维码" is shown unchanged.
        assertTrue(TestUtil.waitFor(() -> "无效的二维码".equals(dialogMessage())));
    }
}
