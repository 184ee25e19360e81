/*
 * Draws an index intraday chart: the price line with a gradient fill, an average-price line,
 * auction dots in the left padding, an overlay line from a second data set, indicator layers, and
 * axis labels and legends. updateData turns HistoryData bars into TrendPoint items through
 * computeRange, which makes the price range symmetric around the previous close. setAuctionData
 * and setAvgData can widen that range and then rebuild it. maxPrice, minPrice, pctMax and pctMin
 * are shared between the data setters and the draw overrides, so labels and scales only match once
 * the setters have run.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;

import com.velrodor.R;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数分时图
 */
public class IndexTrendChart extends BaseIndexView<IndexTrendChart.TrendPoint> {
    /**
     * Pixel size the lock bitmap is scaled to, read once in the constructor because both fields
     * are final.
     */
    private final int lockWidth;
    private final int lockHeight;
    /**
     * Scaled lock icon, decoded on the first drawLockIcon call and reused after that.
     */
    private Bitmap lockBitmap;
    /**
     * Close from the last updateData call; prices are rescaled from percentages against it, and a
     * zero value turns that rescaling off.
     */
    private double prevClose;

    /**
     * Renderers drawn over the chart and asked for legend labels and value ranges; addLayer keeps
     * at most one.
     */
    private final ArrayList<IndicatorRenderer> layers = new ArrayList<>();
    /**
     * Overlay points built by setAvgData and drawn by drawAuxLine on the separate avgMax/avgMin
     * scale.
     */
    private List<TrendPoint> avgPoints = new ArrayList<>();
    /**
     * Overlay percentage range against its own close; the opposite-signed MAX_VALUE sentinels mean
     * no overlay, so the comparison in updateData never picks them.
     */
    private double dataMaxPct = -Double.MAX_VALUE;
    private double dataMinPct = Double.MAX_VALUE;
    /**
     * Highest and lowest auction price in the minute window; they stay at the sentinels when no
     * record falls in it, so Math.max and Math.min with them change nothing.
     */
    private double auctionMax = -Double.MAX_VALUE;
    private double auctionMin = Double.MAX_VALUE;
    /**
     * Percentage change of the top and bottom of the price range against prevClose, drawn by
     * drawPriceLabels.
     */
    private double pctMax;
    private double pctMin;
    /**
     * Range for drawAuxLine, re-derived in setAvgData so the overlay spans the same percentages as
     * the main chart.
     */
    private double avgMax;
    private double avgMin;

    private int pctLabelInset = 0;

