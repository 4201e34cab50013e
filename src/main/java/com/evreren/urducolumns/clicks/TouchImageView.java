/*
 * Lets the user pinch the image to zoom between its fitted size and maxScale, and drag it while
 * zoomed. Every touch goes to the scale detector first, and its listener multiplies the shared
 * matrix around the fingers' focus point. onTouchEvent then pans the image by how far the finger
 * moved since the last event, which it records in last. The first pinch copies the fitted matrix
 * and switches to MATRIX. Scaling back down to 1 returns the view to FIT_CENTER.
 */
package com.evreren.urducolumns.clicks;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView fitted to its bounds that the user can pinch to zoom, up to the max zoom, and drag when zoomed. */
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	float saveScale = 1f;
	float maxScale = 3f;
	PointF last = new PointF();
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The scale is clamped to the range 1 to maxScale. For example, saveScale 2.5 with
				// a factor of 1.5 gives 3.75, which is clamped to 3, and the matrix is then scaled
				// by 3 / 2.5 = 1.2.
				float newScale = Math.max(1f, Math.min(maxScale, saveScale * detector.getScaleFactor()));
				if (getScaleType() != ScaleType.MATRIX) {
					// The fitted matrix is copied before the switch, so the first zoom starts from
					// the picture's fitted layout and not from an identity matrix. This copy also
					// discards the offsets from any earlier zoom.
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				matrix.postScale(newScale / saveScale, newScale / saveScale, detector.getFocusX(), detector.getFocusY());
				saveScale = newScale;
				if (saveScale == 1f) {
					// At scale 1, fitting again recentres the image, whatever drag offset the
					// matrix still holds.
					setScaleType(ScaleType.FIT_CENTER);
				} else {
					setImageMatrix(matrix);
				}
				return true;
			}
		});
	}

	public void setMaxZoom(float x) {
		// Only later pinches use the new limit; the current scale stays as it is.
		maxScale = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Moves during a pinch are left to the detector, and no drag happens at the fitted size.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && saveScale > 1f && !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
			setImageMatrix(matrix);
		}
		// a lifted finger leaves the drag to the one still down
		int pointer = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// The point is recorded on every event, including the first touch, so the first move is
		// measured from where the finger came down.
		last.set(event.getX(pointer), event.getY(pointer));
		return true;
	}
}
