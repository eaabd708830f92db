/*
 * Opens the picture viewer on one image URL and checks what it shows and what its download button
 * saves. Images come from the backend whose host and port are in the udu.backend system property.
 * Each test builds the same intent through show: a list holding one URL at position 0. Saved files
 * are named by the MD5 of the URL, in HttpImageManager.storageDir. The extension is added only
 * when the URL path has one. The third test serves its own tall PNG and checks how the zoom view
 * scales it.
 */
package com.tornenia.android.common.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.common.util.Md5Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PictureShowActivityTest {

    @Test
    public void showsCoverAndSavesIt() throws Exception {
        TestUtil.start();
        grantStorage();
        // as the book detail's cover opens it
        String url = "http://" + System.getProperty("udu.backend") + "/images/b001.png";
        PictureShowActivity a = show(url);
        // waitFor returns whether the condition came true, and assertTrue turns a timeout into a
        // failure.
        assertTrue(TestUtil.waitFor(() -> "1/1".equals(a.numberTextView.getText().toString())));
        assertEquals(a.getString(R.string.image_show_introduction), a.introTextView.getText().toString());
        // the page fills the gallery, where the zoom view centres the picture
        ViewGroup gallery = a.findViewById(R.id.galleryPictureSet);
        assertTrue(TestUtil.waitFor(() -> gallery.getChildCount() > 0 && gallery.getChildAt(0).getWidth() > 0));
        // The first page must match the gallery's size exactly in both width and height.
        assertEquals(gallery.getWidth(), gallery.getChildAt(0).getWidth());
        assertEquals(gallery.getHeight(), gallery.getChildAt(0).getHeight());

        a.findViewById(R.id.btnDownload).performClick();
        // The expected toast is the finish text, then "SDCard/udu/", then the URL's MD5 and
        // ".png".
        String shown = a.getString(R.string.download_image_finish) + "SDCard/udu/" + Md5Utils.md5(url) + ".png";
        assertTrue(TestUtil.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new File(HttpImageManager.storageDir + Md5Utils.md5(url) + ".png").length() > 0);
    }

    @Test
    public void savesPictureWhoseAddressHasNoExtension() throws Exception {
        TestUtil.start();
        grantStorage();
        // the only dots are in the host's address
        String url = "http://" + System.getProperty("udu.backend") + "/images/b002";
        PictureShowActivity a = show(url);
        assertTrue(TestUtil.waitFor(() -> "1/1".equals(a.numberTextView.getText().toString())));

        a.findViewById(R.id.btnDownload).performClick();
        // No extension is expected, so the dots in the host's address must not be read as one.
        String shown = a.getString(R.string.download_image_finish) + "SDCard/udu/" + Md5Utils.md5(url);
        assertTrue(TestUtil.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new File(HttpImageManager.storageDir + Md5Utils.md5(url)).length() > 0);
    }

    @Test
    public void fitsALongPictureToTheScreen() throws Exception {
        TestUtil.start();
        // a long screenshot: narrow and many screens tall
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60x1200 image, twenty times taller than it is wide.
        ImageIO.write(new BufferedImage(60, 1200, BufferedImage.TYPE_INT_RGB), "png", png);
        // The stub server's file map serves this under the /images path used in the next line.
        BackendServer.start().store().files.put("long.png", png.toByteArray());
        PictureShowActivity a = show("http://" + System.getProperty("udu.backend") + "/images/long.png");
        ViewGroup gallery = a.findViewById(R.id.galleryPictureSet);
        assertTrue(TestUtil.waitFor(() -> gallery.getChildCount() > 0
                && ((ImageView) gallery.getChildAt(0).findViewById(R.id.zoomImageView)).getDrawable() != null));

        ImageView image = gallery.getChildAt(0).findViewById(R.id.zoomImageView);
        // The drawable's bounds are mapped through the image matrix to get the rectangle drawn on
        // screen, whose height must equal screenHeight within 1 pixel.
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        assertEquals(PictureShowActivity.screenHeight, shown.height(), 1);
    }

    private static void grantStorage() {
        // Both write and read are granted because the save goes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the pager on one picture, at position 0, as the book detail's cover does. */
    private static PictureShowActivity show(String url) {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class);
        // The URL list goes in as a serializable ArrayList extra, and position picks the page that
        // opens first.
        intent.putExtra("pictureInfoList", pics);
        intent.putExtra("position", 0);
        return Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();
    }
}
