/*
 * Abstract base for the market chart renderers. It holds the layout rectangles, a flags bitfield,
 * the data lists pushed in through the on* setters, and a Callback to the host view. Subclasses
 * supply the item model (findItemIndex, getItemWidth, getItemCount, formatValue) and the drawing
 * in drawBase and drawSeries. The base turns the callback's touch x into an item slot, draws the
 * crosshair, value and time tips, the dividend boxes and the price line in coordinates relative to
 * rectContent's top-left. It also lays out the header strip at negative y, placing icons from
 * right to left before the legend text takes the remaining width.
 */
package com.velrodor.sdk.marketui.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.StringIds;
import com.velrodor.sdk.marketui.kline.KLineChartRenderer;
import com.velrodor.sdk.marketui.timeshare.TimeShareChart;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.model.ChartPoint;
import com.velrodor.image.span.CenteredImageSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * T is the element type held in items and searched by findItemIndex and getItemAt, and it is what
 * formatInfo and formatTip receive.
 */
public abstract class BaseChartRenderer<T> {
    /**
     * Dash pattern of 5 px drawn and 2 px skipped, with phase 0. It is static, so every renderer
     * shares it; drawPriceLine applies it to the dashed line.
     */
    public static final PathEffect dashEffect = new DashPathEffect(new float[]{5, 2}, 0);

    /**
     * One shared instance with empty amount/volume/count flows fills every padded slot. Mutating a padded
     * entry therefore changes all of them.
     */
    private static PairData placeholder = new PairData();

    static {
        // The three flows are set once here so that every padded slot exposes non-null first,
        // second and latest values.
        placeholder.first = new MoneyFlowData();
        placeholder.second = new MoneyFlowData();
        placeholder.latest = new MoneyFlowData();
    }

    /**
     * Flipped by toggleClipOnTouch. In drawLegendSpans, true shows the up expand icon with no
     * clip, and false shows the down icon and clips the legend layout to its first band.
     */
    protected boolean clipEnabled = true;
    /**
     * Subtracted from the width that drawLegendRows offers to ChartUtil.fitTextLayout.
     */
    private int offsetX;
    /**
     * The constructor guarantees this is non-null, so methods call it without checks.
     */
    public final Callback callback;
    public final Context context;
    /**
     * Header strip. Its height vertically centres the legend text, the icons, the badge and the
     * index label.
     */
    public final Rect rectMain = new Rect();
    public final Rect rectLeft = new Rect();
    /**
     * Plot area. Crosshair, tips and the lock panel convert view coordinates into this rectangle's
     * local space by subtracting left and top.
     */
    public final Rect rectContent = new Rect();
    public final Rect rectTop = new Rect();
    /**
     * Set by drawLabels to the index-name box; hit-tested by isTouchInIndex.
     */
    public final Rect rectIndex = new Rect();
    /**
     * Set by drawFirstIcon to the settings icon slot, or a zero-width marker; hit-tested by
     * isTouchInLeft.
     */
    public final Rect rectLeftAxis = new Rect();
    /**
     * Set by drawTrendLock to the lock panel in view coordinates.
     */
    public final Rect rectLock = new Rect();
    /**
     * Set by drawTimeTip in view coordinates, so isTouchInRange can test raw touch points against
     * it.
     */
    public final Rect rectTip = new Rect();
    /**
     * Not assigned here. isTouchInRange compares its top and bottom with y made relative to
     * rectContent.top.
     */
    public final RectF rectRange = new RectF();
    /**
     * Set by drawRightIcon to the rightmost header slot; hit-tested by isTouchInRect.
     */
    public final Rect rectRightAxis = new Rect();
    /**
     * Set by drawBadge to the badge box left of rectLeftAxis; hit-tested by isTouchInFlag.
     */
    public final Rect rectFlag = new Rect();
    /**
     * Shared scratch path for the crosshair and the price-line arrow; each user resets it before
     * drawing.
     */
    public final Path path = new Path();
    /**
     * Per-slot values read by getHighValueAt at the index from getIndexAtX, clamped to the last
     * entry.
     */
    public final ArrayList<Float> highValues = new ArrayList<>();
    public final ArrayList<Float> lowValues = new ArrayList<>();
    /**
     * Item list searched when drawing tips. trimItems may null entries at its tail, so lookups can
     * yield null.
     */
    public final ArrayList<T> items = new ArrayList<>();
    /**
     * Added to every text size drawn by the tips, the legends, the index label and the dividend
     * boxes.
     */
    protected float textOffset = 0;
    protected TradeListData marketData;
    public StockQuote stockInfo;
    protected List<HistoryData> quoteList;
    public List<IndexHolderData> dayStats;
    protected List<UPMarketKLineData> klineList;
    protected SparseArray<ChartPoint> chipIcons;
    /**
     * drawPriceLine draws it only when 0 < fixedPrice < maxPrice.
     */
    protected double fixedPrice;
    /**
     * When true, drawValueTip shows formatTip for the touched item instead of formatValue for the
     * y position.
     */
    private boolean showDetails = false;
    /**
     * Chooses the on icon over the off icon in drawRightIcon.
     */
    private boolean useAltIcon = false;
    /**
     * Bitfield tested by the accessors below: 0x8 hasOverflowFlag, 0x80 isLocked, 0x400
     * isSimpleMode, 0x800 isDisplayMode, 0x1000 isTextHidden, 0x2000 isFrozen.
     */
    protected int flags;
    /**
     * Passed to ChartUtil.getIndexModeLabel through getCompactLabel.
     */
    protected boolean compactMode = false;
    /**
     * Upper and lower bounds of the vertical range; getRatio and drawPriceLine depend on them.
     */
    public double maxPrice;
    public double minPrice;
    /**
     * Source of the colours, icons and scaled bitmaps used by every draw method.
     */
    public final ChartResources drawConfig = new ChartResources();
    /**
     * Chooses between the open and close colour of the range badge in drawBadge.
     */
    private boolean useOpenColor = false;

