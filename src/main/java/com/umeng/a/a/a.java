/*
 * Overrides b's a() to return a private Bitmap this class never assigns.
 */
package com.umeng.a.a;

import android.graphics.Bitmap;

public final class a extends b {
	private Bitmap a;

	@Override
	final Bitmap a() {
		return this.a;
	}

}
