/*
 * Forwards a tap to the callback's onCancel; with a null callback the tap does nothing, and the
 * dialog stays open.
 */
package com.tornenia.android.common.third.dialog;

import android.view.View;

public final class NoClickListener implements View.OnClickListener{

    final DialogCallback callback;

    public NoClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.onCancel();
    }
}
