/*
 * Draws buy, sell and T markers over a minute price line. onQuoteUpdated rebuilds one point per
 * bar of the first HistoryData entry with that bar's price, then reapplies the current marker map
 * through setBsData. That map is keyed by bar position and copies each bar's marker type onto its
 * point. draw walks every point and, for each marked one, stacks a small dot, a dashed line and a
 * lettered circle above the price, or below it when the stack would run past the top edge.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.CommonUtil;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.DimenIds;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.training.bean.MinutesBSData;

import java.util.List;

public class BsPointIndicator extends IndicatorRenderer<BsPointIndicator.BsPoint> {

    /**
     * Shared by all instances: 5 px dashes with 2 px gaps for the connector line.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{5, 2}, 0);

    private SparseArray<MinutesBSData> bsData = new SparseArray<>();

    private int circleRadius;
    private int lineHeight;
    private int tagSize;
    private int buyColor;
    private int sellColor;
    private int tradeColor;
    private int offset;

    public BsPointIndicator(Context context, ChartMetrics callback) {
        super(context, callback, false);
        buyColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_bs_point_b_color);
        sellColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_bs_point_s_color);
        tradeColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_bs_point_t_color);
        tagSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_bs_point_tag_size);
        circleRadius = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_bs_point_circle_radius);
        lineHeight = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_bs_point_line_height);
    }

    /**
     * Only the first HistoryData entry is used. A null entry or a null bar array returns before
     * dataList is cleared, so the previous points stay.
     */
    @Override
    public void onQuoteUpdated(int dataType, List<HistoryData> historyData) {
        if (CommonUtil.isNotEmptyCollection(historyData)) {
            HistoryData data = historyData.get(0);
            if (data == null || data.bars == null) {
                return;
            }

            dataList.clear();
            for (int i = 0; i < data.bars.length; i++) {
                HistoryData.HistoryBar bar = data.bars[i];

                BsPoint point = new BsPoint();
                int time = bar.minutes;
                point.price = bar.price;
                dataList.add(point);
            }

            // Reapplies the stored marker map, because the freshly built points all start with
            // bsType 0.
            setBsData(bsData);
        }
    }

    @Override
    public void onMarketData(StockQuote quote) {

    }

    /**
     * A non-null map is kept by reference. A null map clears the current one in place, which sets
     * every point's type to 0. The loop runs only when points exist, and each point i takes its
     * type from key i.
     */
    public void setBsData(SparseArray<MinutesBSData> data) {
        if (data != null) {
            bsData = data;
        } else {
            bsData.clear();
        }

        if (dataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            BsPoint point = dataList.get(i);
            MinutesBSData bs = bsData.get(i);
            if (bs != null) {
                point.bsType = bs.bsType;
                // index is set only for matched points; draw skips unmatched points on bsType 0
                // before it reads index.
                point.index = i;
            } else {
                point.bsType = 0;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float barWidth, double barScale, int startIndex, int endIndex) {
        if (dataList.size() == 0) {
            return;
        }
        // Half of barWidth plus the item margin centres each marker in its bar slot; x is i *
        // barWidth + initPos for every point, independent of startIndex and endIndex.
        float size = callback.getItemMargin();
        float initPos = (barWidth + size) / 2;

        paint.setStrokeWidth(3);
        paint.setTextSize(tagSize);
        // Bounds of "B" centre every letter, including S and T.
        paint.getTextBounds("B", 0, 1, DrawHelper.cachedRect);

        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            BsPoint point = dataList.get(i);
            if (point == null || point.bsType == 0) {
                continue;
            }

            // Re-reads the map at the stored key, so an entry removed or cleared since setBsData
            // draws nothing.
            MinutesBSData bsData = this.bsData.get(point.index);
            if (bsData == null || bsData.bsType == 0) {
                continue;
            }


            float y = (float) ((callback.getPriceScale() - point.price) * barScale);
            // True when the stack above the price would cross y = 0. With y = 30, offset 0,
            // lineHeight 20 and circleRadius 8, 30 - 10 - 20 - 16 = -16, so the marker goes below.
            boolean hasFree = y - offset - 10 - lineHeight - circleRadius * 2 < 0;
            float x = i * barWidth + initPos;

            int color = buyColor;
            String tag = "B";
            boolean drawBelow = point.forceBelow || hasFree;
            if (point.bsType == MinutesBSData.BS_TYPE_S) {
                color = sellColor;
                tag = "S";
            } else if (point.bsType == MinutesBSData.BS_TYPE_T) {
                color = tradeColor;
                tag = "T";
            }

            if (drawBelow) {
                y += offset;
                paint.setColor(color);
                {
                    canvas.drawCircle(x, y + 5, 5, paint);
                    y += 10;
                }
                {
                    // The dash effect applies to the connector line only and is cleared before the
                    // circle. The stroke width of 1 stays on the paint for the following markers.
                    paint.setPathEffect(dashEffect);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(x, y, x, y + lineHeight, paint);
                    y += lineHeight;
                }
                {
                    paint.setPathEffect(null);
                    canvas.drawCircle(x, y + circleRadius / 2f, circleRadius, paint);
                    // After this step y is the big circle's centre, so the letter is centred in
                    // the circle.
                    y += circleRadius / 2f;
                }
                {
                    paint.setColor(0xffffffff);
                    // Letters are drawn in white over the marker colour.
                    canvas.drawText(tag, x - DrawHelper.cachedRect.width() / 2f, y + DrawHelper.cachedRect.height() / 2f, paint);
                }
            } else {
                y -= offset;
                paint.setColor(color);
                {
                    canvas.drawCircle(x, y - 5, 5, paint);
                    y -= 10;
                }
                {
                    paint.setPathEffect(dashEffect);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(x, y, x, y - lineHeight, paint);
                    y -= lineHeight;
                }
                {
                    paint.setPathEffect(null);
                    canvas.drawCircle(x, y - circleRadius / 2f, circleRadius, paint);
                    y -= circleRadius / 2f;
                }
                {
                    paint.setColor(0xffffffff);
                    canvas.drawText(tag, x - DrawHelper.cachedRect.width() / 2f, y + DrawHelper.cachedRect.height() / 2f, paint);
                }
            }
        }
    }

    final class BsPoint {

        int bsType;

        double price;

        /**
         * When set, the marker always draws below the price, whatever the space above.
         */
        boolean forceBelow;

        public int index;
    }
}
