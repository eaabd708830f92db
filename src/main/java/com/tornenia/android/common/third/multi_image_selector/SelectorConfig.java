package com.tornenia.android.common.third.multi_image_selector;

import java.util.ArrayList;

/**
 * The settings a screen opens the image selector with.
 */
public class SelectorConfig {
    public static SelectorConfig instance;

    public boolean showCamera = true;
    public int maxSelectCount = 9;
    public int selectCountMode = 1;
    public ArrayList<String> defaultList;
    public String data;
}
