/*
 * Plays an animated GIF from a raw resource inside an ImageView, and falls back to normal
 * ImageView drawing once a plain drawable is set. setGifResource decodes the resource into a Movie
 * and requests layout. onMeasure then shrinks the GIF to fit the measure specs and onLayout
 * centres it. onDraw picks the frame from elapsed uptime and posts the next redraw. The visible
 * flag, refreshed by layout and visibility callbacks, stops that redraw loop while the view or its
 * window is hidden.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class HomeGifView extends ImageView {
    private Movie movie;
    private long startTime;
    private int frameTime;
    private int gifWidth;
    private int gifHeight;
    /**
     * Shrink factor computed in onMeasure. It is never above 1 because both candidate ratios are
     * at least 1, and drawFrame applies it to the canvas.
     */
    private float scale;
    /**
     * Offsets that centre the scaled GIF, in view pixels. drawFrame divides them by scale because
     * it draws on a scaled canvas.
     */
    private float offsetX;
    private float offsetY;
    private int gifResource;
    private volatile boolean isImageMode;
    private boolean visible = true;

    public HomeGifView(Context context) {
        this(context, null);
    }

    public HomeGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A software layer makes Movie.draw render onto a software canvas instead of the
        // hardware-accelerated one.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public int getGifResource() {
        return gifResource;
    }

    public void setGifResource(int resId) {
        this.gifResource = resId;
        InputStream stream = getResources().openRawResource(gifResource);
        try {
            movie = Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // The frames are already decoded, so a failed close does not affect them.
            }
        }
        // Returning to GIF mode and requesting layout lets onMeasure size the view to the newly
        // decoded Movie.
        isImageMode = false;
        requestLayout();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Clearing movie sends both onMeasure and onDraw down the plain ImageView path, so the
        // drawable replaces the GIF.
        gifResource = 0;
        movie = null;
        isImageMode = true;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!isImageMode) {
                // Each pass computes the frame time, draws, and then asks for the next draw. This
                // keeps the animation running for as long as invalidateGif finds the view visible.
                updateFrameTime();
                drawFrame(canvas);
                invalidateGif();
            } else {
                drawFrame(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int mw = movie.width();
            int mh = movie.height();
            int w = widthMeasureSpec;
            int h = heightMeasureSpec;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            float scaleW = 1.0f;
            // Example: a 400x200 GIF with an EXACTLY 200 width and an UNSPECIFIED height gives
            // scaleW 2 and scaleH 1. scale is then 0.5 and the view measures 200x100. A GIF
            // smaller than the specs is never scaled up.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                w = MeasureSpec.getSize(widthMeasureSpec);
                if (mw > w) {
                    scaleW = mw / (float) w;
                }
            }
            float scaleH = 1.0f;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                h = MeasureSpec.getSize(heightMeasureSpec);
                if (mh > h) {
                    scaleH = mh / (float) h;
                }
            }

            scale = 1.0f / Math.max(scaleW, scaleH);
            gifWidth = (int) (mw * scale);
            gifHeight = (int) (mh * scale);
            setMeasuredDimension(gifWidth, gifHeight);
        } else {
            // Without a GIF the view measures as a plain ImageView, from its drawable and specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The offsets are zero when the parent honoured the measured size. They are positive when
        // the view was given more room than gifWidth by gifHeight, which keeps the GIF centred.
        offsetX = (getWidth() - gifWidth) / 2.0f;
        offsetY = (getHeight() - gifHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateGif();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateGif();
    }

    private void invalidateGif() {
        if (visible) {
            // postInvalidateOnAnimation, available from API 16, schedules the redraw for the next
            // display frame; older versions invalidate at once.
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(frameTime);

        canvas.save();
        canvas.scale(scale, scale);
        // The canvas is scaled, so the offset is divided by scale to land at offsetX in view
        // pixels. For example, an offset of 10 at scale 0.5 is drawn at 20 scaled units.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    private void updateFrameTime() {
        long time = SystemClock.uptimeMillis();
        // The first drawn frame fixes startTime, so playback starts at frame 0 the first time the
        // view draws.
        if (startTime == 0) {
            startTime = time;
        }
        int duration = movie.duration();
        // A zero duration falls back to 1000 ms so that the modulo below never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        // Example: 2500 ms after the start with a 1000 ms duration gives frame time 500, so the
        // animation loops.
        frameTime = (int) ((time - startTime) % duration);
    }
}
