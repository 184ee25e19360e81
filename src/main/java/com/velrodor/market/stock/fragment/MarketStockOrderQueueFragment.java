/*
 * Shows the buy and sell order queues for one security. When the market session is unavailable,
 * initView only wires the guide button and leaves the queue views and mMonitor null, so refreshing
 * does nothing. Otherwise startRefreshData polls request type 15 under key 0, stores the returned
 * list, and calls updateUI. updateUI writes each entry into the buy or sell block by side and
 * colours the price against the previous close. setData also calls updateUI the first time a valid
 * previous close arrives, so a queue received earlier gets recoloured.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.view.MarketStockOrderQueueView;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.TradeSummaryData;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

/**
 * 买卖队列的Fragment
 */
public class MarketStockOrderQueueFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Null when the session is unavailable. Both refresh methods check it first.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Latest queue list. It stays null until the first successful result, and updateUI returns
     * early while it is null.
     */
    private List<TradeSummaryData> mOrderQueueDataList;

    private TextView mSellPriceView;
    private TextView mSellVolumeView;
    private TextView mSellNumView;
    private TextView mSellVolumeOfNumView;
    private MarketStockOrderQueueView mSellItemsView;

    private TextView mBuyPriceView;
    private TextView mBuyVolumeView;
    private TextView mBuyNumView;
    private TextView mBuyVolumeOfNumView;
    private MarketStockOrderQueueView mBuyItemsView;

    public MarketStockOrderQueueFragment() {
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_queue);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_order_queue_fragement;
    }

    @Override
    public void initView(View rootView) {
        // The early return leaves every view field null. updateUI is not affected, because without
        // mMonitor the queue list stays null and updateUI returns first.
        if (!MarketSessionManager.isMarketAvailable()) {
            rootView.findViewById(MarketIds.up_market_l2_guide_btn).setOnClickListener(this);
            return;
        }
        rootView.findViewById(MarketIds.up_market_l2_guide).setVisibility(View.GONE);
        rootView.findViewById(MarketIds.up_market_l2_content).setVisibility(View.VISIBLE);
        TextView limitTipsView = rootView.findViewById(MarketIds.up_market_order_queue_limit_tips);

        mSellPriceView = rootView.findViewById(MarketIds.up_market_order_queue_sell_price);
        mSellVolumeView = rootView.findViewById(MarketIds.up_market_order_queue_sell_volume);
        mSellNumView = rootView.findViewById(MarketIds.up_market_order_queue_sell_num);
        mSellVolumeOfNumView = rootView.findViewById(MarketIds.up_market_order_queue_sell_volume_of_num);
        mSellItemsView = rootView.findViewById(MarketIds.up_market_oder_queue_sell_items_view);

        mBuyPriceView = rootView.findViewById(MarketIds.up_market_order_queue_buy_price);
        mBuyVolumeView = rootView.findViewById(MarketIds.up_market_order_queue_buy_volume);
        mBuyNumView = rootView.findViewById(MarketIds.up_market_order_queue_buy_num);
        mBuyVolumeOfNumView = rootView.findViewById(MarketIds.up_market_order_queue_buy_volume_of_num);
        mBuyItemsView = rootView.findViewById(MarketIds.up_market_oder_queue_buy_items_view);
        rootView.findViewById(MarketIds.up_market_order_queue_question_mark).setOnClickListener(this);

        View renewView = rootView.findViewById(MarketIds.up_market_order_queue_renew);
        renewView.setOnClickListener(this);
        mMonitor = new UPMarketMonitorAgent(getContext());

        // Logged-in users see the renew button and a tip that includes their user level. Others
        // have the renew button hidden, and the tip keeps its layout text.
        AccountInfo accountInfo = UserApi.getUserInfo(getContext());
        if (accountInfo != null) {
            renewView.setVisibility(View.VISIBLE);
            limitTipsView.setText(getString(MarketStringRes.up_market_order_queue_limit_tips, UserPrivilegeUtil.getUserLevel(getContext())));
        } else {
            renewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // 如果第一次接收到昨收
        boolean isEmpty = (mData == null || !DoubleUtils.isValid(mData.yClosePrice)) && DoubleUtils.isValid(data.yClosePrice);
        super.setData(data);
        // Later quote updates do not redraw the queue. Only the next queue result does.
        if (isEmpty) {
            updateUI();
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mMonitor != null && mData != null) {
            QuoteRequest2 req = new QuoteRequest2(mData.setCode, mData.code);
            // Uses key 0, the same key stopRefreshData cancels.
            mMonitor.requestType15(0, req, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mOrderQueueDataList = result.getOrderQueueList();
                        updateUI();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on the guide button and the renew button do nothing.
        if (id == MarketIds.up_market_l2_guide_btn || id == MarketIds.up_market_order_queue_renew) {
            // 暂不处理
        } else if (id == MarketIds.up_market_order_queue_question_mark) {
            // 点击了问号
            ToastBuilder.makeText(getContext(), "暂无地址", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateUI() {
        if (mOrderQueueDataList == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Each entry overwrites the whole block for its side, so the last entry for a side wins.
        // Sides other than 1 and 2 are ignored.
        for (TradeSummaryData td : mOrderQueueDataList) {
            int changeColor;
            // A price above the previous close gets the rise colour, below it the fall colour, and
            // equal to it the equal colour.
            if (td.price > mData.yClosePrice) {
                changeColor = ContextCompat.getColor(context, ColorRes2.up_common_rise_color);
            } else if (td.price < mData.yClosePrice) {
                changeColor = ContextCompat.getColor(context, ColorRes2.up_common_fall_color);
            } else {
                changeColor = ContextCompat.getColor(context, ColorRes2.up_common_equal_color);
            }
            // Average volume per order, to one decimal. For example, volume 12000 over 8 orders
            // gives 1500.0. An order count of 0 gives 0.0 instead of dividing by zero.
            String volumeNum = NumberFormatUtil.formatDecimal(td.orderCount != 0 ? ((double) td.volume) / ((double) td.orderCount) : 0.0d, 1);
            // The string named volume holds the formatted price, with the security's precision, or
            // 2 decimals when precise is 0.
            String volume = StockColor.formatValue(td.price, mData.precise == 0 ? 2 : mData.precise);
            String volumeFormat = NumberFormatUtil.formatAmount(td.volume);
            SpannableStringBuilder ssbVolume = new SpannableStringBuilder(getString(MarketStringRes.up_market_order_queue_volume, volumeFormat));
            // Colours the first volumeFormat.length() characters. That covers the amount only when
            // the string resource puts the amount first.
            ssbVolume.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.up_market_order_queue_volume_text_color)), 0, volumeFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (td.side == 1) {
                mBuyPriceView.setTextColor(changeColor);
                mBuyPriceView.setText(volume);
                mBuyVolumeView.setText(ssbVolume);
                mBuyNumView.setText(getString(MarketStringRes.up_market_order_queue_num, td.orderCount));
                mBuyVolumeOfNumView.setText(getString(MarketStringRes.up_market_order_queue_volume_of_num, volumeNum));
                mBuyItemsView.setItems(td.side, td.items);
            } else if (td.side == 2) {
                mSellPriceView.setTextColor(changeColor);
                mSellPriceView.setText(volume);
                mSellVolumeView.setText(ssbVolume);
                mSellNumView.setText(getString(MarketStringRes.up_market_order_queue_num, td.orderCount));
                mSellVolumeOfNumView.setText(getString(MarketStringRes.up_market_order_queue_volume_of_num, volumeNum));
                mSellItemsView.setItems(td.side, td.items);
            }
        }
    }

}
