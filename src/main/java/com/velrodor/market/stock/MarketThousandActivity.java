/*
 * Shows the price order book of one stock as a list where each row pairs the buy entry and the
 * sell entry at the same depth, numbered from 1. onCreate reads the quote and orientation from the
 * intent and finishes at once when no quote is given. Otherwise it sets up the title, the list
 * adapter and the lot size. While the activity is started, a request under tag 0 delivers
 * order-book updates that replace all rows, and onStop cancels that tag. Volumes are divided by
 * the lot size before they are shown, and row padding groups the rows in fives.
 */
package com.velrodor.market.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.KlineData;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;

public class MarketThousandActivity extends UPBaseActivity implements View.OnClickListener {
    private StockQuote mData;
    private RelativeLayout mTitleLayout;
    private TextView mTitleTv;
    private ListView mListView;
    private int mEveryHand;
    private OrderAdapter mAdapter;
    private int mTextSize;
    private int mSmallTextSize;
    private int mItemPadding;
    private UPMarketMonitorAgent mMonitor;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean isLandscape = false;
        // Orientation and the no-title feature are set before super.onCreate and setContentView,
        // because requestWindowFeature must be called before any content is added.
        if (intent != null) {
            mData = getIntent().getParcelableExtra("data");
            isLandscape = getIntent().getBooleanExtra("is_landscape", false);
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        // Without a quote there is nothing to title or request, so the activity closes before
        // inflating its layout.
        if (mData == null) {
            finish();
            return;
        }
        setContentView(MarketLayoutRes.up_market_thousand_activity);
        if (!isLandscape) {
            setupTopPadding(MarketIds.up_market_stock_title_layout);
        }
        initView();
        // Runs before onStart issues the request, so mEveryHand is set before any row is bound.
        initEveryHand();
    }

    /**
     * Resolves the lot size in three steps: first the value carried by the intent quote, then the
     * quote MarketFacade returns for the same set code and code, then a default of 100. A value of
     * 0 or less at any step falls through to the next.
     */
    private void initEveryHand(){
        if (mData.everyHand > 0) {
            mEveryHand = mData.everyHand;
            return;
        }
        final StockQuote quote = MarketFacade.getQuote(this, mData.setCode, mData.code);
        if (quote != null && quote.everyHand > 0) {
            mEveryHand = quote.everyHand;
            return;
        }
        mEveryHand = 100;
    }

