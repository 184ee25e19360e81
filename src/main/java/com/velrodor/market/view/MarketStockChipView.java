/*
 * Draws a cost distribution chart. Each chip is a horizontal line from the left edge; its length
 * scales with its proportion, and its height maps its price between the low price at the bottom
 * and the high price at the top. setData rounds the price range, keeps the in-range chips from
 * chipData and mainData in two lists, and tracks one maxVolume across both so they share a scale.
 * onDraw draws the bottom divider, then either placeholder text or the price labels followed by
 * the chips. drawPriceLabels must run before drawChips, which reads rightX and the text bounds it
 * leaves behind.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.MarketColorRes;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.data.CostDistributionData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股筹码分布View
 */
public class MarketStockChipView extends View {

    /**
     * Static, so it is shared across instances; used only for the placeholder text.
     */
    private static final Rect textBounds = new Rect();

    private final ChartResources colorHelper = new ChartResources();
    private Paint paint;
    private CostDistributionData data;
    private Context context;

    /**
     * Filled from chipData and drawn first, colored against prevClose.
     */
    private List<CostDistributionData.PriceVolumeItem> chipsByPrice = new ArrayList<>();
    /**
     * Filled from mainData and drawn over chipsByPrice.
     */
    private List<CostDistributionData.PriceVolumeItem> chipsByVolume = new ArrayList<>();
    private double highPrice;
    private double lowPrice;
    private double prevClose;
    /**
     * Largest proportion across both lists; it sets the horizontal scale.
     */
    private double maxVolume;
    private double latestPrice;//最新价

    /**
     * Right edge for price text. Set in drawPriceLabels and reused by drawChips for the latest
     * price label.
     */
    private float rightX;

    // 无筹码时候的背景文字
    private String noChipText;
    private int dividerColor;
    // 卖色
    private int sellColor;
    // 最新价筹码线的颜色
    private int buyColor;

    // 不高于昨收价的筹码颜色
    private int riseColor;
    private int neutralColor;

    // 绘制右边价格Y位置的间距
    private int marginRight;

    public MarketStockChipView(Context context) {
        this(context, null);
    }

