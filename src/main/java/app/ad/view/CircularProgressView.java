/*
 * Draws a circular progress ring with the remaining time as centred text. setProgress clamps
 * values above max and calls postInvalidate, so it may be called from any thread; onDraw turns
 * progress and max into the arc sweep and a whole-second count, reading max and progress as
 * milliseconds for the text.
 */
package app.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

public final class CircularProgressView extends View {
	public CircularProgressView(Context context) {
		super(context, null, 0);
	}

	public Paint paint = new Paint();
	public int bgColor = 0xFFFDBA14;
	public int progressColor = 0xFFFC8B0D;
	public int textColor = 0xFF00FF00;
	public float textSize = 20f;

	public float strokeWidth = 5f;
	public int max = 100;
	public int progress;
	public boolean showText = true;

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}



	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2;
		// Both centre coordinates come from the width alone; with width 100 and stroke 5, centre
		// is 50 and radius is (int)47.5, which is 47.
		int radius = (int) (centre - strokeWidth / 2);


		paint.setColor(bgColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);


		Log.e("log",String.valueOf(centre));

		/**
		 * 画出圆弧
		 */
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);

		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);

		paint.setStyle(Paint.Style.STROKE);
		// The arc starts at the 3 o'clock position; progress 2500 of max 5000 gives an integer
		// sweep of 180 degrees. With max 0, the integer division throws ArithmeticException.
		canvas.drawArc(oval, 0, progress * 360 / max, false, paint);


		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Integer division rounds down: 2500 ms remaining shows "2".
		int secondsLeft = (max-progress)/1000;
		String str = String.valueOf(secondsLeft);
		float textWidth = paint.measureText(str);

		if (showText) {
			// The text is centred horizontally by its measured width; its baseline sits half the
			// text size below the centre, minus 2 px.
			canvas.drawText(str, centre - textWidth / 2, centre + textSize
					/ 2 - 2, paint);
		}



	}
}
