/*
 * Shows a sortable stock list for one stock pool, picked by the type, sub-type and date passed in
 * through the arguments Bundle. requestScrollData first asks the server for the pool's members in
 * one of three ways, chosen by type. It then subscribes to quotes for those stocks through a
 * lazily created UPMarketMonitorAgent and passes the quotes into the base list. In parallel it
 * fetches a reason text per stock code into mReasonMap, which the expandable bottom row reads on
 * each rebind. Quote subscriptions stay live until stopRefreshData cancels them.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.taf.protocol.FuPan.FDragonHeadGeneStkIf;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.common.network.UserApi;
import com.velrodor.webapp.data.UPDataWeAppRequests;
import com.velrodor.webapp.ui.ltmx.dialog.UPReasonDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票池List的Fragment
 */
public class MarketStockPoolListFragment extends MarketListBaseFragment<StockQuote> {
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_SUB_TYPE = "sub_type";
    private static final String PARAM_DATE = "date";

    /**
     * Pool selector, used by requestScrollData to choose the request path and by onItemClick to
     * choose the scene string.
     */
    private int mType;
    /**
     * For type 61 this picks the extra filter parameter; for types 60–64 it is also sent as the
     * market code. It stays 0 when the two-argument factory is used, because Bundle.getInt returns
     * 0 for a missing key.
     */
    private int mSubType = 0;
    /**
     * Sent to each pool request (as start/min index or sort type) and to the reason request.
     */
    private int mDate;
    /**
     * Used as the quote request count on the types 60–64 path only.
     */
    private int mRequestNumber = 20;
    /**
     * Created on the first requestScrollData call and reused afterwards, so stopRefreshData can
     * cancel every subscription it holds.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Maps stock code to reason text. It stays null until the first successful reason response,
     * and each later success replaces the whole map.
     */
    private Map<String, String> mReasonMap;

    /**
     * Leaves the sub-type key out, so onCreate reads it as 0.
     */
    public static MarketStockPoolListFragment newInstance(final int type, final int date) {
        MarketStockPoolListFragment fragment = new MarketStockPoolListFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);

