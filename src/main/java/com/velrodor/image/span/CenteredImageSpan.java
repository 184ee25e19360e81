/*
 * Draws an inline image vertically centred on the surrounding text. getSize reserves line height
 * around the baseline, and draw places the image on the text's midline.
 */
package com.velrodor.image.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    private int padding = 0;

    public CenteredImageSpan(final Drawable b, final int padding) {
        super(b);
        this.padding = padding;
    }

    public CenteredImageSpan(final Drawable b) {
        super(b);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end,
                       final Paint.FontMetricsInt fm) {
        final Drawable d = this.getDrawable();
        final Rect r = d.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            final int drHeight = r.bottom - r.top;
            final int centerY = (drHeight) / 2;
            final int gap = fontHeight / 4;
            // Half the drawable height goes on each side of the baseline, shifted up by a quarter
            // of the font height. For example, a 40 px drawable with 20 px font gives ascent -25
            // and descent 15.
            fm.ascent = fm.top = -(centerY + gap);
            fm.bottom = (centerY - gap); fm.descent = (centerY - gap);
        }
        // draw never offsets by padding, so padding shows as space after the image.
        return r.right + padding;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end,
                     final float x, final int top, final int y,
                     final int bottom, final Paint paint) {
        final Drawable b = this.getDrawable();
        final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The text midpoint is (y+ascent + y+descent)/2, minus half the drawable. For example, y
        // 100, ascent -18 and descent 5 give 93, and bottom 40 then gives 73.
        final int transY = (fmPaint.descent + y + y + fmPaint.ascent) / 2
                - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
