/*
 * Draws a nine-column bar chart of counts from the first ZdFenBuNewItem of a MarketTrendModel,
 * with a row of x-axis labels from a string-array resource beneath it. setData folds the item's
 * fields into the values array and sets maxValue to the smallest multiple of 200 that is at least
 * 200 and at least every value, then invalidates. onDraw draws the labels and then the bars, both
 * using the same column widths. Columns 0 to 4 use the fall colour and 5 to 8 the rise colour.
 * Without data, the bars have zero height and their labels read "--".
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketColors;
import com.velrodor.market.MarketDimens;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.color.StockColor;

public class MarketZDFBView extends View {
    private Paint paint;
    private TextPaint textPaint;
    private Drawable upCandle;
    private Drawable downCandle;
    private String[] xAliases;

    /**
     * One count per column, left to right. The array length of 9 sets the column count used by
     * drawCandles.
     */
    private int[] values = new int[9];
    /**
     * Top of the bar scale. It never goes below 200, so small counts keep short bars.
     */
    private int maxValue = 200;
    private final ChartResources layoutHelper = new ChartResources();
    /**
     * False until setData receives a non-empty list. While false, bar labels read "--" in the
     * equal colour.
     */
    private boolean hasData = false;


    public MarketZDFBView(Context context) {
        this(context, null);
    }

    public MarketZDFBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        upCandle = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_up_candle);
        downCandle = ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_down_candle);
        ContextCompat.getDrawable(context, MarketDrawableIds.up_market_zdfb_view_equal_candle);

    }

    public MarketZDFBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        xAliases = context.getResources().getStringArray(MarketResourceIds.up_market_zdfb_view_x_alias_list);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(FontUtil.getTypeface(context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        drawAliases(canvas, width, height);
        drawCandles(canvas, width, height);
    }

    public void setData(MarketTrendModel data) {
        maxValue = 200;
        // Clears the previous counts, so a null or empty model draws empty columns rather than
        // stale ones.
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }
        hasData = false;
        if (data != null && data.zdFenBuNewList != null && !data.zdFenBuNewList.isEmpty()) {
            MarketTrendModel.ZdFenBuNewItem item = data.zdFenBuNewList.get(0);
            values[0] = item.dtNum;
            // The falls of 7-10% fill the second column and the rises above 5% the eighth.
            values[1] = item.dPer7Num + item.dPer8Num + item.dPer9Num;
            values[2] = item.dPer5Num + item.dPer6Num;
            values[3] = item.dPer4Num + item.dPer3Num;
            values[4] = item.dPer0Num + item.dPer1Num + item.dPer2Num;
            values[5] = item.zPer2Num + item.zPer1Num + item.zPer0Num;
            values[6] = item.zPer4Num + item.zPer3Num;
            values[7] = item.zPer9Num + item.zPer8Num + item.zPer7Num + item.zPer6Num + item.zPer5Num;
            values[8] = item.ztNum;

            int up = item.zNum;
            int down = item.dNum;
            for (int v : values) {
                if (v > maxValue) {
                    maxValue = v;
                }
            }
            // Example: a largest count of 350 gives 350 / 200 = 1.75, which rounds up to 2, so
            // maxValue becomes 400. Counts of 200 or less leave it at 200.
            maxValue = (int) Math.ceil(maxValue / 200f) * 200;// 向上取整为200的倍数
            hasData = true;
        }
        invalidate();
    }

    private void drawCandles(Canvas canvas, int width, int height) {
        Context context = getContext();
        // The bottom padding leaves room under the bars for the axis labels drawn by drawAliases.
        int padding = getResources().getDimensionPixelSize(MarketDimens.up_market_zdfb_rect_padding);
        int itemBgHeight = height - padding;
        int textSize = ChartResources.getDefaultTrendAxisTextSize(context);
        float textContentWidth;
        textPaint.setTextSize(textSize);
        int upColor = StockColor.getRiseColor(context);
        int downColor = StockColor.getFallColor(context);
        StockColor.getEqualColor(context);

        int count = values.length;
        int spaceWidth = DisplayUtils.dp2px(2f);
        float spaceWidth1 = spaceWidth + getResources().getDimensionPixelSize(MarketDimens.up_zdfb_item_margin);
        // Nine columns share the width minus eight gaps, and each gap is 2 dp plus the item margin
        // resource.
        float singleItemWidth = (width - (count - 1) * spaceWidth1) / count;
        // Room kept above a bar for its count text: four thirds of the text size, in integer
        // arithmetic.
        int textHeightSPace = textSize * 4 / 3;
        float start = itemBgHeight - textHeightSPace;
        // Pixels per count. Example: height 180, padding 40 and text size 30 give itemBgHeight
        // 140, textHeightSPace 40 and start 100. With maxValue 400 this is 0.25, so a count of 300
        // rises 75 px and its top sits at y 65.
        float maxHeight = start * 1 / maxValue;
        String textContent;
        float startX = 0;
        for (int i = 0; i < count; i++) {
            int colorValue = values[i];
            // Math.ceil rounds the scaled height up, so any non-zero count gets at least one pixel
            // of bar.
            float stopY = itemBgHeight - (float) Math.ceil(colorValue * maxHeight); // 避免显示误差，增加Math.ceil
            //颜色
            if (i <= 4) {
                textPaint.setColor(downColor);
                paint.setColor(downColor);
            } else {
                textPaint.setColor(upColor);
                paint.setColor(upColor);
            }
            textContent = hasData ? String.valueOf(colorValue) : "--";
            if (!hasData) {
                textPaint.setColor(getContext().getResources().getColor(MarketColors.up_common_equal_color));
            }
            textContentWidth = textPaint.measureText(textContent);
            // 避免居中显示时出现x轴超界限的情况
            float textContentOffsetX = (singleItemWidth - textContentWidth) / 2;
            if (i == 0) {
                if (startX + textContentOffsetX < 0) textContentOffsetX = 0;
            } else if (i == count - 1) {
                if (startX + textContentOffsetX + textContentWidth > width) {
                    textContentOffsetX = (width - textContentWidth - startX);
                }
            }
            // The count's baseline sits a quarter of textHeightSPace above the bar top.
            canvas.drawText(textContent, startX + textContentOffsetX, stopY - textHeightSPace / 4, textPaint);

            // Each bar is a filled rounded rectangle from the scaled top down to itemBgHeight.
            canvas.drawRoundRect(startX, stopY, startX + singleItemWidth, itemBgHeight, 10, 10, paint);
            startX += singleItemWidth + spaceWidth1;
        }
    }

    /**
     * The column width here is computed for nine columns and eight gaps, matching drawCandles for
     * the nine values. Each label therefore sits under its bar when the resource has nine entries.
     */
    private void drawAliases(Canvas canvas, int width, int height) {
        Context context = getContext();
        Resources resources = getResources();

        textPaint.setTextSize(ChartResources.getTrendSmall2TextSize(context));

        int upColor = StockColor.getRiseColor(context);
        int downColor = StockColor.getFallColor(context);
        int cateColor = layoutHelper.getTrendBaseTextColor(context);

        int htv = resources.getDimensionPixelSize(MarketDimens.up_market_zdfb_alias_margin);

        int count = xAliases.length;
        int spaceWidth = DisplayUtils.dp2px(2f);
        float deltaWidth = spaceWidth + getResources().getDimensionPixelSize(MarketDimens.up_zdfb_item_margin);
        float itemWidth = (width - 8 * deltaWidth) / 9;

        float textContentWidth;
        String textContent;
        // All labels share one baseline, the alias margin above the bottom edge.
        float stopY = height - htv;
        float startX = 0;
        for (int i = 0; i < count; i++) {
            textContent = xAliases[i];
            //颜色
            if (i == 0) textPaint.setColor(downColor);
            else if (i == count - 1) textPaint.setColor(upColor);
            else textPaint.setColor(cateColor);
            // Only the first and last labels take the fall and rise colours; the rest use the base
            // axis text colour.
            textContentWidth = textPaint.measureText(textContent);
            // 避免居中显示时出现x轴超界限的情况
            float textContentOffsetX = (itemWidth - textContentWidth) / 2;
            if (i == 0) {
                if (startX + textContentOffsetX < 0) textContentOffsetX = 0;
            } else if (i == count - 1) {
                if (startX + textContentOffsetX + textContentWidth > width) {
                    textContentOffsetX = (width - textContentWidth - startX);
                }
            }

            canvas.drawText(textContent, startX + textContentOffsetX, stopY, textPaint);
            startX += itemWidth + deltaWidth;
        }
    }

}
