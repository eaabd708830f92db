/*
 * Text read by DialogHelper.create; null or empty fields keep the layout defaults.
 */
package com.tornenia.android.common.third.dialog;

public final class DialogInfo {

    public String title;
    public String message;
    public String cancelText;
    public String confirmText;

}