    /**
     * Sets bits with OR, leaving the others as they are; clearFlags removes them with AND NOT.
     */
    public void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Hit test padded by 10 px horizontally and 15 px vertically. For example, rectIndex
     * (0,0,100,40) accepts x from -10 to 110 and y from -15 to 55. The other isTouchIn* methods
     * use the same padding.
     */
    public boolean isTouchInIndex(float x, float y) {
        return x >= rectIndex.left - 10 && x <= rectIndex.right + 10
                && y >= rectIndex.top - 15 && y <= rectIndex.bottom + 15;
    }

    public boolean isTouchInLeft(float x, float y) {
        return x >= rectLeftAxis.left - 10 && x <= rectLeftAxis.right + 10
                && y >= rectLeftAxis.top - 15 && y <= rectLeftAxis.bottom + 15;
    }

    public boolean isTouchInFlag(float x, float y) {
        return x >= rectFlag.left - 10 && x <= rectFlag.right + 10
                && y >= rectFlag.top - 15 && y <= rectFlag.bottom + 15;
    }

    /**
     * Pixels per price unit over the given height. For example, y=200 with max 12 and min 10 gives
     * 100. A zero range returns 0 instead of dividing by zero. drawPriceLine multiplies a price
     * distance from maxPrice by this ratio.
     */
    public double getRatio(int y) {
        double h = maxPrice - minPrice;
        return h == 0 ? 0 : y / h;
    }

    /**
     * Converts the callback's touch x into an item slot: subtract content left and left padding,
     * then floor-divide by item width. For example, touchX 250, left 50, padding 0 and width 8
     * give 200/8 = 25. A touch left of the content clamps to 0. An invalid touch or zero width
     * gives -1. The result can exceed the item count, so callers clamp it.
     */
    protected int getIndexAtX(int baseX) {
        if (!callback.isTouchValid()) {
            return -1;
        }
        float offsetX = this.callback.getTouchX() - rectContent.left - getLeftPadding();
        if (offsetX < 0) {
            return 0;
        } else {
            float width = getItemWidth(baseX);
            if (width == 0) {
                return -1;
            }
            return (int) Math.floor(offsetX / width);
        }
    }

    /**
     * Must return a valid index into list, or a negative number for no item; getItemAt maps
     * negatives to null.
     */
    public abstract int findItemIndex(List<T> list, int x);

    public T getItemAt(List<T> list, int x) {
        int index = findItemIndex(list, x);
        return index < 0 ? null : list.get(index);
    }

    /**
     * Same padded hit test against rectLeft. It flips clipEnabled only on a hit and reports
     * whether the touch was consumed.
     */
    public boolean toggleClipOnTouch(float x, float y) {
        boolean inside = x >= rectLeft.left - 10 && x <= rectLeft.right + 10 && y >= rectLeft.top - 15 && y <= rectLeft.bottom + 15;
        if (inside) {
            clipEnabled = !clipEnabled;
        }
        return inside;
    }

    /**
     * Makes left exactly target long, keeping the newest entries at the end. For example, size 3
     * with target 5 prepends 2 placeholder slots, and size 5 with target 3 keeps indices 2 to 4. A
     * target of 0 or less clears the list. A null or empty list is returned untouched, so it is
     * never padded.
     */
    public void padList(List<PairData> left, int target) {
        if (left == null || left.isEmpty()) {
            return;
        }

        if (target > 0) {
            int diff = target - left.size();
            if (diff > 0) {
                ArrayList<PairData> list = new ArrayList<>(diff);
                for (int i = 0; i < diff; i++) {
                    // The same shared placeholder object is inserted into every slot.
                    list.add(placeholder);
                }
                left.addAll(0, list);
            } else if (diff < 0) {
                // The tail is copied into a new list first because left is cleared before it is
                // refilled.
                ArrayList<PairData> list = new ArrayList<>(target);
                for (int i = -diff; i < left.size(); i++) {
                    list.add(left.get(i));
                }
                left.clear();
                left.addAll(list);
            }
        } else {
            left.clear();
        }
    }

    /**
     * Checks only that index is non-null and that the item count equals size; the list contents
     * are not inspected.
     */
    public boolean matchesIndex(int size, List<UPMarketIndexData> index) {
        return index != null && getItemCount() == size;
    }

    /**
     * width and height are not used. The lock panel is drawn only while flag 0x8 is set.
     */
    public void drawLockIfNeeded(Canvas canvas, Paint paint, int width, int height) {
        if (hasOverflowFlag()) {
            drawTrendLock(canvas, paint);
        }
    }