    public MarketStockChipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        noChipText = context.getString(MarketStringRes.up_market_stock_l2_no_chip_text);
        dividerColor = ContextCompat.getColor(context, MarketColorRes.up_common_divider_color);
        sellColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_l2_thousand_sell_color);
        buyColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_l2_chip_blue_color);
        riseColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_l2_chip_red_color);
        neutralColor = ContextCompat.getColor(context, MarketColorRes.up_market_stock_l2_thousand_zcw_color);
        marginRight = context.getResources().getDimensionPixelOffset(MarketDimenRes.up_market_stock_thousand_margin_right_graph);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBaseLine(canvas);
        // A null data object, or no in-range chips from chipData, shows the placeholder even when
        // mainData has chips.
        if (data == null || chipsByPrice.isEmpty()) {
            drawNoChipText(canvas);
        } else {
            drawPriceLabels(canvas);
            drawChips(canvas);
        }
    }

    public void setData(CostDistributionData data, double highPrice, double lowPrice, double prevClose) {
        this.data = data;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.prevClose = prevClose;

        // Starting from the lowest double lets the first kept proportion become the maximum.
        maxVolume = -Double.MAX_VALUE;
        chipsByPrice.clear();
        chipsByVolume.clear();

        // Rounding happens before filtering, so chips are kept against the two-decimal range; for
        // example, 10.456 becomes 10.46.
        this.highPrice = Math.round(this.highPrice * 100.0) / 100.0;
        this.lowPrice = Math.round(this.lowPrice * 100.0) / 100.0;

        if (data != null && data.chipData != null) {
            // latestPrice changes only when chipData is present; otherwise the previous value
            // stays.
            latestPrice = data.chipData.price;
            collectPriceChips(this.data.chipData);
        }

        if (data != null && data.mainData != null) {
            collectVolumeChips(this.data.mainData);
        }

        invalidate();
    }

    /** 绘制无筹码分布时候的文字提示 **/
    private void drawNoChipText(Canvas canvas) {
        paint.setTextSize(ChartResources.getTrendAxisTextSize(context, false));
        paint.setColor(Color.parseColor("#99999999"));
        paint.getTextBounds(noChipText, 0, noChipText.length(), textBounds);
        // Centered in the width left after marginRight, using integer arithmetic.
        canvas.drawText(noChipText, (getWidth() - textBounds.width() - marginRight) / 2, (getHeight() + textBounds.height()) / 2, paint);
    }

    /** 右边价格上下各一个 **/
    private void drawPriceLabels(Canvas canvas) {
        String highPriceStr;
        String lowPriceStr;
        int highPriceY;
        paint.setTextSize(ChartResources.getTrendSmall2TextSize(context));
        paint.setColor(colorHelper.getTrendCrossColor(context));
        //最低价画在下方
        lowPriceStr = NumberFormatUtil.formatNumber(lowPrice, 2);
        //最高价画在上方
        highPriceStr = NumberFormatUtil.formatNumber(highPrice, 2);
        paint.getTextBounds(lowPriceStr, 0, lowPriceStr.length(), DrawHelper.cachedRect);
        // The low price baseline sits marginRight above the bottom. The high price baseline sits
        // marginRight plus the low price's text height below the top, so its top edge is about
        // marginRight from the top.
        int lowPriceY = getHeight() - marginRight;//距离下边marginRight
        highPriceY = marginRight + DrawHelper.cachedRect.height();//距离上边marginRight

        rightX = getWidth() - marginRight;
        canvas.drawText(lowPriceStr, rightX - DrawHelper.cachedRect.width(), lowPriceY, paint);

        paint.setColor(colorHelper.getTrendCrossColor(context));
        paint.getTextBounds(highPriceStr, 0, highPriceStr.length(), DrawHelper.cachedRect);

        canvas.drawText(highPriceStr, rightX - DrawHelper.cachedRect.width(), highPriceY, paint);
    }

    /** 遍历筹码 **/
    private void collectPriceChips(CostDistributionData.CostDistributionDetail costDistributionDetail) {
        if (costDistributionDetail == null || costDistributionDetail.chips == null) {
            return;
        }
        for (int i = 0; i < costDistributionDetail.chips.size(); i++) {
            CostDistributionData.PriceVolumeItem item = costDistributionDetail.chips.get(i);
            // The range check is inclusive at both ends.
            if (item.price > highPrice || item.price < lowPrice) {
                continue;
            }
            maxVolume = DoubleUtils.max(maxVolume, item.proportion);
            chipsByPrice.add(item);
        }
    }

    /** 遍历量 **/
    private void collectVolumeChips(CostDistributionData.CostDistributionDetail costDistributionDetail) {
        if (costDistributionDetail == null || costDistributionDetail.chips == null) {
            return;
        }
        for (int i = 0; i < costDistributionDetail.chips.size(); i++) {
            CostDistributionData.PriceVolumeItem item = costDistributionDetail.chips.get(i);
            if (item.price > highPrice || item.price < lowPrice) {
                continue;
            }
            maxVolume = DoubleUtils.max(maxVolume, item.proportion);
            chipsByVolume.add(item);
        }
    }

    /** 绘制左边筹码分布 **/
    private void drawChips(Canvas canvas) {
        //右边留出价格文字和3倍marginRight的间隔
        float usedWidth = marginRight * 3 + DrawHelper.cachedRect.width();
        // usedWidth reserves three marginRight gaps plus the width of the last text measured into
        // DrawHelper.cachedRect, which is the high price label. The remaining width is divided by
        // maxVolume, so the largest chip spans it; heightPixelPerUnit therefore converts a
        // proportion into horizontal pixels.
        float heightPixelPerUnit = (float) ((getWidth() - usedWidth) / maxVolume);
        //最高价为上，最低价为下
        float widthPixelPerUnit = (float) (getHeight() / (highPrice - lowPrice));
        // widthPixelPerUnit converts price into vertical pixels. Example: high 11, low 9 and
        // height 200 give 100 px per unit, so price 10.5 maps to y = 50.
        paint.setStrokeWidth(3);
        if (chipsByPrice.isEmpty()) {
            return;
        }
        paint.setColor(sellColor);
        // Seeds the search for the chip nearest latestPrice. The strict comparison below keeps the
        // earliest chip on ties.
        double latestPriceDelta = Math.abs(chipsByPrice.get(0).price - latestPrice);
        CostDistributionData.PriceVolumeItem latestItem = chipsByPrice.get(0);
        for (int i = 0; i < chipsByPrice.size(); i++) {
            CostDistributionData.PriceVolumeItem item = chipsByPrice.get(i);
            double priceDelta = Math.abs(item.price - latestPrice);
            //最近的价格
            if (latestPriceDelta > priceDelta) {
                latestPriceDelta = priceDelta;
                latestItem = item;
            }
            //item.price是筹码的价格
            if (item.price > prevClose) {
                paint.setColor(sellColor);
            } else {
                paint.setColor(riseColor);
            }
            float startY = (float) (highPrice == item.price ? 0 : (highPrice - item.price) * widthPixelPerUnit);//x始终为0
            float endX = (float) (item.proportion * heightPixelPerUnit);
            //由于上面的startX等于0，所以算startX就不包含paddingLeft了
            if (startY < 3) {
                startY = 3;
            } else if (startY >= getHeight()) {
                //防止绘制超出屏幕下方部分
                startY = getHeight() - 3;
            }
            canvas.drawLine(0, startY, endX, startY, paint);
        }
        //画分布图
        for (int i = 0; i < chipsByVolume.size(); i++) {
            CostDistributionData.PriceVolumeItem item = chipsByVolume.get(i);
            // Only exact equality with latestPrice marks a chip in buyColor; all others use
            // neutralColor.
            if (item.price == latestPrice) {
                paint.setColor(buyColor);
            } else {
                paint.setColor(neutralColor);
            }
            float startY = (float) (highPrice == item.price ? 0 : (highPrice - item.price) * widthPixelPerUnit);
            float endX = (float) (item.proportion * heightPixelPerUnit);
            if (startY < 3) {
                startY = 3;
            } else if (startY >= getHeight()) {
                startY = getHeight() - 3;
            }
            canvas.drawLine(0, startY, endX, startY, paint);
        }

        if (latestItem == null) {
            return;
        }

        // The nearest chip is redrawn in buyColor on top. This y is not clamped like the ones in
        // the loops above.
        paint.setColor(buyColor);
        float startY = (float) (highPrice == latestItem.price ? 0 : (highPrice - latestItem.price) * widthPixelPerUnit);
        float endX = (float) (latestItem.proportion * heightPixelPerUnit);

        canvas.drawLine(0, startY, endX, startY, paint);

        // The cap is written back to the field, so it stays until setData brings new chipData.
        if (latestPrice > highPrice) {
            latestPrice = highPrice;
        }
        String priceStr = NumberFormatUtil.formatNumber(latestPrice, 2);
        paint.getTextBounds(priceStr, 0, priceStr.length(), DrawHelper.cachedRect);
        // The price text is right-aligned at rightX and vertically centered on the line.
        canvas.drawText(priceStr, rightX - DrawHelper.cachedRect.width(), startY + DrawHelper.cachedRect.height() / 2, paint);
    }

    /** 绘制底部分割线 **/
    private void drawBaseLine(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(dividerColor);
        // Drawn along y = getHeight(), the bottom edge of the view.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
    }
}
