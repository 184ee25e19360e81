/*
 * Provides the abstract base for chart indicator renderers, generic over the type of item kept in
 * dataList. It holds the context, a required ChartMetrics callback that supplies scale, visible
 * index range and item margin, a ChartResources instance and a SparseArray of index data.
 * Subclasses must implement draw; every other hook here is either empty or returns null until a
 * subclass overrides it. updateIndexData is the only hook with shared behaviour: it rebuilds the
 * map, keyed by date or by minutes as chosen at construction.
 */
package com.velrodor.sdk.marketui.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorRenderer<T> {

    public final Context context;
    public final ChartMetrics callback;
    public final ArrayList<T> dataList = new ArrayList<T>();
    public final ChartResources settings = new ChartResources();
    /**
     * Keyed by each entry's date or minutes field depending on byDate, and rebuilt from scratch on
     * every updateIndexData call.
     */
    public final SparseArray<UPMarketIndexData> indexDataMap = new SparseArray<UPMarketIndexData>();
    private final boolean byDate;

    public IndicatorRenderer(Context context, ChartMetrics callback, boolean byDate) {
        // The callback is the only argument checked; a null context is accepted and stored as is.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.callback = callback;
        this.byDate = byDate;
    }

    public abstract void draw(Canvas canvas, Paint paint, float canvasWidth, double minValueOfData, int top, int bottom);

    public void setSubRenderers(SparseArray<ChartPoint> renderers) {

    }

    public void onMarketData(StockQuote e) {

    }

    public void onTradeDataUpdated(List<PairData> allData, int code) {

    }

    public void setKLineData(List<UPMarketKLineData> result) {

    }

    /**
     * Clearing first means a null list leaves the map empty; two entries with the same date or
     * minutes keep only the later one, since SparseArray.put replaces.
     */
    public void updateIndexData(List<UPMarketIndexData> data) {
        indexDataMap.clear();
        if (data != null) {
            for (UPMarketIndexData indexData : data) {
                if (byDate) {
                    indexDataMap.put(indexData.date, indexData);
                } else {
                    indexDataMap.put(indexData.minutes, indexData);
                }

            }
        }
    }

    public void setSelectedPosition(int pos) {

    }

    /**
     * Returns null by default, meaning no value range, until a subclass overrides it.
     */
    public ValueRange getValueRange() {
        return null;
    }

    public AxisLabels getAxisLabels(int startIndex, int endIndex) {
        return null;
    }

    public void onQuoteUpdated(int code, List<HistoryData> data) {

    }

    /**
     * Supplies the shared layout numbers a renderer reads while drawing: price scale, visible
     * start and end index, and the gap between items.
     */
    public interface ChartMetrics {

        double getPriceScale();

        int getStartIndex();

        int getEndIndex();

        float getItemMargin();
    }

    /**
     * Fields are public and mutable, so a caller can widen min or max after construction.
     */
    public static class ValueRange {
        public double min;
        public double max;

        public ValueRange(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }

    public static class AxisLabels {
        public String[] texts;
        public int[] colors;
        /**
         * The constructor never sets icons, so it stays null unless a caller assigns it; texts and
         * colors keep the arrays passed in.
         */
        public Bitmap[] icons;
        public AxisLabels(String[] texts, int[] colors) {
            this.texts = texts;
            this.colors = colors;
        }
    }
}
