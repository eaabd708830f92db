package com.tornenia.android.common.third.multi_image_selector;

import java.util.List;

/**
 * The outcome of an image upload: the uploaded image's URL, the list of uploaded images, or an error.
 */
public interface ImageSelectCallback {
    void onSuccess(String url);

    void onSelectionList(List<String> selList);

    void onError();
}
