/*
 * Lays out a main chart and any number of sub-charts stacked top to bottom, each drawn by a
 * BaseChartRenderer, and sends data, drawing and touch input through them. The data setters pass
 * their lists to every renderer and then redraw, unless the crosshair is showing. Layout comes
 * from onMeasure and updateGraphLayout. onDraw paints borders and backgrounds, a cached base
 * bitmap (shifted by any overscroll), then the live content, the crosshair, the overlays and the
 * region statistics. Drags, flings and pinches move the shared ViewportState, which reports back
 * through onChanged and the edge callbacks. Long presses and taps drive the crosshair state and
 * the Callback. A region-statistics mode keeps two draggable handle points tied to absolute item
 * indices.
 */
package com.velrodor.sdk.marketui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import com.velrodor.base2.ui.font.FontScaleConfig;
import com.velrodor.base2.ui.font.FontScaleConfigParser;
import com.velrodor.base2.ui.font.FontScalable;
import com.velrodor.base2.ui.theme.ThemeSettings;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.model.ChartPoint;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.sdk.marketui.chart.DrawHelper;
import com.velrodor.sdk.marketui.kline.KLineChartRenderer;
import com.velrodor.sdk.marketui.color.ViewportState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 股市界面：股票分时图
 *
 */
public class UPMarketUIStockTrendView extends View implements FontScalable, View.OnClickListener, View.OnLongClickListener, BaseChartRenderer.Callback, ViewportState.ChangeListener, ViewportState.EdgeListener {
    /**
     * Static, so one timestamp is shared by every instance. isRapidClick moves it forward only
     * when it returns false.
     */
    private static long lastClickTime = 0;
    /**
     * crossState holds one of these three values. isTouchValid counts TOUCH and CHIP as "crosshair
     * shown". The view enters TOUCH on a long press and CHIP from a tap in onClick, and returns to
     * DEFAULT on dismissal or after the delayed reset.
     */
    private static final int CROSS_STATE_DEFAULT = 1;
    private static final int CROSS_STATE_TOUCH = 2;
    private static final int CROSS_STATE_CHIP = 4;

