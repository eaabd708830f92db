/* Stand-in for Umeng share's SnsPlatform (not served): one item of the share board. */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        this.mKeyword = "umeng_sharebutton_" + platform.name().toLowerCase();
        this.mShowWord = platform.getShowWord();
    }
}
