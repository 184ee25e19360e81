/*
 * Draws a market index strip: up to three index tabs, a minute trend chart for the selected index,
 * a six-row value column painted straight onto the canvas, a line showing the latest block change,
 * and an optional up/down statistics container. onFinishInflate looks up the children, builds the
 * tabs and selects the remembered default index through setIndexData. onResume, onPause and
 * setVisibility then start and stop the minute subscription and the statistics request; a
 * successful minute response triggers the block-change request. Pushed quotes reach setHqData, and
 * dispatchDraw paints the dividers and values from the last accepted quote. The last selected
 * index is kept in static fields shared by every instance, and the attached flag stops async
 * callbacks from touching a detached view.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ArrayResourceIds;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.ViewIds;
import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.market.request.MarketResult;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.StockColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 市场指数栏
 */
public class UPMarketIndexExpandView extends LinearLayout implements View.OnClickListener {

    /**
     * Subscription key passed to requestType9, cancelRequests and updateStartNo; being static,
     * every instance uses the same key.
     */
    private static int monitorType = 1;

    /**
     * Lazily created remembered defaults, one for set code 2 and one for every other set code;
     * setIndexData overwrites them, so they outlive any single view instance.
     */
    private static StockQuote shIndex;
    private static StockQuote hkIndex;

    /**
     * Maps each visible tab to the quote it selects; resetCategoryViews clears it and
     * updateIndexCategories refills it, and onClick looks a tab up here.
     */
    private Map<TextView, StockQuote> categoryViews = new HashMap<>();

    private OnIndexSelectedListener callback;
    private UPMarketMonitorAgent monitorAgent;
    private MarketRequestManager dataAgent;
    /**
     * True between onResume and onPause; requestTrendData does nothing while it is false.
     */
    private boolean resumed = false;
    /**
     * Checked by the minute and block-change callbacks so results arriving after detach are
     * dropped.
     */
    private boolean attached = false;

    private UPMarketUIStockTrendView trendView;
    private View dataDrawView;
    private TextView handicapTimeView;
    private TextView handicapNameView;
    private TextView handicapSuggestView;
    private UPHSStatisticsContainer hsStatisticsView;
    private boolean hsStatisticsShown;

    private StockQuote currentIndex;
    private int indexSetCode = 0;

    /**
     * Last quote accepted by setHqData for the current index; null means the value column draws
     * "-" in every row.
     */
    private StockQuote handicapData;
    /**
     * Trade day of the newest minute data as epoch milliseconds, parsed from a yyyyMMdd day value;
     * 0 means unknown.
     */
    private long lastTradeTime;
    /**
     * Converts between yyyyMMdd integers and milliseconds for parseDateToMillis and formatDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * Minute history built by merging each response; the chart's minute slot 1 shows this list.
     */
    private List<HistoryData> trendDataList;

    private Paint dividerPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    /**
     * Scratch arrays of six, one per drawn row; labelTexts holds the labels first and is then
     * overwritten with the values in the same draw pass.
     */
    private String[] labelTexts = new String[6];
    private int[] labelColors = new int[6];
    private float[] rowBaselines = new float[6];

    public UPMarketIndexExpandView(Context context) {
        this(context, null);
    }

    public UPMarketIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取默认指数
     *
     * @return 默认指数
     */
    public static StockQuote getGlobalIndex() {
        // Passes 0, which takes the non-2 branch and returns the shared shIndex default.
        return getDefaultIndex(0);
    }

    /**
     * Set code 2 gets hkIndex and any other value gets shIndex; each is built on first use with
     * precision 2 and later replaced by whatever setIndexData selects.
     */
    public static StockQuote getDefaultIndex(int indexSetCode) {
        if (indexSetCode == 2) {
            if (hkIndex == null) {
                hkIndex = new StockQuote();
                hkIndex.setCode = 1;
                hkIndex.code = "000001";
                hkIndex.name = "沪";
                hkIndex.precise = 2;
            }
            return hkIndex;
        }
        if (shIndex == null) {
            shIndex = new StockQuote();
            shIndex.setCode = 1;
            shIndex.code = "000001";
            shIndex.name = "沪";
            shIndex.precise = 2;
        }
        return shIndex;
    }

