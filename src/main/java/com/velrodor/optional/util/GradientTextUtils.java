/*
 * Builds spannable text whose given range is drawn with a two-color linear gradient. The public
 * methods narrow down to one that copies the text into a SpannableStringBuilder and attaches a
 * GradientSpan. The span measures its text with the paint's own metrics. When drawn, it sets a
 * LinearGradient shader on the paint and then draws the characters. Direction 0 runs the gradient
 * left to right across the span; any other value runs it top to bottom over one line of text.
 */
package com.velrodor.optional.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class GradientTextUtils {
    /**
     * 给一个字符串做渐变色
     */
    public static SpannableStringBuilder applyGradient(@NonNull CharSequence text, @ColorInt int fromColor, @ColorInt int toColor) {
        // Covers the whole text, from 0 to its length.
        return applyGradientToRange(text, 0, text.length(), fromColor, toColor);
    }

    /**
     * 给规定区间的字符串做渐变色
     */
    public static SpannableStringBuilder applyGradientToRange(@NonNull CharSequence text, int start, int end, @ColorInt int fromColor, @ColorInt int toColor) {
        // Uses direction 0, a horizontal gradient.
        return applyGradientToRangeWithDirection(text, start, end, fromColor, toColor, 0);
    }

    public static SpannableStringBuilder applyGradientToRangeWithDirection(@NonNull CharSequence text, int start, int end, @ColorInt int fromColor, @ColorInt int toColor, int direction) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Exclusive at both ends, so text inserted just before or after the range does not take
        // the gradient; start and end must lie within the text, as for any setSpan.
        builder.setSpan(new GradientSpan(fromColor, toColor, direction), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static class GradientSpan extends ReplacementSpan {
        private int width;
        private int startColor;
        private int endColor;
        private int direction;
        /**
         * CLAMP extends the edge colors beyond the gradient's ends, so pixels outside it keep
         * startColor or endColor.
         */
        private final static Shader.TileMode TILE_MODE = Shader.TileMode.CLAMP;

        public GradientSpan(@ColorInt int startColor, @ColorInt int endColor, int direction) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.direction = direction;
        }

        @Override
        public void draw(Canvas canvas, @NonNull CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Line height from ascent to descent; ascent is negative, so h is positive.
            float h = paint.descent() - paint.ascent();
            LinearGradient gradient;
            // The gradient starts where the span is drawn: at x across its width, or at the top of
            // its text (baseline y plus ascent) down one line height.
            if (direction == 0) {
                float w = paint.measureText(text, start, end);
                gradient = new LinearGradient(x, 0, x + w, 0, startColor, endColor, TILE_MODE);
            } else {
                gradient = new LinearGradient(0, y + paint.ascent(), 0, y + paint.ascent() + h, startColor, endColor, TILE_MODE);
            }
            paint.setShader(gradient);
            canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The span is as wide as its text, and copying the paint's font metrics keeps the line
            // as tall as unspanned text drawn with the same paint.
            width = (int) paint.measureText(text, start, end);
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // fm is null when only the width is asked for.
            if (fm != null) {
                fm.top = fmPaint.top;
                fm.ascent = fmPaint.ascent;
                fm.descent = fmPaint.descent;
                fm.bottom = fmPaint.bottom;
            }
            return width;
        }
    }
}
