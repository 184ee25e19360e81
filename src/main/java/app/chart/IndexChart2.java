/*
 * Draws an indicator panel over a list of history bars: quote batches fill the item list and a
 * per-minute candle map, indicator entries arrive as a list keyed by minute, and renderers built
 * from the config draw each item. onDataLoaded stores the entries by minute and calls reset, which
 * runs every renderer's clampPoint over the matching entries to set minPrice, maxPrice and the
 * shared layout's value bounds. drawSeries then hands each item's entry to the renderers in item
 * order, while drawBase draws the selected item's legend and the max and min labels. Bars past
 * minute 900 with no entry of their own fall back to the entry at 900 for some renderer types and
 * for the legend.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.resources.Dimens;
import com.velrodor.res.DrawableIds;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import app.index.render.BaseRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexChart2 extends BaseIndexView<HistoryData.HistoryBar> implements BaseRenderer.DataSource2 {

    /**
     * One layout reused by every drawSeries pass: its value bounds come from reset, its sizes are
     * rewritten on each draw, and its offset lists are cleared at the end of each pass.
     */
    private final BaseRenderer.RenderLayout renderState = new BaseRenderer.RenderLayout();
    private final List<BaseRenderer> indicators;
    private final int formulaId;
    /**
     * Keyed by minute alone, so entries with the same minute on different dates collide and the
     * later one in the list wins.
     */
    private final SparseArray<UPMarketIndexData> indexDataByMinute = new SparseArray<>();
    private final String indexName;

    public IndexChart2(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo config) {
        super(context, callback, 0);
        this.formulaId = config.indexDescInfo.formulaID;
        this.indexName = config.indexDescInfo.name;
        // The chart passes itself as the renderers' data source, so they can call back into
        // getBar.
        this.indicators = BaseRenderer.createRenderers(this.context, config, this);
        renderState.centered = false;
        lockWidth = context.getResources().getDimensionPixelSize(Dimens.dg_market_index_lock_view_width);
        lockHeight = context.getResources().getDimensionPixelSize(Dimens.dg_market_index_lock_view_height);
    }

    @Override
    public boolean onDataLoaded(int formulaId, List<UPMarketIndexData> dataList) {
        // Data is refused when the list is null or its formula id differs from this chart's, which
        // getItemCount returns. An empty list is accepted: the map is cleared, and reset then
        // returns early, so the previous price bounds stay.
        if (dataList == null || getItemCount() != formulaId) {
            return false;
        }
        indexDataByMinute.clear();
        if (dataList.size() > 0) {
            for (UPMarketIndexData data : dataList) {
                indexDataByMinute.put(data.minutes, data);
            }
        }
        // reset must run after the map is filled, because it reads entries for the current items.
        reset();
        return true;
    }

    /**
     * Despite the name, keyed by bar minute, and getBar looks it up by minute only.
     */
    private final SparseArray<BaseRenderer.Candle> pointsByIndex = new SparseArray<>();

    @Override
    public void onQuoteListAppended(int formulaId, List<HistoryData> quotes) {
        super.onQuoteListAppended(formulaId, quotes);
        // Each call rebuilds items and candles from the given list alone; bars from earlier calls
        // are dropped.
        items.clear();
        pointsByIndex.clear();
        if (quotes != null) {
            for (HistoryData data : quotes) {
                if (data == null || data.bars == null || data.bars.length <= 0) {
                    continue;
                }
                // Null bars are added to items too; drawSeries skips them and reset finds no entry
                // for them.
                items.addAll(Arrays.asList(data.bars));
                for (HistoryData.HistoryBar bar : data.bars) {
                    if (bar != null) {
                        BaseRenderer.Candle candle = new BaseRenderer.Candle();
                        // A bar carries a single price, so each candle is flat: a bar at 12.5
                        // gives open, high, low and close all 12.5.
                        candle.open = candle.high = candle.low = candle.close = bar.price;
                        candle.volume = bar.volume;
                        // Two bars with the same minute leave the later bar's candle.
                        pointsByIndex.put(bar.minutes, candle);
                    }
                }
            }
        }
        // reset is not called here, so price bounds are recomputed only on the next onDataLoaded
        // or reset.
        trimItems(30 * 1);
    }

    @Override
    public String getCompactLabel(int position) {
        // Same label for every position.
        return indexName;
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int selectedIndex, int contentHeight) {
        drawLegend(canvas, paint, selectedIndex);
        drawPriceLabels(canvas, paint, contentHeight);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int contentWidth, int contentHeight) {
        final float barWidth = getItemWidth(contentWidth);
        final double priceScale = getRatio(contentHeight);

        drawBackground(canvas, paint, contentWidth, contentHeight);

        // Renderers are reset before each pass so each draw starts fresh.
        for (BaseRenderer renderer : indicators) {
            renderer.reset();
        }
        renderState.itemWidth = barWidth;
        renderState.scale = priceScale;
        renderState.maxX = contentWidth;
        renderState.offset = contentHeight;
        renderState.centered = false;
        for (int i = 0; i < items.size(); i++) {
            final HistoryData.HistoryBar item = items.get(i);
            if (item == null) {
                continue;
            }
            UPMarketIndexData lastIndexData = null;
            UPMarketIndexData indexData = findIndexData(item);
            // items after minute 900 without their own data reuse the entry stored for 900
            if (indexData == null) {
                if (item.minutes > 900) {
                    lastIndexData = indexDataByMinute.get(900);
                }
            }
            // Types 1 and 12 are called for every non-null item, even with null data, and prefer
            // the 900 fallback. Type 5 is never drawn here. Other types draw only when the item
            // has its own entry. Example: item at minute 905 with no entry and an entry at 900: a
            // type 1 renderer draws with the 900 entry, a type 3 renderer skips the item.
            for (BaseRenderer renderer : indicators) {
                if (renderer.getType() == 1 || renderer.getType() == 12) {
                    renderer.render(canvas, paint, i, renderState, lastIndexData != null ? lastIndexData : indexData);
                } else {
                    if (indexData == null) {
                        continue;
                    }
                    if (renderer.getType() != 5) {
                        renderer.render(canvas, paint, i, renderState, indexData);
                    }
                }
            }
        }

        // Cleared so offsets gathered in this pass don't carry into the next.
        renderState.belowOffsets.clear();
        renderState.aboveOffsets.clear();
    }

    @Override
    public void reset() {
        // Each early return leaves minPrice and maxPrice at their previous values.
        if (items.isEmpty()) {
            return;
        }
        if (indexDataByMinute.size() == 0) {
            return;
        }
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        IndicatorRenderer.ValueRange priceRange = null;
        for (int i = 0; i < items.size(); i++) {
            // Exact-minute lookup only, with no 900 fallback; entries without otherData don't
            // affect the range.
            UPMarketIndexData indexData = findIndexData(items.get(i));
            if (indexData == null || indexData.otherData == null) {
                continue;
            }
            if (priceRange == null) {
                // The range starts from sentinel bounds, min at Double.MAX_VALUE and max at -Double.MAX_VALUE.
                // A bound that no renderer moved is reported as 0 below.
                priceRange = new IndicatorRenderer.ValueRange(Double.MAX_VALUE, -Double.MAX_VALUE);
            }
            for (BaseRenderer renderer : indicators) {
                renderer.clampPoint(priceRange, indexData);
            }
        }
        // If no item had a usable entry, priceRange stays null and both bounds become 0.
        if (priceRange == null || priceRange.max == -Double.MAX_VALUE) {
            maxPrice = 0;
        } else {
            maxPrice = priceRange.max;
        }
        if (priceRange == null || priceRange.min == Double.MAX_VALUE) {
            minPrice = 0;
        } else {
            minPrice = priceRange.min;
        }
        // Copied into the layout so renderers scale values with the same bounds the labels show.
        renderState.valueMin = minPrice;
        renderState.valueMax = maxPrice;
    }

    @Override
    public int getItemCount() {
        return formulaId;
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int contentHeight) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        // The height of "0" puts the max label's baseline one text height plus the margin below
        // the top; the min label sits the margin above the bottom.
        paint.getTextBounds("0", 0, 1, DrawHelper.cachedRect);
        final int textMargin = ChartResources.getTrendBaseTextMargin(context);
        canvas.drawText(NumberFormatUtil.format(maxPrice, callback.getPrecise()), getLeftPadding() + textMargin, DrawHelper.cachedRect.height() + textMargin, paint);
        canvas.drawText(NumberFormatUtil.format(minPrice, callback.getPrecise()), getLeftPadding() + textMargin, contentHeight - textMargin, paint);
    }

    @Override
    public String formatValue(float value, int contentHeight) {
        // Maps a y offset linearly, top to maxPrice and bottom to minPrice. Example: max 20, min
        // 10, height 200, offset 50 gives 20 - 10 * 50 / 200 = 17.5.
        return NumberFormatUtil.format(maxPrice - (maxPrice - minPrice) * value / contentHeight, callback.getPrecise());
    }

    private void drawLegend(Canvas canvas, Paint paint, int selectedIndex) {
        final HistoryData.HistoryBar selectedItem = getItemAt(items, selectedIndex);
        UPMarketIndexData indexData = findIndexData(selectedItem);
        // One-slot defaults (null text, color 0) are drawn when there is no selected item or no
        // renderer returns a label.
        String[] labelTexts = new String[1];
        int[] labelColorIndices = new int[1];
        if (selectedItem != null) {
            if (indexData == null) {
                // Unlike drawSeries, the 900 fallback applies to every renderer's label here.
                if (selectedItem.minutes > 900) {
                    indexData = indexDataByMinute.get(900);
                }
            }
            final List<BaseRenderer.LabelInfo> labels = new ArrayList<>();
            for (BaseRenderer renderer : indicators) {
                // getLabel may receive null data when neither the item nor the fallback has an
                // entry.
                final BaseRenderer.LabelInfo labelInfo = renderer.getLabel(indexData, callback.getPrecise(), false);
                if (labelInfo != null) {
                    labels.add(labelInfo);
                }
            }
            if (!labels.isEmpty()) {
                labelTexts = new String[labels.size()];
                labelColorIndices = new int[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    labelTexts[i] = labels.get(i).text;
                    labelColorIndices[i] = labels.get(i).colorIndex;
                }
            }
        }
        super.drawLegend(canvas, paint, labelTexts, labelColorIndices);
    }

    private UPMarketIndexData findIndexData(HistoryData.HistoryBar item) {
        // Minute 0 counts as no data, so a bar at minute 0 never matches an entry.
        if (item != null && item.minutes != 0) {
            return indexDataByMinute.get(item.minutes);
        } else {
            return null;
        }
    }

    @Override
    public BaseRenderer.Candle getBar(int date, int minutes) {
        // The date is ignored; returns null when no bar has that minute.
        return pointsByIndex.get(minutes);
    }

    private Bitmap lockBitmap;
    private final int lockWidth;
    private final int lockHeight;

    @Override
    public void drawTrendLock(Canvas canvas, Paint paint) {
        if (lockBitmap == null) {
            // Decoded and scaled once on first draw, then reused.
            lockBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), DrawableIds.dg_market_index_lock), lockWidth, lockHeight, true);
        }
        // The lock sits at the content's top-right corner, starting 2 px above its top; the
        // bitmap's y is that top offset from the content top.
        rectLock.set(rectContent.right - lockWidth, rectContent.top - 2, rectContent.right, rectContent.top + lockHeight);
        canvas.drawBitmap(lockBitmap, rectLock.left, rectLock.top - rectContent.top, paint);
    }
}
