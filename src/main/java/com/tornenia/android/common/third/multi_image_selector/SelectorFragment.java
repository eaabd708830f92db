package com.tornenia.android.common.third.multi_image_selector;

/**
 * The image grid as its activity sees it: it turns the chosen image into the result.
 */
public interface SelectorFragment {
    void processSelectedImage(String path);
}
