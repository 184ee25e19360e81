/*
 * Draws one horizontal rounded bar split into rise, equal and fall segments sized by their counts.
 * setValues stores the counts and invalidates the view. onDraw clips and shifts to the padded area
 * and calls drawBars, which recomputes the size-dependent fields and then paints the segments left
 * to right. Each later segment is painted over the earlier ones from its start to the right end,
 * after a slanted background-colour strip that forms the diagonal gap. The fields width, height,
 * barRect, upWidth and equalWidth are shared state written in drawBars and read by the segment
 * painters, so they hold only during a draw.
 */
package com.velrodor.common.market.indexView;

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

import com.velrodor.common.ColorIds;

/**
 * 类UPHSStatisticsView的用途
 * 绘制涨、平、跌家数统计条
 */
public class UPHSStatisticsView extends View {


    private Paint fillPaint;
    private Paint bgPaint;
    private RectF barRect;

//  相邻色块之间在上层绘制一个与背景颜色相同的梯形作为遮罩，用来形成斜向的分隔。

    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    int width = 100;
    int height = 10;
    int cornerRadius = height / 2;
    int segmentHeight = height;
    int slantOffset = height;
    int divideWidth = 8;
    @ColorInt
    int emptyColor = Color.LTGRAY;
    @ColorInt
    int riseColor = Color.RED;
    @ColorInt
    int equalColor = Color.GRAY;
    @ColorInt
    int fallColor = Color.GREEN;
    @ColorInt
    int bgColor = Color.WHITE;

    /**
     * Counts start at -1, so the first setValues call with real counts always differs and triggers
     * a redraw.
     */
    int upCount = -1;
    int equalCount = -1;
    int downCount = -1;

    private Path path = new Path();

    public UPHSStatisticsView(Context context) {
        this(context,null);
    }

