/*
 * Declares a single no-argument callback, onDone, carrying no result.
 */
package com.tornenia.android.wxapi;

public interface WxApiCallback {
	public void onDone(); 
}
