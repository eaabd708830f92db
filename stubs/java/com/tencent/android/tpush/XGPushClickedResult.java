/* Stand-in for Tencent XG push's XGPushClickedResult (not served): a pushed message; the code reads none of its members. */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    XGPushClickedResult(Intent intent) {
    }
}
