/*
 * Spinner view that draws an optional bitmap inside a 2 px inset and, when animation is on, a
 * rotating arc over it. advance() moves the arc one step, redraws, and posts this view as a
 * Runnable 100 ms later. Its run() calls advance() again, so one call starts a loop that repeats
 * itself. stopAnimation or detaching from the window removes the pending callback.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class UPCircleRefreshView extends View implements Runnable{
	private int color;
	private Paint paint;
	private Bitmap bitmap;
	private float startAngle = 0;
	/**
	 * The sweep swings between 270 and 30 degrees in 10-degree steps (270, 260, ..., 30, then back
	 * up). Both ends are multiples of 10, so the exact equality checks in advance() are hit.
	 */
	private float sweepAngle = 270;
	private float sweepStep;
	private RectF arcRect;
	private boolean running = false;
	private boolean needAnim = true;

	public UPCircleRefreshView(Context context) {
		this(context, null);
	}

	public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
		arcRect = new RectF();
	}

	public boolean isRunning() {
		return running;
	}

	public void advance() {
		if (!running) running = !running;

		// Each step rotates the start by 20 degrees and wraps it back into the 0 to 360 range.
		startAngle += 20;
		if (startAngle >= 360) {
			startAngle -= 360;
		}
		if (sweepAngle == 270) {
			sweepStep = -10;
		}
		if (sweepAngle == 30) {
			sweepStep = 10;
		}
		sweepAngle += sweepStep;

		invalidate();
		postDelayed(this, 100);
	}

	public void stopAnimation() {
		removeCallbacks(this);
		running = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(this);
	}

	/**
	 * With autofilter, the colour also tints the bitmap through SRC_IN. Without it, only the arc
	 * stroke uses the colour.
	 */
	public void setColor(int color, boolean autofilter) {
		this.color = color;
		if (autofilter)
			paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN)); // 重新设置颜色
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The 2 px inset keeps the 2 px stroke, which is centred on the rect edge, inside the view
		// bounds.
		arcRect.set(2, 2, this.getWidth() - 2, this.getHeight() - 2);
		paint.setColor(color);
		if (bitmap != null && !bitmap.isRecycled()) canvas.drawBitmap(bitmap, null, arcRect, paint);

		if (needAnim) {
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
		}
	}

	@Override
	public void run() {
		advance();
	}

	public void setDrawableResource(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		if (drawable instanceof BitmapDrawable)
			bitmap = ((BitmapDrawable) drawable).getBitmap();
	}

	public void setIsNeedAnim(boolean needAnim) {
		this.needAnim = needAnim;
	}

}
