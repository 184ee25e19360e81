/*
 * Draws the volume panel of the intraday chart. updateData flattens the bars of every HistoryData
 * into one entry list and records the largest volume. drawContent paints the background and then
 * one vertical line per entry, scaled against that maximum. drawForeground draws the volume and
 * turnover legend for one entry and the maximum label at the top-left. getYValueText reverses the
 * same scaling, so bar heights, axis text and the label all depend on the maxVolume from the last
 * updateData.
 */
package com.velrodor.sdk.marketui.timeshare;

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
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.List;

/**
 * 分时线图的成交量指标视图
 */
public class TrendVolumeView extends BaseIndexView<TrendVolumeView.Entry> {
    /**
     * This value corresponds to the full panel height, so every bar height and axis label is a
     * share of it.
     */
    private long maxVolume; // 最大成交量
    private int volumeColor; // 成交量颜色
    private int amountColor; // 成交额颜色

    /**
     * Holds one minute bar together with its day's average. first marks the first bar of each
     * HistoryData, where drawBars restarts its colour comparison.
     */
    final class Entry {
        boolean first; // 是否是第一个
        double average; // 均价
        double price; // 最新价
        long volume; // 成交量
        double turnover; // 分时成交额
    }

    public TrendVolumeView(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        // Both legend colours are read once, when the view is constructed.
        this.volumeColor = this.context.getResources().getColor(ColorIds.up_marketui_sdk_trend_minute_vol_color);
        this.amountColor = this.context.getResources().getColor(ColorIds.up_marketui_sdk_trend_minute_amount_color);
    }

    @Override
    public int getIndicatorType() {
        // 101 is the code that getIndexModeLabel in ChartUtil maps to the volume label.
        return 101;
    }

    private Entry buildEntry(HistoryData.HistoryBar bar, double average, boolean first) {
        Entry entry = new Entry();
        entry.first = first;
        entry.price = bar.price;
        entry.volume = bar.volume;
        entry.turnover = bar.amount;
        entry.average = average;
        return entry;
    }

    @Override
    public void updateData(int market, List<HistoryData> data) {
        super.updateData(market, data);
        // With a null list, the previous entries and maximum are left as they were.
        if (data == null) {
            return;
        }
        // Clearing the maximum together with the list keeps a peak from the old data from scaling
        // the new bars.
        maxVolume = 0L;
        items.clear();
        for (HistoryData history : data) {
            HistoryData.HistoryBar[] bars = history.bars;
            if (bars != null) {
                // first is true only for the first bar of each HistoryData.
                boolean first = true;
                for (HistoryData.HistoryBar bar : bars) {
                    items.add(buildEntry(bar, history.average, first));
                    maxVolume = Math.max(maxVolume, bar.volume);
                    first = false;
                }
            }
        }
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int top, int bottom) {
        // The top value is used by drawLegend as the index of the entry whose values are shown.
        drawLegend(canvas, paint, top);
        drawMaxLabel(canvas, paint);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int left, int right) {
        float itemWidth = getItemWidth(left);

        drawBackground(canvas, paint, left, right);

        // right is passed to drawBars as offsetY, which serves as both the baseline y and the full
        // bar height.
        drawBars(canvas, paint, itemWidth, right);
    }

    @Override
    public String getYValueText(float y, int offsetY) {
        // Inverts the bar scaling linearly: with maxVolume 1000 and offsetY 100, y = 25 reads 750,
        // and y = 100 reads 0.
        return NumberFormatUtil.formatWithUnit(maxVolume * (1 - y / offsetY));
    }

    private void drawLegend(Canvas canvas, Paint paint, int index) {
        Entry item = getItemAt(items, index);
        // Shows "--" when no entry exists at that index.
        String volume = item == null ? "--" : NumberFormatUtil.formatWithUnit(item.volume);
        String amount = item == null ? "--" : NumberFormatUtil.formatWithUnit(item.turnover);

        // In compact mode a configured title is prefixed to the value. Otherwise the string
        // resource is formatted with the value.
        String stringVolume = compactMode && MarketUiConfig.getConfigString("up_marketui_sdk_deal_vol_title") != null ? MarketUiConfig.getConfigString("up_marketui_sdk_deal_vol_title") + volume : context.getString(StringIds.up_marketui_sdk_deal_vol_title, volume);
        String stringAmount = compactMode && MarketUiConfig.getConfigString("up_marketui_sdk_deal_amount_title") != null ? MarketUiConfig.getConfigString("up_marketui_sdk_deal_amount_title") + amount : context.getString(StringIds.up_marketui_sdk_deal_amount_title, amount);
        super.drawLegend(canvas, paint, new String[]{stringVolume, stringAmount}, new int[]{volumeColor, amountColor});
    }

    private void drawBars(Canvas canvas, Paint paint, float itemWidth, int offsetY) {
        float startX = getLeftPadding();

        paint.setStrokeWidth(2);
        int color = 0;
        double prevPrice = 0;
        for (Entry item : items) {
            if (item.first) {
                // The first bar of each day is compared with that day's average, and later bars
                // with the bar before them.
                prevPrice = item.average;
            }
            // 与前一根的价格比较取颜色，每段的第一根以均价为基准
            color = StockColor.getChangeColor(context, item.price, prevPrice);
            prevPrice = item.price;
            paint.setColor(color);

            float sx = startX;

            // Height is the volume's share of the maximum: with offsetY 200, volume 500 and
            // maxVolume 1000, the line runs from y 100 down to 200.
            float value = (float) (offsetY * item.volume) / maxVolume;
            float startY = offsetY;
            canvas.drawLine(sx, startY - value, sx, startY, paint);
            startX += itemWidth;
        }
    }

    private void drawMaxLabel(Canvas canvas, Paint paint) {
        // 绘制最大值标签
        String label = NumberFormatUtil.formatWithUnit(maxVolume);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.getTextBounds(label, 0, label.length(), DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        // The baseline is set at the text height plus the margin, so the glyph tops sit one margin
        // below the panel top.
        canvas.drawText(label, getLeftPadding() + margin, DrawHelper.cachedRect.height() + margin, paint);
    }
}
