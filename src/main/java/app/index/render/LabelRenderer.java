/*
 * Builds "name:value" label text from the condition's data and the resolved Value field. Invalid
 * or missing values show "--", and draw paints nothing.
 */
package app.index.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.base.util.NumberFormatUtil;
import app.chart.IndexKeys;

/**
 * 标签渲染实现类<br>
 * 以“名称:值”的形式给出标签文字，不在图上绘制
 */
public class LabelRenderer extends BaseRenderer {
    public LabelRenderer(Context context, IndexDrawlineItem item, DataSource2 dataSource) {
        super(context, item, dataSource);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int index, RenderLayout layout, UPMarketIndexData data) {
        // Do-Nothing
    }

    @Override
    public LabelInfo getLabel(UPMarketIndexData data, int flyFlag, boolean placeHolder) {
        LabelInfo info = new LabelInfo();

        info.colorIndex = getPrimaryColor();

        // The placeholder form is used when there is no data, no otherData, or when placeholder is
        // requested.
        if (data != null && data.otherData != null && !placeHolder) {
            // 值无效时显示占位符
            double value = toDouble(resolveField(item.value, data));
            // flyFlag is passed through to the number formatter.
            String valueText = IndexKeys.isValid(value) ? NumberFormatUtil.format(value, flyFlag) : "--";

            info.text = item.condition.data + ":" + valueText;
        } else {
            info.text = item.condition.data + ":--";
        }

        return info;
    }
}
