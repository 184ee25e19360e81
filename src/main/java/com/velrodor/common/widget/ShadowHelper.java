/*
 * Replaces a view's background with a drawable that paints one rounded rectangle, using a Paint
 * that carries a shadow layer. Both setShadow overloads end in the same drawable; the shorter one
 * only resolves the background colour from the skin resources first.
 */
package com.velrodor.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wanlong.gjd.R;

/**
 * Gives a view a rounded background that casts a soft shadow. The shadow is drawn inside the
 * view's bounds, inset by the shadow radius plus the offset.
 */
public final class ShadowHelper {

    private ShadowHelper() {
    }

    /**
     * The content background of the skin in use (white by day), so the view's own text stays readable.
     */
    public static void setShadow(View view, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // The colour is resolved from the view's context on each call, so it follows that
        // context's current resources.
        setShadow(view, ContextCompat.getColor(view.getContext(), R.color.up_common_content_bg_color), cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
    }

    public static void setShadow(View view, int bgColor, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // The software layer is needed because a Paint shadow layer on a shape is not drawn by
        // hardware rendering on older platforms.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    static final class ShadowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private final int mCornerRadius;
        private final int mShadowRadius;
        private final int mOffsetX;
        private final int mOffsetY;

        ShadowDrawable(int bgColor, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            mCornerRadius = cornerRadius;
            mShadowRadius = shadowRadius;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            mPaint.setColor(bgColor);
            mPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Each side is inset by the shadow radius, plus the offset on the side the shadow
            // falls toward. Example: bounds 0,0,100,60 with radius 8, offsetX 0 and offsetY 4 give
            // 8,8,92,48, leaving 12px below for the shifted shadow. With offsetX -4, left becomes
            // 12 and right stays 92.
            mRect.set(b.left + mShadowRadius - Math.min(0, mOffsetX), b.top + mShadowRadius - Math.min(0, mOffsetY),
                    b.right - mShadowRadius - Math.max(0, mOffsetX), b.bottom - mShadowRadius - Math.max(0, mOffsetY));
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the shadow and the rounded corners leave pixels only
            // partly covered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
