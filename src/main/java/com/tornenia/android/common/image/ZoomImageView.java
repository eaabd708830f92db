/*
 * An image view drawn through its own matrix, baseMatrix followed by suppMatrix, with all zoom and
 * pan applied to suppMatrix. Setting a bitmap resets both matrices, computes the fit-to-screen
 * scale and a lower bound, zooms to the fit and tells the load listener. zoomTo and zoomAt clamp
 * the scale to the range minScale to maxScale and then re-center; translateBy and
 * animateVerticalShift pan. Screen size comes from PictureShowActivity's static fields, which must
 * be set before a bitmap arrives.
 */
package com.tornenia.android.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomImageView extends AppCompatImageView {
	/**
	 * Within this class it is only ever replaced by a fresh identity matrix, so the total scale
	 * equals the scale of suppMatrix.
	 */
	protected Matrix						baseMatrix		= new Matrix();
	protected Matrix						suppMatrix		= new Matrix();
	/**
	 * Scratch matrix reused by getImageViewMatrix; the object it returns is overwritten by the
	 * next call.
	 */
	private Matrix							tempMatrix		= new Matrix();

	private final float[]				matrixValues	= new float[9];
	protected Bitmap								bitmap			= null;

	int											pendingIndex	= -1;
	int											secondaryIndex	= -1;

	/**
	 * Set in setImageBitmap; 0 until a bitmap arrives.
	 */
	float											minScale;
	float											maxScale		= 3.0f;

	private OnLoadFinishListener	onLoadFinishListener	= null;
	protected Handler							handler			= new Handler();

	private float									scaleRate;

	private int									imageWidth;


	private int									imageHeight;

	public ZoomImageView(Context context) {
		super(context);
		this.setScaleType(ImageView.ScaleType.MATRIX);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setScaleType(ImageView.ScaleType.MATRIX);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setScaleType(ImageView.ScaleType.MATRIX);
	}

	/**
	 * Scales by target over current around the origin, e.g. 0.5 to 1 gives a delta of 2, then
	 * centers the image on both axes.
	 */
	protected final void zoomTo(float scale) {
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta);
		setImageMatrix(getImageViewMatrix());

		if (null != bitmap) {
			Matrix localMatrix = getImageViewMatrix();
			RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			localMatrix.mapRect(rect);

			float leftBlank = rect.left;
			float rightBlank = PictureShowActivity.screenWidth - rect.right;
			float topBlank = rect.top;
			float bottomBlank = PictureShowActivity.screenHeight - rect.bottom;
			// Evens out the blanks, e.g. screen 1080 and image from 100 to 880: blanks 100 and
			// 200, dx 50, leaving 150 on each side. An image wider than the screen gets its
			// overflow split evenly.
			float dx = (rightBlank - leftBlank) / 2;
			float dy = (bottomBlank - topBlank) / 2;
			translateBy(dx, dy);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/**
	 * Translation is added after the existing zoom, so dx and dy are in screen pixels.
	 */
	public void translateBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Scales around the finger midpoint, so the point under the fingers stays in place; centering
	 * then applies only to the axes where the image is smaller than the screen.
	 */
	protected final void zoomAt(float scale, int centerX, int centerY) {
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}
		float oldScale = getScale();
		float delta = scale / oldScale;
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		if (null != bitmap) {
			Matrix localMatrix = getImageViewMatrix();

			RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

			localMatrix.mapRect(rect);
			float leftBlank = rect.left;
			float rightBlank = PictureShowActivity.screenWidth - rect.right;
			float topBlank = rect.top;
			float bottomBlank = PictureShowActivity.screenHeight - rect.bottom;

			String out = "image.getWidth(): " + (rect.right - rect.left);

			// center only along the axes where the image is smaller than the screen
			float dx = rect.right - rect.left < PictureShowActivity.screenWidth ? (rightBlank - leftBlank) / 2 : 0;
			float dy = rect.bottom - rect.top < PictureShowActivity.screenHeight ? (bottomBlank - topBlank) / 2 : 0;
			translateBy(dx, dy);
			setImageMatrix(getImageViewMatrix());
		}
	}

	protected final void animateVerticalShift(final float offset) {
		final long startTime = System.currentTimeMillis();
		final float duration = 200;
		// Pixels per millisecond over a fixed 200 ms.
		final float speed = offset / duration;
		handler.post(new Runnable() {
			private float	applied	= 0;

			@Override
			public void run() {
				long currentTime = System.currentTimeMillis();
				float livingTime = Math.min(duration, currentTime - startTime);
				// Each frame applies only what is still owed, so the shifts add up to exactly
				// offset however uneven the frame timing, e.g. offset -100 has moved -40 in total
				// by 80 ms.
				translateBy(0, speed * livingTime - applied);
				applied = speed * livingTime;
				// Reposts until 200 ms have passed; the last frame clamps elapsed time to 200, so
				// it lands on the full offset.
				if (livingTime < duration) {
					handler.post(this);
				}
			}

		});
	}

	public int getImageHeight() {
		return imageHeight;
	}

	protected Matrix getImageViewMatrix() {
		tempMatrix.set(baseMatrix);
		tempMatrix.postConcat(suppMatrix);
		return tempMatrix;
	}

	public int getImageWidth() {
		return imageWidth;
	}
	

	/**
	 * Reads only the X scale of suppMatrix, which is the total scale while baseMatrix is identity
	 * and no rotation or skew is applied.
	 */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}
	

	public float getScaleRate() {
		return scaleRate;
	}

	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// The bitmap must be non-null; its size is cached for the gallery's bounds checks.
		imageHeight = bitmap.getHeight();
		imageWidth = bitmap.getWidth();
		this.bitmap = bitmap;
		// Fresh matrices drop the zoom and pan left from the previous image in a recycled view.
		baseMatrix = new Matrix();
		suppMatrix = new Matrix();
		tempMatrix = new Matrix();

		// Zooming out stops at half the screen width, or at the fit scale if that is smaller, e.g.
		// a 1080 px screen and a 2000 px bitmap give 0.27.
		minScale = PictureShowActivity.screenWidth / 2f / imageWidth;

		// Fit scale, e.g. a 1080×1920 screen and a 2000×1500 bitmap give min(0.54, 1.28) = 0.54,
		// so minScale becomes min(0.27, 0.54) = 0.27.
		scaleRate = Math.min((float) PictureShowActivity.screenWidth / (float) imageWidth,
				(float) PictureShowActivity.screenHeight / (float) imageHeight);
		minScale = Math.min(minScale, scaleRate);
		zoomTo(scaleRate);
		// A listener must be set before a bitmap arrives; PictureAdapter sets one before calling
		// displayImage.
		onLoadFinishListener.onLoadFinished();
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}
	

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	
	public void setOnLoadFinishListener(OnLoadFinishListener listener) {
		onLoadFinishListener = listener;
	}

	public interface OnLoadFinishListener {
		public abstract void onLoadFinished();
	}
}
