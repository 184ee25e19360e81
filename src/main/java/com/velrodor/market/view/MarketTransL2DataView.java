/*
 * Draws a list of trade rows, one fixed-height row per trade, in five columns: time, price,
 * volume, a sell-broker block and a buy-broker block. setData(List) walks the snapshots from last
 * to first. It builds the rows and totals count, volume, lot ratio and amount for each non-zero
 * broker id on each side. setData(StockQuote) supplies the lot size and the previous close used to
 * colour prices. Ratios take the lot size that is current when the list is set, so the quote
 * should be set before the list. onDraw passes each row and its neighbours to reusable column
 * objects, whose bounds are set just before each draw call.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketTransL2DataView extends View {

    /**
     * Latest non-null quote. It is handed to the price column on every draw and may stay null, in
     * which case prices use two decimals and a previous close of 0.
     */
    private StockQuote quote;

    private Paint textPaint;
    /**
     * Row height in pixels. It sets both the vertical step between rows and the wrap-content
     * height in onMeasure.
     */
    private int itemHeight;

    private TimeColumn timeColumn;
    private PriceColumn priceColumn;
    private VolumeColumn volumeColumn;
    private SellColumn sellColumn;
    private BuyColumn buyColumn;

    /**
     * Per-broker totals keyed by broker id, rebuilt on each list update. The sell and buy columns
     * read them when a run of one broker ends.
     */
    private Map<Long, TradeSummary> sellSummaries = new HashMap<>();
    private Map<Long, TradeSummary> buySummaries = new HashMap<>();

    /**
     * Shares per lot, used to turn a trade volume into a ratio. It falls back to 100 when the
     * quote gives a value of 0 or less.
     */
    private int lotSize = 100;
    /**
     * Rows in display order, which is the reverse of the order of the list given to setData.
     */
    private List<TransItem> items = new ArrayList<>();
    /**
     * Padded drawing area set in onSizeChanged. It stays empty until the view gets a positive
     * size, and while it is empty onDraw draws nothing.
     */
    private Rect contentRect = new Rect();

    /**
     * Share of the content width for column indices 0 to 4. The values sum to 1, so the columns
     * fill the width; a 500 px width gives each column 100 px.
     */
    private float[] weights = new float[] {0.2f, 0.2f, 0.2f, 0.2f, 0.2f};

    public MarketTransL2DataView(Context context) {
        this(context, null);
    }

    public MarketTransL2DataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTransL2DataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = context.getResources().getDimensionPixelSize(DimenRes2.up_market_trans_l2_item_height);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_divider_color));

        timeColumn = new TimeColumn(context);
        priceColumn = new PriceColumn(context);
        volumeColumn = new VolumeColumn(context);
        sellColumn = new SellColumn(context);
        buyColumn = new BuyColumn(context);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items.isEmpty() || contentRect.isEmpty()) {
            return;
        }

        drawItems(canvas, items, contentRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width always takes the spec size whatever its mode. Height takes an exact spec as given;
        // any other mode gets padding plus one itemHeight per row, not capped by heightSize. For
        // example, 20 rows of 40 px with 8 px padding top and bottom measure 816.
        int width = widthSize;
        int height = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getPaddingTop() + itemHeight * items.size() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size leaves the previous content rect unchanged.
        if (w > 0 && h > 0) {
            int paddingStart = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingEnd = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            contentRect.set(paddingStart, paddingTop, w - paddingEnd, h - paddingBottom);
        }
    }

    /**
     * A null quote is ignored and the previous one is kept. A new lot size affects only rows built
     * by later setData(List) calls, because existing ratios are not recalculated.
     */
    public void setData(StockQuote quote) {
        if (quote != null) {
            this.quote = quote;
            this.lotSize = quote.everyHand > 0 ? quote.everyHand : 100;
            invalidate();
        }
    }

    public void setData(List<SnapshotData> data) {
        // Rows and totals are cleared before rebuilding, so a null list leaves the view empty.
        sellSummaries.clear();
        buySummaries.clear();
        items.clear();

        if (data != null) {
            int timestamp = 0;
            int count = 0;
            // Iterating from the end reverses the input order in items.
            for (int i = data.size() - 1; i >= 0; i--) {
                SnapshotData snapshotData = data.get(i);
                if (snapshotData != null) {
                    // Ratio is volume in lots as a float: 2500 shares with a lot of 100 gives
                    // 25.0.
                    float ratio = 1.0f * snapshotData.volume / lotSize;
                    TransItem item = new TransItem();
                    item.price = snapshotData.price;
                    item.volume = snapshotData.volume;
                    item.ratio = ratio;
                    item.bsFlag = snapshotData.bsType;
                    item.buyBroker = snapshotData.buyNo;
                    item.sellBroker = snapshotData.sellNo;

                    // Consecutive rows with the same time show the clock only on the first row,
                    // and the later rows show a running count. Times T, T, T give the formatted
                    // clock, then "2", then "3".
                    if (timestamp == snapshotData.time) {
                        count++;
                        item.time = String.valueOf(count);
                    } else {
                        count = 1;
                        item.time = ChartUtil.formatClock(snapshotData.time);
                        timestamp = snapshotData.time;
                    }

                    // Broker id 0 gets no totals entry, so the broker columns find no summary for
                    // it.
                    if (item.sellBroker != 0) {
                        TradeSummary tempSumItem = sellSummaries.get(item.sellBroker);
                        if (tempSumItem == null) {
                            tempSumItem = new TradeSummary(item.sellBroker);
                            sellSummaries.put(item.sellBroker, tempSumItem);
                        }
                        tempSumItem.count++;
                        tempSumItem.volume += item.volume;
                        tempSumItem.ratio += item.ratio;
                        // Amount adds volume times price: 300 shares at 10.5 adds 3150.0.
                        tempSumItem.amount += item.volume * item.price;
                    }

                    if (item.buyBroker != 0) {
                        TradeSummary tempSumItem = buySummaries.get(item.buyBroker);
                        if (tempSumItem == null) {
                            tempSumItem = new TradeSummary(item.buyBroker);
                            buySummaries.put(item.buyBroker, tempSumItem);
                        }
                        tempSumItem.count++;
                        tempSumItem.volume += item.volume;
                        tempSumItem.ratio += item.ratio;
                        tempSumItem.amount += item.volume * item.price;
                    }

                    items.add(item);
                }
            }
        }

        // Measured height depends on the row count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    private void drawItems(Canvas canvas, List<TransItem> items, Rect rect) {
        float y = 0;
        // The canvas is moved to the padded area's top-left, so all column bounds are relative to
        // it. The saved state is restored after the last row.
        int layer = canvas.save();
        canvas.translate(rect.left, rect.top);
        int contentWidth = contentRect.width();
        Context context = getContext();
        // The quote is pushed to the price column on every draw, so precision and previous close
        // follow the latest setData(StockQuote).
        priceColumn.setQuote(quote);
        for (int i = 0, count = items.size(); i < count; i++) {
            TransItem item = items.get(i);
            // Neighbour rows are passed so the broker columns can merge runs of one broker. Both
            // are null at the list ends.
            TransItem lastItem = i == 0 ? null : items.get(i - 1);
            TransItem nextItem = i == count - 1 ? null : items.get(i + 1);
            // x restarts at 0 for each row and advances by each column's width; the last column
            // needs no advance.
            float startX = 0;


            timeColumn.setBounds(startX, y, startX + getColumnWidth(contentWidth, 0), y + itemHeight);
            timeColumn.drawTime(context, canvas, item);
            startX += getColumnWidth(contentWidth, 0);

            priceColumn.setBounds(startX, y, startX + getColumnWidth(contentWidth, 1), y + itemHeight);
            priceColumn.drawPrice(context, canvas, item);
            startX += getColumnWidth(contentWidth, 1);

            volumeColumn.setBounds(startX, y, startX + getColumnWidth(contentWidth, 2), y + itemHeight);
            volumeColumn.drawVolume(context, canvas, item);
            startX += getColumnWidth(contentWidth, 2);

            sellColumn.setBounds(startX, y, startX + getColumnWidth(contentWidth, 3), y + itemHeight);
            sellColumn.drawColumn(canvas, item, lastItem, nextItem, sellSummaries);
            startX += getColumnWidth(contentWidth, 3);

            buyColumn.setBounds(startX, y, startX + getColumnWidth(contentWidth, 4), y + itemHeight);
            buyColumn.drawColumn(canvas, item, lastItem, nextItem, buySummaries);

            y = y + itemHeight;
        }
        canvas.restoreToCount(layer);
    }

    /**
     * Returns a float width in pixels. column must be 0 to 4, or the array access throws.
     */
    private float getColumnWidth(int contentWidth, int column) {
        return contentWidth * weights[column];
    }

    /**
     * Running totals for one broker id across every row of the current list. A count above 1 is
     * what makes the broker columns draw a box.
     */
    private static class TradeSummary {
        public long volume;
        public float ratio;
        public double amount;
        public int count;

        TradeSummary(long broker) {
            //统计
        }
    }

    /**
     * One display row. time is already text, either a formatted clock or a repeat counter.
     */
    private static class TransItem {
        public double price;
        public long volume;
        public float ratio;
        public String time;
        public byte bsFlag;
        public long sellBroker;
        public long buyBroker;
    }

    /**
     * Shared state for one column: bounds set before each draw, a text paint sized by the
     * subclass, and a vertical centring offset. One instance serves every row, so anything a draw
     * call changes on the paint carries over to the next row.
     */
    private static abstract class BaseColumn {
        public StockQuote quote;

        public float left;
        public float top;
        public float right;
        public float bottom;

        public Paint textPaint;

        // 基线偏移量，用于调整绘制文字的y位置
        public float baselineOffset;
        // 绘制在边框内的额外间隙
        public int margin;

        BaseColumn(Context context) {
            // The large-font flag is read once, at construction, and adds 2 px to the text size.
            SharedPreferences sp = context.getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
            boolean isBiggerFont = sp.getBoolean("isLargerFont", false);
            Resources res = context.getResources();
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(getTextSize(res) + (isBiggerFont ? 2 : 0));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Ascent is negative, so the offset is usually negative. Subtracting it from a row's
            // centre y puts the text's visual centre there: ascent -30 and descent 8 give -11, and
            // a centre of 20 gives a baseline of 31.
            baselineOffset = (fontMetrics.ascent + fontMetrics.descent) / 2;
            margin = res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_rect_margin);
        }

        public void setQuote(StockQuote quote) {
            this.quote = quote;
        }

        void setBounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Base text size in pixels. It is called from the BaseColumn constructor, before subclass
         * fields are set, so overrides must not use them.
         */
        abstract int getTextSize(Resources res);
    }

    private static class TimeColumn extends BaseColumn {

        TimeColumn(Context context) {
            super(context);
            textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_market_trans_time_text_color));
        }

        @Override
        int getTextSize(Resources res) {
            return res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_time_size);
        }

        /**
         * Text is left-aligned at the column's left edge. A null item or an empty time shows "--".
         */
        void drawTime(Context context, Canvas canvas, TransItem item) {
            String time = item == null ? null : item.time;
            if (TextUtils.isEmpty(time)) {
                time = "--";
            }

            canvas.drawText(time, left, (top + bottom) / 2 - baselineOffset, textPaint);
        }
    }

    private static class PriceColumn extends BaseColumn {

        private int precise;
        private double yClose;

        PriceColumn(Context context) {
            super(context);
        }

        @Override
        public void setQuote(StockQuote quote) {
            super.setQuote(quote);
            // Without a quote, prices use 2 decimals and are compared against 0.
            this.precise = quote == null ? 2 : quote.precise;
            this.yClose = quote == null ? 0 : quote.yClosePrice;
        }

        @Override
        int getTextSize(Resources res) {
            return res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_price_size);
        }

        void drawPrice(Context context, Canvas canvas, TransItem item) {
            double price = item == null ? 0 : item.price;
            String formatPrice = DoubleUtils.isInvalid(price) ? "--" : NumberFormatUtil.format(price, precise);
            // Exact double equality with the previous close selects the primary text colour. Any
            // other price gets the change colour for price against previous close.
            if (price == yClose) {
                textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_text_primary_color));
            } else {
                textPaint.setColor(StockColor.getChangeColor(context, price, yClose));
            }
            // Right-aligned: x is the right edge minus the measured text width.
            canvas.drawText(formatPrice, right - textPaint.measureText(formatPrice), (top + bottom) / 2 - baselineOffset, textPaint);
        }
    }

    private static class VolumeColumn extends BaseColumn {
        private float extraSize;

        VolumeColumn(Context context) {
            super(context);
            // Large-font increment (0 or 2) recovered from the paint, so the per-draw size changes
            // in drawVolume keep it.
            extraSize = textPaint.getTextSize() - getTextSize(context.getResources());
        }

        @Override
        int getTextSize(Resources res) {
            return res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_price_size);
        }

        void drawVolume(Context context, Canvas canvas, TransItem item) {
            float cy = (top + bottom) / 2 - baselineOffset;
            float ratio = item == null ? 0 : item.ratio;
            // Volumes that are whole hundreds use format, others formatSigned. A zero ratio
            // shows "--" in both cases.
            String text = item.volume % 100 == 0 ? (ratio == 0 ? "--" : NumberFormatUtil.format(ratio, 2)) : (ratio == 0 ? "--" : NumberFormatUtil.formatSigned(ratio, 2, true));

            // Drawing goes leftwards from the right edge: first the optional side letter, then the
            // value a margin further left. With no flag, the value still ends a margin inside the
            // column.
            float x = right;

            // Text longer than 6 characters switches to the smaller size. The size is set on every
            // draw because the paint is shared by all rows.
            if (text.length() > 6) {
                textPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenRes2.up_market_trans_l2_price_small_size) + extraSize);
            } else {
                textPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenRes2.up_market_trans_l2_price_size) + extraSize);
            }

            // 先计算BuyFlag
            byte bsFlag = item == null ? 0 : item.bsFlag;
            if (bsFlag == 1) { // 1：S 2：B
                String signText = "S";
                x -= textPaint.measureText(signText);
                textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_fall_color));
                canvas.drawText(signText, x, cy, textPaint);
            } else if (bsFlag == 2) {
                String signText = "B";
                x -= textPaint.measureText(signText);
                textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_rise_color));
                canvas.drawText(signText, x, cy, textPaint);
            }

            x -= margin + textPaint.measureText(text);
            // The colour is reset because the side-letter branch changed the shared paint.
            textPaint.setColor(ContextCompat.getColor(context, ColorRes2.up_common_text_primary_color));
            canvas.drawText(text, x, cy, textPaint);
        }
    }

    /**
     * Groups consecutive rows with the same sell broker into one box. The box top is fixed at the
     * run's first row, and the box and label are drawn only at the run's last row. rect keeps its
     * top from row to row, so rows must be drawn top to bottom.
     */
    private static class SellColumn extends BaseColumn {
        private RectF rect;
        private Paint strokePaint;
        private Paint fillPaint;

        SellColumn(Context context) {
            super(context);
            rect = new RectF();

            int color = ContextCompat.getColor(context, ColorRes2.up_common_fall_color);

            textPaint.setColor(color);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(color);
            fillPaint.setAlpha(20);
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(1);
        }

        @Override
        int getTextSize(Resources res) {
            return res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_time_size);
        }

        /**
         * Only the horizontal edges come from the bounds. Top and bottom are set in drawColumn as
         * runs start and end.
         */
        @Override
        void setBounds(float left, float top, float right, float bottom) {
            super.setBounds(left, top, right, bottom);
            this.rect.left = left + margin;
            this.rect.right = right - margin;
        }

        void drawColumn(Canvas canvas, TransItem item, TransItem lastItem, TransItem nextItem, Map<Long, TradeSummary> sellSummaries) {
            if (item == null) {
                return;
            }
            // sellBroker holds the previous row's sell broker and nextBuyBroker the next row's.
            // Both are 0 at the list ends, so a non-zero broker always starts a run on the first
            // row and ends one on the last.
            long sellBroker = 0;
            long nextBuyBroker = 0;
            if (lastItem != null) {
                sellBroker = lastItem.sellBroker;
            }
            if (nextItem != null) {
                nextBuyBroker = nextItem.sellBroker;
            }

            if (item.sellBroker != sellBroker) {
                rect.top = top;
            }
            // A different broker in the next row ends the run here. Sell brokers A, A, B give A a
            // box over rows 0 and 1, drawn at row 1, and give B a one-row run.
            if (item.sellBroker != nextBuyBroker) {
                rect.bottom = bottom;

                TradeSummary sumItem = sellSummaries.get(item.sellBroker);

                // The count covers the whole list, not only this run. A broker with two trades in
                // separate runs gets a box around each single row.
                if (sumItem != null && sumItem.count > 1) {
                    drawSummary(canvas, sumItem);
                }

                // Broker 0 gets no label. For other brokers the label shows the broker's list-wide
                // ratio total.
                if (item.sellBroker != 0) {
                    drawValue(canvas, sumItem);
                }
            }

        }

        /**
         * 画汇总边框
         *
         * @param sumItem 汇总数据
         */
        private void drawSummary(Canvas canvas, TradeSummary sumItem) {
            // The fill is added when total volume exceeds 120000 or amount exceeds 240000.0. The
            // outline is drawn in either case.
            if (sumItem != null && (sumItem.volume > 1200 * 100 || sumItem.amount > 240000.0)) {
                canvas.drawRect(rect, fillPaint);
            }

            canvas.drawRect(rect, strokePaint);
        }

        /**
         * 画赋值
         */
        private void drawValue(Canvas canvas, TradeSummary sumItem) {
            float ratio = sumItem == null ? 0 : sumItem.ratio;
            // Same format choice as the volume column, applied to the broker's total volume and
            // total ratio.
            String text = sumItem.volume % 100 == 0 ? (ratio == 0 ? "--" : NumberFormatUtil.format(ratio, 2)) : (ratio == 0 ? "--" : NumberFormatUtil.formatSigned(ratio, 2, true));

            // The label is centred in the run's rect, not in this row, so it sits midway down a
            // multi-row block.
            float left = (rect.left + rect.right) / 2;
            float top = (rect.top + rect.bottom) / 2;
            canvas.drawText(text, left - textPaint.measureText(text) / 2, top - baselineOffset, textPaint);
        }
    }

    /**
     * Same run-and-box logic as the sell column, keyed on buy broker ids and drawn in the rise
     * colour.
     */
    private static class BuyColumn extends BaseColumn {
        private RectF rect;
        private Paint strokePaint;
        private Paint fillPaint;

        BuyColumn(Context context) {
            super(context);
            rect = new RectF();
            int color = ContextCompat.getColor(context, ColorRes2.up_common_rise_color);
            textPaint.setColor(color);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(color);
            fillPaint.setAlpha(20);
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(1);
        }

        @Override
        int getTextSize(Resources res) {
            return res.getDimensionPixelSize(DimenRes2.up_market_trans_l2_time_size);
        }

        @Override
        void setBounds(float left, float top, float right, float bottom) {
            super.setBounds(left, top, right, bottom);
            this.rect.left = left + margin;
            this.rect.right = right - margin;
        }

        void drawColumn(Canvas canvas, TransItem item, TransItem lastItem, TransItem nextItem, Map<Long, TradeSummary> buySummaries) {
            if (item == null) {
                return;
            }

            // Despite its name, sellBroker here holds the previous row's buy broker, and
            // nextBuyBroker holds the next row's.
            long sellBroker = 0;
            long nextBuyBroker = 0;
            if (lastItem != null) {
                sellBroker = lastItem.buyBroker;
            }
            if (nextItem != null) {
                nextBuyBroker = nextItem.buyBroker;
            }

            if (item.buyBroker != sellBroker) {
                rect.top = top;
            }
            if (item.buyBroker != nextBuyBroker) {
                rect.bottom = bottom;

                TradeSummary sumItem = buySummaries.get(item.buyBroker);

                // Box only for buy brokers with more than one trade in the whole list.
                if (sumItem != null && sumItem.count > 1) {
                    drawSummary(canvas, sumItem);
                }

                if (item.buyBroker != 0) {
                    drawValue(canvas, sumItem);
                }
            }

        }

        /**
         * 画汇总边框
         *
         * @param sumItem 汇总数据
         */
        private void drawSummary(Canvas canvas, TradeSummary sumItem) {
            // Same fill thresholds as the sell side: volume above 120000 or amount above 240000.0.
            if (sumItem != null && (sumItem.volume > 1200 * 100 || sumItem.amount > 240000.0)) {
                canvas.drawRect(rect, fillPaint);
            }

            canvas.drawRect(rect, strokePaint);
        }

        /**
         * 画赋值
         */
        private void drawValue(Canvas canvas, TradeSummary sumItem) {
            float ratio = sumItem == null ? 0 : sumItem.ratio;
            String text = sumItem.volume % 100 == 0 ? (ratio == 0 ? "--" : NumberFormatUtil.format(ratio, 2)) : (ratio == 0 ? "--" : NumberFormatUtil.formatSigned(ratio, 2, true));

            // Centred in the run's rect, which spans every row of the run.
            float left = (rect.left + rect.right) / 2;
            float top = (rect.top + rect.bottom) / 2;
            canvas.drawText(text, left - textPaint.measureText(text) / 2, top - baselineOffset, textPaint);
        }
    }
}
