/*
 * Each thumb is stored as a fraction of the bar. A touch x is turned into a fraction, and
 * fractions are turned back into screen x for drawing and into values of T for the listener. The
 * track is inset by thumbRadius at both ends, so a thumb at 0 or 1 is drawn whole. Every write to
 * a fraction clamps it against the other thumb, so normalizedMin never exceeds normalizedMax.
 */
package com.obnezo.videoeditor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnRangeSeekBarChangeListener;

/**
 * A bar with two thumbs, dragged by touch, selecting a range between min and max. The listener
 * hears each move; setting the values from code tells it nothing.
 */
public class RangeSeekBar<T extends Number> extends View {

	private final T absoluteMin, absoluteMax;
	/** Thumb positions as fractions 0..1 of the bar. */
	private double normalizedMin = 0d, normalizedMax = 1d;
	/**
	 * Chosen once on ACTION_DOWN and kept for the ACTION_MOVE events of the same gesture, so a
	 * drag never switches thumbs midway.
	 */
	private boolean draggingMin;
	private OnRangeSeekBarChangeListener<T> listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;

	public RangeSeekBar(T min, T max, Context context) {
		super(context);
		this.absoluteMin = min;
		this.absoluteMax = max;
		// Converts 12 dp to pixels; the minimum height of three radii leaves room for the thumbs
		// above and below the line.
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (thumbRadius * 3));
	}

	public void setSelectedMinValue(T value) {
		// Clamps against the other thumb. For example, with a 0..10000 range and max at 0.5,
		// setSelectedMinValue(8000) gives 0.8, so min parks at 0.5.
		normalizedMin = Math.min(toNormalized(value), normalizedMax);
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		normalizedMax = Math.max(toNormalized(value), normalizedMin);
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) return false;
		double touched = screenToNormalized(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Takes the nearer thumb, and a tie goes to min. When the thumbs overlap and the touch
			// lies to their right, max is taken instead, so the pair can be pulled apart. For
			// example, with both at 0.4 and a touch at 0.6, the distances tie but max moves to
			// 0.6.
			draggingMin = Math.abs(touched - normalizedMin) <= Math.abs(touched - normalizedMax)
					&& !(normalizedMin == normalizedMax && touched > normalizedMax);
			// Stops a scrolling parent from stealing the horizontal drag.
			if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
			// falls through: the nearer thumb jumps to the touch
		case MotionEvent.ACTION_MOVE:
			if (draggingMin) normalizedMin = Math.min(touched, normalizedMax);
			else normalizedMax = Math.max(touched, normalizedMin);
			invalidate();
			// Fires on every move, including the jump on ACTION_DOWN.
			if (listener != null) listener.onRangeChanged(this, toValue(normalizedMin), toValue(normalizedMax));
			return true;
		default:
			// ACTION_UP, ACTION_CANCEL and any other action are consumed without moving a thumb.
			return true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height ignores heightMeasureSpec and always uses the minimum set in the constructor;
		// the width follows the parent.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 3);
		paint.setColor(Color.GRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.rgb(51, 181, 229));
		canvas.drawLine(normalizedToScreen(normalizedMin), y, normalizedToScreen(normalizedMax), y, paint);
		canvas.drawCircle(normalizedToScreen(normalizedMin), y, thumbRadius, paint);
		canvas.drawCircle(normalizedToScreen(normalizedMax), y, thumbRadius, paint);
	}

	private float normalizedToScreen(double normalized) {
		// For example, with a width of 300 px and a radius of 12, the fraction 0.5 maps to 12 +
		// 0.5 × 276 = 150.
		return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
	}

	private double screenToNormalized(float x) {
		float width = getWidth() - 2 * thumbRadius;
		// Before layout the width is 0, so every touch maps to 0 rather than dividing by zero.
		if (width <= 0) return 0d;
		return Math.min(1d, Math.max(0d, (x - thumbRadius) / width));
	}

	private double toNormalized(T value) {
		double range = absoluteMax.doubleValue() - absoluteMin.doubleValue();
		// When min equals max, every value maps to 0.
		if (range == 0) return 0d;
		return Math.min(1d, Math.max(0d, (value.doubleValue() - absoluteMin.doubleValue()) / range));
	}

	/** Maps a fraction back to a value of the bar's own number type. */
	@SuppressWarnings("unchecked")
	private T toValue(double normalized) {
		double v = absoluteMin.doubleValue() + normalized * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
		// Math.round returns a long here, hence the cast. For example, on 0..10000 the fraction
		// 0.12345 gives 1234.5, which rounds to 1235.
		if (absoluteMin instanceof Integer) return (T) Integer.valueOf((int) Math.round(v));
		if (absoluteMin instanceof Long) return (T) Long.valueOf(Math.round(v));
		if (absoluteMin instanceof Float) return (T) Float.valueOf((float) v);
		return (T) Double.valueOf(v);
	}
}
