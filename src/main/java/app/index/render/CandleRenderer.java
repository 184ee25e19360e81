/*
 * Draws an extra candlestick on bars whose condition holds, taking open, high, low and close from
 * the data source's bar rather than the indicator values. The body spans open to close and wicks
 * reach out to high and low. A multi-color item paints each body with one cached vertical gradient
 * fitted to that body's height.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

public class CandleRenderer extends BaseRenderer {
    public CandleRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public void reset() {
        super.reset();
        // The gradient is built once and mapped onto each bar's body when drawn. Dropping
        // it here makes the next pass rebuild it.
        shader = null;
    }

    @Override
    public void draw(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            // data is dereferenced here, so a bar must be passed; a missing candle skips the bar.
            Candle candle = dataSource.getBar(data.date, data.minutes);
            if (candle == null) {
                return;
            }
            RectF rect = new RectF();
            float left = dataSource.getLeftPadding();
            // x is the slot's center, counting the item margin, and is where the wicks go.
            float x = left + index * layout.itemWidth + (layout.itemWidth + dataSource.getItemMargin()) / 2;
            // Higher prices map to smaller y, so top uses the larger of open and close.
            float top = (float) ((dataSource.getPriceScale() - Math.max(candle.open, candle.close)) * layout.scale);
            float bottom = (float) ((dataSource.getPriceScale() - Math.min(candle.open, candle.close)) * layout.scale);
            float highTop = (float) ((dataSource.getPriceScale() - candle.high) * layout.scale);
            float lowBottom = (float) ((dataSource.getPriceScale() - candle.low) * layout.scale);
            paint.setStrokeWidth(3);
            paint.setColor(getPrimaryColor());

            // Body width is item.width tenths of the slot without its margin: width 8, slot 20,
            // margin 4 gives 12.8 px centered on x.
            float w = item.width / 10.0f * (layout.itemWidth - dataSource.getItemMargin());
            float sx = x - w / 2;
            float ex = sx + w;

            // Clamping keeps the body within 0 and maxX at the chart's edges.
            if (sx < 0) {
                sx = 0;
            }
            if (ex > layout.maxX) {
                ex = layout.maxX;
            }
            // A body under 2 px tall would barely show as a rectangle, so a line at its mid-height
            // is drawn instead.
            if (bottom - top < 2) {
                // 开收相近时画一条横线
                paint.setStyle(Paint.Style.FILL);
                float y = (top + bottom) / 2f;
                g.drawLine(sx, y, ex, y, paint);
            } else {
                // 绘制蜡烛图
                if (item.type == 0) {
                    // Type 0 gives solid bodies and any other type hollow outlines.
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                }
                rect.set(sx, top, ex, bottom);
                if (isGradient()) {
                    if (shader == null) {
                        // Gradient spans a unit height and is mapped onto each body below, and
                        // MIRROR tiling repeats the gradient beyond that.
                        shader = new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, colors, null, Shader.TileMode.MIRROR);
                    }
                    // The unit gradient is scaled to the body height and then moved to its top;
                    // postTranslate runs after the scale so the offset is not stretched. A body
                    // from y 40 to 70 gets the gradient from 40 to 70.
                    Matrix matrix = new Matrix();
                    matrix.setScale(1.0f, rect.height());
                    matrix.postTranslate(rect.left, rect.top);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                }
                g.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
                // Clearing the shader here keeps the wicks in the plain primary color.
                paint.setShader(null);
            }
            // Wicks are drawn only where the high or low reaches beyond the body.
            if (highTop < top) {
                g.drawLine(x, highTop, x, top, paint);
            }
            if (lowBottom > bottom) {
                g.drawLine(x, bottom, x, lowBottom, paint);
            }
        }
    }
}
