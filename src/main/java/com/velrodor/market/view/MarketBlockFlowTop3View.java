/*
 * Draws a bar chart of signed flow values with their names, or a row of placeholder bars when
 * there is no data. setData copies each quote's name and value into FlowItem entries, records the
 * largest absolute value and requests a redraw. onDraw then draws either the placeholders or the
 * name row plus the bars. Both paths use the same slot layout: six candle-wide slots with fixed
 * outer margins and five equal gaps, standing on an axis line near the bottom. Bar heights are
 * scaled so the tallest bar reaches maxCandleHeight.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.market.data.QuoteExtra;

import java.util.ArrayList;
import java.util.List;

public class MarketBlockFlowTop3View extends View {

    private List<FlowItem> items = new ArrayList<>(6);
    // Largest absolute value among the items, used to scale bar heights
    private double totalAmount;

    /**
     * Controls whether drawNames writes the label row; the axis line is drawn either way.
     */
    private boolean showNames = true;
    private final ChartResources theme;
    private int baselineOffset;
    private int candleWidth;
    private int marginWidth;
    /**
     * Pixel height of the tallest bar; both data and placeholder heights are scaled to it.
     */
    private int maxCandleHeight;

    private int downColor;
    private int upColor;

    private int nameColor;
    private int nameTextOffset;

    private Drawable upDrawable;
    private Drawable downDrawable;

    private Drawable placeholderDrawable;
    /**
     * Relative heights from an integer array resource; only their ratio to maxPlaceholderHeight
     * matters.
     */
    private int[] placeholderHeights;
    private int maxPlaceholderHeight;

    private Paint paint;

    public MarketBlockFlowTop3View(Context context) {
        this(context, null);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        theme = new ChartResources();
        placeholderHeights = context.getResources().getIntArray(MarketResourceIds.up_market_block_top3_placeholder_candle_height);
        int length = placeholderHeights.length;
        // Finds the tallest placeholder so drawPlaceholders can scale it to maxCandleHeight.
        for (int i = 0; i < length; i++) {
            int height = placeholderHeights[i];
            maxPlaceholderHeight = Math.max(maxPlaceholderHeight, height);
        }
        placeholderDrawable = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_top3_view_placeholder_candle);
        upDrawable = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_up_candle);
        downDrawable = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_down_candle);

        upColor = Color.parseColor("#F55459");
        downColor = Color.parseColor("#00AF3C");
        baselineOffset = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_block_top3_view_candle_width);
        candleWidth = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_block_top3_view_candle_width);
        marginWidth = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_block_top3_view_margin_width);
        maxCandleHeight = context.getResources().getDimensionPixelOffset(DimenRes2.up_market_block_top3_view_candle_max_height);

        nameColor = ContextCompat.getColor(context, ColorRes2.up_market_block_flow_top3_name_color);
        int valueColor = ContextCompat.getColor(context, ColorRes2.up_market_block_flow_top3_value_color);

        nameTextOffset = ChartResources.getTrendBaseTextMargin(getContext());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Six slots share the width: remove six candle widths and the two outer margins, then
        // split the rest over five gaps; e.g. width 600, candle 40 and margin 30 give (600 - 240 -
        // 60) / 5 = 60.
        int margin = (viewWidth - candleWidth * 6 - marginWidth * 2) / 5;
        // An empty list, including after setData(null), shows placeholder bars instead of data.
        if (items.isEmpty()) {
            drawPlaceholders(canvas, viewWidth, viewHeight, margin);
        } else {
            drawNames(canvas, viewWidth, viewHeight, margin);
            drawFlowBars(canvas, viewHeight, margin);
        }
    }

    /**
     * Replaces all items with the quotes' names and values; a null or empty list leaves no items,
     * so the next draw shows placeholders.
     */
    public void setData(List<QuoteExtra> list) {
        items.clear();
        totalAmount = 0;
        if (list != null && !list.isEmpty()) {
            FlowItem item;
            for (QuoteExtra quote : list) {
                item = new FlowItem();
                item.name = quote.name;
                item.value = quote.value;
                items.add(item);

                double amount = quote.value;
                // Only the magnitude counts for scaling, so negative flows size their bars like
                // positive ones.
                amount = amount < 0 ? -amount : amount;
                totalAmount = DoubleUtils.max(totalAmount, amount);
            }
        }
        invalidate();
    }

    /**
     * Draws the axis line, then each name centred under its slot, with its text baseline three
     * pixels above the bottom.
     */
    private void drawNames(Canvas canvas, int viewWidth, int viewHeight, int margin) {
        paint.setStrokeWidth(1);
        paint.setColor(theme.getTrendAxisLineColor(getContext()));
        canvas.drawLine(0, viewHeight - baselineOffset, viewWidth, viewHeight - baselineOffset, paint);

        if (showNames) {
            paint.setColor(nameColor);
            paint.setTextSize(ChartResources.getTrendSmall2TextSize(getContext()));
            String name;
            float measureWidth;
            int start = marginWidth;
            for (FlowItem item : items) {
                name = item.name == null ? "" : item.name;
                // Names longer than five characters keep their first four characters plus an
                // ellipsis, e.g. "ABCDEFG" becomes "ABCD...".
                if (!TextUtils.isEmpty(name) && name.length() > 5) {
                    name = name.substring(0, 4) + "...";
                }
                measureWidth = paint.measureText(name, 0, name.length());
                canvas.drawText(name, start + candleWidth / 2 - measureWidth / 2, viewHeight - 3, paint);
                // Advances by one candle plus one gap, the same step drawFlowBars uses, so the
                // names line up with the bars.
                start += candleWidth + margin;
            }
        }
    }

    /**
     * Draws each item as a drawable bar standing on the baseline, with its value above it.
     * hPercent is pixels per unit: with a max height of 100 and a largest magnitude of 500 it is
     * 0.2, so a value of -250 becomes a 50-pixel down bar.
     */
    private void drawFlowBars(Canvas canvas, int viewHeight, int margin) {
        Drawable drawable;
        int start = marginWidth;
        // Bars end one pixel above the axis line drawn at viewHeight - baselineOffset.
        int bottom = viewHeight - baselineOffset - 1;
        // When every value is zero, hPercent is 0 and every bar falls back to the 2-pixel minimum.
        float hPercent = totalAmount > 0 ? maxCandleHeight / (float) totalAmount : 0f;
        paint.setTextSize(ChartResources.getTrendBaseTextSize(getContext()));
        int height;
        double amount;
        String text;
        float measureWidth;
        for (int i = 0; i < items.size(); i++) {
            drawable = upDrawable;
            paint.setColor(upColor);
            amount = items.get(i).value;
            // Negative values switch to the down drawable and colour, and their bars are drawn by
            // magnitude.
            if (amount < 0) {
                drawable = downDrawable;
                amount = -amount;
                paint.setColor(downColor);
            }
            // Bars are at least 2 pixels tall, so zero values still show.
            height = (int) (bottom - Math.max(hPercent * amount, 2));
            // If the bar top would reach the top edge or above, it is set to bottom, leaving a
            // zero-height bar with its label just above the baseline.
            if (height <= 0) {
                height = bottom;
            }
            drawable.setBounds(start, height, start + candleWidth, bottom);
            drawable.draw(canvas);
            // The label uses the signed value divided by 100000000 with two digits; e.g. 250000000
            // is passed as 2.5.
            text = NumberFormatUtil.format(items.get(i).value / 100000000.0D, 2);
            measureWidth = paint.measureText(text, 0, text.length());
            canvas.drawText(text, start + candleWidth / 2 - measureWidth / 2, height - nameTextOffset, paint);
            start += candleWidth + margin;
        }
    }

    /**
     * Draws the axis line and one placeholder bar per resource height, scaled so the tallest is
     * maxCandleHeight; e.g. heights 3 and 6 with a max of 120 give 60 and 120 pixels. Returns
     * without drawing when the array is empty.
     */
    private void drawPlaceholders(Canvas canvas, int viewWidth, int viewHeight, int margin) {
        if (placeholderHeights == null || placeholderHeights.length == 0) {
            return;
        }
        paint.setStrokeWidth(1);
        paint.setColor(theme.getTrendAxisLineColor(getContext()));
        canvas.drawLine(0, viewHeight - baselineOffset, viewWidth, viewHeight - baselineOffset, paint);

        int start = marginWidth;
        int bottom = viewHeight - baselineOffset - 1;
        int height;
        float hPercent = maxCandleHeight / (float) maxPlaceholderHeight;
        for (int i = 0; i < placeholderHeights.length; i++) {
            height = (int) (bottom - Math.max(placeholderHeights[i] * hPercent, 2));
            placeholderDrawable.setBounds(start, height, start + candleWidth, bottom);
            placeholderDrawable.draw(canvas);
            start += candleWidth + margin;
        }
    }

    final class FlowItem {
        String name;
        double value;
    }
}
