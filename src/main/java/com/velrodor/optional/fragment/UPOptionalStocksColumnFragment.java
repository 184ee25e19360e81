/*
 * Shows the stock quotes of one group, mGroupId, in a two-column grid, and keeps that group across
 * recreation under the "group_id" state key. A refresh first requests quotes for the whole group
 * and replaces the list with the answer. It then posts a second request for only the rows on
 * screen, and that answer patches quotes already in the list. Scrolling cancels pending requests,
 * and an idle scroll starts the visible-range request again. The hold group reads its stocks from
 * the saved hold items and shows an extra menu with the last import time.
 */
package com.velrodor.optional.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.optional.HoldItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.optional.PrefsUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选股列表页，主要用户展示股票列表的价格等基本信息
 */
public class UPOptionalStocksColumnFragment extends UPOptionalBaseFragment {
    /**
     * Group shown by this page: -2003 selects the hold group, while 0, 2000 and 2001 are mapped
     * onto the shared list in getOptionalList.
     */
    private int mGroupId;
    /**
     * Quotes backing the adapter; replaced wholesale after a full refresh and patched item by item
     * after a visible-range refresh.
     */
    private List<StockQuote> mDataList = new ArrayList<>();
    private UPEmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private ArrayList<OptionalStock> mOptionalDatas;
    private ArrayList<HoldItem> mAllOptionalDatas;
    private UPOptionalStocksColumnAdapter mAdapter;
    private UPMarketMonitorAgent mMonitor;
    private View mHoldMenuLayout;
    private TextView mLastHoldImportTimeView;

    /* 上次持仓导入时间*/
    private String mLastHoldImportTime;

    /**
     * The framework recreates the fragment through this constructor, so mGroupId stays 0 until
     * onCreate reads "group_id" back.
     */
    public UPOptionalStocksColumnFragment() {

    }

    public UPOptionalStocksColumnFragment(int groupId) {
        mGroupId = groupId;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_optional_stocks_column_fragment;
    }

