/*
 * Charts holding changes as bars and the closing price as a line over the same dates, with a
 * second value axis on the right. onBind turns a MarketZjcBean into items, summing the matching
 * change volumes for each date. It also fills the shared range fields: maxPrice and minPrice for
 * the bars, and maxClose and minClose for the line. drawBase draws the titles, the first and last
 * dates and both axes from those ranges, and drawSeries draws the grid, bars and line. drawTimeTip
 * overlays a box with the values of the item under the touch point.
 */
package com.velrodor.market.fundchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.StockUtil;
import com.velrodor.lh.sdk.entity.MarketZjcBean;
import com.velrodor.market.MarketColorRes;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.AbstractIndicator;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class StockHoldTrendView extends AbstractIndicator<StockHoldTrendView.HoldHistoryItem> {

    /**
     * Holds either nothing or the first and last item dates, and is rebuilt by updateDateLabels
     * after every onBind call.
     */
    private List<String> dateLabels;
    private int topMargin;
    private int bottomMargin;
    /**
     * Range of the close prices, used by the right axis and the line. It is kept apart from
     * maxPrice and minPrice, which cover only the holding changes.
     */
    private double maxClose;
    private double minClose;
    private int holdFundColor;
    private int holdCloseColor;

    public class HoldHistoryItem extends UPBaseBean {
        String date;
        double holdChange;
        double close;

        public String format() {
            return DateUtil.formatTimestamp(date, "yyyy-MM-dd", "yyyy/MM/dd");
        }
    }

    public StockHoldTrendView(Context context, BaseChartRenderer.Callback callback) {
        super(context, callback, 0);
        holdFundColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_hold_fund_color);
        holdCloseColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_hold_close_color);
        dateLabels = new ArrayList<>();
        topMargin = context.getResources().getDimensionPixelSize(MarketDimenRes.up_market_north_fund_margin_top);
        bottomMargin = context.getResources().getDimensionPixelSize(MarketDimenRes.up_market_north_fund_margin_bottom);
    }

    @Override
    public void onBind(Object data) {
        if (data instanceof MarketZjcBean) {
            MarketZjcBean bean = (MarketZjcBean) data;
            // A rebuild happens only for a non-empty dayK list. Otherwise items and the ranges
            // keep their last values, though the date labels are still rebuilt from them.
            if (bean.dayK != null && !bean.dayK.isEmpty()) {
                maxPrice = -Double.MAX_VALUE;
                minPrice = Double.MAX_VALUE;
                maxClose = -Double.MAX_VALUE;
                minClose = Double.MAX_VALUE;
                items.clear();
                for (MarketZjcBean.StockHoldHistory history : bean.stockHoldHistory) {
                    if (history == null) {
                        continue;
                    }
                    HoldHistoryItem item = new HoldHistoryItem();
                    item.date = history.date;
                    item.close = history.close;
                    item.holdChange = 0;
                    // Every detail whose date string equals the item's adds its changeVol. Several
                    // entries for one date are summed, and a date with no match stays 0.
                    for (MarketZjcBean.RecentDetails r : bean.recentDetails != null
                            ? bean.recentDetails : new ArrayList<MarketZjcBean.RecentDetails>()) {
                        if (TextUtils.equals(item.date, r.date)) {
                            item.holdChange += r.changeVol;
                        }
                    }
                    // 这里要除以万
                    item.holdChange /= 10000;
                    maxPrice = Math.max(maxPrice, item.holdChange);
                    minPrice = Math.min(minPrice, item.holdChange);
                    maxClose = Math.max(maxClose, item.close);
                    minClose = Math.min(minClose, item.close);
                    items.add(item);
                }

                // The bar range becomes symmetric about zero with 20% headroom. Holding changes
                // from -3 to 5 give v 5, so maxPrice is 6 and minPrice is -6.
                double v = Math.max(Math.abs(maxPrice), Math.abs(minPrice));
                maxPrice = v * 1.2;
                minPrice = -v * 1.2;
            }
        }
        updateDateLabels();
    }

    @Override
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        drawRightIcon(canvas, paint);
        drawDateLabels(canvas, paint, width, height);
        drawAxisLabels(canvas, paint, height);
        paint.setAlpha(255);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawGridLines(canvas, paint, width, height);
        drawHoldBarsAndLine(canvas, paint, itemWidth, width, height);
    }

    @Override
    public String formatInfo(HoldHistoryItem item) {
        return item != null ? item.date : null;
    }

    @Override
    public void drawTimeTip(Canvas canvas, Paint paint, float offsetX) {
        super.drawTimeTip(canvas, paint, offsetX);
        if (items.isEmpty()) {
            return;
        }
        HoldHistoryItem item = getItemAt(items, rectContent.width());
        if (item == null) {
            return;
        }
        double chgHold = item.holdChange;
        double chgMoney = item.close;
        Logger.debug("TAG", (Object) item.toString());
        // Four lines alternate label and value: the holding change, then the close price, each
        // with two decimals.
        String[] tips = new String[]{"增减持股数", StockColor.formatValue(chgHold, 2),
                context.getString(MarketStringRes.up_market_stock_money_close_price), StockColor.formatValue(chgMoney, 2)};
        int defaultColor = drawConfig.getTrendBaseTextColor(context);
        // Labels use the default text colour; each value is coloured by its sign through
        // StockUtil.getChangeColor.
        int[] textColors = new int[]{defaultColor, StockUtil.getChangeColor(context, chgHold), defaultColor, StockUtil.getChangeColor(context, chgMoney)};
        String longestTip = "";
        int longestLen = 0;
        // The widest of the four strings sets the box width, which is that width plus 24 px of
        // padding.
        for (int i = 0; i < tips.length; i++) {
            paint.getTextBounds(tips[i], 0, tips[i].length(), DrawHelper.cachedRect);
            if (DrawHelper.cachedRect.width() > longestLen) {
                longestLen = DrawHelper.cachedRect.width();
                longestTip = tips[i];
            }
        }
        paint.getTextBounds(longestTip, 0, longestTip.length(), DrawHelper.cachedRect);
        float tipBoxWidth = DrawHelper.cachedRect.width() + 24.0f;
        offsetX -= rectContent.left;
        // The box sits 24 px right of the touch point unless it would pass the content's right
        // edge, and then it flips to the left. With content width 600, offsetX 500 and box width
        // 124, 648 exceeds 600, so left becomes 352.
        float left = offsetX + tipBoxWidth + 24.0f >
                rectContent.width() ? offsetX - tipBoxWidth - 24.0f : offsetX + 24.0f;
        float right = left + tipBoxWidth;
        // The box is a fixed 200 px tall, centred vertically in the content area.
        float top = rectContent.height() / 2.0f - 100.0f;
        float bottom = rectContent.height() / 2.0f + 100.0f;
        paint.setColor(ContextCompat.getColor(context, MarketColorRes.up_common_card_bg_color));
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(drawConfig.getTrendBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);

        float y = 0.0f;
        // Each line moves down by its own text height plus 18 px before a label or 12 px before a
        // value. This keeps each label closer to its value than to the previous pair.
        for (int i = 0; i < tips.length; i++) {
            paint.getTextBounds(tips[i], 0, tips[i].length(), DrawHelper.cachedRect);
            y += DrawHelper.cachedRect.height();
            top += (i % 2 == 0 ? 12.0f * 1.5 : 12.0f);
            paint.setColor(textColors[i]);
            canvas.drawText(tips[i], left + 12.0f, y + top, paint);
        }
    }

    @Override
    public float getItemWidth(int width) {
        // At least five slots are assumed, so 600 px with 3 items gives 120 px per slot.
        return width * 1.0f / Math.max(5, items.size());
    }

    @Override
    public String formatValue(float y, int precision) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    private void updateDateLabels() {
        dateLabels.clear();
        // Only the first and last dates are kept. An empty item list leaves no labels, and
        // drawDateLabels then draws nothing.
        if (!items.isEmpty()) {
            dateLabels.add(items.get(0).format());
            dateLabels.add(items.get(items.size() - 1).format());
        }
    }

    private void drawRightIcon(Canvas canvas, Paint paint) {
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The titles sit above the content: topMargin up, plus the gap between the font's top and
        // ascent at the base text size. This offset is measured before the paint switches to the
        // smaller axis text size used for drawing.
        float y = -topMargin - (fontMetrics.ascent - fontMetrics.top);
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendLightTextColor(context));
        String title1 = context.getString(MarketStringRes.up_market_stock_zjc_gs);
        String title2 = context.getString(MarketStringRes.up_market_stock_money_close_price1);
        canvas.drawText(title1, 0.0f, y, paint);
        canvas.drawText(title2, rectContent.right, y, paint);
    }

    private void drawDateLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        paint.setColor(drawConfig.getTrendLightTextColor(context));
        float x = width / 2.0f;
        if (dateLabels.isEmpty()) {
            return;
        }
        int centerIndex = -1;
        // For lists longer than two, a middle label is picked: 4 labels give centerIndex 2 and 5
        // give 3. The label at index centerIndex - 1 is the one drawn.
        if (dateLabels.size() > 2) {
            centerIndex = (dateLabels.size() % 2 == 0 ? dateLabels.size() / 2 : dateLabels.size() / 2 + 1);
        }
        for (int i = 0; i < dateLabels.size(); i++) {
            float left = x * i;
            String dateText = dateLabels.get(i);
            paint.getTextBounds(dateText, 0, dateText.length(), DrawHelper.cachedRect);
            float offsetY = height + DrawHelper.cachedRect.height() + bottomMargin;
            // The first date starts at the content's left edge. The last one ends at the right
            // edge, because its measured width is subtracted.
            if (i == 0) {
                canvas.drawText(dateText, rectContent.left, offsetY, paint);
            } else if (i == dateLabels.size() - 1) {
                canvas.drawText(dateText, rectContent.right - DrawHelper.cachedRect.width(), offsetY, paint);
            } else {
                if (centerIndex != -1 && (i + 1) == centerIndex) {
                    canvas.drawText(dateText, left + DrawHelper.cachedRect.width() / 2.0f, offsetY, paint);
                }
            }
        }
    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        float rowHeight = height / 4.0f;
        paint.setColor(drawConfig.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int k = 0; k < 5; k++) {
            float y = k * rowHeight;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        float rowHeight = height / 4.0f;

        // The left axis steps down from maxPrice in quarters. With ±6 the labels read 6, 3, 0, -3,
        // -6, and the last row takes minPrice itself instead of a computed step.
        double leftDiff = (maxPrice - minPrice) / 4f;
        double rightDiff = (maxClose - minClose) / 4f;
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context));
        int margin = ChartResources.getTrendBaseTextMargin(context);
        paint.setColor(drawConfig.getTrendLightTextColor(context));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 5; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            double data;
            if (i < 4) {
                data = maxPrice - i * leftDiff;
            } else {
                data = minPrice;
            }
            String text = StockColor.formatValue(data, 2);
            // A value of exactly zero prints as plain "0" rather than through
            // StockColor.formatValue.
            if (data == 0) {
                text = "0";
            }
            float y = i * rowHeight;
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
            canvas.drawText(text, rectContent.left - margin, y + DrawHelper.cachedRect.height() / 2, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            double data2;
            if (i < 4) {
                data2 = maxClose - i * rightDiff;
            } else {
                data2 = minClose;
            }
            String text2 = StockColor.formatValue(data2, 2);
            paint.getTextBounds(text2, 0, text2.length(), DrawHelper.cachedRect);
            // Close-price labels are left-aligned just right of the content area, on the same rows
            // as the left-axis labels.
            canvas.drawText(text2, rectContent.right + margin, y + DrawHelper.cachedRect.height() / 2, paint);
        }
    }

    private void drawHoldBarsAndLine(Canvas canvas, Paint paint, float itemWidth, int width, int height) {
        highValues.clear();
        // Pixels per unit of holding change come from the base class's getRatio, and the line
        // later switches to getScale.
        double scale = getRatio(height);
        RectF rect = new RectF();
        float labelX = 0;
        // baseY is the y of value 0 measured down from maxPrice at the top. Bars grow up from it
        // for positive changes and down for negative ones.
        float baseY = (float) ((maxPrice - Math.max(minPrice, 0)) * scale);
        paint.setColor(holdFundColor);
        // Bars take two thirds of a slot, capped at 20 px above ten items and 25 px otherwise.
        float maxBarWidth = itemWidth * 2f / 3f;
        float barWidth;
        if (items.size() > 10) {
            barWidth = Math.min(maxBarWidth, 20.0f);
        } else {
            barWidth = Math.min(maxBarWidth, 25.0f);
        }
        // The spacing spreads the bars so the first starts at x 0 and the last ends at width. For
        // example, width 600 with 5 bars of 25 px gives (600 - 125) / 4 = 118.75 px.
        float space = items.size() > 0 ? (width - items.size() * barWidth) / (items.size() - 1) : barWidth;
        for (int i = 0, s = items.size(); i < s; i++) {
            HoldHistoryItem holdItem = items.get(i);
            double data = holdItem.holdChange;
            paint.setColor(StockColor.getColorForValue(context, data));
            paint.setStrokeWidth(1.0f);
            rect.set(labelX, baseY, labelX + barWidth,
                    (float) (baseY - data * scale));
            canvas.drawRect(rect, paint);
            // The centre x of each bar is recorded in highValues as it is drawn.
            highValues.add(labelX + barWidth / 2);
            labelX += barWidth + space;
        }

        // With every close at zero there is no line to draw, so only the bars are shown.
        if (maxClose == minClose && maxClose == 0) {
            return;
        }
        scale = getScale(height);
        PointF pointF = new PointF();
        paint.setColor(holdCloseColor);
        paint.setStrokeWidth(3.0f);
        labelX = 0;
        // The line's points use the same step as the bars and start at the first bar's centre, so
        // each point sits over its bar.
        labelX += barWidth / 2;
        for (int i = 0, s = items.size(); i < s; i++) {
            HoldHistoryItem holdItem = items.get(i);
            double data = holdItem.close;
            float y = (float) ((maxClose - data) * scale);
            // The first point is paired with itself, so the first drawLine has zero length and
            // each later segment joins the previous point.
            if (i == 0) {
                pointF.set(labelX, y);
            }
            canvas.drawLine(pointF.x, pointF.y, labelX, y, paint);
            pointF.set(labelX, y);
            labelX += barWidth + space;
        }
    }

    /**
     * Pixels per price unit for the line, so maxClose maps to y 0 and minClose to height. A close
     * range of 10 to 12 over 200 px gives 100 px per unit. A flat range returns 0, which puts
     * every point at y 0.
     */
    private double getScale(int height) {
        double diff = maxClose - minClose;
        if (diff != 0) {
            return height / diff;
        }
        return 0f;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
