/*
 * A TextView that draws its text a second time over the normal rendering: first as a 4-pixel black
 * outline, then as a black fill, at the left padding and baseline, with 3 pixels of padding on
 * every side.
 */
package com.evreren.urducolumns.columns;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

public class StrokeTextView extends TextView {

	private Paint mTextPaint;
	private Paint mTextPaintOutline;

	private void initTextViewOutline() {

		// Both paints copy the text size once at construction, so a later size change does not
		// reach them.
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(getTextSize());
		mTextPaint.setColor(0xFF000000);
		mTextPaint.setStyle(Paint.Style.FILL);

		mTextPaintOutline = new Paint();
		mTextPaintOutline.setAntiAlias(true);
		mTextPaintOutline.setTextSize(getTextSize());
		mTextPaintOutline.setColor(0xFF000000);
		mTextPaintOutline.setStyle(Paint.Style.STROKE);
		mTextPaintOutline.setStrokeWidth(4);

		// and set a little padding all around
		final int p = 3;
		this.setPadding(p, p, p, p);
	}

	public StrokeTextView(Context context) {
		super(context);
		initTextViewOutline();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The outline is drawn before the fill so the fill sits on top of it.
		canvas.drawText(getText().toString(), this.getPaddingLeft(),
				this.getBaseline(), mTextPaintOutline);
		canvas.drawText(getText().toString(), this.getPaddingLeft(),
				this.getBaseline(), mTextPaint);
	}

}
