/*
 * Shows a stock's latest trade ticks in two side-by-side columns of ten rows each.
 * startRefreshData asks UPMarketMonitorAgent for up to 200 ticks. A successful reply goes to
 * updateView, which caches the ticks in mTransDataList and toggles the content, divider and empty
 * views. updateContentView then turns each tick into a TransItem and gives the last twenty to the
 * two columns. updateTickView fills the pre-inflated rows with time, price, lot volume and a
 * big-trade flag, and setData redraws from the cached ticks when the quote held before it had zero
 * previous-close and opening prices.
 */
package com.velrodor.market.stock.fragment;

import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UPMarketSDIBtmTransFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Rows shown across both columns, ten per column times two; updateContentView displays only
     * the last this many items.
     */
    private static final int TOTAL_TRANS_COUNT = 20;
    private TextView mEmptyView;
    private TextView mErrorView;

    private View mLoadingView;
    private LinearLayout mTransContentLeft;
    private LinearLayout mTransContentRight;
    private View mDivView;

    private int mTvSize;
    private int mTvSmallSize;
    /**
     * Shares per lot, used to split a tick volume into lots and a remainder; updateContentView
     * resets it from the quote's everyHand and falls back to 100 when that is not positive.
     */
    private int mEveryHand = 100;

    private UPMarketMonitorAgent mMonitor;
    /**
     * Stays null until the first successful reply; showErrorView and setData read a non-null value
     * as ticks having been received at least once.
     */
    private List<SnapshotData> mTransDataList;

    final ArrayList<TransItem> mDataList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_sdi_btm_trans_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mEmptyView = rootView.findViewById(R.id.up_market_sdi_trans_empty_view);
        mErrorView = rootView.findViewById(R.id.up_market_sdi_trans_error_view);
        mLoadingView = rootView.findViewById(R.id.up_market_sdi_trans_loading_view);
        mTransContentLeft = rootView.findViewById(R.id.up_market_sdi_btm_trade_trans_left);
        mTransContentRight = rootView.findViewById(R.id.up_market_sdi_btm_trade_trans_right);
        mDivView = rootView.findViewById(R.id.up_market_sdi_btm_trade_trans_center_div);

        mErrorView.setOnClickListener(this);

        mTvSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trans_text_size);
        mTvSmallSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trans_small_text_size);
        // Each column gets exactly ten rows here; updateTickView only rebinds or hides existing
        // rows and never adds any, so this count caps each column.
        initContentView(mTransContentLeft);
        initContentView(mTransContentRight);

    }

    private void initContentView(ViewGroup contentView) {
        for (int i = 0; i < 10; i++) {
            contentView.addView(LayoutInflater.from(getContext()).inflate(R.layout.up_market_sdi_btm_trans_item, contentView, false));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(StockQuote data) {
        // isDataValid reads mData before super.setData replaces it, so it checks the previous
        // quote: the redraw happens only when that quote was null or had both previous close and
        // open at zero, ticks have already arrived, and the fragment is started.
        if (data != null && mIsStarted && mTransDataList != null && !isDataValid()) {
            super.setData(data);
            updateContentView(data, mTransDataList);
        } else {
            super.setData(data);
        }
    }

    /**
     * True when a quote is held and at least one of its previous close or open price is non-zero.
     */
    private boolean isDataValid() {
        return mData != null && (!DoubleUtils.isZero(mData.yClosePrice) || !DoubleUtils.isZero(mData.openPrice));
    }

    @Override
    public void startRefreshData(int type) {
        if (mMonitor != null) {
            // Without a quote there is no set code or code to request, so nothing is sent; the
            // type argument is not used.
            final StockBase stockData = mData;
            if (stockData == null) {
                return;
            }
            QuoteRequest2 request = new QuoteRequest2(stockData.setCode, stockData.code);
            request.setCount(200);
            request.setExtraStrings(ChatRoomVisibilityState.getUserParams(getContext()));
            mMonitor.requestType8(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {

                    // The reply can arrive after the fragment is detached, and its views must not
                    // be touched then, so the result is dropped.
                    if (!isAdded()) {
                        return;
                    }

                    mLoadingView.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(result.getTransList());
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    /**
     * Once any reply has succeeded, a later failure leaves the old ticks on screen and shows no
     * error.
     */
    private void showErrorView() {
        if (mTransDataList != null) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRefreshData() {
        // Drops every request made through mMonitor; this relies on initView having created the
        // agent.
        mMonitor.cancelAll();
    }

    private void updateView(List<SnapshotData> transDataList) {
        // Created lazily; from here on it is non-null, which changes how showErrorView and setData
        // behave.
        if (mTransDataList == null) {
            mTransDataList = new ArrayList<>();
        }

        // The cache is emptied even for an empty reply, so the render below hides every row
        // instead of keeping stale ticks.
        mTransDataList.clear();
        if (transDataList != null && !transDataList.isEmpty()) {
            mTransContentLeft.setVisibility(View.VISIBLE);
            mTransContentRight.setVisibility(View.VISIBLE);
            mDivView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mTransDataList.addAll(transDataList);

        } else {
            mTransContentLeft.setVisibility(View.GONE);
            mTransContentRight.setVisibility(View.GONE);
            mDivView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        updateContentView(mData, mTransDataList);
    }

    private void updateContentView(StockQuote stockQuote, List<SnapshotData> transDataList) {
        if (stockQuote == null || transDataList == null) {
            return;
        }
        mEveryHand = stockQuote.everyHand > 0 ? stockQuote.everyHand : 100;
        mDataList.clear();
        // lastType holds the previous tick's time and sameCount how many ticks in a row shared it;
        // position stays 0, so each item is inserted at the front.
        int position = 0, lastType = 0, sameCount = 0;
        for (int i = 0; i < transDataList.size(); i++) {
            SnapshotData item = transDataList.get(i);
            TransItem transItem = new TransItem();
            transItem.price = item.price;
            transItem.volume = item.volume;
            transItem.direction = item.bsType;
            // Flagged big when price times volume reaches 200000, e.g. price 10.5 and volume 20000
            // give 210000.
            transItem.bigTrade = item.price * item.volume >= 200000;
            int type = item.time;
            // Repeated times show a running count instead of a clock: times 930, 930, 930, 931
            // give the clock text of 930, then "2", "3", then the clock text of 931. Since
            // lastType starts at 0, a first tick with time 0 shows "1".
            if (lastType == type) {
                sameCount += 1;
                transItem.time = String.valueOf(sameCount);
            } else {
                transItem.time = ChartUtil.formatClock(type);
                lastType = item.time;
                sameCount = 1;
            }
            mDataList.add(position, transItem);
        }
        // Items were inserted at index 0, so reversing restores the order of transDataList.
        Collections.reverse(mDataList);

        // Ten items or fewer all go to the left column; the right column gets null and hides all
        // its rows.
        if (mDataList.size() <= 10) {
            updateTickView(mTransContentLeft, mDataList);
            updateTickView(mTransContentRight, null);
        } else {
            // Keeps only the last twenty items. With 200 items, startIndex is 180, so the left
            // column gets 180–189 and the right 190–199. With 15 items, startIndex is 0, so the
            // left column gets 0–9 and the right 10–14, with its other five rows hidden.
            int startIndex = mDataList.size() > TOTAL_TRANS_COUNT ? mDataList.size() - TOTAL_TRANS_COUNT : 0;
            updateTickView(mTransContentLeft, mDataList.subList(startIndex, startIndex + 10));
            updateTickView(mTransContentRight, mDataList.subList(startIndex + 10, mDataList.size()));
        }

    }

    private void updateTickView(ViewGroup viewGroup, List<TransItem> tickDataList) {
        View itemView;
        // Walks the existing child rows, so list length never adds rows; rows without data become
        // INVISIBLE and keep their space in the column.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            itemView = viewGroup.getChildAt(i);

            if (tickDataList != null && i < tickDataList.size()) {
                itemView.setVisibility(View.VISIBLE);

                TransItem item = tickDataList.get(i);
                // A null entry stops the loop and leaves this row and all later rows as they were
                // last bound.
                if (item == null) {
                    break;
                }
                TextView timeView = itemView.findViewById(R.id.up_market_sdi_btm_trade_trans_time);
                TextView priceView = itemView.findViewById(R.id.up_market_sdi_btm_trade_trans_price);
                View bigTradeFlagView = itemView.findViewById(R.id.up_market_sdi_btm_trade_trans_flag);
                TextView volumeView = itemView.findViewById(R.id.up_market_sdi_btm_trade_trans_vol);

                timeView.setText(item.time);
                priceView.setText(NumberFormatUtil.formatValue(item.price, mData.precise));
                // With 100 shares per lot, volume 1234 gives 12 lots and remainder 34, shown as 12
                // then an underlined 34; volume 1205 shows 12 then an underlined 05.
                long lots = item.volume / mEveryHand;
                long remainder = item.volume % mEveryHand;
                // The lot-plus-remainder form is used only below 10000 lots. Otherwise, or when
                // the volume divides evenly, formatVolume shows the lots alone and the remainder
                // is dropped. More than 99 lots switches to the smaller text size.
                if (remainder != 0 && lots < 10000) {
                    volumeView.setText(Html.fromHtml(lots + "<u>"
                            + (remainder < 10 ? "0" + remainder : remainder) + "</u>"));
                    volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lots > 99 ? mTvSmallSize : mTvSize);
                } else {
                    volumeView.setText(NumberFormatUtil.formatVolume(lots));
                    volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSize);
                }

                if (item.bigTrade) {
                    bigTradeFlagView.setVisibility(View.VISIBLE);
                    // Direction 1 selects the big-sell drawable and, below, the rise colour for
                    // the volume; any other value selects the big-buy drawable and the fall
                    // colour.
                    bigTradeFlagView.setBackgroundResource(item.direction == 1 ?
                            R.drawable.up_market_stock_trans_big_sell_shape : R.drawable.up_market_stock_trans_big_buy_shape);
                } else {
                    bigTradeFlagView.setVisibility(View.GONE);
                }
                // The price colour compares each tick with the quote's previous close, and
                // precision comes from mData too, so binding needs a quote held.
                priceView.setTextColor(StockColor.getChangeColor(getContext(), item.price, mData.yClosePrice));
                if (item.direction == 1) {
                    volumeView.setTextColor(StockColor.getRiseColor(getContext()));
                } else {
                    volumeView.setTextColor(StockColor.getFallColor(getContext()));
                }
            } else {
                itemView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * One display row built from a tick. time holds the clock text or repeat count, direction
     * holds the tick's bsType, and bigTrade is the 200000 turnover flag.
     */
    private class TransItem {
        String time;
        double price;
        long volume;
        byte direction;
        boolean bigTrade;
    }
}
