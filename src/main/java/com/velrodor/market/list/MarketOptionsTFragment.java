/*
 * Shows an options T-quote screen: a header with the quote for the passed code, and a mirrored
 * table whose rows hold a call quote on the left, the strike in the center and a put quote on the
 * right, one expiry group at a time. startRefreshData first asks MarketFacade for base info and
 * only then requests the chain, while the header request goes out at once. A successful chain
 * reply stores the expiry groups in mDataList and feeds the table, the expiry dialog, the per-side
 * quote lists and the expiry label from the group at mSelectedRange. Picking a group in the dialog
 * changes mSelectedRange and rebinds those same four things, and stopRefreshData cancels both
 * monitored streams by their tags.
 */
package com.velrodor.market.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketMirrorAdapter;
import com.velrodor.market.dialog.MarketOptionsStockChoseDialog;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.view.MarketMirrorColumnView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.BlockData;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权T型报价界面
 *
 */
public class MarketOptionsTFragment extends MarketBaseFragment implements MarketMirrorAdapter.MirrorCallback<BlockData.BlockItem>, View.OnClickListener, MarketMirrorAdapter.OnMirrorClickListener<BlockData.BlockItem>, MarketOptionsStockChoseDialog.OnItemSelectedListener {

    /**
     * Each tag groups the requests of one stream, the chain and the header, so stopRefreshData can
     * cancel them separately.
     */
    private static final int TAG_FLOW_OPTIONS = 2828;
    private static final int TAG_FLOW_OPTIONS_STOCK = 2823;

    private View mContentView;
    protected UPEmptyView mEmptyView;
    private ProgressBar mProgressBar;
    private MarketMirrorColumnView<BlockData.BlockItem> mMarketMirrorColumnView;
    private TextView mNameTextView;
    private TextView mCodeTextView;
    private TextView mPriceTextView;
    private TextView mZdTextView;
    private TextView mZdfTextView; // 涨跌幅
    private TextView mChoseTimeTextView;
    /**
     * Lists the expiry groups of the last chain reply and reports the picked position back through
     * onSelected.
     */
    private MarketOptionsStockChoseDialog mMarketOptionsStockChoseDialog;
    /**
     * 选择的时间下标，默认第一个
     */
    private int mSelectedRange = 0;
    /**
     * Expiry groups from the last successful non-empty chain reply; null until then, and indexed
     * by mSelectedRange in the header reply, onSelected and setChoseTimeText.
     */
    private List<BlockData> mDataList;
    private UPMarketMonitorAgent mMarketMonitor;
    private QuoteRequest2 mMarketParam;
    /**
     * Latest header quote; it stays null until the first header reply that has a primary quote,
     * and tapping the title does nothing while it is null.
     */
    private StockQuote mOptionsData;
    /**
     * Number of left column titles, used to turn a left column position into the field index that
     * bindTargetData expects.
     */
    private int mRowLength;
    // 左右两边的行情数据
    private ArrayList<StockQuote> mLeftMarketData = new ArrayList<>();
    /**
     * Both lists are rebuilt in row order from the current group, so row i of the table is
     * position i in each list; the click handlers open the list at that position.
     */
    private ArrayList<StockQuote> mRightMarketData = new ArrayList<>();
    private View[] mTimeBoxes;

    /**
     * The quote is stored under the "data" key, which initView reads back to build the request and
     * the first header texts.
     */
    public static MarketOptionsTFragment newInstance(StockQuote data) {
        MarketOptionsTFragment fragment = new MarketOptionsTFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_options_offer;
    }

