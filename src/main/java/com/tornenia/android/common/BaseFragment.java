/*
 * Base fragment that gives subclasses appComponent, status-bar styling against a background image,
 * and a progress dialog driven by handler messages. Message 901 shows an animated dialog and
 * records the time, and message 902 cancels it, deferring itself while the dialog has been up for
 * less than 500 ms. The status-bar helpers and the dialog cast the host activity to BaseActivity,
 * so the fragment must be attached to one or they throw ClassCastException.
 */
package com.tornenia.android.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornenia.android.R;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.StatusBarUtils;

public class BaseFragment extends Fragment {

    public HttpImageManager appComponent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set each time the view is created, so appComponent is null before the first
        // onCreateView.
        appComponent = HttpImageManager.getInstance(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns true when the status bar can be made translucent. In that case the icon shade is
     * picked from the mind manager background bitmap and the layout is padded down by the
     * status-bar height. On false nothing is changed.
     */
    public final boolean applyTitleBarLayout(final ViewGroup layout) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.layout_mind_manager_bg);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight((BaseActivity) getActivity());
        if (StatusBarUtils.setTranslucentStatusBar((BaseActivity) getActivity())) {
            StatusBarUtils.setStatusBarDarkIconsByBitmap((BaseActivity) getActivity(), bitmap);
            if (layout != null) {
                layout.setPadding(0, statusBarHeight, 0, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the same translucent path as applyTitleBarLayout, except that with no image view the
     * whole content view is padded instead. When translucency is unavailable, the top
     * statusBarHeight rows of the image are copied into the given image view.
     */
    public final boolean applyBackground(final ImageView statusBarLayout, int resid) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight((BaseActivity) getActivity());
        if (StatusBarUtils.setTranslucentStatusBar((BaseActivity) getActivity())) {
            StatusBarUtils.setStatusBarDarkIconsByBitmap((BaseActivity) getActivity(), bitmap);
            if (statusBarLayout == null) {
                ViewGroup content = (ViewGroup) ((BaseActivity) getActivity()).getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content);
                content.setPadding(0, statusBarHeight, 0, 0);
            }
            return true;
        } else {
            if (statusBarLayout != null) {
                // createBitmap needs the image to be at least statusBarHeight pixels tall, or it
                // throws IllegalArgumentException.
                Bitmap statusBarBackground = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), statusBarHeight);
                statusBarLayout.setImageBitmap(statusBarBackground);
            }
            return false;
        }
    }


    private Dialog progressDialog = null;
    /**
     * Set when 901 shows a dialog; 902 measures its 500 ms from this time.
     */
    private long lastShowTime = 0;

    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the fragment.
     */
    protected Handler messageHandler = new Handler() {

        @Override
        public final void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {
                default:
                    break;
                case 901: {

                    // Default text, replaced when the message carries a String in obj; a
                    // non-String obj throws ClassCastException.
                    String str = "正在获取数据。。。";
                    if (paramMessage.obj != null)
                        str = (String) paramMessage.obj;

                    // A second 901 cancels the tracked dialog before replacing it, so 902 only
                    // ever has the latest one to cancel.
                    if ((progressDialog != null) && progressDialog.isShowing())
                        progressDialog.cancel();
                    progressDialog = DialogHelper.showAnimationDialog((BaseActivity) getActivity(), str, (DialogInterface
                            .OnKeyListener) null);
                    progressDialog.show();
                    lastShowTime = System.currentTimeMillis();
                    break;
                }
                case 902: {
                    if ((progressDialog == null) || (!progressDialog.isShowing()))
                        break;
                    // keep the dialog visible for at least 500 ms
                    if (System.currentTimeMillis() - lastShowTime < 500) {
                        // Example: if 902 arrives 200 ms after the dialog is shown, it is posted
                        // again to run at 700 ms. By then the check passes and the dialog is
                        // cancelled.
                        messageHandler.sendEmptyMessageDelayed(902, 500);
                        break;
                    }
                    progressDialog.cancel();
                    break;
                }
            }

        }
    };
}
