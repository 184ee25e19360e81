/*
 * Draws volume per price as horizontal bars inside a price window given by the caller. setData
 * rounds the window to two decimals and keeps only the points inside it, sending extraPoints to
 * askLevels and points to bidLevels, and records the largest kept volume. onDraw draws a bottom
 * divider and then either the bars or a centred empty message. Each bar runs from the left edge
 * with length proportional to volume over maxVolume, at a height proportional to its distance
 * below maxPrice. data.last and data.first are drawn on top in their own colours. paint is created
 * in onFinishInflate, so the view must be inflated from XML before it draws.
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
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.KlineData;
import com.velrodor.sdk.market.data.KlineData.KlinePoint;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketThousandPerspView extends View {
    private StockQuote quote;
    private KlineData data;
    private Context context;

    private List<KlinePoint> askLevels = new ArrayList<>();
    private List<KlinePoint> bidLevels = new ArrayList<>();

    private double minPrice;
    private double maxPrice;
    /**最大量*/
    private double maxVolume;

    private Paint paint;
    private String emptyText;

    private int dividerColor;
    private int buyColor;
    private int sellColor;
    private int zcwColor;
    private int zlwColor;

    private int graphMarginRight;
    private int borderWidth;

    public MarketThousandPerspView(Context context) {
        this(context, null);
    }

    public MarketThousandPerspView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.emptyText = context.getString(MarketStringRes.up_market_stock_l2_no_thousand_text);
        this.dividerColor = ContextCompat.getColor(context, ColorRes2.up_common_divider_color);
        this.buyColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_l2_thousand_buy_color);
        this.sellColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_l2_thousand_sell_color);
        this.zcwColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_l2_thousand_zcw_color);
        this.zlwColor = ContextCompat.getColor(context, ColorRes2.up_market_stock_l2_thousand_zlw_color);
        this.graphMarginRight = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_stock_thousand_margin_right_graph);
        this.borderWidth = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_stock_trade_bg_border_width);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
    }

    /**
     * With a null quote or data the previous levels and bounds stay as they were, but the view is
     * still invalidated. Rounding example: a maxPrice of 10.126 becomes Math.round(1012.6) / 100.0
     * = 10.13.
     */
    public void setData(StockQuote stockQuote, KlineData data, double maxPrice, double minPrice) {
        if (stockQuote != null && data != null) {
            this.askLevels.clear();
            this.bidLevels.clear();
            this.quote = stockQuote;
            this.data = data;

            // Starts at the lowest double so the first kept point's volume always replaces it.
            maxVolume = -Double.MAX_VALUE;

            this.maxPrice = maxPrice;
            this.minPrice = minPrice;

            this.maxPrice = Math.round(this.maxPrice * 100) / 100.0;
            this.minPrice = Math.round(this.minPrice * 100) / 100.0;

            collectLevels(this.data.extraPoints, true);
            collectLevels(this.data.points, false);
        }

        invalidate();
    }

    /**
     * Skips a null array and keeps only points with minPrice <= price <= maxPrice, using the
     * rounded bounds. Each kept volume is combined into maxVolume with DoubleUtils.max, so the
     * bars of both lists share one scale.
     */
    private void collectLevels(KlinePoint[] prices, boolean ask) {
        if (prices == null) {
            return;
        }
        for (int i = 0; i < prices.length; i++) {
            KlinePoint point = prices[i];
            if (point.price > maxPrice) {
                continue;
            } else if (point.price < minPrice) {
                continue;
            }
            maxVolume = DoubleUtils.max(maxVolume, new double[]{point.volume});
            if (ask) {
                askLevels.add(point);
            } else {
                bidLevels.add(point);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBaseline(canvas);
        // The empty message shows when setData has never received non-null data or when no point
        // fell inside the window.
        if (data != null && (!(askLevels.isEmpty() && bidLevels.isEmpty()))) {
            drawLevels(canvas);
        } else {
            drawEmptyText(canvas);
        }
    }

    private void drawBaseline(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(dividerColor);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
    }

    private void drawLevels(Canvas canvas) {
        // Example: a width of 300, graphMarginRight of 20 and maxVolume of 1400 give 0.2 px per
        // volume unit, so a volume of 700 draws 140 px. A height of 200 with a window from 10.00
        // to 10.50 gives 400 px per price unit, so a price of 10.25 sits at y = 100.
        float maxPriceVolScale = (float) ((getWidth() - graphMarginRight) / maxVolume);
        float priceHeightScale = (float) (getHeight() / (this.maxPrice - this.minPrice));
        paint.setStrokeWidth(3);
        if (!askLevels.isEmpty()) {
            paint.setColor(buyColor);
            for (int i = 0; i < askLevels.size(); i++) {
                KlinePoint point = askLevels.get(i);
                // A price equal to maxPrice maps to y = 0, which clampY then moves down from the
                // very top edge.
                float height = clampY((float) (maxPrice == point.price ? 0 : (maxPrice - point.price) * priceHeightScale));
                canvas.drawLine(0, height, point.volume * maxPriceVolScale, height, paint);
            }
        }
        if (!bidLevels.isEmpty()) {
            paint.setColor(sellColor);
            for (int i = 0; i < bidLevels.size(); i++) {
                KlinePoint point = bidLevels.get(i);
                float height = clampY((float) (maxPrice == point.price ? 0 : (maxPrice - point.price) * priceHeightScale));
                canvas.drawLine(0, height, point.volume * maxPriceVolScale, height, paint);
            }
        }
        // Drawn after both lists so it overlays any bar at the same height. It is checked against
        // the window here because collectLevels never saw it, and its volume is not part of
        // maxVolume.
        if (data.last != null) {
            KlinePoint point = data.last;
            if (point.price <= maxPrice && point.price >= minPrice) {
                paint.setColor(zlwColor);
                float height = clampY((float) (maxPrice == point.price ? 0 : (maxPrice - point.price) * priceHeightScale));
                canvas.drawLine(0, height, point.volume * maxPriceVolScale, height, paint);
            }
        }
        if (data.first != null) {
            KlinePoint point = data.first;
            if (point.price <= maxPrice && point.price >= minPrice) {
                paint.setColor(zcwColor);
                float height = clampY((float) (maxPrice == point.price ? 0 : (maxPrice - point.price) * priceHeightScale));
                canvas.drawLine(0, height, point.volume * maxPriceVolScale, height, paint);
            }
        }
    }

    /**
     * Keeps lines within the view: y below 3 becomes 3 - borderWidth, and y at or beyond the
     * height becomes height - 3. Example: with borderWidth 1, y = 0 becomes 2; with a height of
     * 200, y = 200 becomes 197.
     */
    private float clampY(float y) {
        if (y < 3) {
            y = 3 - borderWidth;
        } else if (y >= getHeight()) {
            y = getHeight() - 3;
        }
        return y;
    }

    private void drawEmptyText(Canvas canvas) {
        paint.setTextSize(ChartResources.getTrendAxisTextSize(context, false));
        paint.setColor(Color.parseColor("#99999999"));
        // Measures into the shared DrawHelper.cachedRect scratch rectangle; the integer offsets
        // below centre the text both ways from those bounds.
        paint.getTextBounds(emptyText, 0, emptyText.length(), DrawHelper.cachedRect);
        canvas.drawText(emptyText,
                (getWidth() - DrawHelper.cachedRect.width()) / 2,
                (getHeight() + DrawHelper.cachedRect.height()) / 2,
                paint);
    }
}
