/*
 * Draws a horizontal bar split left to right into rise, flat and fall blocks, each filled with its
 * market color and labeled in white with its count. setCounts stores the three counts and requests
 * a redraw, and onDraw sizes the blocks through getWidthShare, or gives each block a third when
 * all counts are zero. The Paint is created only in onFinishInflate, so drawing relies on the view
 * having been inflated from a layout first.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.FontUtil;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 股市涨跌比例view
 */
public class MarketRiseFallRateView extends View {
    /**
     * Created in onFinishInflate and shared by the block fills and the labels, with its color
     * switched before each draw call.
     */
    private Paint paint;
    private int riseCount;
    private int fallCount;
    private int equalCount;

    public MarketRiseFallRateView(Context context) {
        super(context);
    }

    public MarketRiseFallRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The arguments come in up, flat, down order, which differs from the field order, and the
     * redraw is requested at once.
     */
    public void setCounts(int up, int flat, int down) {
        this.riseCount = up;
        this.equalCount = flat;
        this.fallCount = down;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float upLen = 0;
        float flatLen = 0;
        float downLen = 0;
        final int width = getWidth();
        final int height = getHeight();
        if (width > 0 && height > 0) {
            // A zero total takes the equal-thirds branch, which also keeps getWidthShare from
            // dividing by zero.
            final int allCnt = riseCount + equalCount + fallCount;
            if (allCnt == 0) {
                upLen = (float) width / 3;
                flatLen = upLen;
                downLen = upLen;
            } else {
                upLen = width * (getWidthShare(riseCount, allCnt));
                flatLen = width * (getWidthShare(equalCount, allCnt));
                downLen = width * (getWidthShare(fallCount, allCnt));
            }

            paint.setColor(StockColor.getRiseColor(getContext()));//涨的颜色
            canvas.drawRect(0, 0, upLen, height, paint);//先画涨

            paint.setColor(StockColor.getEqualColor(getContext()));//平盘的颜色
            canvas.drawRect(upLen, 0, upLen + flatLen, height, paint);//再画平盘(这个位置从涨的长度开始)

            paint.setColor(StockColor.getFallColor(getContext()));//跌的颜色
            canvas.drawRect(upLen + flatLen, 0, upLen + flatLen + downLen, height, paint);//最后画跌(这个位置从涨跌平盘的结束位置开始)
            String up;
            String flat;
            String down;
            paint.setColor(Color.WHITE);

            up = String.valueOf(riseCount);
            paint.getTextBounds(up, 0, up.length(), DrawHelper.cachedRect);
            // This baseline centers the text vertically: half the view height plus half the
            // measured text height. All three labels share it.
            float y = (height + DrawHelper.cachedRect.height()) / 2.0f;
            float x = (upLen - DrawHelper.cachedRect.width()) / 2;
            canvas.drawText(up, x, y, paint);


            flat = String.valueOf(equalCount);
            paint.getTextBounds(flat, 0, flat.length(), DrawHelper.cachedRect);
            x = (flatLen - DrawHelper.cachedRect.width()) / 2;
            // The flat label is centered inside its own block, then shifted right by upLen less
            // one pixel so it lands in the flat block.
            canvas.drawText(flat, x + upLen - 1, y, paint);


            down = String.valueOf(fallCount);
            paint.getTextBounds(down, 0, down.length(), DrawHelper.cachedRect);
            x = (downLen - DrawHelper.cachedRect.width()) / 2;
            canvas.drawText(down, upLen - 1 + flatLen + x, y, paint);

        }
    }


    /*
     * 计算百分比
     */
    private float getWidthShare(int value, int all) {
        // Each block gets a 12.5% floor plus its share of the remaining 62.5%, so the three shares
        // sum to 1 and a zero count still leaves room for its label. Example: counts 10, 0, 30
        // give 0.28125, 0.125 and 0.59375 of the width.
        return 0.125f + 0.625f * (value) / all;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
        paint.setTextSize(getResources().getDimensionPixelSize(MarketDimenRes.up_market_rise_fall_rate_text_size));
    }
}
