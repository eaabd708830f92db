/* Stand-in for Tinker's ShareConstants (Tinker is not served on its own; see TinkerApplication). */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x7;
}