    private void initView() {
        // The title bar is colored once from the intent quote's change ratio; later order-book
        // updates do not recolor it.
        final int titleColor = StockColor.getColorForValue(this, mData.changeRatio);
        mMonitor = new UPMarketMonitorAgent(this);

        mTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_thousand_text_size);
        mSmallTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_thousand_small_text_size);
        mItemPadding = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_thousand_padding);

        mListView = (ListView) findViewById(MarketIds.up_market_stock_list);
        mTitleTv = (TextView) findViewById(MarketIds.up_market_stock_title_tv);

        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        mTitleTv.setText(getResources().getString(MarketStringRes.up_market_stock_500_thousand_title, mData.name));
        findViewById(MarketIds.up_market_stock_title_layout).setBackgroundColor(titleColor);
        mAdapter = new OrderAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tag 0 ties this request to the cancelRequests(0) call in onStop; a failed result leaves
        // the current rows in place.
        mMonitor.requestType16(0, new QuoteRequest2(mData.setCode, mData.code), new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    mAdapter.setData(result.getPriceOrderBook());
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMonitor.cancelRequests(0);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == MarketIds.up_market_back_btn) {
            finish();
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    /**
     * Holds one OrderRow per depth level and rebuilds the whole list on each setData call.
     */
    private class OrderAdapter extends BaseAdapter {
        final Context context;
        final ArrayList<OrderRow> rows;

        OrderAdapter(Context context) {
            this.context = context;
            this.rows = new ArrayList<>();
        }

        /**
         * Buy entries come from points and sell entries from extraPoints, and the row count is the
         * longer of the two. With 5 buy and 3 sell entries, rows 4 and 5 have a null sell side.
         * Null data clears the list, and notifyDataSetChanged runs in both cases.
         */
        void setData(KlineData data) {
            this.rows.clear();
            if (data != null) {
                int bidlength = data.points != null ? data.points.length : 0;
                int offerlength = data.extraPoints != null ? data.extraPoints.length : 0;

                int length = Math.max(bidlength, offerlength);
                for (int i = 0; i < length; i++) {
                    OrderRow row = new OrderRow(i + 1);
                    if (i < bidlength) { //买买买
                        row.buy = data.points[i];
                    }
                    if (i < offerlength) { //卖卖卖
                        row.sell = data.extraPoints[i];
                    }
                    this.rows.add(row);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public OrderRow getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every row is disabled, so list rows do not respond to taps or selection.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View vw, ViewGroup parent) {
            ItemHolder itemHolder;
            if (vw == null) {
                vw = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_thousand_list_item, parent, false);
                itemHolder = new ItemHolder(vw);
                vw.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) vw.getTag();
            }

            // Padding p is set on every row because views are recycled. Row 0 gets 2p on top and p
            // at the bottom, and other rows get p each. Positions 5, 10 and so on get 2p more on
            // top to open a gap before each group of five, and the last row gets p more at the
            // bottom. With p = 10, position 5 gets a top padding of 30.
            if (position == 0){
                vw.setPadding(0, mItemPadding * 2,0,mItemPadding);
            } else {
                int top = mItemPadding;
                int bottom = mItemPadding;
                if ( position % 5 == 0 ) {
                    top += mItemPadding * 2;
                }
                if ( position == getCount() - 1 ) {
                    bottom += mItemPadding;
                }
                vw.setPadding(0, top,0,bottom);
            }
            itemHolder.bind(getItem(position));
            return vw;
        }
    }

    /**
     * One depth level. index is the 1-based number shown in the label, and either side is null
     * when that side has no entry at this depth.
     */
    private class OrderRow {
        KlineData.KlinePoint sell;
        KlineData.KlinePoint buy;
        final int index;

        OrderRow(int index) {
            this.index = index;
        }
    }

    private class ItemHolder {
        /**
         * Both arrays share the same column order: order label, price, volume, big volume.
         * bindSide relies on these positions, and isTop selects the buy array.
         */
        final TextView[] buyViews;
        final TextView[] sellViews;
        final Context context;

        ItemHolder(View rootView) {
            buyViews = new TextView[] {
                    (TextView) rootView.findViewById(MarketIds.up_market_buy_order),
                    (TextView) rootView.findViewById(MarketIds.up_market_buy_price),
                    (TextView) rootView.findViewById(MarketIds.up_market_buy_vol),
                    (TextView) rootView.findViewById(MarketIds.up_market_buy_big)
            };
            sellViews = new TextView[] {
                    (TextView) rootView.findViewById(MarketIds.up_market_sell_order),
                    (TextView) rootView.findViewById(MarketIds.up_market_sell_price),
                    (TextView) rootView.findViewById(MarketIds.up_market_sell_vol),
                    (TextView) rootView.findViewById(MarketIds.up_market_sell_big)
            };
            context = rootView.getContext();
        }

        void bind(OrderRow row) {
            if (row == null) {
                return;
            }
            // A missing side is made INVISIBLE rather than GONE, so it keeps its space and the
            // other side stays in its column.
            if (row.buy == null) {
                setSideVisible(true, false);
            } else {
                setSideVisible(true, true);
                bindSide(true, row.index, row.buy);
            }
            if (row.sell == null) {
                setSideVisible(false, false);
            } else {
                setSideVisible(false, true);
                bindSide(false, row.index, row.sell);
            }
        }

        private void setSideVisible(boolean isTop, boolean isVisible) {
            final TextView[] sideViews = isTop ? buyViews : sellViews;
            int vis = isVisible ? View.VISIBLE : View.INVISIBLE;
            for (TextView view : sideViews) {
                view.setVisibility(vis);
            }
        }

        private void bindSide(boolean isTop, int index, KlineData.KlinePoint rowData) {
            final TextView[] sideViews = isTop ? buyViews : sellViews;

            sideViews[0].setText(getResources().getString(isTop ? MarketStringRes.up_market_stock_thousand_buy_order : MarketStringRes.up_market_stock_thousand_sell_order, index));
            sideViews[1].setText(NumberFormatUtil.formatPrice(rowData.price, mData.precise));
            // Volumes are shown in lots: a volume of 25000 with a lot size of 100 is passed to
            // formatVolume as 250.
            String vol = NumberFormatUtil.formatVolume(rowData.volume / mEveryHand);
            // Text longer than five characters, such as "123456", switches to the small size. The
            // normal size is set explicitly in the other case because a recycled view may still
            // carry the small one.
            if (vol.length() > 5) {
                sideViews[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                sideViews[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            sideViews[2].setText(vol);
            String bigVol = NumberFormatUtil.formatVolume(rowData.bigVolume / mEveryHand);
            if (bigVol.length() > 5) {
                sideViews[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                sideViews[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            sideViews[3].setText(bigVol);

            // Price color comes from comparing the price with the intent quote's previous close.
            // Big volume is shown in the neutral color when it is zero, and otherwise in the rise
            // color on the buy side and the fall color on the sell side.
            sideViews[1].setTextColor(StockColor.getChangeColor(context, rowData.price, mData.yClosePrice));

            if (rowData.bigVolume == 0) {
                sideViews[3].setTextColor(StockColor.getEqualColor(context));
            } else {
                sideViews[3].setTextColor(isTop ? StockColor.getRiseColor(context) : StockColor.getFallColor(context));
            }
        }
    }
}