    /**
     * Rejects a null callback up front, since touch, settings and precision lookups all
     * dereference it.
     */
    public BaseChartRenderer(Context context, Callback callback, int flags) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }

        this.context = context;
        this.callback = callback;
        this.flags = flags;
    }

    protected boolean hasOverflowFlag() {
        return (flags & 8) == 8;
    }

    /**
     * With flag 0x8 set, replaces the last count items with null while keeping the list size. A
     * count at or above the size nulls every item because of the max(0, ...) start.
     */
    public void trimItems(int count) {
        if (hasOverflowFlag()) {
            for (int i = Math.max(0, items.size() - count); i < items.size(); i++) {
                items.set(i, null);
            }
        }
    }

    /**
     * Hook with no behaviour here.
     */
    public void onBind(Object key) {
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void clearFlags(int flags) {
        this.flags &= ~flags;
    }

    public boolean isTextHidden() {
        return (this.flags & 0x1000) == 0x1000;
    }

    public boolean isDisplayMode() {
        return (this.flags & 0x800) == 0x800;
    }

    public boolean isSimpleMode() {
        return (this.flags & 0x400) == 0x400;
    }

    public boolean isLocked() {
        return (this.flags & 0x80) == 0x80;
    }

    public boolean isFrozen() {
        return (this.flags & 0x2000) == 0x2000;
    }

    /**
     * Settings support is decided by the host, not by this renderer.
     */
    public boolean isSettingsEnabled() {
        return callback.supportSettings();
    }

    public boolean isTouchInRect(float x, float y) {
        return x >= rectRightAxis.left - 10 && x <= rectRightAxis.right + 10
                && y >= rectRightAxis.top - 15 && y <= rectRightAxis.bottom + 15;
    }

    /**
     * Rightmost header slot. Without lock support it records a zero-width rect at rectMain.right,
     * so drawFirstIcon starts from the right edge. For indicator type 1 the chip icon sits one
     * margin in from the right and is centred vertically: height 40 and bitmap 20 give y=10, drawn
     * from -30 to -10. Other types reserve the margin only.
     */
    private void drawRightIcon(Canvas canvas, Paint paint) {
        if (!isSupportLock()) {
            rectRightAxis.set(rectMain.right, rectMain.top, rectMain.right, rectMain.bottom);
            return;
        }
        Bitmap bitmap;
        if (useAltIcon) {
            bitmap = drawConfig.getTrendChipOnIcon(context);
        } else {
            bitmap = drawConfig.getTrendChipOffIcon(context);
        }
        int margin = ChartResources.getTrendBaseTextMargin(context);
        if (getIndicatorType() == 1) {
            rectRightAxis.set(rectMain.right - margin - bitmap.getWidth(), rectMain.top, rectMain.right - margin, rectMain.bottom);
            int y = (rectMain.height() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, rectRightAxis.left, -(y + bitmap.getHeight()), paint);
        } else {
            rectRightAxis.set(rectMain.right, rectMain.top, rectMain.right - margin, rectMain.bottom);
        }
    }

    /**
     * x is compared with rectRange as given, but y is first made relative to rectContent.top;
     * rectTip is tested fully in view coordinates.
     */
    public boolean isTouchInRange(int x, int y) {
        int width = x;
        boolean inRect = width >= rectRange.left && width <= rectRange.right && y - rectContent.top >= rectRange.top && y - rectContent.top <= rectRange.bottom;
        boolean inTip = x >= rectTip.left && x <= rectTip.right && y >= rectTip.top && y <= rectTip.bottom;
        return inRect || inTip;
    }

    /**
     * Stores the quote and always returns false here.
     */
    public boolean setStockInfo(StockQuote stockInfo) {
        this.stockInfo = stockInfo;
        return false;
    }

    /**
     * A null or empty list is ignored, so the previous stats stay in place.
     */
    public void setDayStats(List<IndexHolderData> data) {
        if (data != null && !data.isEmpty()) {
            this.dayStats = data;
        }
    }

    /**
     * Delegates to drawSeries; drawBody likewise delegates to drawBase.
     */
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        drawSeries(canvas, paint, width, height);
    }

    public int getDefaultColor() {
        return drawConfig.getTrendBaseTextColor(context);
    }

    /**
     * With false, drawRightIcon reserves no width; isSupportRangeMark does the same for drawBadge.
     */
    public boolean isSupportLock() {
        return false;
    }

    public boolean isSupportRangeMark() {
        return false;
    }

    public void drawBody(Canvas canvas, Paint paint, int width, int height) {
        drawBase(canvas, paint, width, height);
    }

    /** Drawn under the cached base, straight to the view; nothing by default. */
    public void drawBackground(Canvas canvas, Paint paint, int width, int height) {
    }

    public abstract void drawBase(Canvas canvas, Paint paint, int width, int height);

    /**
     * drawLabels calls this once and caches the result in cachedLabel.
     */
    public String getCompactLabel(int value) {
        return ChartUtil.getIndexModeLabel(context, value, compactMode);
    }

    public int getIndicatorType() {
        return 0;
    }

    /**
     * Range badge left of rectLeftAxis, sized to the text plus a pad of half the text height on
     * each side. For example, text 60×20, margin 8 and rectLeftAxis.left 300 give pad 10 and
     * rectFlag from 212 to 292. The outline extends 3 px above and below the text, square in
     * landscape and rounded with radius pad otherwise. The paint style is restored to FILL
     * afterwards.
     */
    private void drawBadge(Canvas canvas, Paint paint) {
        if (!isSupportRangeMark()) {
            rectFlag.set(rectLeftAxis.left, rectMain.top, rectLeftAxis.left, rectMain.bottom);
            return;
        }
        String text = context.getResources().getString(StringIds.up_marketui_sdk_qjtj_text);
        paint.setTextSize(ChartResources.getTrendBaseTextSize(context));
        int id = useOpenColor ? ColorIds.up_marketui_sdk_qjtj_open_color : ColorIds.up_marketui_sdk_qjtj_close_color;
        paint.setColor(ContextCompat.getColor(context, id));
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        int margin = ChartResources.getTrendBaseTextMargin(context);
        int pad = DrawHelper.cachedRect.height() / 2;
        rectFlag.set(rectLeftAxis.left - margin - DrawHelper.cachedRect.width() - pad * 2, rectMain.top, rectLeftAxis.left - margin, rectMain.bottom);
        int y = (rectMain.height() - DrawHelper.cachedRect.height()) / 2;
        canvas.drawText(text, rectFlag.left + pad, -y - 3, paint);
        RectF rectF = new RectF(rectFlag.left, -(y + DrawHelper.cachedRect.height() + 3), rectFlag.right, -y + 3);
        paint.setStyle(Paint.Style.STROKE);
        if (callback.isLandscape()) {
            canvas.drawRect(rectF, paint);
        } else {
            canvas.drawRoundRect(rectF, pad, pad, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The settings icon is drawn just left of rectRightAxis only when the host supports settings,
     * the subclass supports detail and flag 0x2000 is clear. Otherwise a zero-width marker at
     * rectRightAxis.left lets drawBadge sit directly beside the right icon.
     */
    private void drawFirstIcon(Canvas canvas, Paint paint) {
        if (isSettingsEnabled() && isSupportDetail() && !isFrozen()) {
            Bitmap bitmap = drawConfig.getTrendSettingIcon(context);
            int margin = ChartResources.getTrendBaseTextMargin(context);
            rectLeftAxis.set(rectRightAxis.left - margin - bitmap.getWidth(), rectMain.top,
                    rectRightAxis.left - margin, rectMain.bottom);
            int y = (rectMain.height() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, rectLeftAxis.left, -(y + bitmap.getHeight()), paint);
        } else {
            rectLeftAxis.set(rectRightAxis.left, rectMain.top,
                    rectRightAxis.left, rectMain.bottom);
        }
    }

    public boolean isAdjustable() {
        return false;
    }

    public boolean isSupportDetail() {
        return false;
    }

    /**
     * Pixel width of one item slot. A return of 0 makes getIndexAtX report -1.
     */
    public abstract float getItemWidth(int height);

    public abstract int getItemCount();

    /**
     * Host hooks. getTouchX and isTouchValid drive index lookup, getPrecise sets the price-label
     * decimals, and isLandscape switches the badge and legend layout.
     */
    public interface Callback {
        boolean supportSettings();

        int getPrecise();

        float getTouchX();

        boolean isLandscape();

        boolean isTouchValid();

        boolean supportIntervalStats();

        boolean supportChip();

        void onMaxMinChanged(double max, double min, int precise);
    }

    /**
     * Per-item snapshot returned by getItemData; getDividendLines reads its dividends. hasData is
     * fixed at construction and the other fields are left to the caller to fill.
     */
    public static class ItemData {
        public final boolean hasData;

        public boolean isSuspended;
        public boolean isStar;
        public boolean isLimit;
        public long volume;
        public long turnover;
        public double change;
        public int dateValue;
        public int timeValue;
        public int type;
        public short scale;
        public double open;
        public double close;
        public double high;
        public double low;
        public double preClose;
        public double ma5;
        public double ma10;
        public double ma20;
        public double ma30;
        public double amount;
        public double changeRate;
        public float ratio;
        public UPMarketIndexData indexData;
        public SparseArray<IndexHolderData.IndexItem> dividends;
        public int ranking;
        public float rateChange;

        public ItemData(boolean hasData) {
            this.hasData = hasData;
        }
    }

    /**
     * Parallel label and colour arrays; the base getLabelColors returns null.
     */
    public static class LegendItems {
        public String[] texts;
        public int[] colors;
    }

    /**
     * Result of ChartUtil.fitTextLayout: the text size and inter-label gap that drawLegendRows
     * draws with.
     */
    public static class TextMetrics {
        public int gap;
        public int textSize;

        public TextMetrics(int textSize, int gap) {
            this.textSize = textSize;
            this.gap = gap;
        }
    }

    /**
     * Formats the value at y, which is relative to the content top, for a content area of the
     * given height. A null return suppresses the value tip.
     */
    public abstract String formatValue(float y, int height);

    /**
     * Label for the time tip; null suppresses it. formatTip plays the same role for the detailed
     * value tip.
     */
    public String formatInfo(T item) {
        return null;
    }

    public String formatTip(T item) {
        return null;
    }

    public void onTouchMove(int baseX, int baseY, float y) {

    }

    /**
     * Horizontal tip beside the crosshair. y outside the content is ignored; otherwise it becomes
     * content-relative. The box goes to the right edge when the touch is in the left half, and to
     * the left padding otherwise, so it does not cover the touch. It is centred on y with 6 px
     * margins and clamped inside the content. For example, text height 20 at y=5 gives top -11,
     * clamped to 0 with bottom 32.
     */
    public void drawValueTip(Canvas canvas, Paint paint, float x, float y) {
        if (y < rectContent.top || y > rectContent.bottom) {
            return;
        }
        y -= rectContent.top;
        // rectContent.width() - 2 is passed as the x argument to findItemIndex.
        String text = isShowDetails() ? formatTip(getItemAt(items, rectContent.width() - 2)) : formatValue(y, rectContent.height());
        if (text != null) {
            paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);

            paint.setColor(drawConfig.getTrendCrossRectColor(context));

            // 6 px of padding on each side of the text.
            float width = DrawHelper.cachedRect.width() + 12;

            float left = getLeftPadding();
            if (x < (rectContent.left + getLeftPadding() + rectContent.right) / 2f) {
                left = rectContent.right - width;
            }

            float top = y - DrawHelper.cachedRect.height() / 2f - 6;
            float bottom = y + DrawHelper.cachedRect.height() / 2f + 6;
            if (top < 0) {
                bottom = 0 + DrawHelper.cachedRect.height() + 12;
                top = 0;
            } else if (bottom > rectContent.height()) {
                bottom = rectContent.height();
                top = bottom - DrawHelper.cachedRect.height() - 12;
            }
            float right = left + width;

            // The box is drawn filled, then stroked, and the paint style returns to FILL before
            // the text.
            canvas.drawRect(left, top, right, bottom, paint);

            paint.setColor(drawConfig.getTrendCrossRectColor(context));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(drawConfig.getTrendCrossTextColor(context));
            canvas.drawText(text, left + 6, bottom - 6, paint);
        }
    }

    /**
     * Time tip drawn just below the content area, centred on x and clamped between the left
     * padding and the content width. For example, text width 40 at local x=10 gives left -16,
     * clamped to 0 with right 52. rectTip records the same box in view coordinates so
     * isTouchInRange can hit-test it.
     */
    public void drawTimeTip(Canvas canvas, Paint paint, float x) {
        if (x < rectContent.left || x > rectContent.right) {
            return;
        }
        x -= rectContent.left;
        String text = formatInfo(getItemAt(items, rectContent.width() - 2));
        if (text == null) {
            return;
        }
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);

        paint.setColor(drawConfig.getTrendCrossRectColor(context));

        int left = (int) (x - DrawHelper.cachedRect.width() / 2f - 6);
        int right = (int) (x + DrawHelper.cachedRect.width() / 2f + 6);
        if (left < getLeftPadding()) {
            left = getLeftPadding();
            right = DrawHelper.cachedRect.width() + left + 12;
        } else if (right > rectContent.width()) {
            right = rectContent.width();
            left = right - DrawHelper.cachedRect.width() - 12;
        }
        int bottom = rectContent.height() + DrawHelper.cachedRect.height() + 6;
        // touch area of the tip in view coordinates
        rectTip.set(rectContent.left + left, rectContent.height() + rectContent.top, rectContent.left + right, rectContent.top + bottom);

        canvas.drawRect(left, rectContent.height(), right, bottom, paint);

        paint.setColor(drawConfig.getTrendCrossRectColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, rectContent.height(), right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(drawConfig.getTrendCrossTextColor(context));
        canvas.drawText(text, left + 6, rectContent.height() + DrawHelper.cachedRect.height(), paint);
    }

    /**
     * Builds one text line per dividend entry of the touched item, walking the sparse array from
     * its highest key down and skipping empty texts. It returns null when there is no item or no
     * dividends, and can return an empty list.
     */
    public List<String> getDividendLines() {
        ItemData item = getItemData(rectContent.width() - 2);
        if (item == null || item.dividends == null || item.dividends.size() == 0) {
            return null;
        }
        SparseArray<IndexHolderData.IndexItem> dividends = item.dividends;
        List<String> dividendsList = new ArrayList<>();
        for (int i = dividends.size() - 1; i >= 0; i--) {
            String text = buildDividendText(dividends.valueAt(i));
            if (!TextUtils.isEmpty(text)) {
                dividendsList.add(text);
            }
        }
        return dividendsList;
    }

    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Each component is included only when positive; the allotment and issue components need both
     * of their fields. The per-ten prefix appears when any of the first four is present. Cash,
     * bonus, transfer and allotment are each followed by a comma, and issue is not. A non-empty
     * result gets the date, reformatted from compact digits to dashed form, inserted at the front.
     * A parse failure leaves the date out, and a trailing comma is removed.
     */
    @NonNull
    private String buildDividendText(IndexHolderData.IndexItem indexItem) {
        if (indexItem == null) {
            return "";
        }
        boolean hasCash = indexItem.cashDividend > 0;
        boolean hasBonus = indexItem.bonusShares > 0;
        boolean hasTransfer = indexItem.transferShares > 0;
        boolean hasAllotment = indexItem.allotmentRatio > 0 && indexItem.allotmentPrice > 0;
        boolean hasIssue = indexItem.issuePrice > 0 && indexItem.issueShares > 0;
        StringBuilder builder = new StringBuilder();
        if (hasCash || hasBonus || hasTransfer || hasAllotment) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_every_ten_text));
        }
        if (hasCash) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_text, NumberFormatUtil.format(indexItem.cashDividend, 2)));
            builder.append(",");
        }
        if (hasBonus) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_give_text, NumberFormatUtil.format(indexItem.bonusShares, 2)));
            builder.append(",");
        }
        if (hasTransfer) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_transfer_text, NumberFormatUtil.format(indexItem.transferShares, 2)));
            builder.append(",");
        }
        if (hasAllotment) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_allot_text, NumberFormatUtil.format(indexItem.allotmentRatio, 2), NumberFormatUtil.format(indexItem.allotmentPrice, 2)));
            builder.append(",");
        }
        if (hasIssue) {
            builder.append(context.getResources().getString(StringIds.up_marketui_sdk_qx_issue_text, NumberFormatUtil.format(indexItem.issueShares, 2), NumberFormatUtil.format(indexItem.issuePrice, 2)));
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            try {
                // The integer date is parsed as yyyyMMdd digits. The two formatters are
                // per-instance fields shared across calls.
                Date date = compactFormat.parse(String.valueOf(indexItem.date));
                builder.insert(0, dayFormat.format(date) + "\b");
            } catch (ParseException ex) {
                ex.printStackTrace();
                builder.append("");
            }
        }
        // When the issue component is absent, the text ends with a comma; this drops it.
        if (builder.lastIndexOf(",") == builder.length() - 1 && builder.length() - 1 >= 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Stacks the dividend lines at the header's top-left on backgrounds as wide as the widest text
     * plus 40 px, with the text inset 20 px. Each row is its text height plus 6 px tall.
     */
    public void drawDividendBoxes(Canvas canvas, Paint paint) {
        List<String> lines = getDividendLines();
        if (lines == null || lines.isEmpty()) {
            return;
        }
        float top = rectMain.top + DrawHelper.cachedRect.height();
        paint.setTextSize(ChartResources.getDefaultTrendAxisTextSize(context) + textOffset);
        float maxWidth = 0;
        for (int i = 0; i < lines.size(); i++) {
            paint.getTextBounds(lines.get(i), 0, lines.get(i).length(), DrawHelper.cachedRect);
            maxWidth = Math.max(DrawHelper.cachedRect.width() + 40, maxWidth);
        }

        float y = 0;
        for (int i = 0; i < lines.size(); i++) {
            String text = lines.get(i);
            paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);

            paint.setColor(drawConfig.getTrendQxRectColor(context));
            canvas.drawRect(0, rectMain.top + y, maxWidth, rectMain.top + y + DrawHelper.cachedRect.height() + 6, paint);

            paint.setColor(drawConfig.getTrendQxTextColor(context));
            canvas.drawText(text, 20, top + y, paint);
            y += DrawHelper.cachedRect.height() + 6;
        }
    }

    /**
     * Horizontal line across the content from the left padding and vertical line at the touch x
     * shifted 1 px; each is drawn only if its coordinate falls inside the content. Afterwards the
     * path effect is cleared and FILL is restored for later draws.
     */
    public void drawCrosshair(Canvas canvas, Paint paint, float x, float y) {
        paint.setColor(drawConfig.getTrendCrossColor(context));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        if (y >= rectContent.top && y <= rectContent.bottom) {
            y -= rectContent.top;
            path.moveTo(getLeftPadding(), y);
            path.lineTo(rectContent.width(), y);
            canvas.drawPath(path, paint);
        }
        path.reset();
        if (x <= rectContent.right && x >= rectContent.left) {
            x -= rectContent.left;
            x += 1;
            path.moveTo(x, 0);
            path.lineTo(x, rectContent.height());
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * drawLegendSpans rebuilds this layout only when the width or the plain text changes. A change
     * only in colours or icons with identical text reuses the old layout.
     */
    private StaticLayout cachedLayout;
    /**
     * Filled on the first drawLabels call that has a positive item count, and reused after that.
     */
    private String cachedLabel;
    private TextPaint textPaint = new TextPaint();

    /**
     * Order matters here: drawLabels sets rectIndex, drawRightIcon sets rectRightAxis,
     * drawFirstIcon derives rectLeftAxis from rectRightAxis.left, and drawBadge derives rectFlag
     * from rectLeftAxis.left. The width given to fitTextLayout is rectLeftAxis.left -
     * rectIndex.right - offsetX, so all of these must be placed before it.
     */
    private void drawLegendRows(Canvas canvas, Paint paint, String[] labels, int[] colors, Bitmap[] icons) {
        // In portrait, a KLineChartRenderer with more than four labels fits its size using the
        // first four only, and label index 4 starts a second row: baseX resets and the reduced
        // offset moves the baseline down by one text height plus gap.
        int baseX;
        int indexWidth = drawDefaultIndex ? drawLabels(canvas, paint) : 0;

        int offset = 0;
        drawRightIcon(canvas, paint);
        drawFirstIcon(canvas, paint);

        drawBadge(canvas, paint);

        TextMetrics metrics;
        if (!callback.isLandscape() && this instanceof KLineChartRenderer && labels.length > 4) {
            String[] label = new String[]{labels[0], labels[1], labels[2], labels[3]};
            metrics = ChartUtil.fitTextLayout(context, paint, (int) (ChartResources.getTrendBaseTextSize(context) + textOffset), ChartResources.getTrendSmall6TextSize(context), label, icons, rectLeftAxis.left - rectIndex.right - offsetX);
        } else {
            metrics = ChartUtil.fitTextLayout(context, paint, (int) (ChartResources.getTrendBaseTextSize(context) + textOffset), ChartResources.getTrendSmall6TextSize(context), labels, icons, rectLeftAxis.left - rectIndex.right - offsetX);
        }
        // Text starts after the index label plus one gap, or at the left padding when no index
        // label was drawn.
        baseX = indexWidth == 0 ? getLeftPadding() : indexWidth + metrics.gap;
        paint.setTextSize(metrics.textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                paint.getTextBounds(labels[i], 0, labels[i].length(), DrawHelper.cachedRect);
                if (offset == 0) {
                    // Computed once from the first non-null label to centre the font in rectMain.
                    // For example, height 40 and font height 16 give 12.
                    offset = (rectMain.height() - (fm.bottom - fm.top)) / 2;
                }
                if (!callback.isLandscape() && this instanceof KLineChartRenderer && i == 4) {
                    baseX = indexWidth == 0 ? getLeftPadding() : indexWidth + metrics.gap;
                    offset -= DrawHelper.cachedRect.height() + metrics.gap;
                }
                // A zero or missing colour falls back to getDefaultColor.
                if (colors != null && colors[i] != 0) {
                    paint.setColor(colors[i]);
                } else {
                    paint.setColor(getDefaultColor());
                }

                canvas.drawText(labels[i], baseX, -offset - fm.bottom, paint);
                if (icons != null && i < icons.length && icons[i] != null) {
                    // The icon sits half a margin after the text and is centred vertically; the
                    // next label advances past the text, the gap and the icon width.
                    int left = baseX + DrawHelper.cachedRect.width() + ChartResources.getTrendBaseTextMargin(context) / 2;
                    int y = -(rectMain.height() + icons[i].getHeight()) / 2;
                    paint.setAlpha(255);
                    canvas.drawBitmap(icons[i], left, y, paint);
                    baseX += DrawHelper.cachedRect.width() + metrics.gap + icons[i].getWidth();
                } else {
                    baseX += DrawHelper.cachedRect.width() + metrics.gap;
                }
            }
        }
    }

    /**
     * Joins all labels into one wrapped spannable layout to the right of the index label. A zero
     * colour keeps the previous label's colour instead of resetting to the default. colors is
     * indexed without a null check, so this path needs a non-null array at least as long as
     * labels.
     */
    private void drawLegendSpans(Canvas canvas, Paint paint, String[] labels, int[] colors, Bitmap[] icons) {
        drawLabels(canvas, paint);

        drawRightIcon(canvas, paint);
        drawFirstIcon(canvas, paint);

        drawBadge(canvas, paint);

        float textSize = ChartResources.getDefaultTrendSmallTextSize(context) + textOffset;
        // The layout may use everything from the index label's right edge to the header's right
        // edge.
        int width = rectMain.right - rectIndex.right;

        paint.setTextSize(textSize);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int currentColor = getDefaultColor();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                if (colors[i] != 0) {
                    currentColor = colors[i];
                }
                int pos = builder.length();
                builder.append(labels[i]);
                builder.setSpan(new ForegroundColorSpan(currentColor), pos, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");

                if (icons != null && i < icons.length && icons[i] != null) {
                    SpannableString img = new SpannableString(" ");
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), icons[i]);
                    drawable.setBounds(0, 0, icons[i].getWidth(), icons[i].getHeight());
                    img.setSpan(new CenteredImageSpan(drawable), img.length() - 1, img.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.append(img);
                }
            }
        }

        textPaint.setTextSize(textSize);
        String text = builder.toString();
        if (cachedLayout == null || cachedLayout.getWidth() != width || !text.contentEquals(cachedLayout.getText())) {
            // API 23 and later use StaticLayout.Builder; older versions use the constructor with
            // the same alignment, spacing (multiplier 1, extra 0) and include-pad settings.
            if (Build.VERSION.SDK_INT >= 23) {
                cachedLayout = StaticLayout.Builder.obtain(builder, 0, builder.length(), textPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(0, 1)
                        .setIncludePad(true)
                        .build();
            } else {
                cachedLayout = new StaticLayout(builder, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            }
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the layout's origin up by half of the header height plus one line height, so its
        // first line sits centred in the header.
        float offset = (rectMain.height() + (fm.bottom - fm.top)) / 2;
        canvas.save();
        canvas.translate(rectIndex.right + 2, -offset);
        // Only a layout that wraps gets the expand icon, showing up while clipEnabled is true and
        // down otherwise.
        if (cachedLayout.getLineCount() > 1) {
            Bitmap bitmap = clipEnabled ? drawConfig.getScaledIndexExpandUpIcon(context, rectMain.height()) :
                    drawConfig.getScaledIndexExpandDownIcon(context, rectMain.height());
            float top = (offset - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, rectLeft.left - rectIndex.right - 2, top, paint);
        }
        // Clipping to height offset keeps only the part of the layout that fits above the header's
        // baseline.
        if (!clipEnabled) {
            canvas.clipRect(0, 0, rectLeft.left, offset);
        }
        cachedLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * When true, drawLegendRows draws the index label first and starts the legend after it.
     */
    private boolean drawDefaultIndex = true;

    /**
     * Horizontal inset applied to touch mapping, tips, crosshair and price line; 0 here.
     */
    public int getLeftPadding() {
        return 0;
    }

    /**
     * Returns -1 for an empty list or no valid touch, and clamps slots past the end to the last
     * entry. For example, size 10 with slot 25 gives index 9. getLowValueAt works the same way on
     * lowValues.
     */
    public float getHighValueAt(int width) {
        if (highValues.isEmpty()) {
            return -1;
        }

        int index = getIndexAtX(width);
        if (index < 0) {
            return -1;
        }
        if (index > highValues.size() - 1) {
            index = highValues.size() - 1;
        }
        return highValues.get(index);
    }

    public float getLowValueAt(int width) {
        if (lowValues.isEmpty()) {
            return -1;
        }

        int index = getIndexAtX(width);
        if (index < 0) {
            return -1;
        }
        if (index > lowValues.size() - 1) {
            index = lowValues.size() - 1;
        }
        return lowValues.get(index);
    }

    public void setUseOpenColor(boolean useOpenColor) {
        this.useOpenColor = useOpenColor;
    }

    /**
     * Same as drawLegendWithIcons with no icons. Flag 0x80 suppresses both.
     */
    public void drawLegend(Canvas canvas, Paint paint, String[] labels, int[] colors) {
        if (isLocked()) {
            return;
        }
        drawLegendWithIcons(canvas, paint, labels, colors, null);
    }

    /**
     * K-line and time-share renderers get the single-line row layout; other renderers get the
     * wrapping span layout.
     */
    public void drawLegendWithIcons(Canvas canvas, Paint paint, String[] labels, int[] colors, Bitmap[] icons) {
        if (isLocked()) {
            return;
        }
        if (this instanceof KLineChartRenderer || this instanceof TimeShareChart) {
            drawLegendRows(canvas, paint, labels, colors, icons);
        } else {
            drawLegendSpans(canvas, paint, labels, colors, icons);
        }
    }

    public LegendItems getLabelColors(int displayIndex) {
        return null;
    }

    /**
     * The null default makes getDividendLines return null.
     */
    public ItemData getItemData(int width) {
        return null;
    }

    /**
     * Price tag at the left padding with a 15 px arrow, followed by a dashed line to width. The
     * position is y = (max - price) × ratio: max 12, price 11 and ratio 100 give y 100. The tag is
     * the text width plus twice the tag margin. Decimals come from callback.getPrecise.
     */
    public void drawPriceLine(Canvas canvas, Paint paint, double ratio, int width, int height) {
        if (fixedPrice <= 0 || fixedPrice >= maxPrice) {
            return;
        }
        float y = (float) ((maxPrice - fixedPrice) * ratio);
        String price = NumberFormatUtil.format(fixedPrice, callback.getPrecise());
        paint.getTextBounds(price, 0, price.length(), DrawHelper.cachedRect);
        int pad1 = ChartResources.getStockHoldCostTagMargin(context);
        float pad2 = ChartResources.getStockHoldCostTagHeight(context);
        int boxWidth = DrawHelper.cachedRect.width() + pad1 * 2;
        paint.setColor(drawConfig.getHoldCostRowColor(context));
        // A price below the visible range maps beyond height, so nothing is drawn.
        if (y <= height) {
            canvas.drawRect(getLeftPadding(), y - pad2 / 2, getLeftPadding() + boxWidth, y + pad2 / 2, paint);
            path.reset();
            path.moveTo(getLeftPadding() + boxWidth, y - pad2 / 2);
            path.lineTo(getLeftPadding() + boxWidth + 15, y);
            path.lineTo(getLeftPadding() + boxWidth, y + pad2 / 2);
            path.close();
            canvas.drawPath(path, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(price, getLeftPadding() + pad1, y + DrawHelper.cachedRect.height() / 2, paint);

            paint.setColor(drawConfig.getHoldCostLineColor(context));
            paint.setStrokeWidth(1);
            paint.setPathEffect(dashEffect);
            canvas.drawLine(getLeftPadding() + boxWidth + 15, y, width, y, paint);
        }
        // Cleared even when nothing was drawn, so the dash does not leak into later draws on this
        // paint.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    /**
     * Draws the index-name box at the header's left and returns its width, or 0 when there are no
     * items or the label is empty. The box is the text width plus 18 dp, centred vertically by rh.
     * Item counts above 100 get an 8 px inset and border lines; smaller counts get a 2 px inset.
     */
    public int drawLabels(Canvas canvas, Paint paint) {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        if (cachedLabel == null) {
            cachedLabel = getCompactLabel(count);
        }
        if (TextUtils.isEmpty(cachedLabel)) {
            return 0;
        }

        // Vertical inset that centres the name box. For example, header 40 and box 24 give rh 8.
        int rh = (rectMain.height() - ChartResources.getTrendIndexNameRectHeight(context)) / 2;
        paint.setTextSize(ChartResources.getTrendIndexNameTextSize(context) + textOffset);
        paint.getTextBounds(cachedLabel, 0, cachedLabel.length(), DrawHelper.cachedRect);
        int width = DrawHelper.cachedRect.width() + DisplayUtils.dp2px(18);
        rectIndex.set(rectMain.left, rectMain.top + rh, rectMain.left + width, rectMain.bottom - rh);

        paint.setColor(drawConfig.getTrendIndexNameRectColor(context));
        int offset;
        if (count > 100) {
            offset = rectIndex.left + 8;
            canvas.drawRect(rectIndex.left + 8, rectIndex.top - rectContent.top + 8, rectIndex.right, rectIndex.bottom - rectContent.top - 8, paint);

            paint.setColor(drawConfig.getTrendBorderColor(context));
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine(rectIndex.left, rectIndex.top - rectContent.top, rectContent.left, rectContent.bottom, paint);
            canvas.drawLine(rectContent.right, rectIndex.top - rectContent.top, rectContent.right, rectContent.bottom, paint);
        } else {
            offset = rectIndex.left + 2;
            canvas.drawRect(rectIndex.left + 2, rectIndex.top - rectContent.top + 8, rectIndex.right, rectIndex.bottom - rectContent.top - 8, paint);
        }

        paint.setColor(drawConfig.getTrendIndexNameBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(offset, rectIndex.top - rectContent.top + 8, rectIndex.right, rectIndex.bottom - rectContent.top - 8, paint);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.getTextBounds(cachedLabel, 0, cachedLabel.length(), DrawHelper.cachedRect);

        // Centres the text horizontally in the box; the expand icon then sits 2 dp in from the
        // box's right edge.
        int left = (rectIndex.width() - DrawHelper.cachedRect.width()) / 2;
        int top = (rectMain.height() - (fm.bottom - fm.top)) / 2;
        paint.setColor(drawConfig.getTrendIndexNameColor(context));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(cachedLabel, rectIndex.left + left, -top - fm.bottom, paint);

        Bitmap bitmap = drawConfig.getScaledExpandIcon(context, DisplayUtils.dp2px(3));
        int width1 = bitmap.getWidth();
        left = (rectIndex.height() - bitmap.getHeight() + rh * 2) / 2;
        canvas.drawBitmap(bitmap, rectIndex.right - width1 - DisplayUtils.dp2px(2), -(left + bitmap.getHeight()), paint);
        return rectIndex.width();
    }

    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        // no op
    }

    public abstract void drawSeries(Canvas canvas, Paint paint, int width, int height);

    public void reset() {
    }

    public void drawIndicatorLabel(Canvas canvas, Paint paint, int i, int j) {
        // nop
    }

    public void setUseAltIcon(boolean useAltIcon) {
        this.useAltIcon = useAltIcon;
    }

    /**
     * Lock panel on the right of the content, with its width from resources and extending 2 px
     * above and below. The icon sits at the panel's top-left and the text is centred in the panel.
     */
    public void drawTrendLock(Canvas canvas, Paint paint) {
        Bitmap bitmap = drawConfig.getTrendLockIcon(context);
        rectLock.set(rectContent.right - ChartResources.getTrendLockViewWidth(context), rectContent.top - 2, rectContent.right, rectContent.bottom + 2);
        paint.setColor(drawConfig.getTrendLockViewBgColor(context));
        canvas.drawRect(rectLock.left, rectLock.top - rectContent.top, rectLock.right, rectLock.bottom - rectContent.top, paint);
        canvas.drawBitmap(bitmap, rectLock.left, rectLock.top - rectContent.top, paint);

        String text = context.getResources().getString(StringIds.up_marketui_sdk_trend_lock_text);
        paint.setTextSize(ChartResources.getTrendLockTextSize(context));
        paint.getTextBounds(text, 0, text.length(), DrawHelper.cachedRect);
        int x = (rectLock.width() - DrawHelper.cachedRect.width()) / 2;
        int y = (rectLock.height() + DrawHelper.cachedRect.height()) / 2;
        paint.setColor(drawConfig.getTrendLockTextColor(context));
        canvas.drawText(text, rectLock.left + x, y, paint);
    }

    public void setTextOffset(float textOffset) {
        this.textOffset = textOffset;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public void setChipIcons(SparseArray<ChartPoint> chipIcons) {
        this.chipIcons = chipIcons;
    }

    /**
     * Each data setter stores the given reference as is. The append variants also replace the
     * stored list with the one passed, and their type argument is not used here.
     */
    public void onMarketDataChanged(TradeListData marketData) {
        this.marketData = marketData;
    }

    public void onKLineDataLoaded(List<UPMarketKLineData> list) {
        this.klineList = list;
    }

    public void onKLineDataAppended(int type, List<UPMarketKLineData> list) {
        this.klineList = list;
    }

    public void onQuoteListLoaded(List<HistoryData> list) {
        this.quoteList = list;
    }

    public void onQuoteListAppended(int type, List<HistoryData> list) {
        this.quoteList = list;
    }

    /** 区间统计等最上层的内容, 默认没有 */
    public void drawRegionStats(Canvas canvas, Paint paint, int width, int height) {
    }
}
