/*
 * Builds styled dialogs from layouts: a looping progress animation, a two-button check dialog, a
 * one-button message dialog and a QR code dialog. Every method returns the dialog without showing
 * it, so the caller must call show. Buttons forward taps to a DialogCallback through the listener
 * classes; the listeners never dismiss the dialog themselves.
 */
package com.tornenia.android.common.third.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.LayoutUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.qrcode.QrCodeEncoder;

/**
 * Dialog Helper, it also known as DialogUtil
 */
public final class DialogHelper {

    /**
     * Use AnimationDrawable for the progress dialog
     */
    public static Dialog showAnimationDialog(final Context context, String message, DialogInterface.OnKeyListener listener) {
        // Touching outside does not cancel; only an optional key listener can close it by keys.
        Dialog animationDialog = new Dialog(context, R.style.dialogCorner);
        animationDialog.setContentView(R.layout.dialog_animation);
        animationDialog.setCanceledOnTouchOutside(false);

        ImageView view = (ImageView) animationDialog.findViewById(R.id.dialog_animation_img);
        TextView textView = (TextView) animationDialog.findViewById(R.id.dialog_animation_txt);
        view.setBackgroundResource(R.drawable.animation_dialog);
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        // The frame animation comes from the background drawable, so it must be set as the
        // background before the cast and start.
        animation.start();

        // A null or empty message keeps the layout's default text.
        if (message != null && message.length() > 0)
            textView.setText(message);

        final Animation animationTxt = AnimationUtils.loadAnimation(context, R.anim.animation_dialog_txt);
        animationTxt.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Loads a fresh text animation and re-attaches this listener, so the text
                // animation repeats for as long as the view lives.
                Animation tmpAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_dialog_txt);
                textView.startAnimation(tmpAnimation);
                tmpAnimation.setAnimationListener(this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animationTxt);

        // Passing a NoBackKeyListener makes the dialog ignore the back key.
        if (listener != null)
            animationDialog.setOnKeyListener(listener);
        return animationDialog;
    }

    /**
     * Check Dialog
     */
    public static Dialog showCheckDialog(final Context context, String message, Integer textColor,
                                         String yesText, final DialogCallback callback) {
        Dialog dialog = new Dialog(context, R.style.dialogCorner);
        dialog.setContentView(R.layout.dialog_check);
        dialog.setCanceledOnTouchOutside(false);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.dialog_txt);
        if (textColor != null)
            messageTextView.setTextColor(textColor);

        final TextView noButton = (TextView) dialog.findViewById(R.id.tvNo);
        // The cancel button calls onCancel, and the confirm button calls onConfirm.
        noButton.setOnClickListener(new NoClickListener(callback));

        final TextView yesTextView = (TextView) dialog.findViewById(R.id.tvYes);
        yesTextView.setOnClickListener(new YesClickListener(callback));
        // An empty or null yesText keeps the layout's button label.
        if (yesText != null && yesText.length() > 0) {
            yesTextView.setText(yesText);
            yesTextView.invalidate();
        }

        if (message != null && message.length() > 0)
            messageTextView.setText(message);

        //设置按钮的高度跟现有的一样
        //由于预先无法知道按钮的高度，所以采用下面的方式来做吧
        yesTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this resize run once, on the first draw, when
                // the confirm button has real measured width and height.
                yesTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                int wh = yesTextView.getWidth(); // 宽度

                int w = yesTextView.getHeight(); // 高度
                LinearLayout.LayoutParams biuttonParam = (LinearLayout.LayoutParams) noButton.getLayoutParams();
                // Copies both dimensions so the cancel button matches the confirm button exactly;
                // the cast requires the button to sit in a LinearLayout.
                biuttonParam.height = w;
                biuttonParam.width = wh;
                noButton.setLayoutParams(biuttonParam);
                // Returning true lets this first draw go ahead.
                return true;
            }
        });
        return dialog;
    }

    public static Dialog showCheckDialogSimple(final Context context, String message,
                                               String yesText, final DialogCallback callback) {
        return showCheckDialog(context, message, null, yesText, callback);
    }

    /**
     * Check dialog with the DialogInfo's title, message and button texts.
     */
    public static Dialog create(final BaseActivity activity, DialogInfo info, final DialogCallback callback) {
        // Built on showCheckDialog, then the title is shown and the cancel label is replaced only
        // when those fields are non-empty.
        Dialog dialog = showCheckDialog(activity, info.message, null, info.confirmText, callback);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!StringUtils.isEmpty(info.title)) {
            titleTextView.setText(info.title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(info.cancelText)) {
            ((TextView) dialog.findViewById(R.id.tvNo)).setText(info.cancelText);
        }
        return dialog;
    }

    /**
     * 显示普通的消息
     */
    public static Dialog showMessageDialog(final BaseActivity activity, String message, final DialogCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.dialogCorner);
        dialog.setContentView(R.layout.dialog_message);
        // Unlike the other dialogs, a tap outside cancels this one.
        dialog.setCanceledOnTouchOutside(true);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!StringUtils.isEmpty((String) null)) {
            titleTextView.setText(null);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) dialog.findViewById(R.id.tvMessage);
        textView.setText(message);

        TextView tvAgree = (TextView) dialog.findViewById(R.id.tvYes);
        // The only button confirms; cancelling by an outside tap does not reach the callback.
        tvAgree.setOnClickListener(new OkClickListener(callback));

        return dialog;
    }

    /**
     * QrCode 弹出层
     */
    public static Dialog showQrCodeDialog(final BaseActivity activity, String title, String qrcode, final DialogCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.dialogCorner);
        dialog.setContentView(R.layout.dialog_qrcode);
        dialog.setCanceledOnTouchOutside(false);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivQrCode);

        titleTextView.setText(title);

        // The image is fitted to the screen and its width is used for both sides, which makes the
        // encoded bitmap square.
        int width = LayoutUtils.fitImageToScreen(activity, imageView, ImageView.ScaleType.FIT_XY);
        int height = (int)(width*1.0);
        QrCodeEncoder enc = new QrCodeEncoder(width, height);
        Bitmap bitmap = null;
        // If encoding throws or returns null, the image view keeps its layout content, while the
        // raw code text below still shows.
        try {
            bitmap = enc.encodeToBitmap(qrcode);
        } catch (Exception e) {
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        TextView tvFlash=(TextView) dialog.findViewById(R.id.tvQrCode);
        tvFlash.setText(qrcode);
        // The single button confirms through the callback.
        TextView tvNo = (TextView) dialog.findViewById(R.id.tvYes);
        tvNo.setOnClickListener(new OkClickListener(callback));
        return dialog;
    }
}
