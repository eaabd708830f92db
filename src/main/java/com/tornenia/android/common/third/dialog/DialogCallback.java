/*
 * Confirm and cancel hooks that the dialog click listeners forward button taps to.
 */
package com.tornenia.android.common.third.dialog;

public interface DialogCallback {
    public void onConfirm();

    public void onCancel();
}
