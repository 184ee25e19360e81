/*
 * Renders a candlestick price chart with up to eight moving-average lines, gap bands, high and low
 * markers, a second comparison candle series and pluggable overlay renderers. onKLineDataAppended
 * turns raw bars into KLineItem entries in the inherited items list, filling in previous prices,
 * per-bar qxDetails and moving averages, then passes the raw data to each sub-renderer.
 * onKLineDataLoaded builds the comparison series into itemsByKey. reset scans only the visible
 * window from getStartIndex to getEndIndex to derive maxPrice, minPrice, the extreme-bar indexes
 * and the comparison range. Every draw method maps prices to y with those bounds, so reset has to
 * run after the data or the window changes and before drawing.
 */
package com.velrodor.sdk.marketui.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.DimenIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.chart.kline.overlay.ChipOverlayRenderer;
import com.velrodor.sdk.marketui.chart.kline.overlay.TypeOverlayRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.marketui.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two parallel series. items holds the main bars in display order, and itemsByKey holds
 * comparison bars looked up with the same key scheme. Each draw pass walks the visible index
 * window of items and fetches the matching comparison bar by key.
 */
public class KLineChartRenderer extends AbstractIndicator<KLineChartRenderer.KLineItem> {

    /**
     * Comparison bars built by onKLineDataLoaded, keyed by getItemKey. A bar whose key repeats
     * replaces the earlier one.
     */
    private SparseArray<KLineItem> itemsByKey = new SparseArray<>();
    /**
     * Highest comparison high and lowest comparison low over the visible window, recomputed by
     * reset. They give drawCompareCandles a vertical scale of its own, independent of maxPrice and
     * minPrice.
     */
    private double indicatorMax;
    private double indicatorMin;

    /**
     * Colour and bitmap lookups used by every draw method. The field is public so callers can
     * share the same resources.
     */
    public final ChartResources colors = new ChartResources();
    /**
     * Overlay renderers in the order initSubRenderers adds them. The first one that returns axis
     * labels supplies the legend, and all of them are drawn after the MA lines.
     */
    protected final ArrayList<IndicatorRenderer> subRenderers = new ArrayList<>();
    /**
     * Bounds of the close icon as last drawn by drawRegionStats, public so touch handling can
     * hit-test it. It keeps its last value after the touch points are cleared.
     */
    public final Rect qxRect = new Rect();

    /**
     * Enabled flags and periods for the eight MA lines. It is assigned only after initSubRenderers
     * runs in the constructor, so it is still null while the first sub-renderers are being built.
     */
    private final IndicatorParams.MaParams indicatorConfig;
    /** Type passed to the constructor, reused when sub-renderers are rebuilt. */
    private final int subRendererType;
    /** K线周期类型, 随数据一起传入 */
    private int marketType;
    /**
     * Absolute indexes into items of the visible bar with the highest high and the visible bar
     * with the lowest low. reset sets them and drawExtremeLabels reads them to decide where the
     * price markers go.
     */
    private int highIndex;
    private int lowIndex;

    /**
     * Ends of the interval-statistics selection, stored relative to rectMain.bottom by
     * setTouchPoints. They are either both set or both null.
     */
    private PointF touchPointA, touchPointB;

    /**
     * The order of steps matters here. super must store the flags before initSubRenderers reads
     * isShowTypeOverlay and isDisplayMode, and the MA config is created last, using
     * isSupportDetail, which here always returns true.
     */
    public KLineChartRenderer(Context context, BaseChartRenderer.Callback callback, int type, int flags, int extraFlags) {
        super(context, callback, flags, extraFlags);
        subRendererType = type;
        initSubRenderers(type);
        indicatorConfig = IndicatorParams.createMaParams(context, isSupportDetail(), type, 2, true);
    }

    /**
     * Returns null here, so initSubRenderers adds no extra renderers. A subclass can override it
     * to append renderers after the built-in overlays.
     */
    public ArrayList<IndicatorRenderer> createSubRenderers() {
        return null;
    }

    @Override
    public boolean isAdjustable() {
        return true;
    }

    @Override
    public boolean isSupportDetail() {
        return true;
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {
        drawLegend(canvas, paint, desiredWidth);
        drawDateLabels(canvas, paint, desiredWidth);
    }

    @Override
    public boolean setStockInfo(StockQuote stockInfo) {
        int oldIpoDate = this.stockInfo == null ? 0 : this.stockInfo.ipoDate;
        boolean updated = super.setStockInfo(stockInfo);
        // The first bar's previous close depends on the IPO date and price, so when the IPO date
        // changes the main series is rebuilt from the retained klineList, using the period type
        // from the last append.
        if (oldIpoDate != stockInfo.ipoDate) {
            if (klineList != null && !klineList.isEmpty()) {
                onKLineDataAppended(marketType, klineList);
            }
        }

        // Every sub-renderer receives the new quote, even when super reported no update.
        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.onMarketData(stockInfo);
        }
        return updated;
    }

    @Override
    public void drawRegionStats(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {
        if (touchPointB != null && touchPointA != null) {
            paint.setColor(colors.getIntervalStatsRectColor(context));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine(touchPointA.x, 0, touchPointA.x, desiredHeight, paint);
            canvas.drawLine(touchPointB.x, 0, touchPointB.x, desiredHeight, paint);
            Bitmap moveBitmap = colors.getIntervalStatsMoveIcon(context);
            // Half of a 30dp square, so each move icon's rectangle is centred on its point.
            int w = DisplayUtils.dp2px(30) / 2;
            canvas.drawBitmap(moveBitmap, null, new RectF(touchPointA.x - w, touchPointA.y - w, touchPointA.x + w, touchPointA.y + w), paint);
            canvas.drawBitmap(moveBitmap, null, new RectF(touchPointB.x - w, touchPointB.y - w, touchPointB.x + w, touchPointB.y + w), paint);
            Bitmap closeBitmap = colors.getIntervalStatsCloseIcon(context);
            // The close icon's bounds are saved in qxRect before drawing so that a tap on the icon
            // can be matched later.
            qxRect.set((int) touchPointA.x, 0, (int) (touchPointA.x + DisplayUtils.dp2px(30)), DisplayUtils.dp2px(30));
            canvas.drawBitmap(closeBitmap, null, qxRect, paint);
            // (int)(255 * 0.08) gives an alpha of 20. The band fill reuses the line colour at that
            // alpha, and the paint keeps this alpha after the method returns.
            paint.setAlpha((int) (255 * 0.08));
            canvas.drawRect(touchPointA.x, 0, touchPointB.x, desiredHeight, paint);
        }
    }

    @Override
    public void onKLineDataLoaded(List<UPMarketKLineData> data) {
        itemsByKey.clear();

        if (data == null) {
            return;
        }

        // Running list of closes, passed to buildItem so each bar's MA values use only the closes
        // up to and including that bar.
        List<Double> prices = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData klineData = data.get(i);
            prices.add(klineData.closePrice);

            // Comparison bars get no qx details and zero previous prices; only the OHLC values and
            // MA values are used from them.
            KLineItem item = buildItem(klineData, null, 0, 0, prices);
            itemsByKey.put(getItemKey(item), item);
        }
        // Refreshes indicatorMax and indicatorMin, along with the main range, so the new
        // comparison bars fit their own scale.
        reset();

    }

