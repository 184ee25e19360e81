package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

/**
 * 圆点渲染实现类<br>
 * 每个数据点单独画一个实心圆点
 */
public class DotRenderer extends BaseRenderer {
    public DotRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        // There is no condition check, so every data point widens the range.
        Double value = resolveField(item.value, data);
        double valueDouble = toDouble(value);

        valueRange.min = DoubleUtils.min(valueRange.min, valueDouble);
        valueRange.max = DoubleUtils.max(valueRange.max, valueDouble);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        Double value = resolveField(item.value, data);

        // The dot is skipped when the value is null. A constant value is still drawn where a
        // point has no data, as the charts hand this type null data on purpose.
        if (value == null) {
            return;
        }

        float x = dataSource.getLeftPadding() + index * layout.itemWidth;

        if (layout.centered) {
            x += (layout.itemWidth + dataSource.getItemMargin()) / 2;
        }

        // Worked example: bottom 100, value 80, scale 2 gives y = 40.
        float y = (float) ((dataSource.getPriceScale() - toDouble(value)) * layout.scale);

        paint.setColor(getPrimaryColor());
        paint.setStyle(Paint.Style.FILL);
        // The radius is three times item.width, e.g. width 2 gives 6 px.
        canvas.drawCircle(x, y, item.width * 3, paint);
    }

    @Override
    public int getType() {
        return 12;
    }
}
