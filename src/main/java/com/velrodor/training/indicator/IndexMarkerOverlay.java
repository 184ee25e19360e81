/*
 * Draws two kinds of markers over the K-line bars: a dashed vertical line with an icon under each
 * bar whose date is flagged in lhbFlags, and the same under the single bar whose date equals
 * addOptionalDate. The data for both arrives through onBind, and separate bits of flags switch
 * each kind on. drawSeries draws the markers first and then the base series. A lock icon is
 * decoded on its first draw and reused after that. Both icons are scaled once in the constructor
 * to a fixed width that keeps their aspect ratio.
 */
package com.velrodor.training.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.training.ColorRes2;
import com.velrodor.training.DimenRes2;
import com.velrodor.training.TrainingDrawables;

import java.util.List;

/**
 * 描述：龙虎榜、新增自选叠加图形
 */
public class IndexMarkerOverlay extends KLineChart {
    /**
     * Keyed by bar date; a true entry marks that bar. The whole array is replaced when onBind
     * receives a SparseBooleanArray.
     */
    private SparseBooleanArray lhbFlags = new SparseBooleanArray();

    /**
     * 0 means no bar is marked, and drawOptionalMarkers then returns at once.
     */
    private int addOptionalDate = 0;


    private Bitmap lockBitmap;

    /**
     * Shared by both marker loops and reset after every line, so segments never join across bars.
     */
    private final Path linePath = new Path();
    /**
     * Dashes of 5 on and 5 off, starting with a phase of 2.
     */
    private final PathEffect dashEffect3 = new DashPathEffect(new float[]{5, 5, 5, 5}, 2f);

    private final int lhbLineColor;
    private Bitmap lhbIconBitmap;

    private final int addOptionalLineColor;
    private  Bitmap addOptionalBitmap;

    private final int lockWidth;
    private final int lockHeight;

    public IndexMarkerOverlay(Context context, BaseChartRenderer.Callback callback, int width, int height, int numEnabled) {
        super(context, callback, width, height, numEnabled);


        lhbLineColor = ContextCompat.getColor(context, ColorRes2.up_market_index_lhb_line_color);
        addOptionalLineColor = ContextCompat.getColor(context, ColorRes2.up_market_index_add_optional_line_color);

        lockWidth = context.getResources().getDimensionPixelSize(DimenRes2.dg_market_index_lock_view_width);
        lockHeight = context.getResources().getDimensionPixelSize(DimenRes2.dg_market_index_lock_view_height);

        // Scaled to the icon-width dimension with the same aspect ratio; e.g. a 48×32 source at
        // width 24 becomes 24 × 32 / 48 = 16 px high.
        lhbIconBitmap = BitmapFactory.decodeResource(this.context.getResources(), TrainingDrawables.up_market_index_lhb_icon);
        int lhbIconWidth = context.getResources().getDimensionPixelSize(DimenRes2.dg_market_index_icon_view_width);
        lhbIconBitmap = Bitmap.createScaledBitmap(lhbIconBitmap, lhbIconWidth, (int) (lhbIconWidth / (double) lhbIconBitmap.getWidth() * lhbIconBitmap.getHeight()), true);

        addOptionalBitmap = BitmapFactory.decodeResource(this.context.getResources(), TrainingDrawables.dg_market_index_add_optional);
        int addOptionalWidth = context.getResources().getDimensionPixelSize(DimenRes2.dg_market_index_icon_view_width);
        addOptionalBitmap = Bitmap.createScaledBitmap(addOptionalBitmap, addOptionalWidth, (int) (addOptionalWidth / (double) addOptionalBitmap.getWidth() * addOptionalBitmap.getHeight()), true);
    }


