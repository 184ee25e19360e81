/*
 * Draws a short label centred on a filled rectangle with optional rounded corners, sized from its
 * text. A Builder holds the text colour, text size and padding. Its create methods copy these into
 * a new drawable, which fixes its intrinsic size at construction from the measured text plus the
 * padding. The background colour and corner radius are passed with each call, except in the
 * one-argument create, which takes the builder's own background colour. draw fills whatever bounds
 * it is given and centres the text in them, so larger bounds stretch the background while the text
 * keeps its size.
 */
package com.velrodor.base2.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.velrodor.base.util.DisplayUtils;

/**
 * Small text label on a filled (optionally rounded) rectangle, used as an image span in front of a
 * title. Its intrinsic size is the text size plus the padding.
 */
public class TagDrawable extends Drawable {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that drawing allocates nothing.
     */
    private final RectF mRect = new RectF();
    private final String mText;
    private final float mRadius;
    /**
     * Fixed at construction, so later builder changes do not resize tags already made.
     */
    private final int mWidth;
    private final int mHeight;

    private TagDrawable(Builder builder, String text, int bgColor, float radius) {
        // Null text becomes empty, and the tag is then padding only.
        mText = text == null ? "" : text;
        mRadius = radius;
        mTextPaint.setColor(builder.textColor);
        mTextPaint.setTextSize(builder.textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBgPaint.setColor(bgColor);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Example: text measuring 20.4px with paddingH 6 gives ceil(20.4) = 21 + 12 = 33.
        mWidth = (int) Math.ceil(mTextPaint.measureText(mText)) + 2 * builder.paddingH;
        // Height comes from the font's ascent and descent, not from the actual glyphs, so every
        // tag with the same text size has the same height.
        mHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2 * builder.paddingV;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder(): each call returns a new Builder with the default style.
     */
    public static Builder obtain() {
        return new Builder();
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        mRect.set(b);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // font box on the rectangle's vertical centre.
        float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, mRect.centerX(), baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the background takes the filter; the text keeps its colour.
        mBgPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because rounded corners and alpha leave some pixels partly
        // covered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Holds the text style and padding; the create/build methods make a tag with them. The
     * configuration steps (beginConfig, reset, prepare, build, endConfig) return the builder itself.
     */
    public static class Builder {
        /**
         * Defaults: white text on the accent colour, 10sp text, 3dp horizontal and 1dp vertical
         * padding, converted to pixels when the builder is made.
         */
        int textColor = 0xFFFFFFFF;
        int bgColor = 0xFFFF7F00;
        float textSize = DisplayUtils.spToPx(10);
        int paddingH = DisplayUtils.dpToPx(3);
        int paddingV = DisplayUtils.dpToPx(1);

        public Builder newBuilder() {
            return new Builder();
        }

        /**
         * Back to the default style.
         */
        public Builder reset() {
            textColor = 0xFFFFFFFF;
            bgColor = 0xFFFF7F00;
            textSize = DisplayUtils.spToPx(10);
            paddingH = DisplayUtils.dpToPx(3);
            paddingV = DisplayUtils.dpToPx(1);
            return this;
        }

        /**
         * Resets to the defaults. endConfig, prepare and build change nothing and return the same
         * builder.
         */
        public Builder beginConfig() {
            return reset();
        }

        public Builder endConfig() {
            return this;
        }

        public Builder prepare() {
            return this;
        }

        public Builder build() {
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder textColor(int color) {
            return setTextColor(color);
        }

        public Builder setTextSize(float px) {
            textSize = px;
            return this;
        }

        public Builder fontSize(float px) {
            return setTextSize(px);
        }

        public Builder setBackgroundColor(int color) {
            bgColor = color;
            return this;
        }

        /**
         * Total horizontal padding: half on each side.
         */
        public Builder padding(int px) {
            // Integer half of the value: padding(7) gives 3 per side, and negative values give 0.
            // Vertical padding is left as it is.
            paddingH = Math.max(0, px / 2);
            return this;
        }

        /**
         * Uses the colour passed in, not the builder's bgColor. A radius of 0 draws square
         * corners.
         */
        public TagDrawable create(String text, int bgColor) {
            return new TagDrawable(this, text, bgColor, 0);
        }

        public TagDrawable create(String text, int bgColor, float radius) {
            return new TagDrawable(this, text, bgColor, radius);
        }

        /**
         * The only create that uses the builder's own background colour.
         */
        public TagDrawable create(String text) {
            return new TagDrawable(this, text, bgColor, 0);
        }

        public TagDrawable buildRect(String text, int bgColor) {
            return create(text, bgColor);
        }

        public TagDrawable buildRoundRect(String text, int bgColor, float radius) {
            return create(text, bgColor, radius);
        }
    }
}
