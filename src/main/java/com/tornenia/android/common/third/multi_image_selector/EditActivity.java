/*
 * Hosts a uCrop view for square cropping of one image file. onCreate reads the input and save
 * paths from the launching intent, loads the image into the crop view and wires a crop button and
 * two rotate buttons. A crop tap shows a loading dialog and starts the save; the success or
 * failure callback sets the activity result and sends what-code 2 to the handler, which dismisses
 * the dialog and finishes. The cancelled flag is set by the dialog's key listener and read by
 * those callbacks, so a late callback sets no result.
 */
package com.tornenia.android.common.third.multi_image_selector;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;

import com.tornenia.android.R;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

public class EditActivity extends Activity
{

    private Bitmap bitmap = null;
    private String imageSavePath = null;
    /**
     * Created anew on each crop tap; the handler and the key listener both check it for null and
     * for being shown before using it.
     */
    private Dialog loadingDialog = null;
    /**
     * Reset to false on every crop tap, set to true by the key listener, and read by both crop
     * callbacks.
     */
    private boolean cancelled = false;


    private boolean fixAspectRatio = false;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_image);

        cropView = (UCropView) findViewById(R.id.ucrop);

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        overlayView.setFreestyleCropEnabled(false);
        overlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        overlayView.setShowCropGrid(true);
        // Two rows and two columns of grid lines over the crop frame.
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        Button mButton1 = (Button) findViewById(R.id.Button_crop);
        ImageButton mButton2 = (ImageButton) findViewById(R.id.btnLeft);
        ImageButton mButton3 = (ImageButton) findViewById(R.id.btnRight);

        fixAspectRatio = getIntent().getBooleanExtra("fixed_aspect_ratio", false);

        String inputPath = getIntent().getStringExtra("imagePath");
        imageSavePath = getIntent().getStringExtra("imageSavePath");
        // Both path extras must be present, since new File with a null path throws; a missing
        // input file finishes without setting any result.
        if (new File(inputPath).exists())
        {
            Uri inputUri = Uri.fromFile(new File(inputPath));
            Uri outputUri = Uri.fromFile(new File(imageSavePath));
            if (inputUri != null && outputUri != null)
            {
                try
                {
                    cropImageView.setImageUri(inputUri, outputUri);
                    // Ratio 1 forces a square crop, and the saved image is scaled down to at most
                    // 300 pixels per side, so a 1200×1200 crop is written as 300×300.
                    cropImageView.setTargetAspectRatio(1);
                    cropImageView.setMaxResultImageSizeX(300);
                    cropImageView.setMaxResultImageSizeY(300);
                    // The listener fades the view in once loading completes and, on a load
                    // failure, sets an error result and finishes.
                    cropImageView.setTransformImageListener(mImageListener);
                    // Rotation gestures are off, so the two rotate buttons are the only way to
                    // turn the image.
                    cropImageView.setRotateEnabled(false);
                } catch (Exception e)
                {
                    // Any exception while setting up the image becomes an error result and closes
                    // the activity.
                    setErrorResult(e);
                    finish();
                }
            } else
            {
                setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
                finish();
            }
        } else
        {
            finish();
        }
        mButton1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // Clears a cancel left over from an earlier attempt so this crop's callback can
                // deliver its result.
                cancelled = false;
                loadingDialog = DialogHelper.showAnimationDialog(EditActivity.this, "正在处理图片。。。", keyListener);
                loadingDialog.show();

                // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new BitmapCropCallback()
                {
                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight)
                    {
                        // A back press while the progress dialog shows sets cancelled, so a late
                        // callback neither overwrites the result nor finishes again, until the crop
                        // button is tapped again.
                        if (!cancelled)
                        {
                            Intent i = new Intent();
                            // The result carries the save path taken from the intent, not the
                            // resultUri passed to this callback.
                            i.putExtra("crop_result", imageSavePath);
                            EditActivity.this.setResult(RESULT_OK, i);
                            // Dismissing the dialog and finishing both go through the handler's
                            // what-code 2 branch.
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t)
                    {
                        if (!cancelled)
                        {
                            // Unlike a load failure, a crop failure finishes through the handler
                            // so the loading dialog is dismissed first.
                            setErrorResult(t);
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        });
        mButton2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                cropImageView.postRotate(-90);
                // Re-fits the image after the quarter turn so it still covers the crop frame.
                cropImageView.setImageToWrapCropBounds(true);
            }
        });
        mButton3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // Same as the other rotate button but a quarter turn the other way.
                cropImageView.postRotate(90);
                cropImageView.setImageToWrapCropBounds(true);
            }
        });
    }

    /**
     * Sets an error result carrying the given throwable.
     *
     * @param throwable - error that is the reason of activity crash
     */
    protected final void setErrorResult(@NonNull Throwable throwable)
    {
        // UCrop's error code with the throwable under UCrop's error key, so callers read it with
        // UCrop.getError.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener()
    {
        @Override
        public void onLoadComplete()
        {
            // Animates the crop view to full opacity over 300 ms once the image has loaded.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onScale(float currentScale)
        {

        }

        @Override
        public void onRotate(float currentAngle)
        {

        }

        @Override
        public void onLoadFailure(@NonNull Exception e)
        {
            setErrorResult(e);
            finish();
        }
    };


    /**
     * Handles only what-code 2; any other message is ignored.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                case 2:
                    // The dialog is cancelled only while it is showing, then the activity finishes
                    // either way.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.cancel();
                    EditActivity.this.finish();
                    break;
            }
        }
    };
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
        public boolean onKey(DialogInterface paramDialogInterface, int keyCode, KeyEvent event)
        {
            // Key code 4 is the back key; returning false leaves the event unconsumed, so the
            // dialog still handles back by its own rules.
            if (keyCode == 4 && loadingDialog != null && loadingDialog.isShowing())
                cancelled = true;
            return false;
        }
    };

}
