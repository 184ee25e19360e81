/*
 * Hosts a money-flow panel inflated from a layout. It holds three summary texts for recent 5-, 20-
 * and 60-day totals, an update-date label, two zoom buttons and a trend chart drawn through a
 * NorthFundChartView renderer. setTrendData stores a list of daily NorthStockZJData and refreshes
 * the date label, the chart window and the summary totals from it. The zoom buttons change how
 * many of the latest entries the chart shows, in steps of 30, and that zoom state is kept across
 * later setTrendData calls. setData passes a quote to the chart.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.lh.sdk.entity.NorthStockZJData;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.fundchart.NorthFundChartView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股资金页主View
 */
public class MarketStockMoneyView extends LinearLayout implements View.OnClickListener {
    //最近5日资金
    private TextView day5Text;
    //最近20日资金
    private TextView day20Text;
    //最近60日资金
    private TextView day60Text;
    //缩小按钮
    private ImageView zoomOutButton;
    //放大按钮
    private ImageView zoomInButton;
    //信息更新时间
    private TextView updateText;
    //资金View
    private UPMarketUIStockTrendView trendView;
    //流出流入布局
    private View outflowLayout;
    /**
     * Kept to resolve the update-date format string.
     */
    private Context context;
    //筛选级别
    private int zoomLevel = 1;
    //可视化个数默认30天
    private int visibleCount = 30;
    //数据
    private List<NorthStockZJData> trendData = new ArrayList<>();


