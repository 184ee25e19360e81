/*
 * Wraps text in a SpannableStringBuilder and attaches a ReplacementSpan that paints one range with
 * a two-color linear gradient. The shorter overloads pass through to the six-argument form,
 * filling in the whole text and orientation 0, which is horizontal. The span's getSize reports the
 * range's measured width and the paint's font metrics to the layout. Its draw builds a new
 * LinearGradient sized to that run, sets it as the paint's shader, and draws the characters.
 */
package com.velrodor.market.helper;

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
    public static SpannableStringBuilder applyGradient(@NonNull CharSequence text, @ColorInt int startColor, @ColorInt int endColor) {
        return applyGradient(text, 0, text.length(), startColor, endColor);
    }

    public static SpannableStringBuilder applyGradient(@NonNull CharSequence text, int start, int end, @ColorInt int startColor, @ColorInt int endColor) {
        return applyGradient(text, start, end, startColor, endColor, 0);
    }

    public static SpannableStringBuilder applyGradient(@NonNull CharSequence text, int start, int end, @ColorInt int startColor, @ColorInt int endColor, int orientation) {
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the gradient from spreading to text inserted later at
        // either edge. start and end must fall inside text, or setSpan throws
        // IndexOutOfBoundsException.
        content.setSpan(new GradientSpan(startColor, endColor, orientation), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    private static class GradientSpan extends ReplacementSpan {
        private static final Shader.TileMode TILE_MODE = Shader.TileMode.CLAMP;
        private int startColor;
        private int endColor;
        private int gradientMode;//0 横向 非0 纵向
        /**
         * Holds the width from the last getSize call; draw measures the run again instead of
         * reading this field.
         */
        private int textWidth;

        public GradientSpan(@ColorInt int startColor, @ColorInt int endColor, int gradientMode) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.gradientMode = gradientMode;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            textWidth = (int) paint.measureText(text, start, end);
            Paint.FontMetricsInt fmint = paint.getFontMetricsInt();
            // fm is null when the layout needs only the width. Otherwise copying the paint's top,
            // ascent, descent and bottom gives the replaced run the same line height as plain text
            // in that paint.
            if (null != fm) {
                fm.top = fmint.top;
                fm.ascent = fmint.ascent;
                fm.descent = fmint.descent;
                fm.bottom = fmint.bottom;
            }
            return textWidth;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Horizontal mode runs from x to x plus the run width, so the full color ramp covers
            // these characters wherever they sit on the line. Vertical mode runs from ascent to
            // descent around baseline y, and ascent is negative, so the ramp goes top to bottom.
            // CLAMP fills pixels past either end with the end colors.
            Shader shader = gradientMode == 0 ? new LinearGradient(x, 0, x + paint.measureText(text, start, end), 0, startColor, endColor, TILE_MODE) : new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), startColor, endColor, TILE_MODE);
            paint.setShader(shader);
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
