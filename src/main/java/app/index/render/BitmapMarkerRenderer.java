/*
 * Draws a bitmap icon at the item's start value on bars whose condition holds, and stacks several
 * icons on one bar. Type 1 places icons above the value and other types below, and the shared
 * RenderLayout offsets record each slot's last icon so the next one moves further out.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.IndicatorRenderer;
import com.velrodor.base.util.DoubleUtils;

import app.chart.BitmapLoader;

public class BitmapMarkerRenderer extends BaseRenderer {
    /**
     * Loaded from the item's color string on first draw and kept; while it stays null, loading is
     * retried on each draw and nothing is drawn.
     */
    private Bitmap bitmap;

    public BitmapMarkerRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void reset() {
        // 不需要重置
    }

    @Override
    public void clampPoint(IndicatorRenderer.ValueRange point, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            Double start = resolveField(item.start, data);
            // Pads the range 2% away from the value so icons have room: a value of 100 counts as
            // 102 for type 1 and 98 otherwise.
            double pos = toDouble(start) * (item.type == 1 ? 1.02 : 0.98);
            point.min = DoubleUtils.min(point.min, pos);
            point.max = DoubleUtils.max(point.max, pos);
        }
    }

    @Override
    public void draw(Canvas g, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        if (isConditionMet(data)) {
            double value = toDouble(resolveField(item.start, data));
            float x = dataSource.getLeftPadding() + index * layout.itemWidth;
            float y = (float) ((dataSource.getPriceScale() - value) * layout.scale);
            if (bitmap == null) {
                bitmap = BitmapLoader.load(item.color);
            }
            // Width is item.width tenths of a slot, capped at the bitmap's own width and at least
            // 9 px: item.width 5, slot 20, bitmap 32 wide gives 10; height keeps the aspect ratio.
            float width = bitmap == null ? 0 : Math.max(Math.min(item.width / 10.0f * layout.itemWidth, bitmap.getWidth()), 9);
            Bitmap newIcon = null;
            if (bitmap != null) {
                newIcon = Bitmap.createScaledBitmap(bitmap, (int) width, (int) (width / bitmap.getWidth() * bitmap.getHeight()), true);
            }
            if (newIcon != null) {
                float yOffset = -1;
                // Above, the first icon sits its height plus 3 px over the value and each later
                // one another height plus 3 above the previous top. Below, the first starts 3 px
                // under the value and each later one starts height plus 6 past the previous top.
                if (item.type == 1) {
                    // 上
                    yOffset = y - (newIcon.getHeight() + 3);
                    Float prev = layout.aboveOffsets.get(index);
                    if (prev != null) {
                        yOffset = prev - newIcon.getHeight() - 3;
                    }
                    layout.aboveOffsets.put(index, yOffset);
                } else {
                    // 下
                    float prevY = y;
                    Float prev = layout.belowOffsets.get(index);
                    if (prev != null) {
                        prevY = prev + newIcon.getHeight() + 3;
                    }
                    yOffset = prevY + 3;
                    layout.belowOffsets.put(index, yOffset);
                }
                // Centered layouts center the icon within the slot including its margin; otherwise
                // the icon is centered on the slot's left x.
                g.drawBitmap(newIcon, layout.centered ? x + (layout.itemWidth + dataSource.getItemMargin() - newIcon.getWidth()) / 2.0f : x - newIcon.getWidth() / 2.0f, yOffset, paint);
            }
        }
    }
}
