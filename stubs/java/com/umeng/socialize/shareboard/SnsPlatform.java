/* Stand-in for Umeng share's SnsPlatform (not served): one item of the share board (null platform: an added button). */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        if (platform != null) {
            this.mKeyword = "umeng_sharebutton_" + platform.name().toLowerCase();
            this.mShowWord = platform.getShowWord();
        }
    }
}