    public MarketStockMoneyView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketStockMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_bxzj_money_view, this);
        //流入流出布局
        outflowLayout = findViewById(MarketIds.mOutflowLayout);
        day5Text = (TextView) findViewById(MarketIds.up_market_day5_money);
        day20Text = (TextView) findViewById(MarketIds.up_market_day20_money);
        day60Text = (TextView) findViewById(MarketIds.up_market_day60_money);
        zoomOutButton = (ImageView) findViewById(MarketIds.up_market_money_zoom_out);
        zoomInButton = (ImageView) findViewById(MarketIds.up_market_money_zoom_in);
        zoomOutButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        updateText = (TextView) findViewById(MarketIds.up_market_money_update);
        trendView = (UPMarketUIStockTrendView) findViewById(MarketIds.up_market_money_trend_view);
        trendView.setPaintFont(FontUtil.getTypeface(getContext()));
        // One main renderer and no extra renderers.
        trendView.setRenders(new NorthFundChartView(getContext(), trendView), new BaseChartRenderer[0]);
        int leftWidth = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_left_text_width);
        int topHeight = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_top_text_height);
        int right = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_margin_left);
        int rightWidth = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_right_text_width);
        // Render area 0 starts after the left and top text areas. Its right edge is the screen
        // width less twice the margin and the right text width, and its bottom is the configured
        // chart height less the chart's bottom padding.
        trendView.setRenderRect(0, new Rect(leftWidth, topHeight, DisplayUtils.getScreenWidth(getContext()) - right * 2 - rightWidth, getResources().getDimensionPixelSize(DimenRes2.up_market_stock_bxzj_main_trend_view_height) - trendView.getPaddingBottom()));
    }

    //更新走势图数据
    private void updateTrendCustomData() {
        if (trendData == null || trendData.isEmpty()) {
            return;
        }
        MarketTrendModel model = new MarketTrendModel();
        // The window is the last visibleCount entries, clamped at the start of the list. Example:
        // 75 entries with visibleCount 30 give entries 45 to 74; with 90 they give subList(0, 75).
        // subList returns a view backed by trendData.
        model.dataList = trendData.subList(Math.max(0, trendData.size() - visibleCount), trendData.size());
        trendView.setCustomData(model);
    }

    //显示流入流出的总值
    private void updateSummaryText() {
        double day5Val = 0;
        double day20Val = 0;
        double day60Val = 0;
        String dayTotalAmount = "--";
        String day60TotalAmount = "--";
        String day20TotalAmount = "--";
        if (CommonUtil.isNotEmptyCollection(trendData)) {
            double totalAmount = trendData.get(trendData.size() - 1).totalTradeAmount;
            dayTotalAmount = NumberFormatUtil.formatNumber(totalAmount, 2, true);
            if (totalAmount > 0) {
                dayTotalAmount = "+" + dayTotalAmount;
            }
            //5天总和
            if (trendData.size() >= 5) {
                day5Val = 0;
                for (int i = trendData.size() - 5; i < trendData.size(); i++) {
                    day5Val += trendData.get(i).totalTradeAmount;
                }
                dayTotalAmount = NumberFormatUtil.formatNumber(day5Val, 2, true);
                if (day5Val > 0) {
                    dayTotalAmount = "+" + dayTotalAmount;
                }
            } else {
                // With fewer than five entries the 5-day text shows the placeholder.
                dayTotalAmount = "--";
            }
            //20天总和
            if (trendData.size() >= 20) {
                day20Val = 0;
                for (int i = trendData.size() - 20; i < trendData.size(); i++) {
                    day20Val += trendData.get(i).totalTradeAmount;
                }
                day20TotalAmount = NumberFormatUtil.formatNumber(day20Val, 2, true);
                if (day20Val > 0) {
                    day20TotalAmount = "+" + day20TotalAmount;
                }
            }
            //60天总和
            if (trendData.size() >= 60) {
                day60Val = 0;
                for (int i = trendData.size() - 60; i < trendData.size(); i++) {
                    day60Val += trendData.get(i).totalTradeAmount;
                }
                day60TotalAmount = NumberFormatUtil.formatNumber(day60Val, 2, true);
                if (day60Val > 0) {
                    day60TotalAmount = "+" + day60TotalAmount;
                }
            } else if (trendData.size() >= 30) {
                day60Val = 0;
                for (int i = 0; i < trendData.size(); i++) {
                    day60Val += trendData.get(i).totalTradeAmount;
                }
                day60TotalAmount = NumberFormatUtil.formatNumber(day60Val, 2, true);
                if (day60Val > 0) {
                    day60TotalAmount = "+" + day60TotalAmount;
                }
            }

        }
        day5Text.setText(dayTotalAmount);
        day20Text.setText(day20TotalAmount);
        day60Text.setText(day60TotalAmount);
        // Colors follow the sign of each sum, and a window that was not computed passes 0.
        day5Text.setTextColor(StockUtil.getChangeColor(getContext(), day5Val));
        day20Text.setTextColor(StockUtil.getChangeColor(getContext(), day20Val));
        day60Text.setTextColor(StockUtil.getChangeColor(getContext(), day60Val));
    }

    private void updateHoldDate() {
        String dateStr = "--";
        if (CommonUtil.isNotEmptyCollection(trendData)) {
            // When the date string has at least ten characters, characters 5–6 and 8–9 are joined,
            // so a yyyy-MM-dd string becomes MM/dd; shorter strings are shown unchanged.
            dateStr = "" + trendData.get(trendData.size() - 1).date;
            if (dateStr.length() >= 10) {
                dateStr = dateStr.substring(5, 7) + "/" + dateStr.substring(8, 10);
            }
        }
        updateText.setText(context.getString(MarketStringRes.up_market_stock_money_hold_update, dateStr));
    }

    /**
     * 缩小
     */
    private void zoomIn() {
        // Shrinks the window by 30 down to a minimum of 30 and re-enables zoom-out; a click made
        // at the minimum disables the zoom-in button instead. Example: level 3 (90 entries)
        // becomes level 2 (60).
        if (visibleCount > 30) {
            zoomOutButton.setEnabled(true);
            zoomLevel -= 1;
            visibleCount = zoomLevel * 30;
            updateTrendCustomData();
        } else {
            zoomInButton.setEnabled(false);
        }
    }

    /**
     * 放大
     */
    private void zoomOut() {
        // Grows the window by 30 while it is smaller than the list. Example: with 75 entries it
        // goes 30, 60, 90, where the window clamp shows all 75, and the next click disables
        // zoom-out.
        if (trendData != null && visibleCount < trendData.size()) {
            zoomInButton.setEnabled(true);
            zoomLevel += 1;
            visibleCount = zoomLevel * 30;
            updateTrendCustomData();
        } else {
            zoomOutButton.setEnabled(false);
        }
    }

    /**
     * 获取流入流出布局
     */
    public View getOutflowLayout() {
        return outflowLayout;
    }


    @Override
    public void onClick(View v) {
        // The zoom_in button calls zoomIn, which shows fewer entries, and zoom_out calls zoomOut.
        if (v.getId() == MarketIds.up_market_money_zoom_in) {
            zoomIn();
        } else if (v.getId() == MarketIds.up_market_money_zoom_out) {
            zoomOut();
        }
    }

    public void setData(StockQuote data) {
        // The quote goes straight to the chart; the daily series comes only from setTrendData.
        trendView.setData(data);
    }

    /**
     * 显示可视化、更新时间、流入流出的总和
     */
    public void setTrendData(List<NorthStockZJData> list) {
        // The list reference is stored as given, and the zoom level is not reset.
        trendData = list;
        updateHoldDate();
        updateTrendCustomData();
        updateSummaryText();
    }
}
