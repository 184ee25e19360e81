/*
 * Draws one pill-shaped horizontal bar that splits its width between two amounts given through
 * setValues, using colours loaded from resources. Each onDraw clips and shifts the canvas to the
 * padded area. drawChart then recomputes the size fields from the current view size and paints
 * layers. If the sum is not positive it paints an empty-colour pill. Otherwise it paints a
 * rise-colour pill when the first value is positive, and when the second is positive a fall-colour
 * shape over its right part, or over the whole pill if no rise pill was drawn. markerPos, derived
 * from the first value's share and getDivideCount, fixes where the second shape starts.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.market.ColorRes2;

public class UPMarketStockChipHSStatisticsView extends View {
    /**
     * Applied to the canvas in onDraw so the curved ends are drawn with anti-aliasing and bitmap
     * filtering.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * These size fields are only starting values; drawChart overwrites width, height, radius and
     * barHeight from the padded view size on every draw, and drawBar and drawSecondBar read them
     * afterwards.
     */
    int width = 100; //总宽
    int height = 10; //总高
    int radius = height / 2;
    int barHeight = 10; //条宽
    /**
     * Pixels taken off the usable length once per divide counted by getDivideCount; this narrows
     * the scale used for markerPos.
     */
    int dividerWidth = 8;
    @ColorInt
    int emptyColor = Color.LTGRAY;
    @ColorInt
    int riseColor = Color.RED;
    @ColorInt
    int fallColor = Color.GREEN;
    @ColorInt
    int bgColor = Color.WHITE;
    private Path path = new Path();
    private Paint fillPaint;
    private Paint bgPaint;
    private RectF rect;
    /**
     * Pixel offset of the split between the two parts, recomputed in drawChart and read by
     * drawSecondBar.
     */
    int markerPos;

    double firstValue;
    double secondValue;

    public UPMarketStockChipHSStatisticsView(Context context) {
        this(context, null);
    }

    public UPMarketStockChipHSStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMarketStockChipHSStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paints are created in initColors too, so drawing depends on this call having run.
        initColors(context);
    }

    private void initColors(Context context) {
        emptyColor = ContextCompat.getColor(context, ColorRes2.up_common_hs_statistics_empty_color);
        bgColor = ContextCompat.getColor(context, ColorRes2.up_common_card_bg_color);
        riseColor = ContextCompat.getColor(context, ColorRes2.up_common_rise_color);
        int equalColor = ContextCompat.getColor(context, ColorRes2.up_common_equal_color);
        fallColor = ContextCompat.getColor(context, ColorRes2.up_common_fall_color);

        fillPaint = new Paint();
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
    }

    /**
     * Only stores both amounts and requests a redraw; the bar changes at the next onDraw.
     */
    public void setValues(double value1, double value2) {
        this.firstValue = value1;
        this.secondValue = value2;
        invalidate();
    }

    /**
     * Gives 1 when both values are non-zero and 0 otherwise: two non-zero values count 2, reduced
     * to 1; one counts 1, reduced to 0; none stays 0.
     */
    private int getDivideCount() {
        int count = 0;
        if (this.firstValue != 0) {
            count++;
        }
        if (this.secondValue != 0) {
            count++;
        }
        if (count != 0) {
            count--;
        }
        return count;
    }

    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // Clipping before translating keeps drawing inside the padding, so drawChart can work from
        // 0,0 with the padded width and height.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawChart(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void drawChart(Canvas canvas) {
        height = getHeightWithoutPadding();
        width = getWidthWithoutPadding();
        // Half the height as corner radius makes both ends of the pill semicircles.
        radius = height / 2;//圆角
        barHeight = height;//条宽

        rect = new RectF(0, 0, width, height);

        float allCount = (float) (firstValue + secondValue); //总数
        // A zero or negative sum, such as both values 0, paints only the empty pill and skips the
        // division by allCount below.
        if (allCount <= 0.0) {
            drawRoundRect(canvas, emptyColor);
            return;
        }
        int restWidth = width - getDivideCount() * dividerWidth;
        // Example: width 100, height 10, first 3, second 1 gives divide count 1, restWidth 92,
        // scale (92 - 2*10) / 4 = 18, so markerPos = 3*18 + 10 = 64; one barHeight is set aside
        // per part.
        markerPos = (int) (firstValue * ((restWidth - (getDivideCount() + 1) * barHeight) / allCount)) + barHeight;

        // The rise pill covers the whole width; the second shape is painted on top, so only the
        // part left of it stays rise-coloured.
        boolean riseDraw = drawRiseBar(canvas);
        drawSecondBar(canvas, !riseDraw);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            // Without an exact size the view asks for 100 px of content width plus padding, capped
            // by the parent's limit in AT_MOST mode.
            result = getPaddingLeft() + 100 + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            // Same rule as measureWidth, with 10 px as the default content height.
            result = getPaddingTop() + 10 + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }
        return result;
    }

    private void drawSecondBar(Canvas canvas, boolean full) {
        if (this.secondValue <= 0.0) {
            return;
        }
        // With no rise pill the second value fills the whole pill; otherwise its shape starts half
        // a bar height right of markerPos, so the example in drawChart gives x = floor(64 + 5) =
        // 69.
        if (full) {
            drawRoundRect(canvas, fallColor);
        } else {
            int secondBarWidth = (getDivideCount() != 0 ? width / (getDivideCount() + 1) : width) - markerPos;
            int secondBarMargin = firstValue == 0.0f ? 0 : markerPos;
            drawBar(canvas, (float) Math.floor(secondBarMargin + radius), fallColor);
        }
    }

    /**
     * Builds a shape with a square left edge at translateX and a semicircular right end touching
     * the right border: a line along the top, a 180-degree arc down the right side, a line back
     * along the bottom; filling closes it.
     */
    private void drawBar(Canvas canvas, float translateX, @ColorInt int color) {
        canvas.save();
        canvas.translate(translateX, 0);
        fillPaint.setColor(color);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width - translateX - radius, 0);
        RectF rectF = new RectF(width - translateX - radius * 2, 0, width - translateX, height);
        path.arcTo(rectF, 270, 180);
        path.lineTo(0, height);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }

    /**
     * The return value tells drawSecondBar whether it must fill the whole pill itself.
     */
    private boolean drawRiseBar(Canvas canvas) {
        if (this.firstValue <= 0) {
            return false;
        }
        drawRoundRect(canvas, riseColor);
        return true;
    }

    /**
     * Fills the whole padded area as a pill, using the rect and radius set in drawChart.
     */
    private void drawRoundRect(Canvas canvas, int color) {
        fillPaint.setColor(color);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }
}
