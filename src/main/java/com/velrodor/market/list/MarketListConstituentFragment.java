/*
 * Shows a list of stock quotes for one set code and code, fetched through a market monitor agent
 * and drawn column by column. The static instance factories set the fields directly and also copy
 * them into arguments, so onCreate can restore them after the fragment is recreated.
 * requestScrollData builds a QuoteRequest2 whose sort column comes from getSortColumn and hands
 * each result to the base class's setDataList; stopRefreshData cancels requests by list type. In
 * the compact mode (fromMore false), initView inflates a footer with a more button, each result
 * re-attaches it, and tapping it calls onMoreItemClick.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.util.StockUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;

import java.util.List;

public class MarketListConstituentFragment extends MarketListBaseFragment<StockQuote> {
    private static final String ARG_SET_CODE = "set_code";
    private static final String ARG_CODE = "code";
    private static final String ARG_TYPE = "type";
    private static final String ARG_REQUEST_NUMBER = "request_number";
    private static final String ARG_LOAD_BY_PAGE = "load_by_page";
    private static final String ARG_AUTO_REFRESH = "auto_refresh";
    private static final String ARG_FROM_MORE = "from_more";

    /**
     * Cleared at the start of every requestScrollData call and set once the toast is shown, so the
     * network-error toast appears at most once until the next request.
     */
    private boolean sIsToastNetError;

    /**
     * Created lazily on the first requestScrollData and reused after that; stopRefreshData does
     * nothing while it is still null.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * When false, the callback cancels requests for this list type right after the first result,
     * making the load one-shot.
     */
    private boolean mAutoRefresh;

    /**
     * Inflated only when fromMore is false; setFootView ignores calls while it is null.
     */
    private View mFootView;

    private String mCode;
    private int mSetCode;
    private int mRequestNumber;
    private int mListType;

    /**
     * Chooses between the "more" layout, with per-set-code binders and titles, and the compact
     * two-column layout with a footer.
     */
    private boolean fromMore = false;
    /**
     * Maps a list type to a title string-array resource, with keys 0, 21 and 3. Its being
     * non-empty also tells onCreate that a factory has already filled the fields.
     */
    private final SparseIntArray mListTitlesIdMap = new SparseIntArray(7);

    /**
     * Used when the framework recreates the fragment; the map stays empty, so onCreate reads every
     * field back from the arguments.
     */
    public MarketListConstituentFragment() {
    }

    /**
     * Fills the title map at once, so onCreate skips re-reading the arguments for an instance made
     * by a factory.
     */
    private MarketListConstituentFragment(int setCode, boolean _fromMore) {
        mRequestNumber = REQUEST_NUMBER;
        fromMore = _fromMore;
        initListTitles(setCode, fromMore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The size check keeps onCreate from overwriting fields the factory already set. After
        // recreation the map is empty, so the arguments restore the state and rebuild the titles.
        if (args != null && mListTitlesIdMap.size() == 0) {
            mSetCode = args.getInt(ARG_SET_CODE);
            mCode = args.getString(ARG_CODE);
            mListType = args.getInt(ARG_TYPE);
            mRequestNumber = args.getInt(ARG_REQUEST_NUMBER, REQUEST_NUMBER);
            mLoadByPage = args.getBoolean(ARG_LOAD_BY_PAGE);
            mAutoRefresh = args.getBoolean(ARG_AUTO_REFRESH);
            fromMore = args.getBoolean(ARG_FROM_MORE);
            // List type 21 uses sort type 1 and every other type uses 2, the same rule the factory
            // applies.
            mSortType = mListType == 21 ? 1 : 2;
            initListTitles(mSetCode, fromMore);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * With fromMore, set code 47 gets the gz title arrays and any other set code gets the rise
     * arrays; without it, the cfg arrays are used. Types 0 and 21 share one array, while 3 has its
     * own. Calling this again only overwrites the same three keys.
     */
    private void initListTitles(int setCode, boolean fromMore) {
        if (fromMore) {
            if (setCode == 47) {
                mListTitlesIdMap.put(0, MarketResourceIds.up_market_list_gz_titles);
                mListTitlesIdMap.put(21, MarketResourceIds.up_market_list_gz_titles);
                mListTitlesIdMap.put(3, MarketResourceIds.up_market_list_gz_turnover_titles);
            } else {
                mListTitlesIdMap.put(0, MarketResourceIds.up_market_list_rise_titles);
                mListTitlesIdMap.put(21, MarketResourceIds.up_market_list_rise_titles);
                mListTitlesIdMap.put(3, MarketResourceIds.up_market_list_turnover_titles);
            }
        } else {
            mListTitlesIdMap.put(0, MarketResourceIds.up_market_list_cfg_title);
            mListTitlesIdMap.put(21, MarketResourceIds.up_market_list_cfg_title);
            mListTitlesIdMap.put(3, MarketResourceIds.up_market_list_cfg_hsl_title);
        }
    }

    /**
     * Type 3 maps the base class's sort column index through mapSummaryColumnCode; every other
     * type goes through mapTradeColumnCode.
     */
    private int getGZSortColumn() {
        return mListType == 3 ? StockListTextBinder.mapSummaryColumnCode(mSortColumnIndex) : StockListTextBinder.mapTradeColumnCode(mSortColumnIndex);
    }

    /**
     * Turns the sort column index into a request column code according to the list type. Types not
     * listed, including 0 and 21, fall through to mapTickerColumnCode.
     */
    private int getHSSortColumn() {
        if (mListType == 2) {
            return StockListTextBinder.mapIndexColumnCode(mSortColumnIndex);
        } else if (mListType == 3) {
            return StockListTextBinder.mapAltColumnCode(mSortColumnIndex);
        } else if (mListType == 4) {
            return StockListTextBinder.mapSpecialColumnCode(mSortColumnIndex);
        } else if (mListType == 5) {
            return StockListTextBinder.mapDefaultColumnCode(mSortColumnIndex);
        } else if (mListType == 6) {
            return StockListTextBinder.mapNameColumnCode(mSortColumnIndex);
        } else if (mListType == 7) {
            return StockListTextBinder.mapSimpleColumnCode(mSortColumnIndex);
        } else if (mListType == 8) {
            return StockListTextBinder.mapReducedColumnCode(mSortColumnIndex);
        } else if (mListType == 9) {
            return StockListTextBinder.mapCompactColumnCode(mSortColumnIndex);
        } else if (mListType == 22) {
            return StockListTextBinder.mapRankColumnCode(mSortColumnIndex);
        } else if (mListType == 102) {
            return StockListTextBinder.mapRatioColumnCode(mSortColumnIndex);
        } else if (mListType == 26) {
            return StockListTextBinder.mapDetailColumnCode(mSortColumnIndex);
        }
        return StockListTextBinder.mapTickerColumnCode(mSortColumnIndex);
    }

    /**
     * Gives the title for the screen opened from the footer: 21 gives the fall tab string, 3 gives
     * turnover, and any other type gives rise.
     */
    private String getListTitle() {
        String title = "";
        if (mListType == 21) {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_fall);
        } else if (mListType == 3) {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_turnover);
        } else {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_rise);
        }

        return title;
    }

    @Override
    public int getFixedView() {
        return MarketLayoutRes.up_market_column_name_large_view;
    }

    @Override
    public void requestScrollData(int startPos) {
        super.requestScrollData(startPos);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        // The request is keyed by set code and code; level carries the sort column code and depth
        // carries the sort type.
        QuoteRequest2 symbolBlock = new QuoteRequest2(mSetCode, mCode);
        symbolBlock.setLevel(getSortColumn());
        symbolBlock.setDepth(mSortType);
        // Without paging, every request starts at offset 0. For example, with startPos 40 and
        // mRequestNumber 20, the offset is 40 when mLoadByPage is true and 0 otherwise, and the
        // count is 20 in both cases.
        int reqStartPos = mLoadByPage ? startPos : 0;
        symbolBlock.setOffset(reqStartPos);
        symbolBlock.setCount(mRequestNumber);
        sIsToastNetError = false;
        mMonitor.requestType5(mListType, symbolBlock, new MarketDataCallback() {
            @Override
            public void onResult(final MarketResult result) {
                // A result that arrives after the fragment has become inactive cancels further
                // requests and is dropped.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                // The fragment is detached, so getContext and the list can no longer be used.
                if (!isAdded())
                    return;

                // Show the network error toast once when the request failed and no network is available
                if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, 0).show();
                    sIsToastNetError = true;
                }
                // The rows are placed at the base class's mFromPosition, and the total is capped
                // by getTotalNum. The success flag is passed through so the base class can tell a
                // failed load from an empty one.
                setDataList(result.getPrimaryList(), mFromPosition, getTotalNum(result.getTotal()), result.isSuccess());
                // In compact mode the footer is re-attached after every result.
                if (!fromMore)
                    setFootView(true);
                if (!mAutoRefresh)
                    stopRefreshData();
            }
        });
    }

    @Override
    public void onItemLongClick(View view, List<StockQuote> listData, int position) {

    }

    @Override
    public void updateView(View relativeView, int columnIndex, StockQuote quote) {
        // In "more" mode the binder is chosen by each quote's own set code. Compact mode fills
        // only columns 1 and 2 and leaves any other column untouched.
        if (fromMore) {
            if (quote.setCode == 47) {
                updateGZView(relativeView, columnIndex, quote);
            } else {
                updateHSView(relativeView, columnIndex, quote);
            }
        } else {
            TextView tv = (TextView) relativeView;
            Context context = getContext();
            switch (columnIndex) {
                case 1:
                    StockListTextBinder.setPriceWithChangeColor(context, tv, quote.nowPrice, quote.precise, quote.changeValue);
                    break;
                case 2:
                    // For type 3, column 2 shows floatValue as volume text; for other types it
                    // shows the change ratio, coloured by changeValue.
                    if (mListType == 3) {
                        StockListTextBinder.setVolumeText(tv, quote.floatValue);
                    } else {
                        StockListTextBinder.setValueWithColor(context, tv, quote.changeRatio, quote.changeValue, quote.changeValue);
                    }
                    break;
            }
        }
    }

    /**
     * Chooses by the fragment's own mSetCode, whereas updateView chooses by each quote's set code.
     */
    private int getSortColumn() {
        if (mSetCode == 47) {
            return getGZSortColumn();
        } else {
            return getHSSortColumn();
        }
    }

    /**
     * With a total of 150 and mRequestNumber 20, paging reports 150 and non-paging reports 20,
     * matching the single page that non-paging requests fetch.
     */
    private int getTotalNum(final int total) {
        if (mLoadByPage) {
            return total;
        } else {
            return Math.min(total, mRequestNumber);
        }
    }

    private View initFootView() {
        // The view is inflated without a parent, so its XML layout params are dropped. Full-width
        // RecyclerView params with the footer height dimension are set explicitly instead.
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_list_more_foot_view, null);
        int height = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        mFootView.setLayoutParams(layoutParams);
        TextView moreTv = mFootView.findViewById(MarketIds.mMoreTv);
        moreTv.setOnClickListener(v -> onMoreItemClick());
        return mFootView;
    }

    /**
     * Reads mData from the base class. When the category is 5 or the subCategory is 3006 and
     * relatedBlockId is non-empty, that id replaces the code passed to the opened screen.
     */
    public void onMoreItemClick() {
        int setCode = mData.setCode;
        String code = mData.code;
        if (((mData.category == 5) || (mData.subCategory == 3006))
                && !TextUtils.isEmpty(mData.relatedBlockId)) {
            code = mData.relatedBlockId;
        }
        MarketIntents.openTopWithCode(getContext(), mListType, setCode, code, getListTitle());
    }

    private void updateGZView(View view, int columnIndex, StockQuote quote) {
        // Type 3 uses bindTradePanel and every other type uses bindCompactPanel, mirroring
        // getGZSortColumn.
        if (mListType == 3) {
            StockListTextBinder.bindTradePanel((TextView) view, getContext(), columnIndex, quote);
        } else {
            StockListTextBinder.bindCompactPanel((TextView) view, getContext(), columnIndex, quote);
        }
    }

    /**
     * Types 2 and 9 both use bindSecondaryPanel. Any type not listed, including 0 and 21, falls
     * through to bindDetailPanel.
     */
    private void updateHSView(View view, int columnIndex, StockQuote quote) {
        TextView tv = (TextView) view;
        Context context = getContext();
        if (mListType == 2) {
            StockListTextBinder.bindSecondaryPanel(tv, context, columnIndex, quote);
        } else if (mListType == 3) {
            StockListTextBinder.bindTickerPanel(tv, context, columnIndex, quote);
        } else if (mListType == 4) {
            StockListTextBinder.bindMinorPanel(tv, context, columnIndex, quote);
        } else if (mListType == 5) {
            StockListTextBinder.bindDefaultPanel(tv, context, columnIndex, quote);
        } else if (mListType == 6) {
            StockListTextBinder.bindRatioPanel(tv, context, columnIndex, quote);
        } else if (mListType == 7) {
            StockListTextBinder.bindIndexPanel(tv, context, columnIndex, quote);
        } else if (mListType == 8) {
            StockListTextBinder.bindSectorPanel(tv, context, columnIndex, quote);
        } else if (mListType == 9) {
            StockListTextBinder.bindSecondaryPanel(tv, context, columnIndex, quote);
        } else if (mListType == 22) {
            StockListTextBinder.bindSimplePanel(tv, context, columnIndex, quote);
        } else if (mListType == 102) {
            StockListTextBinder.bindFullPanel(tv, context, columnIndex, quote);
        } else if (mListType == 26) {
            StockListTextBinder.bindNamePanel(tv, context, columnIndex, quote);
        } else {
            StockListTextBinder.bindDetailPanel(tv, context, columnIndex, quote);
        }
    }

    @Override
    public int itemHeight() {
        return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_height);
    }

    @Override
    public void updateFixedView(TextView fixedMainTv, TextView fixedCodeTv, TextView fixedTagTv, StockQuote stockQuote) {
        // A null quote shows "--" placeholders and hides the tag. The adaptive text size is
        // applied in both branches.
        if (stockQuote == null) {
            fixedMainTv.setText("--");
            fixedCodeTv.setText("--");
            fixedTagTv.setVisibility(View.GONE);
        } else {
            fixedMainTv.setText(StockUtil.getStockName(stockQuote));
            fixedCodeTv.setText(stockQuote.code);
            updateStockTag(fixedTagTv, stockQuote.tagTypes);
        }
        int textSize = getResources().getDimensionPixelOffset(DimenRes2.up_market_fixed_name_size);

        MarketDataUtils.setAdaptiveTextSize(textSize, fixedMainTv);
    }

    @Override
    public void sortData(List<StockQuote> stockQuotes, int column, int type) {

    }

    /**
     * Does nothing until the list view, its adapter and the footer all exist. Passing false
     * removes the footer.
     */
    public void setFootView(boolean flag) {
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (flag) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    @Override
    public boolean enableSort(int column) {
        // Every column is sortable for set code 47. Otherwise, types 2, 3, 4, 5, 22 and 26 lock
        // column 4, types 102, 0 and 21 lock column 3, and all other types allow every column.
        if (mSetCode == 47) {
            return true;
        }
        if (mListType == 2
                || mListType == 3
                || mListType == 4
                || mListType == 5
                || mListType == 22
                || mListType == 26) {
            if (column == 4) {
                return false;
            }
        } else if (mListType == 102
                || mListType == 0
                || mListType == 21) {
            if (column == 3) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // The refreshType argument is ignored; refreshing always restarts from the base class's
        // mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(mListType);
        }
    }

    @Override
    public String[] getListTitles() {
        if (mListTitlesIdMap.size() == 0) {
            return null;
        }
        // Only list types 0, 21 and 3 have a title array registered; the map stays empty only for
        // a fragment built by the no-argument constructor without arguments, which returns null
        // here.
        return getResources().getStringArray(mListTitlesIdMap.get(mListType));
    }

    /**
     * Convenience factory that uses the default request number with paging and auto refresh both
     * turned on.
     */
    public static MarketListConstituentFragment instance(int setCode, String code, int type, boolean _fromMore) {
        return MarketListConstituentFragment.instance(setCode, code, type, REQUEST_NUMBER, true, true, _fromMore);
    }

    public static MarketListConstituentFragment instance(int setCode, String code, int type, int requestNumber, boolean loadByPage, boolean autoRefresh, boolean _fromMore) {
        // The fields are set directly so the instance works before onCreate, and they are mirrored
        // into the arguments so the no-argument recreation path can restore them.
        MarketListConstituentFragment fragment = new MarketListConstituentFragment(setCode, _fromMore);
        fragment.mSetCode = setCode;
        fragment.mCode = code;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        fragment.mListType = type;
        fragment.mSortType = 2;
        if (type == 21) {
            fragment.mSortType = 1;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_SET_CODE, setCode);
        args.putString(ARG_CODE, code);
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_REQUEST_NUMBER, requestNumber);
        args.putBoolean(ARG_LOAD_BY_PAGE, loadByPage);
        args.putBoolean(ARG_AUTO_REFRESH, autoRefresh);
        args.putBoolean(ARG_FROM_MORE, _fromMore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    @Override
    public boolean needItemDecoration() {
        return true;
    }

    public int getListType() {
        return mListType;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int pos) {
        // Each column takes a share of the screen width: 0.3, 0.27 and 0.35 for positions 0 to 2,
        // and 0.33 for any other position. On a 1080 px screen, position 1 gets (int)(0.27 × 1080)
        // = 291 px.
        float percent = 0.33f;
        switch (pos) {
            case 0:
                percent = 0.3f;
                break;
            case 1:
                percent = 0.27f;
                break;
            case 2:
                percent = 0.35f;
                break;
        }

        return new ViewGroup.LayoutParams((int) (percent * DisplayUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // The footer is only inflated here; setFootView attaches it once the first result arrives.
        if (!fromMore)
            initFootView();
    }

    @Override
    public int getTitleBgColor() {
        // "More" mode returns 0 instead of a colour resource id.
        return fromMore ? 0 : ColorIds.up_common_column_title_color;
    }
}
