/*
 * Shared base for time-share panes. It routes the generic chart callbacks to time-share hooks that
 * subclasses override, and it holds the layout they all use. updateData records the day count and
 * minute data, then rebuilds the session ranges and time labels. getMinuteCount derives the slot
 * count from those sessions, and getItemWidth and the metric methods for overlay renderers build
 * on it. Most hooks here return null, false or 0 or draw nothing, so a subclass shows only what it
 * overrides.
 */
package com.velrodor.sdk.marketui.timeshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时类图 (分时价格, 分时成交量, 分时指标) 的基类. 数据按交易时段逐分钟排列: 宽度按
 * 时段的总分钟数等分, period 天的多日分时按天等分. 视图的通用回调在这里转到分时的回调:
 * 分钟数据到 updateData, 叠加的均价数据到 setAvgData, 集合竞价到 setAuctionData,
 * 指标数据到 onDataLoaded, 文字与图例到 getValueText / getXText / getYValueText /
 * getPointInfo / getMarkerData, 前景到 drawForeground.
 */
public abstract class BaseIndexView<T> extends BaseChartRenderer<T> implements IndicatorRenderer.ChartMetrics {
    /** 分时的天数, 1 为当日分时 */
    protected int period = 1;
    /** 交易时段 [开始分钟, 结束分钟, 标志] */
    protected short[][] auctionRanges;
    /** 时间轴标签: 当日为开盘, 各时段衔接处与收盘; 多日为各天日期 */
    protected final List<String> timeLabels = new ArrayList<>();
    /** 历史分时: 只在行情的日期与分时的日期相同时, 才把行情的高低价并入价格区间 */
    protected boolean checkStatus = false;

    public BaseIndexView(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    /** 显示某一历史日的分时, 而不是当日的 */
    public void setHistoryMode(boolean historyMode) {
        this.checkStatus = historyMode;
    }

    /** flags 1: 显示价格线下的填充 */
    public boolean isShowAreaFill() {
        // The flag bits can be combined, so flags 3 shows both the area fill and the average line.
        return (flags & 1) != 0;
    }

    /** flags 2: 显示均价线 */
    public boolean isShowPriceLine() {
        return (flags & 2) != 0;
    }

    /** flags 0x20: 显示集合竞价 (the flag the time-share page adds while it shows the call auction) */
    public boolean isShowAuction() {
        return (flags & 0x20) != 0;
    }

    // ---- data ----

    /** 新的分钟数据: 记下天数并按股票的交易时段重建时间轴 */
    public void updateData(int period, List<HistoryData> list) {
        // A period of 0 or less is treated as one day, so the slot count never multiplies by zero.
        this.period = Math.max(period, 1);
        // The data has to be stored first, because buildTimeAxis reads quoteList for the multi-day
        // labels.
        updateStats(list);
        buildTimeAxis();
    }

    /** 记下分钟数据 */
    public void updateStats(List<HistoryData> list) {
        this.quoteList = list;
    }

    /** 叠加显示的均价 (对比) 数据 */
    public void setAvgData(List<HistoryData> list) {
    }

    /** 集合竞价的成交 */
    public void setAuctionData(TradeListData data) {
        this.marketData = data;
    }

    /** 指标数据; 返回是否接受 */
    public boolean onDataLoaded(int type, List<UPMarketIndexData> list) {
        return list != null;
    }

    /** 指标的选中位置变化 */
    public void onIndicatorChanged(int position) {
    }

    @Override
    public void onQuoteListAppended(int type, List<HistoryData> list) {
        super.onQuoteListAppended(type, list);
        // The type argument is used as the day count.
        updateData(type, list);
    }

    @Override
    public void onQuoteListLoaded(List<HistoryData> list) {
        setAvgData(list);
    }

    @Override
    public void onMarketDataChanged(TradeListData marketData) {
        setAuctionData(marketData);
    }

    @Override
    public boolean matchesIndex(int type, List<UPMarketIndexData> index) {
        // By default, any non-null list counts as a match.
        return onDataLoaded(type, index);
    }

    private void buildTimeAxis() {
        timeLabels.clear();
        // Without stockInfo, the previous session ranges are kept.
        if (stockInfo != null) {
            auctionRanges = ChartUtil.getSessions(context, stockInfo.setCode, stockInfo.code, stockInfo.category,
                    stockInfo.subCategory, false);
        }
        // Multi-day charts label each day by its date. A single day gets the first session's
        // start, one label per joint between sessions and the last session's end, so two sessions
        // give three labels.
        if (period > 1) {
            if (quoteList != null) {
                for (HistoryData data : quoteList) {
                    timeLabels.add(ChartUtil.formatMonthDay(data.date));
                }
            }
        } else if (auctionRanges != null && auctionRanges.length > 0) {
            timeLabels.add(ChartUtil.formatMinute(auctionRanges[0][0]));
            for (int i = 1; i < auctionRanges.length; i++) {
                // A joint label joins the end of the earlier session and the start of the next
                // with a slash.
                timeLabels.add(ChartUtil.formatMinute(auctionRanges[i - 1][1]) + "/" + ChartUtil.formatMinute(auctionRanges[i][0]));
            }
            timeLabels.add(ChartUtil.formatMinute(auctionRanges[auctionRanges.length - 1][1]));
        }
    }

    // ---- layout ----

    /** 一天的分钟数加收盘那一分钟, 乘以天数; 没有时段时按已有的点数 */
    @Override
    public int getItemCount() {
        return getMinuteCount();
    }

    /** 分钟点的个数; 子类的 getItemCount 可以是指标的类型, 宽度按它等分 */
    private int getMinuteCount() {
        int minutes = ChartUtil.countMinutes(auctionRanges, false);
        // The extra minute is the closing point: 240 counted minutes over 5 days gives 241 * 5 =
        // 1205 slots. Without sessions, the count falls back to the points already held.
        return minutes > 0 ? (minutes + 1) * period : items.size();
    }

    /** 显示集合竞价时, 左边留出集合竞价 (09:15-09:25) 的宽度, 分钟点从其右边开始 */
    @Override
    public int getLeftPadding() {
        if (!isShowAuction()) {
            return 0;
        }
        return callback.isLandscape() ? ChartResources.getStockAuctionLandWidth(context) : ChartResources.getStockAuctionWidth(context);
    }

    @Override
    public float getItemWidth(int width) {
        int count = getMinuteCount();
        // Example: width 1305, padding 100 and 1205 slots give a slot 1 px wide. No slots give 0
        // rather than a division by zero.
        return count > 0 ? (width - getLeftPadding()) / (float) count : 0;
    }

    /** 触摸处的点; 没有触摸时为最后一个点 */
    @Override
    public int findItemIndex(List<T> list, int x) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        int index = getIndexAtX(x);
        // Any negative index from getIndexAtX selects the last point, and an index past the data
        // is clamped to it.
        return index < 0 ? list.size() - 1 : Math.min(index, list.size() - 1);
    }

