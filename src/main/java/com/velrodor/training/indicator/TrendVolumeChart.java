/*
 * Turns intraday bar history into a volume chart with one vertical line per bar. updateData
 * flattens the bars of every HistoryData into entries and records the largest bar volume as the
 * vertical scale. drawContent draws each entry as a line whose height is its volume over that
 * scale. Each line's colour compares the bar's price with the previous bar's price, or with the
 * day's preClose for a day's first bar. drawOverlay draws a legend for the entry at the given
 * width position and writes the scale maximum at the top left. Both drawing and formatValue read
 * state from the last updateData, so updateData must run first.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.MarketUiConfig;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.List;

public class TrendVolumeChart extends BaseIndexView<TrendVolumeChart.TrendVolumeEntry> {

    /**
     * Largest bar volume from the last updateData, reset to 0 on each call; drawAmountBars,
     * formatValue and drawTotalAmount all use it as the value at the top of the chart.
     */
    private long maxAmount;
    private int volColor;
    private int amountColor;

    public TrendVolumeChart(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        this.volColor = this.context.getResources().getColor(ColorIds.up_marketui_sdk_trend_minute_vol_color);
        this.amountColor = this.context.getResources().getColor(ColorIds.up_marketui_sdk_trend_minute_amount_color);
    }

    /**
     * first marks the opening bar of one HistoryData, so drawAmountBars restarts its price
     * comparison from lastClosePirce, which is that HistoryData's preClose.
     */
    private TrendVolumeEntry buildItem(HistoryData.HistoryBar item, double lastClosePirce, boolean first) {
        TrendVolumeEntry entry = new TrendVolumeEntry();
        entry.first = first;
        entry.price = item.price;
        entry.vol = item.volume;
        entry.amount = item.amount;
        entry.prevPrice = lastClosePirce;
        return entry;
    }

    @Override
    public int getIndicatorType() {
        return 100 + 1;
    }

    @Override
    public void updateData(int position, List<HistoryData> data) {
        super.updateData(position, data);
        if (data == null) {
            return;
        }

        // The scale and entry list are rebuilt from scratch so only the latest data counts; a null
        // list returns earlier and leaves the previous entries in place.
        this.maxAmount = 0;
        this.items.clear();
        for (HistoryData historyData : data) {
            HistoryData.HistoryBar[] bars = historyData.bars;
            if (bars != null) {
                // first is reset for each HistoryData, so with two days of bars the first bar of
                // each day is marked.
                boolean first = true;
                for (HistoryData.HistoryBar bar : bars) {
                    this.items.add(buildItem(bar, historyData.preClose, first));
                    this.maxAmount = Math.max(this.maxAmount, bar.volume);
                    first = false;
                }
            }
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        drawLegend(canvas, paint, width);
        drawTotalAmount(canvas, paint);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawBase(canvas, paint, width, height);
        drawAmountBars(canvas, paint, itemWidth, height);
    }

    @Override
    public String formatValue(float value, int height) {
        // Turns a y pixel into a value: y = 0 gives maxAmount and y = height gives 0; e.g. height
        // 200, maxAmount 5000, y 50 gives (1 - 0.25) * 5000 = 3750.
        value = (1 - value / height) * this.maxAmount;
        return NumberFormatUtil.formatNumber(value);
    }

    @Override
    public String getCompactLabel(int width) {
        return null;
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // When getItemAt finds no entry for this width, both legend values show "--".
        TrendVolumeEntry item = getItemAt(items, width);
        final String currentVolText = item == null ? "--" : NumberFormatUtil.formatNumber(item.vol);
        final String currentAmountText = item == null ? "--" : NumberFormatUtil.formatNumber(item.amount);
        // In compactMode a configured title, if one exists, is joined directly to the value;
        // otherwise the localized resource string formats the value in.
        super.drawLegend(canvas, paint,
                new String[]{
                        compactMode && MarketUiConfig.getConfigString("up_marketui_sdk_deal_vol_title") != null
                                ? MarketUiConfig.getConfigString("up_marketui_sdk_deal_vol_title") + currentVolText
                                : context.getString(StringIds.up_marketui_sdk_deal_vol_title, currentVolText),
                        compactMode && MarketUiConfig.getConfigString("up_marketui_sdk_deal_amount_title") != null
                                ? MarketUiConfig.getConfigString("up_marketui_sdk_deal_amount_title") + currentAmountText
                                : context.getString(StringIds.up_marketui_sdk_deal_amount_title, currentAmountText),
                },
                new int[]{
                        this.volColor,
                        this.amountColor
                });
    }

    private void drawTotalAmount(Canvas canvas, Paint paint) {
        final String maxAmountText = NumberFormatUtil.formatNumber(this.maxAmount);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds(maxAmountText, 0, maxAmountText.length(), DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The text starts margin pixels right of the left padding, and its baseline sits the text
        // height plus margin below the top, so the glyphs clear the top edge.
        canvas.drawText(maxAmountText, getLeftPadding() + margin, DrawHelper.cachedRect.height() + margin, paint);
    }

    private void drawAmountBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        float x = getLeftPadding();
        paint.setStrokeWidth(2);
        double prevPrirce = 0;
        for (TrendVolumeEntry item : items) {
            // At each day's first bar the reference price becomes preClose; after that it is the
            // previous entry's price, so the colour shows the change from bar to bar.
            if (item.first) {
                prevPrirce = item.prevPrice;
            }
            int color = StockColor.getChangeColor(context, item.price, prevPrirce);
            prevPrirce = item.price;
            paint.setColor(color);
            // Height is proportional to vol / maxAmount; e.g. height 200, vol 1000, maxAmount 4000
            // gives 50, so the line runs from y 150 to 200 and the largest bar reaches the top.
            float h = (float) (height * item.vol) / maxAmount;
            canvas.drawLine(x, height - h, x, height, paint);
            // Entries are drawn in list order, each itemWidth to the right of the last, starting
            // at the left padding.
            x += itemWidth;
        }
    }

    final static class TrendVolumeEntry {
        boolean first;
        double price;
        long vol;
        double amount;
        double prevPrice;
    }
}
