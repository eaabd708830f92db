/* Stand-in for Umeng share's PlatformConfig (not served): keeps the keys of the platforms. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("sina", appKey);
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq", appId);
    }
}
