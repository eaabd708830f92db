/* Stand-in for the Umeng class com.umeng.a.a.b (not served): the superclass of the first commit's com.umeng.a.a.a. */
package com.umeng.a.a;

import android.graphics.Bitmap;

public abstract class b {
    abstract Bitmap a();
}
