/*
 * Draws a candlestick chart with two kinds of date annotations: a dashed vertical line from a
 * bar's low down to an icon at the chart bottom. The first kind marks every visible bar whose date
 * is in the flagged-date set. The second marks the one bar matching a focus date, in its own color
 * and with its own icon. onBind supplies both inputs: a SparseBooleanArray replaces the date set
 * and an Integer sets the focus date. drawSeries draws each kind only when its bit in flags is
 * set, then hands over to the base series drawing.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;

import com.velrodor.R;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.kline.KLineChartRenderer;

public class AnnotatedIndexChart extends KLineChartRenderer {
    private final int lockWidth;
    private final int lockHeight;
    private final int lhbLineColor;
    private final int addLineColor;
    private Bitmap lockBitmap;
    private Bitmap lhbIcon;
    private Bitmap addIcon;
    /**
     * Dates to annotate, keyed by the bar's date value; get returns false for any date not
     * present. onBind stores the caller's array itself rather than a copy.
     */
    private SparseBooleanArray flaggedDates = new SparseBooleanArray();
    /**
     * Zero means no focus date, and drawAddMarks then draws nothing.
     */
    private int focusDate = 0;

    /**
     * Both annotation passes share this path; each segment is drawn and then reset, so the next
     * moveTo starts a fresh path instead of adding to the old one.
     */
    private final Path linePath = new Path();
    private final PathEffect dashEffect2 = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);

    public AnnotatedIndexChart(Context context, BaseChartRenderer.Callback callback, int type, int period, int style) {
        super(context, callback, type, period, style);
        this.lhbLineColor = ContextCompat.getColor(context, R.color.up_market_index_lhb_line_color);
        this.addLineColor = ContextCompat.getColor(context, R.color.up_market_index_add_optional_line_color);
        this.lockWidth = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_width);
        this.lockHeight = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_lock_view_height);

        this.lhbIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.up_market_index_lhb_icon);
        this.addIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.dg_market_index_add_optional);
        double iconSize = context.getResources().getDimensionPixelSize(R.dimen.dg_market_index_icon_view_width);
        // Scales each icon to the configured width and keeps its aspect ratio; iconSize is a
        // double so the ratio isn't truncated. Example: a 60x40 bitmap with iconSize 30 becomes 30
        // wide and 30 / 60 * 40 = 20 high.
        this.lhbIcon = Bitmap.createScaledBitmap(lhbIcon, (int) iconSize, (int) (iconSize / lhbIcon.getWidth() * lhbIcon.getHeight()), true);
        this.addIcon = Bitmap.createScaledBitmap(addIcon, (int) iconSize, (int) (iconSize / addIcon.getWidth() * addIcon.getHeight()), true);
    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        if (this.klineList != null && this.klineList.size() != 0) {
            if (this.flaggedDates.size() == 0) {
                return;
            }
            int startIndex = this.getStartIndex();
            int endIndex = this.getEndIndex();
            float itemWidth = this.getItemWidth(width);
            // Half of one slot including its margin; with itemWidth 10 and margin 2 it is 6, so
            // bar 3 of the window gets its line at 3 * 10 + 6 = 36.
            float centerOffset = (itemWidth + this.getItemMargin()) / 2;
            for (int i = startIndex; i < endIndex; ++i) {
                UPMarketKLineData data = this.klineList.get(i);
                boolean flagged = flaggedDates.get(data.date);
                // Two x positions: x places the dashed line, and center is used when x is
                // recomputed for the icon.
                float center = (i - startIndex + 0.5f) * itemWidth;
                float x = (i - startIndex) * itemWidth + centerOffset;
                if (flagged) {
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2.0f);
                    paint.setColor(lhbLineColor);
                    paint.setPathEffect(dashEffect2);

                    // The line runs from the bar's low price, mapped down from the top as
                    // (maxPrice - low) * ratio, to the top edge of the icon at the bottom of the
                    // area.
                    this.linePath.moveTo(x, (float) ((this.maxPrice - data.lowPrice) * getRatio(height)));
                    this.linePath.lineTo(x, height - this.lhbIcon.getHeight());
                    canvas.drawPath(linePath, paint);
                    this.linePath.reset();

                    x = center + (this.getItemMargin() - (float) this.lhbIcon.getWidth()) / 2;
                    // Keeps the icon inside the right edge: with width 300 and a 20 px icon, x =
                    // 290 is pulled back to 280.
                    if ((float) this.lhbIcon.getWidth() + x > width) {
                        x = width - this.lhbIcon.getWidth();
                    }

                    canvas.drawBitmap(this.lhbIcon, x, height - this.lhbIcon.getHeight(), paint);
                }
            }

            // Puts back fill style and no dash effect because the paint is used for later drawing;
            // color, stroke width and anti-aliasing stay as set here.
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
        }
    }

    /**
     * Same scheme as drawGridLines for a single bar; drawSeries passes the chart width as
     * parentLeft and the height as parentTop, so they act as width and height here.
     */
    private void drawAddMarks(Canvas canvas, Paint paint, int parentLeft, int parentTop) {
        if (this.klineList != null && this.klineList.size() != 0) {
            if (this.focusDate == 0) {
                return;
            }
            int startIndex = this.getStartIndex();
            int endIndex = this.getEndIndex();
            float itemWidth = this.getItemWidth(parentLeft);
            float centerOffset = (itemWidth + this.getItemMargin()) / 2;
            for (int i = startIndex; i < endIndex; i++) {
                UPMarketKLineData data = this.klineList.get(i);
                if (focusDate != data.date) {
                    continue;
                }
                float lineX = (i - startIndex) * itemWidth + centerOffset;
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f);
                paint.setColor(addLineColor);
                paint.setPathEffect(dashEffect2);

                this.linePath.moveTo(lineX, (float) ((this.maxPrice - data.lowPrice) * getRatio(parentTop)));
                this.linePath.lineTo(lineX, parentTop - (float) this.addIcon.getHeight());
                canvas.drawPath(linePath, paint);
                this.linePath.reset();
                float iconX = (i - startIndex + 0.5F) * itemWidth + (this.getItemMargin() - (float) this.addIcon.getWidth()) / 2;
                if ((float) this.addIcon.getWidth() + iconX > parentLeft) {
                    iconX = parentLeft - (float) this.addIcon.getWidth();
                }
                canvas.drawBitmap(this.addIcon, iconX, parentTop - (float) this.addIcon.getHeight(), paint);
                // Only the first bar with the focus date is marked.
                break;
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
        }
    }

    /**
     * Bit 24 of flags enables the flagged-date lines; bit 25, tested by hasAddFlag, enables the
     * focus-date mark.
     */
    boolean hasLhbFlag() {
        return (flags & 0x1000000) == 0x1000000;
    }

    boolean hasAddFlag() {
        return (flags & 0x2000000) == 0x2000000;
    }

    @Override
    public void drawTrendLock(Canvas canvas, Paint paint) {
        // Decoded and scaled on the first lock draw only, then reused.
        if (this.lockBitmap == null) {
            this.lockBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.dg_market_index_lock), this.lockWidth, this.lockHeight, true);
        }

        this.rectLock.set(this.rectContent.right - this.lockWidth, this.rectContent.top - 2, this.rectContent.right, this.rectContent.top + this.lockHeight);
        canvas.drawBitmap(this.lockBitmap, (float) this.rectLock.left, (float) (this.rectLock.top - this.rectContent.top), paint);
    }

    @Override
    public void onBind(Object value) {
        // Dispatches on type: an array replaces the flagged dates, an Integer sets the focus date,
        // anything else changes neither; the value always goes on to the base class too.
        if (value instanceof SparseBooleanArray) {
            this.flaggedDates = (SparseBooleanArray) value;
        } else if (value instanceof Integer) {
            this.focusDate = (Integer) value;
        }
        super.onBind(value);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // Annotations are drawn before the base series, so whatever the base class draws lands on
        // top of them.
        if (this.hasLhbFlag()) {
            this.drawGridLines(canvas, paint, width, height);
        }
        if (this.hasAddFlag()) {
            this.drawAddMarks(canvas, paint, width, height);
        }
        super.drawSeries(canvas, paint, width, height);
    }
}
