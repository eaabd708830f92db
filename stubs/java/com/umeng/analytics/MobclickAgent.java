/* Stand-in for Umeng analytics' MobclickAgent (not served): the calls the code makes, recording nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** The no-argument call MainActivity makes after setScenarioType. */
    public static void a() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
