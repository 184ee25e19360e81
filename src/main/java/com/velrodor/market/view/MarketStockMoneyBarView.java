/*
 * Draws four vertical bars, one per order-size tier, each showing a net flow (inflow minus
 * outflow) taken from a MoneyFlowData. Positive bars rise above a shared baseline and negative
 * ones hang below it. setBulk picks one of two sets of sizes and title arrays and must run before
 * setData, which computes the four nets and their range and then invalidates. onMeasure and
 * setBulk keep the horizontal offset that centers the group, and onDraw turns the range into a
 * pixel scale, draws the baseline, then each bar with its amount text and title.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.FontUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 个股资金柱形图
 */
public class MarketStockMoneyBarView extends View {

    // 柱形图最大高度
    private int maxHeight;
    // 柱子宽度
    private int barWidth;
    // 柱子顶部边距
    private int marginTop;
    // 项边距
    private int itemMargin;
    // 基准线偏移
    private int lineOffset;
    // 资金量字体大小
    private int textSize;
    // 资金类型字体大小
    private int typeTextSize;
    // 最大值
    private float maxValue;
    // 最小值
    private float minValue;
    // 各项值
    private float[] values = new float[4];
    // 各项标题
    private String[] typeTitles;
    // 文本颜色
    private int textColor;
    // 分隔线颜色
    private int dividerColor;
    // 起始偏移
    private float startOffset;
    // 绘图画笔
    private Paint paint;

    /**
     * True selects the bulk sizes and titles; onDraw also skips the baseline clamp when it is set.
     */
    private boolean bulk;

