/*
 * Draws a capsule-shaped bar whose width is split among rise, equal and fall segments in
 * proportion to their counts. Slanted gaps in the card background color separate adjacent
 * segments. onDraw clips and translates to the padded content area and calls drawSegments, which
 * recomputes all geometry from the current size before drawing. Segments are layered: the first
 * segment present fills the whole capsule, and each later one is painted over it from its own
 * start to the rounded right end, after a slanted divider. When the total count is not positive,
 * the capsule is drawn in the empty color.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.market.MarketColorRes;

/**
 * 股市统计图
 */
public class MarketStatisticsView extends View {
    /**
     * Turns on anti-aliasing and bitmap filtering for the whole canvas, so the slanted paths and
     * rounded ends are smoothed.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    int width = 100;//总宽度，不包含padding
    int height = 10;//柱形条进高度，不包含padding
    //圆角的半径
    int radius = height / 2;
    /**
     * Pixel widths computed in drawSegments; each one includes one capWidth on top of the
     * segment's proportional share.
     */
    int riseWidth;
    int equalWidth;
    //头尾两端斜着的那个角的宽度
    int capWidth = height;
    //切割底部时，右下角的斜着的那个角的宽度
    int slantWidth = height;
    /**
     * Horizontal width in pixels of the gap drawn between two adjacent segments.
     */
    int dividerWidth = 8;
    /**
     * Counts read by drawSegments and getDivideCount on each draw.
     */
    int riseCount;
    int equalCount;
    int fallCount;
    private Paint barPaint;
    private Paint dividerPaint;
    /**
     * Reused for every shape and reset before each one, so only one path is built at a time.
     */
    private Path path = new Path();
    private RectF bounds;

    @ColorInt
    int emptyColor = 0xffcccccc;
    @ColorInt
    int riseColor = 0xffff0000;
    @ColorInt
    int equalColor = 0xff888888;
    @ColorInt
    int fallColor = 0xff00ff00;
    @ColorInt
    int bgColor = 0xffffffff;

    public MarketStatisticsView(Context context) {
        this(context, null);
    }

