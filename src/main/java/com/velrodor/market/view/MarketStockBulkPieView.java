/*
 * Draws a pie of outflow versus inflow shares, with each percentage printed in white inside its
 * slice. setValues stores both values and requests a redraw. onMeasure sizes the largest circle
 * that fits inside the padding, anchored at the top-left, and onDraw paints both wedges from 12
 * o'clock and places the labels. The Paint is created only in onFinishInflate, so drawing relies
 * on layout inflation.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 大单流入流出饼图
 */
public class MarketStockBulkPieView extends View {

    /**
     * Square that encloses the circle; set in onMeasure.
     */
    private final RectF bounds = new RectF();

    private Paint paint;

    private float riseValue;
    private float fallValue;

    private final PointF center = new PointF();

    /**
     * Half of the smaller padded dimension. Label positions are computed from it relative to the
     * padded origin.
     */
    private int radius;

    public MarketStockBulkPieView(Context context) {
        this(context, null);
    }

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(float riseValue, float fallValue) {
        this.riseValue = riseValue;
        this.fallValue = fallValue;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float sum = riseValue + fallValue;
        // Nothing is drawn when the values sum to zero, which also avoids dividing by a zero sum.
        if (sum == 0) {
            return;
        }

        float riseRate = riseValue / sum;
        float fallRate = 1 - riseRate;
        float fallStartAngle = -90f;
        // Example: rise 30 and fall 10 give riseRate 0.75, fallRate 0.25 and a 90-degree fall
        // wedge drawn clockwise from the top.
        float fallSweepAngle = fallRate * 360;

        // 画流出占比扇形
        paint.setColor(StockColor.getFallColor(getContext()));
        canvas.drawArc(bounds, fallStartAngle, fallSweepAngle, true, paint);

        // A negative sweep draws counterclockwise from the same top start, so the rise wedge
        // covers the remaining 270 degrees in the example.
        float riseSweepAngle = fallSweepAngle - 360;

        // 画流入占比扇形
        paint.setColor(StockColor.getRiseColor(getContext()));
        canvas.drawArc(bounds, fallStartAngle, riseSweepAngle, true, paint);

        // 流出文字位置，流入文字与其关于圆心对称
        float fallTextX;
        float fallTextY;

        // When the fall wedge is empty or full, the label goes to the circle's center.
        if (fallSweepAngle == 0 || fallSweepAngle == 360) {
            fallTextX = radius;
            fallTextY = radius;
        } else {
            // Both branches place the label half a radius out along the fall wedge's bisector,
            // with y flipped for screen coordinates. At a 90-degree sweep the angle is 45 degrees,
            // giving about (1.35r, 0.65r), in the upper right.
            if (fallSweepAngle < 180) {
                // 文字位置在流出部分
                fallTextX = radius + radius * (float) Math.cos((90 - fallSweepAngle / 2) * Math.PI / 180) / 2;
                fallTextY = radius - radius * (float) Math.sin((90 - fallSweepAngle / 2) * Math.PI / 180) / 2;
            } else {
                // 文字位置在流出部分
                fallTextX = radius + radius * (float) Math.cos((fallSweepAngle / 2 - 90) * Math.PI / 180) / 2;
                fallTextY = radius + radius * (float) Math.sin((fallSweepAngle / 2 - 90) * Math.PI / 180) / 2;
            }
        }

        // 画流出占比文字
        String fallText;
        paint.setColor(Color.WHITE);
        if (fallRate != 0) {
            fallText = NumberFormatUtil.formatPercent(fallRate);
            paint.getTextBounds(fallText, 0, fallText.length(), DrawHelper.cachedRect);
            // The label is centered on its point: shifted left by half its width, with its
            // baseline moved down by half its height, plus the padding.
            canvas.drawText(fallText, getPaddingLeft() + fallTextX - DrawHelper.cachedRect.width() / 2, getPaddingTop() + fallTextY + DrawHelper.cachedRect.height() / 2, paint);
        }

        // 画流入占比文字
        String riseText;
        if (riseRate != 0) {
            riseText = NumberFormatUtil.formatPercent(riseRate);
            paint.getTextBounds(riseText, 0, riseText.length(), DrawHelper.cachedRect);
            // The rise label point is the fall label point reflected through the center, (2r - x,
            // 2r - y), so it lands in the rise wedge.
            canvas.drawText(riseText, getPaddingLeft() + radius + radius - fallTextX - DrawHelper.cachedRect.width() / 2, getPaddingTop() + radius + radius - fallTextY + DrawHelper.cachedRect.height() / 2, paint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtil.getTypeface(getContext()));
        paint.setTextSize(getResources().getDimensionPixelSize(MarketDimenRes.up_market_stock_bulk_pie_text_size));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer division of the padded size means an odd size loses a pixel.
        radius = Math.min((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2, (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + radius * 2, getPaddingTop() + radius * 2);
        center.set(getPaddingLeft() + radius, getPaddingTop() + radius);
    }
}