    /**
     * Parsed from the XML attributes with 10.0F as the default. Its maxLevel is reported by
     * getSupportFontLevel and can be overwritten by setFontScaleLevel.
     */
    private final FontScaleConfig fontConfig;
    /**
     * Text offset handed to every renderer in setRenders, but only when ThemeSettings reports big
     * font. A positive scaleRatio from the font config replaces the default of 2.
     */
    private float bigFontDiff = 2;
    /**
     * Shared viewport model: start index, visible count and scale. It calls back into this view
     * through onChanged, onMaxMinChanged, onLeftEnd, onRightEnd and onMove, and every renderer is
     * synced from it in setRenders.
     */
    private ViewportState displayController;
    private boolean attachedToWindow;
    // -1表示未到边界，1表示右边界，2表示左边界
    private int lastEdgeState = -1;
    /**
     * Set by onLongClick and cleared when the finger lifts. While it is set, ACTION_MOVE only
     * redraws, so the crosshair follows the finger instead of the chart scrolling.
     */
    private boolean longPressed;
    /**
     * True only when the gesture started inside the main graph with drag and scale enabled. It
     * gates horizontal scrolling and pinch zoom for the rest of the gesture.
     */
    private boolean touchingMainGraph;
    private boolean scrolling;
    private boolean pinching;
    private float pinchStartDistance;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Horizontal overscroll in pixels, used when the viewport is already at an edge. While it is
     * nonzero, onChanged ignores viewport changes, the base cache is not redrawn and no fling
     * starts. animateScrollBack returns it to 0 through setScrollX.
     */
    private float scrollOffset;
    /**
     * Last x reported by the Scroller. computeScroll feeds the difference to scrollBy, because the
     * fling always starts at 0.
     */
    private int lastScrollX;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private boolean layoutFixed;
    private Callback callback;
    private DisplayChangeListener displayChangeListener;
    private SizeChangeListener sizeChangeListener;
    private Animator scrollAnimator;
    private MoveEndListener moveEndListener;
    /**
     * Index 0 is the main chart and the rest are sub-charts. This order sets the vertical layout,
     * and the indices are what the click callbacks report.
     */
    private final List<BaseChartRenderer> renders = new ArrayList<>();
    /**
     * Not final: updateGraphLayout switches between the normal and the taller title height
     * depending on orientation and indicator index.
     */
    private int mainTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_main_title_height);
    private final int viceTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_vice_title_height);
    private final int timeRectHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_time_rect_height);
    private final int titleEndIconRectWidth = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_title_end_icon_rect_width);
    /**
     * Heights of the main graph body and of each sub-chart body, used only when customGraphSize is
     * true. setGraphSpacing is the only place that sets them.
     */
    private int mainGraphGap = 0;
    private int viceGraphGap = 0;
    private boolean customGraphSize = false;
    /**
     * Last height computed from the fixed gaps. onMeasure compares against it so
     * onGraphHeightChanged fires only when the height actually changes.
     */
    private int lastMeasuredHeight;
    /**
     * Latest finger position in view coordinates. drawCrossLine clamps it into the chosen
     * renderer's content rect, and the tap hit tests in onClick read it.
     */
    private final PointF touchPoint = new PointF();
    /**
     * Position where the crosshair was last drawn. moveCrossToIndex steps from it, and entering
     * CHIP snaps touchPoint back to it.
     */
    private final PointF crossPoint = new PointF();
    private int crossState = CROSS_STATE_DEFAULT;
    /**
     * Holds the base layer of all renderers, sized to the view minus padding. It is redrawn only
     * when the crosshair is not in TOUCH state and there is no overscroll; otherwise the old
     * bitmap is reused and shifted by scrollOffset.
     */
    private Bitmap cacheBitmap;
    private final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Canvas bitmapCanvas = new Canvas();
    private final Paint paint = new Paint();
    private final ChartResources colorSet = new ChartResources();
    /**
     * setDisplayArguments applies a saved range only while this is true.
     */
    private boolean syncKLineView = false;
    /**
     * When true, drawCrossLine always targets the main renderer and takes the crosshair y from it
     * instead of from the finger.
     */
    private boolean crossLineOnMainRender;
    /**
     * Decimal digits from the last StockQuote. 0 means not yet set, and getPrecise then reports 2.
     */
    private int precise;
    private List<IndexHolderData> qxData;
    // 图表触摸是否响应
    private boolean dragAndScaleEnabled;
    // 区间统计功能开启标识
    private boolean regionStatsEnabled = false;
    /**
     * These flags are consumed by the next drawRegionStats. mainDataChanged (zoom) and
     * chipIconClicked keep the absolute stats indices and move the handles. viceDataChanged (a
     * plain scroll) keeps the handles and recomputes the indices.
     */
    private boolean mainDataChanged = false;
    private boolean viceDataChanged = false;
    private boolean chipIconClicked = false;
    // 区间统计起止点
    private PointF regionStartPoint = new PointF();
    private PointF regionEndPoint = new PointF();
    /**
     * Absolute item indices of the statistics range. -1 means statistics are off or not yet
     * computed.
     */
    private int statsStartIndex = -1; // 区间统计起始索引
    private int statsEndIndex = -1;
    // -1表示未点中， 0表示起始点，1表示终止点
    private int draggingRegionHandle = -1;

    /**
     * Posted with a 10 s delay when the finger lifts while the crosshair is in TOUCH state.
     * onLongClick and onClick cancel it before acting.
     */
    private final Runnable resetCrossStateRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(CROSS_STATE_DEFAULT);
        }
    };

    public UPMarketUIStockTrendView(Context context) {
        this(context, null);
    }

    public UPMarketUIStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default scale of 10.0F applies when the attributes give none. bigFontDiff is
        // replaced only by a positive ratio, so 0 or negative keeps 2.
        fontConfig = FontScaleConfigParser.parse(context, attrs, 10.0F);
        if (fontConfig.scaleRatio > 0) {
            bigFontDiff = fontConfig.scaleRatio;
        }

        // Density-scaled thresholds. touchSlop decides when a drag becomes vertical or horizontal,
        // and the velocities bound fling start and stop in onTouchEvent and computeScroll.
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        paint.setAntiAlias(true);
        // The viewport takes the orientation seen at construction. Later rotation only affects
        // code that calls isLandscape again.
        displayController = new ViewportState(isLandscape());
        displayController.setChangeListener(this);
        displayController.setEdgeListener(this);
        scroller = new Scroller(getContext());

        // The view is its own click and long-click listener. onTouchEvent ends in
        // super.onTouchEvent so those callbacks are still dispatched.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * 设置K线图渲染器
     *
     * @param main  主图渲染器
     * @param vices 副图渲染器
     */
    public void setRenders(BaseChartRenderer main, BaseChartRenderer... vices) {
        // Replaces every renderer. main is always index 0, and a null vices array leaves only the
        // main chart.
        renders.clear();

        final float textOffset = ThemeSettings.isBigFont(getContext()) ? bigFontDiff : 0;

        renders.add(main);
        if (vices != null) {
            renders.addAll(Arrays.asList(vices));
        }
        // Reapplies the last stored QX data so newly supplied renderers receive it too.
        setQXData(qxData);

        // Layout runs before each renderer is synced with the viewport. If the view is not
        // measured yet, updateGraphLayout returns early and layout happens at the next onMeasure.
        updateGraphLayout();
        for (BaseChartRenderer render : renders) {
            displayController.applyTo(render);
            render.setTextOffset(textOffset);
        }

        // Calling setRegionStatsEnabled(true) while already enabled takes its refresh branch,
        // which reapplies the existing handle points to the new main renderer.
        if (regionStatsEnabled) {
            // 副图有变化， 重置区间统计线
            setRegionStatsEnabled(true);
        }
    }

    public void setRenderRect(int index, Rect rect) {
        // The flag is never cleared. Automatic layout, borders, the cached base and the x offset
        // of the background (which draws the base then) are all skipped from then on. An index at
        // or beyond the renderer count is ignored but still fixes the layout.
        layoutFixed = true;
        if (index < renders.size()) {
            renders.get(index).rectContent.set(rect);
        }
    }

    /**
     * 通知K线试图加载主图数据
     *
     * @param data      股票数据
     * @param kline     K线周期类型
     * @param quoteList K线数据
     */
    public void setKLineData(StockQuote data, int kline, List<UPMarketKLineData> quoteList) {
        // A null quote drops the whole update, list included.
        if (data == null) return;
        int dataCount = quoteList != null ? quoteList.size() : 0;
        // A null list counts as zero items for the viewport. The renderers still receive the null
        // list.
        displayController.setTotalCount(dataCount);

        for (BaseChartRenderer render : renders) {
            render.onKLineDataAppended(kline, quoteList);
        }
        // While the crosshair is shown, new data does not trigger a redraw, so the crosshair
        // picture stays put. The same guard follows every data setter below.
        if (!isTouchValid()) {
            invalidate();
        }
    }

    /**
     * 通知K线视图加载主图数据
     *
     * @param quoteList K线数据
     */
    public void setMaskKLineData(List<UPMarketKLineData> quoteList) {
        for (BaseChartRenderer render : renders) {
            render.onKLineDataLoaded(quoteList);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    /**
     * 通知K线视图加载主图数据
     */
    public void setKLineData(StockQuote data, int kline, List<UPMarketKLineData> quoteList, boolean append) {
        // Both indices grow by the number of new items, so the range stays on the same bars as
        // long as the new items come before them in index order.
        if (append && (quoteList != null && regionStatsEnabled)) {
            // 追加数据时平移区间统计索引
            statsEndIndex += quoteList.size();
            statsStartIndex += quoteList.size();
        }
        setKLineData(data, kline, quoteList);
    }

    public void setMaskIndexData(List<PairData> quoteList, int indexKind) {
        for (BaseChartRenderer render : renders) {
            render.padList(quoteList, indexKind);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    /**
     * 通知K线视图加载指数数据
     */
    public void setIndexData(StockQuote data, int indexKind, List<UPMarketIndexData> quoteList) {
        if (data == null) return;
        for (BaseChartRenderer render : renders) {
            render.matchesIndex(indexKind, quoteList);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    /**
     * 通知QX线加载数据
     */
    public void setQXData(List<IndexHolderData> qxData){
        // Kept so a later setRenders can hand the same data to replacement renderers.
        this.qxData = qxData;
        for(BaseChartRenderer render : renders){
            render.setDayStats(qxData);
        }
    }

    public void setAuctionData(TradeListData data) {
        for (BaseChartRenderer render : renders) {
            render.onMarketDataChanged(data);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    public void setBSData(SparseArray<ChartPoint> data) {
        for (BaseChartRenderer render : renders) {
            render.setChipIcons(data);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    public void setHoldCostData(double data) {
        for (BaseChartRenderer render : renders) {
            render.setFixedPrice(data);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    public void setCustomData(Object data) {
        for (BaseChartRenderer render : renders) {
            render.onBind(data);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    public void setMinuteDataAt(int position, List<HistoryData> dataList) {
        for (BaseChartRenderer render : renders) {
            render.onQuoteListAppended(position, dataList);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    public void setData(StockQuote data) {
        if (data == null) return;
        boolean statusChange = false;
        for (BaseChartRenderer render : renders) {
            // tmp is computed before the OR, so every renderer's setStockInfo runs even after one
            // has already reported a change.
            boolean tmp = render.setStockInfo(data);
            statusChange = statusChange || tmp;
        }
        // A change in price precision alone also forces a redraw, since getPrecise feeds the
        // renderers' number formatting.
        if (data.precise != precise) {
            precise = data.precise;
            statusChange = true;
        }
        if (statusChange) {
            //刷新界面 如果有交叉线 则不更新
            if (!isTouchValid()) {
                invalidate();
            }
        }

    }

    public void setMaskMinuteData(List<HistoryData> dataList) {
        for (BaseChartRenderer render : renders) {
            render.onQuoteListLoaded(dataList);
        }
        if (!isTouchValid()) {
            invalidate();
        }
    }

    /**
     * 准备缓存视图
     */
    private void prepareCacheBitmap() {
        // The size excludes padding because onDraw places the bitmap at the padding offset.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean recreate = cacheBitmap == null || cacheBitmap.isRecycled()
                || w != cacheBitmap.getWidth() || h != cacheBitmap.getHeight();
        // A new bitmap is made only for a positive size. Otherwise the existing content is wiped
        // with a CLEAR fill so the base can be redrawn from transparent.
        if (recreate && w > 0 && h > 0) {
            releaseCacheBitmap();
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas.setBitmap(cacheBitmap);
        } else {
            // The shared paint's transfer mode is restored so later draws are not painted with
            // CLEAR.
            Xfermode mode = paint.getXfermode();
            paint.setXfermode(clearXfermode);
            bitmapCanvas.drawPaint(paint);
            paint.setXfermode(mode);
        }
    }

    public void releaseCacheBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        // Detaches the canvas so it no longer points at the recycled bitmap. The next
        // prepareCacheBitmap builds a fresh one.
        bitmapCanvas.setBitmap(null);
    }

    /**
     * 界面缩放方法
     */
    public void zoomIn() {
        // Any crosshair is dismissed first, because the items under it are about to change.
        if (isTouchValid()) setCrossState(CROSS_STATE_DEFAULT);
        int count = displayController.getVisibleCount();
        // Steps the visible count down to the next level. For example, 200 becomes 120, 45 in
        // portrait becomes 30, 45 in landscape becomes 60 (the 30 level is portrait only), and
        // anything above 500 stays as is.
        if (count <= 60 && !isLandscape()) {
            count = 30;
        } else if (count <= 120) {
            count = 60;
        } else if (count <= 240) {
            count = 120;
        } else if (count <= 360) {
            count = 240;
        } else if (count <= 500) {
            count = 360;
        }
        displayController.adjustToWidth(count);
    }

    public void zoomOut() {
        if (isTouchValid()) setCrossState(CROSS_STATE_DEFAULT);
        int count = displayController.getVisibleCount();
        // Steps up to the next level. For example, 100 becomes 120, 45 in portrait becomes 60, 45
        // in landscape becomes 120, and 500 or more stays unchanged.
        if (count < 60 && !isLandscape()) {
            count = 60;
        } else if (count < 120) {
            count = 120;
        } else if (count < 240) {
            count = 240;
        } else if (count < 360) {
            count = 360;
        } else if (count < 500) {
            count = 500;
        }
        displayController.adjustToWidth(count);
    }

    public int getCrossState() {
        return crossState;
    }

    /**
     * These keys are the ones setDisplayArguments reads back, so one chart view can copy another's
     * viewport.
     */
    public Bundle getDisplayArguments() {
        Bundle data = new Bundle();
        data.putInt("display_start_index", displayController.getStartIndex());
        data.putInt("display_end_index", displayController.getEndIndex());
        data.putFloat("display_scale", displayController.getScale());
        return data;
    }

    public void setDisplayArguments(Bundle data) {
        // Missing keys fall back to start 0, end 0 and scale 1.
        if (data == null || !syncKLineView) {
            return;
        }
        displayController.setRange(
                data.getInt("display_start_index", 0),
                data.getInt("display_end_index", 0),
                data.getFloat("display_scale", 1));
    }

    public BaseChartRenderer getMainRender() {
        // Returns null when no renderers are set. setChipShow and setCrossState use the result
        // directly, so renderers must be set before they are called.
        return renders.isEmpty() ? null : renders.get(0);
    }

    @Override
    public int getSupportFontLevel() {
        return fontConfig.maxLevel;
    }

    @Override
    public int getPrecise() {
        return precise == 0 ? 2 : precise;
    }

    @Override
    public boolean isLandscape() {
        // Inside an Activity, only a requested orientation of exactly SCREEN_ORIENTATION_LANDSCAPE
        // counts. Other contexts fall back to the current configuration.
        if (getContext() instanceof Activity) {
            return ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean supportSettings() {
        return callback != null && callback.supportSettings();
    }

    @Override
    public boolean supportChip() {
        return callback != null && callback.supportChip();
    }

    public void setChipShow(boolean isShowChip) {
        getMainRender().setUseAltIcon(isShowChip);
    }

    public void scrollToIndex(int index, boolean showAlways) {
        if (isTouchValid()) setCrossState(CROSS_STATE_DEFAULT);
        displayController.scrollByIndices(index, showAlways);
    }

    /**
     * 移动十字线到指定item中心
     *
     * @param index item下标
     */
    public void moveCrossToIndex(int index) {
        BaseChartRenderer renderer = getMainRender();
        // Only a K-line main chart supports stepping the crosshair.
        if (!(renderer instanceof KLineChartRenderer)) {
            return;
        }

        KLineChartRenderer kLineRenderer = ((KLineChartRenderer) renderer);
        final float itemWidth = kLineRenderer.getItemWidth(kLineRenderer.rectContent.width());
        // index is a relative step added to the item index that findItemIndex returns. The result
        // must fall inside the item list, or nothing happens.
        final int itemNewIndex = kLineRenderer.findItemIndex(kLineRenderer.items, getMainGraphRect().width()) + index;
        if (itemNewIndex >= 0 && itemNewIndex < kLineRenderer.items.size()) {
            final int startIndex = kLineRenderer.getStartIndex();
            final int endIndex = kLineRenderer.getEndIndex();
            // If the target is visible, touchPoint moves index item widths from the last crosshair
            // x. For example, index -1 with an item width of 8 moves it 8 px left. Otherwise the
            // viewport scrolls by index items.
            if (itemNewIndex >= startIndex && itemNewIndex < endIndex) {
                touchPoint.set(crossPoint.x + index * itemWidth, crossPoint.y);
                invalidate();
            } else {
                // 目标不在可见范围内时移动K线图
                displayController.scrollByIndices(index, false);
            }
            // Sent with showQuickTrade true, which drawCrossLine sends only when the crosshair x
            // actually moved.
            notifyLongClickView(true);
        }
    }

    /**
     * 自定义主图与副图高度
     *
     * @param mainGap 主图高度
     * @param viceGap 副图高度
     */
    public void setGraphSpacing(int mainGap, int viceGap) {
        // Both sizes must be positive, or the call is ignored and the weight-based layout stays.
        // Accepted values take effect at the next measure.
        if (mainGap > 0 && viceGap > 0) {
            this.mainGraphGap = mainGap;
            this.viceGraphGap = viceGap;
            customGraphSize = true;
        }
    }

    public void setCrossLineTraceMainRender(boolean onMainRender) {
        this.crossLineOnMainRender = onMainRender;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDisplayChangeListener(DisplayChangeListener listener) {
        this.displayChangeListener = listener;
    }

    public void setSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public void setPaintFont(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setFontScaleLevel(int level) {
        fontConfig.maxLevel = level;
    }

    public void setBigFontDiff(float diff) {
        bigFontDiff = diff;
    }

    public void setPaddingRight(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
    }

    public void setMoveEndCallBackListener(MoveEndListener listener) {
        this.moveEndListener = listener;
    }

    public void setSyncKLineView(boolean sync) {
        this.syncKLineView = sync;
    }

    /**
     * 是否允许图表拖动和缩放操作
     *
     * @param enabled 是否允许
     */
    public void setSupportDragAndScale(boolean enabled) {
        dragAndScaleEnabled = enabled;
    }

    /**
     * 设置长按事件监听
     */
    public void setLongClickEnabled(boolean enabled) {
        setOnLongClickListener(enabled ? this : null);
    }

    /**
     * 回弹动画通过属性 "scrollX" 调用
     */
    public void setScrollX(float scrollOffset) {
        // ObjectAnimator finds this float setter for the "scrollX" property used in
        // animateScrollBack. It is separate from View's int setScrollX.
        this.scrollOffset = scrollOffset;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attachedToWindow) {
            attachedToWindow = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachedToWindow) {
            attachedToWindow = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed layout from setRenderRect, or having no renderers, keeps the size from super.
        if (layoutFixed || renders.isEmpty()) {
            return;
        }

        if (customGraphSize) {
            BaseChartRenderer main = getMainRender();
            // Height is padding, plus the main title (0 when the main renderer is locked), plus
            // one title and one body per sub-chart, plus the main body. For example: padding 0,
            // title 40, two sub-charts with 30 px titles and 100 px bodies, main body 300 gives
            // 40+60+300+200 = 600.
            int actualHeight = getPaddingTop()
                    + getPaddingBottom()
                    + (main.isLocked() ? 0 : mainTitleHeight)
                    + (renders.size() - 1) * viceTitleHeight
                    + mainGraphGap
                    + (renders.size() - 1) * viceGraphGap;

            setMeasuredDimension(getMeasuredWidth(), actualHeight);
            if (sizeChangeListener != null && actualHeight != lastMeasuredHeight) {
                sizeChangeListener.onGraphHeightChanged(actualHeight);
            }
            lastMeasuredHeight = actualHeight;
        }

        // Rectangles are computed after the final measured size is known.
        updateGraphLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Borders and backgrounds go first so everything else paints over them.
        drawBorders(canvas, paint);
        drawRenderBackground(canvas);

        // The bitmap is drawn through the shared paint, so alpha is forced to opaque first.
        paint.setAlpha(0xFF);
        // The base is redrawn into the cache only when nothing is moving it. During overscroll or
        // a TOUCH crosshair, the previous bitmap is shifted by scrollOffset instead of being
        // repainted.
        if (crossState != CROSS_STATE_TOUCH && scrollOffset == 0) {
            prepareCacheBitmap();

            drawRenderBase(bitmapCanvas);

            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.drawBitmap(cacheBitmap, getPaddingLeft(), getPaddingTop(), paint);
            }
        } else if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            canvas.save();
            canvas.translate(scrollOffset, 0);
            canvas.drawBitmap(cacheBitmap, getPaddingLeft(), getPaddingTop(), paint);
            canvas.restore();
        }

        // Content is drawn directly every frame. Labels and the crosshair follow only in TOUCH or
        // CHIP state, and the overlay goes over both.
        drawRenderContent(canvas);
        if (isTouchValid()) {
            drawRenderLabels(canvas, paint);
            drawCrossLine(canvas, paint);
        }
        drawRenderOverlay(canvas);

        // 绘制区间统计
        drawRegionStats(canvas, paint);
        // 刷新指标数值
        notifyIndexData();
    }

    /**
     * 绘制区间统计起始点，终点， 附属线等
     */
    private void drawRegionStats(Canvas canvas, Paint paint) {
        if (!regionStatsEnabled) {
            return;
        }
        // Consumes the change flags once per frame. Zoom or a chip click keeps the indices and
        // moves the handles; a plain scroll keeps the handles and recomputes the indices. All
        // three flags are then cleared.
        if(mainDataChanged || chipIconClicked){
            adjustStatsRange();
        }else if(viceDataChanged){
            updateStatsRange();
        }
        viceDataChanged = false;
        mainDataChanged = false;
        chipIconClicked = false;
        // Each renderer draws its own part of the statistics, translated to and clipped within its
        // content rect.
        for (BaseChartRenderer render : renders) {
            canvas.save();
            canvas.translate(render.rectContent.left, render.rectContent.top);
            // 裁剪区域底图
            canvas.clipRect(0, 0, render.rectContent.width(), render.rectContent.height());
            render.drawRegionStats(canvas, paint, render.rectContent.width(), render.rectContent.height());
            canvas.restore();
        }
    }

    @Override
    public void computeScroll() {
        // Converts the fling's absolute x into per-frame deltas for scrollBy. The fling is cut off
        // once its speed drops under the minimum fling velocity.
        if (scroller.computeScrollOffset()) {
            int scrollX = scroller.getCurrX();
            scrollBy(scrollX - lastScrollX);
            lastScrollX = scrollX;
            if (scroller.getCurrVelocity() < minFlingVelocity) {
                scroller.abortAnimation();
            }
        } else {
            // Reset once the fling is done, so the next fling, which starts at 0, yields correct
            // deltas.
            lastScrollX = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //记录第一次按下位置
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
                pinchStartDistance = 0;
                // Cancels a running bounce-back so the finger takes over the overscroll offset
                // where it is.
                if (scrollAnimator != null && scrollAnimator.isRunning()) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                }
                trackVelocity(event);

                touchPoint.set(event.getX(), event.getY());
                // The handle hit test is skipped over the main graph tool and the stats close icon
                // so those taps reach onClick. isTouchRegionHandle also records which handle was
                // hit.
                boolean inMainTool = isTouchMainGraphTool();
                boolean touchRegionHandle = false;
                if (!inMainTool && regionStatsEnabled && !isTouchIntervalStatsClose()) {
                    touchRegionHandle = isTouchRegionHandle(event.getX(), event.getY());
                }
                // A main graph drag needs drag enabled, a touch inside the main content and
                // outside the crosshair text area, and no handle hit.
                touchingMainGraph = dragAndScaleEnabled && getMainGraphRect().contains(lastTouchX, lastTouchY) && !getCrossTextRect().contains(lastTouchX, lastTouchY) && !touchRegionHandle;
                // super.onTouchEvent is not called for this down event, so the view's click and
                // long-press detection does not begin.
                if (touchRegionHandle) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (touchingMainGraph) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A touch on the main graph while the crosshair shows dismisses it and
                    // consumes the down event.
                    if (crossState == CROSS_STATE_TOUCH) {
                        setCrossState(CROSS_STATE_DEFAULT);
                        return true;
                    }
                }

                // A down during a fling stops the fling and consumes the event.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 更新十字线点击的位置
                touchPoint.set(event.getX(), event.getY());
                trackVelocity(event);
                // While a handle is held, moves go only to the handle. Its new position is turned
                // into indices and pushed to the K-line renderer before redraw.
                if (regionStatsEnabled && draggingRegionHandle != -1) {
                    // 拖动区间统计拉环
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveRegionHandle(touchPoint.x, touchPoint.y);
                    updateStatsRange();
                    // 更新一下点位
                    if (getMainRender() instanceof KLineChartRenderer) {
                        ((KLineChartRenderer) getMainRender()).setTouchPoints(regionStartPoint, regionEndPoint);
                    }
                    invalidate();
                    return true;
                }

                // drawCrossLine reads touchPoint, so a redraw is enough for the crosshair to
                // follow.
                if (longPressed) {
                    invalidate();

                    break;
                }

                if (touchingMainGraph) {
                    // CHIP state freezes the chart against scroll and zoom.
                    if (crossState == CROSS_STATE_CHIP) {
                        return true;
                    }
                    if (pinching) {
                        //多点触控双指缩放
                        float distance = getTouchDistance(event);
                        // Zoom starts only after the finger distance has changed by 10 px, and the
                        // factor is relative to the starting distance. For example, 200 to 260 px
                        // gives zoomTo(1.3). distance is 0 with fewer than two pointers, which
                        // skips the call.
                        if (distance > 0 && Math.abs(distance - pinchStartDistance) >= 10) {
                            displayController.zoomTo(distance / pinchStartDistance);
                        }
                    } else {
                        final int x = (int) (event.getX() + 0.5f);
                        final int y = (int) (event.getY() + 0.5f);
                        final int dx = x - lastTouchX;
                        final int dy = y - lastTouchY;

                        // Direction lock: a mostly vertical move past the slop hands the gesture
                        // back to the parent, and a mostly horizontal one starts scrolling. After
                        // that, every move scrolls by its delta from the previous event.
                        if (!scrolling) {
                            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                                //上下移动
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (Math.abs(dx) > touchSlop && Math.abs(dy) < Math.abs(dx)) {
                                scrolling = true;
                                displayController.resetPendingScroll();
                            }
                        } else {
                            scrollBy(dx);
                            lastTouchX = x;
                            lastTouchY = y;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    // Velocity is in pixels per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    // A fling needs no active overscroll, more than the minimum velocity and a
                    // state other than CHIP. Its x starts at 0 with no bounds, and computeScroll
                    // turns it into scrolling.
                    if (scrollOffset == 0 && Math.abs(velocityX) > minFlingVelocity && crossState != CROSS_STATE_CHIP) {
                        //调用fling方法使界面在手指松开后依然滚动一段距离
                        scroller.fling(0, 0,
                                velocityX, 0,
                                Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        lastScrollX = 0;
                        postInvalidate();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Lift, cancel and a second finger lifting all end the gesture the same way.
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                // Rewritten to CANCEL before reaching super so a drag or pinch is not reported as
                // a click.
                if (scrolling || pinching) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                // The bounce-back runs only when no fling is active.
                if (scroller.isFinished() && scrollOffset != 0) {
                    animateScrollBack();
                }
                touchingMainGraph = false;
                longPressed = false;
                scrolling = false;
                pinching = false;
                // Lets the next drag fire the edge callback again.
                lastEdgeState = -1;
                draggingRegionHandle = -1;
                if (crossState == CROSS_STATE_TOUCH) {
                    // A TOUCH crosshair hides itself 10 s after the finger lifts, unless a click
                    // or long press cancels the runnable first.
                    postDelayed(resetCrossStateRunnable, 10000);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // With a second finger, the gesture counts as on the main graph if either of the
                // first two pointers is inside it.
                touchingMainGraph = dragAndScaleEnabled &&
                        (getMainGraphRect().contains((int) event.getX(0), (int) event.getY(0)) ||
                                getMainGraphRect().contains((int) event.getX(1), (int) event.getY(1)));
                if (touchingMainGraph) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (crossState == CROSS_STATE_CHIP) {
                    return true;
                }
                pinching = true;
                pinchStartDistance = getTouchDistance(event);

                // The midpoint of the two fingers is turned into an item index that the viewport
                // keeps fixed while zooming.
                final float pointX = (event.getX(0) + event.getX(1)) / 2;
                final int anchor = displayController.indexAt(getMainGraphRect().width(), pointX - getMainGraphRect().left);
                displayController.saveAnchor(anchor);

                break;
        }
        return super.onTouchEvent(event);
    }

    private float getTouchDistance(MotionEvent event) {
        // Returns 0 for a single pointer, which onTouchEvent uses to skip zooming.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean performHapticFeedback(int feedbackConstant, int flags) {
        // Long-press haptics get FLAG_IGNORE_GLOBAL_SETTING added, so they play whatever the
        // global haptic setting says. Other feedback passes through unchanged.
        return super.performHapticFeedback(feedbackConstant,
                feedbackConstant == HapticFeedbackConstants.LONG_PRESS ? flags | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING : flags);
    }

    @Override
    public boolean supportIntervalStats() {
        return callback != null && callback.supportIntervalStats();
    }

    private void drawRenderBackground(Canvas canvas) {
        for (BaseChartRenderer render : renders) {
            canvas.save();
            // The x offset is skipped once the rectangles come from setRenderRect: such a chart
            // draws its base here, uncached, in view x, with its axes outside its rectangle.
            canvas.translate(layoutFixed ? 0 : render.rectContent.left, render.rectContent.top);
            // Width is reduced by 2 px for the one-pixel border on each side.
            render.drawBackground(canvas, paint, render.rectContent.width() - 2, render.rectContent.height());
            if (layoutFixed) render.drawBody(canvas, paint, render.rectContent.width() - 2, render.rectContent.height());
            canvas.restore();
        }
    }

    private void drawRenderBase(Canvas canvas) {
        // With a fixed layout the base is drawn in drawRenderBackground instead, so nothing is
        // cached.
        if (layoutFixed) return;
        for (BaseChartRenderer render : renders) {
            canvas.save();
            // The cache canvas's origin is the padded corner of the view, so padding is subtracted
            // from view coordinates. The extra 1 px and the -2 sizes keep the base inside the
            // border.
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            canvas.translate(render.rectContent.left + 1, render.rectContent.top + 1);
            render.drawBase(canvas, paint, render.rectContent.width() - 2, render.rectContent.height() - 2);
            canvas.restore();
        }
    }

    private void drawRenderContent(Canvas canvas) {
        for (BaseChartRenderer render : renders) {
            canvas.save();
            canvas.translate(render.rectContent.left, render.rectContent.top);
            render.drawContent(canvas, paint, render.rectContent.width() - 2, render.rectContent.height());
            canvas.restore();
        }
    }

    private void drawRenderLabels(Canvas canvas, Paint paint) {
        for (BaseChartRenderer render : renders) {
            canvas.save();
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            // Labels are moved up and left by the padding and down by half the height of
            // DrawHelper.cachedRect, less 6 px.
            canvas.translate(render.rectContent.left, render.rectContent.top + DrawHelper.cachedRect.height() / 2f - 6f);
            render.drawLabels(canvas, paint);
            canvas.restore();
        }
    }

    private void drawRenderOverlay(Canvas canvas) {
        for (BaseChartRenderer render : renders) {
            canvas.save();
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            // Drawn after the crosshair so overlays and locks sit above it. They use the same 1 px
            // inset inside the border as the base.
            canvas.translate(render.rectContent.left + 1, render.rectContent.top + 1);
            render.drawOverlay(canvas, paint, render.rectContent.width() - 2, render.rectContent.height() - 2);
            // an indicator without rights gets its lock on top
            render.drawLockIfNeeded(canvas, paint, render.rectContent.width() - 2, render.rectContent.height() - 2);
            canvas.restore();
        }
    }

    private void drawBorders(Canvas canvas, Paint paint) {
        // Color and stroke width are set even for a fixed layout, since later drawing uses this
        // paint.
        paint.setColor(colorSet.getTrendBorderColor(getContext()));
        paint.setStrokeWidth(1);

        if (layoutFixed) return;

        paint.setStyle(Paint.Style.STROKE);

        for (BaseChartRenderer render : renders) {
            canvas.drawRect(render.rectContent, this.paint);
        }

        // Restores FILL so the following draw calls that share this paint are not stroked.
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawCrossLine(Canvas canvas, Paint paint) {
        if (renders.isEmpty()) {
            return;
        }

        paint.setColor(colorSet.getTrendCrossColor(getContext()));
        paint.setStrokeWidth(1);

        // 获取触摸点所处图表的Renderer
        final BaseChartRenderer mainRender = getMainRender();
        BaseChartRenderer render;
        float renderTopOffset = (float) getRenderTopOffset(mainRender);
        // Boundary between the main chart and the first sub-chart: the main content bottom, plus
        // the time row when adjustable, plus half a sub-chart title.
        float midY = mainRender.rectContent.bottom + renderTopOffset + viceTitleHeight / 2f;
        mainRender.setShowDetails(crossLineOnMainRender);
        if (touchPoint.y < midY || crossLineOnMainRender) {
            //主图
            render = mainRender;
        } else {
            //副图，根据触摸点位置找到所处哪一个副图
            render = renders.get(renders.size() - 1);
            // The sub-chart is chosen by dividing the distance below the boundary by the last
            // sub-chart's title-plus-body height and rounding up. For example, with 130 px per
            // sub-chart, 20 px gives 1 (the first) and 150 px gives 2. Touches below the last
            // content keep the last one.
            if (touchPoint.y <= render.rectContent.bottom) {
                int index = (int) Math.ceil((touchPoint.y - midY)
                        / (render.rectContent.bottom - (float) render.rectMain.top));
                render = renders.get(index);
            }
        }
        // The touch point is clamped into the chosen renderer's plot area, past its left padding.
        if (touchPoint.x < render.rectContent.left + render.getLeftPadding()) {
            touchPoint.x = render.rectContent.left + render.getLeftPadding();
        } else if (touchPoint.x > render.rectContent.right) {
            touchPoint.x = render.rectContent.right;
        }

        if (touchPoint.y < render.rectContent.top) {
            touchPoint.y = render.rectContent.top;
        } else if (touchPoint.y > render.rectContent.bottom) {
            touchPoint.y = render.rectContent.bottom;
        }

        // The x comes from the main renderer, not the finger. A negative value means no valid
        // position and falls back to the main chart's left edge; otherwise it is moved into view
        // coordinates.
        float xValue = mainRender.getHighValueAt(mainRender.rectContent.width() - 2);

        //无有效位置时取主图左边界
        if (xValue < 0) {
            xValue = mainRender.rectContent.left;
        } else {
            xValue += mainRender.rectContent.left;
        }

        float yValue = touchPoint.y;
        // When tracing the main chart, y comes from the main renderer as well, with the vertical
        // center of the main content as the fallback.
        if (crossLineOnMainRender) {
            yValue = mainRender.getLowValueAt(mainRender.rectContent.width() - 2);
            if (yValue < 0) {
                yValue = (mainRender.rectContent.top + mainRender.rectContent.bottom) / 2f;
            } else {
                yValue += mainRender.rectContent.top;
            }
        }

        // showQuickTrade is true only when the crosshair x has changed since the last frame.
        notifyLongClickView(crossPoint.x != xValue);
        crossPoint.set(xValue, yValue);

        // Every renderer draws its crosshair lines, value tip and time tip from the same x and y,
        // translated to its own origin.
        for (BaseChartRenderer r : renders) {
            canvas.save();
            canvas.translate(r.rectContent.left, r.rectContent.top);
            r.drawCrosshair(canvas, paint, xValue, yValue);
            r.drawValueTip(canvas, paint, xValue, yValue);
            r.drawTimeTip(canvas, paint, xValue);
            canvas.restore();
        }
    }

    public static boolean isRapidClick() {
        // Returns true within 1000 ms of the last accepted call, and only accepted calls move the
        // timestamp. For example, calls at 2000, 2400 and 3100 ms return false, true, false.
        // scrollBy uses this to fire edge callbacks at most once a second.
        long curClickTime = System.currentTimeMillis();
        long timeInterval = curClickTime - lastClickTime;
        if (timeInterval < 1000) {
            return true;
        } else {
            lastClickTime = curClickTime;
            return false;
        }
    }

    // 更新第二排指标相关
    private void notifyIndexData() {
        if (renders.isEmpty()) {
            return;
        }

        // Legend values are taken from the main renderer each frame and sent to the callback. A
        // null result is skipped.
        BaseChartRenderer.LegendItems items = getMainRender().getLabelColors(getMainGraphRect().width() - 2);
        if (callback != null && items != null) {
            callback.updateIndexData(items);
        }
    }


    private void notifyLongClickView(boolean showQuickTrade) {
        if (renders.isEmpty()) {
            return;
        }
        BaseChartRenderer render = getMainRender();
        // The item data comes from the main renderer. Nothing is sent without a callback or when
        // no item data is available.
        BaseChartRenderer.ItemData data = render.getItemData(getMainGraphRect().width() - 2);
        if (callback != null && data != null) {
            callback.updateTrendLongClickView(data, showQuickTrade);
        }
    }

    /**
     * 主图十字线文字区域（视图坐标）
     */
    private RectF getCrossTextRect() {
        BaseChartRenderer render = getMainRender();
        if (render != null) {
            // rectRange is shifted down by the main content's top to give view coordinates; its
            // horizontal bounds are used as stored.
            return new RectF(
                    render.rectRange.left,
                    render.rectRange.top + render.rectContent.top,
                    render.rectRange.right,
                    render.rectRange.bottom + render.rectContent.top
            );
        } else {
            return new RectF();
        }
    }

    private float getItemWidth() {
        BaseChartRenderer render = getMainRender();
        if (render == null) {
            return 0;
        }
        // Returns 0 with no renderer, which makes handle spacing in moveRegionHandle a plain
        // comparison of x positions.
        return render.getItemWidth(this.getMainGraphRect().width());
    }

    private Rect getMainGraphRect() {
        BaseChartRenderer render = getMainRender();
        return render != null ? render.rectContent : new Rect();
    }

    private boolean isTouchChipIcon() {
        return getMainRender() != null && getMainRender().isTouchInRect((int) touchPoint.x, (int) touchPoint.y);
    }

    private boolean isTouchMainGraphButton() {
        return getMainRender() != null && getMainRender().isTouchInRange((int) touchPoint.x, (int) touchPoint.y);
    }

    /**
     * 判断是否触摸指标名称
     */
    private int findIndexNameTouched() {
        // The first renderer hit wins. 0 means the main chart, which onClick reports separately.
        for (int i = 0; i < renders.size(); i++) {
            BaseChartRenderer render = renders.get(i);
            if (render.isTouchInIndex(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 第几个render的设置按钮被点击了
     */
    private int findSettingTouched() {
        // onClick acts only when the main chart's setting area (index 0) is hit.
        for (int i = 0; i < renders.size(); i++) {
            BaseChartRenderer render = renders.get(i);
            if (render.isTouchInLeft(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 第几个render的详情按钮被点击了
     */
    private int findDetailTouched() {
        for (int i = 0; i < renders.size(); i++) {
            BaseChartRenderer render = renders.get(i);
            // toggleClipOnTouch is called on each renderer until one reports a hit. onClick
            // redraws only for a sub-chart hit; a main chart hit returns 0 and lets the tap go on.
            if (render.toggleClipOnTouch(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isTouchMainGraphTool() {
        return getMainRender() != null && getMainRender().isTouchInFlag((int) touchPoint.x, (int) touchPoint.y);
    }

    /**
     * 是否触摸区间统计关闭图标
     */
    private boolean isTouchIntervalStatsClose() {
        BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer)) {
            return false;
        }
        Rect rect = ((KLineChartRenderer) mainRender).qxRect;
        // qxRect is measured from the bottom of the main title rect, so its vertical bounds are
        // shifted by rectMain.bottom.
        return touchPoint.x >= rect.left
                && touchPoint.x <= rect.right
                && touchPoint.y >= rect.top + mainRender.rectMain.bottom
                && touchPoint.y <= rect.bottom + mainRender.rectMain.bottom;
    }

    private int getLockViewIndex() {
        for (int i = 0; i < renders.size(); i++) {
            BaseChartRenderer render = renders.get(i);
            if (render.rectLock.contains((int) touchPoint.x, (int) touchPoint.y)) {
                // Returns the item count of the renderer whose lock rect is hit, or 0 when none
                // is. A hit renderer with zero items also gives 0 and is treated as a miss.
                return render.getItemCount();
            }
        }
        return 0;
    }

    private boolean isTouchMainGraph() {
        return getMainGraphRect().contains((int) touchPoint.x, (int) touchPoint.y);
    }

    private int findViceGraphIndex() {
        //从1开始，0是主图
        for (int i = 1; i < renders.size(); i++) {
            Rect rect = renders.get(i).rectContent;
            if (rect.contains((int) touchPoint.x, (int) touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    private void updateGraphLayout() {
        // Needs renderers and a measured size. setRenders may call this before the first measure,
        // and it then does nothing.
        if (renders.isEmpty() || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }

        boolean isLandscape = isLandscape();
        BaseChartRenderer main = getMainRender();
        int mainHeight = mainGraphGap;
        int viceHeight = viceGraphGap;
        final int oldTitleHeight = mainTitleHeight;

        // 竖屏且指标数大于4时使用较高的主图标题栏
        if (!isLandscape && main instanceof KLineChartRenderer && ((KLineChartRenderer) main).getIndicatorIndex() > 4) {
            this.mainTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_main_title_height_max);
        } else {
            this.mainTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_main_title_height);
        }

        // In portrait, a change in title height re-measures the height with the same formula as
        // onMeasure, using the stored gaps.
        if (oldTitleHeight != this.mainTitleHeight && !isLandscape) {
            int height = getPaddingTop() + getPaddingBottom()
                    + (main.isLocked() ? 0 : this.mainTitleHeight)
                    + (renders.size() - 1) * viceTitleHeight
                    + this.mainGraphGap
                    + (renders.size() - 1) * this.viceGraphGap;

            setMeasuredDimension(getMeasuredWidth(), height);
            lastMeasuredHeight = height;
        }

        // Without custom sizes, the body space is split by weights that depend on the number of
        // renderers and on orientation.
        if (!customGraphSize) {
            // 横屏竖屏主图等副图比例
            int mainWeight, viceWeight;
            if (renders.size() == 2) {
                mainWeight = isLandscape ? 176 : 231;
                viceWeight = isLandscape ? 60 : 84;
            } else if (renders.size() == 3) {
                mainWeight = isLandscape ? 130 : 171;
                viceWeight = isLandscape ? 45 : 65;
            } else if (renders.size() == 4) {
                mainWeight = isLandscape ? 99 : 135;
                viceWeight = isLandscape ? 35 : 50;
            } else {
                mainWeight = isLandscape ? 72 : 109;
                viceWeight = isLandscape ? 29 : 40;
            }

            int candleHeight = getMeasuredHeight()
                    - getPaddingTop()
                    - getPaddingBottom()
                    - (main.isLocked() ? 0 : this.mainTitleHeight)
                    - (renders.size() - 1) * viceTitleHeight;

            // Example: portrait with three renderers has weights 171 and 65, so base 301. 602 px
            // of body space gives a main body of 342 and sub-chart bodies of 130 each. Truncation
            // can leave a few pixels unused.
            float base = mainWeight + (renders.size() - 1) * viceWeight;
            mainHeight = (int) (mainWeight * candleHeight / base);
            viceHeight = (int) (candleHeight * viceWeight / base);
        }

        // An adjustable main renderer gives up a time row of this height at the bottom of its
        // body.
        int renderTopOffset = getRenderTopOffset(main);

        Rect old = new Rect(main.rectContent);

        // A locked main renderer keeps its existing title rect, and onMeasure reserves no title
        // height for it.
        if (!main.isLocked()) {
            main.rectMain.set(getPaddingLeft(),
                    getPaddingTop(),
                    getMeasuredWidth() - getPaddingRight(),
                    getPaddingTop() + mainTitleHeight);
        }
        main.rectContent.set(getPaddingLeft(),
                main.rectMain.bottom,
                getMeasuredWidth() - getPaddingRight(),
                main.rectMain.bottom + mainHeight - renderTopOffset);
        // rectTop is the time-row strip from the content bottom to the end of the main body.
        // Sub-charts start at its bottom.
        main.rectTop.set(getPaddingLeft(),
                main.rectContent.bottom,
                getMeasuredWidth() - getPaddingRight(),
                main.rectMain.bottom + mainHeight);

        for (int i = 1; i < renders.size(); i++) {
            BaseChartRenderer render = renders.get(i);
            // Sub-chart i's title starts (i-1) title-plus-body heights below the main area. It is
            // narrowed by titleEndIconRectWidth, which rectLeft then covers on the right.
            render.rectMain.set(getPaddingLeft(),
                    main.rectTop.bottom + (viceTitleHeight + viceHeight) * (i - 1),
                    getMeasuredWidth() - getPaddingRight() - titleEndIconRectWidth,
                    main.rectTop.bottom + viceTitleHeight * i + (i - 1) * viceHeight);
            // 右侧编辑按钮区域
            render.rectLeft.set(render.rectMain.right,
                    main.rectTop.bottom + (i - 1) * (viceTitleHeight + viceHeight),
                    getMeasuredWidth() - getPaddingRight(),
                    main.rectTop.bottom + viceTitleHeight * i + (i - 1) * viceHeight);

            render.rectContent.set(getPaddingLeft(),
                    render.rectMain.bottom,
                    getMeasuredWidth() - getPaddingRight(),
                    render.rectMain.bottom + viceHeight);
        }

        // Reported only when the main content rect actually changed.
        if (sizeChangeListener != null && !main.rectContent.equals(old)) {
            sizeChangeListener.onMainGraphChanged(main.rectContent);
        }
    }

    private int getRenderTopOffset(BaseChartRenderer render) {
        return render.isAdjustable() ? timeRectHeight : 0;
    }

    private void animateScrollBack() {
        if (scrollOffset == 0) return;

        // Animates scrollOffset through 0.1 to 0 over 200 ms using setScrollX. Ending at 0 lets
        // onChanged and the base cache resume.
        scrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", scrollOffset, 0.1f, 0);
        scrollAnimator.setDuration(200);
        scrollAnimator.setInterpolator(new AccelerateInterpolator());
        scrollAnimator.start();
    }

    @Override
    public boolean onLongClick(View v) {
        // No crosshair during a drag, a pinch or while region statistics are on. Returning false
        // lets the touch go on as a normal press.
        if (scrolling || pinching) {
            return false;
        }

        if (regionStatsEnabled) {
            return false;
        }

        longPressed = true;

        getParent().requestDisallowInterceptTouchEvent(true);

        //移除自动取消Cross模式的延迟Runnable
        removeCallbacks(resetCrossStateRunnable);

        // From DEFAULT the crosshair appears. If it is already shown, CHIP, or a touch outside the
        // main graph, just redraws at the new point.
        if (crossState == CROSS_STATE_DEFAULT) {
            setCrossState(CROSS_STATE_TOUCH);
        } else if (crossState == CROSS_STATE_CHIP || !touchingMainGraph) {
            invalidate();
        }

        notifyLongClickView(false);

        return true;
    }

    @Override
    public void onMove(int nextIndex) {
        // The edge state is reset only when a listener is set, so the next edge can notify again.
        if (moveEndListener == null) return;

        moveEndListener.onMove(nextIndex);
        lastEdgeState = -1;
    }

    @Override
    public void onChanged(int visibleWidth, int avgWidth, float scale, boolean isZoom) {
        // Viewport changes during overscroll reach neither the renderers nor the stats flags.
        if (scrollOffset != 0) {
            return;
        }
        for (BaseChartRenderer render : renders) {
            render.onTouchMove(visibleWidth, avgWidth, scale);
        }
        // Zoom keeps the statistics indices; a plain scroll keeps the handle positions.
        // drawRegionStats reads these flags.
        if (isZoom) {
            mainDataChanged = true;
        } else {
            viceDataChanged = true;
        }
        // At either edge the redraw is immediate. Elsewhere it is posted.
        if (displayController.isAtStart() || displayController.isAtEnd()) {
            invalidate();
        } else {
            postInvalidate();
        }
        if (displayChangeListener != null) {
            displayChangeListener.onChanged(visibleWidth, avgWidth, scale, isZoom);
        }
    }

    @Override
    public void onMaxMinChanged(double high, double low, int digit) {
        if (displayChangeListener != null) {
            displayChangeListener.onMaxMinChanged(high, low, digit);
        }
    }

    @Override
    public float getTouchX() {
        return touchPoint.x;
    }

    @Override
    public void onClick(View v) {
        // A tap that ends a horizontal drag is ignored.
        if (scrolling) {
            return;
        }

        // 十字线状态点击逻辑
        if (isTouchValid()) {
            removeCallbacks(resetCrossStateRunnable);
            // In TOUCH, a tap on the main graph button in portrait, when the item's ranking is 1,
            // switches to CHIP and pins the crosshair at its last point. Any other tap dismisses
            // it.
            if (crossState == CROSS_STATE_TOUCH) {
                BaseChartRenderer.ItemData data = getMainRender().getItemData(getMainGraphRect().width() - 2);
                if (data != null && !isLandscape() && isTouchMainGraphButton() && data.ranking == 1) {
                    setCrossState(CROSS_STATE_CHIP);
                    touchPoint.set(crossPoint.x, crossPoint.y);
                    notifyLongClickView(false);
                } else {
                    setCrossState(CROSS_STATE_DEFAULT);
                }
            } else {
                // In CHIP, a tap off the main graph button refreshes the long-press view and
                // redraws. A tap on the button does nothing.
                if (!isTouchMainGraphButton()) {
                    notifyLongClickView(false);
                    invalidate();
                }
            }
            return;
        }

        if (callback == null) {
            return;
        }

        int indexNameTouchedIndex = findIndexNameTouched();
        if (indexNameTouchedIndex >= 0) {
            // The main chart reports (true, 0), and sub-chart i reports (false, i-1).
            callback.onClickIndexName(indexNameTouchedIndex == 0, indexNameTouchedIndex == 0 ? indexNameTouchedIndex : (indexNameTouchedIndex - 1));
            return;
        }

        int settingTouchedIndex = findSettingTouched();
        if (settingTouchedIndex == 0) {
            callback.onClickIndexSetting();
            return;
        }

        int detailTouched = findDetailTouched();
        if ( detailTouched > 0){
            invalidate();
            return;
        }

        // Taps are checked in order: lock view, stats close icon, main graph, sub-chart, chip
        // icon, main graph tool.
        int index = getLockViewIndex();
        if (index != 0) {
            callback.onClickLockView(index);
        } else if (isTouchIntervalStatsClose()) {
            callback.onClickIntervalStatsCloseIcon();
            // 关闭区间统计
            setRegionStatsEnabled(false);
        } else if (isTouchMainGraph()) {

            // 判断是否是QX点击
            boolean isQXClick = false;

            final BaseChartRenderer main = getMainRender();
            if (main instanceof KLineChartRenderer) {
                KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) main;
                // A QX tap needs QX entries between the item indices at 20 dp either side of the
                // tap, and the content height minus the touch y under 20 dp. The first dayStats
                // entry's items are passed along.
                float left = touchPoint.x - DisplayUtils.dpToPx(20);
                float right = touchPoint.x + DisplayUtils.dpToPx(20);
                SparseArray<IndexHolderData.IndexItem> array = kLineChartRenderer.getQxDetailsInRange(getIndexAtX(left, getMainGraphRect().width()), getIndexAtX(right, getMainGraphRect().width()));
                if (array != null && array.size() > 0 && (main.rectContent.height() - touchPoint.y) < DisplayUtils.dpToPx(20)) {
                    isQXClick = true;
                    callback.onQXIconClicked(array, kLineChartRenderer.dayStats.get(0).items);
                }
            }

            if (!isQXClick) {
                callback.onClickMainGraph();
            }
        } else {
            int viceGraphIndex = findViceGraphIndex();
            if (viceGraphIndex >= 0) {
                callback.onClickViceGraph(viceGraphIndex - 1);
            } else if (isTouchChipIcon()) {
                // Makes the next drawRegionStats realign the handles to the kept indices.
                chipIconClicked = true;
                if (displayChangeListener != null) {
                    displayChangeListener.onChipIconClicked();
                }
            } else if(isTouchMainGraphTool()) {
                setRegionStatsEnabled(!regionStatsEnabled);
            }
        }
    }

    @Override
    public void onLeftEnd() {
        //判断区间统计是否开启，如果开启，什么都不干
        if (regionStatsEnabled) return;

        if (moveEndListener == null) return;

        // lastEdgeState lets each edge notify once per gesture. It is reset when the finger lifts
        // or on onMove.
        if (lastEdgeState == 2) return;
        moveEndListener.onLeftEnd();
        lastEdgeState = 2;
    }

    @Override
    public void onRightEnd() {
        //判断区间统计是否开启，如果开启，什么都不干
        if (regionStatsEnabled) return;

        if (moveEndListener == null) return;

        if (lastEdgeState == 1) return;
        moveEndListener.onRightEnd();
        lastEdgeState = 1;
    }

    private void notifyScrollToStart() {
        if (moveEndListener == null) return;
        moveEndListener.onScrollToStart();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Positive dx is the finger moving right. At the end, a leftward pull turns into overscroll;
     * at the start, a rightward pull does. Pulling further is damped to a third, so offset 0 and
     * dx -30 gives -10. Easing back follows the finger: offset -10 and dx +20 resets the offset to
     * 0 and scrolls the viewport by -20.
     */
    private void scrollBy(float dx) {
        float tempOffset = scrollOffset;
        float finalOffset = tempOffset + dx;
        float remainDx = dx;
        if (displayController.isAtEnd()) {
            if (finalOffset < 0) {
                scrollOffset = finalOffset;
                if (!isRapidClick()) {
                    onRightEnd();
                }
                remainDx = 0;
            } else if (scrollOffset < 0) {
                scrollOffset = 0;
                remainDx = dx;
            }
        }
        if (displayController.isAtStart()) {
            if (finalOffset > 0) {
                scrollOffset = finalOffset;
                if (!isRapidClick()) {
                    onLeftEnd();
                }
                //向右滑动
                notifyScrollToStart();
                remainDx = 0;
            } else if (scrollOffset > 0) {
                scrollOffset = 0;
                remainDx = dx;
            }
        }

        if (remainDx == 0) {
            // 已经滑到头，只调整回弹偏移
            if (Math.abs(finalOffset) > Math.abs(tempOffset)) {
                // If a fling reaches the edge, it is stopped and no overscroll is kept.
                if (scroller.isFinished()) {
                    scrollOffset = tempOffset + dx / 3;
                } else {
                    scrollOffset = 0;
                    scroller.abortAnimation();
                }
                postInvalidate();
            }
        } else {
            // Moves the viewport opposite to the finger, in pixels against the main graph width.
            displayController.scrollByPixels(-remainDx, getMainGraphRect().width());
        }
    }

    public void setCrossState(int crossState) {
        // Setting the current state again is a no-op, so listeners see only real changes.
        if (this.crossState == crossState) {
            return;
        }
        this.crossState = crossState;
        // The Callback is told only when the main renderer has item data. The display listener
        // only learns whether a crosshair is shown.
        BaseChartRenderer.ItemData data = getMainRender().getItemData(getMainGraphRect().width() - 2);
        if (callback != null && data != null) {
            callback.onCrossStateChanged(crossState);
        }
        if (displayChangeListener != null) {
            displayChangeListener.onCrossStateChanged(crossState != CROSS_STATE_DEFAULT);
        }
        // Entering CHIP does not redraw here. onClick handles the follow-up itself.
        if (this.crossState != CROSS_STATE_CHIP) {
            invalidate();
        }
    }

    @Override
    public boolean isTouchValid() {
        return crossState == CROSS_STATE_TOUCH || crossState == CROSS_STATE_CHIP;
    }

    public interface MoveEndListener {
        void onLeftEnd();

        void onRightEnd();

        void onScrollToStart();

        void onMove(int nextIndex);
    }

    /**
     * 界面状态变动监听
     */
    public interface DisplayChangeListener {
        void onChanged(int visibleCount, int startIndex, float scale, boolean isZoom);

        void onCrossStateChanged(boolean valid);

        void onChipIconClicked();

        void onMaxMinChanged(double high, double low, int digit);
    }

    public interface SizeChangeListener {
        void onMainGraphChanged(Rect rect);

        void onGraphHeightChanged(int graphHeight);
    }

    /**
     * 十字线长按等事件通知接口
     */
    public interface Callback {
        void onClickIndexName(boolean onMain, int index);

        void onClickIndexSetting();

        void onClickIntervalStatsCloseIcon();

        void onClickMainGraph();

        void onClickViceGraph(int index);

        void onClickLockView(int index);

        void onCrossStateChanged(int state);

        void onSwitchLandPort();

        StockQuote getMaskData();

        void setMaskData(StockQuote data);

        // QX点击
        void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> array, SparseArray<IndexHolderData.IndexItem> dayItems);

        boolean supportChip();

        boolean supportSettings();

        boolean supportIntervalStats();

        void updateTrendLongClickView(BaseChartRenderer.ItemData data, boolean showQuickTrade);

        void updateIndexData(BaseChartRenderer.LegendItems items);

        void regionStatsSwitchChanged(boolean open);

        /**
         * 区间统计数据更新通知
         *
         * @param startIndex 区间统计点1
         * @param endIndex   区间统计点2
         */
        void updateStatsDataView(int startIndex, int endIndex);
    }

    /**
     * Maps an index relative to the first visible item to an x position using the main renderer's
     * highValues, clamped into the list. For example, with 50 values, index 70 reads entry 49.
     * Returns -1 with no renderer, an empty list or a value that is not a Float.
     */
    private float getRegionValue(int index) {
        BaseChartRenderer mainRender = getMainRender();
        if (mainRender == null) {
            return -1;
        }

        if (mainRender.highValues.isEmpty()) {
            return -1;
        }
        int newIndex = Math.min(Math.max(index, 0), mainRender.highValues.size() - 1);
        Object value = mainRender.highValues.get(newIndex);
        if (value instanceof Float) {
            return (float) value;
        }

        return -1;
    }

    // 打开或者关闭区间统计线逻辑
    public boolean setRegionStatsEnabled(boolean toggle) {
        BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer)) {
            return false;
        }

        // true while already on only refreshes the handle points. false while already off does
        // nothing.
        if (toggle || regionStatsEnabled) {
            if (toggle && regionStatsEnabled) {
                // 更新区间统计线
                mainRender.setUseOpenColor(true);
                ((KLineChartRenderer) mainRender).setTouchPoints(regionStartPoint, regionEndPoint);
                invalidate();
                return false;
            }

            KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) mainRender;
            final int startIndex = kLineChartRenderer.getStartIndex();
            final int endIndex = kLineChartRenderer.getEndIndex();
            // At least two visible items are needed to place two separate handles.
            if (endIndex - startIndex <= 1) {
                ToastBuilder.makeText(getContext(), "K线数据不足, 暂无区间统计数据", 0).show();
                return false;
            }

            // The callback learns the new switch state before the state and renderer colors
            // change.
            if (callback != null) {
                callback.regionStatsSwitchChanged(toggle);
            }
            regionStatsEnabled = toggle;
            mainRender.setUseOpenColor(regionStatsEnabled);

            if (!regionStatsEnabled) {
                kLineChartRenderer.setTouchPoints(null, null);
            } else {
                // Default handles: the end at the last visible item, a third of the content height
                // from the top; the start 9 items earlier (or at the first visible item), a third
                // of the height up from the bottom. For example, visible 100 to 160 places the
                // ends at offsets 59 and 50.
                final int yValue = mainRender.rectContent.height() / 3;
                int offset = (endIndex - 1) - startIndex;
                final float xValueEnd = getRegionValue(offset);
                offset = (endIndex - 10) - startIndex;
                if (offset < 0) {
                    offset = 0;
                }

                final float xValueStart = getRegionValue(offset);

                regionStartPoint.set(xValueStart, mainRender.rectContent.bottom - yValue);
                regionEndPoint.set(xValueEnd, yValue);
                kLineChartRenderer.setTouchPoints(regionStartPoint, regionEndPoint);
            }

            setCrossState(CROSS_STATE_DEFAULT);
            updateStatsRange();

            invalidate();
            return true;
        }
        return false;
    }

    /**
     * 根据区间统计起止点的位置计算统计索引
     */
    private void updateStatsRange() {
        // Cleared first so the callback receives -1 for both when statistics are off or the main
        // chart is not K-line.
        this.statsStartIndex = -1;
        this.statsEndIndex = -1;

        final BaseChartRenderer render = getMainRender();
        if (regionStatsEnabled && render instanceof KLineChartRenderer) {
            KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) render;
            final int startIndex = kLineChartRenderer.getStartIndex();
            final int endIndex = kLineChartRenderer.getEndIndex();
            // Handle x positions become absolute indices. For example, visible 100 to 160 with the
            // end x mapping to 65 gives 165, clamped to 159. A start at or past the end becomes
            // end - 1, and the lower bound is startIndex - 1.
            statsStartIndex =  getIndexAtX(regionStartPoint.x, getMainGraphRect().width()) + startIndex;
            statsEndIndex = getIndexAtX(regionEndPoint.x, getMainGraphRect().width()) + startIndex;

            if (statsEndIndex >= endIndex) statsEndIndex = endIndex - 1;

            if (statsStartIndex >= statsEndIndex) {
                statsStartIndex = statsEndIndex - 1;
            }

            if (statsStartIndex < startIndex - 1) {
                statsStartIndex = startIndex - 1;
            }
        }

        if (callback != null) {
            callback.updateStatsDataView(statsStartIndex, statsEndIndex);
        }
    }

    private boolean isTouchRegionHandle(float x, float y) {
        // A 30 dp box around each handle. The start handle wins when both are close, and the
        // choice stays in draggingRegionHandle until the finger lifts.
        if (Math.abs(regionStartPoint.x - x) < DisplayUtils.dpToPx(30)
                && Math.abs(regionStartPoint.y - y) < DisplayUtils.dpToPx(30)) {
            draggingRegionHandle = 0;
            return true;
        } else if (Math.abs(regionEndPoint.x - x) < DisplayUtils.dpToPx(30)
                && Math.abs(regionEndPoint.y - y) < DisplayUtils.dpToPx(30)){
            draggingRegionHandle = 1;
            return true;
        }
        return false;
    }


    /**
     * 移动区间统计拉环
     * @return 是否移动成功
     */
    private boolean moveRegionHandle(float x, float y) {
        // The x is clamped between the first and last visible item positions, and the y between 0
        // and the main graph bottom. Handles must stay more than one item width apart. For
        // example, with width 8 and the end at 200, dragging the start to 195 is rejected since
        // 203 is not below 200.
        final float itemWidth = getItemWidth();
        final BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer)) {
            return false;
        }
        KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) mainRender;
        final int startIndex = kLineChartRenderer.getStartIndex();
        final int endIndex = kLineChartRenderer.getEndIndex();
        final float maxRight = getRegionValue(endIndex - startIndex - 1);
        final float minLeft = getRegionValue(0);
        if (maxRight < 0|| minLeft < 0) return false;

        float regionY = Math.max(Math.min(y, getMainGraphRect().bottom), 0);
        float positionX = Math.max(Math.min(x, maxRight), minLeft);
        boolean res = false;
        if (draggingRegionHandle == 0) {
            res = positionX + itemWidth < regionEndPoint.x;
            if (res) {
                regionStartPoint.set(positionX, regionY);
            }
        }

        if (draggingRegionHandle == 1) {
            res = regionStartPoint.x + itemWidth < positionX;
            if (res) {
                regionEndPoint.set(positionX, regionY);
            }
        }

        return res;
    }

    /**
     * Takes a view x. The empty strip left of the plot maps to 0, and a zero item width gives -1.
     * For example, left 0, padding 10, item width 8 and x 50 give floor(40 / 8) = 5.
     */
    private int getIndexAtX(float value, int width) {
        BaseChartRenderer mainRender = getMainRender();
        if (mainRender == null) {
            return -1;
        }

        // 最左边的空白区域不算
        float graphValue = value - mainRender.rectContent.left - mainRender.getLeftPadding();
        if (graphValue < 0) {
            return 0;
        }
        float itemWidth = mainRender.getItemWidth(width);
        if (itemWidth == 0) {
            return -1;
        }
        return (int) Math.floor(graphValue / itemWidth);
    }

    // 调整区间统计线位置
    private void adjustStatsRange() {
        // Keeps the absolute indices after a zoom or chip click, clamps them into the visible
        // range and moves the handles to match. Indices that were never computed (-1) leave
        // everything as is.
        if (statsStartIndex < 0 || statsEndIndex < 0) {
            return;
        }

        BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer)) {
            return;
        }

        KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) mainRender;
        final int startIndex = kLineChartRenderer.getStartIndex();
        // Here endIndex is the last visible index, not one past it.
        final int endIndex = kLineChartRenderer.getEndIndex() - 1;
        int x = statsStartIndex - startIndex;
        int x1 = statsEndIndex - startIndex;

        // 起始点小于最小点时取最小点位
        if (x < 0) {
            statsStartIndex = startIndex;
            x = 0;
        }

        // 起始点大于最大点位时取最大点位
        if (x > endIndex - startIndex) {
            statsStartIndex = endIndex;
            x = endIndex - startIndex;
        }

        // 终止点小于最小点时取最小点位
        if (x1 < 0) {
            statsEndIndex = startIndex;
            x1  = 0;
        }

        if (x1 > endIndex - startIndex) {
            statsEndIndex = endIndex;
            x1 = endIndex - startIndex;
        }



        // 区间统计前后点点位重合时错开一个
        if (statsStartIndex == statsEndIndex) {
            if (statsEndIndex == endIndex) {
                statsStartIndex = endIndex - 1;
                x = x - 1;
            } else if (statsEndIndex == startIndex) {
                statsEndIndex = startIndex + 1;
                x1 = x1 + 1;
            }
        }


        regionStartPoint.x = getRegionValue(x);

        regionEndPoint.x = getRegionValue(x1);
        // 设置区间统计线位置
        kLineChartRenderer.setTouchPoints(regionStartPoint, regionEndPoint);

        if (callback != null) {
            callback.updateStatsDataView(statsStartIndex, statsEndIndex);
        }
    }

    /**
     * 设置区间统计范围
     */
    public boolean setRegionStatsRange(int startX, int endX) {
        // startX and endX are offsets from the first visible item. The call requires statistics
        // on, at least two visible items, end greater than start, end within the visible range and
        // start not negative.
        BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer) || !regionStatsEnabled) {
            return false;
        }

        KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) mainRender;
        final int startIndex = kLineChartRenderer.getStartIndex();
        final int itemCount = kLineChartRenderer.getEndIndex() - startIndex;

        if (itemCount <= 1) return false;
        if (endX - startX < 1) return false;
        if (endX > itemCount - 1) return false;
        if (startX < 0) return false;

        // Only the x positions change. updateStatsRange then derives the absolute indices from
        // them.
        regionEndPoint.x = getRegionValue(endX);
        regionStartPoint.x = getRegionValue(startX);
        kLineChartRenderer.setTouchPoints(regionStartPoint, regionEndPoint);
        setCrossState(CROSS_STATE_DEFAULT);
        updateStatsRange();
        invalidate();
        return true;
    }

    /**
     * 统计终点位于最后一根K线时重新通知统计范围
     */
    public void refreshStatsIfAtEnd() {
        BaseChartRenderer mainRender = getMainRender();
        if (!(mainRender instanceof KLineChartRenderer)) {
            return;
        }

        if (!regionStatsEnabled) {
            return;
        }

        KLineChartRenderer kLineChartRenderer = (KLineChartRenderer) mainRender;
        // The statistics are re-sent only when the range ends on the last visible item.
        final int lastIndex = kLineChartRenderer.getEndIndex() - 1;
        if (statsEndIndex != lastIndex) {
            return;
        }

        if (callback != null) {
            callback.updateStatsDataView(statsStartIndex, statsEndIndex);
        }
    }
}
