/*
 * Draws the image through one matrix built from two parts. The first is a base matrix that fits
 * and centres the drawable in the view and is recomputed when the drawable or the size changes;
 * the second is a user matrix holding zoom, drag and rotation on top of it. Gesture callbacks only
 * edit the user matrix and mScale, then call applyMatrix(), which combines the two into the matrix
 * set on the view. mScale is tracked apart from the matrix so zoom can be clamped to 1x–4x, and
 * reaching 1x rebuilds the user matrix from the rotation alone, dropping any drag. Until enable()
 * is called, touches go to the normal ImageView handling.
 */
package com.velrodor.common.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image viewer: the picture is fitted into the view and centred; once {@link #enable()}d it can be
 * pinch-zoomed (1x to 4x), dragged while zoomed, double-tapped between 1x and 2x and turned with
 * two fingers. A tap is a click and a long press a long click.
 */
public class PhotoView extends AppCompatImageView implements OnRotateListener {

    /**
     * Upper zoom limit; the lower limit is 1x, the fitted size.
     */
    static final float MAX_SCALE = 4f;
    static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * Zoom relative to the fitted picture, kept equal to the product of the scale steps posted to
     * mUserMatrix; rotation leaves it alone.
     */
    private float mScale = 1f;
    /**
     * Total rotation, kept so that reset() and a base matrix update can restore it.
     */
    private float mRotation;
    private boolean mEnabled;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private final RotationGestureDetector mRotationDetector = new RotationGestureDetector(this);

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the image matrix set in applyMatrix().
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drag only while zoomed; the distances are previous minus current position, so
                // they are negated to move the picture with the finger.
                if (mScale > 1f) {
                    mUserMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1x it goes back to 1x, which also resets the picture; otherwise it zooms
                // to 2x about the tapped point.
                zoomTo(mScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only when no second tap followed, so a double tap does not also count
                // as a click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * Turns on zoom, drag and rotate gestures.
     */
    public void enable() {
        mEnabled = true;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Turns the picture to this angle (degrees, clockwise) about the view centre, at 1x.
     */
    public void rotate(float degrees) {
        mRotation = degrees;
        reset();
    }

    /**
     * Back to the fitted picture at the current rotation.
     */
    public void reset() {
        mScale = 1f;
        mUserMatrix.reset();
        // Rotation is about the view centre; the base matrix has already centred the picture, so
        // it turns in place.
        mUserMatrix.postRotate(mRotation, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor may call this before this class's field initializers run,
        // while mBaseMatrix is still null.
        if (mBaseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // A drawable with no intrinsic size, or a view not yet measured, leaves the base matrix as
        // identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 view is drawn
            // 1000x500, 250 px from the top.
            mBaseMatrix.setRectToRect(mRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        reset();
    }

    void zoomTo(float scale, float focusX, float focusY) {
        // Example: at 2x, zoomTo(1) passes a factor of 0.5.
        zoomBy(scale / mScale, focusX, focusY);
    }

    void zoomBy(float factor, float focusX, float focusY) {
        // Example: at 3x a factor of 2 is capped at 4x, so only 4/3 is posted to the matrix,
        // keeping it in agreement with mScale.
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        float applied = target / mScale;
        mScale = target;
        mUserMatrix.postScale(applied, applied, focusX, focusY);
        // Back at 1x the user matrix is rebuilt from the rotation alone, so drag offsets cannot
        // leave the fitted picture out of place.
        if (mScale == 1f) {
            reset();
        } else {
            applyMatrix();
        }
    }

    @Override
    public void onRotate(float angle, float px, float py) {
        // Added to the total so later resets keep the turned angle.
        mRotation += angle;
        mUserMatrix.postRotate(angle, px, py);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the base one, so zoom focus points and rotation
        // pivots are in view coordinates.
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        // Every event goes to all three detectors; returning true keeps the rest of the gesture
        // coming to this view.
        mRotationDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
