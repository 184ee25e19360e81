/*
 * Shared base for the K-line indicator panes: it holds the visible window as start and end offsets
 * plus a zoom scale, maps touches to item indices and sizes each bar slot from the pane width.
 * onTouchMove stores a new window and calls the subclass reset() to rescan the value range.
 * Subclasses call onKLineDataAppended here first, then rebuild their items.
 */
package com.velrodor.sdk.marketui.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;

import java.util.List;

/**
 * 指标图
 */
public abstract class AbstractIndicator<T> extends BaseChartRenderer<T> implements IndicatorRenderer.ChartMetrics {

    private int startOffset;
    private int endOffset;
    private float scale = 1.0f;

    protected int indicatorType;
    protected int padding;

    public AbstractIndicator(Context context, Callback callback, int flags) {
        this(context, callback, flags, 0);
    }

    public AbstractIndicator(Context context, Callback callback, int flags, int padding) {
        super(context, callback, flags);
        this.padding = padding;
    }

    @Override
    public void onTouchMove(int startOffset, int endOffset, float zoomFactor) {
        // Repeated touches with the same window skip the rescan.
        if (startOffset != this.startOffset || endOffset != this.endOffset || scale != zoomFactor) {
            scale = zoomFactor;
            this.startOffset = startOffset;
            this.endOffset = endOffset;

            reset();
        }
    }

    @Override
    public int findItemIndex(List<T> items, int touchX) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        // An endOffset of 0 or past the end means the whole list: with 100 items, startOffset 40
        // and slot 70 the result is min(110, 99) = 99, and a negative slot also gives 99.
        int endIndex = endOffset == 0 || endOffset > items.size() ? items.size() : endOffset;
        int startX = getIndexAtX(touchX);

        return startX < 0 ? endIndex - 1 : Math.min(startOffset + startX, endIndex - 1);
    }

    /** 第一根可见K线的下标 */
    @Override
    public int getStartIndex() {
        int startPos = items.isEmpty() ? 0 : Math.min(startOffset, items.size() - 1);
        return startPos < 0 ? 0 : startPos;
    }

    /** 最后一根可见K线之后的下标 */
    @Override
    public int getEndIndex() {
        // Unlike findItemIndex, an endOffset of 0 yields 0 here, so nothing is scanned or drawn
        // until onTouchMove sets a window.
        return Math.min(endOffset, items.size());
    }

    @Override
    public float getItemMargin() {
        return scale * drawConfig.getKlineItemMargin(context);
    }

    @Override
    public float getItemWidth(int totalWidth) {
        // The width holds 60 slots in portrait and 120 in landscape; 1080 px in portrait at scale
        // 1 gives 18 px per bar.
        float rate = (float) 60 * (callback.isLandscape() ? 2 : 1);
        return scale * totalWidth / rate;
    }

    @Override
    public double getPriceScale() {
        return maxPrice;
    }

    @Override
    public int getIndicatorType() {
        return indicatorType;
    }

    protected boolean isShowTypeOverlay() {
        return (flags & 0x10) == 16;
    }

    protected boolean isShowGaps() {
        return (flags & 64) == 64;
    }

    protected boolean isShowMaLines() {
        return (flags & 0x4) == 4;
    }

    @Override
    public void onKLineDataAppended(int indicatorType, List<UPMarketKLineData> list) {
        this.indicatorType = indicatorType;
        this.klineList = list;
    }
}