    @Override
    public void initView(View root) {
        // Without arguments nothing is set up and the host activity is finished instead.
        Bundle arguments = getArguments();
        if (null != arguments) {
            StockQuote data = arguments.getParcelable("data");
            mMarketParam = new QuoteRequest2(data.setCode, data.code);
            mContentView = root.findViewById(MarketIds.up_market_content_view);
            mProgressBar = root.findViewById(MarketIds.up_market_progress_bar);
            mEmptyView = root.findViewById(MarketIds.up_market_empty_view);

            mMarketMirrorColumnView = root.findViewById(MarketIds.up_market_mirror_layout);
            mMarketMirrorColumnView.setCenterTitle(getString(MarketStringRes.up_market_mirror_center_title));
            // The title array length sets the mirror size: with 12 titles a left position p maps
            // to field 11 - p.
            mRowLength = getResources().getStringArray(MarketResourceIds.up_market_mirror_left_titles).length;
            // Each array holds 12 entries, and the left arrays are the right ones reversed,
            // because left column p shows field 11 - p; for example the 0.25 weight sits at left
            // position 4 and right position 7, which both map to field 7. The true flags fall on
            // left positions 10 and 11 and right positions 0 and 1, the columns that map to fields
            // 0 and 1, which bindTargetData casts to LinearLayout.
            mMarketMirrorColumnView.setLeftColumns(getResources().getStringArray(MarketResourceIds.up_market_mirror_left_titles),
                    new float[]{0.18f, 0.18f, 0.18f, 0.18f, 0.25f, 0.18f, 0.18f, 0.2f, 0.2f, 0.18f, 0.18f, 0.18f},
                    new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER | Gravity.LEFT, Gravity.CENTER | Gravity.LEFT},
                    new boolean[]{false, false, false, false, false, false, false, false, false, false, true, true});
            mMarketMirrorColumnView.setRightColumns(getResources().getStringArray(MarketResourceIds.up_market_mirror_right_titles),
                    new float[]{0.18f, 0.18f, 0.18f, 0.2f, 0.2f, 0.18f, 0.18f, 0.25f, 0.18f, 0.18f, 0.18f, 0.18f},
                    new int[]{Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER},
                    new boolean[]{true, true, false, false, false, false, false, false, false, false, false, false});

            mNameTextView = root.findViewById(MarketIds.up_market_options_top_title_name);
            mCodeTextView = root.findViewById(MarketIds.up_market_options_top_title_code);
            mPriceTextView = root.findViewById(MarketIds.up_market_options_top_title_price);
            mZdTextView = root.findViewById(MarketIds.up_market_options_top_title_zd);
            mZdfTextView = root.findViewById(MarketIds.up_market_options_top_title_zdf);
            // Name and code come from the passed quote so the header is filled before any reply;
            // the header reply later replaces the name.
            mNameTextView.setText(StockUtil.getStockName(data));
            mCodeTextView.setText(data.code);

            root.findViewById(MarketIds.up_market_options_top_title_root).setOnClickListener(this);
            mChoseTimeTextView = root.findViewById(MarketIds.up_market_options_chose_time_bt);
            mChoseTimeTextView.setOnClickListener(this);
            // Stays hidden until setChoseTimeText has a label to show after the first chain reply.
            mChoseTimeTextView.setVisibility(View.INVISIBLE);

            // One monitor agent carries both tagged streams, so cancelling by tag on this agent
            // stops them.
            mMarketMonitor = new UPMarketMonitorAgent(getContext());
            mMarketMirrorColumnView.setOnMirrorClickListener(this);
            mMarketMirrorColumnView.setCallback(this);
            mMarketOptionsStockChoseDialog = new MarketOptionsStockChoseDialog(getContext());
            mMarketOptionsStockChoseDialog.setSelectListener(this);
            mMarketMirrorColumnView.getRefreshLayout().setRefreshEnabled(false); // 禁用下拉刷新
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        // The chain's rows take each contract's strike, side and expiry from its base info, which
        // the chain's reply reads from the cache, so the base info comes first.
        MarketFacade.queryType77(getContext(), mMarketParam, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // The reply can arrive after the fragment is detached; in that case the chain is
                // never requested.
                if (isAdded()) {
                    requestChain();
                }
            }
        });
        // Sent without waiting for the base info, so its reply can land before or after the chain
        // reply.
        requestHeader();
    }

    private void requestChain() {
        // The chain reply is checked in three ways: success with groups shows content, success
        // with a null or empty list shows the empty view, and failure shows the error view with a
        // retry.
        mMarketMonitor.requestType53(TAG_FLOW_OPTIONS, mMarketParam, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    List<BlockData> list = result.getExpiryGroups();
                    if (null != list && !list.isEmpty()) {
                        showContentView();
                        mDataList = list;
                        // mSelectedRange keeps the user's earlier pick across replies; the dialog,
                        // table, side lists and label are all fed from that same group so they
                        // stay in step.
                        mMarketOptionsStockChoseDialog.setData(mSelectedRange, mDataList);
                        mMarketMirrorColumnView.setDatas(mDataList.get(mSelectedRange).items);
                        siftLeftOrRightDataList(mDataList.get(mSelectedRange).items);
                        setChoseTimeText();
                    } else {
                        showEmptyView();
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void requestHeader() {
        mMarketMonitor.requestType6(TAG_FLOW_OPTIONS_STOCK, mMarketParam, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                // A reply without a primary quote is ignored, and the header keeps whatever it
                // showed before.
                StockQuote stock = result.getFirstPrimary();
                if (stock == null) {
                    return;
                }
                mOptionsData = stock;
                // One color, taken from the sign of the change value, is applied to the price, the
                // change and the change percent.
                int stockColor = StockColor.getColorForValue(getContext(), stock.changeValue);
                mPriceTextView.setText(NumberFormatUtil.formatPrice(stock.nowPrice, stock.precise));
                mPriceTextView.setTextColor(stockColor);

                mNameTextView.setText(StockUtil.getStockName(stock));
                mZdfTextView.setText(NumberFormatUtil.formatPercent(stock.changeRatio, true));
                mZdfTextView.setTextColor(stockColor);
                mZdTextView.setText(NumberFormatUtil.format(stock.changeValue, stock.precise, true));
                mZdTextView.setTextColor(stockColor);

                // When the chain has already loaded, the current group is rebound so the rows
                // redraw on each header update; before that there is nothing to bind.
                if (null != mDataList) {
                    mMarketMirrorColumnView.setDatas(mDataList.get(mSelectedRange).items);
                    siftLeftOrRightDataList(mDataList.get(mSelectedRange).items);
                }
            }
        });
    }

    /**
     * 筛选左右行情数据
     */
    private void siftLeftOrRightDataList(List<BlockData.BlockItem> dataList) {
        // Both lists are cleared first so they never mix groups; a null or empty group leaves them
        // empty, and the click handlers then do nothing.
        mLeftMarketData.clear();
        mRightMarketData.clear();
        boolean flag = dataList != null;
        if (flag && !dataList.isEmpty()) {
            for (BlockData.BlockItem item : dataList) {
                // Call quotes go to the left list and put quotes to the right list at the same
                // position, matching the row.
                mLeftMarketData.add(item.callQuote);
                mRightMarketData.add(item.putQuote);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        // Only the two tagged streams are cancelled; the base info query goes through MarketFacade
        // without a tag here.
        mMarketMonitor.cancelRequests(TAG_FLOW_OPTIONS);
        mMarketMonitor.cancelRequests(TAG_FLOW_OPTIONS_STOCK);
    }

    /**
     * The strike is formatted with the call quote's precision, for both sides of the row.
     */
    @Override
    public void onBindCenterView(View view, BlockData.BlockItem data) {
        ((TextView) view).setText(NumberFormatUtil.formatPrice(data.exercisePrice, data.callQuote.precise));
    }

    @Override
    public void onBindLeftView(View view, int index, String text, BlockData.BlockItem data) {
        // Left positions are mirrored before binding: with 12 titles, left position 0 binds field
        // 11 (previous close) and left position 11 binds field 0 (best buy).
        StockQuote info = data.callQuote;
        // 左侧列与右侧列顺序相反
        bindTargetData(view, mRowLength - 1 - index, info);
    }

    @Override
    public void onBindRightsView(View view, int index, String text, BlockData.BlockItem data) {
        // Right positions map straight to field indices, so right position 0 binds field 0.
        bindTargetData(view, index, data.putQuote);
    }

    /**
     * Maps a field index to cell content: fields 0 and 1 fill a two-child layout (price, then
     * volume) from the first buy or sell level, and fields 2 to 11 fill a single TextView. Prices
     * are colored by comparing them with the previous close, and changes by their own sign.
     */
    private void bindTargetData(View targetView, int index, StockQuote info) {
        if (index == 0) {
            LinearLayout askLayout = (LinearLayout) targetView;
            TextView priceTV = (TextView) askLayout.getChildAt(0);
            TextView handTV = (TextView) askLayout.getChildAt(1);
            // Only the first buy level is shown, with its price colored against the previous
            // close.
            priceTV.setTextColor(StockColor.getColorOrEqual(getContext(), info.detail.buyPrices[0], info.yClosePrice));
            priceTV.setText(StockColor.formatValue(info.detail.buyPrices[0], info.precise));
            handTV.setText(NumberFormatUtil.formatVolume(info.detail.buyVolumes[0]));
        } else if (index == 1) {
            LinearLayout bidLayout = (LinearLayout) targetView;
            TextView priceTV = (TextView) bidLayout.getChildAt(0);
            TextView handTV = (TextView) bidLayout.getChildAt(1);
            // The sell side reads the first sell level in the same way as the buy side above.
            priceTV.setTextColor(StockColor.getColorOrEqual(getContext(), info.detail.sellPrices[0], info.yClosePrice));
            priceTV.setText(StockColor.formatValue(info.detail.sellPrices[0], info.precise));
            handTV.setText(NumberFormatUtil.formatVolume(info.detail.sellVolumes[0]));
        } else {
            TextView textView = (TextView) targetView;
            if (index == 2) {
                textView.setText(NumberFormatUtil.formatPrice(info.nowPrice, info.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), info.nowPrice, info.yClosePrice));
            } else if (index == 3) {
                // The helper gets the ratio, the change value and the current price to decide
                // between a percent and a dash.
                textView.setText(StockTagHelper.formatChangeRateOrDash(info.changeRatio, info.changeValue, info.nowPrice));
                textView.setTextColor(StockColor.getColorForValue(getContext(), info.changeRatio));
            } else if (index == 4) {
                textView.setText(NumberFormatUtil.format(info.changeValue, info.precise, true));
                textView.setTextColor(StockColor.getColorForValue(getContext(), info.changeValue));
            } else if (index == 5) {
                // Fields 5 to 7 are plain volume-formatted numbers with no color.
                textView.setText(NumberFormatUtil.formatVolume(info.totalShares));
            } else if (index == 6) {
                textView.setText(NumberFormatUtil.formatVolume(info.floatShares));
            } else if (index == 7) {
                textView.setText(NumberFormatUtil.formatVolume(info.dealCount));
            } else if (index == 8) {
                textView.setText(NumberFormatUtil.formatPrice(info.highPrice, info.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), info.highPrice, info.yClosePrice));
            } else if (index == 9) {
                textView.setText(NumberFormatUtil.formatPrice(info.lowPrice, info.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), info.lowPrice, info.yClosePrice));
            } else if (index == 10) {
                textView.setText(NumberFormatUtil.formatPrice(info.averagePrice, info.precise));
                textView.setTextColor(StockColor.getColorOrEqual(getContext(), info.averagePrice, info.yClosePrice));
            } else if (index == 11) {
                // The previous close is the reference for the other colors, so it gets no color of
                // its own.
                textView.setText(StockColor.formatValue(info.yClosePrice, info.precise));
            }
        }
    }

    @Override
    public void onClickLeft(BlockData.BlockItem data, int index) {
        // The bound check skips taps that arrive before the lists hold the row; the whole side
        // list is passed with the index so the opened screen starts at that quote.
        if (index < mLeftMarketData.size()) {
            MarketIntents.openStockList(getContext(), mLeftMarketData, index);
        }
    }

    @Override
    public void onClickRight(BlockData.BlockItem data, int index) {
        if (index < mRightMarketData.size()) {
            MarketIntents.openStockList(getContext(), mRightMarketData, index);
        }
    }

    @Override
    public void onClick(View v) {
        // Two click targets are handled: the expiry button opens the group dialog, and the header
        // title opens the header quote.
        if (v.getId() == MarketIds.up_market_options_chose_time_bt) {
            mMarketOptionsStockChoseDialog.show();
        } else if (v.getId() == MarketIds.up_market_options_top_title_root) {
            // The header quote only becomes available after a header reply, so taps before that
            // are ignored.
            if (mOptionsData != null) {
                MarketIntents.openStock(getContext(), mOptionsData);
            }
        }
    }

    /**
     * Shows the empty view with no message.
     */
    protected void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * Every view switch returns early when the fragment is detached, so late replies do not touch
     * its views.
     */
    protected void showEmptyView(String message) {
        if (!isAdded()) {
            return;
        }
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, message);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the network error state and hides the content and the progress bar; its retry action
     * switches to loading and runs the full refresh again.
     */
    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // Restarts the whole chain: base info, then the chain, plus the header.
                startRefreshData(0);
            }
        });
        mContentView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Only the progress bar stays visible while the data reloads.
     */
    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called only after a successful non-empty chain reply, before the table is filled.
     */
    private void showContentView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * The dialog gives the position of the picked group, which becomes the new mSelectedRange; the
     * table, side lists and label are then rebuilt from that group, as in the chain reply.
     */
    @Override
    public void onSelected(int which) {
        mSelectedRange = which;
        mMarketMirrorColumnView.setDatas(mDataList.get(which).items);
        siftLeftOrRightDataList(mDataList.get(which).items);
        setChoseTimeText();
    }

    /**
     * 设置时间选择文本
     */
    private void setChoseTimeText() {
        // The label comes from the group's end date as digits: for example 12345678 gives "123456"
        // and then "1234.56". The value needs at least six digits, because substring throws on a
        // shorter string.
        String time = String.valueOf(mDataList.get(mSelectedRange).endDate);
        // 取前六位，在第四位后插入"."
        time = time.substring(0, 6);
        StringBuffer sb = new StringBuffer(time);
        sb.insert(4, ".");
        // The button becomes visible only here, once a label exists.
        mChoseTimeTextView.setText(sb);
        mChoseTimeTextView.setVisibility(View.VISIBLE);
    }
}