    public UPHSStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UPHSStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadColors(context);
    }

    private void loadColors(Context context) {
        emptyColor = ContextCompat.getColor(context, ColorIds.up_common_hs_statistics_empty_color);
        bgColor = ContextCompat.getColor(context, ColorIds.up_common_card_bg_color);
        riseColor = ContextCompat.getColor(context, ColorIds.up_common_rise_color);
        equalColor = ContextCompat.getColor(context, ColorIds.up_common_equal_color);
        fallColor = ContextCompat.getColor(context, ColorIds.up_common_fall_color);

        fillPaint = new Paint();
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
        setMeasuredDimension(w,h);

    }

    private int measureWidth(int widthMeasureSpec)
    {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int result = MeasureSpec.getSize(widthMeasureSpec);
        if(specMode != MeasureSpec.EXACTLY)
        {
            // Without an exact size the bar asks for 100 px of content plus padding, capped by the
            // parent's limit under AT_MOST.
            result = 100 + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec)
    {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int result = MeasureSpec.getSize(heightMeasureSpec);
        if(specMode != MeasureSpec.EXACTLY)
        {
            // Height follows the same rule as width, with a 10 px content height.
            result = 10 + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter turns on anti-aliasing and bitmap filtering for paints drawn on this canvas,
        // which smooths the slanted edges and the round caps.
        canvas.setDrawFilter(drawFilter);

        canvas.save();
        // Clipping to the padded area and moving its corner to (0,0) lets all bar geometry use
        // content coordinates.
        canvas.clipRect(getPaddingLeft(),getPaddingTop(),getWidth() - getPaddingRight(),getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(),getPaddingTop());

        drawBars(canvas);

        canvas.restore();
    }

    /**
     * Returns the number of gaps between shown segments: the nonzero counts minus one, floored at
     * 0. Three nonzero counts give 2, and one gives 0.
     */
    private int getDivideCount()
    {
        int count = 0;
        if(0 != upCount)
        {
            count++;
        }

        if(0 != equalCount)
        {
            count++;
        }

        if(0 != downCount)
        {
            count++;
        }

        if(count != 0)
        {
            count--;
        }

        return count;
    }

    private int getWidthWithoutPadding()
    {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getHeightWithoutPadding()
    {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void drawBars(Canvas canvas) {
        height = getHeightWithoutPadding();
        width = getWidthWithoutPadding();
        // The corner radius is half the height, so the ends are full semicircles. segmentHeight
        // and slantOffset both equal the height, which makes each slant 45 degrees.
        cornerRadius = height / 2;
        segmentHeight = height;
        slantOffset = height;
        barRect = new RectF(0,0,width,height);

        float countTotal = upCount + equalCount + downCount;

        // When every count is zero, or still at the initial -1, one bar is drawn in the empty
        // colour.
        if(countTotal <= 0)
        {
            drawRoundBar(canvas,emptyColor);
        }
        else
        {
            // The width left after removing each gap and one height per segment is shared out per
            // count, and each segment gets its height back as a minimum. For example, width 200,
            // height 10, gaps of 8 and three nonzero counts totalling 100 give (200 - 16 - 30) /
            // 100 = 1.54 per count, so 50 rises give upWidth 77 + 10 = 87.
            float segmentRatio = (width - getDivideCount() * divideWidth - (getDivideCount() + 1) * segmentHeight) / countTotal;
            upWidth = (int) (upCount * segmentRatio) + segmentHeight;
            equalWidth = (int) (equalCount * segmentRatio) + segmentHeight;
            // The order matters: rise paints the whole bar first, then equal and fall cover it
            // from their start points. Each later call is told whether it is the only segment, so
            // it can draw a plain rounded bar instead.
            boolean isRiseDrawed = drawRiseBar(canvas);
            boolean isEqualDrawed = drawEqualBar(canvas,!isRiseDrawed);
            drawFallBar(canvas,!isRiseDrawed & !isEqualDrawed);
        }
    }


    private boolean drawRiseBar(Canvas canvas)
    {
        // Rise is painted as the full rounded bar, and the equal and fall parts are drawn over it.
        if(upCount <= 0)
        {
            return false;
        }
        drawRoundBar(canvas,riseColor);
        return true;
    }

    private boolean drawEqualBar(Canvas canvas,boolean isOnly)
    {
        if(equalCount <= 0)
        {
            return false;
        }

        if(isOnly)
        {
            drawRoundBar(canvas,equalColor);
        }
        else
        {
            // The equal segment starts after the left cap radius plus upWidth, floored to a whole
            // pixel. The gap strip is drawn there, and the segment begins one gap width later.
            float offset = (float) Math.floor(cornerRadius + upWidth);
            drawSlant(canvas,offset);

            drawSlantedSegment(canvas, offset + divideWidth, equalColor);
        }

        return true;
    }
    int upWidth;
    int equalWidth;

    private void drawFallBar(Canvas canvas,boolean isOnly)
    {
        if(downCount <= 0)
        {
            return;
        }

        if(isOnly)
        {
            drawRoundBar(canvas,fallColor);
        }
        else
        {
            // The gaps before the fall segment are the total gaps minus the one it owns. With all
            // three counts present that is 1, so offset = radius + upWidth + equalWidth +
            // divideWidth.
            int divideCount = getDivideCount() == 0 ? 0 : getDivideCount() - 1;
            int upAllWidth = upCount == 0 ? 0 : upWidth;
            int equalAllWidth = equalCount == 0 ? 0 : equalWidth;
            float offset = cornerRadius + upAllWidth + equalAllWidth + divideCount * divideWidth;
            float floorOffset = (float) Math.floor(offset);

            drawSlant(canvas,floorOffset);

            // 在分隔之后绘制下跌部分的色块
            drawSlantedSegment(canvas, floorOffset + divideWidth, fallColor);
        }
    }

    /**
     * Paints a background-colour parallelogram divideWidth wide whose bottom edge is shifted left
     * by slantOffset. This leaves a diagonal gap between the colour underneath and the next
     * segment.
     */
    private void drawSlant(Canvas canvas,float offset)
    {
        canvas.save();
        canvas.translate(offset,0);
        path.reset();
        path.moveTo(0,0);
        path.lineTo(divideWidth, 0);
        path.lineTo(divideWidth - slantOffset, height);
        path.lineTo(-slantOffset, height);
        canvas.drawPath(path, bgPaint);
        canvas.restore();
    }

    /**
     * Fills from the local origin to the bar's right end using a straight top and a half-circle
     * cap whose box ends at x = width in bar coordinates. The bottom edge returns to -slantOffset,
     * so the left edge slants in step with the gap strip, and the path closes when it is filled.
     */
    private void drawSlantedSegment(Canvas canvas, float offset, @ColorInt int color) {
        canvas.save();
        canvas.translate(offset, 0);
        fillPaint.setColor(color);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width - offset - cornerRadius, 0);
        RectF arcRect = new RectF(width - offset - cornerRadius * 2, 0, width - offset, height);
        path.arcTo(arcRect, 270, 180);
        path.lineTo(-slantOffset, height);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }

    /**
     * Uses barRect from the current drawBars call, so it is valid only during a draw.
     */
    private void drawRoundBar(Canvas canvas,int color)
    {
        fillPaint.setColor(color);
        path.reset();
        path.addRoundRect(barRect,cornerRadius,cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }

    public void setValues(int upCount, int equalCount, int downCount) {
        // Unchanged counts skip invalidate, so repeated identical updates cause no redraw.
        if(this.upCount == upCount && this.equalCount == equalCount && this.downCount == downCount)
        {
            return;
        }
        this.upCount = upCount;
        this.equalCount = equalCount;
        this.downCount = downCount;
        invalidate();
    }
}