    public MarketStockMoneyBarView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads every size, the titles and the colors for the chosen mode; lineOffset is the
     * baseline's thickness in pixels, 1 or 2.
     */
    public void setBulk(boolean bulk) {
        this.bulk = bulk;
        if (bulk) {
            maxHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_width);
            marginTop = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_margin_top);
            itemMargin = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_text_size);
            typeTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bulk_bar_type_text_size);
            typeTitles = getResources().getStringArray(MarketResourceIds.up_market_stock_bulk_bar_type_titles);
            lineOffset = 1;
        } else {
            maxHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_bar_width);
            marginTop = 0;
            itemMargin = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_bar_text_size);
            typeTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_bar_type_text_size);
            typeTitles = getResources().getStringArray(MarketResourceIds.up_market_stock_money_bar_type_titles);
            lineOffset = 2;
        }
        textColor = getResources().getColor(ColorRes2.up_common_text_secondary_color);
        dividerColor = getResources().getColor(ColorRes2.up_market_stock_money_bar_divider_color);
        // Bar width and spacing just changed, so an already laid-out view recomputes its centering
        // offset here; before layout, onMeasure does it.
        if (getWidth() > 0) {
            computeStartOffset(getWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The range runs from the lowest negative net to the highest positive net and is zero only
        // when all nets are zero or no data was set; returning then also avoids dividing by zero
        // below.
        float totalValue = maxValue - minValue;
        if (totalValue == 0) {
            return;
        }
        float scale = maxHeight / totalValue;
        // The baseline sits maxValue * scale below marginTop, so the tallest positive bar reaches
        // exactly marginTop. Example: maxHeight 100 with nets 30 and -20 gives range 50, scale 2
        // and a baseline at marginTop + 60, leaving 40 px for the deepest negative bar.
        float lineY = marginTop + maxValue * scale;
        // In the regular mode, when no net is positive the baseline would sit at the very top, so
        // it is pushed down to leave room for the amount text that negative bars draw above the
        // line.
        if (!bulk && lineY < textSize + 5) {
            lineY = textSize + 5;
        }
        float startX = startOffset + getPaddingLeft();
        paint.setColor(dividerColor);
        canvas.drawRect(getPaddingLeft(), lineY, getWidth() - getPaddingRight(), lineY + lineOffset, paint);
        for (int i = 0; i < values.length; i++) {
            // Signed height: a negative net gives a negative value, which the falling branch uses
            // to put the rectangle's lower edge below the baseline.
            float barHeight = values[i] * scale;
            String moneyText = NumberFormatUtil.formatNumber(values[i], 2, false);
            // Long amounts lose their first decimal part; a seven-character text such as 1234.56
            // would become 1234.
            if (moneyText.length() > 6) {
                moneyText = moneyText.replaceFirst("\\.[0-9]+", "");
            }
            paint.setTextSize(textSize);
            // The shared cachedRect is overwritten by every measurement, so its size is read right
            // after measuring to center the text on the bar.
            paint.getTextBounds(moneyText, 0, moneyText.length(), DrawHelper.cachedRect);
            if (values[i] > 0) {
                paint.setColor(StockColor.getRiseColor(getContext()));
                // A rising bar spans upward from the baseline, and its amount is written just
                // below the baseline.
                canvas.drawRect(startX, lineY - barHeight, startX + barWidth, lineY, paint);
                canvas.drawText(moneyText, startX + (barWidth - DrawHelper.cachedRect.width()) / 2,
                        lineY + DrawHelper.cachedRect.height() + 5, paint);
            } else if (values[i] < 0) {
                paint.setColor(StockColor.getFallColor(getContext()));
                // The top edge is the baseline and the bottom is lineY - barHeight, which lies
                // below it because barHeight is negative; the amount goes just above the baseline.
                canvas.drawRect(startX, lineY, startX + barWidth, lineY - barHeight, paint);
                canvas.drawText(moneyText, startX + (barWidth - DrawHelper.cachedRect.width()) / 2, lineY - 5, paint);
            } else {
                // A zero net draws no bar, only its amount in the neutral color just under the
                // baseline.
                paint.setColor(StockColor.getEqualColor(getContext()));
                canvas.drawText(moneyText, startX + (barWidth - DrawHelper.cachedRect.width()) / 2,
                        (lineY - barHeight) + DrawHelper.cachedRect.height() + 5, paint);
            }
            paint.setTextSize(typeTextSize);
            paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), DrawHelper.cachedRect);
            paint.setColor(textColor);
            // Titles share one row near the bottom of the view and are indexed like values, so
            // typeTitles needs at least four entries.
            canvas.drawText(typeTitles[i], startX + (barWidth - DrawHelper.cachedRect.width()) / 2,
                    getHeight() - DrawHelper.cachedRect.height() / 2, paint);

            startX += barWidth + itemMargin;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The paint is created only here, so onDraw depends on the view having been inflated from
        // a layout.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeStartOffset(getMeasuredWidth());
    }

    /**
     * 设置资金流图数据
     *
     * @param data 资金流数据
     */
    public void setData(MoneyFlowData data) {
        if (data == null) {
            return;
        }
        // typeTitles is set only by setBulk, so this check enforces that setBulk ran first.
        if (typeTitles == null) {
            throw new RuntimeException("must do initResource first !");
        }
        // Nets in the order super-large, large, medium, small, matching the title order used when
        // drawing.
        values[0] = (float) (data.superLargeIn - data.superLargeOut);
        values[1] = (float) (data.largeIn - data.largeOut);
        values[2] = (float) (data.mediumIn - data.mediumOut);
        values[3] = (float) (data.smallIn - data.smallOut);
        // maxValue starts at 0 and only grows with positive nets, and minValue starts at 0 and
        // only shrinks with the others, so the range always contains zero. Example: nets 30, -5,
        // 10, -20 give max 30 and min -20.
        maxValue = 0;
        minValue = 0;
        for (float value : values) {
            if (value > 0) {
                maxValue = Math.max(maxValue, value);
            } else {
                minValue = Math.min(minValue, value);
            }
        }
        invalidate();
    }

    private void computeStartOffset(int width) {
        // Centers four bars and three gaps in the padded width. Example: width 400, no padding,
        // barWidth 40 and itemMargin 30 give (400 - 160 - 90) / 2 = 75.
        startOffset = (width - getPaddingLeft() - getPaddingRight() - barWidth * 4 - itemMargin * 3) / 2.0f;
    }

}