    /** 分时图的网格与曲线都在 drawContent 中绘制 */
    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        // Routes the overlay pass to drawForeground, the hook that subclasses override.
        drawForeground(canvas, paint, width, height);
    }

    /** 价格标签, 时间轴等 */
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
    }

    // ---- capabilities ----

    /** 分时图的价格精度偏移 */
    public int getPrecision() {
        return 0;
    }

    /** 是否显示十字线处的图例 */
    public boolean supportsMarker() {
        return false;
    }

    /** 是否有均价线 */
    public boolean supportsAvg() {
        return false;
    }

    /** 是否可以缩放 */
    public boolean supportsZoom() {
        return false;
    }

    public boolean isIndexChart() {
        return false;
    }

    /** 布局类型: 0 普通, 1 指数分时 */
    public int getLayoutType() {
        return 0;
    }

    @Override
    public boolean isAdjustable() {
        // Zoom and detail support come from the supportsZoom and supportsMarker hooks, so
        // subclasses override those hooks instead.
        return supportsZoom();
    }

    @Override
    public boolean isSupportDetail() {
        return supportsMarker();
    }

    @Override
    public String getCompactLabel(int value) {
        // getCompactLabel routes to getTitle, whose default calls the base class label. A subclass
        // can therefore change the label by overriding getTitle without recursion.
        return getTitle(value);
    }

    public String getTitle(int index) {
        return super.getCompactLabel(index);
    }

    @Override
    public void drawTrendLock(Canvas canvas, Paint paint) {
        // Same pairing as the labels: drawLockIcon is what reaches the base lock drawing.
        drawLockIcon(canvas, paint);
    }

    public void drawLockIcon(Canvas canvas, Paint paint) {
        super.drawTrendLock(canvas, paint);
    }

    // ---- metrics for the indicator renderers ----

    /** 价格轴顶端的价格 */
    public double getPriceScale() {
        // Overlay renderers use this as top in (top - value) * ratio, so the highest price maps to
        // y 0.
        return maxPrice;
    }

    /** 分时图显示全部的点 */
    public int getStartIndex() {
        return 0;
    }

    public int getEndIndex() {
        // With getStartIndex at 0, the visible range covers every point held.
        return items.size();
    }

    /** 分钟点之间没有间隔 */
    public float getItemMargin() {
        return 0;
    }

    // ---- text ----

    @Override
    public String formatValue(float y, int height) {
        // The generic text callbacks map to the time-share names: formatValue to getYValueText,
        // formatInfo to getXText and formatTip to getValueText.
        return getYValueText(y, height);
    }

    public String getYValueText(float y, int height) {
        return null;
    }

    @Override
    public String formatInfo(T item) {
        return getXText(item);
    }

    public String getValueText(T item) {
        return null;
    }

    @Override
    public String formatTip(T item) {
        return getValueText(item);
    }

    public String getXText(T item) {
        return null;
    }

    @Override
    public ItemData getItemData(int width) {
        // The argument is passed on unchanged as the position.
        return getPointInfo(width);
    }

    public ItemData getPointInfo(int position) {
        return null;
    }

    @Override
    public LegendItems getLabelColors(int displayIndex) {
        return getMarkerData(displayIndex);
    }

    public LegendItems getMarkerData(int position) {
        return null;
    }
}
