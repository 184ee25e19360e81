/*
 * Draws nine bars from one model's counters, with a label row along the bottom and each bar's
 * count above it. setData folds the first list item into nine buckets, rounds the scale up, and
 * invalidates. onDraw then draws labels and bars in that order. Buckets 0 to 3 use the fall
 * colour, bucket 4 the equal colour and 5 to 8 the rise colour, for labels and bars alike.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.color.StockColor;

public class MarketHqZDFBView extends View {
    /**
     * Always nine entries; drawBars takes its loop count from this length while computing widths
     * for nine fixed slots.
     */
    private int[] values = new int[9];

    /**
     * The vertical scale never goes below 200, so small counts stay short rather than filling the
     * height.
     */
    private int maxValue = 200;
    private Paint fillPaint;
    private TextPaint textPaint;
    private String[] xAliasLabels;

    private final ChartResources sizeHelper = new ChartResources();
    private boolean hasData = false;
    private Drawable upCandle;
    private Drawable downCandle;
    private Drawable equalCandle;

    public MarketHqZDFBView(Context context) {
        this(context, null);
    }

    public MarketHqZDFBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        upCandle = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_up_candle);
        downCandle = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_down_candle);
        equalCandle = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_equal_candle);
    }

    public MarketHqZDFBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Path();
        new Path();
        new Path();
        xAliasLabels = context.getResources().getStringArray(MarketResourceIds.up_market_zdfb_view_x_alias_lists);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(FontUtil.getTypeface(context));
    }

    /**
     * 将分布数据汇总为9个区间，最大值向上取整到200的倍数
     */
    public void setData(MarketTrendModel model) {
        // Resets first, so a null model or empty list draws nine zero-height bars labelled "0".
        maxValue = 200;
        values = new int[9];
        hasData = false;
        if (model != null && model.zdFenBuNewList != null && !model.zdFenBuNewList.isEmpty()) {
            MarketTrendModel.ZdFenBuNewItem item = model.zdFenBuNewList.get(0);
            // Each bucket sums adjacent counters of the first item; bucket 4 is a single counter.
            values[0] = item.dPer7Num + item.dPer8Num + item.dPer9Num + item.dtNum;
            values[1] = item.dPer5Num + item.dPer6Num;
            values[2] = item.dPer4Num + item.dPer3Num;
            values[3] = item.dPer2Num + item.dPer1Num + item.dPer0Num;
            values[4] = item.ppNum;
            values[5] = item.zPer0Num + item.zPer1Num + item.zPer2Num;
            values[6] = item.zPer3Num + item.zPer4Num;
            values[7] = item.zPer5Num + item.zPer6Num;
            values[8] = item.zPer7Num + item.zPer8Num + item.zPer9Num + item.ztNum;
            int upZtData = item.ztNum;
            int downZtData = item.dtNum;
            for (int value : values) {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
            // Rounds up to a multiple of 200, e.g. 430 gives ceil(2.15) = 3, so 600; 400 stays
            // 400.
            maxValue = (int) Math.ceil(maxValue / 200.0F) * 200;
            hasData = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        drawXAliases(canvas, width, height);
        drawBars(canvas, width, height);

    }

    private void drawXAliases(Canvas canvas, int width, int height) {
        Context context = getContext();
        Resources resources = getResources();

        textPaint.setTextSize(ChartResources.getTrendSmall2TextSize(context));
        int upColor = StockColor.getRiseColor(context);
        int downColor = StockColor.getFallColor(context);
        sizeHelper.getTrendBaseTextColor(context);
        int margin = resources.getDimensionPixelSize(DimenRes2.up_market_zdfb_alias_margin);

        int count = xAliasLabels.length;
        // Fits count slots of width w with gaps of 5w/8, so w(13·count − 5)/8 = width. For 9
        // labels in 1120 px that is 80 px slots and 50 px gaps, and 9·80 + 8·50 = 1120.
        float itemWidth = width * 8.0f / (count * 13 - 5);
        float innerMargin = 5.0f * itemWidth / 8.0f;
        float aliasY = height - margin;
        float currentX = 0;
        for (int i = 0; i < count; i++) {
            String label = xAliasLabels[i];
            // The colour depends on index alone, so the label array is expected to follow the same
            // bucket order as the bars.
            if (i < 4) {
                textPaint.setColor(downColor);
            } else if (i == 4) {
                textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_equal_color));
            } else {
                textPaint.setColor(upColor);
            }
            float textWidth = textPaint.measureText(label);
            float left = (itemWidth - textWidth) / 2;
            // Centres the text in its slot but keeps the first label from crossing the left edge
            // and the last from crossing the right edge.
            if (i == 0) {
                if (currentX + left < 0) {
                    left = 0;
                }
            } else if (i == count - 1) {
                if (currentX + left + textWidth > width) {
                    left = width - textWidth - currentX;
                }
            }
            canvas.drawText(label, currentX + left, aliasY, textPaint);
            currentX += itemWidth + innerMargin;
        }
    }

    private void drawBars(Canvas canvas, int width, int height) {
        Context context = getContext();

        int margin = getResources().getDimensionPixelSize(DimenRes2.up_market_zdfb_rect_padding);
        int textSize = ChartResources.getDefaultTrendAxisTextSize(context);
        textPaint.setTextSize(textSize);
        int riseColor = StockColor.getRiseColor(context);
        int fallColor = StockColor.getFallColor(context);
        int equalColor = StockColor.getEqualColor(context);
        int count = values.length;
        float itemSpace = getResources().getDimensionPixelSize(DimenRes2.up_zdfb_item_margin);
        // Nine bars share the width left after eight gaps, e.g. (1000 − 8·10) / 9 ≈ 102.2 px.
        float itemWidth = (width - 8 * itemSpace) / 9f;
        float bottom = height - margin;
        // Keeps 4/3 of the text size above the tallest bar for its number, using integer division.
        // With textSize 30 that reserves 40 px, so a count equal to maxValue reaches that line.
        float unitHeight = (bottom - textSize * 4 / 3) * 1.0f / maxValue;
        float currentX = 0;
        for (int i = 0; i < count; i++) {
            int value = values[i];
            // Rounding up gives any nonzero count at least one pixel of height.
            float top = bottom - (float) Math.ceil(value * unitHeight);
            String valueStr;
            if (i < 4) {
                textPaint.setColor(fallColor);
                fillPaint.setColor(fallColor);
            } else if (i == 4) {
                textPaint.setColor(equalColor);
                fillPaint.setColor(equalColor);
            } else {
                textPaint.setColor(riseColor);
                fillPaint.setColor(riseColor);
            }
            if (!hasData) {
                valueStr = "0";
            } else {
                valueStr = String.valueOf(value);
            }
            // Without data, every number is drawn in the equal colour regardless of bucket.
            if (!hasData) {
                textPaint.setColor(getContext().getResources().getColor(ColorRes2.up_common_equal_color));
            }
            float textWidth = textPaint.measureText(valueStr);
            float left = (itemWidth - textWidth) / 2;
            if (i == 0) {
                if (currentX + left < 0) {
                    left = 0;
                }
            } else if (i == count - 1) {
                if (currentX + left + textWidth > width) {
                    left = width - textWidth - currentX;
                }
            }
            // The number's baseline sits a third of the text size above the bar top.
            canvas.drawText(valueStr, currentX + left, top - textSize / 3, textPaint);
            // Rounded bars are drawn only from API 21, which added this overload; on older
            // releases only the numbers and labels appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(currentX, top, currentX + itemWidth, bottom, 10f, 10f, fillPaint);
            }
            currentX = currentX + itemWidth + itemSpace;
        }
    }
}
