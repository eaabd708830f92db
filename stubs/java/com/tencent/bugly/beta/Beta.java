/* Stand-in for Bugly's Beta (upgrades and Tinker hot fixes; see com.tencent.bugly.Bugly): no patches here. */
package com.tencent.bugly.beta;

public class Beta {
    public static boolean autoCheckUpgrade;

    public static void installTinker(Object applicationLike) {
    }
}
