/*
 * Shows a long-press detail panel for a chart point: a time line above a grid of labelled values
 * taken from one BaseChartRenderer.ItemData. setData compares hasData, ranking and isLimit with
 * the values cached from its last rebuild, and only when they differ, or the grid is empty, does
 * chooseItems pick an ordered id list and a cells-per-row count for buildItemViews to inflate. The
 * time text and every value are refreshed on each call. Each value TextView carries its item id as
 * its tag, which setContentValue uses to decide which ItemData field to format into it.
 * onFinishInflate must have run before setData, since it supplies timeView and contentLayout.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

public class MarketStockTrendLongClickView extends LinearLayout {

    /**
     * Maps each item id to its label string resource, used by buildItemViews for the titles. Every
     * id that chooseItems can emit needs an entry, since SparseIntArray.get returns 0 for a
     * missing key.
     */
    private static final SparseIntArray labelIdMap = new SparseIntArray();

    static {
        labelIdMap.put(MarketIds.up_market_trend_long_now_price, MarketStringRes.up_market_trend_long_now_price);
        labelIdMap.put(MarketIds.up_market_trend_long_avg_price, MarketStringRes.up_market_trend_long_avg_price);
        labelIdMap.put(MarketIds.up_market_trend_long_change_value, MarketStringRes.up_market_trend_long_change_value);
        labelIdMap.put(MarketIds.up_market_trend_long_deal_vol, MarketStringRes.up_market_trend_long_deal_vol);
        labelIdMap.put(MarketIds.up_market_trend_long_deal_amount, MarketStringRes.up_market_trend_long_deal_amount);
        labelIdMap.put(MarketIds.up_market_trend_long_after_deal_vol, MarketStringRes.up_market_trend_long_after_deal_vol);
        labelIdMap.put(MarketIds.up_market_trend_long_after_deal_amount, MarketStringRes.up_market_trend_long_after_deal_amount);
        labelIdMap.put(MarketIds.up_market_trend_long_change_ratio, MarketStringRes.up_market_trend_long_change_ratio);
        labelIdMap.put(MarketIds.up_market_trend_long_open_price, MarketStringRes.up_market_trend_long_open_price);
        labelIdMap.put(MarketIds.up_market_trend_long_close_price, MarketStringRes.up_market_trend_long_close_price);
        labelIdMap.put(MarketIds.up_market_trend_long_high_price, MarketStringRes.up_market_trend_long_high_price);
        labelIdMap.put(MarketIds.up_market_trend_long_low_price, MarketStringRes.up_market_trend_long_low_price);
    }

    /**
     * Fixed at construction from the hosting context; it picks the inflated layout, the item sets,
     * the cells per row and the row height.
     */
    private final boolean isLandscape;

    private TextView timeView;
    private ViewGroup contentLayout;
    private TextView[] valueViews;

    /**
     * Cached from the last rebuild so setData can tell whether the item set would change; all
     * three are written together just before chooseItems.
     */
    private boolean lastTrading;
    private int lastSession;
    private boolean lastAfterHours;

    public MarketStockTrendLongClickView(Context context) {
        this(context, null);
    }

    public MarketStockTrendLongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Set in the constructor because onFinishInflate, which runs later, already reads it to
        // choose the layout.
        isLandscape = StockTagHelper.isStockLandActivity(context);
    }

    /**
     * Picks one of six item lists from hasData, the isType27/halt test and orientation, plus how
     * many cells go in each row, then rebuilds the grid. Example: portrait, hasData, isType27 and
     * not halted gives 9 items at 3 per row, so 3 rows.
     */
    private void chooseItems(BaseChartRenderer.ItemData data) {
        // number of items per row
        int numberOfCell = isLandscape ? 4 : 3;

        int[] items;
        if (data.hasData) {
            // Only this branch adds the after-deal volume and amount cells, so it yields 9 items
            // instead of 7.
            if (MarketCodes.isType27(data.dateValue) && !StockColor.isHaltStatus(data.ranking)) {
                if (isLandscape) {
                    items = new int[]{
                            MarketIds.up_market_trend_long_open_price,
                            MarketIds.up_market_trend_long_high_price,
                            MarketIds.up_market_trend_long_deal_vol,
                            MarketIds.up_market_trend_long_after_deal_vol,
                            MarketIds.up_market_trend_long_change_ratio,
                            MarketIds.up_market_trend_long_close_price,
                            MarketIds.up_market_trend_long_low_price,
                            MarketIds.up_market_trend_long_deal_amount,
                            MarketIds.up_market_trend_long_after_deal_amount
                    };
                    // 9 items at 5 per row become a row of 5 and a row of 4.
                    numberOfCell = 5;
                } else {
                    items = new int[]{
                            MarketIds.up_market_trend_long_open_price,
                            MarketIds.up_market_trend_long_close_price,
                            MarketIds.up_market_trend_long_change_ratio,
                            MarketIds.up_market_trend_long_high_price,
                            MarketIds.up_market_trend_long_deal_vol,
                            MarketIds.up_market_trend_long_after_deal_vol,
                            MarketIds.up_market_trend_long_low_price,
                            MarketIds.up_market_trend_long_deal_amount,
                            MarketIds.up_market_trend_long_after_deal_amount
                    };
                }
            } else {
                // 7 items at the default 4 per row give rows of 4 and 3.
                if (isLandscape) {
                    items = new int[]{
                            MarketIds.up_market_trend_long_open_price,
                            MarketIds.up_market_trend_long_high_price,
                            MarketIds.up_market_trend_long_deal_vol,
                            MarketIds.up_market_trend_long_change_ratio,
                            MarketIds.up_market_trend_long_close_price,
                            MarketIds.up_market_trend_long_low_price,
                            MarketIds.up_market_trend_long_deal_amount
                    };
                } else {
                    // 7 items at 3 per row give rows of 3, 3 and 1, with the change ratio alone on
                    // the last row.
                    items = new int[]{
                            MarketIds.up_market_trend_long_open_price,
                            MarketIds.up_market_trend_long_high_price,
                            MarketIds.up_market_trend_long_deal_vol,
                            MarketIds.up_market_trend_long_close_price,
                            MarketIds.up_market_trend_long_low_price,
                            MarketIds.up_market_trend_long_deal_amount,
                            MarketIds.up_market_trend_long_change_ratio
                    };
                }
            }
        } else {
            // Without hasData the panel shows now, change and average values; isLimit swaps the
            // deal volume and amount ids for their after-deal counterparts.
            if (isLandscape) {
                items = new int[]{
                        MarketIds.up_market_trend_long_now_price,
                        MarketIds.up_market_trend_long_change_value,
                        MarketIds.up_market_trend_long_change_ratio,
                        MarketIds.up_market_trend_long_avg_price,
                        data.isLimit ? MarketIds.up_market_trend_long_after_deal_vol : MarketIds.up_market_trend_long_deal_vol,
                        data.isLimit ? MarketIds.up_market_trend_long_after_deal_amount : MarketIds.up_market_trend_long_deal_amount
                };
                // All 6 landscape items fit in one row, so buildItemViews later drops the gap
                // under the time text.
                numberOfCell = 6;
            } else {
                // 6 items at 3 per row give two rows.
                items = new int[]{
                        MarketIds.up_market_trend_long_now_price,
                        MarketIds.up_market_trend_long_change_value,
                        data.isLimit ? MarketIds.up_market_trend_long_after_deal_vol : MarketIds.up_market_trend_long_deal_vol,
                        MarketIds.up_market_trend_long_avg_price,
                        MarketIds.up_market_trend_long_change_ratio,
                        data.isLimit ? MarketIds.up_market_trend_long_after_deal_amount : MarketIds.up_market_trend_long_deal_amount
                };
            }
        }
        buildItemViews(items, numberOfCell, isLandscape);
    }

    /**
     * Fills each value view from the ItemData field chosen by its tag. Prices go through
     * formatPrice with data.timeValue as the second argument and are coloured by comparing them
     * with data.open. Volume and amount cells get text only and keep the colour from the layout. A
     * tag matching no branch leaves the view unchanged.
     */
    private void setContentValue(BaseChartRenderer.ItemData data) {
        for (TextView valueView : valueViews) {
            // The cast unboxes the Integer tag set in buildItemViews; valueViews only ever holds
            // views built there.
            int tag = (int) valueView.getTag();
            if (tag == MarketIds.up_market_trend_long_now_price) {
                valueView.setText(NumberFormatUtil.formatPrice(data.change, data.timeValue));
                valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.change, data.open));
            } else if (tag == MarketIds.up_market_trend_long_avg_price) {
                // A zero value shows "--" and leaves the text colour as it was from the previous
                // call.
                if (data.changeRate == 0) {
                    valueView.setText("--");
                } else {
                    valueView.setText(NumberFormatUtil.formatPrice(data.changeRate, data.timeValue));
                    valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.changeRate, data.open));
                }
            } else if (tag == MarketIds.up_market_trend_long_change_value) {
                valueView.setText(NumberFormatUtil.formatPrice(data.low, data.timeValue));
                // The colour depends only on data.low through getColorForValue, not on a
                // comparison with data.open.
                valueView.setTextColor(StockColor.getColorForValue(getContext(), data.low));
            } else if (tag == MarketIds.up_market_trend_long_change_ratio) {
                valueView.setText(NumberFormatUtil.formatPercent(data.preClose, true));
                // Coloured from data.low like the change value cell, so both cells always get the
                // same colour.
                valueView.setTextColor(StockColor.getColorForValue(getContext(), data.low));

                // Percent strings vary in length, so this cell alone is resized after its text is
                // set.
                adjustTextSize(valueView);
            } else if (tag == MarketIds.up_market_trend_long_deal_amount) {
                valueView.setText(NumberFormatUtil.formatNumber(data.amount));
            } else if (tag == MarketIds.up_market_trend_long_deal_vol) {
                valueView.setText(NumberFormatUtil.formatNumber(data.volume));
            } else if (tag == MarketIds.up_market_trend_long_after_deal_amount) {
                valueView.setText(NumberFormatUtil.formatNumber(data.high));
            } else if (tag == MarketIds.up_market_trend_long_after_deal_vol) {
                valueView.setText(NumberFormatUtil.formatNumber(data.turnover));
            } else if (tag == MarketIds.up_market_trend_long_open_price) {
                valueView.setText(NumberFormatUtil.formatPrice(data.ma5, data.timeValue));
                valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.ma5, data.open));
            } else if (tag == MarketIds.up_market_trend_long_close_price) {
                valueView.setText(NumberFormatUtil.formatPrice(data.ma10, data.timeValue));
                valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.ma10, data.open));
            } else if (tag == MarketIds.up_market_trend_long_high_price) {
                valueView.setText(NumberFormatUtil.formatPrice(data.ma20, data.timeValue));
                valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.ma20, data.open));
            } else if (tag == MarketIds.up_market_trend_long_low_price) {
                valueView.setText(NumberFormatUtil.formatPrice(data.ma30, data.timeValue));
                valueView.setTextColor(StockColor.getColorOrEqual(getContext(), data.ma30, data.open));
            }
        }
    }

    /**
     * Three formats: halted points with data show date and time from type and scale, other points
     * with data show only the date of type, and points without data show month-day, a space, then
     * the minute of scale.
     */
    private void setTimeText(BaseChartRenderer.ItemData data) {
        if (data.hasData) {
            if (StockColor.isHaltStatus(data.ranking)) {
                timeView.setText(ChartUtil.formatDateTime(data.type, data.scale));
            } else {
                timeView.setText(ChartUtil.formatDate(data.type));
            }
        } else {
            timeView.setText(ChartUtil.formatMonthDay(data.type)
                    .concat(" ")
                    .concat(ChartUtil.formatMinute(data.scale)));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view with attachToRoot true, so the layout's children become this
        // view's children. The view must come from XML inflation; when built only in code this
        // never runs and setData fails on a null contentLayout.
        LayoutInflater.from(getContext()).inflate(isLandscape ? MarketLayoutRes.up_market_stock_trend_long_click_land_view : MarketLayoutRes.up_market_stock_trend_long_click_view, this, true);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.up_market_stock_trend_long_click_bg));
        timeView = findViewById(MarketIds.up_market_stock_trend_time);
        contentLayout = findViewById(MarketIds.up_market_stock_trend_content);
    }

    /**
     * Example: on the first call contentLayout has no children, so the grid is built. A later call
     * with the same hasData, ranking and isLimit skips straight to updating the time and values.
     */
    public void setData(BaseChartRenderer.ItemData data) {
        boolean forceResetItems = (contentLayout.getChildCount() == 0)
                || (lastTrading != data.hasData)
                || (lastSession != data.ranking || lastAfterHours != data.isLimit);
        if (forceResetItems) {
            // Cached before chooseItems so the next call compares against the set now being built.
            lastTrading = data.hasData;
            lastSession = data.ranking;
            lastAfterHours = data.isLimit;

            chooseItems(data);
        }
        // Runs on every call, rebuilt or not, because the values change with each point while the
        // item set usually does not.
        setTimeText(data);
        setContentValue(data);
    }

    /**
     * numberOfRow is the number of cells in each row, not the number of rows. A new horizontal row
     * starts whenever i is a multiple of it, and its weightSum equals that count. The row height
     * comes from the isLandscape field.
     */
    private void buildItemViews(int[] items, int numberOfRow, boolean isLandScapeMode) {
        valueViews = new TextView[items.length];
        contentLayout.removeAllViews();
        LinearLayout colLayout = null;

        for (int i = 0; i < items.length; i++) {
            if (i % numberOfRow == 0) {
                colLayout = new LinearLayout(getContext());
                colLayout.setOrientation(LinearLayout.HORIZONTAL);
                colLayout.setWeightSum(numberOfRow);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    // Only rows after the first get a top margin, so the first row sits directly
                    // under the time text.
                    lp.topMargin = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_item_margin_top);
                }
                contentLayout.addView(colLayout, lp);
            }
            // Inflated with attachToRoot false so the item's own layout params are kept, then
            // added to the current row.
            View item = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_stock_trend_long_click_item, colLayout, false);
            colLayout.addView(item);

            TextView titleView = item.findViewById(MarketIds.up_market_title);
            titleView.setText(getContext().getString(labelIdMap.get(items[i])));
            valueViews[i] = item.findViewById(MarketIds.up_market_value);
            // The tag is what setContentValue later matches on; valueViews[i] lines up with
            // items[i].
            valueViews[i].setTag(items[i]);
        }

        int paddingHz = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_padding_left);
        int vtPadding;
        int timeBottomPadding;
        // Padding depends on the row count: more than 2 rows use the small top, bottom and
        // time-gap sizes; 2 rows use the normal sizes; 1 row uses normal padding and no gap under
        // the time. Example: 9 portrait items make 3 rows, so the small sizes apply.
        if (contentLayout.getChildCount() > 2) {
            vtPadding = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_padding_top_small);
            timeBottomPadding = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_time_padding_bottom_small);
        } else {
            vtPadding = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_padding_top);
            if (contentLayout.getChildCount() > 1) {
                timeBottomPadding = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_time_padding_bottom);
            } else {
                timeBottomPadding = 0;
            }
        }
        setPadding(paddingHz, vtPadding, paddingHz, vtPadding);
        timeView.setPadding(0, 0, 0, timeBottomPadding);
    }

    /**
     * Switches to the smaller size once the text exceeds 8 characters. Example: "+123.45%" has 8
     * characters and keeps the default size, while "+1234.56%" has 9 and gets the small size.
     * Sizes are set in pixels because getDimensionPixelSize already converted them.
     */
    protected void adjustTextSize(TextView textView) {
        int defaultSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_default_tv_size);
        int smallSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_long_click_view_small_tv_size);
        final int threshold = 8;
        if (textView.length() > threshold) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize);
        }
    }
}
