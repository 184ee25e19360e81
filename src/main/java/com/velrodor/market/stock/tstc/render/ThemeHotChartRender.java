/*
 * Draws a two-line trend chart of closing price and heat on a shared x axis, with closing price
 * scaled on the left and heat on the right. onBind turns a list of ThemeHotInfo records into
 * ThemeHotPoint items, records each series' range and rebuilds the first and last date labels.
 * drawBase then draws the axis titles, date labels and five tick values per side, and drawSeries
 * draws the grid and both curves. maxPrice, minPrice, heatMax and heatMin are shared by the ticks
 * and the curve projection, so onBind must run before drawing. drawTimeTip overlays a box with
 * both values for the item getItemAt returns.
 */
package com.velrodor.market.stock.tstc.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.StockUtil;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotInfo;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 收盘价与热度双线走势渲染器
 */
public class ThemeHotChartRender extends AbstractIndicator<ThemeHotChartRender.ThemeHotPoint> {
    /**
     * Resolves the close-line color and the default heat-line color, and reads the title and
     * bottom-label margins from dimension resources; setHeatLevel can later replace the heat
     * color.
     */
    public ThemeHotChartRender(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        blueColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_blue);
        heatColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_red);
        labels=new ArrayList<>();
        topMargin= context.getResources().getDimensionPixelSize(DimenRes2.up_market_north_fund_margin_top);
        bottomMargin= context.getResources().getDimensionPixelSize(DimenRes2.up_market_north_fund_margin_bottom);
    }

    /**
     * Gap above the content area for the axis titles, which are drawn at a negative y above the
     * origin.
     */
    private int topMargin;
    /**
     * Gap between the bottom of the content area and the date labels.
     */
    private int bottomMargin;
    /**
     * One chart sample: a date string with its closing price and heat value.
     */
    public static class ThemeHotPoint extends UPBaseBean
    {
        String date;
        double close;
        double heat;

        public ThemeHotPoint(String date, double close,double heat)
        {
            this.date=date;
            this.close=close;
            this.heat=heat;
        }

        /**
         * Returns the first ten characters of the date, or an empty string when the date is null,
         * empty or shorter than ten characters.
         */
        public String format()
        {
            if(TextUtils.isEmpty(date) ||date.length()<10){
                return "";
            }
            return date.substring(0,10);
        }
    }
    /**
     * Draws the close-price title at x 0 and the heat title at the content's right edge. The
     * baseline is measured with the base text size as -topMargin - (ascent - top), which places
     * the text above the chart; the text is then drawn with the axis text size.
     */
    private void drawRightIcon(Canvas canvas, Paint paint) {
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float y = -topMargin-(fontMetrics.ascent - fontMetrics.top);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));

        // 左右两侧坐标轴标题
        String close="收盘价";
        String heat="热度";
        canvas.drawText(close, 0, y, paint);
        canvas.drawText(heat, rectContent.right, y, paint);

    }
    /**
     * Draws the date labels below the chart at height plus bottomMargin plus the label's height.
     * The first label is aligned to the content's left edge and the last ends at its right edge.
     * Middle labels are drawn only at index lc - 1: with five labels lc is 3, so only index 2
     * appears. With two or fewer labels lc is -1 and only the ends are drawn; updateLabels fills
     * at most two.
     */
    private void drawBottomLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        float xVolGap = width/2f;
        if (labels.isEmpty()) {
            return;
        }
        int lc;//中间的倍数
        if(labels.size()>2) {
            if (labels.size() % 2 == 0)
                lc = labels.size() / 2;
            else
                lc = labels.size() / 2 + 1;
        }else{
            lc=-1;
        }
        for (int i = 0; i < labels.size(); i++) {
            float x = i * xVolGap;
            String label = labels.get(i);
            paint.getTextBounds(label, 0, label.length(), DrawHelper.cachedRect);
            float y = DrawHelper.cachedRect.height() + height+ bottomMargin;
            if (i == 0) {
                canvas.drawText(label, rectContent.left, y, paint);
            }else if (i==labels.size()-1){
                canvas.drawText(label, rectContent.right-DrawHelper.cachedRect.width(), y, paint);
            }else {
                if(lc!=-1&&i+1==lc){
                    canvas.drawText(label, x+DrawHelper.cachedRect.width()/2f, y, paint);
                }
            }
        }
    }
    /**
     * Draws five horizontal lines at 0, a quarter, half, three quarters and the full height,
     * matching the five y-axis ticks.
     */
    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        float yScale = height / 4f;

        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < 5; i++) {
            float y = i * yScale;
            canvas.drawLine(0, y, width, y, paint);
        }
    }
    /**
     * heatMax is widened in onBind and marks the top of the heat scale; heatMin stays the smallest
     * heat and marks the bottom.
     */
    private double heatMax;
    private double heatMin;
    private int blueColor;
    private int heatColor;
    private List<String> labels;
    /**
     * Pixels per heat unit. Example: heats 20 to 50 give heatMax 55 and heatMin 20, so with height
     * 350 the ratio is 350 / 35 = 10. Returns 0 for an empty range so every heat point lands at y
     * 0 instead of dividing by zero.
     */
    private double getHeatRatio(int height)
    {
        double sub = heatMax - heatMin;
        return  sub != 0 ? height / sub : 0;
    }
    /**
     * Replaces the heat-line color with the color for the given level; skipped while context is
     * null.
     */
    public void setHeatLevel(int level)
    {
        if(context==null)
        {
            return;
        }
        heatColor=hotColor(level);
    }
    /**
     * Maps levels 1 to 4 to the green, purple, yellow and brown hot colors; any other level,
     * including 0 and negatives, falls back to the default red. Reads resources through the
     * application context, so it needs no instance.
     */
    public static int hotColor(int level)
    {
        if(level==1)
        {
            return ContextCompat.getColor(AppContextHolder.getContext(), ColorRes2.up_market_stock_hot_green);
        }else if(level==2)
        {
            return ContextCompat.getColor(AppContextHolder.getContext(), ColorRes2.up_market_stock_hot_purple);
        }else if(level==3)
        {
            return ContextCompat.getColor(AppContextHolder.getContext(), ColorRes2.up_market_stock_hot_yellow);
        }else if(level==4)
        {
            return ContextCompat.getColor(AppContextHolder.getContext(), ColorRes2.up_market_stock_hot_brown);
        }else
        {
            return ContextCompat.getColor(AppContextHolder.getContext(), ColorRes2.up_market_stock_red);
        }
    }

    /**
     * Keeps only two labels, the formatted first and last item dates, or none when there are no
     * items.
     */
    private void updateLabels() {
        labels.clear();
        if (!items.isEmpty()) {
            labels.add(items.get(0).format());
            labels.add(items.get(items.size()-1).format());
        }
    }
    /**
     * Converts the bound list, skipping null entries, while tracking both series' minimum and
     * maximum. Each top value then becomes the larger absolute extreme times 1.1, for example
     * closes 8 to 10 give maxPrice 11 and minPrice 8, which leaves headroom above; the minimum
     * stays as found. Labels are rebuilt last from the new items.
     */
    @Override
    public void onBind(Object data) {
        List<ThemeHotInfo> values = (List<ThemeHotInfo>) data;
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;

        heatMax = -Double.MAX_VALUE;
        heatMin = Double.MAX_VALUE;

        items.clear();
        for (ThemeHotInfo newestValue : values) {
            if (newestValue == null) {
                continue;
            }
            ThemeHotPoint p=new ThemeHotPoint(newestValue.date,newestValue.close,newestValue.conceptHeat);
            maxPrice = Math.max(maxPrice, p.close);
            minPrice = Math.min(minPrice, p.close);
            heatMax = Math.max(heatMax, p.heat);
            heatMin = Math.min(heatMin, p.heat);
            items.add(p);
        }
        maxPrice = Math.max(Math.abs(maxPrice), Math.abs(minPrice))*1.1;
        heatMax = Math.max(Math.abs(heatMax), Math.abs(heatMin))*1.1;
        updateLabels();
    }

    @Override
    public String formatValue(float value, int digits) {
        return null;
    }

    /**
     * Draws the axis titles, the date labels and the y-axis ticks, then restores the paint to full
     * opacity.
     */
    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        drawRightIcon(canvas,paint);
        drawBottomLabels(canvas,paint,width,height);
        drawYAxis(canvas, paint, height);
        paint.setAlpha(255);
    }

    /**
     * Draws the grid first so the two curves are painted over it.
     */
    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float xGap = getItemWidth(width);
        drawGridLines(canvas, paint, width, height);
        drawCurves(canvas, paint, xGap, height);
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Tip text for an item is its ten-character date, or null when there is no item.
     */
    @Override
    public String formatInfo(ThemeHotPoint index) {
        if (index != null) {
            return index.format();
        }
        return null;
    }
    /**
     * After the base class draws its tip, draws a box with the close and heat values beside the
     * cursor line at lastX.
     */
    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float lastX) {

        super.drawTimeTip(canvas, paint, lastX);

        if (items.isEmpty()) {
            return;
        }

        ThemeHotPoint entry = getItemAt(items, rectContent.width());
        if (entry == null) {
            return;
        }

        double high = entry.close;
        double low = entry.heat;
        Logger.debug("TAG", (Object) entry.toString());
        String[] texts = {"收盘价", NumberFormatUtil.format(high,2),"热度", NumberFormatUtil.format(low,2)};
        int lineColors = drawConfig.getTrendBaseTextColor(context);
        // Labels use the base text color; each value is colored by StockUtil.getChangeColor of
        // that value.
        int[] colors = {lineColors, StockUtil.getChangeColor(context, high),lineColors, StockUtil.getChangeColor(context, low)};

        // 计算提示框的绘制宽高间距等信息
        float horMargin = 12f;

        // Box width is the widest of the four strings plus 12 px padding on each side.
        float width = 0;
        String maxText = "";
        for (int i = 0; i < 4; i++) {
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            if (DrawHelper.cachedRect.width() > width) {
                width = DrawHelper.cachedRect.width();
                maxText = text;
            }
        }
        paint.getTextBounds(maxText, 0, maxText.length(), DrawHelper.cachedRect);
        width += 2 * horMargin;

        float spaceLineMargin = 8f;
        // Box x is measured from the content's left edge. If the box plus a 24 px gap would pass
        // the right edge, it flips to the left of the cursor; otherwise it starts 24 px to the
        // right. For example, with width 600, cursor at 550 and box 100, 550 + 100 + 24 exceeds
        // 600, so left becomes 426.
        float left = lastX - rectContent.left;
        if (left + width + 3 * spaceLineMargin > rectContent.width()) {
            left = left - width - 3 * spaceLineMargin;
        } else {
            left = left + 3 * spaceLineMargin;
        }
        float right = left + width;
        // The box is a fixed 200 px tall and is centered vertically on the content area.
        float top = rectContent.height()/2f-100;
        float bottom = rectContent.height()/2f+100;

        // 绘制提示框
        paint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_card_bg_color));
        // Filled first with the card background, then stroked again in the secondary text color to
        // draw its border.
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_text_secondary_2_color));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);

        // 绘制提示框文字
        paint.setStyle(Paint.Style.FILL);
        float verPadding = 12f;

        // Each row's baseline is the running sum of text heights plus top, which grows by 18 px
        // before a label row and 12 px before a value row, so each label sits close to its value.
        float txtY = 0;
        for (int i = 0; i < 4; i++) {
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            txtY += DrawHelper.cachedRect.height();
            top = (float) (top + (i % 2 == 0 ? verPadding * 1.5 : verPadding));
            paint.setColor(colors[i]);
            canvas.drawText(texts[i], left + horMargin, txtY + top, paint);
        }
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Each item gets width / max(60, count), so fewer than 60 items leave the curve short: width
     * 600 with 30 items gives 10 px steps, ending at x 290.
     */
    @Override
    public float getItemWidth(int width) {
        return width / (float) Math.max(60, items.size());
    }
    /**
     * Writes five ticks per side at the grid-line heights, stepping down a quarter of each range
     * from the top value; the fifth uses the stored minimum directly. For example, maxPrice 11 and
     * minPrice 7 give 11, 10, 9, 8, 7. Close ticks are right-aligned left of the content and heat
     * ticks left-aligned right of it, each shifted down half its text height to center on its
     * line.
     */
    private void drawYAxis(Canvas canvas, Paint paint, int height) {
        float yScale = height / 4f;
        double gap = (maxPrice - minPrice) / 4;
        double gap2 = (heatMax - heatMin) / 4;

        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        int margin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(drawConfig.getTrendBaseTextColor(context));
        paint.setStrokeWidth(1);

        // 左侧为收盘价刻度，右侧为热度刻度，文字垂直居中于网格线
        for (int i = 0; i < 5; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            double num = i < 4 ? (maxPrice - i * gap) : minPrice;
            String text = NumberFormatUtil.format(num,1);
            // An exact zero is shown as plain 0 rather than with one decimal.
            if (num == 0) {
                text = "0";
            }
            float y = i * yScale;

            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            canvas.drawText(text, rectContent.left - margin, DrawHelper.cachedRect.height() / 2f + y, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            double num2 = i < 4 ? (heatMax - i * gap2) : heatMin;
            String text2 = NumberFormatUtil.format(num2,1);
            paint.getTextBounds(text2, 0, text2.length(), DrawHelper.cachedRect);
            canvas.drawText(text2, rectContent.right + margin, y + DrawHelper.cachedRect.height() / 2f, paint);
        }
    }
    /**
     * Projects each item to y = ratio * (top value - value), so the top value maps to y 0, using
     * getRatio for close and getHeatRatio for heat. x steps by xGap from 0. Both paths start with
     * moveTo at the first point, and each item's x is stored in highValues.
     */
    private void drawCurves(Canvas canvas, Paint paint, float xGap, int height) {
        highValues.clear();
        double ratio = getRatio(height);
        double ratio2 = getHeatRatio(height);
        PointF point = new PointF();
        PointF extraPoint = new PointF();
        double zeroVal = Math.max(minPrice, 0);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // A 3 px stroke whose corners are rounded with a 20 px radius, giving smooth lines.
        PathEffect effect = new CornerPathEffect(20);
        paint.setPathEffect(effect);
        Path path = new Path();
        Path extraPath = new Path();
        float x = 0;
        for (int i = 0, size = items.size(); i < size; i++) {
            float y = (float) (ratio * (maxPrice - items.get(i).close));
            float y2 = (float) (ratio2 * (heatMax - items.get(i).heat));
            if (i == 0) {
                point.set(0, y);
                extraPoint.set(0, y2);
                path.moveTo(point.x, point.y);
                extraPath.moveTo(extraPoint.x, extraPoint.y);
            }
            paint.setColor(blueColor);
            path.lineTo(x, y);
            paint.setColor(heatColor);
            extraPath.lineTo(x, y2);
            point.set(x, y);
            extraPoint.set(x, y2);
            highValues.add(x);
            x += xGap;
        }
        // The color set just before each drawPath decides that line's color: blue for close and
        // the heat color for heat.
        paint.setColor(blueColor);
        canvas.drawPath(path, paint);
        paint.setColor(heatColor);
        canvas.drawPath(extraPath, paint);
        // Style and path effect are reset because the same paint is reused for later drawing.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);

    }
}
