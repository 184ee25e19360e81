/*
 * Draws a small intraday price sparkline for one quote: a dashed reference line at the previous
 * close, a price polyline coloured by the sign of the change, and a filled area under that line.
 * setData is the entry point: it fetches the trading period only when the quote's market identity
 * changes, rebuilds the price range on every call, picks colours and invalidates. onDraw clips to
 * the padding and calls drawTrend, which takes the x step from pointCount and the y scale from the
 * range. When the size is not fixed, the view measures 100 by 40 pixels plus padding.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.color.ChartUtil;

public class UPOptionalFSTrendView extends View {
    private Context context;

    /**
     * One path is reused for both the dashed baseline and the filled price area, and it is reset
     * before each use.
     */
    private Path path;
    private Paint dashPaint;
    private Paint linePaint;
    /**
     * lastPoint and pendingPoint only live during one drawTrend pass, where they merge runs of
     * equal y into single line segments.
     */
    private PointF lastPoint;
    private PointF pendingPoint;

    private int lineColor;
    private int fillColor;

    /**
     * Period data fetched by loadData; pointCount is derived from it and divides the width into x
     * slots.
     */
    protected short[][] tradeData;
    public final ChartResources colorHelper = new ChartResources();
    /**
     * Recomputed on each draw when pointCount is nonzero; with pointCount zero it keeps its
     * previous value, which starts at 0, so every point would stack at x = 0.
     */
    private float xStep;
    private TrendRange priceRange;

    protected int pointCount;

    public UPOptionalFSTrendView(Context context) {
        this(context, null);
    }

    public UPOptionalFSTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        path = new Path();
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(colorHelper.getTrendBorderColor(this.context));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        dashPaint.setStrokeWidth(2);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(2);
    }

    /**
     * In AT_MOST or UNSPECIFIED mode the height is padding plus 40, and AT_MOST caps it at the
     * parent's size; for example, AT_MOST 30 with no padding gives 30.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            size = getPaddingTop() + 40 + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode != MeasureSpec.EXACTLY) {
            size = getPaddingLeft() + 100 + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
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
        canvas.save();
        // Clipping to the padded area keeps strokes and the fill from drawing into the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawTrend(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setData(StockQuote quote) {
        // A null quote is ignored and the previous drawing stays.
        if (quote != null) {
            // Period data is fetched again only when the category, sub-category or set code
            // differs from the last quote; a new price for the same instrument reuses tradeData
            // and pointCount.
            if (priceRange == null || priceRange.quote == null || quote.origCategory != priceRange.quote.origCategory
                    || quote.origSubCategory != priceRange.quote.origSubCategory
                    || quote.setCode != priceRange.quote.setCode) {
                loadData(quote);
            }
            // The range is rebuilt on every call because the bars and the previous close can
            // change without a change in identity.
            priceRange = new TrendRange(quote);
            // A positive change uses the rise colours, a negative change the fall colours, and
            // anything else (zero) the equal colours.
            if (quote.changeValue > 0) {
                lineColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_rise_color);
                fillColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_rise_append_color);
            } else if (quote.changeValue < 0) {
                lineColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_fall_color);
                fillColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_fall_append_color);
            } else {
                lineColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_equal_color);
                fillColor = getResources().getColor(com.velrodor.optional.OptionalColorIds.up_optional_equal_append_color);
            }
            invalidate();
        }
    }

    private void drawTrend(final Canvas canvas) {
        float coordY = getHeightWithoutPadding() / 2.0f;
        float coordYScale = 0.0f;

        if (pointCount != 0) {
            xStep = (float) getWidthWithoutPadding() / pointCount;
        }

        // With no quote or no bars, only a dashed line across the middle is drawn.
        if (priceRange == null || priceRange.isEmpty()) {
            path.reset();
            path.moveTo(0, coordY);
            path.lineTo(getWidthWithoutPadding(), coordY);
            canvas.drawPath(path, dashPaint);
            return;
        }

        // All three prices are equal at the quote's precision, so the baseline is centred and
        // every point is later drawn on the centre line.
        if (compareRounded(priceRange.maxPrice, priceRange.minPrice, priceRange.quote.precise) == 0
                && compareRounded(priceRange.maxPrice, priceRange.quote.yClosePrice, priceRange.quote.precise) == 0) {
            coordY = getHeightWithoutPadding() / 2.0f;
            double spaceRate = priceRange.quote.yClosePrice * 0.2;
            coordYScale = (float) (getHeightWithoutPadding() / spaceRate);
        } else if (compareRounded(priceRange.maxPrice, priceRange.quote.yClosePrice, priceRange.quote.precise) < 0) {
            coordY = 0;
            double spaceRate = priceRange.quote.yClosePrice * 0.1;
            coordYScale = (float) (getHeightWithoutPadding() / spaceRate);
        } else if (compareRounded(priceRange.minPrice, priceRange.quote.yClosePrice, priceRange.quote.precise) > 0) {
            coordY = getHeightWithoutPadding();
            double spaceRate = priceRange.quote.yClosePrice * 0.1;
            coordYScale = (float) (getHeightWithoutPadding() / spaceRate);
        } else {
            double priceSpace = priceRange.maxPrice - priceRange.minPrice;
            coordYScale = (float) (getHeightWithoutPadding() / priceSpace);
            coordY = (float) (priceRange.maxPrice - priceRange.quote.yClosePrice) * coordYScale;
        }
        // Clamping with a 2 px stroke moves a y at or past an edge 1 px inward; with height 40, y
        // = 0 becomes 1 and y = 40 becomes 39, so the stroke is not clipped away.
        coordY = clampPosition((int) coordY, 2);
        path.reset();
        path.moveTo(0, coordY);
        path.lineTo(getWidthWithoutPadding(), coordY);
        canvas.drawPath(path, dashPaint);

        // The path collects every point for the fill, while the visible line is drawn segment by
        // segment with drawLine.
        path.reset();
        linePaint.setColor(lineColor);
        int allDataCount = priceRange.quote.extraData.bars.length;
        float x = 0;
        for (int i = 0; i < allDataCount; i++) {
            HistoryData.HistoryBar hd = priceRange.quote.extraData.bars[i];
            x = i * xStep;
            float y;
            if (compareRounded(priceRange.maxPrice, priceRange.minPrice, priceRange.quote.precise) != 0
                    || compareRounded(priceRange.maxPrice, priceRange.quote.yClosePrice, priceRange.quote.precise) != 0) {
                y = (float) (priceRange.maxPrice - hd.price) * coordYScale;
            } else {
                y = getHeightWithoutPadding() / 2.0f;
            }
            y = clampPosition((int) y, 2);
            if (lastPoint != null) {
                lastPoint.y = clampPosition((int) (lastPoint.y), 2);
            }
            // The first bar starts the path, and pendingPoint set to (-1, -1) marks that no flat
            // run is open.
            if (i == 0) {
                path.moveTo(x, y);
                pendingPoint = new PointF(-1, -1);
                lastPoint = new PointF(x, y);
            } else {
                path.lineTo(x, y);
                // A point with the same y as lastPoint only extends a flat run, remembered in
                // pendingPoint; if the run reaches the last bar, one segment closes it.
                if (y == lastPoint.y) {
                    pendingPoint.set(x, y);
                    if (i == allDataCount - 1) {
                        canvas.drawLine(lastPoint.x, lastPoint.y, x, y, linePaint);
                    }
                } else {
                    // When y changes after a flat run, the run is drawn as a single segment to its
                    // end and then a second segment to the new point, so a flat stretch costs one
                    // line instead of one per bar.
                    if (pendingPoint.x == -1) {
                        canvas.drawLine(lastPoint.x, lastPoint.y, x, y, linePaint);
                    } else {
                        canvas.drawLine(lastPoint.x, lastPoint.y, pendingPoint.x, pendingPoint.y, linePaint);
                        canvas.drawLine(pendingPoint.x, pendingPoint.y, x, y, linePaint);
                        pendingPoint.set(-1, -1);
                    }
                    lastPoint.set(x, y);
                }
            }
        }

        // Dropping from the last x to the bottom and back to x = 0 closes the area under the
        // polyline; the fill is drawn after the lines, on top of them.
        path.lineTo(x, getHeightWithoutPadding());
        path.lineTo(0, getHeightWithoutPadding());
        path.close();
        linePaint.setColor(fillColor);
        canvas.drawPath(path, linePaint);
    }

    /**
     * Holds the quote plus its extreme prices. max and min start at the previous close, so the
     * range always contains it.
     */
    private static final class TrendRange {
        public StockQuote quote;
        double maxPrice;
        double minPrice;

        TrendRange(StockQuote quote) {
            this.quote = quote;
            if (!isEmpty()) {
                maxPrice = minPrice = quote.yClosePrice;
                for (HistoryData.HistoryBar hd : quote.extraData.bars) {
                    // Each bar price is formatted to quote.precise decimals and parsed back, so
                    // the extremes follow the displayed precision.
                    double price = Double.parseDouble(NumberFormatUtil.format(hd.price, quote.precise));
                    maxPrice = Math.max(maxPrice, price);
                    minPrice = Math.min(minPrice, price);
                }
            }
        }

        private boolean isEmpty() {
            return quote == null || quote.extraData == null || quote.extraData.bars == null || quote.extraData.bars.length == 0;
        }
    }

    private void loadData(StockQuote stockQuote) {
        // pointCount comes from ChartUtil.countMinutes on the period data rather than from the
        // number of bars, so the x spacing follows the period and not how many bars have arrived.
        tradeData = MarketFacade.getPeriod(context, stockQuote.setCode, stockQuote.code, stockQuote.origCategory, stockQuote.origSubCategory);
        pointCount = ChartUtil.countMinutes(tradeData, true);
    }

    private int clampPosition(int y, int lineWidth) {
        int translateY = lineWidth / 2;
        if (y <= 0) {
            y = translateY;
        } else if (y >= getHeightWithoutPadding()) {
            y = getHeightWithoutPadding() - translateY;
        }
        return y;
    }

    /**
     * Scales both values by 10^precision and truncates toward zero, so digits past the precision
     * are dropped, not rounded; with precision 2, 10.129 and 10.121 both become 1012 and compare
     * as equal.
     */
    private int compareRounded(double a, double b, int precision) {
        long scale = (long) Math.pow(10, precision);
        long ad = (long) (a * scale);
        long bd = (long) (b * scale);
        return ad == bd ? 0 : (ad > bd ? 1 : -1);
    }
}