    /**
     * 绘制龙虎榜线
     *
     * @param canvas canvas
     * @param paint  paint
     * @param width  宽度
     * @param height 高度
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Runs from index getStartIndex() up to getEndIndex(), exclusive. x positions are measured
        // from the first of these.
        if (klineList == null || klineList.size() == 0 || lhbFlags.size() == 0) {
            return;
        }

        // Positions are counted from the first visible bar, so the bar at getStartIndex() sits at
        // x = 0.
        int i = getStartIndex();
        int start = i;
        final int end = getEndIndex();
        float pitch = getItemWidth(width);
        final float padding = pitch + getItemMargin();
        final float halfPadding = padding / 2f;
        UPMarketKLineData data;
        boolean lhbFlag = false;
        float x0 = 0, x1 = 0;
        for (; i < end; i++) {
            data = klineList.get(i);
            lhbFlag = lhbFlags.get(data.date);
            // x0 starts at the bar's middle (e.g. pitch 10, third visible bar: 25); x1 is offset
            // by half of pitch plus margin (with margin 4: 20 + 7 = 27).
            x0 = (i - start + 0.5f) * pitch;
            x1 = (i - start) * pitch + halfPadding;
            if (lhbFlag) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2f);
                paint.setColor(lhbLineColor);
                paint.setPathEffect(dashEffect3);
                // The line runs from the bar's low price, mapped with maxPrice at y = 0, down to
                // the top edge of the icon at the bottom of the area.
                linePath.moveTo(x1, (float) ((maxPrice - data.lowPrice) * getRatio(height)));
                linePath.lineTo(x1, (float) (height - lhbIconBitmap.getHeight()));
                canvas.drawPath(linePath, paint);
                linePath.reset();

                // Moves the icon by half of the margin minus the icon width (margin 4, icon 12: 25
                // − 4 = 21), then clamps it so its right edge stays inside the width.
                x0 += (getItemMargin() - lhbIconBitmap.getWidth()) / 2f;
                if (lhbIconBitmap.getWidth() + x0 > width) {
                    x0 = width - lhbIconBitmap.getWidth();
                }
                canvas.drawBitmap(lhbIconBitmap, x0, (float) (height - lhbIconBitmap.getHeight()), paint);
            }
        }

        // The paint is shared with the base chart's drawing, so fill style and no dash effect are
        // put back after the markers.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
    }

    /**
     * 绘制添加自选图标
     *
     * @param canvas canvas
     * @param paint  paint
     * @param width  宽度
     * @param height 高度
     */
    private void drawOptionalMarkers(Canvas canvas, Paint paint, int width, int height) {
        // Draws at most one marker: the loop stops at the first visible bar whose date equals
        // addOptionalDate.
        if (klineList == null || klineList.size() == 0 || addOptionalDate == 0)
            return;
        int i = getStartIndex();
        int start = i;
        final int end = getEndIndex();
        float pitch = getItemWidth(width);
        final float padding = pitch + getItemMargin();
        final float halfPadding = padding / 2f;
        UPMarketKLineData data;
        float x0 = 0, x1 = 0;
        for (; i < end; i++) {
            data = klineList.get(i);
           if(addOptionalDate!=data.date)
               continue;
            x0 = (i - start + 0.5f) * pitch;
            x1 = (i - start) * pitch + halfPadding;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(addOptionalLineColor);
            paint.setPathEffect(dashEffect3);
            linePath.moveTo(x1, (float) ((maxPrice - data.lowPrice) * getRatio(height)));
            linePath.lineTo(x1, (float) (height - addOptionalBitmap.getHeight()));
            canvas.drawPath(linePath, paint);
            linePath.reset();

            x0 += (getItemMargin() - addOptionalBitmap.getWidth()) / 2f;
            if (addOptionalBitmap.getWidth() + x0 > width) {
                x0 = width - addOptionalBitmap.getWidth();
            }
            canvas.drawBitmap(addOptionalBitmap, x0, (float) (height - addOptionalBitmap.getHeight()), paint);
            break;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
    }


    // 龙虎榜标记位
    boolean isLhbEnabled() {
        // Each marker type is controlled by its own single bit of flags, tested on its own.
        return (flags & 0x1000000) == 0x1000000;
    }
    // 新增自选标记位
    boolean isOptionalEnabled() {
        return (flags & 0x2000000) == 0x2000000;
    }


    @Override
    public void drawTrendLock(Canvas canvas, Paint paint) {
        if (lockBitmap == null) {
            lockBitmap = BitmapFactory.decodeResource(context.getResources(), TrainingDrawables.dg_market_index_lock);
            // The lock icon is decoded and scaled only on the first call, then kept in lockBitmap.
            lockBitmap = Bitmap.createScaledBitmap(lockBitmap, lockWidth, lockHeight, true);
        }
        // rectLock sits at the top-right corner of rectContent, 2 px above it; the bitmap is drawn
        // relative to rectContent.top, so it lands at y = −2.
        rectLock.set(rectContent.right - lockWidth, rectContent.top - 2, rectContent.right, rectContent.top + lockHeight);
        canvas.drawBitmap(lockBitmap, rectLock.left, rectLock.top - rectContent.top, paint);
    }

    @Override
    public void onBind(Object obj) {
        // The bound object's type picks what it feeds: a SparseBooleanArray replaces the flagged
        // dates, an Integer sets the single added date, and every object is still passed to the
        // base class.
        if (obj instanceof SparseBooleanArray) {
            lhbFlags = (SparseBooleanArray) obj;
        }else if(obj instanceof Integer){
            addOptionalDate=(int)obj;
        }
        super.onBind(obj);
    }


    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // Markers are drawn before the base series so candles paint over the dashed lines.
        if (isLhbEnabled()) {
            drawGrid(canvas, paint, width, height);
        }
        if(isOptionalEnabled()){
            drawOptionalMarkers(canvas,paint,width,height);
        }
        super.drawSeries(canvas, paint, width, height);
    }


}