    @Override
    public boolean matchesIndex(int category, List<UPMarketIndexData> indexData) {
        boolean matched = super.matchesIndex(category, indexData);
        if (!matched) {
            return false;
        }

        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.updateIndexData(indexData);
        }
        reset();
        return true;
    }

    /**
     * from and to are offsets from the first visible bar, and both ends are inclusive. The method
     * returns the qxDetails of the first bar in that span that has any. For example, with start
     * index 40, from 2 and to 4, it checks bars 42, 43 and 44. It returns null when nothing
     * matches, when items is empty, or for other marketType values.
     */
    public SparseArray<IndexHolderData.IndexItem> getQxDetailsInRange(int from, int to) {
        if (!items.isEmpty()) {
            // These are the same marketType values for which onKLineDataAppended attaches
            // qxDetails to bars at all.
            if (marketType == 1 || marketType == 2 || marketType == 3 || marketType == 9 || marketType == 10) {
                int index = from + getStartIndex();
                int last = to + getStartIndex();
                for (; index <= last; index++) {
                    // Indexes outside items are skipped rather than clamped, so a span that hangs
                    // past either end still checks its valid part.
                    if (index >= 0 && index < items.size() && items.get(index).qxDetails != null
                            && items.get(index).qxDetails.size() > 0) {
                        return items.get(index).qxDetails;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {
        drawPriceLabels(canvas, paint, desiredWidth, desiredHeight);
    }

    @Override
    public String formatTip(KLineItem item) {
        if (item != null) {
            if (StockColor.isHaltStatus(marketType)) {
                return ChartUtil.formatDateTime(item.date, item.minutes);
            } else {
                return ChartUtil.formatDate(item.date);
            }
        }
        return null;
    }

    /**
     * Both points must be non-null to set a selection; if either is null, both are cleared.
     */
    public void setTouchPoints(@Nullable PointF a, @Nullable PointF b) {
        if (a != null && b != null) {
            // Copies are taken so that later changes to the caller's PointF objects do not move
            // the selection. y is shifted to be relative to rectMain.bottom.
            touchPointA = new PointF(a.x, a.y - rectMain.bottom);
            touchPointB = new PointF(b.x, b.y - rectMain.bottom);

            // Each y is clamped to 0..rectContent.height(). For example, with rectMain.bottom at
            // 100 and a.y at 80, the shifted y is -20 and becomes 0.
            if (touchPointA.y < 0) {
                touchPointA.y = 0;
            }
            if (touchPointA.y > rectContent.height()) {
                touchPointA.y = rectContent.height();
            }
            if (touchPointB.y < 0) {
                touchPointB.y = 0;
            }
            if (touchPointB.y > rectContent.height()) {
                touchPointB.y = rectContent.height();
            }
        } else {
            touchPointA = touchPointB = null;
        }
    }

    @Override
    public BaseChartRenderer.LegendItems getLabelColors(int point) {
        int itemIndex = findItemIndex(items, point);
        IndicatorRenderer.AxisLabels labels = null;
        KLineItem item = null;
        if (itemIndex >= 0 && itemIndex < items.size()) {
            item = items.get(itemIndex);
        }
        // A sub-renderer is asked even when itemIndex is out of range; only the local item lookup
        // is range-checked.
        for (IndicatorRenderer subRenderer : subRenderers) {
            labels = subRenderer.getAxisLabels(itemIndex, callback.getPrecise());
            if (labels != null) {
                break;
            }
        }

        String[] texts;
        int[] colors;
        if (labels != null) {
            texts = labels.texts;
            colors = labels.colors;
        } else {
            // Enabled entries are packed from slot 0 in MA order, and any slots left unused stay
            // null or 0. For example, if only MA1 with period 5 and MA3 with period 10 are enabled
            // and the bar has index 7, the texts are "5:value" and "10:--", because MA3 has not
            // yet got enough closes.
            texts = new String[8];
            colors = new int[8];
            int n = 0;
            if (indicatorConfig.enabled1) {
                // A value is shown only once the bar's 1-based index reaches the period, which is
                // when buildItem starts filling that maValue. Before that, "--" is shown.
                texts[0] = indicatorConfig.period1 + ":" + (item != null && item.index >= indicatorConfig.period1
                        ? NumberFormatUtil.format(item.maValue1, callback.getPrecise()) : "--");
                colors[0] = this.colors.getMa1Color(context);
                n = 1;
            }
            // With eight slots and at most eight entries, the length check never stops an entry
            // here; it only guards the write index.
            if (indicatorConfig.enabled2 && n < texts.length) {
                texts[n] = indicatorConfig.period2 + ":" + (item != null && item.index >= indicatorConfig.period2
                        ? NumberFormatUtil.format(item.maValue2, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa2Color(context);
                ++n;
            }
            if (indicatorConfig.enabled3 && n < texts.length) {
                texts[n] = indicatorConfig.period3 + ":" + (item != null && item.index >= indicatorConfig.period3
                        ? NumberFormatUtil.format(item.maValue3, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa3Color(context);
                ++n;
            }
            if (indicatorConfig.enabled4 && n < texts.length) {
                texts[n] = indicatorConfig.period4 + ":" + (item != null && item.index >= indicatorConfig.period4
                        ? NumberFormatUtil.format(item.maValue4, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa4Color(context);
                ++n;
            }
            if (indicatorConfig.enabled5 && n < texts.length) {
                texts[n] = indicatorConfig.period5 + ":" + (item != null && item.index >= indicatorConfig.period5
                        ? NumberFormatUtil.format(item.maValue5, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa5Color(context);
                ++n;
            }
            if (indicatorConfig.enabled6 && n < texts.length) {
                texts[n] = indicatorConfig.period6 + ":" + (item != null && item.index >= indicatorConfig.period6
                        ? NumberFormatUtil.format(item.maValue6, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa6Color(context);
                ++n;
            }
            if (indicatorConfig.enabled7 && n < texts.length) {
                texts[n] = indicatorConfig.period7 + ":" + (item != null && item.index >= indicatorConfig.period7
                        ? NumberFormatUtil.format(item.maValue7, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa7Color(context);
                ++n;
            }
            if (indicatorConfig.enabled8 && n < texts.length) {
                texts[n] = indicatorConfig.period8 + ":" + (item != null && item.index >= indicatorConfig.period8
                        ? NumberFormatUtil.format(item.maValue8, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa8Color(context);
            }
        }
        BaseChartRenderer.LegendItems legendItems = new BaseChartRenderer.LegendItems();
        legendItems.texts = texts;
        legendItems.colors = colors;
        getItemCount();
        return legendItems;
    }

    @Override
    public int getItemCount() {
        int itemCount = 2;
        if (isShowTypeOverlay()) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public BaseChartRenderer.ItemData getItemData(int point) {
        int itemIndex = point;
        KLineItem item = getItemAt(items, itemIndex);
        BaseChartRenderer.ItemData itemData = new BaseChartRenderer.ItemData(true);
        itemData.ranking = marketType;
        itemData.dateValue = stockInfo != null ? stockInfo.origCategory : 0;
        itemData.timeValue = callback.getPrecise();
        if (item != null) {
            itemData.type = item.date;
            itemData.scale = item.minutes;
            itemData.open = item.prevClosePrice;
            itemData.close = item.prevSettlementPrice;
            itemData.volume = item.dealVol;
            itemData.amount = item.dealAmount;
            itemData.turnover = item.afterDealVol;
            itemData.high = item.afterDealAmount;
            itemData.ma5 = item.openPrice;
            itemData.ma10 = item.closePrice;
            itemData.ma20 = item.highPrice;
            itemData.ma30 = item.lowPrice;
            itemData.change = item.closePrice;
            itemData.low = item.closePrice - item.prevClosePrice;
            itemData.ratio = item.turnoverRate;
            itemData.rateChange = item.swingRatio;
            // Fractional change from the previous close: a close of 11 against a previous close of
            // 10 gives 0.1. A previous close of 0 leaves the field at its default value, which
            // avoids a division by zero.
            if (item.prevClosePrice != 0) {
                itemData.preClose = (item.closePrice - item.prevClosePrice) / item.prevClosePrice;
            }

            itemData.isSuspended = items.get(0).date == itemData.type;
            itemData.isStar = !(items.get(items.size() - 1).date != itemData.type);
            SparseArray<IndexHolderData.IndexItem> qxDetails = item.qxDetails;
            // The field is set only when the bar has detail entries, so it keeps its default value
            // for bars without them.
            if (null != qxDetails) {
                itemData.dividends = qxDetails;
            }
        }
        return itemData;
    }

    @Override
    public String formatValue(float value, int totalHeight) {
        double amount = maxPrice - (maxPrice - minPrice) * value / totalHeight;
        return NumberFormatUtil.format(amount, callback.getPrecise());
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float x) {
        if (callback.isLandscape() || marketType != 1) {
            super.drawTimeTip(canvas, paint, x);
            return;
        }

        // A cross outside the content rectangle draws nothing. x is then converted to
        // content-relative coordinates.
        if (x < rectContent.left || x > rectContent.right) return;
        x -= rectContent.left;
        String text = formatTip(getItemAt(items, rectContent.width() - 2));
        if (text != null) {
            final float textSize = ChartResources.getTrendBaseTextSize(context) + textOffset;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);

            paint.setColor(colors.getTrendCrossColor(context));
            // The box is the text width plus 20 wide, centred on x, and is shifted back inside the
            // content if it spills over. For example, with x = 5 and a text width of 60, moveLeft
            // starts at -35, so it is set to the left padding and moveRight becomes the padding
            // plus 80.
            int moveLeft = (int) (x - (DrawHelper.cachedRect.width() / 2.0F) - 10);
            int moveRight = (int) (x + (DrawHelper.cachedRect.width() / 2.0F) + 10);
            if (moveLeft < getLeftPadding()) {
                moveLeft = getLeftPadding();
                moveRight = DrawHelper.cachedRect.width() + moveLeft + 20;
            } else if (moveRight > rectContent.width()) {
                moveRight = rectContent.width();
                moveLeft = moveRight - DrawHelper.cachedRect.width() - 20;
            }

            final int rectRight = moveRight;
            final int rectBottom = rectContent.height() + DrawHelper.cachedRect.height() + 10;
            // rectTip stores the box in view coordinates (offset by rectContent) so it can be
            // hit-tested, while the drawing itself uses content-relative coordinates.
            rectTip.set(rectContent.left + moveLeft, rectContent.height() + rectContent.top, rectContent.left + rectRight, rectContent.top + rectBottom);
            paint.setColor(colors.getTrendDayKlineCrossRectColor(context));
            canvas.drawRect(moveLeft, rectContent.height(), rectRight, rectBottom, paint);

            paint.setColor(colors.getTrendBorderColor(context));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(moveLeft, rectContent.height(), rectRight, rectBottom), 5, 5, paint);
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(colors.getTrendCrossTextColor(context));
            // The text starts 10px inside the box's left edge.
            moveLeft += 5 + 5;
            canvas.drawText(text, moveLeft, rectContent.height() + DrawHelper.cachedRect.height() + 5, paint);

            paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
            // The caption is centred over the date text, using the date text's width that is still
            // in cachedRect before it is measured again.
            x = moveLeft + DrawHelper.cachedRect.width() / 2;
            float yM = rectContent.height() - 4;
            String text2 = "查看历史分时";
            paint.getTextBounds(text2, 0, text2.length(), DrawHelper.cachedRect);
            // sl is the padding around the caption. The button is the caption size plus 2 * sl and
            // sits with its bottom 4px above the content bottom.
            int sl = 7;
            int left = (int) (x - DrawHelper.cachedRect.width() / 2 - sl);
            int top = (int) (yM - DrawHelper.cachedRect.height() - sl * 2);
            int right = left + DrawHelper.cachedRect.width() + sl * 2;
            int bottom = (int) (yM);
            // rectRange keeps the button bounds so that taps on it can be detected.
            rectRange.set(left, top, right, bottom);
            paint.setColor(Color.RED);
            canvas.drawRoundRect(rectRange, 5, 5, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text2, left + sl, yM - sl - 3, paint);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {
        final float itemWidth = getItemWidth(desiredWidth);
        final double ratio = getRatio(desiredHeight);
        drawGridLines(canvas, paint, desiredWidth, desiredHeight);
        drawCandles(canvas, paint, itemWidth, ratio, desiredWidth, desiredHeight);
        if (isShowMaLines()) {
            drawIndicatorLines(canvas, paint, itemWidth, ratio);
        }
        if (isSimpleMode()) {
            drawPriceLine(canvas, paint, ratio, desiredWidth, desiredHeight);
        }
        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.draw(canvas, paint, itemWidth, ratio, desiredWidth, desiredHeight);
        }
        drawCompareCandles(canvas, paint, itemWidth, desiredHeight);
    }

    @Override
    public boolean isSupportLock() {
        return callback.supportChip() && callback.isLandscape()
                && stockInfo != null && MarketCodes.isType13(stockInfo.category);
    }

    @Override
    public boolean isSupportRangeMark() {
        return callback.supportIntervalStats();
    }

    /**
     * Returns the number of enabled MA lines, or -1 when the config is not yet set or MA lines are
     * hidden.
     */
    public int getIndicatorIndex() {
        return indicatorConfig != null && isShowMaLines() ? IndicatorParams.countEnabledMa(indicatorConfig) : -1;
    }

    @Override
    public void addFlags(int flag) {
        super.addFlags(flag);
        // Sub-renderers are rebuilt with the type passed to the constructor.
        initSubRenderers(subRendererType);
    }

    @Override
    public void onKLineDataAppended(int category, List<UPMarketKLineData> data) {
        super.onKLineDataAppended(category, data);
        marketType = category;
        if (data == null) {
            return;
        }

        // items is cleared before the loop, which also means no qx details are collected for the
        // first bar, since that step needs items to be non-empty.
        items.clear();

        List<Double> prices = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData klineData = data.get(i);
            prices.add(klineData.closePrice);

            // For the first bar, the previous price is the IPO price when the bar falls on the
            // quote's IPO date, and the bar's own open otherwise. Every later bar uses the close
            // and settlement price of the bar before it in data.
            double previousPrice = 0;
            double previousSettlementPrice = 0;
            if (i == 0) {
                if (stockInfo != null && klineData.date == stockInfo.ipoDate) {
                    previousPrice = stockInfo.ipoPrice;
                    previousSettlementPrice = stockInfo.ipoPrice;
                } else {
                    previousPrice = klineData.openPrice;
                    previousSettlementPrice = klineData.openPrice;
                }
            } else {
                previousPrice = data.get(i - 1).closePrice;
                previousSettlementPrice = data.get(i - 1).settlementPrice;
            }

            SparseArray<IndexHolderData.IndexItem> qxDetails = null;
            // Details are attached only for this set of marketType values, and only when the first
            // dayStats entry has items.
            if ((marketType == 1 || marketType == 2 || marketType == 3 || marketType == 9 || marketType == 10)
                    && dayStats != null && !dayStats.isEmpty() && dayStats.get(0) != null
                    && dayStats.get(0).items != null && !items.isEmpty()) {
                qxDetails = new SparseArray<>();
                SparseArray<IndexHolderData.IndexItem> qxDetailTemp = dayStats.get(0).items;
                // Each bar collects the entries whose date key lies after the previous bar's date
                // and up to its own date. For example, if the previous bar's date is 100 and this
                // bar's is 105, keys 101 to 105 go to this bar, and key 100 belongs to an earlier
                // bar.
                for (int j = qxDetailTemp.size() - 1; j >= 0; j--) {
                    int key = qxDetailTemp.keyAt(j);
                    if (key > (i > 0 ? items.get(i - 1).date : items.get(0).date) && key <= klineData.date) {
                        qxDetails.put(key, qxDetailTemp.valueAt(j));
                    }
                }
            }

            // The prices list already contains this bar's close, so buildItem's index is the
            // 1-based position of the bar.
            items.add(buildItem(klineData, qxDetails, previousPrice, previousSettlementPrice, prices));
        }

        // Sub-renderers get the raw data rather than the built items.
        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.setKLineData(data);
        }

        // Gap marking runs on the complete list, before trimming and reset, so the gap bands are
        // ready when the candles are drawn.
        if (isShowGaps()) {
            markGaps(items);
        }
        // Chip icons kept from an earlier call are handed to the sub-renderers again, since they
        // may have been rebuilt since then.
        if (isDisplayMode() && chipIcons != null && chipIcons.size() > 0) {
            setChipIcons(chipIcons);
        }
        // Passes 5 to trimItems, which only forwards it to the sub-renderers when the overflow
        // flag is set.
        trimItems(5);
        // Recomputes the visible ranges for the new items before the next draw.
        reset();
    }

    @Override
    public void padList(List<PairData> items, int type) {
        super.padList(items, type);
        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.onTradeDataUpdated(items, type);
        }
    }

    @Override
    public void setChipIcons(SparseArray<ChartPoint> icons) {
        super.setChipIcons(icons);
        for (IndicatorRenderer subRenderer : subRenderers) {
            subRenderer.setSubRenderers(icons);
        }
    }

    @Override
    public void trimItems(int maxSize) {
        if (hasOverflowFlag()) {
            for (IndicatorRenderer subRenderer : subRenderers) {
                subRenderer.setSelectedPosition(maxSize);
            }
        }
    }

    @Override
    public void reset() {
        if (items.isEmpty()) {
            return;
        }
        // The old bounds are kept so that the callback fires only on an actual change.
        double previousMaxPrice = maxPrice;
        double previousMinPrice = minPrice;
        // Each maximum starts at -Double.MAX_VALUE and each minimum at Double.MAX_VALUE, so the
        // first visible bar always replaces them.
        double highest = -Double.MAX_VALUE;
        indicatorMax = -Double.MAX_VALUE;
        maxPrice = -Double.MAX_VALUE;
        double lowest = Double.MAX_VALUE;
        indicatorMin = Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;

        int timestamp = 0;
        // timestamp ends up holding the date of the last visible bar, and that value goes to
        // onMaxMinChanged.
        for (int i = getStartIndex(), n = getEndIndex(); i < n; i++) {
            KLineItem item = items.get(i);
            timestamp = item.date;
            KLineItem indicatorItem = itemsByKey.get(getItemKey(item));
            // Ties resolve differently: the strict > keeps the first bar with the highest high,
            // while <= moves to the last bar with the lowest low. For example, lows of 9, 8, 8 set
            // lowIndex to the third bar.
            if (item.highPrice > highest) {
                highIndex = i;
                highest = item.highPrice;
            }
            if (item.lowPrice <= lowest) {
                lowIndex = i;
                lowest = item.lowPrice;
            }
            maxPrice = Math.max(maxPrice, item.highPrice);
            minPrice = Math.min(minPrice, item.lowPrice);

            // Bars with no comparison bar under the same key leave the comparison range unchanged.
            if (indicatorItem != null) {
                indicatorMax = Math.max(indicatorMax, indicatorItem.highPrice);
                indicatorMin = Math.min(indicatorMin, indicatorItem.lowPrice);
            }

            // Enabled MA values that exist for this bar widen the price range, so MA lines are not
            // clipped. The index test matches the point at which buildItem starts filling each
            // value.
            if (isShowMaLines()) {
                if (item.index >= indicatorConfig.period1 && indicatorConfig.enabled1) {
                    maxPrice = Math.max(maxPrice, item.maValue1);
                    minPrice = Math.min(minPrice, item.maValue1);
                }
                if (item.index >= indicatorConfig.period2 && indicatorConfig.enabled2) {
                    maxPrice = Math.max(maxPrice, item.maValue2);
                    minPrice = Math.min(minPrice, item.maValue2);
                }
                if (item.index >= indicatorConfig.period3 && indicatorConfig.enabled3) {
                    maxPrice = Math.max(maxPrice, item.maValue3);
                    minPrice = Math.min(minPrice, item.maValue3);
                }
                if (item.index >= indicatorConfig.period4 && indicatorConfig.enabled4) {
                    maxPrice = Math.max(maxPrice, item.maValue4);
                    minPrice = Math.min(minPrice, item.maValue4);
                }
                if (item.index >= indicatorConfig.period5 && indicatorConfig.enabled5) {
                    maxPrice = Math.max(maxPrice, item.maValue5);
                    minPrice = Math.min(minPrice, item.maValue5);
                }
                if (item.index >= indicatorConfig.period6 && indicatorConfig.enabled6) {
                    maxPrice = Math.max(maxPrice, item.maValue6);
                    minPrice = Math.min(minPrice, item.maValue6);
                }
                if (item.index >= indicatorConfig.period7 && indicatorConfig.enabled7) {
                    maxPrice = Math.max(maxPrice, item.maValue7);
                    minPrice = Math.min(minPrice, item.maValue7);
                }
                if (item.index >= indicatorConfig.period8 && indicatorConfig.enabled8) {
                    maxPrice = Math.max(maxPrice, item.maValue8);
                    minPrice = Math.min(minPrice, item.maValue8);
                }
            }
        }

        // A sub-renderer that returns a value range widens the shared price range, so its overlay
        // is drawn on the same scale as the candles.
        for (IndicatorRenderer subRenderer : subRenderers) {
            IndicatorRenderer.ValueRange valueRange = subRenderer.getValueRange();
            if (valueRange != null) {
                maxPrice = Math.max(maxPrice, valueRange.max);
                minPrice = Math.min(minPrice, valueRange.min);
            }
        }

        // A range that is flat at the callback's precision would make the margin and the pixel
        // ratio degenerate, so it is opened by 0.05 on each side. For example, max = min = 5
        // becomes 5.05 and 4.95, and then the 0.01 minimum margin gives 5.06 and 4.94.
        if (DoubleUtils.isEqual(maxPrice, minPrice, callback.getPrecise())) {
            maxPrice += 0.05F;
            minPrice -= 0.05F;
        }
        // For example, a max of 10 and a min of 8 give a margin of 0.16, so the bounds become
        // 10.16 and 7.84.
        double margin = Math.max((maxPrice - minPrice) * 0.08, 0.01); // 最值上下8%留白
        maxPrice += margin;
        minPrice -= margin;

        // Uses DoubleUtils.isEqual without a precision argument, so the callback runs only when
        // either bound moved beyond that tolerance.
        if (!DoubleUtils.isEqual(previousMaxPrice, maxPrice)
                || !DoubleUtils.isEqual(previousMinPrice, minPrice)) {
            callback.onMaxMinChanged(maxPrice, minPrice, timestamp);
        }
    }

    private void initSubRenderers(int type) {
        // Clears the list and then adds the type overlay, the chip overlay and any renderers from
        // createSubRenderers, in that order. The order decides which renderer's legend wins and
        // which layer is drawn on top.
        subRenderers.clear();
        if (isShowTypeOverlay()) {
            subRenderers.add(new TypeOverlayRenderer(context, this, type));
        }

        if (isDisplayMode()) {
            subRenderers.add(new ChipOverlayRenderer(context, this));
        }

        ArrayList<IndicatorRenderer> extraRenderers = createSubRenderers();
        if (extraRenderers != null && !extraRenderers.isEmpty()) {
            subRenderers.addAll(extraRenderers);
        }
    }

    private KLineItem buildItem(UPMarketKLineData data, SparseArray<IndexHolderData.IndexItem> qxDetails,
                                double previousPrice, double previousSettlementPrice, List<Double> prices) {
        KLineItem item = new KLineItem();
        // prices already holds this bar's close, so the first bar gets index 1, the fifth gets 5,
        // and so on.
        item.index = prices.size();
        item.date = data.date;
        item.minutes = data.minutes;
        item.prevClosePrice = previousPrice;
        item.prevSettlementPrice = previousSettlementPrice;
        item.dealVol = data.dealVol;
        item.dealAmount = data.dealAmount;
        item.afterDealVol = data.afterDealVol;
        item.afterDealAmount = data.afterDealAmount;
        item.openPrice = data.openPrice;
        item.closePrice = data.closePrice;
        item.highPrice = data.highPrice;
        item.lowPrice = data.lowPrice;
        item.turnoverRate = (float) data.turnoverRate;
        item.swingRatio = (float) data.swingRatio;

        item.qxDetails = qxDetails;
        // Indicators.sma receives the full running close list and the period. A period-5 line gets
        // its first value on the bar with index 5. All eight values are computed whether or not
        // each line is enabled.
        if (isShowMaLines()) {
            if (item.index >= indicatorConfig.period1) {
                item.maValue1 = Indicators.sma(prices, indicatorConfig.period1);
            }
            if (item.index >= indicatorConfig.period2) {
                item.maValue2 = Indicators.sma(prices, indicatorConfig.period2);
            }
            if (item.index >= indicatorConfig.period3) {
                item.maValue3 = Indicators.sma(prices, indicatorConfig.period3);
            }
            if (item.index >= indicatorConfig.period4) {
                item.maValue4 = Indicators.sma(prices, indicatorConfig.period4);
            }
            if (item.index >= indicatorConfig.period5) {
                item.maValue5 = Indicators.sma(prices, indicatorConfig.period5);
            }
            if (item.index >= indicatorConfig.period6) {
                item.maValue6 = Indicators.sma(prices, indicatorConfig.period6);
            }
            if (item.index >= indicatorConfig.period7) {
                item.maValue7 = Indicators.sma(prices, indicatorConfig.period7);
            }
            if (item.index >= indicatorConfig.period8) {
                item.maValue8 = Indicators.sma(prices, indicatorConfig.period8);
            }
        }
        return item;
    }

    /**
     * When StockColor.isHaltStatus is true for marketType, the key combines date and minutes as
     * date * 1000 + minutes. For example, date 12345 with minutes 930 gives 12345930. Otherwise
     * the date alone is the key.
     */
    private int getItemKey(KLineItem item) {
        return StockColor.isHaltStatus(marketType) ? (item.date * 1000 + item.minutes) : item.date;
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // Works like getLabelColors, but the bar is found at a position equal to the chart width,
        // and icons come only from sub-renderer labels. The MA fallback has no icons.
        int itemIndex = findItemIndex(items, width);
        IndicatorRenderer.AxisLabels labels = null;
        for (int j = 0; j < subRenderers.size(); j++) {
            labels = subRenderers.get(j).getAxisLabels(itemIndex, callback.getPrecise());
            if (labels != null) {
                break;
            }
        }

        String[] texts = null;
        int[] colors = null;
        Bitmap[] icons = null;
        if (labels != null) {
            texts = labels.texts;
            colors = labels.colors;
            icons = labels.icons;
        } else {
            KLineItem item = null;
            if (itemIndex >= 0 && itemIndex < items.size()) {
                item = items.get(itemIndex);
            }
            texts = new String[8];
            colors = new int[8];
            int n = 0;
            if (indicatorConfig.enabled1) {
                texts[0] = indicatorConfig.period1 + ":" + (item != null && item.index >= indicatorConfig.period1
                        ? NumberFormatUtil.format(item.maValue1, callback.getPrecise()) : "--");
                colors[0] = this.colors.getMa1Color(context);
                n = 1;
            }
            if (indicatorConfig.enabled2 && n < texts.length) {
                texts[n] = indicatorConfig.period2 + ":" + (item != null && item.index >= indicatorConfig.period2
                        ? NumberFormatUtil.format(item.maValue2, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa2Color(context);
                ++n;
            }
            if (indicatorConfig.enabled3 && n < texts.length) {
                texts[n] = indicatorConfig.period3 + ":" + (item != null && item.index >= indicatorConfig.period3
                        ? NumberFormatUtil.format(item.maValue3, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa3Color(context);
                ++n;
            }
            if (indicatorConfig.enabled4 && n < texts.length) {
                texts[n] = indicatorConfig.period4 + ":" + (item != null && item.index >= indicatorConfig.period4
                        ? NumberFormatUtil.format(item.maValue4, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa4Color(context);
                ++n;
            }
            if (indicatorConfig.enabled5 && n < texts.length) {
                texts[n] = indicatorConfig.period5 + ":" + (item != null && item.index >= indicatorConfig.period5
                        ? NumberFormatUtil.format(item.maValue5, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa5Color(context);
                ++n;
            }
            if (indicatorConfig.enabled6 && n < texts.length) {
                texts[n] = indicatorConfig.period6 + ":" + (item != null && item.index >= indicatorConfig.period6
                        ? NumberFormatUtil.format(item.maValue6, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa6Color(context);
                ++n;
            }
            if (indicatorConfig.enabled7 && n < texts.length) {
                texts[n] = indicatorConfig.period7 + ":" + (item != null && item.index >= indicatorConfig.period7
                        ? NumberFormatUtil.format(item.maValue7, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa7Color(context);
                ++n;
            }
            if (indicatorConfig.enabled8 && n < texts.length) {
                texts[n] = indicatorConfig.period8 + ":" + (item != null && item.index >= indicatorConfig.period8
                        ? NumberFormatUtil.format(item.maValue8, callback.getPrecise()) : "--");
                colors[n] = this.colors.getMa8Color(context);
            }
        }
        // The arrays go to the base class drawing routine with null slots left as they are.
        super.drawLegendWithIcons(canvas, paint, texts, colors, icons);
    }

    private void drawGridLines(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {
        // The loop runs over three evenly spaced levels, but only the middle one passes the test,
        // so one line is drawn at half the height.
        final float gap = desiredHeight / 2.0F;
        paint.setColor(colors.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; i++) {
            final float y = gap * i;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, desiredWidth, y, paint);
            }
        }
    }

    private void drawCandles(Canvas canvas, Paint paint, float itemWidth, double ratio, int desiredWidth, int desiredHeight) {
        // Draws the gap bands, then each visible candle with its wicks, extreme-price markers and
        // optional "q" marker. x advances by itemWidth per bar, starting at 0 for the first
        // visible bar.
        final RectF rect = new RectF();
        final float textSize = getItemMargin();
        // midX is the centre of the body, which spans from the item margin to itemWidth. For
        // example, with an itemWidth of 10 and a margin of 2, the body covers 2 to 10 and the wick
        // sits at 6.
        final float midX = (itemWidth + textSize) / 2.0F;
        final float spaceWidth = 2F;
        paint.setStrokeWidth(spaceWidth);
        // highValues is refilled with each visible candle's centre x, in window order.
        highValues.clear();
        final int start = getStartIndex();
        final int end = getEndIndex();

        // 跳空缺口区域
        if (isShowGaps()) {
            // Each gap band runs from the candle's centre to the right edge of the chart, between
            // gapLow and gapHigh, so a gap stays visible across all later bars.
            float x = 0;
            for (int i = start; i < end; i++, x += itemWidth) {
                KLineItem item = items.get(i);
                if (item.hasGap) {
                    float gapTop = (float) ((maxPrice - item.gapHigh) * ratio);
                    float gapBottom = (float) ((maxPrice - item.gapLow) * ratio);
                    paint.setColor(colors.getKlineGapColor(context));
                    rect.set(x + textSize + itemWidth / 2.0F, gapBottom, desiredWidth, gapTop);
                    canvas.drawRect(rect, paint);
                }
            }
        }

        float x = 0;
        for (int i = start, n = end; i < n; i++, x += itemWidth) {
            KLineItem item = items.get(i);
            // y is (maxPrice - price) * ratio, so maxPrice maps to y 0 and lower prices map
            // further down.
            float openY = (float) ((maxPrice - item.openPrice) * ratio);
            float closeY = (float) ((maxPrice - item.closePrice) * ratio);
            float bottom = Math.max(openY, closeY);
            float top = Math.min(openY, closeY);
            float highY = (float) ((maxPrice - item.highPrice) * ratio);
            float lowY = (float) ((maxPrice - item.lowPrice) * ratio);

            // The colour comes from comparing close with open, so rising and falling bars get
            // different colours.
            paint.setColor(StockColor.getChangeColor(context, item.closePrice, item.openPrice));
            // A body under 2px tall would be invisible, so it is drawn as a horizontal line at its
            // middle instead.
            if ((bottom - top) < spaceWidth) {
                float middle = (bottom + top) / 2.0F;
                canvas.drawLine(x + textSize, middle, x + itemWidth, middle, paint);
            } else {
                // Falling bars (open above close) are always filled. Rising bars are filled only
                // when bit 0 of padding is set; otherwise they are drawn as outlines and the paint
                // is set back to FILL.
                if (item.openPrice > item.closePrice) {
                    rect.set(x + textSize, top, x + itemWidth, bottom);
                    canvas.drawRect(rect, paint);
                } else {
                    if ((padding & 1) != 0) {
                        rect.set(x + textSize, top, x + itemWidth, bottom);
                        canvas.drawRect(rect, paint);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        rect.set(x + textSize, top, x + itemWidth, bottom);
                        canvas.drawRect(rect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                }
            }
            // Wicks are drawn only where the high is above the body top or the low is below the
            // body bottom.
            if (highY < top) {
                canvas.drawLine(x + midX, highY, x + midX, top, paint);
            }
            if (lowY > bottom) {
                canvas.drawLine(x + midX, bottom, x + midX, lowY, paint);
            }

            // Text size and colour are set here so the marker text is drawn with them.
            // drawExtremeLabels then changes the colour again.
            paint.setTextSize(ChartResources.getDefaultTrendSmallTextSize(context) + textOffset);
            paint.setColor(colors.getTrendBaseTextColor(context));
            float centerX = x + midX;
            drawExtremeLabels(canvas, i, item, centerX, highY, top, lowY, bottom, desiredWidth, paint);
            highValues.add(centerX);

            // Bars with qx details get a small "q" near the bottom of the chart. On the last
            // visible bar it is moved left by its full width, so it does not run past the right
            // edge.
            if (isTextHidden()) {
                SparseArray<IndexHolderData.IndexItem> qxDetails = item.qxDetails;
                if (qxDetails != null && qxDetails.size() > 0) {
                    paint.setColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_kline_qx_text_color));
                    paint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_qx_text_size));
                    Rect boundsRect = new Rect();
                    paint.getTextBounds("q", 0, 1, boundsRect);
                    if (i == (n - 1)) {
                        canvas.drawText("q", centerX - boundsRect.width(), desiredHeight - DisplayUtils.dp2px(8), paint);
                    } else {
                        canvas.drawText("q", centerX - boundsRect.width() / 2.0F, desiredHeight - DisplayUtils.dp2px(8), paint);
                    }
                }
            }
        }
    }

    private void drawExtremeLabels(Canvas canvas, int index, KLineItem item, float x, float highY, float top, float lowY, float bottom,
                                   int desiredWidth, Paint paint) {
        paint.setColor(colors.getTrendCrossColor(context));
        if (index == highIndex) {
            // When the high equals the body top (no upper wick), the margin is doubled so the
            // arrow keeps clear of the body.
            final float margin = ChartResources.getCandleArrowMargin(context) * (DoubleUtils.isEqual(highY, top, 0) ? 2 : 1);
            final int arrowWidth = ChartResources.getCandleArrowWidth(context);
            final String text = NumberFormatUtil.format(item.highPrice, callback.getPrecise());
            final float textWidth = paint.measureText(text);
            final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // Subtracting half of the font's top plus bottom centres the text vertically on highY.
            final float y = highY - (fmi.bottom + fmi.top) / 2.0F;
            // The high label goes to the right unless its full extent would reach desiredWidth;
            // then it goes to the left.
            if ((x + textWidth + arrowWidth + margin * 2) >= desiredWidth) {
                drawArrow(canvas, x - margin - arrowWidth, highY, true, paint);
                canvas.drawText(text, x - arrowWidth - textWidth - margin * 2, y, paint);
            } else {
                drawArrow(canvas, x + margin + arrowWidth, highY, false, paint);
                canvas.drawText(text, x + arrowWidth + margin * 2, y, paint);
            }
        }
        if (index == lowIndex) {
            final float margin = ChartResources.getCandleArrowMargin(context) * (DoubleUtils.isEqual(lowY, bottom, 0) ? 2 : 1);
            final int arrowWidth = ChartResources.getCandleArrowWidth(context);
            final String text = NumberFormatUtil.format(item.lowPrice, callback.getPrecise());
            final float textWidth = paint.measureText(text);
            final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            final float y = lowY - (fmi.bottom + fmi.top) / 2.0F;
            // The low label goes to the left unless it would cross x = 0; then it goes to the
            // right.
            if ((x - arrowWidth - textWidth - margin * 2) > 0) {
                drawArrow(canvas, x - margin - arrowWidth, lowY, true, paint);
                canvas.drawText(text, x - arrowWidth - textWidth - margin * 2, y, paint);
            } else {
                drawArrow(canvas, x + margin + arrowWidth, lowY, false, paint);
                canvas.drawText(text, x + arrowWidth + margin * 2, y, paint);
            }
        }
    }

    private void drawArrow(Canvas canvas, float x, float y, boolean isStart, Paint paint) {
        // Draws a horizontal shaft of arrowWidth from x with a two-stroke head at the far end.
        // When isStart is true the shaft runs right and the head points right; otherwise both
        // point left. Callers place x so the head stops one margin away from the candle. The
        // stroke width stays at 3 on the paint afterwards.
        final int arrowWidth = ChartResources.getCandleArrowWidth(context);
        final int arrowRadiusWidth = ChartResources.getCandleArrowRadiusWidth(context);
        final int arrowRadiusHeight = ChartResources.getCandleArrowRadiusHeight(context);
        paint.setStrokeWidth(3.0F);
        if (isStart) {
            final float endX = x + arrowWidth;
            canvas.drawLine(x, y, endX, y, paint);
            canvas.drawLine(endX - arrowRadiusWidth, y - arrowRadiusHeight, endX, y, paint);
            canvas.drawLine(endX - arrowRadiusWidth, y + arrowRadiusHeight, endX, y, paint);
        } else {
            final float endX = x - arrowWidth;
            canvas.drawLine(x, y, endX, y, paint);
            canvas.drawLine(endX + arrowRadiusWidth, y - arrowRadiusHeight, endX, y, paint);
            canvas.drawLine(endX + arrowRadiusWidth, y + arrowRadiusHeight, endX, y, paint);
        }
    }

    private void drawCompareCandles(Canvas canvas, Paint paint, float itemWidth, int desiredHeight) {
        // Draws the comparison bars in one mask colour on their own scale from indicatorMax and
        // indicatorMin, skipping visible bars that have no bar under the same key.
        final double range = indicatorMax - indicatorMin;
        // For example, a range of 10 to 20 and a height of 200 give a ratio of 20, so a price of
        // 15 lands at y 100. A zero range makes the ratio 0, so every comparison bar collapses
        // onto y 0.
        final double ratio = range != 0 ? desiredHeight / range : 0;
        final RectF rect = new RectF();
        final float textSize = getItemMargin();
        final float midX = (itemWidth + textSize) / 2.0F;
        final float spaceWidth = 2F;
        paint.setStrokeWidth(spaceWidth);

        float x = 0;
        for (int i = getStartIndex(), n = getEndIndex(); i < n; i++, x += itemWidth) {
            KLineItem item = items.get(i);
            KLineItem relatedItem = itemsByKey.get(getItemKey(item));
            if (relatedItem != null) {
                float openY = (float) ((indicatorMax - relatedItem.openPrice) * ratio);
                float closeY = (float) ((indicatorMax - relatedItem.closePrice) * ratio);
                float bottom = Math.max(openY, closeY);
                float top = Math.min(openY, closeY);
                float highY = (float) ((indicatorMax - relatedItem.highPrice) * ratio);
                float lowY = (float) ((indicatorMax - relatedItem.lowPrice) * ratio);

                paint.setColor(colors.getMaskCandleColor(context));
                if ((bottom - top) < spaceWidth) {
                    float middle = (bottom + top) / 2.0F;
                    canvas.drawLine(x + textSize, middle, x + itemWidth, middle, paint);
                } else {
                    if (relatedItem.openPrice > relatedItem.closePrice) {
                        rect.set(x + textSize, top, x + itemWidth, bottom);
                        canvas.drawRect(rect, paint);
                    } else {
                        // Unlike the main candles, rising comparison bars are always drawn as
                        // outlines, whatever padding holds.
                        paint.setStyle(Paint.Style.STROKE);
                        rect.set(x + textSize, top, x + itemWidth, bottom);
                        canvas.drawRect(rect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                }
                if (highY < top) {
                    canvas.drawLine(x + midX, highY, x + midX, top, paint);
                }
                if (lowY > bottom) {
                    canvas.drawLine(x + midX, bottom, x + midX, lowY, paint);
                }
            }
        }
    }

    private void drawIndicatorLines(Canvas canvas, Paint paint, float itemWidth, double ratio) {
        // Connects each enabled MA line from bar to bar. One PointF per line holds the previous
        // bar's point.
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        PointF point3 = new PointF();
        PointF point4 = new PointF();
        PointF point5 = new PointF();
        PointF point6 = new PointF();
        PointF point7 = new PointF();
        PointF point8 = new PointF();

        final float textSize = getItemMargin();
        // x starts at the centre of the first visible body and moves by itemWidth each bar,
        // matching the wick positions in drawCandles.
        float x = (itemWidth + textSize) / 2.0F;
        paint.setStrokeWidth(3);
        final int start = getStartIndex();
        for (int i = start, n = getEndIndex(); i < n; i++) {
            KLineItem item = items.get(i);
            float y1 = (float) ((maxPrice - item.maValue1) * ratio);
            float y2 = (float) ((maxPrice - item.maValue2) * ratio);
            float y3 = (float) ((maxPrice - item.maValue3) * ratio);
            float y4 = (float) ((maxPrice - item.maValue4) * ratio);
            float y5 = (float) ((maxPrice - item.maValue5) * ratio);
            float y6 = (float) ((maxPrice - item.maValue6) * ratio);
            float y7 = (float) ((maxPrice - item.maValue7) * ratio);
            float y8 = (float) ((maxPrice - item.maValue8) * ratio);
            // The first visible bar only records its points, since it has no previous point to
            // connect to.
            if (i > start) {
                // A segment needs both ends to have an MA value, so it starts only when the index
                // exceeds the period. For example, with period 5 the first segment joins the bar
                // with index 5 to the bar with index 6.
                if (indicatorConfig.enabled1 && item.index > indicatorConfig.period1) {
                    paint.setColor(colors.getMa1Color(context));
                    canvas.drawLine(point1.x, point1.y, x, y1, paint);
                }
                if (indicatorConfig.enabled2 && item.index > indicatorConfig.period2) {
                    paint.setColor(colors.getMa2Color(context));
                    canvas.drawLine(point2.x, point2.y, x, y2, paint);
                }
                if (indicatorConfig.enabled3 && item.index > indicatorConfig.period3) {
                    paint.setColor(colors.getMa3Color(context));
                    canvas.drawLine(point3.x, point3.y, x, y3, paint);
                }
                if (indicatorConfig.enabled4 && item.index > indicatorConfig.period4) {
                    paint.setColor(colors.getMa4Color(context));
                    canvas.drawLine(point4.x, point4.y, x, y4, paint);
                }
                if (indicatorConfig.enabled5 && item.index > indicatorConfig.period5) {
                    paint.setColor(colors.getMa5Color(context));
                    canvas.drawLine(point5.x, point5.y, x, y5, paint);
                }
                if (indicatorConfig.enabled6 && item.index > indicatorConfig.period6) {
                    paint.setColor(colors.getMa6Color(context));
                    canvas.drawLine(point6.x, point6.y, x, y6, paint);
                }
                if (indicatorConfig.enabled7 && item.index > indicatorConfig.period7) {
                    paint.setColor(colors.getMa7Color(context));
                    canvas.drawLine(point7.x, point7.y, x, y7, paint);
                }
                if (indicatorConfig.enabled8 && item.index > indicatorConfig.period8) {
                    paint.setColor(colors.getMa8Color(context));
                    canvas.drawLine(point8.x, point8.y, x, y8, paint);
                }
            }
            // Points are stored for every line, enabled or not, so the next bar always has a
            // starting point.
            point1.set(x, y1);
            point2.set(x, y2);
            point3.set(x, y3);
            point4.set(x, y4);
            point5.set(x, y5);
            point6.set(x, y6);
            point7.set(x, y7);
            point8.set(x, y8);
            x += itemWidth;
        }
    }

    public void drawPriceLabels(Canvas canvas, Paint paint, int desiredWidth, int desiredHeight) {

        paint.setStrokeWidth(1);
        paint.setColor(colors.getTrendBaseTextColor(context));
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);

        double sMax = maxPrice;
        double sMin = minPrice;
        // With a max of 12 and a min of 8, sAvg is 10, sHigh is 9 (a quarter of the way up from
        // the min) and sLow is 11 (three quarters of the way up).
        double sAvg = (maxPrice - minPrice) / 2 + minPrice;
        double sHigh = (sAvg - sMin) / 2 + sMin;
        double sLow = (sMax - sAvg) / 2 + sAvg;
        String smax = NumberFormatUtil.format(sMax, stockInfo.precise);
        String shigh = NumberFormatUtil.format(sHigh, stockInfo.precise);
        String savg = NumberFormatUtil.format(sAvg, stockInfo.precise);
        String slow = NumberFormatUtil.format(sLow, stockInfo.precise);
        String smin = NumberFormatUtil.format(sMin, stockInfo.precise);

        Rect bounds = DrawHelper.cachedRect;
        paint.getTextBounds(smax, 0, smax.length(), bounds);
        final float height = desiredHeight;
        // With a height of 400 and a text height of 10, gap is 200 and mean_y1 is 300, the y of
        // the quarter-from-bottom price. center_y is 5 + 105 = 110, one text height below the y of
        // the three-quarter price.
        final float textHeight = bounds.height();
        final float gap = height / 2.0f;
        final float mean_y1 = (height + gap) / 2.0f;
        final float center_y = bounds.height() / 2.0f + (gap + textHeight) / 2.0f;

        // The maximum is drawn with its baseline one text height below the top, so the text sits
        // inside the chart.
        canvas.drawText(smax, 0, textHeight, paint);

        paint.getTextBounds(shigh, 0, shigh.length(), bounds);
        // The label for sHigh sits just under its guide line at mean_y1, and that line uses the
        // gap colour.
        canvas.drawText(shigh, 0, bounds.height() + mean_y1, paint);
        paint.setColor(colors.getKlineGapColor(context));
        canvas.drawLine(0, mean_y1, desiredWidth, mean_y1, paint);

        paint.getTextBounds(savg, 0, savg.length(), bounds);
        paint.setColor(colors.getTrendBaseTextColor(context));
        // The midpoint label sits just under the middle grid line that drawGridLines draws at gap.
        canvas.drawText(savg, 0, gap + bounds.height(), paint);

        paint.getTextBounds(slow, 0, slow.length(), bounds);
        canvas.drawText(slow, 0, center_y, paint);
        paint.setColor(colors.getTrendAxisLineColor(context));
        // The guide line for sLow is drawn one text height above center_y, at roughly the price's
        // own y.
        canvas.drawLine(0, center_y - bounds.height(), desiredWidth, center_y - bounds.height(), paint);

        paint.getTextBounds(smin, 0, smin.length(), bounds);
        // mean_y1 is drawn over again in the axis colour, covering the gap-coloured line drawn
        // earlier at the same y.
        canvas.drawLine(0, mean_y1, desiredWidth, mean_y1, paint);
        paint.setColor(colors.getTrendBaseTextColor(context));
        // The minimum is drawn with its baseline on the bottom edge.
        canvas.drawText(smin, 0, height, paint);
    }

    /**
     * Walks from the newest bar back to the oldest and marks up to three price gaps that later
     * bars have not fully filled. lastMax and lastMin track the highest high and lowest low among
     * the bars already visited, which are the newer ones.
     */
    private void markGaps(List<KLineItem> items) {
        if (items.size() < 2) {
            return;
        }
        // lastMin starts at Integer.MAX_VALUE and lastMax at 0, so no later bar limits a gap on
        // the first step.
        double lastMax = 0;
        double lastMin = Integer.MAX_VALUE;
        int gapCount = 0;
        for (int i = items.size() - 1; i > 0; i--) {
            double currentMin = items.get(i).lowPrice;
            double currentMax = items.get(i).highPrice;
            double previousMin = items.get(i - 1).lowPrice;
            double previousMax = items.get(i - 1).highPrice;
            // An upward gap is one where this bar's low is above the previous bar's high. If no
            // later bar dipped below this low, the whole gap is kept. If later lows dipped into it
            // but stayed above the previous high, the gap shrinks to end at lastMin. For example,
            // with highs and lows of 10/9, 13/11 and 12/10.5 (oldest first), the middle bar's gap
            // becomes 10 to 10.5.
            if (currentMin > previousMax) {
                if (currentMin < lastMin) {
                    items.get(i).hasGap = true;
                    items.get(i).gapLow = previousMax;
                    items.get(i).gapHigh = currentMin;
                } else if (currentMin >= lastMin && previousMax < lastMin) {
                    items.get(i).hasGap = true;
                    items.get(i).gapLow = previousMax;
                    items.get(i).gapHigh = lastMin;
                }
            } else if (currentMax < previousMin) {
                if (currentMax > lastMax) {
                    items.get(i).hasGap = true;
                    items.get(i).gapLow = currentMax;
                    items.get(i).gapHigh = previousMin;
                } else if (currentMax <= lastMax && previousMin > lastMax) {
                    items.get(i).hasGap = true;
                    items.get(i).gapLow = lastMax;
                    items.get(i).gapHigh = previousMin;
                }
            }
            // The walk stops at the third marked gap, so older gaps are not marked.
            if (items.get(i).hasGap) {
                gapCount++;
                if (gapCount >= 3) {
                    break;
                }
            }
            // The extremes are updated only after the test, so a bar never limits its own gap.
            lastMax = Math.max(lastMax, items.get(i).highPrice);
            lastMin = Math.min(lastMin, items.get(i).lowPrice);
        }
    }

    private void drawDateLabels(Canvas canvas, Paint paint, int desiredWidth) {
        // Writes the first and last visible dates at the two ends of the top band and draws a
        // border along the band's bottom. With no items, nothing is drawn, not even the border
        // line.
        if (items.isEmpty()) {
            return;
        }
        int leftIndex = getStartIndex();
        int rightIndex = getEndIndex();
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(colors.getTrendBaseTextColor(context));
        KLineItem left = items.get(leftIndex);
        KLineItem right = null;
        // right stays null when the window ends at 0, so then only the border line is drawn.
        if (rightIndex >= 1) {
            right = items.get(rightIndex - 1);
        }
        if (left != null && right != null) {
            String leftTime = ChartUtil.formatDate(left.date);
            String rightTime = ChartUtil.formatDate(right.date);
            paint.getTextBounds(leftTime, 0, leftTime.length(), DrawHelper.cachedRect);
            // Centres the text vertically in rectTop, converted into content coordinates by
            // subtracting rectContent.top.
            float y = rectTop.top - rectContent.top + (rectTop.height() + DrawHelper.cachedRect.height()) / 2.0F;
            canvas.drawText(leftTime, 0, y, paint);
            paint.getTextBounds(rightTime, 0, rightTime.length(), DrawHelper.cachedRect);
            // The right date is right-aligned, 2px from the edge.
            canvas.drawText(rightTime, desiredWidth - DrawHelper.cachedRect.width() - 2, y, paint);
        }
        paint.setColor(colors.getTrendBorderColor(context));
        paint.setStrokeWidth(1);
        canvas.drawLine(rectTop.left, rectTop.bottom - rectContent.top, rectTop.right, rectTop.bottom - rectContent.top, paint);
    }

    /**
     * One bar of either series. Its MA and gap fields stay at 0 or false until buildItem or
     * markGaps fills them.
     */
    final class KLineItem {
        /**
         * 1-based position of the bar in the list it was built from. It is compared with the MA
         * periods to decide whether a value exists.
         */
        int index;
        int date;

        short minutes;
        /**
         * Close and settlement price of the bar before this one in its source data. The first bar
         * uses the IPO price or its own open, and comparison bars use 0.
         */
        double prevClosePrice;
        double prevSettlementPrice;

        long dealVol;
        double dealAmount;

        long afterDealVol;
        double afterDealAmount;

        double openPrice;

        double highPrice;
        double lowPrice;
        double closePrice;

        float turnoverRate;
        float swingRatio;

        // MA
        double maValue1;
        double maValue2;
        double maValue3;
        double maValue4;
        double maValue5;
        double maValue6;
        double maValue7;
        double maValue8;

        // 跳空
        boolean hasGap;
        /**
         * Price bounds of the band that markGaps writes; they are read only when hasGap is set.
         */
        double gapLow;
        double gapHigh;

        /**
         * Detail entries whose date keys fall after the previous bar's date and up to this bar's
         * date. The field is null for comparison bars, for the first bar and for marketType values
         * that do not collect them.
         */
        SparseArray<IndexHolderData.IndexItem> qxDetails;
    }
}
