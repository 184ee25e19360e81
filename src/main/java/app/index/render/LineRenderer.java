/*
 * Draws either a polyline through consecutive value points or, for type 2, a vertical line from
 * the layout baseline (offset) up to each value. lastPoint carries the previous point from one
 * draw call to the next, so the calls must come in index order. reset, or a point whose condition
 * fails, clears it and starts a new segment.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

/**
 * 线段渲染实现类<br>
 * type 为 2 时从基线画竖线到值点，否则把相邻的值点连成折线
 */
public class LineRenderer extends BaseRenderer {

    /** 上一个值点 */
    private final PointF lastPoint = new PointF();

    public LineRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            Double value = resolveField(item.value, data);

            double valueDouble = toDouble(value);

            valueRange.min = DoubleUtils.min(valueRange.min, valueDouble);
            valueRange.max = DoubleUtils.max(valueRange.max, valueDouble);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        // Worked example when centered: index 3, itemWidth 10, cell gap 4 gives x = 30 + 7 = 37.
        float x = index * layout.itemWidth + (layout.centered ? (dataSource.getItemMargin() + layout.itemWidth) / 2 : dataSource.getLeftPadding());
        if (isConditionMet(data)) {
            Double value = resolveField(item.value, data);

            // In an inverted layout, a point with neither value nor data is skipped without
            // touching lastPoint.
            if (value == null && data == null && layout.inverted) {
                return;
            }

            float y;

            // When the layout has no value range and is not inverted, the point is pinned to the
            // baseline.
            if (layout.hasNoRange() && !layout.inverted) {
                y = layout.offset;
            } else {
                y = (float) ((dataSource.getPriceScale() - toDouble(value)) * layout.scale);
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getPrimaryColor());
            // Line thickness is three pixels per unit of item width.
            paint.setStrokeWidth(item.width * 3);

            if (item.type == 2) {
                canvas.drawLine(x, layout.offset, x, y, paint);
            } else {
                // (0,0) marks that there is no previous point, so a point that really lies at x 0
                // also starts a new segment.
                if (lastPoint.x > 0) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, x, y, paint);
                }

                lastPoint.set(x, y);
            }
        } else {
            // Clearing the point here stops the next drawn point from joining across the gap.
            lastPoint.set(0, 0);
        }
    }

    @Override
    public void reset() {
        lastPoint.set(0, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