    public MarketStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors chain here, so the colors and both paints are ready before the first
     * draw.
     */
    public MarketStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    private void initColors(Context context)
    {
        emptyColor = ContextCompat.getColor(context, MarketColorRes.up_market_statistics_empty_color);
        bgColor = ContextCompat.getColor(context, MarketColorRes.up_common_card_bg_color);
        riseColor = ContextCompat.getColor(context, MarketColorRes.up_common_rise_color);
        equalColor = ContextCompat.getColor(context, MarketColorRes.up_common_equal_color);
        fallColor = ContextCompat.getColor(context, MarketColorRes.up_common_fall_color);
        barPaint = new Paint();
        dividerPaint = new Paint();
        // Dividers are painted in the card background color so they read as gaps in the bar.
        dividerPaint.setColor(bgColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // Clipping to the padded area keeps slanted edges and arcs out of the padding. The
        // translate makes (0, 0) the content's top-left corner for all the drawing methods.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawSegments(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY uses the given size. Otherwise the result is a 100 px content width plus horizontal
     * padding, capped by the spec size under AT_MOST. Example: AT_MOST 80 with 10 px padding per
     * side gives min(120, 80) = 80.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(measureSpec);
        int measureWidth = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = measureWidth;
        } else {
            //默认宽度100px
            result = 100 + getPaddingLeft() + getPaddingRight();
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, measureWidth);
            }
        }
        return result;
    }

    /**
     * Follows the same rules as measureWidth, with a 10 px content height.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(measureSpec);
        int measureHeight = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = measureHeight;
        } else {
            //默认高度10px
            result = 10 + getPaddingTop() + getPaddingBottom();
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, measureHeight);
            }
        }
        return result;
    }

    private void drawSegments(Canvas canvas) {
        // The geometry fields are refreshed from the current size on every draw, so radius is half
        // the content height and both slant widths equal it.
        height = getHeightWithoutPadding();
        width = getWidthWithoutPadding();
        radius = height / 2;
        capWidth = height;
        slantWidth = height;

        bounds = new RectF(0, 0, width, height);

        float total = riseCount + equalCount + fallCount;

        if (total <= 0) {
            drawBackground(canvas, emptyColor);
            return;
        }
        // Width left after subtracting the fixed divider gaps.
        int remainWidth = width - getDivideCount() * dividerWidth;

        //涨跌平各的比例
        float srcWidth2PixelWidth = (remainWidth - (getDivideCount() + 1) * capWidth) / total;

        // Pixels per count are found after also reserving one capWidth per present segment, and
        // each width then adds that capWidth back. Example: width 100, height 10 and counts 5, 0,
        // 5 leave 92 after one divider; (92 - 2 * 10) / 10 = 7.2 per count, so riseWidth = 36 + 10
        // = 46.
        riseWidth = (int) (riseCount * srcWidth2PixelWidth) + capWidth;
        equalWidth = (int) (equalCount * srcWidth2PixelWidth) + capWidth;

        //画涨的
        boolean isRiseSegmentFilled = drawRiseSegment(canvas);
        //画平的
        boolean isEqualSegmentFilled = drawEqualSegment(canvas, !isRiseSegmentFilled);

        // Fall fills the whole capsule only when neither earlier segment was drawn. The
        // non-short-circuit & evaluates both flags.
        drawFallSegment(canvas, !isRiseSegmentFilled & !isEqualSegmentFilled);
    }

    /** 画平盘的部分 **/
    private boolean drawEqualSegment(Canvas canvas, boolean isFirstDrawn) {
        // Returns whether this segment was painted, so drawFallSegment knows whether it comes
        // first.
        if (equalCount > 0) {
            //不要用(int)(offset)来取整，比如(int)(-4.3)=-4， floor（-4.3)=-5
            if (isFirstDrawn) {
                drawBackground(canvas, equalColor);
            } else {
                // The divider starts radius plus riseWidth from the left edge, rounded down.
                float sx = (float) Math.floor(radius + riseWidth);
                //画分隔条
                drawDivider(canvas, sx);
                //画平的部分
                drawSegment(canvas, sx + dividerWidth, equalColor);
            }
            return true;
        }
        return false;
    }

    /** 画跌的部分 **/
    private void drawFallSegment(Canvas canvas, boolean isFirstDrawn) {
        if (fallCount > 0) {
            if (isFirstDrawn) {
                drawBackground(canvas, fallColor);
            } else {
                // Counts the dividers before the one that precedes fall. With all three counts
                // present that is one, the rise-equal gap.
                int d = (getDivideCount() == 0) ? 0 : getDivideCount() - 1;

                // The starting x adds only the widths of segments that are present. In the example
                // above, equal is absent, so d = 0 and sx = floor(5 + 46) = 51; the divider spans
                // 51 to 59 and fall is painted from 59.
                float sx = (float) Math.floor(radius + (riseCount == 0 ? 0 : riseWidth) + (equalCount == 0 ? 0 : equalWidth)
                        + d * dividerWidth);
                drawDivider(canvas, sx);
                drawSegment(canvas, sx + dividerWidth, fallColor);
            }
        }
    }

    /**
     * Fills a parallelogram whose top runs from offsetX to offsetX + dividerWidth and whose bottom
     * is shifted left by slantWidth. This matches the slanted left edge that drawSegment gives the
     * next segment.
     */
    private void drawDivider(Canvas canvas, float offsetX) {
        canvas.save();
        canvas.translate(offsetX, 0);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(dividerWidth, 0);
        path.lineTo(dividerWidth - slantWidth, height);
        path.lineTo(-slantWidth, height);

        canvas.drawPath(path, dividerPaint);
        canvas.restore();
    }


    /** 画涨的部分 **/
    private boolean drawRiseSegment(Canvas canvas) {
        // Rise is checked first, so when present it fills the whole capsule and later segments
        // cover its right part.
        if (riseCount > 0) {
            drawBackground(canvas, riseColor);
            return true;
        }
        return false;
    }

    //绘制涨平跌的单个区段
    private void drawSegment(Canvas canvas, float offsetX, @ColorInt int color) {
        // In local coordinates after the translate, width - offsetX is the bar's right edge. The
        // path runs along the top, closes the right end with a 180-degree arc starting at the top
        // (270 degrees), then returns along the bottom to -slantWidth, so the left edge slants
        // under the divider.
        canvas.save();
        canvas.translate(offsetX, 0);
        barPaint.setColor(color);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width - offsetX - radius, 0);
        RectF arcR = new RectF(width - offsetX - radius * 2, 0, width - offsetX, height);
        path.arcTo(arcR, 270, 180);
        path.lineTo(-slantWidth, height);
        canvas.drawPath(path, barPaint);
        canvas.restore();
    }

    /**
     * Fills the whole content area as a capsule, because the corner radius is half the height.
     */
    private void drawBackground(Canvas canvas, @ColorInt int color) {
        barPaint.setColor(color);
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, barPaint);
    }


    /** 获取分隔符的数量 **/
    private int getDivideCount() {
        // Returns the number of nonzero counts minus one, never below zero, since gaps exist only
        // between present segments.
        int c = 0;
        if (riseCount != 0) {
            c++;
        }
        if (equalCount != 0) {
            c++;
        }
        if (fallCount != 0) {
            c++;
        }
        if (c != 0) {
            c--;
        }
        return c;
    }

    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
