/*
 * Draws a horizontal bar chart of four values taken from a CompanyInfo. onBind copies the four bar
 * values into items and records their extremes in maxPrice and minPrice, which the drawing methods
 * share. drawBase puts a value scale under the chart and a title beside each row. drawSeries draws
 * the grid and then the bars, one per quarter of the height. Both the scale and the bar lengths
 * divide by the sum of the absolute minimum and maximum, so a bar ends at the bottom label
 * matching its value.
 */
package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketColorRes;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.StockColor;

public class FundFlowBarView extends BaseIndexView<FundFlowBarView.FundBarItem> {

    /**
     * One row of the chart: value sets the bar's length and its colour, while date is used only
     * for the info text.
     */
    public class FundBarItem {
        double value;
        int date;

        /**
         * An 8-digit number is split 4-2-2 and joined with dots. Any other length gives "--",
         * including 0, which prints as a single digit.
         */
        private String formatDate() {
            String d = String.valueOf(date);
            if (d.length() == 8) {
                return d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6, 8);
            } else {
                return "--";
            }
        }
    }

    private String[] barTypeTitles;
    private int textSecondaryColor;
    private int fundColor;
    private int textPrimaryColor;
    /**
     * Starts true and is cleared by onBind once a CompanyInfo is bound, so the horizontal grid is
     * drawn only before any data is bound.
     */
    private boolean drawGrid = true;
    /**
     * Gap in pixels between the bottom edge of the chart and the value labels drawn below it.
     */
    private int bottomMargin;

    public FundFlowBarView(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        textSecondaryColor = ContextCompat.getColor(context, MarketColorRes.up_common_text_secondary_color);
        fundColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_hold_fund_color);
        textPrimaryColor = ContextCompat.getColor(context, MarketColorRes.up_common_text_primary_color);
        int width = context.getResources()
                .getDimensionPixelOffset(MarketDimenRes.up_market_trend_view_left_text_width);
        int topMargin = context.getResources()
                .getDimensionPixelSize(MarketDimenRes.up_market_north_fund_margin_top);
        bottomMargin = context.getResources()
                .getDimensionPixelSize(MarketDimenRes.up_market_zlzj_margin_bottom);
        barTypeTitles = context.getResources()
                .getStringArray(MarketResourceIds.up_market_stock_zlzj_bar_type_titles);
    }

    @Override
    public void onBind(Object data) {
        if (data instanceof CompanyInfo) {
            CompanyInfo info = (CompanyInfo) data;
            if (info == null) {
                return;
            }
            drawGrid = false;
            // The range starts at opposite extremes so that the first value sets both bounds.
            // items is cleared so that a rebind replaces the old rows instead of appending to
            // them.
            maxPrice = -Double.MAX_VALUE;
            minPrice = Double.MAX_VALUE;
            double[] datas = new double[]{
                    info.firstBarValue, info.secondBarValue, info.thirdBarValue, info.fourthBarValue
            };
            items.clear();
            for (double d : datas) {
                FundBarItem item = new FundBarItem();
                item.value = d;
                maxPrice = Math.max(maxPrice, item.value);
                minPrice = Math.min(minPrice, item.value);
                items.add(item);
            }
        }
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        drawBottomLabels(canvas, paint, width, height);
        drawBarTypeLabels(canvas, paint, height);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // Here itemWidth is used as the thickness of each horizontal bar, not as a column width.
        float itemWidth = getItemWidth(width);
        if (drawGrid) {
            drawHorizontalGrid(canvas, paint, width, height);
        }
        drawVerticalGrid(canvas, paint, width, height);
        drawBars(canvas, paint, itemWidth, width, height);
    }

    @Override
    public String formatInfo(FundBarItem item) {
        return item != null ? item.formatDate() : null;
    }

    @Override
    public String formatValue(float y, int precision) {
        return null;
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float offsetX) {
    }

    @Override
    public float getItemWidth(int width) {
        // The divisor is at least 30. With the four bars, a 300 px wide chart gives a thickness of
        // 10 px for each bar.
        return width * 1.0f / Math.max(30, items.size());
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void reset() {
        super.reset();
    }

    private void drawVerticalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Six lines at fifths of the width, from x 0 to x width, mark the same steps as the value
        // labels under the chart.
        float columnWidth = width / 5f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int k = 0; k < 6; k++) {
            float x = k * columnWidth;
            canvas.drawLine(x, 0, x, height, paint);
        }
    }

    private void drawBarTypeLabels(Canvas canvas, Paint paint, int height) {
        // Each of the four bar rows takes a quarter of the height. Each title is drawn
        // right-aligned just left of the content area, centred on its row.
        float rowHeight = height / 4.0f;
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        int margin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(textPrimaryColor);
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 5; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            String text = barTypeTitles[i];
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            // This y uses the bounds of this label's own measurement.
            float y = i * rowHeight + (rowHeight - DrawHelper.cachedRect.height()) / 2;
            canvas.drawText(text, rectContent.left - margin, y + DrawHelper.cachedRect.height() / 2, paint);
        }
    }

    private void drawBottomLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(textPrimaryColor);
        float edgeWidth = width / 5f;
        // The range is split into fifths of the absolute extremes. For example, max 40 and min -10
        // give diff 10, so the labels run 0, 10, 20, 30, 40, 50.
        double diff = (Math.abs(minPrice) + Math.abs(maxPrice)) / 5;
        paint.setTextAlign(Paint.Align.CENTER);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        for (int i = 0; i < 6; i++) {
            float x = i * edgeWidth;
            if (i == 5) {
                x -= DrawHelper.cachedRect.width() / 4f;
            }
            // Labels always start from 0, because bar lengths use absolute values. Label i reads i
            // fifths of the combined range.
            String text = NumberFormatUtil.format(i * diff, 1);
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            float y = height + DrawHelper.cachedRect.height() + bottomMargin;
            canvas.drawText(text, x + rectContent.left, y, paint);
        }
    }

    private void drawHorizontalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Five lines at quarters of the height frame the four bar rows.
        float rowHeight = height / 4.0f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int k = 0; k < 5; k++) {
            float y = k * rowHeight;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawBars(Canvas canvas, Paint paint, float itemWidth, int width, int height) {
        highValues.clear();
        double diff = Math.abs(minPrice) + Math.abs(maxPrice);
        float heightWidth = height / 4.0f;
        RectF rect = new RectF();
        paint.setColor(fundColor);
        for (int i = 0, s = items.size(); i < s; i++) {
            FundBarItem item = items.get(i);
            // Bars all start at x 0 whatever their sign, with length in proportion to |value|. If
            // all four values are 0, diff is 0 and the length is 0.
            float barWidth = diff == 0 ? 0f : (float) (Math.abs(item.value) / diff * width);
            // Each bar is centred in its quarter-height row. With height 200 and itemWidth 10, row
            // 1 spans 50 to 100 and its bar spans 70 to 80.
            float y = heightWidth * i + (heightWidth - itemWidth) / 2;
            // The fill colour follows the sign of the value, so negative and positive bars differ
            // even though both extend to the right.
            paint.setColor(StockColor.getColorForValue(context, item.value));
            paint.setStrokeWidth(1.0f);
            rect.set(0, y, barWidth, (y + itemWidth));
            canvas.drawRect(rect, paint);

            String text = NumberFormatUtil.format(item.value, 1);
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            paint.setColor(textSecondaryColor);
            // The value text goes past the bar's end, offset by its own measured width plus a 5 dp
            // gap, on the bar's bottom edge.
            canvas.drawText(text, barWidth + paint.measureText(text) + DisplayUtils.dpToPx(5f), (y + itemWidth), paint);
        }
    }
}
