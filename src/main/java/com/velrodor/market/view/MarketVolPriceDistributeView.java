/*
 * Draws a vertical volume-by-price chart. setData stores a quote and a PriceLevelData, keeps only
 * the levels (and the highlighted level) whose price lies within the given minPrice..maxPrice
 * range, and tracks the largest of their volumes. onDraw always draws a divider near the bottom
 * edge, then either a centred no-data message or one horizontal line per level. Price maps to
 * height, with maxPrice at the top, and volume maps to line length. The scale fields maxVolume,
 * maxPrice and minPrice are written only by setData when both the quote and the data are non-null.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.MarketColors;
import com.velrodor.market.MarketDimens;
import com.velrodor.market.MarketStrings;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.PriceLevelData;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个股-价格量分布-竖图
 */
public class MarketVolPriceDistributeView extends View {
    private String noDataText;

    private Context context;
    private Paint paint;

    private int dividerColor;
    private int volumeColor;
    private int transColor;
    private int rightMargin;
    private int borderWidth;

    /**
     * Largest volume among the in-range levels and the highlighted level; a level with this volume
     * spans the drawable width.
     */
    private double maxVolume;
    private double maxPrice;
    private double minPrice;
    private PriceLevelData volPriceData;
    /**
     * Level taken from maxTransPVInfo, kept only when its price is in range; it is drawn after the
     * other lines, in transColor.
     */
    private PriceLevelData.PriceLevel currentItem;
    /**
     * In-range levels from the latest setData. The list is emptied at the start of every setData
     * call, so a null quote or null data leaves it empty and onDraw shows the no-data text.
     */
    private List<PriceLevelData.PriceLevel> items = new ArrayList<>();
    private StockQuote stockData;

    public MarketVolPriceDistributeView(Context context) {
        this(context, null);
    }

    public MarketVolPriceDistributeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        noDataText = context.getString(MarketStrings.up_market_stock_l2_no_vol_price_text);
        dividerColor = ContextCompat.getColor(context, MarketColors.up_common_divider_color);
        volumeColor = ContextCompat.getColor(context, MarketColors.up_market_stock_l2_vol_price_volume_color);
        transColor = ContextCompat.getColor(context, MarketColors.up_market_stock_l2_vol_price_trans_color);
        rightMargin = context.getResources().getDimensionPixelOffset(MarketDimens.up_market_stock_thousand_margin_right_graph);
        borderWidth = context.getResources().getDimensionPixelOffset(MarketDimens.up_market_stock_trade_bg_border_width);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBaseline(canvas);
        if (volPriceData == null || items.isEmpty()) drawEmptyText(canvas);
        else drawDistribution(canvas);

    }

    /**
     * maxPrice and minPrice bound the vertical axis, and levels outside them are dropped.
     * maxVolume starts at -Double.MAX_VALUE so that the first in-range volume passed to
     * DoubleUtils.max can take its place.
     */
    public void setData(StockQuote stockQuote, PriceLevelData volPriceData, double maxPrice, double minPrice) {
        items.clear();
        this.stockData = stockQuote;
        this.volPriceData = volPriceData;
        if (stockQuote != null && volPriceData != null) {
            maxVolume = -Double.MAX_VALUE;
            this.maxPrice = maxPrice;
            this.minPrice = minPrice;

            loadData(volPriceData);
        }
        invalidate();
    }

    private void loadData(PriceLevelData volPriceData) {
        if (volPriceData == null) {
            return;
        }
        // The price filter is inclusive, so a level priced exactly at maxPrice or minPrice is
        // kept.
        currentItem = volPriceData.maxTransPVInfo;
        if (currentItem != null && currentItem.price <= maxPrice && currentItem.price >= minPrice) {
            maxVolume = DoubleUtils.max(maxVolume, new double[]{currentItem.volume});
        } else {
            currentItem = null;
        }
        List<PriceLevelData.PriceLevel> dataItems = volPriceData.levels;
        if (dataItems != null && !dataItems.isEmpty()) {
            for (int i = 0; i < dataItems.size(); i++) {
                PriceLevelData.PriceLevel item = dataItems.get(i);
                if (item.price > maxPrice || item.price < minPrice) {
                    continue;
                }

                maxVolume = DoubleUtils.max(maxVolume, new double[]{item.volume});

                items.add(item);
            }
        }

    }

    private void drawBaseline(Canvas canvas) {
        paint.setStrokeWidth(2f);
        paint.setColor(dividerColor);
        // The divider is drawn borderWidth pixels above the bottom edge, across the full width.
        canvas.drawLine(0, getHeight() - borderWidth, getWidth(), getHeight() - borderWidth, paint);
    }

    private void drawEmptyText(Canvas canvas) {
        paint.setTextSize(ChartResources.getTrendAxisTextSize(context, false));
        paint.setColor(Color.parseColor("#99999999"));
        paint.getTextBounds(noDataText, 0, noDataText.length(), DrawHelper.cachedRect);
        // x is half the free width, and the baseline is half of the height plus the text height,
        // so the text bounds sit roughly in the vertical middle.
        canvas.drawText(noDataText, (getWidth() - DrawHelper.cachedRect.width()) / 2, (getHeight() + DrawHelper.cachedRect.height()) / 2, paint);
    }

    private void drawDistribution(Canvas canvas) {
        // Pixels per unit of volume, leaving rightMargin free on the right. For example, width
        // 300, rightMargin 20 and maxVolume 1400 give 0.2, so a volume of 700 draws a 140 px line.
        float maxVolumeWidth = (float) ((getWidth() - rightMargin) / maxVolume);
        double priceDiff = maxPrice - minPrice;
        // Pixels per unit of price. For example, height 200 with maxPrice 10.5 and minPrice 9.5
        // gives 200, so price 10.0 lands at y = (10.5 - 10.0) * 200 = 100.
        float priceHeight = (float) (getHeight() / priceDiff);

        paint.setStrokeWidth(3f);
        // 实时量
        if (!items.isEmpty()) {
            paint.setColor(volumeColor);
            Collections.reverse(items);
            for (int i = 0; i < items.size(); i++) {
                PriceLevelData.PriceLevel item = items.get(i);
                // A price equal to maxPrice maps straight to y 0, which clampY then moves. Other
                // prices are placed down from the top in proportion to how far below maxPrice they
                // are.
                float startY = clampY((float) (maxPrice == item.price ? 0 : (maxPrice - item.price) * priceHeight));
                float stopX = item.volume * maxVolumeWidth;
                canvas.drawLine(0, startY, stopX, startY, paint);
            }
        }
        // 分笔量
        if (currentItem != null) {
            // The highlighted level is drawn last, so its line lies over any real-time line at the
            // same price.
            paint.setColor(transColor);
            float startY = clampY((float) (maxPrice == currentItem.price ? 0 : (maxPrice - currentItem.price) * priceHeight));
            float stopX = currentItem.volume * maxVolumeWidth;
            canvas.drawLine(0, startY, stopX, startY, paint);
        }
    }

    /**
     * Moves lines that would fall on the edges. A y below 3 becomes 3 minus borderWidth, and a y
     * at or past the view height becomes height minus 3, so a level at minPrice (y equal to
     * height) still shows above the bottom.
     */
    private float clampY(float y) {
        if (y < 3f) {
            y = 3f - borderWidth;
        } else if (y >= getHeight()) {
            y = getHeight() - 3f;
        }
        return y;
    }

}
