/*
 * Draws one vertical line per bar from the zero level to the item's value, using the market rise
 * color for positive values and the fall color for negative ones.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.res.Colors;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

public class HistogramRenderer extends BaseRenderer {
    int riseColor = 0;
    int fallColor = 0;
    public HistogramRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
        // These colors come from app resources, not from the item's color list.
        riseColor = ContextCompat.getColor(context, Colors.up_market_index_rise_color);
        fallColor = ContextCompat.getColor(context, Colors.up_market_index_fall_color);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void reset() {
        // 不需要重置
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange point, UPMarketIndexData data) {
        // A missing value counts as 0, so it widens the range only toward zero.
        Double value = toDouble(resolveField(item.value, data));
        point.min = DoubleUtils.min(point.min, value);
        point.max = DoubleUtils.max(point.max, value);
    }

    @Override
    public void draw(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        Double value = resolveField(item.value, data);
        // Zero and missing values draw nothing.
        if (value != null && value != 0.0) {
            float x = index * layout.itemWidth + (dataSource.getItemMargin() + layout.itemWidth) / 2;
            // y1 is where value 0 maps under (getPriceScale() minus value) times scale, the
            // baseline every line starts from.
            float y1 = (float) (dataSource.getPriceScale() * layout.scale);
            float y2 = (float) ((dataSource.getPriceScale() - value) * layout.scale);
            if (value > 0) {
                paint.setColor(riseColor);
                g.drawLine(x, y1, x, y2, paint);
            } else {
                paint.setColor(fallColor);
                g.drawLine(x, y1, x, y2, paint);
            }
        }
    }
}
