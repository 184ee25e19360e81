/*
 * Shows a market quote list whose title row, column widths, row binding and server request all
 * depend on two integers: a list type and a source type. The factory methods build the fragment
 * through a private constructor that fills two lookup tables keyed by list type (title string
 * array and request code), and they also write every setting into the argument Bundle. When the
 * fragment is recreated through the public constructor, onCreate rebuilds the fields and tables
 * from that Bundle. requestScrollData sends a quote request whose sort level, direction, offset,
 * count and code come from these tables and settings, and its callback passes the result to the
 * base class through setDataList. startRefreshData reloads from the current position, and
 * stopRefreshData cancels this list type's requests on the monitor.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

public class MarketListDetailFragment extends MarketListBaseFragment<StockQuote> {
    private static final String ARG_LIST_TYPE = "list_type";
    private static final String ARG_SRC_TYPE = "src_type";
    private static final String ARG_REQUEST_NUMBER = "request_number";
    private static final String ARG_LOAD_BY_PAGE = "load_by_page";
    private static final String ARG_AUTO_REFRESH = "auto_refresh";
    /**
     * Maps list type to the string-array resource used for column titles. Only the private
     * constructor fills it, either directly or through the copy in restoreArguments. A missing key
     * reads as 0, which getListTitles treats as no entry.
     */
    private final SparseIntArray mListTitlesIdMap = new SparseIntArray(7);
    /**
     * Maps list type to the code sent with each request through getBusinessType. Some sources map
     * a type to itself, while HK and HS translate it (for example HS type 6 is sent as 41). A
     * missing key yields 0.
     */
    private final SparseIntArray mBusinessMap = new SparseIntArray(4);
    /**
     * Number of rows asked for per request. It also caps the reported total when paging is off
     * (see getTotalNum).
     */
    private int mRequestNumber = REQUEST_NUMBER;
    /**
     * Created lazily on the first requestScrollData call and reused after that; stopRefreshData
     * does nothing until it exists.
     */
    private UPMarketMonitorAgent mMonitor;
    private int mListType;
    private int mSrcType;

    private boolean mAutoRefresh;
    /**
     * Makes the network-error toast appear at most once between two requestScrollData calls, even
     * if the callback fires several times.
     */
    private boolean sIsToastNetError;

    /**
     * Used when the framework recreates the fragment. It leaves both tables empty, and onCreate
     * relies on that to decide whether to restore from the arguments.
     */
    public MarketListDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Every branch of the private constructor puts at least one entry in the titles map, so an
        // empty map means this instance did not come from instance() and its state must be rebuilt
        // from the Bundle. This runs before super.onCreate so the fields are already set when the
        // base class's creation steps run.
        if (args != null && args.containsKey(ARG_SRC_TYPE) && mListTitlesIdMap.size() == 0) {
            restoreArguments(args);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Restores every setting written by instance(). When a key is absent it uses the same defaults
     * that instance(int, int) passes: REQUEST_NUMBER, paging on and auto refresh on. It recomputes
     * the sort type with the same rule: 1 for list type 21, otherwise 2.
     */
    private void restoreArguments(Bundle args) {
        mListType = args.getInt(ARG_LIST_TYPE);
        mSrcType = args.getInt(ARG_SRC_TYPE);
        mRequestNumber = args.getInt(ARG_REQUEST_NUMBER, REQUEST_NUMBER);
        mLoadByPage = args.getBoolean(ARG_LOAD_BY_PAGE, true);
        mAutoRefresh = args.getBoolean(ARG_AUTO_REFRESH, true);
        mSortType = mListType == 21 ? 1 : 2;
        // Builds a throwaway instance through the private constructor only to get the per-source
        // tables, then copies them entry by entry. The fields are final, so they are filled rather
        // than replaced.
        MarketListDetailFragment source = new MarketListDetailFragment(mSrcType);
        for (int i = 0; i < source.mListTitlesIdMap.size(); i++) {
            mListTitlesIdMap.put(source.mListTitlesIdMap.keyAt(i), source.mListTitlesIdMap.valueAt(i));
        }
        for (int i = 0; i < source.mBusinessMap.size(); i++) {
            mBusinessMap.put(source.mBusinessMap.keyAt(i), source.mBusinessMap.valueAt(i));
        }
    }

    /**
     * Shortcut that uses the default request size and turns on both paging and auto refresh.
     */
    public static MarketListDetailFragment instance(int listType, int srcType) {
        return instance(listType, srcType, REQUEST_NUMBER, true, true);
    }

    /**
     * Sets the fields directly for immediate use and mirrors them into the arguments so
     * restoreArguments can rebuild the same state after recreation. The two paths must stay in
     * step, including the sort-type rule for list type 21.
     */
    public static MarketListDetailFragment instance(int listType, int srcType, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListDetailFragment fragment = new MarketListDetailFragment(srcType);
        fragment.mListType = listType;
        fragment.mSrcType = srcType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        fragment.mSortType = 2;
        if (listType == 21) {
            fragment.mSortType = 1;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_LIST_TYPE, listType);
        args.putInt(ARG_SRC_TYPE, srcType);
        args.putInt(ARG_REQUEST_NUMBER, requestNumber);
        args.putBoolean(ARG_LOAD_BY_PAGE, loadByPage);
        args.putBoolean(ARG_AUTO_REFRESH, autoRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Blocks sorting on one column per group of list types: column 4 for types 2, 3, 4, 5, 22 and
     * 26; column 3 for types 102, 0 and 21; column 0 for types 8, 34, 113 and 7. For example, type
     * 21 with column 3 returns false, and type 7 with column 3 returns true. Every other type
     * allows all columns.
     */
    @Override
    public boolean enableSort(int column) {
        if (mListType == 2 || mListType == 3 ||
                mListType == 4 || mListType == 5 ||
                mListType == 22 || mListType == 26) {
            return column != 4;
        } else if (mListType == 102 || mListType == 0 || mListType == 21) {
            return column != 3;
        } else if ((mListType == 8 || mListType == 34 || mListType == 113 || mListType == 7) && column == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onItemLongClick(View view, List<StockQuote> dataList, int position) {

    }

    @Override
    public void sortData(List<StockQuote> dataList, int sortColumnIndex, int sortType) {

    }

    /**
     * Fills the fixed name and code cells of a row. A null quote shows placeholders and hides the
     * tag view.
     */
    @Override
    public void updateFixedView(TextView stockNameView, TextView stockCodeView, TextView tagsView, StockQuote stockQuote) {
        if (stockQuote == null) {
            stockNameView.setText("--");
            stockCodeView.setText("--");
            tagsView.setVisibility(View.GONE);
            return;
        }
        // 处理名称和字体大小的匹配问题
        String name = StockUtil.getStockName(stockQuote).trim().replace(" ", "");
        // Measures the space-stripped name with a new Paint at its default text size, not at the
        // view's size. It then picks one of three sizes: wider than the max dimension gives the
        // min size, wider than the normal dimension gives the normal size, and anything else gives
        // the default size. Longer names therefore get smaller text.
        float size = new Paint().measureText(name);
        float dimenSize = getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_normal);
        if (size > getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_max)) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_min));
        } else if (size > dimenSize) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_normal));
        } else {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_default));
        }
        stockNameView.setText(name);
        stockCodeView.setText(stockQuote.code);
        // The code cell always uses the normal size, whatever the length of the name.
        stockCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_normal));
        updateStockTag(tagsView, stockQuote.tagTypes);
    }

    @Override
    public String[] getListTitles() {
        // SparseIntArray.get returns 0 for an absent key, so an unmapped list type falls back to
        // the rise titles.
        int titlesId = mListTitlesIdMap.get(mListType);
        if (titlesId == 0) {
            titlesId = MarketResourceIds.up_market_list_rise_titles;
        }
        return getResources().getStringArray(titlesId);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Each column's width is a share of the screen width, weight divided by 14.5. For example,
        // on a 1080-pixel screen the default first column (weight 4.4) gets 1080 × 4.4 / 14.5 ≈
        // 327.7, which truncates to 327 pixels.
        final float TOTAL_WEIGHT = 14.5f;
        final float POINT_MAX_WEIGHT = 3.8f;
        float weight;
        switch (index) {
            case 0:
                if (mSrcType == MarketListFragment.SRC_TYPE_US) {
                    weight = 4.5f;
                } else if (mSrcType == MarketListFragment.SRC_TYPE_GZ) {
                    weight = POINT_MAX_WEIGHT;
                } else {
                    weight = 4.4f;
                }
                break;
            case 1:
                if (mSrcType == MarketListFragment.SRC_TYPE_US) {
                    weight = 5.0f;
                } else if (mSrcType == MarketListFragment.SRC_TYPE_GZ) {
                    weight = 2.8f;
                } else {
                    weight = 3.0f;
                }
                break;
            case 2:
                // The list-type check comes before the source check, so type 26 keeps 3.7 even
                // where the US source would give 5.0.
                if (mListType == 26) {
                    weight = 3.7f;
                } else if (mSrcType == MarketListFragment.SRC_TYPE_US) {
                    weight = 5.0f;
                } else {
                    weight = 3.7f;
                }
                break;
            case 3:
                if (mListType == 26) {
                    // List type 26 narrows the fourth column by 0.2, to 3.6.
                    weight = POINT_MAX_WEIGHT - 0.2f;
                } else {
                    weight = POINT_MAX_WEIGHT;
                }
                break;
            default:
                // Every column from index 4 on shares one weight, which is wider for list type 6.
                if (mListType == 6) {
                    weight = 5.4f;
                } else {
                    weight = 4.5f;
                }
                break;
        }
        int width = (int) (DisplayUtils.getScreenWidth(getContext()) * (weight / TOTAL_WEIGHT));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateView(View itemView, int position, StockQuote stockQuote) {
        if (mSrcType == MarketListFragment.SRC_TYPE_GZ) {
            updateGZView(itemView, position, stockQuote);
        } else if (mSrcType == MarketListFragment.SRC_TYPE_HK) {
            updateHKView(itemView, position, stockQuote);
        } else if (mSrcType == MarketListFragment.SRC_TYPE_US) {
            updateUSView(itemView, position, stockQuote);
        } else if (mSrcType == MarketListFragment.SRC_TYPE_BJ) {
            updateBJView(itemView, position, stockQuote);
        } else {
            updateHSView(itemView, position, stockQuote);
        }
    }

    @Override
    public void requestScrollData(final int start) {
        // The base call runs first. The callback later places the rows at mFromPosition, not at
        // start.
        super.requestScrollData(start);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        QuoteRequest2 request;
        // List type 32 uses the two-argument QuoteRequest2 constructor; all other types use the
        // default one.
        if (mListType == 32) {
            request = new QuoteRequest2(2, "");
        } else {
            request = new QuoteRequest2();
        }
        // Level carries the server sort column from getSortColumn, and depth carries the sort type
        // (1 or 2, as set at creation). The code comes from getBusinessType.
        request.setLevel(getSortColumn());
        request.setDepth(mSortType);
        // Without paging, every request starts at offset 0, and getTotalNum caps the total. The
        // list therefore never holds more than mRequestNumber rows.
        request.setOffset(mLoadByPage ? start : 0);
        request.setCount(mRequestNumber);
        request.setModeFlag(false);
        request.setCode(getBusinessType());
        sIsToastNetError = false;
        mMonitor.requestType4(mListType, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // If the base class marks the fragment inactive, the result is dropped and further
                // requests for this list type are cancelled.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                // A result that arrives after detach is ignored, because the calls below need a
                // Context and resources.
                if (!isAdded()) {
                    return;
                }
                // The toast shows only when the request failed and the device has no network, and
                // at most once per request.
                if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // A failed result is passed on as well, together with its success flag, so the
                // base class decides how to show it.
                setDataList(result.getPrimaryList(), mFromPosition, getTotalNum(result.getTotal()), result.isSuccess());
                // With auto refresh off, pending requests are cancelled after the first result, so
                // the list loads only once.
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void startRefreshData(int refreshType) {
        // The refreshType argument is ignored. Refreshing always reloads from mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // The check is needed because mMonitor is created only in requestScrollData.
        if (mMonitor != null) {
            mMonitor.cancelRequests(mListType);
        }
    }

    /**
     * The BJ and GZ sources share the compact row binding.
     */
    private void updateBJView(View itemView, int position, StockQuote stockQuote) {
        StockListTextBinder.bindCompactPanel((TextView) itemView, getContext(), position, stockQuote);
    }

    private void updateGZView(View itemView, int position, StockQuote stockQuote) {
        StockListTextBinder.bindCompactPanel((TextView) itemView, getContext(), position, stockQuote);
    }

    private void updateHKView(View itemView, int position, StockQuote stockQuote) {
        StockListTextBinder.bindSummaryPanel((TextView) itemView, getContext(), position, stockQuote);
    }

    /**
     * Picks a binder by list type. Types without a case, such as 0 and 21, use bindDetailPanel.
     */
    private void updateHSView(View itemView, int position, StockQuote stockQuote) {
        TextView textView = (TextView) itemView;
        Context context = getContext();
        if (mListType == 2) {
            StockListTextBinder.bindAltPanel(textView, context, position, stockQuote);
        } else if (mListType == 3) {
            StockListTextBinder.bindTickerPanel(textView, context, position, stockQuote);
        } else if (mListType == 4) {
            StockListTextBinder.bindMinorPanel(textView, context, position, stockQuote);
        } else if (mListType == 5) {
            StockListTextBinder.bindDefaultPanel(textView, context, position, stockQuote);
        } else if (mListType == 6) {
            StockListTextBinder.bindRatioPanel(textView, context, position, stockQuote);
        } else if (mListType == 7) {
            StockListTextBinder.bindIndexPanel(textView, context, position, stockQuote);
        } else if (mListType == 8) {
            StockListTextBinder.bindSectorPanel(textView, context, position, stockQuote);
        } else if (mListType == 9) {
            StockListTextBinder.bindSecondaryPanel(textView, context, position, stockQuote);
        } else if (mListType == 22) {
            StockListTextBinder.bindSimplePanel(textView, context, position, stockQuote);
        } else if (mListType == 102) {
            StockListTextBinder.bindFullPanel(textView, context, position, stockQuote);
        } else if (mListType == 26) {
            StockListTextBinder.bindNamePanel(textView, context, position, stockQuote);
        } else if (mListType == 103) {
            StockListTextBinder.bindExtendedPanel(textView, context, position, stockQuote);
        } else {
            StockListTextBinder.bindDetailPanel(textView, context, position, stockQuote);
        }
    }

    private void updateUSView(View itemView, int position, StockQuote stockQuote) {
        StockListTextBinder.bindChangePanel((TextView) itemView, getContext(), position, stockQuote);
    }

    public int getListType() {
        return this.mListType;
    }

    /**
     * Fills the two tables for one source type. Each branch adds at least one entry, which lets
     * onCreate tell a factory-built instance from a recreated one.
     */
    private MarketListDetailFragment(int srcType) {
        if (srcType == MarketListFragment.SRC_TYPE_GZ) {
            // Type 93 belongs to the GZ tables only while MarketHqMainFragment.isBJSOpen is false.
            // The flag is read when the tables are built, so a later change does not affect tables
            // that already exist.
            if (!MarketHqMainFragment.isBJSOpen) {
                mListTitlesIdMap.put(93, MarketResourceIds.up_market_list_gz_titles);
            }
            mListTitlesIdMap.put(71, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(72, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(68, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(69, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(70, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(94, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(100, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(101, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(73, MarketResourceIds.up_market_list_gz_titles);
            mListTitlesIdMap.put(74, MarketResourceIds.up_market_list_gz_titles);
            if (!MarketHqMainFragment.isBJSOpen) {
                mBusinessMap.put(93, 93);
            }
            mBusinessMap.put(71, 71);
            mBusinessMap.put(72, 72);
            mBusinessMap.put(68, 68);
            mBusinessMap.put(69, 69);
            mBusinessMap.put(70, 70);
            mBusinessMap.put(94, 94);
            mBusinessMap.put(100, 100);
            mBusinessMap.put(101, 101);
            mBusinessMap.put(73, 73);
            mBusinessMap.put(74, 74);
        } else if (srcType == MarketListFragment.SRC_TYPE_HK) {
            mListTitlesIdMap.put(32, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(33, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(34, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(35, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(36, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(37, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(38, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(39, MarketResourceIds.up_market_list_hk_titles);
            mListTitlesIdMap.put(41, MarketResourceIds.up_market_list_hk_titles);
            // HK list types translate to separate request codes; for example, type 33 is sent as
            // 5.
            mBusinessMap.put(32, 0);
            mBusinessMap.put(33, 5);
            mBusinessMap.put(34, 6);
            mBusinessMap.put(35, 28);
            mBusinessMap.put(36, 26);
            mBusinessMap.put(37, 27);
            mBusinessMap.put(38, 83);
            mBusinessMap.put(39, 84);
            mBusinessMap.put(41, 127);
        } else if (srcType == MarketListFragment.SRC_TYPE_US) {
            mListTitlesIdMap.put(7, MarketResourceIds.up_market_list_us_titles);
            mListTitlesIdMap.put(113, MarketResourceIds.up_market_list_us_titles);
            mListTitlesIdMap.put(8, MarketResourceIds.up_market_list_us_titles);
            mListTitlesIdMap.put(34, MarketResourceIds.up_market_list_us_titles);
            mBusinessMap.put(7, 7);
            mBusinessMap.put(113, 113);
            mBusinessMap.put(8, 8);
            mBusinessMap.put(34, 34);
        } else if (srcType == MarketListFragment.SRC_TYPE_BJ) {
            // 北交所
            mListTitlesIdMap.put(93, MarketResourceIds.up_market_list_gz_titles);
            mBusinessMap.put(93, 93);
        } else {
            // Default tables: most list types have their own title array, but only types 6, 7, 8,
            // 9, 102 and 103 have a request code. All other types send 0 through getBusinessType.
            mListTitlesIdMap.put(0, MarketResourceIds.up_market_list_rise_titles);
            mListTitlesIdMap.put(21, MarketResourceIds.up_market_list_rise_titles);
            mListTitlesIdMap.put(22, MarketResourceIds.up_market_list_swing_ratio_titles);
            mListTitlesIdMap.put(2, MarketResourceIds.up_market_list_upspeed_titles);
            mListTitlesIdMap.put(3, MarketResourceIds.up_market_list_turnover_titles);
            mListTitlesIdMap.put(4, MarketResourceIds.up_market_list_vol_ratio_titles);
            mListTitlesIdMap.put(5, MarketResourceIds.up_market_list_deal_titles);
            mListTitlesIdMap.put(6, MarketResourceIds.up_market_list_horse_titles);
            mListTitlesIdMap.put(7, MarketResourceIds.up_market_list_national_titles);
            mListTitlesIdMap.put(8, MarketResourceIds.up_market_list_weight_titles);
            mListTitlesIdMap.put(9, MarketResourceIds.up_market_list_gdr_titles);
            mListTitlesIdMap.put(102, MarketResourceIds.up_market_list_hs_sub_new_titles);
            mListTitlesIdMap.put(26, MarketResourceIds.up_market_list_nczj_titles);
            mListTitlesIdMap.put(103, MarketResourceIds.up_market_list__hs_new_stocks_titles);
            mBusinessMap.put(6, 41);
            mBusinessMap.put(7, 42);
            mBusinessMap.put(8, 43);
            mBusinessMap.put(9, 81);
            mBusinessMap.put(103, 103);
            mBusinessMap.put(102, 102);
        }
    }

    /**
     * The KCB, BJ, HSJ_ALL and HSJ_J sources send a fixed code whatever the list type, and BJ and
     * HSJ_J share the same value. Every other source looks up the list type in mBusinessMap and
     * gets 0 when the type is absent.
     */
    private int getBusinessType() {
        if (mSrcType == MarketListFragment.SRC_TYPE_KCB) {
            return 52;
        } else if (mSrcType == MarketListFragment.SRC_TYPE_BJ) {
            return 116;
        } else if (mSrcType == MarketListFragment.SRC_TYPE_HSJ_ALL) {
            return 118;
        } else if (mSrcType == MarketListFragment.SRC_TYPE_HSJ_J) {
            return 116;
        }
        return mBusinessMap.get(mListType);
    }

    private int getGZSortColumn() {
        return StockListTextBinder.mapTradeColumnCode(mSortColumnIndex);
    }

    private int getHKSortColumn() {
        return StockListTextBinder.mapExtendedColumnCode(mSortColumnIndex);
    }

    /**
     * Each HS list type has its own mapping from visible column index to server sort column. Types
     * without a case, such as 0 and 21, use mapTickerColumnCode.
     */
    private int getHSSortColumn() {
        if (mListType == 2) {
            return StockListTextBinder.mapSectorColumnCode(mSortColumnIndex);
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
        } else if (mListType == 103) {
            return StockListTextBinder.mapFullColumnCode(mSortColumnIndex);
        } else {
            return StockListTextBinder.mapTickerColumnCode(mSortColumnIndex);
        }
    }

    /**
     * Picks the column-code mapping by source. GZ uses the local table in getXSBSortColumn, BJ
     * uses getGZSortColumn, HK and US use their own mappers, and every other source uses the HS
     * mapping by list type.
     */
    private int getSortColumn() {
        if (mSrcType == MarketListFragment.SRC_TYPE_GZ) {
            return getXSBSortColumn(mSortColumnIndex);
        } else if (mSrcType == MarketListFragment.SRC_TYPE_BJ) {
            return getGZSortColumn();
        } else if (mSrcType == MarketListFragment.SRC_TYPE_HK) {
            return getHKSortColumn();
        } else if (mSrcType == MarketListFragment.SRC_TYPE_US) {
            return getUSSortColumn();
        }
        return getHSSortColumn();
    }

    /**
     * With paging off, the reported total is capped at the request size; for example, a total of
     * 500 with 20 requested gives 20. With paging on, the server total passes through unchanged.
     */
    private int getTotalNum(int total) {
        return !mLoadByPage ? Math.min(total, mRequestNumber) : total;
    }

    private int getUSSortColumn() {
        return StockListTextBinder.mapChangeColumnCode(mSortColumnIndex);
    }

    /**
     * Fixed translation from GZ column index to server sort column. Columns 0 and 2, and any index
     * outside 0 to 11, fall back to 1. For example, index 4 gives 33 and index 10 gives 4.
     */
    private int getXSBSortColumn(int index) {
        int cmd;
        switch (index) {
            case 1:
                cmd = 6;
                break;
            case 3:
                cmd = 10;
                break;
            case 4:
                cmd = 33;
                break;
            case 5:
                cmd = 11;
                break;
            case 6:
                cmd = 5;
                break;
            case 7:
                cmd = 34;
                break;
            case 8:
                cmd = 35;
                break;
            case 9:
                cmd = 36;
                break;
            case 10:
                cmd = 4;
                break;
            case 11:
                cmd = 13;
                break;
            case 0:
            case 2:
            default:
                cmd = 1;
                break;
        }
        return cmd;
    }
}
