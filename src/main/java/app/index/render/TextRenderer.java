/*
 * Draws the formatted number from the Value field at the height of the Start value, for each point
 * whose condition holds. Type 0 places the text above that height and other types place it below.
 * clampPoint covers only Start, since that is where the text sits. The format type is read from
 * the End field.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 文本渲染实现类<br>
 * Value：显示的值，Start：文字所在位置的值
 */
public class TextRenderer extends BaseRenderer {

    public TextRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    /**
     * 获取要绘制的文本信息
     *
     * @param value 值
     * @return 格式化后的文本
     */
    private String getDraw(Double value) {
        // A missing value is shown as formatted zero instead of being skipped.
        double valueInt = value == null ? 0.0 : value;
        // The End field only chooses the number format here, and a null End uses format 0.
        return NumberFormatUtil.format(valueInt, item.end != null ? item.end.type : 0);
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            Double value = resolveField(item.start, data);

            double valueDouble = toDouble(value);

            valueRange.min = DoubleUtils.min(valueRange.min, valueDouble);
            valueRange.max = DoubleUtils.max(valueRange.max, valueDouble);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            paint.setTextSize(getWidth());
            paint.setColor(getPrimaryColor());

            String text = getDraw(resolveField(item.value, data));

            // DrawHelper.cachedRect is a shared static rectangle, so its bounds are read within
            // this call before other drawing can overwrite them.
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            float width = dataSource.getItemMargin();
            float x = dataSource.getLeftPadding() + index * layout.itemWidth;

            if (layout.centered) {
                x += (layout.itemWidth + width) / 2;
            }

            float y = (float) ((dataSource.getPriceScale() - toDouble(resolveField(item.start, data))) * layout.scale);

            Paint.FontMetrics fm = paint.getFontMetrics();
            // Example: a font top of -20 and bottom of 5 give 25/2 - 5 = 7.5.
            float fontHeightSpace = (fm.bottom - fm.top) / 2 - fm.bottom;
            float textY;

            if (item.type == 0) {
                // 类型 0：文字绘制在该点上方
                textY = y - fontHeightSpace;
            } else {
                // 其他类型：文字绘制在该点下方
                float fontHeight = DrawHelper.cachedRect.height();

                // The baseline moves down by the text's bound height plus that spacing, so the
                // text clears the point.
                textY = y + fontHeight + fontHeightSpace;
            }

            // The text is centered horizontally on x using the measured width.
            canvas.drawText(text, x - DrawHelper.cachedRect.width() / 2F, textY, paint);
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void reset() {

    }
}
