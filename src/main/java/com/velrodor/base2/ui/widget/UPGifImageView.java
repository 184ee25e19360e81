/*
 * Image view that plays a GIF raw resource through android.graphics.Movie, and draws as a normal
 * image view when no movie is set. setGifResource decodes the movie in the paused state. play,
 * pause and stop only change the paused flag and the playback position, then invalidate. While
 * playing, each onDraw computes the frame time from the uptime clock, draws that frame scaled and
 * centred, and schedules the next draw, so frames keep coming only while the view is visible.
 * onMeasure fixes the scale, onLayout fixes the centring offsets, and onDraw uses both.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIF图片显示控件
 */
public class UPGifImageView extends AppCompatImageView {

    /**
     * Loop length in milliseconds, used when the movie reports a zero duration.
     */
    private static final int DEFAULT_MOVIE_VIEW_DURATION = 1000;

    private int mMovieResourceId;
    private Movie mMovie;
    /**
     * Uptime at which frame 0 would have been shown. A value of 0 means not yet set, and
     * updateAnimationTime fills it on the first drawn frame.
     */
    private long mMovieStart;
    private int mCurrentAnimationTime;

    private float mLeft;
    private float mTop;
    private float mScale;
    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;

    private boolean mVisible = true;
    private volatile boolean mPaused;

    public UPGifImageView(Context context) {
        this(context, null);
    }

    public UPGifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public int getGifResource() {
        return mMovieResourceId;
    }

    public boolean isPlaying() {
        return !mPaused;
    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Switching to a normal image drops the movie, so onMeasure and onDraw go back to plain
        // ImageView behaviour.
        mMovie   = null;
        mMovieResourceId = 0;
        mPaused  = true;
        super.setImageResource(resId);
    }

    public void setGifResource(int movieResId) {
        mMovieResourceId = movieResId;
        InputStream is = getResources().openRawResource(mMovieResourceId);
        try {
            // The stream is closed even if decoding throws. If decodeStream returns null, the view
            // keeps behaving as a plain image view.
            mMovie   = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // A new movie starts paused, and play() is needed to animate it.
        mPaused  = true;
        requestLayout();
    }

    public void play() {
        if (mPaused) {
            mPaused = false;
            // Backdating the start by the stored position resumes from where pause left off; a
            // pause at 300 ms gives a start 300 ms in the past.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
            invalidate();
        }
    }

    public void pause() {
        if (!mPaused) {
            mPaused = true;
            invalidate();
        }
    }

    public void stop() {
        if (!mPaused) {
            mPaused              = true;
            // stop rewinds to the first frame only when the movie is playing; a paused movie keeps
            // its position.
            mCurrentAnimationTime = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scaleH = 1f;
        float scaleW = 1f;

        if (mMovie != null) {
            int movieWidth  = mMovie.width();
            int movieHeight = mMovie.height();

            // Both scales are at least 1, so the movie is only ever shrunk, never enlarged, and an
            // unspecified dimension imposes no limit. For example, a 400x200 movie limited to 200
            // px width gives scaleW 2, mScale 0.5 and a 200x100 view.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }

            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }

            mScale = 1f / Math.max(scaleH, scaleW);

            mMeasuredMovieWidth  = (int) (movieWidth * mScale);
            mMeasuredMovieHeight = (int) (movieHeight * mScale);
            setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the scaled movie when the view ends up larger than its measured size.
        mLeft = (getWidth()  - mMeasuredMovieWidth)  / 2f;
        mTop  = (getHeight() - mMeasuredMovieHeight) / 2f;
        mVisible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie != null) {
            if (!mPaused) {
                updateAnimationTime();
                drawMovieFrame(canvas);
                // Requesting the next frame right after drawing keeps the animation running as
                // long as the view stays visible.
                invalidateView();

            } else {
                // When paused, the frame at the stored position is redrawn without advancing.
                drawMovieFrame(canvas);
            }

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mVisible = visibility == View.VISIBLE;
        invalidateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        invalidateView();
    }

    private void drawMovieFrame(Canvas canvas) {
        mMovie.setTime(mCurrentAnimationTime);
        canvas.save();
        canvas.scale(mScale, mScale);
        // The offsets are divided by the scale because the canvas is already scaled, so they land
        // at mLeft and mTop in view pixels.
        mMovie.draw(canvas, mLeft / mScale, mTop / mScale);
        canvas.restore();
    }

    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();

        if (mMovieStart == 0) {
            mMovieStart = now;
        }

        int duration = mMovie.duration();
        if (duration == 0) {
            duration = DEFAULT_MOVIE_VIEW_DURATION;
        }

        // The position wraps within the duration; 2500 ms elapsed in a 1000 ms movie gives 500 ms.
        mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
    }

    private void invalidateView() {
        // Invisible views are not invalidated, so the frame loop pauses until visibility returns
        // and a change callback invalidates again.
        if (mVisible) {
            // postInvalidateOnAnimation exists from API 16 on; older versions invalidate
            // immediately instead.
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }
}