        return fragment;
    }

    public static MarketStockPoolListFragment newInstance(final int type, final int subType, final int date) {
        MarketStockPoolListFragment fragment = new MarketStockPoolListFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_SUB_TYPE, subType);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_list_stock_pool_titles);
    }

    /**
     * Position 1 gets weight 0.28, and position 0 and every other column get 0.364. When the mask
     * is on, the weight is divided by 1.18. On a 1080 px screen, position 1 is 302 px, or 256 px
     * masked (0.28 / 1.18 × 1080 ≈ 256.3, truncated).
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(final int position) {
        float weight = 0.364f;
        if (position == 0) {
            weight = 0.364f;
        } else if (position == 1) {
            weight = 0.28f;
        }
        weight = isMaskEnable() ? weight / 1.18f : weight;
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields keep their defaults when no arguments were set.
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mSubType = getArguments().getInt(PARAM_SUB_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
        }
    }

    @Override
    public void onSortDataChanged() {
    }

    @Override
    public View onCreateBottomView(final Context context, final ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.list_item_lt_mode_expend, parent, false);
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    /**
     * Checks run in order: the position must be in range, then the user must be logged in, then
     * must have privilege. Each failed check stops the click, so the stock list only opens for a
     * logged-in user with privilege.
     */
    @Override
    public void onItemClick(final List<StockQuote> stocks, final int position) {
        if (mMarketDataList == null || !(position >= 0 && position < mMarketDataList.size())) {
            return;
        }
        if (!UserApi.isLoggedIn(mActivity)) {
            RouterUtil.openLoginWithFlags(mActivity);
            return;
        }
        if (!UserPrivilegeUtil.isAvailable()) {
            UserPrivilegeUtil.showCustomerService(AppContextHolder.getContext());
            return;
        }

        // Only types 61, 62, 64, 65 and 344 map to a scene; any other type opens the list with an
        // empty scene.
        String scene = "";
        if (mType == 61) {
            scene = "ltqd_gc_rxgg";
        } else if (mType == 62) {
            scene = "ltzs_gc_rxgg";
        } else if (mType == 64) {
            scene = "lteb_gc_rxgg";
        } else if (mType == 65) {
            scene = "ltjy_gc_rxgg";
        } else if (mType == 344){
            scene = "qslt_gc_rxgg";
        }

        MarketIntents.openStockListWithScene(getContext(), mMarketDataList, position, 101, 32, scene);
    }

    /**
     * A stock with no reason, or a map not yet loaded, shows the placeholder. The listener is
     * cleared so that a row view bound earlier to a stock with a reason stops opening the dialog.
     * When the reason request finishes later, mListView.refreshData rebinds the row with the text.
     */
    @Override
    public void updateExpandView(final View view, final StockQuote stock, final int position) {
        TextView mReason = view.findViewById(R.id.tv_reason);
        if (mReasonMap == null || TextUtils.isEmpty(mReasonMap.get(stock.code))) {
            mReason.setText("暂无分析");
            mReason.setOnClickListener(null);
            mReason.setClickable(false);
        } else {
            mReason.setText(mReasonMap.get(stock.code));
            mReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the map again at click time, so the dialog shows whatever map is
                    // current when the user taps.
                    new UPReasonDialog(mReasonMap.get(stock.code)).show(getChildFragmentManager());
                }
            });
        }
    }

    @Override
    public void updateFixedView(final TextView name, final TextView code, final TextView tags, final StockQuote stock) {
        // With privilege, the name is trimmed and all spaces removed; without it, both name and
        // code are masked.
        if (stock == null) {
            name.setText("--");
            code.setText("--");
        } else {
            if (UserPrivilegeUtil.isAvailable()) {
                name.setText(StockUtil.getStockName(stock).trim().replace(" ", ""));
                code.setText(stock.code);
            } else {
                name.setText("*****");
                code.setText("*****");
            }
        }

        // 标签
        updateStockTag(tags, stock == null ? null : stock.tagTypes);
    }

    /**
     * Index is the column number and matches the column numbers used by sortData. Only the price
     * column (1) is masked without privilege. Columns 6 and 7 show 0 when the stock has no
     * priceRange.
     */
    @Override
    public void updateView(final TextView view, final int index, final StockQuote stock) {
        switch (index) {
            case 1: { // 最新
                if (UserPrivilegeUtil.isAvailable()) {
                    StockListTextBinder.setPriceWithChangeColor(mActivity, view, stock.nowPrice, stock.precise, stock.changeValue);
                } else {
                    view.setText("******");
                }
                break;
            }
            case 2: { // 涨幅
                StockListTextBinder.setValueWithColor(getContext(), view, stock.changeRatio, stock.changeValue, stock.changeValue);
                break;
            }
            case 3: {
                StockListTextBinder.setColoredFormattedText(getContext(), view, stock.bidPrice, stock.precise, stock.bidPrice);
                break;
            }
            case 4: { // 流通股本
                StockListTextBinder.setVolumeText(view, stock.floatValue);
                break;
            }
            case 5: {
                StockListTextBinder.setMarketCapText(view, stock.netAsset);
                break;
            }
            case 6: { // 主力净流入
                StockListTextBinder.setColoredMarketCapText(getContext(), view, (stock.priceRange != null ? stock.priceRange.mainNetInflow : 0));
                break;
            }
            case 7: { // 主力净占比
                StockListTextBinder.setSignedColoredText(getContext(), view, (stock.priceRange != null ? stock.priceRange.mainNetRatio : 0), true);
                break;
            }
            case 8: { // 流通市值
                StockListTextBinder.setCapText(view, stock.circulationMarketValue);
                break;
            }
            case 9: { // 所属板块
                StockListTextBinder.setBlockNameText(getContext(), view, stock);
                break;
            }
        }
    }

    /**
     * Footer visibility follows deferNotify. Every quote callback in this class passes true, so
     * the footer is shown whenever quotes arrive.
     */
    @Override
    public void setDataList(final List<StockQuote> marketData, final boolean deferNotify) {
        super.setDataList(marketData, deferNotify);
        if (deferNotify) {
            showFootView(true);
        } else {
            showFootView(false);
        }
    }

    @Override
    protected void updateStockTag(final TextView tags, final int[] tagTypes) {
        // An empty tag text hides the view. Otherwise text, colour and background are all set from
        // the same tag types.
        String text = StockUtils.getTagText(getContext(), tagTypes);
        if (TextUtils.isEmpty(text)) {
            tags.setVisibility(View.GONE);
        } else {
            tags.setVisibility(View.VISIBLE);
            tags.setText(text);
            tags.setTextColor(StockUtils.getTagColor(getContext(), tagTypes));
            tags.setBackgroundResource(StockUtils.getTagBackground(tagTypes));
        }
    }

    /**
     * Always reloads from the current first visible position and ignores the delay argument.
     */
    @Override
    public void startRefreshData(final int delay) {
        requestScrollData(mFromPosition);
    }

    private int getTotalNum(final int num) {
        if (mLoadByPage) {
            return num;
        } else {
            return Math.min(num, mRequestNumber);
        }
    }

    /**
     * Builds the first request from the pool type, and each success callback then builds a second
     * QuoteRequest2 from the returned members. Every empty or failed step ends in the same empty
     * view. Types outside 60–65, 277 and 344 send no request here.
     */
    @Override
    public void requestScrollData(final int scrollPosition) {
        super.requestScrollData(scrollPosition);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        }
        QuoteRequest2 mStockRequest = new QuoteRequest2();

        // Types 60–64 use queryType22 with the type as the code, period 12, the sub-type as the
        // market code, and the date as both start and min index.
        if (mType == 60 || mType == 61 || mType == 62
                || mType == 63 || mType == 64) {
            mStockRequest.setCode(mType);
            mStockRequest.setPeriod(12);
            // For type 61, sub-types 19–22 each add one filter entry (f1–f4). Any other sub-type
            // sends an empty map.
            if (mType == 61) {
                Map<String, String> params = new HashMap<>();
                if (mSubType == 19) {
                    params.put("f1", "f1=1");
                } else if (mSubType == 20) {
                    params.put("f2", "f2=1");
                } else if (mSubType == 21) {
                    params.put("f3", "f3=1");
                } else if (mSubType == 22) {
                    params.put("f4", "f4=1");
                }
                mStockRequest.setExtraStrings(params);
            }

            mStockRequest.setMarketCode(mSubType);
            mStockRequest.setStartIndex(mDate);
            mStockRequest.setMinIndex(mDate);
            MarketFacade.queryType22(getContext(), mStockRequest, result -> {
                if (result.isSuccess()) {
                    List<StockDetailData> data = result.getCapitalFlows();
                    if (data != null && data.size() != 0) {
                        // The quote request carries the current sort column and direction and caps
                        // the count at mRequestNumber. The other two paths set none of these.
                        QuoteRequest2 stockRequest = new QuoteRequest2();
                        stockRequest.setLevel(mSortColumnIndex);
                        stockRequest.setDepth(mSortType);
                        stockRequest.setCount(mRequestNumber);
                        String[] stockCodes = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            stockRequest.addKey(data.get(i).market, data.get(i).code);
                            stockCodes[i] = data.get(i).code;
                        }

                        // The reason request starts alongside the quote subscription, so reasons
                        // may arrive before or after the quotes. Each arrival triggers its own
                        // list update.
                        getRasingReasonBs(stockCodes);
                        mMonitor.requestType26(mType, stockRequest, result1 -> {
                            if (result1.isSuccess()) {
                                setDataList(result1.getPrimaryList(), true);
                            } else {
                                showEmptyView("暂无数据");
                            }
                        });
                    } else {
                        showEmptyView("暂无数据");
                    }
                } else {
                    showEmptyView("暂无数据");
                }
            });
        } else if (mType == 65) {
            mStockRequest.setCode(13);
            mStockRequest.setSortType(mDate);
            StockRequests.requestPrevDayFactor(mActivity, mStockRequest, result -> {
                if (result.isSuccess()) {
                    List<FHisFactorData> hisFactorDatas = result.getFactors();
                    if (hisFactorDatas == null || hisFactorDatas.size() == 0) {
                        showEmptyView("暂无数据");
                        return;
                    }
                    if (hisFactorDatas.get(0).stDragonHeadGeneStk == null) {
                        showEmptyView("暂无数据");
                        return;
                    }
                    if (hisFactorDatas.get(0).stDragonHeadGeneStk.vecStk == null || hisFactorDatas.get(0).stDragonHeadGeneStk.vecStk.length == 0) {
                        showEmptyView("暂无数据");
                        return;
                    }
                    FDragonHeadGeneStkIf[] danshengs = hisFactorDatas.get(0).stDragonHeadGeneStk.vecStk;
                    QuoteRequest2 quoteRequest2 = new QuoteRequest2();
                    String[] stockCodes = new String[danshengs.length];
                    for (int i = 0; i < danshengs.length; ++i) {
                        quoteRequest2.addKey(danshengs[i].stk.shtSetcode, danshengs[i].stk.sCode);
                        stockCodes[i] = danshengs[i].stk.sCode;
                    }
                    getRasingReasonBs(stockCodes);
                    mMonitor.requestType26(65, quoteRequest2, result1 -> {
                        if (result1.isSuccess()) {
                            setDataList(result1.getPrimaryList(), true);
                        } else {
                            showEmptyView("暂无数据");
                        }
                    });
                } else {
                    showEmptyView("暂无数据");
                }
            });
        } else if (mType == 344 || mType == 277) {
            mStockRequest.setRequestId(mType);
            mStockRequest.setPeriod(1);
            mStockRequest.setSortType(mDate);
            MarketFacade.queryType47(mActivity, mStockRequest, result -> {
                if (result.isSuccess()) {
                    List<StockDetailData> data = result.getCapitalFlows();
                    if (data == null || data.size() == 0) {
                        showEmptyView("暂无数据");
                        return;
                    }
                    QuoteRequest2 stockRequest = new QuoteRequest2();
                    String[] stockCodes = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        stockRequest.addKey(data.get(i).market, data.get(i).code);
                        stockCodes[i] = data.get(i).code;
                    }
                    getRasingReasonBs(stockCodes);
                    mMonitor.requestType26(344, stockRequest, result1 -> {
                        if (result1.isSuccess()) {
                            setDataList(result1.getPrimaryList(), true);
                        } else {
                            showEmptyView("暂无数据");
                        }
                    });
                } else {
                    showEmptyView("暂无数据");
                }
            });
        }
    }

    /**
     * Cancels every request made through the agent. A later requestScrollData resubscribes with
     * the same agent.
     */
    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelAll();
        }
    }


    /**
     * Always passes false whatever the caller asks, so pull-to-refresh stays off for this list.
     */
    @Override
    public void setEnablePullToRefresh(final boolean enable) {
        super.setEnablePullToRefresh(false);
    }

    /**
     * A type of 1 sorts ascending and any other value sorts descending. A column outside 1–9
     * compares every pair as equal, and Collections.sort is stable, so the order stays unchanged.
     * Missing priceRange values count as 0. Column 9 compares block names as strings.
     */
    @Override
    public void sortData(final List<StockQuote> marketDataList, final int column, final int type) {
        if (marketDataList == null) {
            return;
        }

        Collections.sort(marketDataList, (o1, o2) -> {
            int ret = 0;
            if (column == 1) {
                ret = (type == 1 ? DoubleUtils.compare(o1.nowPrice, o2.nowPrice)
                        : DoubleUtils.compare(o2.nowPrice, o1.nowPrice));
            } else if (column == 2) {
                ret = (type == 1 ? DoubleUtils.compare(o1.changeRatio, o2.changeRatio)
                        : DoubleUtils.compare(o2.changeRatio, o1.changeRatio));
            } else if (column == 3) {
                ret = (type == 1 ? DoubleUtils.compare(o1.bidPrice, o2.bidPrice)
                        : DoubleUtils.compare(o2.bidPrice, o1.bidPrice));
            } else if (column == 4) {
                ret = (type == 1 ? DoubleUtils.compare(o1.floatValue, o2.floatValue)
                        : DoubleUtils.compare(o2.floatValue, o1.floatValue));
            } else if (column == 5) {
                ret = (type == 1 ? DoubleUtils.compare(o1.netAsset, o2.netAsset)
                        : DoubleUtils.compare(o2.netAsset, o1.netAsset));
            } else if (column == 6) {
                ret = (type == 1 ? DoubleUtils.compare((o1.priceRange != null ? o1.priceRange.mainNetInflow : 0), (o2.priceRange != null ? o2.priceRange.mainNetInflow : 0))
                        : DoubleUtils.compare((o2.priceRange != null ? o2.priceRange.mainNetInflow : 0), (o1.priceRange != null ? o1.priceRange.mainNetInflow : 0)));
            } else if (column == 7) {
                ret = (type == 1 ? DoubleUtils.compare((o1.priceRange != null ? o1.priceRange.mainNetRatio : 0), (o2.priceRange != null ? o2.priceRange.mainNetRatio : 0))
                        : DoubleUtils.compare((o2.priceRange != null ? o2.priceRange.mainNetRatio : 0), (o1.priceRange != null ? o1.priceRange.mainNetRatio : 0)));
            } else if (column == 8) {
                ret = (type == 1 ? DoubleUtils.compare(o1.circulationMarketValue, o2.circulationMarketValue)
                        : DoubleUtils.compare(o2.circulationMarketValue, o1.circulationMarketValue));
            } else if (column == 9) {
                ret = (type == 1 ? o1.hyBlockName.compareTo(o2.hyBlockName)
                        : o2.hyBlockName.compareTo(o1.hyBlockName));
            }
            return ret;
        });
    }

    /**
     * On success it replaces mReasonMap and refreshes the list so that expanded rows rebind with
     * the new text. On failure the previous map stays.
     */
    private void getRasingReasonBs(final String[] stockCodes) {
        UPDataWeAppRequests.requestRisingReason(mActivity, stockCodes, mDate, result -> {
            if (result.isSuccess()) {
                mReasonMap = result.getRisingReason().mStockCode2Reason;
                mListView.refreshData();
            }
        });
    }
}
