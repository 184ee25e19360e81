/*
 * Draws a fixed text string, item.value.data, at the height of the Start value, once per point
 * whose condition holds. Type 0 puts the text above the point and other types below it. In an
 * inverted layout, a down or up arrow bitmap is drawn between the point and the text. The arrow
 * bitmaps are decoded on first use and cached, while a scaled copy is made on every draw.
 * clampPoint pads the range by 2 percent so the text has room.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.velrodor.R;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

/**
 * 标记点渲染实现类<br>
 * 在 Start 所在位置画箭头和 Value 中的文字
 */
public class MarkerRenderer extends BaseRenderer {
    /** 文字边界矩形 */
    private final Rect textBounds = new Rect();
    /** 箭头图标可占用的最大宽度 */
    private final int maxIconWidth;
    /** 向上箭头 */
    private Bitmap upArrow;
    /** 向下箭头 */
    private Bitmap downArrow;

    public MarkerRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
        // The arrow's width is capped by this dimension resource.
        maxIconWidth = context.getResources().getDimensionPixelSize(R.dimen.up_market_draw_text_icon_max_width);
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange valueRange, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            Double value = resolveField(item.start, data);
            double valueDouble = toDouble(value);

            // Only the padded value enters the range: start 50 gives 51 for type 0 and 49
            // otherwise.
            double max = item.type == 0 ? valueDouble * 1.02 : valueDouble * 0.98;

            valueRange.min = DoubleUtils.min(valueRange.min, max);
            valueRange.max = DoubleUtils.max(valueRange.max, max);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        IndexField value = item.value;
        String text = value != null ? value.data : null;

        // The text is taken literally from the field, not resolved against the data.
        if (isConditionMet(data) && text != null) {
            // The item width is reused as the text size.
            paint.setTextSize(getWidth());
            paint.setColor(getPrimaryColor());

            paint.getTextBounds(text, 0, text.length(), textBounds);

            float width = dataSource.getItemMargin();
            float x = dataSource.getLeftPadding() + index * layout.itemWidth;

            if (layout.centered) {
                x += (layout.itemWidth + width) / 2;
            }

            double m = toDouble(resolveField(item.start, data));
            float y = (float) ((dataSource.getPriceScale() - m) * layout.scale);
            float textY;

            if (item.type == 0) {
                if (layout.inverted) {
                    if (downArrow == null) {
                        downArrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_market_index_arrow_down);
                    }

                    // The arrow width is the smaller of item width and the cap, and its height
                    // keeps the aspect ratio: a 20x40 bitmap scaled to 10 wide is 20 tall.
                    float maxWidth = Math.min(layout.itemWidth, maxIconWidth);
                    Bitmap bm = Bitmap.createScaledBitmap(downArrow, (int) maxWidth, (int) (maxWidth / downArrow.getWidth() * downArrow.getHeight()), true);

                    // The arrow sits 3 px above the point, and y then moves above it so the text
                    // goes on top of the arrow.
                    canvas.drawBitmap(bm, x - bm.getWidth() / 2F, y - 3 - bm.getHeight(), paint);
                    y -= 3 + bm.getHeight();
                }

                textY = y - 3;
            } else {
                if (layout.inverted) {
                    if (upArrow == null) {
                        upArrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_market_index_arrow_up);
                    }

                    float maxWidth = Math.min(layout.itemWidth, maxIconWidth);
                    Bitmap bm = Bitmap.createScaledBitmap(upArrow, (int) maxWidth, (int) (maxWidth / upArrow.getWidth() * upArrow.getHeight()), true);

                    // The up arrow starts 6 px below the point, and y then moves past it so the
                    // text goes under the arrow.
                    canvas.drawBitmap(bm, x - bm.getWidth() / 2F, y + 6, paint);
                    y += 6 + bm.getHeight();
                }

                // The baseline drops by the text height so the top of the text begins at y.
                textY = y + textBounds.height();
            }

            // The text is centered horizontally on the point's x.
            canvas.drawText(text, x - textBounds.width() / 2F, textY, paint);
        }
    }

    @Override
    public int getType() {
        return 9;
    }

    /**
     * The cached arrow bitmaps survive reset.
     */
    @Override
    public void reset() {
    }
}
