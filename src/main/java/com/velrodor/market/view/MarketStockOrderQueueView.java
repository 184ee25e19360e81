package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.sdk.market.data.TradeSummaryData;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * The order queue of one price level (L2 委托队列): the volume of each queued order, in queue
 * order, laid out in a grid of {@link #COLUMNS} cells per row. Buy queues (side 1) are drawn in
 * the rise colour, sell queues (side 2) in the fall colour.
 */
public class MarketStockOrderQueueView extends View {

    static final int COLUMNS = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private TradeSummaryData.TradeSummaryItem[] mItems;

    public MarketStockOrderQueueView(Context context) {
        this(context, null);
    }

    public MarketStockOrderQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRowHeight = 22 * density;
    }

    /** Shows the orders of one side; null or empty clears the view. */
    public void setItems(int side, TradeSummaryData.TradeSummaryItem[] items) {
        mItems = items;
        mPaint.setColor(side == 2 ? StockColor.getFallColor(getContext()) : StockColor.getRiseColor(getContext()));
        requestLayout();
        invalidate();
    }

    /** Number of grid rows the current orders need. */
    static int rowCount(int itemCount) {
        return (itemCount + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = mItems == null ? 0 : rowCount(mItems.length);
        int height = (int) Math.ceil(rows * mRowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems == null || mItems.length == 0) {
            return;
        }
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (mRowHeight - fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < mItems.length; i++) {
            if (mItems[i] == null) {
                continue;
            }
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            float x = getPaddingLeft() + cellWidth * col + cellWidth / 2f;
            float y = getPaddingTop() + row * mRowHeight + baseline;
            canvas.drawText(String.valueOf(mItems[i].volume), x, y, mPaint);
        }
    }
}
