package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

/**
 * Main-capital net flow of MarketStockMoneyTrendFragment. The intraday types (100, 102) draw the
 * net flow as a line over the day; the history types (101, 103) draw one bar per day, red for a
 * net inflow and green for an outflow. The series comes in through the trend view's
 * setMaskIndexData, which hands the list to every renderer's padList.
 */
public class MoneyTrendRenderer extends BaseChartRenderer<PairData> {

    private static final int LINE_COLOR = Color.parseColor("#2771F9");
    private static final int BASE_COLOR = Color.parseColor("#33888888");

    private final int mType;

    public MoneyTrendRenderer(Context context, int type, Callback callback) {
        super(context, callback, 0);
        mType = type;
    }

    /** History types (one point per day) draw bars; intraday types draw a line. */
    boolean isHistory() {
        return mType == 101 || mType == 103;
    }

    @Override
    public void padList(List<PairData> left, int target) {
        super.padList(left, target);
        items.clear();
        if (left != null) {
            items.addAll(left);
        }
    }

    static double netFlow(PairData data) {
        return data == null || data.first == null ? 0 : data.first.mainNetFlow;
    }

    /** The largest absolute net flow of the series, so that zero sits in the middle. */
    static double maxAbsFlow(List<PairData> list) {
        double max = 0;
        for (PairData data : list) {
            max = Math.max(max, Math.abs(netFlow(data)));
        }
        return max;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public float getItemWidth(int width) {
        return items.isEmpty() ? 0 : width / (float) items.size();
    }

    @Override
    public int findItemIndex(List<PairData> list, int x) {
        float itemWidth = getItemWidth(rectMain.width());
        if (list == null || list.isEmpty() || itemWidth <= 0) {
            return -1;
        }
        int index = (int) ((x - rectMain.left) / itemWidth);
        return Math.max(0, Math.min(list.size() - 1, index));
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(BASE_COLOR);
        // the base of a chart sized by setRenderRect is drawn in view x
        canvas.drawLine(rectContent.left, height / 2f, rectContent.left + width, height / 2f, paint);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        double max = maxAbsFlow(items);
        if (items.isEmpty() || max <= 0) {
            return;
        }
        float itemWidth = getItemWidth(width);
        float middle = height / 2f;
        if (isHistory()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < items.size(); i++) {
                double flow = netFlow(items.get(i));
                float top = (float) (middle - flow / max * middle);
                paint.setColor(flow >= 0 ? StockColor.getRiseColor(context) : StockColor.getFallColor(context));
                float left = i * itemWidth + itemWidth * 0.2f;
                canvas.drawRect(left, Math.min(top, middle), left + itemWidth * 0.6f, Math.max(top, middle), paint);
            }
        } else {
            Path path = new Path();
            for (int i = 0; i < items.size(); i++) {
                float x = i * itemWidth + itemWidth / 2f;
                float y = (float) (middle - netFlow(items.get(i)) / max * middle);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(LINE_COLOR);
            canvas.drawPath(path, paint);
        }
    }

    /** The net flow at height y of a chart of the given height, in units of 10 000. */
    @Override
    public String formatValue(float y, int height) {
        double max = maxAbsFlow(items);
        if (height <= 0) {
            return "--";
        }
        double value = (height / 2f - y) / (height / 2f) * max;
        return String.format("%.2f", value / 10000);
    }
}
