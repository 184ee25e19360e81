/*
 * Draws a two-series line chart from a StockTwoBalance result. onBind turns each non-null record
 * into a BalancePoint holding a date, an amount and a ratio, picking the record fields by
 * tabIndex. It also sets the amount range (maxPrice, minPrice) and the ratio range (maxRatio,
 * minRatio) that every drawing step reads. drawBase paints the unit caption, the first and last
 * dates under the plot and five scale labels on each side. drawSeries paints five grid lines and
 * joins the points left to right, amounts on the left scale and ratios on the right. drawTimeTip
 * overlays a box with the amount and ratio of the point that the parent's getItemAt returns.
 */
package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.entity.stock.StockTwoBalance;
import com.velrodor.market.ColorRes;
import com.velrodor.market.DimenRes;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券余额图表
 */
public class MarginBalanceChart extends AbstractIndicator<MarginBalanceChart.BalancePoint> {

    /**
     * Line colors for the amount series and, below it, the ratio series.
     */
    private int balanceColor;
    private int ratioColor;

    /**
     * Ratio axis range set in onBind: maxRatio is the largest absolute ratio times 1.1, while
     * minRatio stays the true minimum.
     */
    private double maxRatio;
    private double minRatio;
    /**
     * Dates drawn under the plot; updateLabels fills it with the first and last item's dates, so
     * it holds zero or two entries.
     */
    private List<String> labels;
    /**
     * Taken from the bound result: 0 selects the total balance and daily change fields and
     * captions, and any other value selects the buy amount and buy ratio.
     */
    private int tabIndex;

    /**
     * Pixel offsets that put the unit caption above the plot and the date labels below it.
     */
    private int topMargin;
    private int bottomMargin;

    public MarginBalanceChart(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        balanceColor = ContextCompat.getColor(context, ColorRes.up_market_stock_rzrq_color1);
        ratioColor = ContextCompat.getColor(context, ColorRes.up_market_stock_rzrq_color2);
        labels = new ArrayList<>();
        topMargin = context.getResources().getDimensionPixelSize(DimenRes.up_market_north_fund_margin_top);
        bottomMargin = context.getResources().getDimensionPixelSize(DimenRes.up_market_north_fund_margin_bottom);
    }

    /*
            绘制顶部单位文字
         */
    private void drawRightIcon(Canvas canvas, Paint paint) {
        // Metrics are read at the base text size but the caption is drawn at the axis size; baseY
        // is negative, so the text sits above the plot by topMargin plus the gap between the top
        // and ascent lines.
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseY = -topMargin - (fontMetrics.ascent - fontMetrics.top);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        canvas.drawText("单位:元", 0, baseY, paint);
    }

    private void drawDateLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        float deltaX = width / 2.0f;
        float deltaY = 0.0f;

