/*
 * Builds and draws an intraday trend chart. onQuoteListAppended flattens every bar of every
 * HistoryData into TrendPoint items, derives a price range centred on the previous close, and
 * records the peak volume. The draw methods then read those items and bounds: drawSeries paints
 * the background, grid, an optional average line, an optional price line with gradient fill, and
 * volume bars in the bottom volumeHeight pixels, while drawBase adds the max and min price and
 * percent labels. setStockInfo reruns the range calculation when the quote's category or lowPrice
 * changes, so bounds that depend on the quote stay current.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;

import com.velrodor.common.CommonDimenIds;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

public final class IndexTrendRender extends BaseIndexView<IndexTrendRender.TrendPoint> {
    /**
     * Fractional distance of maxPrice and minPrice from the previous close, e.g. 0.02 for +2%;
     * they are only updated when that close is nonzero, so otherwise they keep their earlier
     * values.
     */
    private double maxPercent;
    private double minPercent;
    /**
     * Largest bar volume among the current items; it scales bar heights in drawVolumeBars.
     */
    private long maxVolume;
    /**
     * Pixel height reserved at the bottom for volume bars; the price area spans height minus this.
     */
    private int volumeHeight;

    public IndexTrendRender(Context context, BaseChartRenderer.Callback callback, int type) {
        super(context, callback, type);

        volumeHeight = context.getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_render_vol_height);
    }

    @Override
    public String formatValue(float ratio, int height) {
        // Maps a vertical pixel offset to a price linearly: ratio 0 gives maxPrice and ratio equal
        // to height gives minPrice, e.g. max 10.5, min 9.5, height 200 and ratio 50 give 10.25.
        double value = maxPrice - (maxPrice - minPrice) * ratio / height;
        return NumberFormatUtil.formatPrice(value, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public boolean setStockInfo(StockQuote stockInfo) {
        // Captures the old category and lowPrice before stockInfo is replaced, defaulting to 0
        // when there was none, so the check below compares old against new.
        int category = this.stockInfo == null ? 0 : this.stockInfo.category;
        double prevClose = this.stockInfo == null ? 0 : this.stockInfo.lowPrice;
        this.stockInfo = stockInfo;
        // Rebuilds items and bounds from the cached quoteList only on a change, because
        // onQuoteListAppended folds stockInfo.lowPrice and averagePrice into the range.
        if (stockInfo != null && (stockInfo.category != category || stockInfo.lowPrice != prevClose)) {
            onQuoteListAppended(period, quoteList);
        }

        return super.setStockInfo(stockInfo);
    }

    @Override
    public void onQuoteListAppended(int type, List<HistoryData> data) {
        super.onQuoteListAppended(type, data);
        // Sentinels that the loops raise and lower; if no bar exists they stay untouched, which
        // the check after the loops detects.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;
        maxVolume = 0;

        // Items are rebuilt from scratch on each call; nothing from a previous call survives.
        items.clear();

        double prevClose = 0;
        if (data != null) {
            for (HistoryData trendData : data) {
                // prevClose ends as the last HistoryData's preClose, and the range below is
                // centred on it.
                prevClose = trendData.preClose;
                if (trendData.bars != null) {
                    // Only the first bar of each HistoryData is flagged, so drawing can restart
                    // the average line and the volume colouring at each session boundary.
                    boolean isFirstSession = true;
                    for (int j = 0; j < trendData.bars.length; j++) {
                        HistoryData.HistoryBar trend = trendData.bars[j];
                        TrendPoint item = buildPoint(trend, prevClose, isFirstSession);
                        maxPrice = Math.max(maxPrice, trend.price);
                        minPrice = Math.min(minPrice, trend.price);
                        // Averages widen the range only while the price line is shown and the
                        // average is nonzero, so a zero average never drags minPrice down to 0.
                        if (isShowPriceLine() && trend.avgPrice != 0) {
                            maxPrice = Math.max(maxPrice, trend.avgPrice);
                            minPrice = Math.min(minPrice, trend.avgPrice);
                        }
                        maxVolume = Math.max(maxVolume, trend.volume);

                        items.add(item);

                        isFirstSession = false;
                    }
                }
            }
        }

        // When both are nonzero, stockInfo.lowPrice can raise maxPrice and stockInfo.averagePrice
        // can lower minPrice.
        if (stockInfo != null && stockInfo.lowPrice != 0 && stockInfo.averagePrice != 0) {
            maxPrice = Math.max(stockInfo.lowPrice, maxPrice);
            minPrice = Math.min(stockInfo.averagePrice, minPrice);
        }

        // With no bars the sentinels survive, so both bounds collapse onto prevClose, which is 0
        // when data is null or empty.
        if (maxPrice == -Double.MAX_VALUE || minPrice == Double.MAX_VALUE) {
            maxPrice = minPrice = prevClose;
        }

        // Makes the range symmetric about prevClose using the larger side, e.g. prevClose 10, max
        // 10.3 and min 9.8 give delta 0.3, so the bounds become 10.3 and 9.7.
        double delta = Math.max(Math.abs(maxPrice - prevClose), Math.abs(prevClose - minPrice));
        maxPrice = prevClose + delta;
        minPrice = prevClose - delta;
        // keep a visible range when the bounds collapse at the current precision
        if (DoubleUtils.isEqual(maxPrice, minPrice, callback.getPrecise())) {
            // A fixed band of about 0.05 either side, e.g. prevClose 10 gives roughly 10.05 and
            // 9.95.
            delta = 0.05f;
            maxPrice = prevClose + delta;
            minPrice = prevClose - delta;
        }

        if (prevClose != 0) {
            // For example, maxPrice 10.3 over prevClose 10 gives 0.03; with prevClose 0 the
            // division is skipped.
            maxPercent = (maxPrice - prevClose) / prevClose;
            minPercent = (minPrice - prevClose) / prevClose;
        }
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        // Only labels are drawn here; grid and series drawing all happen in drawSeries.
        drawLabels(canvas, paint, width, height);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // One horizontal step per item, shared by the price, average and volume passes so their x
        // positions line up.
        float seriesWidth = getItemWidth(width);
        // Later draws paint over earlier ones, so the background goes first.
        drawBackground(canvas, paint, width, height);
        drawGridLines(canvas, paint, width, height);
        if (isShowPriceLine()) {
            drawAverageLine(canvas, paint, seriesWidth, height);
        }
        if (isShowAreaFill()) {
            drawGradientArea(canvas, paint, seriesWidth, height);
        }
        drawVolumeBars(canvas, paint, seriesWidth, height);
    }

    /**
     * Copies a bar's volume, price and average into a TrendPoint together with its HistoryData's
     * preClose and the session-start flag.
     */
    private TrendPoint buildPoint(HistoryData.HistoryBar trend, double prevClose, boolean isFirstSession) {
        TrendPoint item = new TrendPoint();
        item.isFirstSession = isFirstSession;
        item.volume = trend.volume;
        item.price = trend.price;
        item.average = trend.avgPrice;
        item.previousClose = prevClose;
        return item;
    }

    private void drawGradientArea(Canvas canvas, Paint paint, float itemWidth, int height) {
        // Bottom of the price area; the fill polygon is closed along this y.
        int baseY = height - volumeHeight;
        // y is computed as (maxPrice - price) * ratio, so maxPrice lands at y 0 and lower prices
        // lower down.
        double ratio = getRatio(baseY);
        Path path = new Path();
        PointF lastPoint = new PointF();
        // Topmost y reached by the line, used as the gradient's start so the fill colours run from
        // the line's peak down to baseY.
        float minY = Float.MAX_VALUE;
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        float x = 0;
        // highValues is refilled with each item's x on every draw.
        highValues.clear();
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            TrendPoint item = items.get(i);
            float y = (float) ((maxPrice - item.price) * ratio);
            minY = Math.min(minY, y);
            if (i > 0) {
                // Segments are stroked at once in the solid line colour; the path is filled
                // afterwards with the shader.
                canvas.drawLine(lastPoint.x, lastPoint.y, x, y, paint);
            }
            lastPoint.set(x, y);
            highValues.add(x);
            if (i == 0) {
                // The path starts at baseY under the first point, follows every price, then drops
                // to baseY under the last point, so close() seals the area under the curve.
                path.moveTo(x, baseY);
            }
            path.lineTo(x, y);
            if (i == size - 1) {
                path.lineTo(x, baseY);
            }
            x += itemWidth;
        }

        path.close();

        // Below KITKAT only the line is drawn, with no gradient fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearGradient shader = new LinearGradient(0, minY, 0, baseY, drawConfig.getNowPriceShaderStartColor(context), drawConfig.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR);
            paint.setShader(shader);
            canvas.drawPath(path, paint);
            // The shader is cleared so later draws with this shared paint use plain colours.
            paint.setShader(null);
        }
    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        // The first line sits at half the price area and doubling puts the second at its bottom
        // edge, e.g. height 300 and volumeHeight 60 give 120 and 240.
        float y = (height - volumeHeight) / 2;

        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        canvas.drawLine(0, y, width, y, paint);

        y *= 2;
        canvas.drawLine(0, y, width, y, paint);
    }

    private void drawLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        String percentMaxStr = NumberFormatUtil.formatPercent(maxPercent, true);
        String percentMinStr = NumberFormatUtil.formatPercent(minPercent, true);
        // Only the max percent text is measured; its bounds set the top baseline and the right
        // alignment of both percent labels.
        paint.getTextBounds(percentMaxStr, 0, percentMaxStr.length(), DrawHelper.cachedRect);

        int textMargin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(StockColor.getRiseColor(context));
        String priceMaxStr = NumberFormatUtil.formatPrice(maxPrice, callback.getPrecise());
        // Top labels, in rise colour, sit one text height plus the margin below the top; bottom
        // labels, in fall colour, sit one margin above the price area's bottom.
        canvas.drawText(priceMaxStr, textMargin, DrawHelper.cachedRect.height() + textMargin, paint);
        canvas.drawText(percentMaxStr, width - DrawHelper.cachedRect.width() - textMargin, DrawHelper.cachedRect.height() + textMargin, paint);

        float y = height - volumeHeight;
        float textY = y - textMargin;

        paint.setColor(StockColor.getFallColor(context));
        String priceMinStr = NumberFormatUtil.formatPrice(minPrice, callback.getPrecise());
        canvas.drawText(priceMinStr, textMargin, textY, paint);
        canvas.drawText(percentMinStr, width - DrawHelper.cachedRect.width() - textMargin, textY, paint);
    }

    private void drawAverageLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        double ratio = getRatio(height - volumeHeight);
        PointF lastPoint = new PointF();
        paint.setColor(drawConfig.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2);

        float x = 0;
        boolean hasLast = false;
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            TrendPoint item = items.get(i);
            // Resetting hasLast at each session's first point stops the average line from joining
            // onto the previous session's last point.
            if (item.isFirstSession) {
                hasLast = false;
            }
            // Zero averages draw nothing but still advance x, and the next nonzero point in the
            // same session connects back across the gap.
            if (item.average != 0) {
                float y = (float) ((maxPrice - item.average) * ratio);
                if (hasLast) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, x, y, paint);
                }
                lastPoint.set(x, y);
                hasLast = true;
            }
            x += itemWidth;
        }
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        paint.setStrokeWidth(2);
        int volH = volumeHeight;
        float x = 0;
        double prevPrice = 0;
        for (int i = 0; i < items.size(); i++) {
            TrendPoint item = items.get(i);
            // At a session start the colour compares against that HistoryData's preClose;
            // otherwise it compares against the previous item's price.
            if (item.isFirstSession) {
                prevPrice = item.previousClose;
            }
            paint.setColor(StockColor.getChangeColor(context, item.price, prevPrice));
            prevPrice = item.price;
            // Scales volume to volumeHeight and draws upward from the bottom, e.g. volume 500 with
            // maxVolume 2000 and volumeHeight 80 gives a 20-pixel bar.
            float h = (float) (volH * item.volume) / maxVolume;
            canvas.drawLine(x, height - h, x, height, paint);
            x += itemWidth;
        }
    }

    /**
     * Per-bar values captured by buildPoint; isFirstSession marks the first bar of each
     * HistoryData.
     */
    final class TrendPoint {
        long volume;
        double price;
        double average;
        double previousClose;

        boolean isFirstSession;
    }
}
