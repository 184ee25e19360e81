/*
 * Draws one rectangle per data point whose condition holds, with its top and bottom edges at the
 * Start and End values. clampPoint widens the shared value range so that both edges fit. draw maps
 * each value to a y position with (priceScale - value) * scale and sizes the bar from the layout.
 * The rectangle and the gradient shader are kept between draw calls until reset clears them.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;

/**
 * 柱状图实现类<br>
 * 以 Start 和 End 为上下边画矩形
 * <ul>
 * <li>Type：0 为实心，其他为空心</li>
 * <li>Width：居中时柱子的宽度，以单元宽度的十分之一为单位</li>
 * </ul>
 */
public class BarRenderer extends BaseRenderer {

    /** 绘图矩形 */
    private final RectF barRect = new RectF();

    public BarRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            double start = toDouble(resolveField(item.start, data));
            double end = toDouble(resolveField(item.end, data));

            // Both edges go into the range, so the bar stays inside the axis whichever of Start or
            // End is larger.
            valueRange.min = DoubleUtils.min(valueRange.min, start, end);
            valueRange.max = DoubleUtils.max(valueRange.max, start, end);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        float cellWidth = dataSource.getItemMargin();
        float x = dataSource.getLeftPadding() + index * layout.itemWidth;

        if (isConditionMet(data)) {
            double start = toDouble(resolveField(item.start, data));
            double end = toDouble(resolveField(item.end, data));

            // A larger value gives a smaller y, so the bar sits higher: priceScale 100, start 90,
            // scale 2 gives yStart 20.
            float yStart = (float) ((dataSource.getPriceScale() - start) * layout.scale);
            float yEnd = (float) ((dataSource.getPriceScale() - end) * layout.scale);
            float lineWidth;

            if (layout.centered) {
                // Width counts in tenths of the item width: width 6 with itemWidth 20 gives a 12
                // px bar.
                lineWidth = item.width / 10.f * layout.itemWidth;
            } else {
                lineWidth = 2;
            }

            float xLeft;

            if (layout.centered) {
                // Example: x 50, cellWidth 4, itemWidth 20 and lineWidth 12 give xLeft 50 + 12 - 6
                // = 56 and xRight 68.
                xLeft = x + (cellWidth + layout.itemWidth) / 2 - lineWidth / 2;
            } else {
                xLeft = x - lineWidth / 2;
            }

            // xRight is taken before the clamps, so a clamp narrows the bar instead of shifting
            // it.
            float xRight = xLeft + lineWidth;

            if (xLeft < 0) {
                xLeft = 0;
            }

            if (xRight > layout.maxX) {
                xRight = layout.maxX;
            }

            // Stroke width only shows in the hollow style, where it sets the outline thickness.
            paint.setStrokeWidth(3);

            if (item.type == 0) {
                // 0：实心
                paint.setStyle(Paint.Style.FILL);
            } else {
                // 其他：空心
                paint.setStyle(Paint.Style.STROKE);
            }

            // When both ends land within 1 px of each other, yEnd is raised by 1 dp so a
            // zero-height bar still shows.
            yEnd = Math.abs(yEnd - yStart) < 1 ? yEnd - DisplayUtils.dpToPx(1.0f) : yEnd;

            barRect.set(xLeft, yStart, xRight, yEnd);

            if (isGradient()) {
                // The gradient spans from 0 to half the right edge of the first bar drawn,
                // mirrored after that. It is reused for later bars until reset.
                if (shader == null) {
                    shader = new LinearGradient(0, 0, barRect.right / 2, 0, colors, null, Shader.TileMode.MIRROR);
                }

                paint.setShader(shader);
            } else {
                paint.setColor(getPrimaryColor());
            }

            canvas.drawRect(barRect, paint);

            // The style goes back to FILL because the same Paint is passed to later drawing.
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void reset() {
        barRect.setEmpty();
        shader = null;
    }

    @Override
    public int getType() {
        return 4;
    }
}
