/*
 * A Gallery that lets the selected ZoomImageView be pinch-zoomed, panned and double-tapped while
 * still swiping between items. It reaches the current image through the PictureAdapter.ViewHolder
 * tag of the selected view. A touch listener feeds a gesture detector for double taps and scales
 * on two-finger moves. On release it slides an oversized image back vertically. onScroll pans an
 * oversized image and passes sideways motion to the gallery only at an edge; onFling turns
 * sideways flings into one-step key moves. allowFling and touchedPosition carry state between
 * these handlers.
 */
package com.tornenia.android.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class ZoomImageGallery extends Gallery {

	/**
	 * When true, a rightward fling on the first item closes the activity.
	 */
	private boolean					ableLeftExit	= false;

	private Activity				activity;

	/**
	 * Reset on each touch-down; a pinch or a leftward pan of a zoomed image clears it. It only
	 * gates the close-on-first-item check in onFling.
	 */
	private boolean					allowFling		= true;

	private GestureDetector			gestureDetector;

	private ZoomImageView			currentImageView;

	/**
	 * Position selected at touch-down; -1 before any touch.
	 */
	private int						touchedPosition	= -1;

	public ZoomImageGallery(Context context) {
		super(context);
		activity = (Activity) context;
	}

	public ZoomImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		// Only this constructor, the one used when inflating from layout XML, creates the gesture
		// detector and the touch listener.
		gestureDetector = new GestureDetector(new GestureListener());
		setOnTouchListener(new OnTouchListener() {

			// Finger spacing at the first two-finger move of a gesture; 0 means not yet measured.
			float			lastDistance;

			// Scale at touch-down. The pinch result is this times the spacing ratio since the
			// gesture began, e.g. 0.5 with fingers going from 200 px to 300 px apart gives 0.75,
			// so moves do not compound.
			float			startScale;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				View view = getSelectedView();
				Object obj = view.getTag();
				if (obj instanceof PictureAdapter.ViewHolder) {
					PictureAdapter.ViewHolder viewHolder = (PictureAdapter.ViewHolder) obj;
					currentImageView = viewHolder.imageView;
				} else {
					// Returning false leaves the event to the gallery's default handling when the
					// selected view has no holder.
					return false;
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastDistance = 0;
					startScale = currentImageView.getScale();
					allowFling = true;
					touchedPosition = getSelectedItemPosition();
					break;
				case MotionEvent.ACTION_MOVE:
					if (event.getPointerCount() == 2) {
						allowFling = false;
						float x = event.getX(0) - event.getX(1);
						float y = event.getY(0) - event.getY(1);
						float newDistance = (float) Math.sqrt(x * x + y * y);
						if (lastDistance == 0) {
							lastDistance = newDistance;
							// The first two-finger move only records the baseline spacing.
							return false;
						}
						float times = newDistance / lastDistance;
						// Zoom pivots on the integer midpoint between the two fingers.
						int centerX = (int) (event.getX(0) + event.getX(1)) / 2;
						int centerY = (int) (event.getY(0) + event.getY(1)) / 2;
						currentImageView.zoomAt(startScale * times, centerX, centerY);
					}
					break;
				case MotionEvent.ACTION_UP:
					float currentPictureWidth = currentImageView.getScale() * currentImageView.getImageWidth();
					float currentPictureHeight = currentImageView.getScale() * currentImageView.getImageHeight();

					// Vertical correction on release applies only when the image is wider or
					// taller than the screen.
					if ((int) currentPictureWidth > PictureShowActivity.screenWidth || (int) currentPictureHeight > PictureShowActivity.screenHeight) {
						float[] matrixValues = new float[9];
						currentImageView.getImageMatrix().getValues(matrixValues);
						float top = matrixValues[Matrix.MTRANS_Y];
						float bottom = currentPictureHeight + top;

						// A shorter image is pulled back if its top is above the screen or its
						// bottom below it. A taller one loses any gap at the top or bottom, e.g.
						// height 2400 on a 1920 screen with top at 100 shifts by -100.
						if (currentPictureHeight <= PictureShowActivity.screenHeight) {
							if (top < 0) {
								float offset = -top;
								currentImageView.animateVerticalShift(offset);
							}
							if (bottom > PictureShowActivity.screenHeight) {
								float offset = PictureShowActivity.screenHeight - bottom;
								currentImageView.animateVerticalShift(offset);
							}

						} else {
							if (top > 0) {
								float offset = -top;
								currentImageView.animateVerticalShift(offset);
							}
							if (bottom < PictureShowActivity.screenHeight) {
								float offset = PictureShowActivity.screenHeight - bottom;
								currentImageView.animateVerticalShift(offset);
							}

						}

					}
					break;
				}

				// Always returns false, so the gallery still receives every event.
				return false;
			}
		});

	}

	public ZoomImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		String offset = "x offset " + (e2.getX() - e1.getX()) + " y offset " + (e2.getY() - e1.getY());

		// A mostly vertical fling is treated as handled and does nothing.
		if (Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
			return true;
		}
		int key;
		if (e2.getX() > e1.getX()) {
			if (touchedPosition == 0 && allowFling) {
				if (ableLeftExit) {
					activity.finish();
				}
			}
			// A finger moving right means the previous item, so it sends DPAD_LEFT; onKeyDown
			// moves the selection by one item.
			key = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			key = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(key, null);

		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		View view = getSelectedView();
		Object obj = view.getTag();
		if (obj instanceof PictureAdapter.ViewHolder) {
			PictureAdapter.ViewHolder viewHolder = (PictureAdapter.ViewHolder) obj;
			currentImageView = viewHolder.imageView;
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);
			return false;
		}
		float[] matrixValues = new float[9];
		currentImageView.getImageMatrix().getValues(matrixValues);

		float currentPictureWidth = currentImageView.getScale() * currentImageView.getImageWidth();
		float currentPictureHeight = currentImageView.getScale() * currentImageView.getImageHeight();

		// When the image exceeds the screen, vertical motion always pans the image; distanceY is
		// the scroll amount, so it is negated to follow the finger.
		if ((int) currentPictureWidth > PictureShowActivity.screenWidth || (int) currentPictureHeight > PictureShowActivity.screenHeight) {
			float x = matrixValues[Matrix.MTRANS_X];
			float r = x + currentPictureWidth;

			Rect r2 = new Rect();
			currentImageView.getGlobalVisibleRect(r2);
			
			
			
			String offset = "r.top " + r2.top + " r.left " + r2.left;

			if (distanceY > 0) {
				currentImageView.translateBy(0, -distanceY);
			} else if (distanceY < 0) {
				currentImageView.translateBy(0, -distanceY);
			}

			// Finger moving left: if the view's left edge is right of the screen edge, the gallery
			// is already mid-swipe and keeps going; if the image's right edge is inside the
			// screen, the gallery moves to the next item; otherwise the image pans.
			if (distanceX > 0) {
				if (r2.left > 0) {
					super.onScroll(e1, e2, distanceX, 0);
				} else if (r < PictureShowActivity.screenWidth) {
					super.onScroll(e1, e2, distanceX, 0);
				} else {
					currentImageView.translateBy(-distanceX, 0);
				}
			} else if (distanceX < 0) {
				// Finger moving right: if the view's right edge is short of the screen edge, the
				// gallery keeps swiping; if the image's left edge is inside the screen, the
				// gallery moves back; otherwise the image pans.
				if (r2.right < PictureShowActivity.screenWidth) {
					allowFling = false;
					String log = "r.right < PictureShowActivity.screenWidth: " + r2.right;
					super.onScroll(e1, e2, distanceX, 0);
				} else if (x > 0) {
					super.onScroll(e1, e2, distanceX, 0);
				} else {
					allowFling = false;
					currentImageView.translateBy(-distanceX, 0);
				}
			}
		} else {
			// An image that fits the screen scrolls with the gallery as usual.
			super.onScroll(e1, e2, distanceX, distanceY);
		}

		return false;
	}

	public void setAbleLeftExit(boolean ableLeftExit) {
		this.ableLeftExit = ableLeftExit;
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {

			View view = getSelectedView();
			Object obj = view.getTag();
			if (obj instanceof PictureAdapter.ViewHolder) {
				PictureAdapter.ViewHolder viewHolder = (PictureAdapter.ViewHolder) obj;
				currentImageView = viewHolder.imageView;
			} else {
				// Consumes the double tap even when the selected view has no holder.
				return true;
			}

			// Toggles between fit and natural size, e.g. with a fit of 0.5, a tap at 0.5 zooms to
			// 1 and a tap at 1 goes back to 0.5.
			if (currentImageView.getScale() > currentImageView.getScaleRate()) {

				String forlog = " getScale" + currentImageView.getScale() + " getScaleRate" + currentImageView.getScaleRate();
				currentImageView.zoomTo(currentImageView.getScaleRate());

			} else {

				currentImageView.zoomTo(1f);
			}

			return true;
		}
	}

}