    /**
     * Reads three parallel resource arrays (set codes, codes, names) for set code 2 or for every
     * other set code, and StockUtils.toStockList combines them into quotes.
     */
    private List<StockQuote> getIndexListBySetCode() {

        if (indexSetCode == 2) {
            return StockUtils.toStockList(getResources().getIntArray(ArrayResourceIds.up_common_hk_index_setCodes),
                getResources().getStringArray(ArrayResourceIds.up_common_hk_index_codes),
                getResources().getStringArray(ArrayResourceIds.up_common_hk_index_names), 5);
        } else {
            return StockUtils.toStockList(getResources().getIntArray(ArrayResourceIds.up_common_index_setCodes),
                getResources().getStringArray(ArrayResourceIds.up_common_index_codes),
                getResources().getStringArray(ArrayResourceIds.up_common_index_names), 5);
        }
    }

    /**
     * 刷新指数分类
     */
    private void updateIndexCategories() {
        // Hides and unbinds all three tabs first, so a shorter list leaves no stale tab visible or
        // clickable.
        resetCategoryViews();
        List<StockQuote> indexList = getIndexListBySetCode();
        // Starts at 1; any index name longer than one character switches the tab column to the
        // wider dimension below.
        int maxNameLength = 1;
        for (int i = 0; i < indexList.size(); i++) {
            StockQuote quote = indexList.get(i);
            quote.precise = 2;
            String name = quote.name;
            if (name != null) {
                maxNameLength = Math.max(maxNameLength, name.length());
            }

            // Only the first three entries get a tab; any further entries still affect
            // maxNameLength but are not shown.
            if (i == 0) {
                TextView categoryTextView = findViewById(ViewIds.up_market_optional_category_1);
                categoryTextView.setText(quote.name);
                categoryTextView.setOnClickListener(this);
                categoryTextView.setVisibility(VISIBLE);
                categoryViews.put(categoryTextView, quote);
            } else if (i == 1) {
                TextView categoryTextView = findViewById(ViewIds.up_market_optional_category_2);
                categoryTextView.setText(quote.name);
                categoryTextView.setOnClickListener(this);
                categoryTextView.setVisibility(VISIBLE);
                categoryViews.put(categoryTextView, quote);
            } else if (i == 2) {
                TextView categoryTextView = findViewById(ViewIds.up_market_optional_category_3);
                categoryTextView.setText(quote.name);
                categoryTextView.setOnClickListener(this);
                categoryTextView.setVisibility(VISIBLE);
                categoryViews.put(categoryTextView, quote);
            }
        }
        // Re-selects the remembered default so the matching tab is highlighted; if it matches no
        // tab, all tabs end up unselected.
        setIndexData(getDefaultIndex(indexSetCode));

        // 设置显示条分时图范围
        int indexHeight = getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_height);
        int indexDataWidth = getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_data_width);
        // Example: tab names of one character each keep maxNameLength at 1 and use the normal
        // width; a two-character name makes it 2 and uses the larger width.
        int indexCategoryWidth = maxNameLength > 1 ? getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_category_larger_width) : getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_category_width);
        // The chart gets whatever screen width remains after the value column and the tab column,
        // at the fixed index height.
        Rect rect = new Rect(0, 0, DisplayUtils.getScreenWidth(getContext()) - indexDataWidth - indexCategoryWidth, indexHeight);
        trendView.setRenderRect(0, rect);

        // 画分时图
        trendView.setData(getDefaultIndex(indexSetCode));
    }

    /**
     * 设置数据
     */
    public void setHqData(StockQuote stock) {
        // 非显示状态不处理
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Pushed quotes for any other index are ignored; currentIndex is non-null here once
        // onFinishInflate has run, since it always selects a default.
        if (stock.setCode != currentIndex.setCode || !TextUtils.equals(stock.code, currentIndex.code)) {
            return;
        }

        // Kept for drawIndexValues; invalidate below triggers dispatchDraw to repaint the value
        // column.
        handicapData = stock;

        trendView.setData(stock);
        invalidate();
    }

    /**
     * 设置大盘指数代码
     *
     * @param indexSetCode 大盘指数代码
     */
    public void setIndexSetCode(int indexSetCode) {
        // Rebuilds the tabs and marks the stored default for this set. The shown index switches
        // to it only if it differs from the current index.
        this.indexSetCode = indexSetCode;
        updateIndexCategories();
    }

    /**
     * Public and overridable; returning false makes onFinishInflate hide the handicap layout
     * instead of making it clickable.
     */
    public boolean isHandicapEnabled() {
        return true;
    }

    /**
     * 设置沪深两市统计是否可见
     *
     * @param show 是否可见
     */
    public void setShowHSStatistics(boolean show) {
        hsStatisticsView.setVisibility(show ? View.VISIBLE : View.GONE);
        hsStatisticsView.setOnClickListener(this);
        // The cancel runs before hsStatisticsShown is cleared, because cancelHsStatistics returns
        // early when the flag is false and would otherwise leave the pending request running.
        if (!show) {
            cancelHsStatistics();
        }
        hsStatisticsShown = show;
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change: every change stops the minute subscription and the
        // statistics request, and they restart only when the view is resumed and becoming visible.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            stopMonitor();
            cancelHsStatistics();
            if (resumed && visibility == VISIBLE) {
                requestTrendData();
                requestHsStatistics();
            }
        }
    }

    /**
     * Sets resumed before requesting, since requestTrendData returns immediately while resumed is
     * false.
     */
    public void onResume() {
        resumed = true;
        requestTrendData();
        requestHsStatistics();
    }

    /**
     * Clears resumed first so a later visibility change cannot restart requests while paused.
     */
    public void onPause() {
        resumed = false;
        stopMonitor();
        cancelHsStatistics();
    }

    public void stopMonitor() {
        monitorAgent.cancelRequests(monitorType);
    }

    public void requestTrendData() {
        // Needs all three: resumed, visible and an index selected. During onFinishInflate resumed
        // is still false, so the early setIndexData call returns here before monitorAgent exists.
        if (!resumed || getVisibility() != VISIBLE || currentIndex == null) {
            return;
        }
        // Resets the tracked trade day and empties the minute list so data from a previously
        // selected index is not merged with the new one.
        lastTradeTime = 0L;
        if (trendDataList != null) {
            trendDataList.clear();
        }

        QuoteRequest2 request = new QuoteRequest2(currentIndex.setCode, currentIndex.code);
        request.setOffset(lastTickIndex(trendDataList));
        if (lastTradeTime > 0) {
            request.setSortType(formatDate(lastTradeTime));
        }
        // Every request shares the monitorType key, which is what stopMonitor and updateStartNo use.
        monitorAgent.requestType9(monitorType, request, new com.velrodor.sdk.market.MarketDataCallback() {
            @Override
            public void onResult(com.velrodor.sdk.market.MarketResult result) {
                // Responses arriving after detach are dropped; failed responses are ignored,
                // leaving the previous chart data in place.
                if (!attached) {
                    return;
                }

                if (result.isSuccess()) {
                    List<HistoryData> datas = result.getMinuteList();
                    // Compares the first day of the held list with the first day of the response;
                    // only a later day updates lastTradeTime, and a day that fails to parse (0)
                    // leaves it unchanged.
                    if (hasNewerData(trendDataList, datas)) {
                        long tradeTime = parseDateToMillis(datas.get(0).date);
                        if (tradeTime > 0) {
                            lastTradeTime = tradeTime;
                        }
                    }
                    // Merges the response into the held list, with 1 passed as the merge mode, and
                    // hands the merged list to the chart's minute slot 1.
                    trendDataList = StockUtils.mergeQuoteList(trendDataList, datas, 1);
                    trendView.setMinuteDataAt(1, trendDataList);
                    // Tells the monitor agent the index of the newest bar of the last day, as
                    // computed by lastTickIndex.
                    monitorAgent.updateStartNo(monitorType, lastTickIndex(trendDataList));

                    // Chained here, so the block-change line refreshes once per successful minute
                    // response.
                    requestHandicapData();
                }
            }
        });
    }

    private void requestHandicapData() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Code 0 with a count of 1 asks for a single block change; the callback shows the first
        // entry or clears the line when none come back.
        QuoteRequest2 request = new QuoteRequest2();
        request.setCode(0);
        request.setCount(1);
        StockRequests.requestBlockChanges(context, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (attached && result.isSuccess()) {
                    List<BlockChange> blockChangeList = result.getStockList();
                    // A null or empty list clears all three handicap texts through
                    // updateHandicap(null).
                    if (blockChangeList != null && !blockChangeList.isEmpty()) {
                        updateHandicap(blockChangeList.get(0));
                    } else {
                        updateHandicap(null);
                    }
                }
            }
        });
    }

    public void requestHsStatistics() {
        // 未设置时不再请求订阅数据
        if (dataAgent == null || !isHsStatisticsShown()) {
            return;
        }

        // Request key 2 is shared with cancelHsStatistics, which cancels by that same key.
        QuoteRequest2 request = new QuoteRequest2();
        request.setCode(12);
        // Unlike the minute callback, this one does not check attached before updating
        // hsStatisticsView.
        dataAgent.requestWithDefaultType(2, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                MarketTrendModel model = result.getCategory();
                if (model != null) {
                    List<MarketTrendModel.ZdFenBuNewItem> list = model.zdFenBuNewList;
                    if (list != null && !list.isEmpty()) {
                        // Only the first item of zdFenBuNewList is shown; its zNum, dNum and ppNum
                        // go straight to the container.
                        MarketTrendModel.ZdFenBuNewItem stock = model.zdFenBuNewList.get(0);
                        hsStatisticsView.setCounts(stock.zNum, stock.dNum, stock.ppNum);
                    }
                }
            }
        });
    }

    public void cancelHsStatistics() {
        if (dataAgent == null || !isHsStatisticsShown()) {
            return;
        }

        // Skipped when statistics are not shown, matching requestHsStatistics, which never starts
        // a request in that case.
        dataAgent.cancelRequest(2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before super so callbacks delivered during teardown already see the view as
        // detached.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the content into this layout; every findViewById below depends on this step
        // having run.
        LayoutInflater.from(getContext()).inflate(LayoutIds.up_common_index_expand_view, this);

        trendView = findViewById(ViewIds.up_market_optional_trend_view);
        trendView.setPaintFont(FontUtil.getTypeface(getContext()));
        trendView.setOnClickListener(this);

        dataDrawView = findViewById(ViewIds.up_market_optional_data_draw_view);
        handicapTimeView = findViewById(ViewIds.up_market_optional_handicap_time);
        handicapNameView = findViewById(ViewIds.up_market_optional_handicap_name);
        handicapSuggestView = findViewById(ViewIds.up_market_optional_handicap_suggest);
        // Resolved once at inflation; the handicap layout is either clickable or hidden for the
        // life of the view.
        if (this.isHandicapEnabled()) {
            findViewById(ViewIds.up_market_optional_handicap_layout).setOnClickListener(this);
        } else {
            findViewById(ViewIds.up_market_optional_handicap_layout).setVisibility(GONE);
        }
        hsStatisticsView = findViewById(ViewIds.up_market_hs_statistics_container);

        // Must run after trendView is found, because it sets the chart's render rect and data, and
        // before monitorAgent is created, which requestTrendData tolerates only because resumed is
        // still false.
        updateIndexCategories();

        trendView.setLongClickEnabled(false);

        // One trend renderer with 3 as its last argument, and an empty array of extra renderers.
        trendView.setRenders(new IndexTrendRender(getContext(), trendView, 3), new BaseChartRenderer[0]);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(getResources().getColor(ColorIds.up_common_divider_color));
        dividerPaint.setStyle(Paint.Style.STROKE);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(ColorIds.up_common_text_primary_color));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(0xfff54646);
        valuePaint.setTypeface(FontUtil.getTypeface(getContext()));

        int textSize = getResources().getDimensionPixelSize(CommonDimenIds.up_common_index_view_text_size);
        labelPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);

        monitorAgent = new UPMarketMonitorAgent(getContext());
        // The statistics agent is built with 3000 as its second argument; requestHsStatistics and
        // cancelHsStatistics skip all work while it is null.
        dataAgent = new MarketRequestManager(getContext(), 3000);
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        final int viewId = view.getId();
        if (viewId == ViewIds.up_market_optional_trend_view) {
            // Opens the stock page for whichever index is currently selected, not for a tab.
            StockBase callObject = currentIndex;
            RouterUtil.openStockByCode(context, callObject.setCode, callObject.code);
        } else if (viewId == ViewIds.up_market_optional_handicap_layout) {
            RouterUtil.openSubject(context, "change");
        } else if (viewId == ViewIds.up_market_optional_category_1) {
            // The three tab branches behave the same: the tab's mapped quote goes to setIndexData,
            // which ignores an unmapped (null) tab.
            setIndexData(categoryViews.get((TextView) view));
        } else if (viewId == ViewIds.up_market_optional_category_2) {
            setIndexData(categoryViews.get((TextView) view));
        } else if (viewId == ViewIds.up_market_optional_category_3) {
            setIndexData(categoryViews.get((TextView) view));
        } else if (viewId == ViewIds.up_market_hs_statistics_container) {
            UrlOpener.open(getContext(), "https://market.example/stats/");
        }
    }

    /**
     * A null index is ignored. For the index already shown only the tabs are refreshed, which means
     * re-selecting a tab never restarts the subscription. On a change, the minute data is cleared
     * and handicapData is reset to null, so the value column draws "-" until the next quote arrives.
     */
    private void setIndexData(StockQuote indexData) {
        if (indexData == null) {
            return;
        }

        // Identity is setCode plus code; any other field may differ without counting as a change.
        boolean changed = (currentIndex == null || indexData.setCode != currentIndex.setCode || !TextUtils.equals(indexData.code, currentIndex.code));

        // Highlights only tabs whose setCode and code both match; runs even when nothing changed,
        // so re-selecting a tab refreshes its colors.
        for (Map.Entry<TextView, StockQuote> entry : categoryViews.entrySet()) {
            TextView view = entry.getKey();
            StockQuote viewData = entry.getValue();
            if (viewData.setCode == indexData.setCode && TextUtils.equals(viewData.code, indexData.code)) {
                view.setSelected(true);
                trendView.setData(indexData);

                view.setTextColor(getContext().getResources().getColor(ColorIds.up_common_control_selected_color));
            } else {
                view.setSelected(false);
                view.setTextColor(getContext().getResources().getColor(ColorIds.up_common_control_normal_color));
            }
        }
        // Everything below runs only on a real change.
        if (!changed) {
            return;
        }

        currentIndex = indexData;
        // Remembers the choice in the static default for the active set code, so a later
        // getDefaultIndex call returns it, in this or any other instance.
        if (indexSetCode == 2) {
            hkIndex = indexData;
        } else {
            shIndex = indexData;
        }

        requestTrendData();
        // Runs right after requestTrendData, whose result arrives asynchronously, so the old
        // index's minutes are cleared at once and the new data fills in later.
        trendView.setMinuteDataAt(1, null);

        handicapData = null;

        invalidate();

        if (callback != null) {
            callback.onIndexSelected(indexData);
        }
    }

    public void setCallback(OnIndexSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Example: an int date whose digits read as yyyyMMdd becomes local midnight of that day in
     * milliseconds; a parse failure returns 0, which callers treat as unknown.
     */
    private long parseDateToMillis(int date) {
        try {
            return dateFormat.parse(String.valueOf(date)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Inverse of parseDateToMillis: formats the day of the millisecond time as yyyyMMdd digits and
     * parses them as an int, or returns 0 if that fails.
     */
    private int formatDate(long time) {
        try {
            return Integer.parseInt(dateFormat.format(new Date(time)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * False whenever either list is null or empty; otherwise true only when the new list's first
     * day is strictly later than the held list's first day.
     */
    private boolean hasNewerData(List<HistoryData> datas, List<HistoryData> addDatas) {
        return datas != null && !datas.isEmpty() && addDatas != null && !addDatas.isEmpty() && datas.get(0).date < addDatas.get(0).date;
    }

    /**
     * Returns the index of the last bar of the last day in the list; for example, 241 bars give
     * 240. An empty list, or a last day with no bars, gives 0.
     */
    private int lastTickIndex(List<HistoryData> datas) {
        if (datas != null && !datas.isEmpty()) {
            HistoryData.HistoryBar[] minuteDatas = datas.get(datas.size() - 1).bars;
            if (minuteDatas != null && minuteDatas.length != 0) {
                return minuteDatas.length - 1;
            }
        }
        return 0;
    }

    public boolean isHsStatisticsShown() {
        return hsStatisticsShown;
    }

    /**
     * A null change clears time, name and suggestion; otherwise the suggestion text and color come
     * from updateChangeType.
     */
    private void updateHandicap(BlockChange ranks) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (ranks != null) {
            handicapTimeView.setText(formatTime(ranks.time));
            handicapNameView.setText(ranks.name);
            updateChangeType(context, handicapSuggestView, ranks.type);
        } else {
            handicapTimeView.setText(null);
            handicapNameView.setText(null);
            handicapSuggestView.setText(null);
        }
    }

    /**
     * Drops the last two digits and zero-pads to four before inserting the colon: 93512 becomes
     * 935, then "0935", then "09:35". Longer values skip the padding and still get a colon after
     * two digits.
     */
    private String formatTime(int time) {
        StringBuilder sb = new StringBuilder(5);
        sb.append(time / 100);
        final int count = 4 - sb.length();
        for (int i = 0; i < count; ++i) {
            sb.insert(0, "0");
        }
        // Inserting at index 2 assumes at least two characters, which the four-digit padding
        // guarantees for short values.
        sb.insert(2, ":");
        return sb.toString();
    }

    /**
     * Types 3 and 4 use the rise color and type 5 the fall color; any other type clears the text
     * and uses the equal color.
     */
    private void updateChangeType(Context context, TextView tv, int type) {
        if (type == 3) {
            tv.setText(StringRes2.up_market_subject_change_type_rapidly_up);
            tv.setTextColor(ContextCompat.getColor(context, ColorIds.up_common_rise_color));
        } else if (type == 4) {
            tv.setText(StringRes2.up_market_subject_change_type_quickly_backup);
            tv.setTextColor(ContextCompat.getColor(context, ColorIds.up_common_rise_color));
        } else if (type == 5) {
            tv.setText(StringRes2.up_market_subject_change_type_quickly_down);
            tv.setTextColor(ContextCompat.getColor(context, ColorIds.up_common_fall_color));
        } else {
            tv.setText(null);
            tv.setTextColor(ContextCompat.getColor(context, ColorIds.up_common_equal_color));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the lines sit on top: a top border across the full width, a
        // vertical line at the value column's left edge, and a line along its bottom.
        int dataDrawLeft = dataDrawView.getLeft();
        int dataDrawBottom = dataDrawView.getBottom();
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        canvas.drawLine(dataDrawLeft, 0, dataDrawLeft, dataDrawBottom, dividerPaint);
        canvas.drawLine(0, dataDrawBottom, getWidth(), dataDrawBottom, dividerPaint);

        drawIndexValues(canvas);
    }

    /**
     * Works inside dataDrawView's padded box: the six labels are drawn at x 0 and the values in a
     * second column, each row vertically centered in one sixth of the box height.
     */
    private void drawIndexValues(Canvas canvas) {
        Context context = getContext();
        Resources res = getResources();
        final int dataDrawLeft = dataDrawView.getLeft() + dataDrawView.getPaddingLeft();
        final int dataDrawTop = dataDrawView.getTop() + dataDrawView.getPaddingTop();
        final int dataDrawRight = dataDrawView.getRight() - dataDrawView.getPaddingRight();
        final int dataDrawBottom = dataDrawView.getBottom() - dataDrawView.getPaddingBottom();
        final int dataDrawHeight = dataDrawBottom - dataDrawTop;
        // Example: a padded height of 180 px gives rows 30 px tall.
        final float rowHeight = dataDrawHeight / 6.0f;

        // Saves the canvas before translating into the value box, and restoreToCount undoes the
        // translation after both columns are drawn.
        final int count = canvas.save();
        canvas.translate(dataDrawLeft, dataDrawTop);

        labelTexts[0] = res.getString(StringRes2.up_common_index_high);
        labelTexts[1] = res.getString(StringRes2.up_common_index_low);
        labelTexts[2] = res.getString(StringRes2.up_common_index_sum);
        labelTexts[3] = res.getString(StringRes2.up_common_index_rise);
        labelTexts[4] = res.getString(StringRes2.up_common_index_equal);
        labelTexts[5] = res.getString(StringRes2.up_common_index_fall);

        final Paint.FontMetrics labelFontMetrics = labelPaint.getFontMetrics();
        // Centers text vertically in a row: with rowHeight 30, ascent -11 and descent 3, the
        // baseline is 15 + 4 = 19, and row i adds i * 30.
        final float labelBaseline = rowHeight / 2.0f - (labelFontMetrics.ascent + labelFontMetrics.descent) / 2.0f;
        rowBaselines[0] = labelBaseline;
        rowBaselines[1] = labelBaseline + rowHeight;
        rowBaselines[2] = labelBaseline + rowHeight * 2;
        rowBaselines[3] = labelBaseline + rowHeight * 3;
        rowBaselines[4] = labelBaseline + rowHeight * 4;
        rowBaselines[5] = labelBaseline + rowHeight * 5;
        // Resets the label color on every draw, because drawTextRows leaves whatever color it last
        // set on the paint.
        labelPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.up_common_text_secondary_1_color));
        final int itemLabelX = 0;
        drawTextRows(canvas, labelTexts, null, itemLabelX, rowBaselines, labelPaint);

        final int minuteTextColor = StockColor.getRiseColor(context);
        final int sumTextColor = res.getColor(ColorIds.up_common_text_primary_color);
        final int increaseTextColor = StockColor.getFallColor(context);
        // With no quote, every row reads "-" but keeps its row color: rise color for the first and
        // fourth rows, fall color for the second and sixth, primary text color for the rest.
        if (handicapData == null) {
            labelTexts[0] = "-";
            labelTexts[1] = "-";
            labelTexts[2] = "-";
            labelTexts[3] = "-";
            labelTexts[4] = "-";
            labelTexts[5] = "-";

            labelColors[0] = minuteTextColor;
            labelColors[1] = increaseTextColor;
            labelColors[2] = sumTextColor;
            labelColors[3] = minuteTextColor;
            labelColors[4] = sumTextColor;
            labelColors[5] = increaseTextColor;
        } else {
            // The SDK's quote holds the day's high in lowPrice and its low in averagePrice
            // (MarketDataMapper.fillStockHq).
            labelTexts[0] = NumberFormatUtil.formatPrice(handicapData.lowPrice, handicapData.precise);
            labelTexts[1] = NumberFormatUtil.formatPrice(handicapData.averagePrice, handicapData.precise);
            labelTexts[2] = NumberFormatUtil.formatAmount(handicapData.netAsset);
            labelTexts[3] = String.valueOf(handicapData.sessionB);
            labelTexts[4] = String.valueOf(handicapData.sessionD);
            labelTexts[5] = String.valueOf(handicapData.sessionC);

            // These two rows are colored by comparing each price with yClosePrice through
            // StockColor.getColorOrEqual.
            labelColors[0] = StockColor.getColorOrEqual(context, handicapData.lowPrice, handicapData.yClosePrice);
            labelColors[1] = StockColor.getColorOrEqual(context, handicapData.averagePrice, handicapData.yClosePrice);
            labelColors[2] = sumTextColor;
            labelColors[3] = minuteTextColor;
            labelColors[4] = sumTextColor;
            labelColors[5] = increaseTextColor;
        }

        final Paint.FontMetrics valueFontMetrics = valuePaint.getFontMetrics();
        final float valueBaseline = rowHeight / 2.0f - (valueFontMetrics.ascent + valueFontMetrics.descent) / 2.0f;
        Rect bounds = new Rect();
        // The value column starts one margin to the right of the measured width of the "high"
        // label, so the labels are assumed to be no wider than that one.
        labelPaint.getTextBounds(res.getString(StringRes2.up_common_index_high), 0, res.getString(StringRes2.up_common_index_high).length(), bounds);
        final int itemValueX = res.getDimensionPixelSize(CommonDimenIds.up_common_index_data_margin) + bounds.width();
        rowBaselines[0] = valueBaseline;
        rowBaselines[1] = valueBaseline + rowHeight;
        rowBaselines[2] = valueBaseline + rowHeight * 2;
        rowBaselines[3] = valueBaseline + rowHeight * 3;
        rowBaselines[4] = valueBaseline + rowHeight * 4;
        rowBaselines[5] = valueBaseline + rowHeight * 5;
        drawTextRows(canvas, labelTexts, labelColors, itemValueX, rowBaselines, valuePaint);

        canvas.restoreToCount(count);
    }

    /**
     * Draws texts[i] at baseline rows[i]; a null colors array keeps the paint's current color for
     * every row, otherwise colors[i] is applied per row.
     */
    private void drawTextRows(Canvas canvas, String[] texts, int[] colors, int x, float[] rows, Paint paint) {
        for (int i = 0; i < texts.length; ++i) {
            if (colors != null) {
                paint.setColor(colors[i]);
            }
            canvas.drawText(texts[i], x, rows[i], paint);
        }
    }

    /**
     * Returns all three tabs to hidden, empty and unbound, and empties the tab-to-quote map so no
     * stale mapping survives a rebuild.
     */
    private void resetCategoryViews() {
        categoryViews.clear();

        TextView categoryTextView1 = findViewById(ViewIds.up_market_optional_category_1);
        categoryTextView1.setText("");
        categoryTextView1.setOnClickListener(null);
        categoryTextView1.setVisibility(GONE);
        TextView categoryTextView2 = findViewById(ViewIds.up_market_optional_category_2);
        categoryTextView2.setText("");
        categoryTextView2.setOnClickListener(null);
        categoryTextView2.setVisibility(GONE);
        TextView categoryTextView3 = findViewById(ViewIds.up_market_optional_category_3);
        categoryTextView3.setText("");
        categoryTextView3.setOnClickListener(null);
        categoryTextView3.setVisibility(GONE);
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(StockQuote indexData);
    }
}