    public IndexTrendChart(Context context, BaseChartRenderer.Callback callback, int flags) {
        super(context, callback, flags);
        lockWidth = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_width);
        lockHeight = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_height);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    /**
     * Draws the legend first, then the price and percentage labels unless the overflow flag is
     * set, then the time labels and their border line.
     */
    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        drawTooltip(canvas, paint, width);
        if (!hasOverflowFlag()) {
            drawPriceLabels(canvas, paint, width, height);
        }
        drawTimeLabels(canvas, paint, width);
    }

    @Override
    public int drawLabels(Canvas canvas, Paint paint) {
        if (isShowAuction()) {
            String text = context.getString(R.string.up_marketui_sdk_index_show_auction);
            float textOffset = ChartResources.getTrendIndexNameTextSize(context) + this.textOffset;
            paint.setTextSize(textOffset);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            // top is half of the space left around the text, e.g. rectMain 40 px high and text 20
            // px high give 10.
            int top = (rectMain.height() - (fontMetrics.bottom - fontMetrics.top)) / 2;
            paint.setColor(drawConfig.getTrendIndexNameColor(context));
            canvas.drawText(text, 0, -top - fontMetrics.bottom, paint);
            // the legend that follows starts right of rectIndex: here the auction section
            rectIndex.set(rectMain.left, rectMain.top, rectMain.left + getLeftPadding(), rectMain.bottom);
            return getLeftPadding();
        }
        return super.drawLabels(canvas, paint);
    }

    /**
     * Only the middle line is drawn: of i = 0, 1 and 2, only i = 1 passes the check, giving y =
     * height / 2 across the left padding plus the width.
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        float step = height / 2.f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; i++) {
            float y = i * step;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, getLeftPadding() + width, y, paint);
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double ratio = getRatio(height);
        drawBackground(canvas, paint, width, height);
        drawGrid(canvas, paint, width, height);
        if (isShowPriceLine()) {
            drawAvgLine(canvas, paint, itemWidth, ratio);
        }
        if (isShowAreaFill()) {
            drawPriceArea(canvas, paint, itemWidth, ratio, height);
        }
        if (isShowAuction()) {
            drawAuctionPoints(canvas, paint, ratio, height);
        }
        if (isSimpleMode()) {
            drawPriceLine(canvas, paint, ratio, width, height);
        }
        for (IndicatorRenderer layer : layers) {
            layer.draw(canvas, paint, itemWidth, ratio, width, height);
        }
        drawAuxLine(canvas, paint, itemWidth, height);
    }

    /**
     * Replaces any existing layer, so the list holds one renderer after this call.
     */
    public void addLayer(IndicatorRenderer layer) {
        layers.clear();
        layers.add(layer);
    }

    /**
     * Joins each non-zero average price to the previous drawn one on the main scale. A zero
     * avgPrice leaves a gap, and a firstOfSession point starts a new segment so sessions are not
     * linked. x still advances for every item to stay aligned with the price line.
     */
    private void drawAvgLine(Canvas canvas, Paint paint, float step, double ratio) {
        PointF pointF = new PointF();
        float x = getLeftPadding();
        paint.setColor(drawConfig.getAvgPriceLineColor(context));
        paint.setStrokeWidth(3);
        final int count = items.size();
        boolean prevExists = false;
        for (int i = 0; i < count; i++) {
            TrendPoint item = items.get(i);
            if (item.firstOfSession) {
                prevExists = false;
            }
            if (item.avgPrice != 0) {
                // y grows downward from maxPrice: maxPrice 102, avgPrice 101 and ratio 50 px per
                // unit give y 50.
                float y = (float) ((maxPrice - item.avgPrice) * ratio);
                if (prevExists) {
                    canvas.drawLine(pointF.x, pointF.y, x, y, paint);
                }
                pointF.set(x, y);
                prevExists = true;
            }
            x += step;
        }
    }

    /**
     * Strokes the price line and builds a closed path from the bottom edge, up through every point
     * and down again at the last x, then fills it with a vertical gradient. highValues and
     * lowValues are cleared and refilled with each point's x and y, so they match items one to
     * one.
     */
    private void drawPriceArea(Canvas canvas, Paint paint, float step, double ratio, int height) {
        Path path = new Path();
        PointF pointF = new PointF();
        float x = getLeftPadding();
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        highValues.clear();
        lowValues.clear();
        final int count = items.size();
        float y;
        float top = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            TrendPoint item = items.get(i);
            y = (float) ((maxPrice - item.price) * ratio);
            // top keeps the smallest y, the highest price, so the gradient starts at the line's
            // peak.
            top = Math.min(top, y);
            // A session's first point gets no stroke from the previous point, but the fill path
            // still runs through it.
            if (!item.firstOfSession) {
                canvas.drawLine(pointF.x, pointF.y, x, y, paint);
            }
            pointF.set(x, y);
            highValues.add(x);
            lowValues.add(y);
            if (i == 0) {
                path.moveTo(x, height);
            }
            path.lineTo(x, y);
            if (i == count - 1) {
                // 最后一个点, 画一个圆点
                paint.setShader(new RadialGradient(pointF.x, pointF.y, 6, paint.getColor(), drawConfig.getNowPriceShaderStartColor(context), Shader.TileMode.CLAMP));
                canvas.drawCircle(pointF.x, pointF.y, 6, paint);
                path.lineTo(x, height);
            }
            x += step;
        }
        path.close();
        // The fill is drawn only on API 19 and later; the shader is reset after it so later
        // drawing is unshaded.
        if (Build.VERSION.SDK_INT >= 19) {
            paint.setShader(new LinearGradient(0, top, 0, height, drawConfig.getNowPriceShaderStartColor(context), drawConfig.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR));
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
    }

    /**
     * Draws avgPoints on their own scale, where avgMax maps to y 0 and avgMin to height. A zero
     * range gives ratio 0, which puts every point on y 0 instead of dividing by zero. Zero prices
     * leave gaps, and session starts break the line, as in drawAvgLine.
     */
    private void drawAuxLine(Canvas canvas, Paint paint, float step, int height) {
        double valueRange = avgMax - avgMin;
        double ratio = valueRange != 0 ? height / valueRange : 0;
        PointF pointF = new PointF();
        float x = getLeftPadding();
        paint.setColor(drawConfig.getMaskLineColor(context));
        paint.setStrokeWidth(3);
        final int count = avgPoints.size();
        boolean prevExists = false;
        for (int i = 0; i < count; i++) {
            TrendPoint item = avgPoints.get(i);
            if (item.firstOfSession) {
                prevExists = false;
            }
            if (item.price != 0) {
                float y = (float) ((avgMax - item.price) * ratio);
                if (prevExists) {
                    canvas.drawLine(pointF.x, pointF.y, x, y, paint);
                }
                pointF.set(x, y);
                prevExists = true;
            }
            x += step;
        }
    }

    /**
     * Plots auction trades inside the left padding, which is split into ten slots of dx each, and
     * starts the line from the left edge at mid height. Records whose minute lies outside 555..565
     * are skipped; each other record gets a dot and a segment from the previous one.
     */
    private void drawAuctionPoints(Canvas canvas, Paint paint, double ratio, int height) {
        if (marketData == null || marketData.records == null) {
            return;
        }
        PointF pointF = new PointF();
        int x = getLeftPadding();
        int y = height / 2;
        float dx = x / 10.f;
        paint.setColor(drawConfig.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        pointF.set(0, y);
        for (int i = 0; i < marketData.records.size(); i++) {
            TradeListData.TradeRecord item = marketData.records.get(i);
            int timeValue = item.minute;
            if (timeValue >= 555 && timeValue <= 565) {
                // Example: a left padding of 100 gives dx 10; minute 560 with time % 100 equal to
                // 30 gives 10 * 5 + 10 / 60 * 30 = 55.
                float itemX = dx * (timeValue - 555) + dx / 60 * (item.time % 100);
                float itemY = (float) ((maxPrice - item.price) * ratio);
                canvas.drawCircle(itemX, itemY, ChartResources.getStockAuctionPointRadius(context), paint);
                canvas.drawLine(pointF.x, pointF.y, itemX, itemY, paint);
                pointF.set(itemX, itemY);
            }
        }
    }

    @Override
    public String getValueText(TrendPoint item) {
        return item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "0.00";
    }

    @Override
    public String getXText(TrendPoint item) {
        return item != null ? ChartUtil.formatMinute(item.time) : "00:00";
    }

    /**
     * Maps a y position linearly to a price, 0 giving maxPrice and height giving minPrice; max
     * 102, min 98, height 200 and position 50 give 101.
     */
    @Override
    public String getYValueText(float position, int height) {
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * position / height, callback.getPrecise());
    }

    /**
     * Flag bit from the constructor; when set, drawTimeLabels skips every middle time label.
     */
    private boolean isTimeLabelsHidden() {
        return (flags & 0x200) != 0;
    }

    /**
     * When this bit is set and stockInfo exists, drawPriceLabels also draws the middle price and
     * the 0.00% label.
     */
    private boolean isRateShown() {
        return (flags & 0x100) != 0;
    }

    /**
     * Builds the legend for the point found from width. The first layer that returns labels wins;
     * otherwise it shows the now price, plus the average price when that line is on, with -- when
     * pos is negative.
     */
    private void drawTooltip(Canvas canvas, Paint paint, int width) {
        int pos = findItemIndex(items, width);
        TrendPoint item = null;
        IndicatorRenderer.AxisLabels label = null;
        for (IndicatorRenderer renderer : layers) {
            label = renderer.getAxisLabels(pos, callback.getPrecise());
            if (label != null) {
                break;
            }
        }
        String[] texts;
        int[] colors;
        if (label != null) {
            texts = label.texts;
            colors = label.colors;
        } else {
            if (pos >= 0) {
                item = items.get(pos);
            }
            if (isShowPriceLine()) {
                texts = new String[2];
                texts[0] = context.getString(R.string.up_marketui_sdk_now_price_title, item == null ? "--" : NumberFormatUtil.format(item.price, callback.getPrecise()));
                texts[1] = context.getString(R.string.up_marketui_sdk_avg_price_title, item != null ? NumberFormatUtil.format(item.avgPrice, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context), drawConfig.getAvgPriceLineColor(context)};
            } else {
                texts = new String[1];
                texts[0] = context.getString(R.string.up_marketui_sdk_now_price_title, item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "--");
                colors = new int[]{drawConfig.getNowPriceLineColor(context)};
            }
        }
        super.drawLegend(canvas, paint, texts, colors);
    }

    /**
     * Draws the top and bottom prices on the left and their percentages on the right, in rise and
     * fall colours. Bounds measured once from maxText give the text height and the right alignment
     * for both percentage labels.
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int width, int height) {
        float textOffset = ChartResources.getDefaultTrendAxisTextSize(context) + this.textOffset;
        paint.setTextSize(textOffset);
        String maxText = NumberFormatUtil.formatPercent(pctMax, true);
        String minText = NumberFormatUtil.formatPercent(pctMin, true);
        paint.getTextBounds(maxText, 0, maxText.length(), DrawHelper.cachedRect);
        int inset = ChartResources.getTrendBaseTextMargin(context);

        // 上方标签
        paint.setColor(drawConfig.getRiseColor(context));
        String high = NumberFormatUtil.format(maxPrice, callback.getPrecise());
        canvas.drawText(high, getLeftPadding() + inset, DrawHelper.cachedRect.height() + inset, paint);
        canvas.drawText(maxText, width - DrawHelper.cachedRect.width() - inset, DrawHelper.cachedRect.height() + inset, paint);

        // 下方标签
        float y = 2 * (height / 2.f);
        paint.setColor(drawConfig.getFallColor(context));
        high = NumberFormatUtil.format(minPrice, callback.getPrecise());
        canvas.drawText(high, getLeftPadding() + inset, y - inset, paint);
        canvas.drawText(minText, width - DrawHelper.cachedRect.width() - inset, y - inset, paint);
        if (isRateShown() && stockInfo != null) {
            // 中间标签
            paint.setColor(drawConfig.getEqualColor(context));
            double centerValue = stockInfo.yClosePrice;
            // For category 23 with a non-zero turnoverRate, that value replaces the previous close
            // in the middle label.
            if (stockInfo.category == 23 && !DoubleUtils.isZero(new double[]{stockInfo.turnoverRate})) {
                centerValue = stockInfo.turnoverRate;
            }
            String middle = NumberFormatUtil.format(centerValue, callback.getPrecise());
            // The middle baseline lies halfway between the text height and the bottom edge.
            canvas.drawText(middle, getLeftPadding() + inset, (DrawHelper.cachedRect.height() + y) / 2, paint);
            // The fixed 0.00% text is measured again for right alignment; pctLabelInset moves it
            // further left.
            paint.getTextBounds("0.00%", 0, 5, DrawHelper.cachedRect);
            canvas.drawText("0.00%", width - DrawHelper.cachedRect.width() - inset - pctLabelInset, (DrawHelper.cachedRect.height() + y) / 2, paint);
        }
    }

    /**
     * Draws the time axis and a border along rectTop's bottom; nothing is drawn when there are no
     * labels or auctionRanges is null.
     */
    private void drawTimeLabels(Canvas canvas, Paint paint, int width) {
        if (timeLabels.isEmpty() || auctionRanges == null) {
            return;
        }
        float textOffset = ChartResources.getDefaultTrendAxisTextSize(context) + this.textOffset;
        paint.setTextSize(textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));

        String s = timeLabels.get(0);
        paint.getTextBounds(s, 0, s.length(), DrawHelper.cachedRect);
        float x = getLeftPadding();
        // rectTop is shifted up by rectContent.top, as drawing here is relative to the content
        // area, and the text is centred vertically in rectTop.
        float y = rectTop.top - rectContent.top + (rectTop.height() + DrawHelper.cachedRect.height()) / 2.f;
        // With several periods, each label gets an equal slot of width / period and is centred
        // using the first label's width.
        if (period > 1) {
            float dx = width / (float) period;
            float itemOffset = (dx - DrawHelper.cachedRect.width()) / 2.f;
            for (String label : timeLabels) {
                // 多段时按段均分宽度
                canvas.drawText(label, x + itemOffset, y, paint);
                x += dx;
            }
        } else {
            // With one period, labels go from right to left starting at the right edge, so each
            // middle label can avoid the one already drawn to its right.
            float itemWidth = getItemWidth(width);
            float labelX = width;
            float prevX = labelX;
            // 标签绘制从右往左进行
            for (int i = timeLabels.size() - 1; i >= 0; i--) {
                String label = timeLabels.get(i);
                paint.getTextBounds(label, 0, label.length(), DrawHelper.cachedRect);
                if (i == 0) {
                    // 第一个时间标签在左边
                    canvas.drawText(label, getLeftPadding(), y, paint);
                } else if (i == timeLabels.size() - 1) {
                    // 最后一个时间标签在右边
                    canvas.drawText(label, width - DrawHelper.cachedRect.width() - 2, y, paint);
                    prevX = width - DrawHelper.cachedRect.width() - 2;
                } else {
                    if (isTimeLabelsHidden()) {
                        continue;
                    }
                    // A middle label moves labelX left by its auctionRanges span in items times
                    // itemWidth and is centred there; a span of 60 items at 2 px moves it 120 px.
                    // Labels without an auctionRanges entry are not drawn.
                    if (i < auctionRanges.length) {
                        int offset = auctionRanges[i][1] - auctionRanges[i][0];
                        labelX -= offset * itemWidth;
                        // 与右侧标签重叠时向左移开
                        float offsetX = labelX - DrawHelper.cachedRect.width() / 2.f;
                        if (offsetX + DrawHelper.cachedRect.width() > prevX) {
                            // The moved label ends 2 px before the previous one; prevX then holds
                            // this label's left edge for the next label to its left.
                            offsetX = prevX - 2 - DrawHelper.cachedRect.width();
                        }
                        canvas.drawText(label, offsetX, y, paint);
                        prevX = offsetX;
                    }
                }
            }

            // The auction caption goes at x 0, inside the left padding, on the same baseline.
            if (isShowAuction()) {
                canvas.drawText(context.getString(R.string.up_marketui_sdk_auction_time_rang), 0, y, paint);
            }
        }

        paint.setColor(drawConfig.getTrendBorderColor(context));
        paint.setStrokeWidth(1);
        canvas.drawLine(rectTop.left, rectTop.bottom - rectContent.top, rectTop.right, rectTop.bottom - rectContent.top, paint);
    }

    /**
     * Index 1 gets this chart's own title; every other index comes from the base class.
     */
    @Override
    public String getTitle(int index) {
        if (index == 1) {
            return context.getString(R.string.up_market_index_trade_mode_title);
        }
        return super.getTitle(index);
    }

    @Override
    public void drawLockIcon(Canvas canvas, Paint paint) {
        if (lockBitmap == null) {
            Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dg_market_index_lock);
            lockBitmap = Bitmap.createScaledBitmap(srcBitmap, lockWidth, lockHeight, true);
        }
        rectLock.set(rectContent.right - lockWidth, rectContent.top - 2, rectContent.right, rectContent.top + lockHeight);
        canvas.drawBitmap(lockBitmap, rectLock.left, rectLock.top - rectContent.top, paint);
    }

    @Override
    public BaseChartRenderer.LegendItems getMarkerData(int index) {
        IndicatorRenderer.AxisLabels label = null;
        int pos = findItemIndex(items, index);
        TrendPoint item = pos < 0 ? null : items.get(pos);
        for (IndicatorRenderer renderer : layers) {
            label = renderer.getAxisLabels(pos, callback.getPrecise());
            if (label != null) {
                break;
            }
        }
        String[] texts;
        int[] colors;
        if (label != null) {
            texts = label.texts;
            colors = label.colors;
        } else if (isShowPriceLine()) {
            texts = new String[2];
            texts[0] = context.getString(R.string.up_marketui_sdk_now_price_title, item == null ? "--" : NumberFormatUtil.format(item.price, callback.getPrecise()));
            texts[1] = context.getString(R.string.up_marketui_sdk_avg_price_title, item != null ? NumberFormatUtil.format(item.avgPrice, callback.getPrecise()) : "--");
            colors = new int[]{drawConfig.getNowPriceLineColor(context), drawConfig.getAvgPriceLineColor(context)};
        } else {
            texts = new String[1];
            texts[0] = context.getString(R.string.up_marketui_sdk_now_price_title, item != null ? NumberFormatUtil.format(item.price, callback.getPrecise()) : "--");
            colors = new int[]{drawConfig.getNowPriceLineColor(context)};
        }
        BaseChartRenderer.LegendItems legendItems = new BaseChartRenderer.LegendItems();
        legendItems.texts = texts;
        legendItems.colors = colors;
        if (item != null) {
            double tradeAmount = item.price;
            double avgTradeAmount = item.avgPrice;
            double floatValue = item.prevClosePrice;
        }
        return legendItems;
    }

    @Override
    public BaseChartRenderer.ItemData getPointInfo(int index) {
        TrendPoint item = getItemAt(items, index);
        if (item == null) {
            return null;
        }
        BaseChartRenderer.ItemData result = new BaseChartRenderer.ItemData(false);
        result.dateValue = stockInfo != null ? stockInfo.origCategory : 0;
        result.timeValue = callback.getPrecise();
        result.type = item.volume;
        result.scale = item.time;
        result.isLimit = item.isAbove;
        result.open = item.prevClosePrice;
        if (result.isLimit) {
            result.turnover = item.amount;
            result.high = item.turnover;
        } else {
            result.volume = item.amount;
            result.amount = item.turnover;
        }
        result.change = item.price;
        result.changeRate = item.avgPrice;
        // low is the change from the previous close and preClose is its ratio, zero when open is
        // zero; price 102 with close 100 gives 2 and 0.02.
        result.low = result.change - item.prevClosePrice;
        result.preClose = result.open != 0 ? result.low / result.open : 0;
        return result;
    }

    @Override
    public boolean onDataLoaded(int type, List<UPMarketIndexData> infoList) {
        // Layers get the index data only when the base class accepted it; otherwise false is
        // returned.
        if (!super.onDataLoaded(type, infoList)) {
            return false;
        }
        for (IndicatorRenderer layer : layers) {
            layer.updateIndexData(infoList);
        }
        return true;
    }

    @Override
    public void onIndicatorChanged(int size) {
        // Forwards size to every layer as the selected position, but only with the overflow flag
        // set; computeRange calls this with 30 after the layers get new quotes.
        if (hasOverflowFlag()) {
            for (IndicatorRenderer layer : layers) {
                layer.setSelectedPosition(size);
            }
        }
    }

    @Override
    public boolean supportsZoom() {
        return true;
    }

    @Override
    public boolean isIndexChart() {
        return true;
    }

    /**=====数据接口部分=====**/

    @Override
    public void updateData(int category, List<HistoryData> quotes) {
        // Rebuilds items and the range from the quotes, then sets the percentage bounds from
        // prevClose. prevMax and prevMin let the callback be told only when the range changed.
        super.updateData(category, quotes);
        updateStats(quotes);
        double prevMax = maxPrice, prevMin = minPrice;
        Object[] result = computeRange(category, quotes, true, false);
        @SuppressWarnings("unchecked")
        List<TrendPoint> newItems = (List<TrendPoint>) result[0];
        double newMax = (double) result[1];
        double newMin = (double) result[2];
        prevClose = (double) result[3];

        items.clear();
        items.addAll(newItems);
        maxPrice = newMax;
        minPrice = newMin;
        // prevClose 100 with a range of 98 to 102 gives pctMax 0.02 and pctMin -0.02; a zero close
        // leaves both at zero.
        if (prevClose != 0) {
            pctMax = (maxPrice - prevClose) / prevClose;
            pctMin = (minPrice - prevClose) / prevClose;
        } else {
            pctMax = pctMin = 0;
        }
        // computeRange already folded the auction extremes into this range, so these lines only
        // keep that widening in place.
        maxPrice = Math.max(auctionMax, maxPrice);
        minPrice = Math.min(auctionMin, minPrice);
        if (dataMaxPct > pctMax || dataMinPct < pctMin) {
            // 叠加数据的涨跌幅范围更大时, 以其为准
            pctMax = dataMaxPct;
            pctMin = dataMinPct;
            // Prices follow the overlay percentages, e.g. prevClose 100 and dataMaxPct 0.03 give
            // maxPrice 103; a zero close leaves the prices as they were.
            if (prevClose != 0) {
                maxPrice = prevClose * (pctMax + 1);
                minPrice = prevClose * (pctMin + 1);
            }
        }
        if (!DoubleUtils.isEqual(prevMax, maxPrice) || !DoubleUtils.isEqual(prevMin, minPrice)) {
            callback.onMaxMinChanged(maxPrice, minPrice, 0);
        }
    }

    @Override
    public void setAuctionData(TradeListData quotes) {
        // After the base class takes the data, stores the highest and lowest auction prices of
        // records whose minute lies in 555..565. Null data or null records leave the stored
        // extremes unchanged.
        super.setAuctionData(quotes);
        if (quotes == null || quotes.records == null) {
            return;
        }
        double newMin = Double.MAX_VALUE;
        double newMax = -Double.MAX_VALUE;
        for (int i = 0; i < quotes.records.size(); i++) {
            TradeListData.TradeRecord item = quotes.records.get(i);
            int time = item.minute;
            if (time < 555 || time > 565) {
                continue;
            }
            newMax = Math.max(newMax, item.price);
            newMin = Math.min(newMin, item.price);
        }
        // With no record in the window the sentinels are stored, which later Math.max and Math.min
        // calls ignore.
        auctionMax = newMax;
        auctionMin = newMin;
        // A wider auction range triggers a full updateData so labels and percentages are recomputed.
        if (auctionMax > maxPrice || auctionMin < minPrice) {
            maxPrice = Math.max(auctionMax, maxPrice);
            minPrice = Math.min(auctionMin, minPrice);
            // updateData reads auctionMax and auctionMin back through computeRange, so they have
            // to be stored before this call.
            updateData(period, quoteList);
        }
    }

    @Override
    public void setAvgData(List<HistoryData> quotes) {
        // Null clears the overlay points, resets the overlay percentages to their sentinels and
        // rebuilds the main chart so its range can shrink back.
        if (quotes == null) {
            avgPoints.clear();
            dataMaxPct = -Double.MAX_VALUE;
            dataMinPct = Double.MAX_VALUE;
            updateData(period, quoteList);
            return;
        }
        // The overlay skips layer updates and the auction and stockInfo bounds, so its range comes
        // only from its own bars around its own close.
        Object[] result = computeRange(period, quotes, false, true);
        @SuppressWarnings("unchecked")
        List<TrendPoint> newItems = (List<TrendPoint>) result[0];
        double newMax = (double) result[1];
        double newMin = (double) result[2];
        double newClose = (double) result[3];

        avgPoints.clear();
        avgPoints.addAll(newItems);
        avgMax = newMax;
        avgMin = newMin;
        // dataMaxPct and dataMinPct keep the overlay's own percentages for later updateData calls.
        // avgMax and avgMin are rescaled to the union with the main percentages so both lines
        // share one span; close 50, main pctMax 0.03 and overlay 0.02 give avgMax 51.5.
        if (newClose != 0) {
            double newPctMax = (avgMax - newClose) / newClose;
            double newPctMin = (avgMin - newClose) / newClose;
            dataMaxPct = newPctMax;
            dataMinPct = newPctMin;
            newPctMax = Math.max(pctMax, newPctMax);
            newPctMin = Math.min(pctMin, newPctMin);
            avgMax = newClose * (newPctMax + 1);
            avgMin = newClose * (newPctMin + 1);
            // When the overlay reaches past the main range, the main percentages widen to match;
            // prices and the callback follow only for a non-zero prevClose.
            if (newPctMax > pctMax || newPctMin < pctMin) {
                pctMax = newPctMax;
                pctMin = newPctMin;
                if (prevClose != 0) {
                    maxPrice = prevClose * (pctMax + 1);
                    minPrice = prevClose * (pctMin + 1);
                    callback.onMaxMinChanged(maxPrice, minPrice, 0);
                }
            }
        }
    }

    /**
     * Turns quotes into TrendPoint items and returns them with the range max, min and close, in
     * that order, in an Object array that callers cast back. updateLayers also feeds the quotes to
     * the layers and takes in their ranges; isAvg leaves out the auction and stockInfo bounds. The
     * range is then made symmetric around the close.
     */
    private Object[] computeRange(int category, List<HistoryData> quotes, boolean updateLayers, boolean isAvg) {
        double newMax = -Double.MAX_VALUE, newMin = Double.MAX_VALUE;
        List<TrendPoint> result = new ArrayList<>();
        double closePrice = stockInfo != null ? stockInfo.yClosePrice : 0;
        int dateOrigin = 0;
        if (quotes != null) {
            for (HistoryData quote : quotes) {
                // Each quote overwrites the close, so the last quote's preClose is returned; with
                // no quotes it stays the stockInfo close, or 0.
                closePrice = quote.preClose;
                // Only each quote's first bar is flagged, which the line drawers use to break the
                // line between sessions.
                boolean firstOfSession = true;
                if (quote.bars != null) {
                    dateOrigin = quote.date;
                    for (HistoryData.HistoryBar bar : quote.bars) {
                        TrendPoint item = new TrendPoint();
                        item.firstOfSession = firstOfSession;
                        // the point holds the bar's day, its volume and its amount, as getPointInfo reads them
                        item.volume = bar.date;
                        item.time = bar.minutes;
                        item.isAbove = bar.isAbove;
                        item.amount = bar.volume;
                        item.turnover = bar.amount;
                        item.price = bar.price;
                        item.avgPrice = bar.avgPrice;
                        item.prevClosePrice = closePrice;
                        result.add(item);
                        newMax = Math.max(newMax, bar.price);
                        newMin = Math.min(newMin, bar.price);
                        // The average price widens the range only while its line is shown and the
                        // value is non-zero.
                        if (isShowPriceLine() && bar.avgPrice != 0) {
                            newMax = Math.max(newMax, bar.avgPrice);
                            newMin = Math.min(newMin, bar.avgPrice);
                        }
                        firstOfSession = false;
                    }
                }
            }
        }

        if (updateLayers) {
            for (IndicatorRenderer renderer : layers) {
                renderer.onQuoteUpdated(category, quotes);
            }
            onIndicatorChanged(30);
            // Layer ranges are read after onQuoteUpdated, so they reflect the new quotes.
            for (IndicatorRenderer renderer : layers) {
                IndicatorRenderer.ValueRange valueRange = renderer.getValueRange();
                if (valueRange != null) {
                    newMax = Math.max(newMax, valueRange.max);
                    newMin = Math.min(newMin, valueRange.min);
                }
            }
        }

        if (!isAvg) {
            newMax = Math.max(auctionMax, newMax);
            newMin = Math.min(auctionMin, newMin);
            // With non-zero lowPrice and averagePrice, and either checkStatus off or statusA equal
            // to the last quote's date, lowPrice widens the top and averagePrice the bottom.
            if (stockInfo != null && stockInfo.lowPrice != 0 && stockInfo.averagePrice != 0 && (!checkStatus || stockInfo.statusA == dateOrigin)) {
                newMax = Math.max(stockInfo.lowPrice, newMax);
                newMin = Math.min(stockInfo.averagePrice, newMin);
            }
        }
        // With no bars and no other bound the sentinels remain, so the range collapses onto the
        // close and the check below widens it.
        if (newMax == -Double.MAX_VALUE || newMin == Double.MAX_VALUE) {
            newMax = newMin = closePrice;
        }

        // 上下偏离最大值
        double offset = Math.max(Math.abs(newMax - closePrice), Math.abs(closePrice - newMin));
        // Example: close 100, max 101 and min 98 give offset 2, so the range becomes 98 to 102
        // with the close in the middle.
        newMax = closePrice + offset;
        newMin = closePrice - offset;
        // A range equal at the callback's precision, as when every price is at the close, gets a
        // fixed span on both sides so the price-to-pixel ratio stays finite.
        if (DoubleUtils.isEqual(newMax, newMin, callback.getPrecise())) {
            newMax = closePrice + 0.05000000074505806;
            newMin = closePrice - 0.05000000074505806;
        }

        return new Object[]{result, newMax, newMin, closePrice};
    }

    /**
     * One point per bar, read by the draw methods and getPointInfo; each field holds what
     * computeRange copied into it, so names such as volume and amount do not match their bar
     * sources.
     */
    final class TrendPoint {
        boolean firstOfSession;
        int volume;
        short time;
        boolean isAbove;
        long amount;
        double turnover;
        double price;
        double avgPrice;
        double prevClosePrice;
    }

}
