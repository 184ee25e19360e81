/*
 * Base for time-share MACD panes. updateData rebuilds items from every minute price of every day,
 * one [DIF, DEA, bar] triple per minute, and widens maxPrice and minPrice around zero. drawContent
 * then paints one bar per minute plus DIF and DEA segments, and drawForeground prints the touched
 * or last triple. Drawing depends on updateData having run, since only it fills items and the
 * range.
 */
package com.velrodor.sdk.marketui.chart.timeshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;

import java.util.List;

/**
 * 分时副图指标的基类: 由分时的每分钟价格算出 MACD (12, 26, 9), 一分钟一根柱, 与分时价格图的
 * 分钟点对齐 (显示集合竞价时同样从集合竞价区的右边开始). 子类给出指标的类型 (getItemCount,
 * 图表标签由它得出) 与标签文字.
 */
public abstract class BaseTimeshareIndex extends BaseIndexView<double[]> {
    /**
     * EMA periods of the fast line, the slow line and the signal line.
     */
    private static final int FAST = 12, SLOW = 26, SIGNAL = 9;
    private final int macdColor, diffColor, deaColor;

    /** type: 副图的位置, 不是绘制标志; 标志 (如集合竞价 0x20) 由分时页加上 */
    public BaseTimeshareIndex(Context context, BaseChartRenderer.Callback callback, int type) {
        super(context, callback, 0);
        macdColor = context.getResources().getColor(ColorIds.up_marketui_sdk_macd_color);
        diffColor = context.getResources().getColor(ColorIds.up_marketui_sdk_diff_color);
        deaColor = context.getResources().getColor(ColorIds.up_marketui_sdk_dea_color);
    }

    @Override
    public void updateData(int period, List<HistoryData> list) {
        super.updateData(period, list);
        if (list == null) {
            return;
        }
        items.clear();
        // The EMA states carry across day boundaries, so a multi-day chart forms one continuous
        // series.
        double fast = 0, slow = 0, dea = 0;
        // Starting both bounds at 0 keeps zero inside the range, which drawContent uses as the bar
        // baseline.
        maxPrice = minPrice = 0;
        for (HistoryData day : list) {
            for (int i = 0; day.bars != null && i < day.bars.length; i++) {
                double price = day.bars[i].price;
                boolean first = items.isEmpty();
                // The first minute seeds both EMAs with its own price, so its DIF is 0.
                fast = first ? price : Indicators.ema(price, FAST, fast);
                slow = first ? price : Indicators.ema(price, SLOW, slow);
                dea = Indicators.ema(fast - slow, SIGNAL, dea);
                // Example: DIF 0.3 and DEA 0.1 give a bar of 2 * (0.3 - 0.1) = 0.4.
                double[] point = {fast - slow, dea, 2 * (fast - slow - dea)};
                items.add(point);
                for (double value : point) {
                    maxPrice = Math.max(maxPrice, value);
                    minPrice = Math.min(minPrice, value);
                }
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        // A zero range leaves ratio at 0, which draws every bar and line flat on the baseline
        // instead of dividing by zero.
        double ratio = maxPrice > minPrice ? height / (maxPrice - minPrice) : 0;
        // Because maxPrice is at least 0, this is the y of value 0. With maxPrice 2, minPrice -1
        // and height 300, ratio is 100 and zero is 200.
        float zero = (float) (maxPrice * ratio);
        float x = getLeftPadding();
        double[] last = null;
        for (double[] point : items) {
            paint.setStrokeWidth(2);
            paint.setColor(StockColor.getColorForValue(context, point[2]));
            canvas.drawLine(x, zero, x, (float) (zero - point[2] * ratio), paint);
            // DIF and DEA are drawn as segments from the previous minute, so the first minute gets
            // only its bar.
            if (last != null) {
                paint.setStrokeWidth(3);
                paint.setColor(diffColor);
                canvas.drawLine(x - itemWidth, (float) (zero - last[0] * ratio), x, (float) (zero - point[0] * ratio), paint);
                paint.setColor(deaColor);
                canvas.drawLine(x - itemWidth, (float) (zero - last[1] * ratio), x, (float) (zero - point[1] * ratio), paint);
            }
            last = point;
            x += itemWidth;
        }
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        double[] point = getItemAt(items, width);
        drawLegend(canvas, paint, new String[]{
                "M:" + (point == null ? "--" : NumberFormatUtil.format(point[2], callback.getPrecise())),
                "DIF:" + (point == null ? "--" : NumberFormatUtil.format(point[0], callback.getPrecise())),
                "DEA:" + (point == null ? "--" : NumberFormatUtil.format(point[1], callback.getPrecise()))
        }, new int[]{macdColor, diffColor, deaColor});
    }
}
