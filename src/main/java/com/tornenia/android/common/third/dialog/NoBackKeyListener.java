/*
 * Consumes every key event by returning true, so the back key cannot close a dialog it is attached
 * to.
 */
package com.tornenia.android.common.third.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NoBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

}