        if (labels.isEmpty()) {
            return;
        }
        // Only used when there are more than two labels, e.g. 5 labels give middleIndex 3 and 4
        // labels give 2; the label at index middleIndex - 1 is then drawn.
        int middleIndex = -1;
        if(labels.size() > 2){
            if(labels.size()%2 == 0){
                middleIndex = labels.size()/2;
            }else{
                middleIndex = labels.size()/2 + 1;
            }
        }
        for (int i = 0; i < labels.size(); i++) {
            float startX = i * deltaX;
            String label = labels.get(i);
            paint.getTextBounds(label, 0, label.length(), DrawHelper.cachedRect);
            // The baseline goes one text height plus bottomMargin below the plot's bottom edge at
            // height.
            deltaY = 0 + DrawHelper.cachedRect.height() + height + bottomMargin;
            if(i == 0){
                // The first label is left-aligned to the content edge, and the last is
                // right-aligned by subtracting its measured width.
                canvas.drawText(label, rectContent.left, deltaY, paint);
            }else if(i == labels.size() - 1){
                canvas.drawText(label, rectContent.right - DrawHelper.cachedRect.width(), deltaY,paint);
            }else if(middleIndex != -1 && i+1== middleIndex){
                canvas.drawText(label, startX + DrawHelper.cachedRect.width()/2.0f, deltaY, paint);
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Five evenly spaced horizontal lines, e.g. height 200 gives y = 0, 50, 100, 150, 200;
        // drawAxis places its labels on the same rows.
        float deltaY = height / 4.0f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < 5; i++) {
            float startY = i * deltaY;
            canvas.drawLine(0, startY, width, startY, paint);
        }
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        // Unit caption, then dates, then scale labels; alpha is forced back to opaque afterwards
        // for the next drawing pass.
        drawRightIcon(canvas, paint);
        drawDateLabels(canvas, paint, width, height);
        drawAxis(canvas, paint, height);
        paint.setAlpha(255);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawGrid(canvas, paint, width, height);
        drawLines(canvas, paint, itemWidth, height);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public String formatValue(float y, int height) {
        return null;
    }

    /**
     * Pixels per ratio unit, e.g. maxRatio 3.3 and minRatio -2 with height 212 give 212 / 5.3 =
     * 40, so ratio 3.3 maps to y 0 and -2 to y 212. A zero range returns 0, which puts every ratio
     * point on the top line.
     */
    private double computeRatioScale(int height) {
        double ratio = 0.0f;

        double range = maxRatio - minRatio;
        if (range != 0) {
            ratio = height / range;
        }
        return ratio;
    }

    @Override
    public String formatInfo(MarginBalanceChart.BalancePoint point) {
        // The crosshair info text is the point's raw date string.
        return point != null ? point.date : null;
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float cx) {
        super.drawTimeTip(canvas, paint, cx);
        // Nothing is drawn when no data is bound or getItemAt finds no point.
        if (items.isEmpty()) {
            return;
        }
        MarginBalanceChart.BalancePoint point = getItemAt(items, rectContent.width());
        if (point == null) {
            return;
        }
        double balance = point.balance;
        double ratio = point.ratio;
        Logger.debug("TAG", (Object) point.toString());
        String balanceStr = NumberFormatUtil.formatAmount(balance,2);

        // Caption and value pairs: the first pair is the amount and the second the ratio, and the
        // captions depend on tabIndex.
        String[] texts = {tabIndex == 0 ? "两融余额" : "融资买入额", balanceStr,
                tabIndex == 0 ? "日变动" : "融资买入比",
                StockUtils.formatPercentOrDefault(Double.valueOf(ratio),"--"),
        };
        int priceColor = drawConfig.getTrendBaseTextColor(context);
        // Captions use the plain text color, while the values take StockUtil's change color for
        // their own value.
        int[] textColors = {priceColor, StockUtil.getChangeColor(context, balance),
                priceColor, StockUtil.getChangeColor(context, ratio)};

        float tagWidth = 0;
        String str = "";
        // Finds the widest of the four strings; the box is that width plus 12 px padding on each
        // side.
        for (int i = 0; i < texts.length; i++) {
            paint.getTextBounds(texts[i], 0, texts[i].length(), DrawHelper.cachedRect);
            if (DrawHelper.cachedRect.width() > tagWidth) {
                tagWidth = DrawHelper.cachedRect.width();
                str = texts[i];
            }
        }
        paint.getTextBounds(str, 0, str.length(), DrawHelper.cachedRect);
        tagWidth = DrawHelper.cachedRect.width() + 24.0f;
        // The box opens 24 px right of the cursor unless it would pass the content width, in which
        // case it flips to the left. With width 600, tagWidth 150 and an offset of 500, 674 > 600
        // gives left 326 and right 476.
        float left = cx - rectContent.left;
        if (left + tagWidth + 24.0f > rectContent.width()) {
            left -= tagWidth + 24.0f;
        } else {
            left += 24.0f;
        }
        float right = left + tagWidth;
        // The box is 200 px tall and centered on the content's vertical midpoint.
        float top = rectContent.height() / 2.0f - 100;
        float bottom = rectContent.height() / 2.0f + 100;
        paint.setColor(ContextCompat.getColor(context, ColorRes.up_common_card_bg_color));
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(drawConfig.getTrendBorderColor(context));
        // The same rectangle is stroked for the border, then the style is restored to FILL for the
        // text.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        float tempHeight = 0;
        for (int i = 0; i < texts.length; i++) {
            paint.getTextBounds(texts[i], 0, texts[i].length(), DrawHelper.cachedRect);
            tempHeight += DrawHelper.cachedRect.height();
            // Each baseline adds the text heights so far plus 18 px before captions and 12 px
            // before values. With 20 px text, the baselines fall 38, 70, 108 and 140 px below the
            // box top.
            top = (float) (top + (i%2 == 0 ? 12.0f*1.5 : 12.0f));
            paint.setColor(textColors[i]);
            canvas.drawText(texts[i], left + 12.0f, tempHeight + top, paint);
        }
    }

    @Override
    public float getItemWidth(int width) {
        // At least 60 slots are always laid out, e.g. width 600 with 30 points gives 10 px per
        // point, so the lines fill only the left half.
        return (float) width / Math.max(60, items.size());
    }

    private void drawAxis(Canvas canvas, Paint paint, int height) {
        float deltaY = height / 4.0f;
        // Labels step down from maxPrice in quarters, and the last row uses minPrice exactly;
        // maxPrice 132 and minPrice 50 give 132, 111.5, 91, 70.5 and 50.
        double tPrice = (maxPrice - minPrice) / 4.0;//价格取值范围 四等份
        double rPrice = (maxRatio - minRatio)/4.0;//涨跌幅取值范围四等份
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));//设置坐标末文字大小
        int margin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < 5; i++) {
            //画左侧价格坐标文字
            paint.setTextAlign(Paint.Align.RIGHT);
            double tValue = i < 4 ? maxPrice - i * tPrice : minPrice;
            String text = NumberFormatUtil.formatAmount(tValue,1);
            // An exact zero is shown as "0" instead of the formatted amount.
            if(tValue==0){
                text = "0";
            }
            float startY = i * deltaY;
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            // Right-aligned text ending margin px left of the content, nudged down half its height
            // toward the grid row.
            canvas.drawText(text, rectContent.left - margin,
                    startY + DrawHelper.cachedRect.height() / 2.0f, paint);
            //画右侧涨跌幅文字
            paint.setTextAlign(Paint.Align.LEFT);
            // The ratio scale mirrors the amount scale on the right, left-aligned margin px past
            // the content.
            double rvalue = i < 4 ? maxRatio - i * rPrice : minRatio;
            String ratioText = StockUtils.formatPercentOrDefault(Double.valueOf(rvalue),"--");
            paint.getTextBounds(ratioText, 0, ratioText.length(), DrawHelper.cachedRect);
            canvas.drawText(ratioText, rectContent.right + margin,
                    startY + DrawHelper.cachedRect.height() / 2.0f, paint);
        }
    }

    private void drawLines(Canvas canvas, Paint paint, float itemWidth, int height) {
        // Rebuilt on every draw with each point's x position, so it always matches the current
        // items.
        highValues.clear();
        double yDelta = getRatio(height);
        double ratioDelta = computeRatioScale(height);
        PointF point = new PointF();
        PointF ratioPoint = new PointF();
        double minP = Math.max(minPrice, 0);
        float startX = 0.0f;
        paint.setStrokeWidth(3);
        for(int i = 0, itemCount = items.size(); i < itemCount; i++){
            BalancePoint item = items.get(i);
            // The amount y comes from the distance below maxPrice times the parent's getRatio
            // scale, and the ratio y from computeRatioScale.
            float stopY = (float) ((maxPrice - item.balance) * yDelta);
            float rStopY = (float) ((maxRatio - item.ratio) * ratioDelta);
            // Seeding the previous points with the first item makes its segment zero-length, so
            // each later segment joins consecutive points.
            if(i == 0){
                point.set(startX, stopY);
                ratioPoint.set(startX,rStopY);

            }

            paint.setColor(balanceColor);
            canvas.drawLine(point.x, point.y, startX, stopY, paint);
            paint.setColor(ratioColor);
            canvas.drawLine(ratioPoint.x, ratioPoint.y, startX,rStopY,paint);
            point.set(startX, stopY);
            ratioPoint.set(startX,rStopY);

            highValues.add(startX);
            startX += itemWidth;
        }
    }

    /**
     * One chart point: the raw date, the amount plotted on the left scale and the ratio plotted on
     * the right.
     */
    public static class BalancePoint extends UPBaseBean{

        String date;
        double balance;
        double ratio;

        public String format(){
            // Passes the date to DateUtil.formatTimestamp with the patterns yyyy-MM-dd and MM/dd
            // for the axis labels.
            return DateUtil.formatTimestamp(date, "yyyy-MM-dd", "MM/dd");
        }
    }

    @Override
    public void onBind(Object item) {

        // Only a StockTwoBalance with at least one record replaces the data; any other input keeps
        // the previous items and ranges.
        if (item instanceof StockTwoBalance) {
            StockTwoBalance result = (StockTwoBalance) item;
            if (result.records != null && !result.records.isEmpty()) {
                // Sentinels make the first non-null record set all four bounds.
                maxPrice = -Double.MAX_VALUE;
                minPrice = Double.MAX_VALUE;
                maxRatio = -Double.MAX_VALUE;
                minRatio = Double.MAX_VALUE;
                items.clear();
                for (StockTwoBalance.Records dataItem : result.records) {
                    if (dataItem == null) {
                        continue;
                    }
                    BalancePoint balancePoint = new BalancePoint();
                    balancePoint.date = dataItem.date;
                    // Assigned on every record, but each one gets the same result-level value.
                    tabIndex = result.tabIndex;
                    if(tabIndex == 0){
                        // Missing values count as 0, so they take part in the ranges and plot on
                        // the zero level.
                        balancePoint.balance = dataItem.totalBalance == null ? 0 : dataItem.totalBalance;
                        balancePoint.ratio = dataItem.rbd == null ? 0 : dataItem.rbd;
                    }else{
                        balancePoint.balance = dataItem.buyValue == null ? 0 : dataItem.buyValue;
                        balancePoint.ratio = dataItem.buyRatio == null ? 0 : dataItem.buyRatio;
                    }

                    maxPrice = Math.max(maxPrice, balancePoint.balance);
                    minPrice = Math.min(minPrice, balancePoint.balance);
                    maxRatio = Math.max(maxRatio, balancePoint.ratio);
                    minRatio = Math.min(minRatio, balancePoint.ratio);
                    items.add(balancePoint);
                }
                // The amount and ratio tops are made symmetric about zero with 10% headroom, e.g.
                // amounts -20..120 give maxPrice 132, and ratios -5..1 give maxRatio 5.5; the
                // minimums keep the real values.
                maxPrice = Math.max(Math.abs(maxPrice), Math.abs(minPrice));
                maxPrice = maxPrice * 1.1;
                maxRatio = Math.max(Math.abs(maxRatio), Math.abs(minRatio));
                maxRatio = maxRatio * 1.1;
            }
        }
        // Runs for every bind, so labels always follow the current items even when the input was
        // ignored.
        updateLabels();
    }

    /**
     * Labels come from the first and last item, so one item yields the same date twice.
     */
    private void updateLabels() {
        labels.clear();
        if (!items.isEmpty()) {
            labels.add(items.get(0).format());
            labels.add(items.get(items.size()-1).format());
        }
    }
}
