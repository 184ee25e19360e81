/*
 * Shades the region between two series, start and end, across consecutive bars. Each draw call
 * adds one bar's point to a run: bars where start is above end join the up run, filled with the
 * primary color, and, when the item has two or more colors, the other bars join a down run filled
 * with colors[1]. A run is filled as one polygon when the relation flips or at the last visible
 * slot. Points therefore persist across calls, and reset must clear them before each pass.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class FillAreaRenderer extends BaseRenderer {
    /**
     * Reused for every polygon and rebuilt by fillPolygon each time.
     */
    private final Path path = new Path();
    private final List<PathPoint> upPoints = new ArrayList<>();
    private final List<PathPoint> downPoints = new ArrayList<>();

    public FillAreaRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    /**
     * Traces forward along each point's top and back along each bottom, closes and fills the
     * outline, and empties the list so the next run starts fresh.
     */
    private void fillPolygon(Canvas g, Paint paint, List<PathPoint> points) {
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.size(); i++) {
            PathPoint point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.top);
            } else {
                path.lineTo(point.x, point.top);
            }
        }
        // 反着画
        for (int i = points.size() - 1; i >= 0; i--) {
            PathPoint point = points.get(i);
            path.lineTo(point.x, point.bottom);
        }
        path.close();
        points.clear();
        g.drawPath(path, paint);
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void reset() {
        upPoints.clear();
        downPoints.clear();
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange point, UPMarketIndexData data) {
        // Both series widen the range only when both resolve.
        Double start = resolveField(item.start, data);
        Double end = resolveField(item.end, data);
        if (start != null && end != null) {
            point.min = DoubleUtils.min(point.min, start, end);
            point.max = DoubleUtils.max(point.max, start, end);
        }
    }

    @Override
    public void draw(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        Double startValue = resolveField(item.start, data);
        Double endValue = resolveField(item.end, data);
        if (startValue != null && endValue != null) {
            float left = dataSource.getLeftPadding() + index * layout.itemWidth;
            PathPoint point = new PathPoint();
            // Points sit at slot centers; top is start's y and bottom is end's y.
            point.x = left + (layout.itemWidth + dataSource.getItemMargin()) / 2;
            point.top = (float) ((dataSource.getPriceScale() - startValue) * layout.scale);
            point.bottom = (float) ((dataSource.getPriceScale() - endValue) * layout.scale);
            // Start above end ends any open down run here and continues or opens the up run.
            if (startValue > endValue) {
                if (isGradient()) {
                    paint.setColor(colors[1]);
                    if (!downPoints.isEmpty()) {
                        // The closing point sits at this slot's left edge with zero height at
                        // end's y, so the finished run tapers between the two bars.
                        PathPoint clearPoint = new PathPoint();
                        clearPoint.x = point.x - (layout.itemWidth + dataSource.getItemMargin()) / 2;
                        clearPoint.top = point.bottom;
                        clearPoint.bottom = point.bottom;
                        downPoints.add(clearPoint);
                        // 绘制上一个点到自己的区域，闭合路径
                        fillPolygon(g, paint, downPoints);
                    }
                }

                // A new run opens with a zero-height point at the slot's left edge, so its fill
                // starts between bars rather than at the center.
                if (upPoints.isEmpty()) {
                    // 先在本格左侧补一个起点
                    PathPoint clearPoint = new PathPoint();
                    clearPoint.x = point.x - (layout.itemWidth + dataSource.getItemMargin()) / 2;
                    clearPoint.top = point.bottom;
                    clearPoint.bottom = point.bottom;
                    upPoints.add(clearPoint);
                }
                upPoints.add(point);
            } else {
                paint.setColor(getPrimaryColor());
                // Start at or below end closes any open up run before this bar.
                if (!upPoints.isEmpty()) {
                    PathPoint clearPoint = new PathPoint();
                    clearPoint.x = point.x - (layout.itemWidth + dataSource.getItemMargin()) / 2;
                    // Without a gradient the taper lands at start's y instead of end's; in that
                    // case only up runs are collected.
                    if (isGradient()) {
                        clearPoint.top = point.bottom;
                        clearPoint.bottom = point.bottom;
                    } else {
                        clearPoint.top = point.top;
                        clearPoint.bottom = point.top;
                    }
                    upPoints.add(clearPoint);
                    // 绘制上一个点到自己的区域，闭合路径
                    fillPolygon(g, paint, upPoints);
                }
                if (isGradient()) {
                    if (downPoints.isEmpty()) {
                        // 先在本格左侧补一个起点
                        PathPoint clearPoint = new PathPoint();
                        clearPoint.x = point.x - (layout.itemWidth + dataSource.getItemMargin()) / 2;
                        clearPoint.top = point.bottom;
                        clearPoint.bottom = point.bottom;
                        downPoints.add(clearPoint);
                    }
                    downPoints.add(point);
                }
            }
            // The last visible slot is endIndex minus startIndex minus 1, counting from 0; open
            // runs are flushed there because no later call would close them. With 30 visible bars
            // this is index 29.
            if (index == dataSource.getEndIndex() - dataSource.getStartIndex() - 1) {
                if (!upPoints.isEmpty()) {
                    paint.setColor(getPrimaryColor());
                    fillPolygon(g, paint, upPoints);
                }
                if (!downPoints.isEmpty()) {
                    // Down points are collected only when isGradient holds, so colors[1] exists
                    // here.
                    paint.setColor(colors[1]);
                    fillPolygon(g, paint, downPoints);
                }
            }
            paint.setAlpha(255);
        }
    }

    /**
     * One column of a run: x plus the y of its upper and lower edges.
     */
    private static class PathPoint {
        float x;
        float top;
        float bottom;
    }
}
