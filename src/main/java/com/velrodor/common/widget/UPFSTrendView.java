/*
 * Draws a small intraday price line for one quote: a dashed baseline at the previous close and a
 * line through each bar's price, with a closed area beneath it filled. setData builds a TrendData
 * holding the price range and chooses colours from the sign of the change. When the quote's market
 * fields differ from the last one, it calls loadQuote to refresh pointCount, which sets the
 * horizontal spacing. onDraw clips to the padded area, and drawTrend maps prices to y through a
 * pixels-per-price factor, clamping each y into the drawable band.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.ColorIds;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.base.util.NumberFormatUtil;

public class UPFSTrendView extends View {

    private Path path;
    private Paint baselinePaint;
    private Paint linePaint;
    private TrendData trendData;

    private boolean showDivider;
    private boolean showBgColor;

    public Context context;

    public UPFSTrendView(Context context) {
        this(context, null);
    }

    public UPFSTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ChartResources();
        showDivider = true;
        showBgColor = false;
        this.context = context;
        path = new Path();
        // A dashed stroke, 4 on and 4 off, for the previous-close baseline. linePaint keeps the
        // default fill style, so it serves both for line segments and for filling the closed area
        // path.
        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(Color.parseColor("#9BA5B8"));
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        baselinePaint.setStrokeWidth(4);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Filled by loadQuote, which derives pointCount from it.
     */
    protected short[][] minuteData;
    //时间轴上有效点的个数
    protected int pointCount;
    // 相邻走势点的水平间距
    private float pointWidth;
    private int lineColor;
    private int fillColor;

    /**
     * startPoint is the start of the segment not yet drawn, and pendingPoint is the end of a flat
     * run at the same y, with x -1 meaning no run is pending. Both are reset at the first bar of
     * each draw.
     */
    private PointF startPoint;
    private PointF pendingPoint;

    /**
     * EXACTLY keeps the given size. AT_MOST takes the smaller of the limit and a minimum of 40
     * pixels plus vertical padding, and UNSPECIFIED takes that minimum; for example, no padding
     * and AT_MOST 300 gives 40.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int minHeight = getPaddingTop() + 40 + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
        } else {
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(minHeight, size);
            } else {
                size = minHeight;
            }
        }
        return size;
    }

    /**
     * Same rule as the height, with a minimum of 100 pixels plus horizontal padding.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int minWidth = getPaddingLeft() + 100 + getPaddingRight();
        if (mode == MeasureSpec.EXACTLY) {
        } else {
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(minWidth, size);
            } else {
                size = minWidth;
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
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawTrend(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * The range starts at the previous close, so maxPrice is never below it and minPrice never
     * above it. Each bar price is formatted with quote.precise and parsed back before it enters
     * the range.
     */
    private static final class TrendData {
        public StockQuote quote;
        double maxPrice;
        double minPrice;

        TrendData(StockQuote quote) {
            this.quote = quote;
            if (!isEmpty()) {
                maxPrice = minPrice = quote.yClosePrice;
                HistoryData.HistoryBar[] fsArray = quote.extraData.bars;
                for (HistoryData.HistoryBar historyBar:fsArray) {
                    double value = Double.parseDouble(NumberFormatUtil.format(historyBar.price, quote.precise));
                    maxPrice = Math.max(maxPrice, value);
                    minPrice = Math.min(minPrice, value);
                }
            }
        }

        /**
         * A quote without extra data or bars counts as empty, and drawTrend then draws only the
         * centred baseline.
         */
        private boolean isEmpty() {
            return quote == null || quote.extraData == null || quote.extraData.bars == null || quote.extraData.bars.length == 0;
        }
    }

    public void setData(StockQuote quote) {
        if (quote != null) {
            // Period data is reloaded for the first quote and whenever category, subcategory or
            // setCode change. TrendData and the colours are rebuilt for every non-null quote, and
            // a null quote is ignored.
            if (trendData == null || trendData.quote == null
                    || quote.origCategory != trendData.quote.origCategory
                    || quote.origSubCategory != trendData.quote.origSubCategory
                    || quote.setCode != trendData.quote.setCode) {
                loadQuote(quote);
            }
            trendData = new TrendData(quote);
            // A positive change selects the rise pair, a negative one the fall pair and zero the
            // equal pair, each being a line colour and a fill colour.
            if (quote.changeValue > 0) {
                lineColor = getResources().getColor(ColorIds.up_common_rise_color);
                fillColor = getResources().getColor(ColorIds.up_common_rise_append_color);
            } else if (quote.changeValue < 0) {
                lineColor = getResources().getColor(ColorIds.up_common_fall_color);
                fillColor = getResources().getColor(ColorIds.up_common_fall_append_color);
            } else {
                lineColor = getResources().getColor(ColorIds.up_common_equal_color);
                fillColor = getResources().getColor(ColorIds.up_common_equal_append_color);
            }
            invalidate();
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private void drawTrend(Canvas canvas) {
        final float yClose = getHeightWithoutPadding() / 2.0F;
        float yOffset = 0;
        float gapPixels = 0;

        // When pointCount is 0, pointWidth keeps its previous value, which is 0 before any load
        // and places every bar at x 0.
        if (pointCount != 0) {
            pointWidth = getWidthWithoutPadding() / (float) pointCount;
        }
        //画昨收基线
        if (trendData != null && !trendData.isEmpty()) {
            // gapPixels is pixels per unit of price, and yOffset is the baseline's y. When max,
            // min and close all compare equal, the scale uses a span of 20% of the close and the
            // baseline sits in the middle.
            if (comparePrecise(trendData.maxPrice, trendData.minPrice, trendData.quote.precise) == 0 && comparePrecise(trendData.maxPrice, trendData.quote.yClosePrice, trendData.quote.precise) == 0) {
                gapPixels = (float) (getHeightWithoutPadding() / (trendData.quote.yClosePrice * 0.2));
                yOffset = yClose;
            } else {
                // The next two branches use a span of 10% of the close and put the baseline at the
                // top or bottom. Otherwise the max-to-min range fills the height: max 10.5, min
                // 9.5, close 10 and a 100-pixel band give 100 pixels per unit and a baseline at
                // 50.
                if (comparePrecise(trendData.maxPrice, trendData.quote.yClosePrice, trendData.quote.precise) < 0) {
                    gapPixels = (float) (getHeightWithoutPadding() / (trendData.quote.yClosePrice * 0.1));
                } else if (comparePrecise(trendData.minPrice, trendData.quote.yClosePrice, trendData.quote.precise) > 0) {
                    gapPixels = (float) (getHeightWithoutPadding() / (trendData.quote.yClosePrice * 0.1));
                    yOffset = getHeightWithoutPadding();
                } else {
                    gapPixels = (float) (getHeightWithoutPadding() / (trendData.maxPrice - trendData.minPrice));
                    yOffset = (float) (trendData.maxPrice - trendData.quote.yClosePrice)  * gapPixels;
                }
            }
            // Clamping moves a baseline at 0 or at the full height 1 pixel inside the band.
            yOffset = clampToHeight((int) yOffset, 2);

            path.reset();
            path.moveTo(0, yOffset);
            path.lineTo(getWidthWithoutPadding(), yOffset);
            if (showDivider) {
                canvas.drawPath(path, baselinePaint);
            }

            float y = 0;
            float x = 0;
            path.reset();
            linePaint.setColor(lineColor);
            int sizeMinute = trendData.quote.extraData.bars.length;
            //绘制走势图
            for (int i = 0; i < sizeMinute; i++) {
                //获取每分钟的价格
                HistoryData.HistoryBar fs_postion = trendData.quote.extraData.bars[i];
                x = (i * pointWidth);
                // y is the distance below the maximum price times gapPixels, so price 10.2 with
                // max 10.5 and 100 pixels per unit gives 30. A flat series at the close is drawn
                // at the middle instead.
                if (comparePrecise(trendData.maxPrice, trendData.minPrice, trendData.quote.precise) == 0) {
                    // 走势下横盘就是在线性中间
                    if (comparePrecise(trendData.maxPrice, trendData.quote.yClosePrice, trendData.quote.precise) == 0) {
                        y = yClose;
                    } else {
                        y = (float) (trendData.maxPrice - fs_postion.price) * gapPixels;
                    }
                } else {
                    y = (float) (trendData.maxPrice - fs_postion.price) * gapPixels;
                }
                y = clampToHeight((int) y, 2);
                if (startPoint != null) {
                    startPoint.y = clampToHeight((int) startPoint.y, 2);
                }
                // Consecutive bars with the same y are merged. A flat run only advances
                // pendingPoint and is drawn as one segment when a different y arrives or at the
                // last bar, while the path still receives every point for the fill.
                if (i == 0) {
                    path.moveTo(x, y);
                    pendingPoint = new PointF(-1, -1);
                    startPoint = new PointF(x, y);
                } else {
                    path.lineTo(x, y);
                    if (y == startPoint.y) {
                        pendingPoint.set(x, y);
                        if (i == sizeMinute - 1) {
                            canvas.drawLine(startPoint.x, startPoint.y, x, y, linePaint);
                        }
                    } else if (pendingPoint.x == -1) {
                        canvas.drawLine(startPoint.x, startPoint.y, x, y, linePaint);
                        startPoint.set(x, y);
                    } else {
                        canvas.drawLine(startPoint.x, startPoint.y, pendingPoint.x, pendingPoint.y, linePaint);
                        canvas.drawLine(pendingPoint.x, pendingPoint.y, x, y, linePaint);
                        pendingPoint.set(-1, -1);
                        startPoint.set(x, y);
                    }
                }

            }
            //从当前的position 连接线到底部, 再连接到起始
            path.lineTo(x, getHeightWithoutPadding());
            path.lineTo(0, getHeightWithoutPadding());
            path.close();
            // With showBgColor, the whole measured area is painted in fillColor using a new Paint
            // on each draw; the closed path is then filled with the same colour.
            if (showBgColor) {
                Paint bgColorPaint = new Paint();
                bgColorPaint.setColor(fillColor);
                canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), bgColorPaint);
            }
            linePaint.setColor(fillColor);
            canvas.drawPath(path, linePaint);
        } else {
            // Without data, only the baseline is drawn, at the vertical middle.
            path.reset();
            path.moveTo(0, yClose);
            path.lineTo(getWidthWithoutPadding(), yClose);
            if (showDivider) {
                canvas.drawPath(path, baselinePaint);
            }
        }
    }

    /**
     * 加载走势所需的时间数据并计算点数
     *
     * @param quote 股票信息
     */
    public void loadQuote(StockQuote quote) {
        // Uses the stored context and the quote's market fields; pointCount comes from
        // ChartUtil.countMinutes over the returned period data.
        minuteData = MarketFacade.getPeriod(context, quote.setCode,
                quote.code, quote.origCategory, quote.origSubCategory);

        pointCount = ChartUtil.countMinutes(minuteData, true);
    }


    /**
     * 将y 坐标限制在绘制区域内
     *
     * @param multiple 线宽
     * @return 新的y坐标
     */
    private int clampToHeight(int y, int multiple) {
        // eval is half the line width, so with multiple 2 and a 100-pixel band, -5 becomes 1 and
        // 130 becomes 99; values strictly inside stay unchanged.
        int eval = multiple / 2;
        if (y <= 0) {
            y = eval;
        } else if (y >= getHeightWithoutPadding()) {
            y = getHeightWithoutPadding() - eval;
        }
        return y;
    }


    /**
     * Both values are scaled by 10 to the power precise and truncated toward zero before
     * comparing, so with precise 2, 10.001 and 10.009 both become 1000 and compare equal.
     */
    private int comparePrecise(double lhs, double rhs, int precise) {
        double scale = (long) Math.pow(10, precise);
        long lValue = (long) (lhs * scale);
        long rValue = (long) (rhs * scale);
        if (lValue == rValue) {
            return 0;
        }
        return lValue > rValue ? 1 : -1;
    }

    /**
     * 设置是否显示昨收时的线
     *
     * @param showDivider
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * 设置是否显示背景色
     *
     * @param showBgColor
     */
    public void setShowBgColor(boolean showBgColor) {
        this.showBgColor = showBgColor;
    }
}
