/*
 * Draws a full-height vertical line, from y 0 down to layout.offset, at each point whose condition
 * holds. It uses either the primary color or a cached vertical gradient. clampPoint adds nothing,
 * so sticks never change the value range.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;

/**
 * 棒棒渲染实现类<br>
 * 满足条件的数据点画一条从顶部到基线的竖线
 * <ul>
 * <li>Width：线宽，以单元间距的十分之一为单位，最小为 3</li>
 * </ul>
 */
public class StickRenderer extends BaseRenderer {
    public StickRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            if (isGradient()) {
                if (shader == null) {
                    // The gradient runs from the top to the baseline and clamps past it. It is
                    // built once, and the empty reset keeps it.
                    shader = new LinearGradient(0, 0, 0, layout.offset, colors, null, Shader.TileMode.CLAMP);
                }

                paint.setShader(shader);
            } else {
                paint.setColor(getPrimaryColor());
            }

            // Example: width 5, itemWidth 20 and margin 4 give 5/10 * 16 = 8 px.
            float strokeWidth = item.width / 10.f * (layout.itemWidth - dataSource.getItemMargin());

            // Thin results are raised to 3 px so the stick stays visible.
            strokeWidth = Math.max(strokeWidth, 3);

            paint.setStrokeWidth(strokeWidth);

            float width = dataSource.getItemMargin();
            float x = dataSource.getLeftPadding() + index * layout.itemWidth;

            if (layout.centered) {
                x += (layout.itemWidth + width) / 2;
            }

            canvas.drawLine(x, 0, x, layout.offset, paint);

            // The shader is cleared so later drawing with this Paint is not tinted by the
            // gradient.
            paint.setShader(null);
        }
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        // Do-Nothing
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void reset() {

    }
}
