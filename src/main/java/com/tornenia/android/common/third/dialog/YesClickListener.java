/*
 * Forwards a tap to the callback's onConfirm; DialogHelper uses it for the check dialog's confirm
 * button. A null callback does nothing.
 */
package com.tornenia.android.common.third.dialog;

import android.view.View;

public final class YesClickListener implements View.OnClickListener {

    final DialogCallback callback;

    public YesClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.onConfirm();
    }
}