    @Override
    public void initView(View view) {
        // mRefreshLayout is inherited; initView has to run before any refresh, since
        // startRefreshOptionalHq uses mAdapter, mMonitor and mRecyclerView, which are set here.
        mRefreshLayout = view.findViewById(ViewIds.up_opt_stocks_column_refresh_layout);
        setRefreshLayoutListener(mRefreshLayout);
        mEmptyView = view.findViewById(ViewIds.up_opt_stocks_column_empty_view);
        mRecyclerView = view.findViewById(ViewIds.up_opt_stocks_column_list);

        if (mAllOptionalDatas == null) {
            mAllOptionalDatas = new ArrayList<>();
        }
        if (mOptionalDatas == null) {
            mOptionalDatas = new ArrayList<>();
        }

        // Hold views are looked up only for the hold group, so mHoldMenuLayout and
        // mLastHoldImportTimeView stay null for any other group.
        if (isHoldGroup()) {
            mHoldMenuLayout = view.findViewById(ViewIds.up_optional_hold_menu_layout);
            mHoldMenuLayout.setBackgroundColor(Color.TRANSPARENT);
            view.findViewById(ViewIds.up_optional_import_hold).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.putPref(getContext(), "mImportFLag", "mImportFLag", 0);
                }
            });

            mLastHoldImportTimeView = view.findViewById(ViewIds.up_optional_last_import_hold_time);
            // The time is read as stored text from the "UP_OPTIONAL_DATA" preferences; an empty
            // value hides the label instead of showing a blank time.
            String time = PrefsUtil.getPref(getContext(), "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
            if (TextUtils.isEmpty(time)) {
                mLastHoldImportTimeView.setVisibility(View.GONE);
            } else {
                mLastHoldImportTimeView.setText(getString(StringIds.up_optional_hold_import_time, time));
                mLastHoldImportTimeView.setVisibility(View.VISIBLE);
            }

            mHoldMenuLayout.setVisibility(View.VISIBLE);
        }

        mAdapter = new UPOptionalStocksColumnAdapter(getContext());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        // Any scroll movement cancels pending quote requests, and reaching idle requests only the
        // rows then visible, so quote traffic follows what is on screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });

        // Every quote request of this page goes through this monitor, so stopRefreshData can
        // cancel them all at once.
        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mGroupId = savedInstanceState.getInt("group_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("group_id", mGroupId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reads the same saved key as onCreate, so either path leaves mGroupId at the saved value.
        if (savedInstanceState != null) {
            mGroupId = savedInstanceState.getInt("group_id");
        }

    }

    @Override
    public void startRefreshData(int columnType) {
        // columnType is not read; an external refresh always starts with the full group list
        // (selectable true).
        startRefreshOptionalHq(true);
    }

    /**
     * With selectable true it requests every stock in the group and replaces mDataList with the
     * answer; with false it requests only the visible slice from loadUPOptionalList and only
     * patches quotes already in mDataList.
     */
    private void startRefreshOptionalHq(final boolean selectable) {
        List<OptionalStock> optionalList = getOptionalList(selectable);
        // Runs before the empty check, so the empty view is shown or hidden for the list just
        // built.
        updateDataListByOptionals(optionalList);
        // With nothing to request, pending requests are cancelled, the pull indicator is stopped
        // and the adapter is cleared.
        if (optionalList == null || optionalList.isEmpty()) {
            stopRefreshData();
            stopRefreshLayout();
            mAdapter.setDataList(null);
            return;
        }

        QuoteRequest2 param = getCurrentStockParam(optionalList);
        // Requested with auto refresh; scroll start and stopRefreshData end it through
        // mMonitor.cancelAll.
        param.setAutoRefresh(true);
        mMonitor.requestType26(0, param, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Results that arrive after the fragment is detached are dropped without touching
                // any view.
                if (isAdded()) {
                    stopRefreshLayout();
                    if (result.isSuccess()) {
                        List<StockQuote> primaryList = result.getPrimaryList();
                        if (primaryList != null) {
                            // Keyed by set code and code; a quote repeated in the result
                            // overwrites the earlier entry, while the map keeps first insertion
                            // order.
                            Map<String, StockQuote> dataMap = new LinkedHashMap<>();
                            List<StockQuote> stocks = result.getPrimaryList();
                            if (stocks != null) {
                                for (StockQuote item : stocks) {
                                    String key = StockUtil.buildKey(item.setCode, item.code);
                                    dataMap.put(key, item);
                                }
                            }
                            // Patches mDataList first; on a full refresh the list is then
                            // overwritten with the raw result below.
                            updateOptionalHq(dataMap);

                            // Only the full refresh replaces the list and schedules the
                            // visible-range follow-up, so a call with false never schedules
                            // another request.
                            if (selectable) {
                                mDataList.clear();
                                mDataList.addAll(result.getPrimaryList());
                                mAdapter.setDataList(mDataList);
                                // Posted to the current thread's looper rather than called inline,
                                // so the follow-up runs after this callback and after the adapter
                                // has the new list.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startRefreshOptionalHq(false);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        mMonitor.cancelAll();
    }

    private void updateDataListByOptionals(List<OptionalStock> optionalList) {
        // A non-empty list hides the empty view; an empty one hides its icon and picks the message
        // by whether this is the hold group.
        if (optionalList != null && !optionalList.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            TextView textView = mEmptyView.findViewById(ViewIds.up_common_empty_title);
            View view = mEmptyView.findViewById(ViewIds.up_common_empty_icon);
            view.setVisibility(View.GONE);
            if (isHoldGroup()) {
                textView.setText(getString(StringIds.up_optional_no_hold_data));
            } else {
                textView.setText(getString(StringIds.up_optional_no_opt_data));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    /**
     * Replaces each quote in mDataList whose "setCode_code" key is in optionalMap and keeps the
     * rest; for example [A, B, C] with a map holding only B' becomes [A, B', C]. When mDataList is
     * empty nothing happens and the adapter is not touched.
     */
    private void updateOptionalHq(Map<String, StockQuote> optionalMap) {
        if (mDataList != null && !mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                StockBase base = mDataList.get(i);
                final String key = String.format("%s_%s", base.setCode, base.code);
                StockQuote optionalHq = optionalMap.get(key);
                if (optionalHq != null) {
                    mDataList.set(i, optionalHq);
                }
            }
            mAdapter.setDataList(mDataList);
        }
    }

    /**
     * Returns the session key of the current account, or an empty string when no account info is
     * returned.
     */
    private String getUserUID() {
        AccountInfo info = UserApi.getUserInfo(getContext());
        if (info != null) {
            return info.getSessionKey();
        }
        return "";
    }

    /*获取自选列表*/
    private List<OptionalStock> getOptionalList(boolean selectable) {
        // Only whether groupId is -1, 0 or another value matters below: 2000 and 2001 load the
        // shared list filtered by market, 0 loads it unfiltered, and any other id loads its own
        // list. The hold group is checked first, so its -1 is never used.
        int groupId;
        if (mGroupId == 2000) {
            groupId = 1;
        } else if (mGroupId == 2001) {
            groupId = 8;
        } else if (mGroupId == 0) {
            groupId = 0;
        } else {
            groupId = -1;
        }
        List<OptionalStock> optionalList;
        if (isHoldGroup()) {
            optionalList = new ArrayList<>();
            List<HoldItem> holdItems = OptionalUtils.getHoldItems(getContext());
            // Hold items keep their order, and each one contributes its stock.
            for (int i = 0; i < holdItems.size(); ++i) {
                optionalList.add(holdItems.get(i).stock);
            }

            // A full refresh gets the whole list; otherwise the list is cut down to the rows on
            // screen.
            if (selectable) {
                return optionalList;
            }
            return loadUPOptionalList(optionalList);

        } else {
            if (groupId == -1) {
                optionalList = OptionalUtils.loadSortedStocks(getContext(), mGroupId);
            } else {
                List<OptionalStock> optionals = OptionalUtils.loadSortedStocks(getContext(), 0);
                if (groupId != 0) {
                    optionalList = new ArrayList<>();
                    for (int i = 0; i < optionals.size(); ++i) {
                        final OptionalStock stock = optionals.get(i);
                        // Keeps a stock only when its market id is valid for this group id.
                        if (OptionalUtils.isValidMarketPair(mGroupId, stock.marketId)) {
                            optionalList.add(stock);
                        }
                    }
                } else {
                    optionalList = optionals;
                }
            }
            if (selectable) {
                return optionalList;
            }
            return loadUPOptionalList(optionalList);
        }
    }

    /**
     * 获取要查询的数据
     *
     * @param dataList 自选数据list
     */
    private QuoteRequest2 getCurrentStockParam(@NonNull List<OptionalStock> dataList) {
        // One key per stock, market id plus code, in list order.
        QuoteRequest2 param = new QuoteRequest2();
        for (OptionalStock item : dataList) {
            param.addKey(item.marketId, item.code);
        }
        return param;
    }

    /**
     * Returns the part of dataList between the first and last child positions laid out in the
     * grid, clamped to the list. For example, visible positions 4 to 9 with 8 stocks give
     * startIndex 4 and lastIndex min(9, 7) = 7, so items 4 to 7. With no children laid out both
     * indexes stay 0 and only the first stock is returned; a null or empty list gives an empty
     * result.
     */
    private List<OptionalStock> loadUPOptionalList(List<OptionalStock> dataList) {
        List<OptionalStock> optionalDatas = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            int startIndex = 0;
            int lastIndex = 0;
            if (mRecyclerView.getChildCount() > 0) {
                startIndex = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                lastIndex = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            }

            // getChildLayoutPosition returns -1 (NO_POSITION) for a child without a position, so
            // the start is raised to 0.
            startIndex = Math.max(0, startIndex);
            lastIndex = Math.min(lastIndex, dataList.size() - 1);

            while (startIndex <= lastIndex) {
                optionalDatas.add(dataList.get(startIndex));
                ++startIndex;
            }
        }

        return optionalDatas;
    }

}
