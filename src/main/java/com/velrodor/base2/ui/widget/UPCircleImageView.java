/*
 * Clips the image to a circle centred in the view, with a radius of half the shorter side; a 100
 * by 60 view shows a circle 60px across in its middle. The path is rebuilt on each draw from the
 * current size.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to the largest circle that fits the view, as used for avatars.
 */
public class UPCircleImageView extends AppCompatImageView {

    private final Path mClip = new Path();

    public UPCircleImageView(Context context) {
        super(context);
    }

    public UPCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from affecting anything drawn after the
        // image.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
