/*
 * Draws a dual-axis chart: one bar per day for the traded fund amount, and a line for the closing
 * price on top of the bars. onBind turns each non-null record of a MarketTrendModel into an entry
 * and collects two value ranges: the amount range in the inherited maxPrice/minPrice, widened to
 * be symmetric about zero, and the close-price range in maxPrice2/minPrice2. onBind also rebuilds
 * the first and last date labels. drawBase paints the legend, the date labels and the left
 * (amount) and right (price) axis labels from those ranges. drawSeries paints the grid, the bars
 * and the price line. drawTimeTip paints a four-line tooltip for the item under a touch x. All
 * drawing reads the state that onBind fills, so bind data before drawing.
 */
package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.lh.sdk.entity.NorthStockZJData;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class NorthFundChartView extends AbstractIndicator<NorthFundChartView.NorthFundEntry> {

    /**
     * Holds at most the first and last entry dates, as built by updateDateLabels.
     */
    private List<String> dateLabels;
    private int holdFundColor;
    private int holdCloseColor;
    /**
     * Gap in pixels between the top of the content area and the legend baseline, which sits above
     * the content at a negative y.
     */
    private int marginTop;
    /**
     * Extra gap in pixels between the bottom of the content area and the date labels.
     */
    private int marginBottom;

    /**
     * One plotted day. date arrives as yyyy-MM-dd and is shown as yyyy/MM/dd through formatDate.
     */
    public class NorthFundEntry {
        String date;
        double totalTradeAmount;
        double closePrice;

        public String formatDate() {
            return DateUtil.formatTimestamp(date, "yyyy-MM-dd", "yyyy/MM/dd");
        }
    }

    /**
     * Close-price range that drives the right axis and the price line, kept apart from the
     * inherited amount range.
     */
    private double maxPrice2;
    private double minPrice2;
    /** x of each bar's centre, in item order, rebuilt on every draw. */
    private final List<Float> barCenters = new ArrayList<>();


    public NorthFundChartView(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        holdFundColor = ContextCompat.getColor(context, com.velrodor.market.ColorRes2.up_market_stock_hold_fund_color);
        holdCloseColor = ContextCompat.getColor(context, com.velrodor.market.ColorRes2.up_market_stock_hold_close_color);
        dateLabels = new ArrayList<>();
        marginTop = context.getResources().getDimensionPixelSize(com.velrodor.market.DimenRes2.up_market_north_fund_margin_top);
        marginBottom = context.getResources().getDimensionPixelSize(DimenRes2.up_market_north_fund_margin_bottom);

    }

    @Override
    public String formatInfo(NorthFundEntry item) {
        // Returns the raw, unformatted date string, or null for a null item.
        return item != null ? item.date : null;
    }

    @Override
    public String formatValue(float value, int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float x) {
        super.drawTimeTip(canvas, paint, x);

        if (items.isEmpty()) {
            return;
        }

        // The previous item only sets the colour of the close price as a change against the prior
        // close; with no previous item the close is compared with 0.
        NorthFundEntry prevItem = null;
        int prevIndex = findItemIndex(items, rectContent.width()) - 1;
        // The index is clamped to at least 0, so the first item becomes its own predecessor.
        if (prevIndex < items.size()) {
            prevItem = items.get(Math.max(0, prevIndex));
        }
        NorthFundEntry item = getItemAt(items, rectContent.width());
        if (item == null) {
            return;
        }
        // The strings alternate label and value: amount label, amount, close label, close value.
        String[] textArray = {
                context.getString(MarketStringRes.up_market_stock_money_buy_text),
                NumberFormatUtil.formatAmount(item.totalTradeAmount, 2),
                context.getString(MarketStringRes.up_market_stock_money_close_price),
                StockColor.formatValue(item.closePrice, 2)
        };
        int tipTextColor = drawConfig.getTrendBaseTextColor(context);
        int[] textColorArray = {
                tipTextColor, StockUtil.getChangeColor(context, item.totalTradeAmount),
                tipTextColor, StockUtil.getChangeColor(context, item.closePrice, prevItem != null ? prevItem.closePrice : 0)
        };

        String maxText = "";
        int maxTextWidth = 0;
        // Finds the widest of the four strings so the tooltip box fits it, with 24px of total
        // horizontal padding.
        for (int i = 0; i < textArray.length; i++) {
            paint.getTextBounds(textArray[i], 0, textArray[i].length(), DrawHelper.cachedRect);
            if (DrawHelper.cachedRect.width() > maxTextWidth) {
                maxTextWidth = DrawHelper.cachedRect.width();
                maxText = textArray[i];
            }
        }
        paint.getTextBounds(maxText, 0, maxText.length(), DrawHelper.cachedRect);
        float tipWidth = 24.0f + DrawHelper.cachedRect.width();
        float tipLeft = x - rectContent.left;
        // Flips the box to the left of x when it would pass the right edge. Example: width 600,
        // tipLeft 500, tipWidth 150 gives 500+150+24=674>600, so tipLeft becomes 500-174=326.
        if (tipLeft + tipWidth + 24.0f > rectContent.width()) {
            tipLeft -= tipWidth + 24.0f;
        } else {
            tipLeft += 24.0f;
        }
        float tipRight = tipLeft + tipWidth;
        // The box has a fixed height of 200px, centred on the middle of the content area.
        float tipTop = rectContent.height() / 2 - 100.0f;
        float tipBottom = rectContent.height() / 2 + 100.0f;
        //背景
        paint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_card_bg_color));
        canvas.drawRect(tipLeft, tipTop, tipRight, tipBottom, paint);
        paint.setColor(drawConfig.getTrendBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        // Draws the fill first and then a stroked border over it, and sets the style back to FILL
        // because the paint is shared with later drawing.
        canvas.drawRect(tipLeft, tipTop, tipRight, tipBottom, paint);
        paint.setStyle(Paint.Style.FILL);
        float textX = tipLeft + 24.0f * 0.5f;
        float textY = 0.0f;
        // Each baseline moves down by the accumulated text heights, plus 18px before each label
        // (even i) and 12px before each value. With 30px lines the first baseline is tipTop+48 and
        // the second is tipTop+90.
        for (int i = 0; i < textArray.length; i++) {
            paint.getTextBounds(textArray[i], 0, textArray[i].length(), DrawHelper.cachedRect);
            textY += DrawHelper.cachedRect.height();
            tipTop += i % 2 == 0 ? 24.0f * 0.75f : 24.0f * 0.5f;

            paint.setColor(textColorArray[i]);
            canvas.drawText(textArray[i], textX, tipTop + textY, paint);
        }
    }


    @Override
    public float getItemWidth(int contentW) {
        // Divides the width into at least five slots, so few items don't get huge slots. Example:
        // 1000px with 3 items gives 200px per slot, not 333.
        return (float) contentW / Math.max(5, items.size());
    }


    @Override
    public void drawBase(Canvas canvas, Paint paint, int contentW, int contentH) {
        drawRightIcon(canvas, paint);
        drawXAxisLabels(canvas, paint, contentW, contentH);
        drawYAxis(canvas, paint, contentH);
        // Restores full opacity for whatever draws next with this paint.
        paint.setAlpha(255);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int contentW, int contentH) {
        float itemWidth = getItemWidth(contentW);
        drawGridLines(canvas, paint, contentW, contentH);
        drawBars(canvas, paint, itemWidth, contentW, contentH);
    }


    private void drawRightIcon(Canvas canvas, Paint paint) {
        //绘制上方图列
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Measures with the base text size so the legend's ascent lands marginTop above the
        // content, then switches to the axis size for the actual text.
        float textBaseY = -marginTop - (fontMetrics.ascent - fontMetrics.top);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        String buyText = context.getString(MarketStringRes.up_market_stock_money_buy_text);
        String sellText = context.getString(MarketStringRes.up_market_stock_money_close_price1);
        canvas.drawText(buyText, 0, textBaseY, paint);
        // The amount legend starts at the left edge and the close-price legend starts at the right
        // content edge.
        canvas.drawText(sellText, rectContent.right, textBaseY, paint);
    }

    private void drawXAxisLabels(Canvas canvas, Paint paint, int contentW, int contentH) {
        // 设置字体大小
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));

        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // Half the content width, used to place middle labels.
        float itemWidth = contentW / 2.0f;
        if (dateLabels.isEmpty()) {
            return;
        }
        int index;
        // Picks which middle label to draw. Example: 5 labels give index 3, so i=2 is drawn; 4
        // labels give index 2, so i=1 is drawn. Two labels or fewer give -1, so no middle label.
        if (dateLabels.size() > 2) {
            if (dateLabels.size() % 2 == 0) {
                index = dateLabels.size() / 2;
            } else {
                index = dateLabels.size() / 2 + 1;
            }
        } else {
            index = -1;
        }

        // 循环绘制日期文本
        for (int i = 0; i < dateLabels.size(); i++) {
            float x = i * itemWidth;
            String date = dateLabels.get(i);
            // 获取文字宽度 用于居中绘制
            paint.getTextBounds(date, 0, date.length(), DrawHelper.cachedRect);
            // Labels sit below the content by their own height plus marginBottom. The first is
            // left-aligned to the content and the last ends at the right edge.
            float y = contentH + DrawHelper.cachedRect.height() + marginBottom;
            if (i == 0) {
                canvas.drawText(date, rectContent.left, y, paint);
            } else if (i == dateLabels.size() - 1) {
                canvas.drawText(date, rectContent.right - DrawHelper.cachedRect.width(), y, paint);
            } else {
                if (index != -1 && i + 1 == index) {
                    canvas.drawText(date, x + DrawHelper.cachedRect.width() / 2.0f, y, paint);
                }
            }
        }
    }


    @Override
    public void reset() {
        super.reset();
    }


    private void drawGridLines(Canvas canvas, Paint paint, int contentW, int contentH) {
        // Five lines at quarter steps from 0 down to contentH, matching the five axis ticks in
        // drawYAxis.
        float timeRulerHeight = contentH / 4.0f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        // 画笔宽度为1个像素
        paint.setStrokeWidth(1);
        // 循环绘制5条横线
        for (int i = 0; i < 5; i++) {
            float startY = i * timeRulerHeight;
            // 绘制线段
            canvas.drawLine(0, startY, contentW, startY, paint);
        }
    }

    private double priceScale(int contentH) {
        double priceDiff = maxPrice2 - minPrice2;
        // Pixels per price unit. When every close is equal the scale is 0, so every point maps to
        // y=0.
        return priceDiff != 0 ? (contentH / priceDiff) : 0;
    }


    private void drawYAxis(Canvas canvas, Paint paint, int contentH) {
        // 获取Y轴每段的长度
        float yAxisSegment = contentH / 4.0f;

        // 获取左侧最大值
        double leftMaxValue = maxPrice;
        // 获取左侧最小值
        double leftMinValue = minPrice;
        // 获取右侧最大值
        double rightMaxValue = maxPrice2;
        // 获取右侧最小值
        double rightMinValue = minPrice2;
        // 获取左侧最大值与最小值的差
        double leftRange = leftMaxValue - leftMinValue;
        // 获取右侧最大值与最小值的差
        double rightRange = rightMaxValue - rightMinValue;
        // 获取左侧分割值
        double leftSeparation = leftRange / 4.0;
        // 获取右侧分割值
        double rightSeparation = rightRange / 4.0;

        // 设置画笔字体大小
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));

        // 获取左右轴与基础右侧文本的外边距
        int leftRightYAxisMargin = ChartResources.getTrendBaseTextMargin(context);

        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // 设置画笔宽度为 1 px
        paint.setStrokeWidth(1);

        // Five ticks run from max down to min in quarter steps. The last tick uses the min
        // directly. Example: amounts ±120 give 120, 60, 0, -60, -120.
        for (int i = 0; i < 5; i++) {
            // 设置画笔为 右对齐
            paint.setTextAlign(Paint.Align.RIGHT);
            String leftText = NumberFormatUtil.formatAmount(i < 4 ? leftMaxValue - i * leftSeparation : leftMinValue, 0);
            float y = i * yAxisSegment;
            paint.getTextBounds(leftText, 0, leftText.length(), DrawHelper.cachedRect);
            // Amounts use 0 decimals and are right-aligned outside the left content edge. Adding
            // half the text height centres each label on its grid line.
            canvas.drawText(leftText, rectContent.left - leftRightYAxisMargin, DrawHelper.cachedRect.height() / 2 + y, paint);

            // 设置画笔为 左对齐
            paint.setTextAlign(Paint.Align.LEFT);
            // Prices use 2 decimals and are left-aligned outside the right content edge.
            String rightText = StockColor.formatValue(i < 4 ? rightMaxValue - i * rightSeparation : rightMinValue, 2);
            paint.getTextBounds(rightText, 0, rightText.length(), DrawHelper.cachedRect);
            canvas.drawText(rightText, rectContent.right + leftRightYAxisMargin, y + DrawHelper.cachedRect.height() / 2, paint);
        }
    }


    private void drawBars(Canvas canvas, Paint paint, float itemWidth, int contentW, int contentH) {
        barCenters.clear();
        double ratio = getRatio(contentH);
        RectF rectF = new RectF();
        // After onBind, minPrice is at most 0, so baseTotal is 0 and baseY is the y of zero. Bars
        // then rise above or drop below that line according to the sign of the value.
        double baseTotal = Math.max(minPrice, 0);
        float baseY = (float) ((maxPrice - baseTotal) * ratio);
        paint.setColor(holdFundColor);
        float barWidth;
        // Each bar takes two thirds of its slot, capped at 20px when there are more than 10 items
        // and at 25px otherwise.
        if (items.size() > 10) {
            barWidth = Math.min(itemWidth * 2 / 3.0f, 20);
        } else {
            barWidth = Math.min(itemWidth * 2 / 3.0f, 25);
        }
        float space;
        if (items.size() > 0) {
            // Spreads the leftover width evenly so the first bar starts at 0 and the last ends at
            // contentW. Example: 600px, 5 bars of 25px gives (600-125)/4=118.75.
            space = (contentW - (items.size() * barWidth)) / (float) (items.size() - 1);
        } else {
            space = barWidth;
        }
        float x = 0;
        for (int i = 0; i < items.size(); i++) {
            NorthFundEntry item = items.get(i);
            double value = item.totalTradeAmount;
            // Each bar is coloured by the value of its own amount.
            paint.setColor(StockColor.getColorForValue(context, value));
            paint.setStrokeWidth(1);
            rectF.set(x, baseY, x + barWidth, baseY - (float) (value * ratio));
            canvas.drawRect(rectF, paint);
            barCenters.add(x + barWidth / 2.0f);
            x += barWidth + space;
        }


        // 收盘价折线
        if (maxPrice2 == minPrice2 && maxPrice2 == 0) {
            return;
        }

        double priceScale = priceScale(contentH);
        PointF prevPoint = new PointF();
        paint.setColor(holdCloseColor);
        paint.setStrokeWidth(3);
        // Points sit at bar centres, using the same step as the bars.
        x = barWidth / 2.0f;
        for (int i = 0; i < items.size(); i++) {
            NorthFundEntry item = items.get(i);
            // Maps the highest close to y=0 and the lowest close to contentH.
            float y = (float) ((maxPrice2 - item.closePrice) * priceScale);
            if (i == 0) {
                // On the first item this makes the first segment zero-length, so the line starts
                // at that point.
                prevPoint.set(x, y);
            }
            canvas.drawLine(prevPoint.x, prevPoint.y, x, y, paint);
            prevPoint.set(x, y);
            x += barWidth + space;
        }
    }

    private void updateDateLabels() {
        dateLabels.clear();
        // Only the two end dates are stored, so drawXAxisLabels draws just the first and last
        // labels.
        if (!items.isEmpty()) {
            dateLabels.add(items.get(0).formatDate());
            dateLabels.add(items.get(items.size() - 1).formatDate());
        }
    }

    @Override
    public void onBind(Object data) {
        if (data instanceof MarketTrendModel) {
            MarketTrendModel trendData = (MarketTrendModel) data;
            if (trendData.dataList != null && !trendData.dataList.isEmpty()) {
                // Sentinel extremes, so the first entry sets both ends of each range.
                maxPrice = -Double.MAX_VALUE;
                minPrice = Double.MAX_VALUE;
                maxPrice2 = -Double.MAX_VALUE;
                minPrice2 = Double.MAX_VALUE;
                items.clear();
                for (NorthStockZJData minuteData : trendData.dataList) {
                    // Null records are skipped and leave the ranges unchanged.
                    if (minuteData == null) {
                        continue;
                    }
                    NorthFundEntry item = new NorthFundEntry();
                    item.date = minuteData.date;
                    item.totalTradeAmount = minuteData.totalTradeAmount;
                    item.closePrice = minuteData.close;
                    maxPrice = Math.max(maxPrice, item.totalTradeAmount);
                    minPrice = Math.min(minPrice, item.totalTradeAmount);
                    maxPrice2 = Math.max(maxPrice2, item.closePrice);
                    minPrice2 = Math.min(minPrice2, item.closePrice);
                    items.add(item);
                }

                // 最大值和最小值 取绝对值
                double v = Math.max(Math.abs(maxPrice), Math.abs(minPrice));
                maxPrice = v * 1.2;
                minPrice = -v * 1.2;
            }
        }
        // Runs even when the data is not a MarketTrendModel or the list is empty, so the labels
        // follow whatever items are held.
        updateDateLabels();
    }
}
