package com.tornenia.android.common.third.multi_image_selector;

import java.io.File;

/**
 * What the image grid tells its activity: a photo taken, an image picked, selected, replaced or
 * deselected, and the avatar image to upload.
 */
public interface SelectionListener {
    void onCameraCaptured(File file);

    void onImageChosen(String path);

    void onAvatarCaptured(File file);

    void onImageSelected(String path);

    void onImageReplaced(String path);

    void onImageDeselected(String path);
}
