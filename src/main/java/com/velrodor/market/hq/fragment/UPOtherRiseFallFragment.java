/*
 * Shows one of several market and stock-picking lists in a shared column table, where mBusiness
 * decides which backend query fills the rows, which titles and sort columns apply, and how each
 * cell is drawn. getData turns a change reason into a per-business query. Each query callback
 * fills mList, rebuilds mHqList with quote keys and calls startRefreshHQ. The polled quotes land
 * in mHqMap and trigger a redraw through notifyDataSetChanged, and the cell binders then read
 * mHqMap to lay live change ratios and prices over the server records. Paging state lives in
 * pageIndex and isLastPage, and it advances either through the inner list's scroll-to-bottom
 * listener or through an outer refresh layout's onLoadMore.
 */
package com.velrodor.market.hq.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.entity.UPColumnHeadBean;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UPRecyclerViewUtil;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.AIStrategyStock;
import com.velrodor.lh.sdk.entity.FocusBean;
import com.velrodor.lh.sdk.entity.NorthStockOrg;
import com.velrodor.lh.sdk.entity.RangeAllNorthInduRsp;
import com.velrodor.lh.sdk.entity.RangeAllNorthStockRsp;
import com.velrodor.lh.sdk.entity.SelectStock;
import com.velrodor.lh.sdk.entity.stock.StockHoldFund;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.market.MarketIds;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexCodeGroups;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is whatever record type the chosen business returns. The binders and updateFixedView check it
 * with instanceof before casting, so a row of the wrong class is skipped instead of throwing.
 */
public class UPOtherRiseFallFragment<T> extends MarketListBaseFragment<T> {

    /**
     * 选股：新近高次
     */
    public static final int TYPE_SELECT_XJGC = 10024;
    /**
     * 选股：策略
     */
    public static final int TYPE_SELECT_CL = 10025;
    /**
     * 自选：商品
     */
    public static final int TYPE_FOCUS_SP = 10023;
    /**
     * 大盘指数股票
     */
    public static final int TYPE_MARKET_ZS_GP = 10026;
    /**
     * 机构持仓
     */
    public static final int TYPE_MARKET_JJCC = 10027;
    /**
     * 北向机构
     */
    public static final int TYPE_MARKET_BXJG = 10028;
    /**
     * 北向资金个股
     */
    public static final int TYPE_MARKET_BXZJ_STOCK = 10029;
    /**
     * 北向资金行业
     */
    public static final int TYPE_MARKET_BXZJ_BLOCK = 10030;
    /**
     * 量等板块
     */
    public static final int TYPE_MARKET_LD_BLOCK = 10031;
    /**
     * 量等个股
     */
    public static final int TYPE_MARKET_LD_STOCK = 10032;

    /**
     * Rows currently shown. setTargetList replaces the list wholesale, a fresh query clears it
     * once its response arrives, and a load-more response appends to it.
     */
    private List<T> mList;
    /**
     * Quote keys for the rows on screen. It is created in initView together with mMonitor, rebuilt
     * by the query callbacks, and re-sent by onRefresh and by getData for change reason 1.
     */
    private List<StockQuote> mHqList;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Latest quote for each UPMarketDataCache.keyOf(setCode, code) key. startRefreshHQ writes it
     * and the cell binders read it. For the two north-fund lists the key uses SET_CODE in place of
     * the quote's own set code.
     */
    private SparseArray<StockQuote> mHqMap;
    /**
     * Each flag records whether the last query for its business came back with data. getData skips
     * reloading on change reason 1 while the flag is true, and reqFailed clears the flag of the
     * current business.
     */
    private boolean getNewJoinNsTopSuccess;
    private boolean queryAIStrategyStockSuccess;
    private boolean queryNorthStockOrgListSuccess;
    private boolean mRangeAllNorthInduListSuccess;
    private boolean mRangeAllNorthStockListSuccess;
    private boolean queryStockHoldFundSuccess;
    /**
     * Optional page size for the two north-fund range queries, set through setPageSize. Null or a
     * value of zero or less keeps their default of 10.
     */
    private Integer PAGE_SIZE;
    /**
     * Shared key part for the north-fund lists. Both startRefreshHQ and the two north binders
     * build keys with it, so a quote matches its row by code alone.
     */
    private int SET_CODE = -100;
    private int mBusiness = 0;
    /**
     * Request parameters read from the arguments bundle. The live-data observer overwrites its
     * dates in place. The north queries return without requesting anything while it is null.
     */
    private IntervalDate mIntervalDate;
    /**
     * Page to request next, starting at 1. A fresh query resets it, and only a response with a
     * non-empty page advances it, so after an empty page the same page is asked for again.
     */
    private int pageIndex = 1;
    private ItemClickCallback mItemCallback;
    private int mRequestNumber;
    private boolean mAutoRefresh;
    private Bundle bundle;
    private View mFootView, mDisclaimerFootView, noMoreTv, mMoreLoadingView;
    /**
     * Set from the last response. onLoadMore stops early while it is true, and auto load stays
     * off.
     */
    private boolean isLastPage;
    private UPRecyclerViewUtil mRecyclerViewUtil;
    /**
     * Taken from the last onLoadMore call so that every query response can call finishLoadMore on
     * it. It stays null when paging runs only through the inner list's listener.
     */
    private UPRefreshLayout outSideRefreshLayout;

    /**
     * mHqMap and mList exist from construction, so binders and notifyDataSetChanged can run before
     * any query has returned. mHqList and mMonitor wait for initView.
     */
    public UPOtherRiseFallFragment() {
        mHqMap = new SparseArray<>();
        mList = new ArrayList<>();
    }

    /**
     * Defaults to 10 rows per request, no paging and auto refresh, with no arguments bundle.
     */
    public static <T> UPOtherRiseFallFragment<T> newInstance(int business) {
        return newInstance(business, 10, false, true);
    }

    /**
     * Uses the same defaults and also attaches the bundle, from which initView reads the
     * IntervalDate stored under "otherRiseFallReq".
     */
    public static <T> UPOtherRiseFallFragment<T> newInstance(int business, Bundle bundle) {
        UPOtherRiseFallFragment<T> fragment = newInstance(business, 10, false, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * requestNumber is the page size that the similarity queries send. loadByPage decides whether
     * those lists keep paging, show the disclaimer footer and mark the last page.
     */
    public static <T> UPOtherRiseFallFragment<T> newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        UPOtherRiseFallFragment<T> indexListFragment = new UPOtherRiseFallFragment<>();
        indexListFragment.mBusiness = business;
        indexListFragment.mLoadByPage = loadByPage;
        indexListFragment.mRequestNumber = requestNumber;
        indexListFragment.mAutoRefresh = autoRefresh;
        return indexListFragment;
    }

    public void setCallback(ItemClickCallback callback) {
        mItemCallback = callback;
    }

    /**
     * Builds two footers. The first has a fixed height and is used by setFootView(boolean). The
     * second carries the disclaimer, and its noMoreTv and mMoreLoadingView are kept in fields for
     * the similarity queries. The footer's own "more" text is hidden for good.
     */
    private void initFootView() {
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_list_foot_view2, null);
        int footViewHeight = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footViewHeight);
        mFootView.setLayoutParams(layoutParams);

        mDisclaimerFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_list_foot_view3, null);
        RecyclerView.LayoutParams params2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDisclaimerFootView.setLayoutParams(params2);

        mDisclaimerFootView.findViewById(MarketIds.moreTv).setVisibility(View.GONE);
        noMoreTv = mDisclaimerFootView.findViewById(MarketIds.noMoreTv);
        mMoreLoadingView = mDisclaimerFootView.findViewById(MarketIds.mMoreLoadingView);

        LinearLayout mDisclaimerLayout = mDisclaimerFootView.findViewById(MarketIds.disclaimerLayout);
        TextView mTipsTv = mDisclaimerFootView.findViewById(MarketIds.mTipsTv);
        // The new prompt is chosen from the visibility before the toggle: a visible disclaimer is
        // hidden and the prompt goes back to offering to show it, and the other way round.
        mTipsTv.setOnClickListener(v -> {
            mTipsTv.setText(mDisclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            mDisclaimerLayout.setVisibility(mDisclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    public void setFootView(boolean show) {
        setFootView(show, mFootView);
    }

    public void setFootView(boolean show, View footView) {
        // Nothing happens until the list view, its adapter and the footer all exist. Hiding calls
        // removeFooterView with no argument, so it removes whatever footer the adapter holds, not
        // only the one passed in.
        if (null != mListView && null != mListView.getAdapter() && null != footView) {
            if (show) {
                mListView.getAdapter().addFooterView(footView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        if (CommonUtil.isNotEmptyCollection(mList)) {
            setDataList(mList, 0, mList.size(), true);
        }
    }

    /**
     * Dispatches first on mBusiness, then on the row's class. The binders handle columns from 1
     * upward, and any column outside their switch is left as the recycled view had it.
     */
    @Override
    public void updateView(View view, int column, T data) {
        if (mBusiness == TYPE_SELECT_XJGC) {
            if (data instanceof SelectStock.StockRecord) {
                SelectStock.StockRecord dataBean = (SelectStock.StockRecord) data;
                updateSelectXjgcView(getContext(), (TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_SELECT_CL) {
            if (data instanceof AIStrategyStock.ListDTO) {
                AIStrategyStock.ListDTO dataBean = (AIStrategyStock.ListDTO) data;
                updateSelectClView(getContext(), (TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_FOCUS_SP) {
            if (data instanceof FocusBean.GoodsListDTO) {
                FocusBean.GoodsListDTO dataBean = (FocusBean.GoodsListDTO) data;
                updateFocusSPView(getContext(), (TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            if (data instanceof NorthStockOrg.Records) {
                NorthStockOrg.Records dataBean = (NorthStockOrg.Records) data;
                updateMarketNorthStockOrgView(getContext(), (TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            if (data instanceof RangeAllNorthStockRsp.Records) {
                RangeAllNorthStockRsp.Records dataBean = (RangeAllNorthStockRsp.Records) data;
                updateMarketNorthStockView((TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            if (data instanceof RangeAllNorthInduRsp.Records) {
                RangeAllNorthInduRsp.Records dataBean = (RangeAllNorthInduRsp.Records) data;
                updateMarketNorthBlockView((TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_JJCC) {
            if (data instanceof StockHoldFund.Info) {
                StockHoldFund.Info dataBean = (StockHoldFund.Info) data;
                updateMarketJJCCView((TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            if (data instanceof StockSimilarity.Records) {
                StockSimilarity.Records dataBean = (StockSimilarity.Records) data;
                updateLDBlockView((TextView) view, column, dataBean);
            }
        } else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            if (data instanceof StockSimilarity.Records) {
                StockSimilarity.Records dataBean = (StockSimilarity.Records) data;
                updateLDStockView((TextView) view, column, dataBean);
            }
        }
    }

    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, TextView tagsTv, T data) {
        if (mBusiness == TYPE_SELECT_XJGC) {
            if (data instanceof SelectStock.StockRecord) {
                SelectStock.StockRecord dataBean = (SelectStock.StockRecord) data;
                mActivity.setTextView(nameTv, dataBean.stockName, "--");
                mActivity.setTextView(codeTv, dataBean.stockCode, "--");
            }
        } else if (mBusiness == TYPE_SELECT_CL) {
            if (data instanceof AIStrategyStock.ListDTO) {
                AIStrategyStock.ListDTO dataBean = (AIStrategyStock.ListDTO) data;
                mActivity.setTextView(nameTv, dataBean.stockName, "--");
                mActivity.setTextView(codeTv, dataBean.stockCode, "--");
            }
        } else if (mBusiness == TYPE_FOCUS_SP) {
            if (data instanceof FocusBean.GoodsListDTO) {
                FocusBean.GoodsListDTO dataBean = (FocusBean.GoodsListDTO) data;
                mActivity.setTextView(nameTv, dataBean.goodsName, "--");
                mActivity.setVisibility(false, codeTv, tagsTv);
            }
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            if (data instanceof NorthStockOrg.Records) {
                NorthStockOrg.Records dataBean = (NorthStockOrg.Records) data;
                mActivity.setTextView(nameTv, dataBean.shortName, "--");
                mActivity.setVisibility(false, codeTv, tagsTv);
            }
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            if (data instanceof RangeAllNorthStockRsp.Records) {
                RangeAllNorthStockRsp.Records dataBean = (RangeAllNorthStockRsp.Records) data;
                mActivity.setTextView(nameTv, dataBean.stockName, "--");
                mActivity.setVisibility(false, codeTv, tagsTv);
            }
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            if (data instanceof RangeAllNorthInduRsp.Records) {
                RangeAllNorthInduRsp.Records dataBean = (RangeAllNorthInduRsp.Records) data;
                mActivity.setTextView(nameTv, dataBean.induName, "--");
                mActivity.setVisibility(false, codeTv, tagsTv);
            }
        } else if (mBusiness == TYPE_MARKET_JJCC) {
            if (data instanceof StockHoldFund.Info) {
                StockHoldFund.Info dataBean = (StockHoldFund.Info) data;
                mActivity.setTextView(nameTv, dataBean.name, "--");
                mActivity.setVisibility(false, codeTv, tagsTv);
            }
        }  else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            if (data instanceof StockSimilarity.Records) {
                StockSimilarity.Records dataBean = (StockSimilarity.Records) data;
                mActivity.setTextView(nameTv, dataBean.induName, "--");
                mActivity.setTextView(codeTv, dataBean.induCode, "--");
            }
        } else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            if (data instanceof StockSimilarity.Records) {
                StockSimilarity.Records dataBean = (StockSimilarity.Records) data;
                mActivity.setTextView(nameTv, dataBean.stockName, "--");
                mActivity.setTextView(codeTv, dataBean.stockCode, "--");
            }
        }

        // Only the large name layout shrinks long names to fit. The two other fixed layouts
        // returned by getFixedView keep their own text size.
        if (getFixedView() == MarketLayoutRes.up_market_column_name_large_view) {
            MarketDataUtils.setAdaptiveTextSize(getResources().getDimensionPixelOffset(DimenRes2.up_market_fixed_name_size), nameTv);
        }
    }

    @Override
    public int itemHeight() {
        // The institution, holding and both similarity lists use the base row height, and every
        // other business uses the middle height.
        if (mBusiness == TYPE_MARKET_BXJG || mBusiness == TYPE_MARKET_JJCC
                || mBusiness == TYPE_MARKET_LD_BLOCK || mBusiness == TYPE_MARKET_LD_STOCK) {
            return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_height);
        } else {
            return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_middle_height);
        }
    }

    @Override
    public int getBusiness() {
        return mBusiness;
    }

    @Override
    public boolean enableSort(int column) {
        if (IndexCodeGroups.isTradingCode(mBusiness)) {
            return column == 1 || column == 2 || column == 3 || column == 4 || column == 5;
        } else if (!IndexCodeGroups.isKlineIndex(mBusiness) && 82 != mBusiness) {
            if (mBusiness == TYPE_SELECT_XJGC) {
                return column != 1;
            } else if (mBusiness == TYPE_FOCUS_SP) {
                return false;
            } else if (mBusiness == TYPE_MARKET_BXJG) {
                return column == 1 || column == 2 || column == 3;
            } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
                return column != 1;
            } else if (mBusiness == TYPE_MARKET_LD_STOCK || mBusiness == TYPE_MARKET_LD_BLOCK) {
                return column == 3;
            }
            return true;
        } else if (!IndexCodeGroups.isCode53(mBusiness)) {
            return column != 3;
        } else {
            return true;
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView(getString(MarketStringRes.up_common_no_stock));
    }

    /**
     * Only logs the tap. The query methods read the sort state from mSortColumnIndex and mSortType
     * through getOrderBy and getSeq when they next run.
     */
    @Override
    public void onClickSortColumn(int sortColumnIndex, int sortType) {
        Logger.info(TAG, String.format("sortColumnIndex=%s sortType=%s", sortColumnIndex, sortType));
    }

    @Override
    public boolean needItemDecoration() {
        // Item dividers appear only in the institutional-holding style.
        return isStyle1();
    }

    @Override
    public int getDefaultSortColumnIndex() {
        if (mBusiness == TYPE_SELECT_XJGC) {
            return 2;
        } else if (mBusiness == TYPE_SELECT_CL) {
            return 2;
        } else if (mBusiness == TYPE_MARKET_BXJG || mBusiness == TYPE_MARKET_JJCC) {
            return 1;
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            return 2;
        } else if (mBusiness == TYPE_MARKET_LD_BLOCK || mBusiness == TYPE_MARKET_LD_STOCK) {
            return 3;
        }
        return super.getDefaultSortColumnIndex();
    }

    @Override
    public int getFixedView() {
        // The commodity list and the two institution lists use their own narrower fixed layouts.
        // Every other business uses the large name layout, which also turns on adaptive name
        // sizing in updateFixedView.
        if (mBusiness == TYPE_FOCUS_SP) {
            return MarketLayoutRes.up_marlet_market_sp_column_name_view;
        } else if (mBusiness == TYPE_MARKET_BXJG || mBusiness == TYPE_MARKET_JJCC) {
            return MarketLayoutRes.up_marlet_market_column_name1_view;
        }
        return MarketLayoutRes.up_market_column_name_large_view;
    }

    @Override
    public void sortData(List<T> list, int sortColumnIndex, int sortType) {

    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public List<UPColumnHeadBean> getListHeadTitles() {
        return new ArrayList<>();
    }

    @Override
    public String[] getListTitles() {
        if (mBusiness == TYPE_SELECT_XJGC) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_select_xjgc);
        } else if (mBusiness == TYPE_SELECT_CL) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_select_cl);
        } else if (mBusiness == TYPE_FOCUS_SP) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_focus_sp);
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_bxjg);
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_stock_bxjg);
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_block_bxjg);
        } else if (mBusiness == TYPE_MARKET_JJCC) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_jjcc);
        } else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_ld_block);
        } else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_ld_stock);
        }
        return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_titles);
    }

    public boolean isStyle1() {
        // Only the institutional-holding list uses this style, which turns on dividers and a title
        // background.
        return mBusiness == TYPE_MARKET_JJCC;
    }

    @Override
    public int getTitleBgColor() {
        // A return of 0 means no background color id, which is what every business except the
        // holding list gets.
        if (isStyle1()) {
            return ColorIds.up_common_column_title_color;
        }
        return 0;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        float weight = 0.25f;
        // The starting width of a quarter of the screen is always replaced at the end by the
        // weight chosen below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (0.25 * DisplayUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
        if (0 == column) {
            weight = .27f;
        } else if (1 == column) {
            weight = .24f;
        } else if (2 == column) {
            weight = (mBusiness == TYPE_MARKET_BXZJ_STOCK || mBusiness == TYPE_MARKET_BXZJ_BLOCK) ? .28f : .24f;
        } else if (3 == column) {
            weight = (mBusiness == TYPE_MARKET_BXZJ_STOCK || mBusiness == TYPE_MARKET_BXZJ_BLOCK) ? .28f : .24f;
        } else {
            weight = .3f;
        }
        // Index-group businesses shrink every column. For example, 0.27 / 1.18 ≈ 0.2288 gives 247
        // px on a 1080-pixel screen, leaving room for the mask.
        if (isMaskEnable()) {
            weight = weight / 1.18f;
        }
        layoutParams.width = (int) (weight * DisplayUtils.getScreenWidth(getContext()));
        return layoutParams;
    }

    @Override
    public void updateFixedIconView(ImageView iconIv, T data) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initFootView();
        bundle = getArguments();
        setEnablePullToRefresh(false);
        // With no bundle, mIntervalDate stays null and the north-fund queries never request
        // anything.
        if (null != bundle) {
            mIntervalDate = (IntervalDate) bundle.getSerializable("otherRiseFallReq");
        }
        // The monitor and mHqList are created only once, so a second initView keeps the existing
        // polling agent and quote keys.
        if (null == mMonitor) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 5000);
            mHqList = new ArrayList<>();
        }

        UPLiveDataBus.getInstance().with("IntervalDate", IntervalDate.class).observe(this, intervalDate -> {
            // Reacts only while the fragment is started and already has an IntervalDate. The new
            // dates are copied into the existing object, so the queries that read mIntervalDate
            // pick them up.
            if (mIsStarted && null != intervalDate) {
                if (null != mIntervalDate) {
                    mIntervalDate.startDate = intervalDate.startDate;
                    mIntervalDate.endDate = intervalDate.endDate;
                    // Only the two north-fund range lists depend on the dates. Change reason 2 is
                    // not 4, so they restart at page 1 and replace their rows.
                    if (mBusiness == TYPE_MARKET_BXZJ_BLOCK || mBusiness == TYPE_MARKET_BXZJ_STOCK) {
                        startRefreshData(2);
                    }
                }
            }
        });

        mRecyclerViewUtil = new UPRecyclerViewUtil(mListView.getListView(), DisplayUtils.dp2px(50f));
        mRecyclerViewUtil.setOnLoadMoreListener(() -> {
            Logger.debug(TAG, "已经到底，加载更多...");
            // Auto load is turned off before requesting, so the listener cannot fire again while
            // this page loads. The similarity responses turn it back on unless isLastPage is set,
            // and so do the paged north responses.
            mRecyclerViewUtil.setAutoLoad(false);
            mActivity.setVisibility(true, mMoreLoadingView);
            // Change reason 4 makes the paged queries keep pageIndex and append to mList instead
            // of replacing it.
            getData(4);
        });
    }

    @Override
    public void onNetworkAvailable() {
        if (ClickFilter.isFastClick(this + "_onNetworkAvailable", 2000)) {
            return;
        }
        getData(1);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        startRefreshHQ(mHqList, 0);
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
    }

    @Override
    public void startRefreshData(int changeReason) {
        getData(changeReason);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }

    @Override
    public boolean isMaskEnable() {
        return IndexCodeGroups.isLineViceIndex(mBusiness) || IndexCodeGroups.isKlineViceIndex(mBusiness)
                || IndexCodeGroups.isKlineMainIndex(mBusiness) || IndexCodeGroups.isKlineIndex(mBusiness)
                || IndexCodeGroups.isSpecialIndex(mBusiness) || IndexCodeGroups.isLineIndex(mBusiness);
    }

    private int getTotalNum(int total) {
        return !mLoadByPage ? Math.min(total, mRequestNumber) : total;
    }

    /**
     * Passed as-is to the industry similarity query. The stock similarity query receives only
     * whether it equals 4.
     */
    public int reqType = 0;

    /**
     * Stored by setTargetList. For FOCUS_SP it decides whether getData shows the rows or reports a
     * failure.
     */
    boolean reqSuccess = true;

    /**
     * Routes a change reason to the query for mBusiness. The callers in this class pass 0 from
     * setTargetList, 1 when the network returns, 2 on a date change and 4 on scroll-to-bottom. Any
     * reason other than 4 starts a paged list again at page 1.
     */
    private void getData(int changeReason) {
        // The key joins the instance string and the reason. For example, a reason-4 call within
        // 500 ms of another reason-4 call from this instance is dropped, but a reason-2 call is
        // not.
        if (isFastDoubleReq(toString() + changeReason, 500)) {
            return;
        }

        //选股-新进高次
        if (mBusiness == TYPE_SELECT_XJGC)
            getNewJoinNsTop(mSortColumnIndex, mSortType);
        //选股-策略
        if (mBusiness == TYPE_SELECT_CL)
            queryAIStrategyStock(mSortColumnIndex, mSortType);

        //自选-商品
        if (mBusiness == TYPE_FOCUS_SP) {
            // The commodity list never requests anything here. It shows the rows given to
            // setTargetList, or reports failure with the stored success value.
            if (reqSuccess && CommonUtil.isNotEmptyCollection(mList)) {
                setDataList(mList, 0, mList.size(), true);
            } else {
                reqFailed(reqSuccess);
            }
        }

        // On reason 1 the quotes restart for the rows already shown, even when the list reload
        // below is skipped.
        if (CommonUtil.isNotEmptyCollection(mList) && changeReason == 1) {
            startRefreshHQ(mHqList, 0);
        }

        //北向机构
        if (mBusiness == TYPE_MARKET_BXJG) {
            // A network-available signal does not reload a list that already loaded. Any other
            // reason does.
            if (queryNorthStockOrgListSuccess && changeReason == 1) {
                return;
            }
            // isReq is true for every reason except 4. For example, reason 2 resets pageIndex to 1
            // and later clears mList, while reason 4 appends the next page.
            queryNorthStockOrgList(changeReason != 4, mSortColumnIndex, mSortType);
        }
        //北向资金行业
        else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            if (mRangeAllNorthInduListSuccess && changeReason == 1) {
                return;
            }
            queryRangeAllNorthInduList(changeReason != 4, mSortColumnIndex, mSortType);
        }
        //北向资金个股
        else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            if (mRangeAllNorthStockListSuccess && changeReason == 1) {
                return;
            }
            queryRangeAllNorthStockList(changeReason != 4, mSortColumnIndex, mSortType);
        }
        //机构持仓
        else if (mBusiness == TYPE_MARKET_JJCC) {
            if (queryStockHoldFundSuccess && changeReason == 1) {
                return;
            }
            queryStockHoldFund(changeReason != 4, mSortColumnIndex, mSortType);
        }
        //量等板块
        else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            // The similarity lists have no success flag, so rows already shown are what stops a
            // reload on reason 1.
            if (CommonUtil.isNotEmptyCollection(mList) && changeReason == 1) {
                return;
            }
            // Reuses the similarity filter from the last explicit call, which is null until
            // queryInduSimilarityList or queryStockSimilarityList is called from outside.
            queryInduSimilarityList(changeReason != 4, mSortColumnIndex, mSortType, similarity);
        }
        //量等个股
        else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            if (CommonUtil.isNotEmptyCollection(mList) && changeReason == 1) {
                return;
            }
            queryStockSimilarityList(changeReason != 4, mSortColumnIndex, mSortType, similarity);
        }
    }

    /**
     * Makes two steps in a row. It first loads the date list, then asks for one page of records
     * for the date HomeDataManager formats at offset 0, sorted by the current column. The sort
     * arguments are captured before the date load, so a later sort tap does not affect a request
     * already waiting.
     */
    private void getNewJoinNsTop(int sortColumnIndex, int sortType) {
        HomeDataManager.getInstance().loadDateList(dateBeans -> {
            if (CommonUtil.isNotEmptyCollection(dateBeans)) {
                LhApiClient.getNewJoinNsTop(
                        HomeDataManager.getInstance().formatDate(0),
                        getOrderBy(sortColumnIndex),
                        getSeq(sortType),
                        rsp -> {
                            // The flag follows the response's success even when the data is null.
                            getNewJoinNsTopSuccess = rsp.isSuccess();
                            if (rsp.isSuccess() && rsp.getData() != null) {
                                List<SelectStock.StockRecord> list = rsp.getData().records;
                                setDataList((List) list, 0, null == list ? 0 : list.size(), rsp.isSuccess());
                            } else {
                                // A response that failed or had no data is reported with true.
                                // Only an empty date list reports false.
                                reqFailed(true);
                            }
                        });
            } else {
                reqFailed(false);
            }
        });
    }

    private void queryAIStrategyStock(int sortColumnIndex, int sortType) {
        // Always asks for page 1 with 5 rows, so this list never pages.
        LhApiClient.getAIStrategyStocks(getOrderBy(sortColumnIndex), getSeq(sortType), 1, 5, rsp -> {
            if (rsp.isSuccess()) {
                // A successful response without data still counts as a failure and ends in
                // reqFailed(true).
                queryAIStrategyStockSuccess = rsp.getData() != null;
                if (queryAIStrategyStockSuccess) {
                    List<AIStrategyStock.ListDTO> list = rsp.getData().list;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        // The quote keys are replaced only when the response has rows, so an empty
                        // result leaves the earlier keys polling.
                        mHqList.clear();
                        for (int index = 0; index < list.size(); index++) {
                            // The market id is taken from innerCode through LiveViewHelper, while
                            // the code comes from stockCode.
                            StockQuote stockQuote = new StockQuote(LiveViewHelper.getMarketId(list.get(index).innerCode), list.get(index).stockCode);
                            mHqList.add(stockQuote);
                        }
                        startRefreshHQ(mHqList, 0);
                    }
                    setDataList((List) list, 0, null == list ? 0 : list.size(), rsp.isSuccess());
                } else {
                    reqFailed(true);
                }
            } else {
                reqFailed(false);
            }
        });
    }

    private void queryNorthStockOrgList(boolean isReq, int sortColumnIndex, int sortType) {
        // Needs mIntervalDate for the stock code. Without it nothing is requested and
        // outSideRefreshLayout is not finished either.
        if (null == mIntervalDate) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }
        // Normal mode asks for 100 rows a page. Type 1 asks for 5 rows, turns auto load off, and
        // skips the footer and auto-load updates after the response, so that list stays at one
        // short page.
        int pageSize = 100;
        if (mIntervalDate.type == 1) {
            pageSize = 5;
            mRecyclerViewUtil.setAutoLoad(false);
        }

        LhApiClient.getNorthStockOrgList(mIntervalDate.stockCode, pageIndex, pageSize, getSeq(sortType), getOrderBy(sortColumnIndex), rsp -> {
            // A response that arrives after the fragment is detached is dropped before it touches
            // any view.
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                queryNorthStockOrgListSuccess = rsp.getData() != null;
                if (queryNorthStockOrgListSuccess) {
                    if (isReq) {
                        // A fresh query clears the old rows only once data has arrived, so a
                        // failed refresh leaves the previous rows on screen.
                        mList.clear();
                    }
                    List<NorthStockOrg.Records> list = rsp.getData().records;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll((List) list);
                        pageIndex++;
                    }
                    setDataList(mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    // Success without data reports failure only when nothing is shown. Otherwise
                    // the old rows stay.
                    if (CommonUtil.isEmptyCollection(mList)) {
                        reqFailed(true);
                    }
                }
                isLastPage = false;
                // With a total of 230 and pages of 100, mList holds 100, then 200, then 230. Only
                // the third response sets isLastPage, which shows the footer and keeps auto load
                // off. A total of 0 or less never ends paging.
                if (rsp.getData() != null && rsp.getData().total.intValue() > 0) {
                    isLastPage = mList.size() >= rsp.getData().total.intValue();
                }
                if (mIntervalDate.type != 1) {
                    setFootView(isLastPage);
                    mRecyclerViewUtil.setAutoLoad(!isLastPage);
                    Logger.warning(TAG, "isLastPage===>" + isLastPage);
                }
            } else {
                reqFailed(false);
            }
            // Finishes the outer load-more spinner whether the response succeeded or failed.
            if (null != outSideRefreshLayout) {
                outSideRefreshLayout.finishLoadMore();
            }
        });
    }

    private void queryRangeAllNorthInduList(boolean isReq, int sortColumnIndex, int sortType) {
        // Needs mIntervalDate for the date range, and returns without a request when it is
        // missing.
        if (null == mIntervalDate) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }

        // The default of 10 rows can be replaced by a positive setPageSize value.
        int pageSize = 10;
        if (null != PAGE_SIZE && PAGE_SIZE > 0) {
            pageSize = PAGE_SIZE;
        }
        LhApiClient.getRangeNorthInduList(mIntervalDate.startDate, mIntervalDate.endDate, pageIndex, pageSize, getSeq(sortType), getOrderBy(sortColumnIndex), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mRangeAllNorthInduListSuccess = rsp.getData() != null;
                if (mRangeAllNorthInduListSuccess) {
                    if (isReq) {
                        mList.clear();
                        // On a fresh query the quote keys are reset with the rows. On load-more
                        // the new page's keys are added to the old ones, so the whole list keeps
                        // polling.
                        mHqList.clear();
                    }
                    List<RangeAllNorthInduRsp.Records> list = rsp.getData().records;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll((List) list);
                        pageIndex++;
                        for (RangeAllNorthInduRsp.Records record : list) {
                            // Name and code come from the record, and the set code is the literal
                            // 1. startRefreshHQ stores these quotes under SET_CODE, so
                            // updateMarketNorthBlockView finds them by induCode.
                            StockQuote stockBase = new StockQuote();
                            stockBase.name = record.induName;
                            stockBase.setCode = 1;
                            stockBase.code = record.induCode;
                            mHqList.add(stockBase);
                        }
                        startRefreshHQ(mHqList, 0);
                    }
                    setDataList(mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    if (CommonUtil.isEmptyCollection(mList)) {
                        reqFailed(true);
                    }
                }
                isLastPage = false;
                if (rsp.getData() != null && rsp.getData().total.intValue() > 0) {
                    isLastPage = mList.size() >= rsp.getData().total.intValue();
                }
                // The plain footer is shown only once the last page has loaded, and removed
                // otherwise.
                setFootView(isLastPage);
                mRecyclerViewUtil.setAutoLoad(!isLastPage);
                Logger.warning(TAG, "isLastPage===>" + isLastPage);
            } else {
                reqFailed(false);
            }
            if (null != outSideRefreshLayout) {
                outSideRefreshLayout.finishLoadMore();
            }
        });
    }

    private void queryRangeAllNorthStockList(boolean isReq, int sortColumnIndex, int sortType) {
        // Filters by the interval's induCode and date range, and returns without a request when
        // mIntervalDate is missing.
        if (null == mIntervalDate) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }

        int pageSize = 10;
        if (null != PAGE_SIZE && PAGE_SIZE > 0) {
            pageSize = PAGE_SIZE;
        }
        LhApiClient.getRangeNorthStockList(mIntervalDate.induCode, mIntervalDate.startDate, mIntervalDate.endDate, pageIndex, pageSize, getSeq(sortType), getOrderBy(sortColumnIndex), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mRangeAllNorthStockListSuccess = rsp.getData() != null;
                if (mRangeAllNorthStockListSuccess) {
                    if (isReq) {
                        mList.clear();
                        mHqList.clear();
                    }
                    List<RangeAllNorthStockRsp.Records> list = rsp.getData().records;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll((List) list);
                        pageIndex++;
                        // The one-element array gives the lambdas a counter they can change, and
                        // it also serves as the lock object.
                        int[] returned = {0};
                        for (int index = 0; index < list.size(); index++) {
                            // Quotes are requested once every lookup of this page has returned,
                            // whichever of them returns last.
                            MarketListUtil.queryFirst(mActivity, list.get(index).stockCode, stockBase -> {
                                if (!isAdded()) {
                                    return;
                                }
                                // The lookups return on pool threads, so adding and counting
                                // are done under one lock.
                                synchronized (returned) {
                                    mHqList.add(stockBase);
                                    // 最后一条查询返回后再刷新行情
                                    if (++returned[0] == list.size()) {
                                        startRefreshHQ(mHqList, 0);
                                    }
                                }
                            });
                        }
                    }
                    // Rows are posted before the code lookups return. Their change ratio shows the
                    // record's own zdf until the quotes arrive and notifyDataSetChanged redraws
                    // them.
                    setDataList(mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    if (CommonUtil.isEmptyCollection(mList)) {
                        reqFailed(true);
                    }
                }
                isLastPage = false;
                if (rsp.getData() != null && rsp.getData().total.intValue() > 0) {
                    isLastPage = mList.size() >= rsp.getData().total.intValue();
                }
                // This list updates only auto load, not the plain footer.
                mRecyclerViewUtil.setAutoLoad(!isLastPage);
                Logger.warning(TAG, "isLastPage===>" + isLastPage);
            } else {
                reqFailed(false);
            }
            if (null != outSideRefreshLayout) {
                outSideRefreshLayout.finishLoadMore();
            }
        });
    }

    private void queryStockHoldFund(boolean isReq, int sortColumnIndex, int sortType) {
        // Depends on mData, the base class's stock, whose code is sent. Nothing is requested while
        // it is null.
        if (null == mData) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }

        // Auto load is always off for this list, so more pages come only through onLoadMore from
        // an outer refresh layout.
        mRecyclerViewUtil.setAutoLoad(false);
        LhApiClient.getStockHoldFund(mData.code, pageIndex, 5, getSeq(sortType), getOrderBy(sortColumnIndex), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                queryStockHoldFundSuccess = rsp.getData() != null;
                if (queryStockHoldFundSuccess) {
                    if (isReq) {
                        mList.clear();
                    }
                    List<StockHoldFund.Info> list = rsp.getData().list;
                    // Pages are 5 rows, so a page with fewer rows ends paging. For example, 3
                    // rows, or none, set isLastPage, and onLoadMore then returns at once.
                    isLastPage = CommonUtil.isEmptyCollection(list) || list.size() < 5;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll((List) list);
                        pageIndex++;
                    }
                    setDataList(mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    if (CommonUtil.isEmptyCollection(mList)) {
                        reqFailed(true);
                    }
                }
                Logger.warning(TAG, "isLastPage===>" + isLastPage);
            } else {
                reqFailed(false);
            }
            if (null != outSideRefreshLayout) {
                outSideRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Similarity filter kept from the last explicit query call, so getData and onLoadMore request
     * with the same filter.
     */
    Integer similarity;

    /**
     * Loads industries similar to mData's stock, with mRequestNumber rows per page. In paged mode
     * it also drives the disclaimer footer, the no-more text and auto load. Otherwise auto load
     * stays off and only the rows change.
     */
    public void queryInduSimilarityList(boolean isReq, int sortColumnIndex, int sortType, Integer similarity) {
        if (null == mData) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }
        if (!mLoadByPage) {
            mRecyclerViewUtil.setAutoLoad(false);
        }
        this.similarity = similarity;
        LhApiClient.getInduSimilarityList(mData.code,
                reqType,
                pageIndex,
                mRequestNumber,
                getSeq(sortType),
                getOrderBy(sortColumnIndex),
                similarity, false, rsp -> {
                    if (!isAdded()) {
                        return;
                    }
                    // The loading view that the scroll listener showed is hidden as soon as any
                    // response arrives.
                    mActivity.setVisibleOrInvisible(false, mMoreLoadingView);
                    if (rsp.isSuccess()) {
                        if (rsp.getData() != null) {
                            if (isReq) {
                                mList.clear();
                            }
                            List<StockSimilarity.Records> list = rsp.getData().records;
                            if (CommonUtil.isNotEmptyCollection(list)) {
                                mList.addAll((List) list);
                                pageIndex++;
                                // The quote keys are rebuilt from this page alone, so after a
                                // load-more only the newest page is polled. Rows from earlier
                                // pages keep whatever mHqMap already holds.
                                mHqList.clear();
                                for (int index = 0; index < list.size(); index++) {
                                    // The key uses the record's induSetCode and induCode, which is
                                    // exactly the key updateLDBlockView looks up.
                                    StockQuote stockBase = new StockQuote(list.get(index).induSetCode, list.get(index).induCode);
                                    mHqList.add(stockBase);
                                }
                                startRefreshHQ(mHqList, 0);
                            }
                            setDataList(mList, 0, mList.size(), rsp.isSuccess());
                        } else {
                            if (CommonUtil.isEmptyCollection(mList)) {
                                reqFailed(true);
                            }
                        }
                        // Only paged mode works out the last page. In unpaged mode isLastPage
                        // keeps its earlier value.
                        if (mLoadByPage) {
                            isLastPage = false;
                            if (rsp.getData() != null && rsp.getData().total > 0) {
                                isLastPage = mList.size() >= rsp.getData().total;
                            }
                            // The no-more text appears on the last page, and the disclaimer footer
                            // is attached whenever there are rows.
                            noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                            setFootView(CommonUtil.isNotEmptyCollection(mList), mDisclaimerFootView);
                            mRecyclerViewUtil.setAutoLoad(!isLastPage);
                            Logger.warning(TAG, "isLastPage===>" + isLastPage + "mList.size():" + mList.size());
                        }
                    } else {
                        // After a failure auto load is turned back on unless the last page was
                        // already reached, so reaching the bottom again retries the same page.
                        reqFailed(false);
                        mRecyclerViewUtil.setAutoLoad(!isLastPage);
                    }
                    if (null != outSideRefreshLayout) {
                        outSideRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Works like queryInduSimilarityList but for individual stocks. It sends the literal 1 where
     * the industry query sends reqType, plus a flag that is true only when reqType is 4.
     */
    public void queryStockSimilarityList(boolean isReq, int sortColumnIndex, int sortType, Integer similarity) {
        if (null == mData) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<>();
        }
        if (isReq) {
            pageIndex = 1;
        }
        if (!mLoadByPage) {
            mRecyclerViewUtil.setAutoLoad(false);
        }
        this.similarity = similarity;
        LhApiClient.getStockSimilarityList(mData.code,
                1,
                pageIndex,
                mRequestNumber,
                getSeq(sortType),
                getOrderBy(sortColumnIndex),
                similarity,
                reqType == 4,
                rsp -> {
                    if (!isAdded()) {
                        return;
                    }
                    mActivity.setVisibleOrInvisible(false, mMoreLoadingView);
                    if (rsp.isSuccess()) {
                        if (rsp.getData() != null) {
                            if (isReq) {
                                mList.clear();
                            }
                            List<StockSimilarity.Records> list = rsp.getData().records;
                            if (CommonUtil.isNotEmptyCollection(list)) {
                                mList.addAll((List) list);
                                pageIndex++;
                                mHqList.clear();
                                for (int index = 0; index < list.size(); index++) {
                                    // The key uses the market id and the code with its suffix
                                    // removed, both taken from innerCode. updateLDStockView builds
                                    // its lookup key the same way, so the two must stay in step.
                                    StockQuote stockBase = new StockQuote(LiveViewHelper.getMarketId(list.get(index).innerCode), LiveViewHelper.stripCodeSuffix(list.get(index).innerCode));
                                    mHqList.add(stockBase);
                                }
                                startRefreshHQ(mHqList, 0);
                            }
                            setDataList(mList, 0, mList.size(), rsp.isSuccess());
                        } else {
                            if (CommonUtil.isEmptyCollection(mList)) {
                                reqFailed(true);
                            }
                        }
                        if (mLoadByPage) {
                            isLastPage = false;
                            if (rsp.getData() != null && rsp.getData().total > 0) {
                                isLastPage = mList.size() >= rsp.getData().total;
                            }
                            noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                            setFootView(CommonUtil.isNotEmptyCollection(mList), mDisclaimerFootView);
                            mRecyclerViewUtil.setAutoLoad(!isLastPage);
                            Logger.warning(TAG, "isLastPage===>" + isLastPage);
                        }
                    } else {
                        reqFailed(false);
                        mRecyclerViewUtil.setAutoLoad(!isLastPage);
                    }
                    if (null != outSideRefreshLayout) {
                        outSideRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Clears the success flag of the current business, so the next reason-1 call loads again, and
     * posts an empty list. isRight is passed on as the success value: the callers use true when
     * the request went through but brought no data, and false when the response or the date list
     * failed.
     */
    private void reqFailed(boolean isRight) {
        if (mBusiness == TYPE_SELECT_XJGC) {
            getNewJoinNsTopSuccess = false;
        } else if (mBusiness == TYPE_SELECT_CL) {
            queryAIStrategyStockSuccess = false;
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            queryNorthStockOrgListSuccess = false;
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            mRangeAllNorthInduListSuccess = false;
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            mRangeAllNorthStockListSuccess = false;
        } else if (mBusiness == TYPE_MARKET_JJCC) {
            queryStockHoldFundSuccess = false;
        }
        setDataList(null, 0, 0, isRight);
    }

    /**
     * Builds one quote request from the given keys and starts polling with mMonitor. Each result
     * is stored in mHqMap and the rows are redrawn. flag is passed through to requestType26
     * unchanged.
     */
    private void startRefreshHQ(List<StockQuote> reqList, int flag) {
        if (CommonUtil.isEmptyCollection(reqList)) {
            return;
        }
        QuoteRequest2 reqRequest = new QuoteRequest2();
        reqRequest.setModeFlag(true);
        for (StockBase stockBase : reqList) {
            if (null != stockBase) {
                // Null entries, empty codes and codes containing "*" are left out of the request.
                if (!TextUtils.isEmpty(stockBase.code) && !stockBase.code.contains("*")) {
                    reqRequest.addKey(stockBase.setCode, stockBase.code);
                }
            }
        }
        // When no key is left it returns before stopRefreshHQ, so any poll already running keeps
        // going.
        if (reqRequest.getMarketTypeCount() == 0) {
            return;
        }
        // Earlier requests are cancelled first, so only one quote poll is active for this fragment
        // at a time.
        stopRefreshHQ();
        mMonitor.requestType26(flag, reqRequest, monitorAgentQuoteResult -> {
            if (!isAdded()) {
                return;
            }
            if (monitorAgentQuoteResult.isSuccess()) {
                List<StockQuote> result = monitorAgentQuoteResult.getPrimaryList();
                if (result != null) {
                    for (StockQuote stock : result) {
                        if (stock != null) {
                            int setCode = stock.setCode;
                            // The north-fund binders look quotes up with SET_CODE and the code, so
                            // these results are stored under that same key whatever set code the
                            // quote has.
                            if (mBusiness == TYPE_MARKET_BXZJ_STOCK || mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
                                setCode = SET_CODE;
                            }
                            mHqMap.put(UPMarketDataCache.keyOf(setCode, stock.code), stock);
                        }
                    }
                    // A null primary list or a failed result changes nothing and triggers no
                    // redraw.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            // Cancels the monitor's requests, passing 0 unchanged. It does nothing before initView
            // has created the monitor.
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * For example, sortType 1 gives "asc", while 0 or 2 give "desc".
     */
    private String getSeq(int sortType) {
        // 1为升序，其余为降序
        return sortType == 1 ? "asc" : "desc";
    }

    /**
     * Maps the sort column to the server's orderBy field for each business. For example, on
     * BXZJ_STOCK column 5 gives "tFlow5", while columns 0 to 2 or 8 and above give
     * "totalTradeAmount". XJGC column 3 gives "zj_ratio" and any other column "market_value". A
     * business not listed sends an empty string.
     */
    private String getOrderBy(int sortColumnIndex) {
        String orderBy = "";
        if (mBusiness == TYPE_SELECT_XJGC) {
            orderBy = sortColumnIndex == 3 ? "zj_ratio" : "market_value";
        } else if (mBusiness == TYPE_SELECT_CL) {
            return sortColumnIndex == 2 ? "newZdf" :
                    sortColumnIndex == 3 ? "turnoverRate" : "newClose";
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            return sortColumnIndex == 2 ? "tradeAmount" :
                    sortColumnIndex == 3 ? "openInterest" : "marketValue";
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            return sortColumnIndex == 3 ? "marketValue" :
                    sortColumnIndex == 4 ? "ratio" :
                            sortColumnIndex == 5 ? "tFlow5" :
                                    sortColumnIndex == 6 ? "flowMarketValue" :
                                            sortColumnIndex == 7 ? "hsl" : "totalTradeAmount";
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            return sortColumnIndex == 1 ? "zdf" : sortColumnIndex == 3 ? "marketValue" :
                    sortColumnIndex == 4 ? "ratio" :
                            sortColumnIndex == 5 ? "tFlow5" :
                                    sortColumnIndex == 6 ? "flowMarketValue" :
                                            sortColumnIndex == 7 ? "hsl" : "totalTradeAmount";
        } else if (mBusiness == TYPE_MARKET_JJCC) {
            return sortColumnIndex == 2 ? "holdChange" :
                    sortColumnIndex == 3 ? "flowRate" :
                            sortColumnIndex == 4 ? "amountRate" : "holdVolume";
        }  else if (mBusiness == TYPE_MARKET_LD_BLOCK || mBusiness == TYPE_MARKET_LD_STOCK) {
            return "similarity";
        }
        return orderBy;
    }

    /**
     * Takes effect at the next north-fund range query. Pass null to go back to the default of 10.
     */
    public void setPageSize(Integer PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    /**
     * Column 1 is the holder name, column 2 the market value with 2 decimals, and column 3 the
     * zjRatio. The same value is passed three times to setValueWithColor, so it sets both the text
     * and its color.
     */
    private void updateSelectXjgcView(Context context, TextView view, int type, SelectStock.StockRecord dataBean) {
        switch (type) {
            case 1:
                mActivity.setTextView(view, dataBean.holderName);
                break;
            case 2:
                StockUtils.bindColoredValue(view, dataBean.marketValue, 2, "--");
                break;
            case 3:
                StockListTextBinder.setValueWithColor(context, view, dataBean.zjRatio, dataBean.zjRatio, dataBean.zjRatio);
                break;
            default:
                break;
        }
    }

    /**
     * newZdf and turnoverRate arrive in percent and are scaled by 0.01. For example, newZdf 3.25
     * becomes 0.0325 in column 2, while column 1 colors the price with the unscaled newZdf.
     */
    private void updateSelectClView(Context context, TextView view, int type, AIStrategyStock.ListDTO dataBean) {
        switch (type) {
            case 1:
                StockListTextBinder.setPriceWithChangeColor(context, view, dataBean.newClose, 2, dataBean.newZdf);
                break;
            case 2:
                double zdf = 0.01 * dataBean.newZdf;
                StockListTextBinder.setValueWithColor(context, view, zdf, zdf, zdf);
                break;
            case 3:
                StockListTextBinder.setVolumeText(view, 0.01 * dataBean.turnoverRate);
                break;
            default:
                break;
        }
    }

    private void updateFocusSPView(Context context, TextView view, int type, FocusBean.GoodsListDTO dataBean) {
        // pctChg is turned from percent into a fraction, and null stays null so the binders can
        // show their empty form. For example, 2.5 becomes 0.025.
        Double zdf = dataBean.pctChg == null ? null : dataBean.pctChg / 100;
        switch (type) {
            case 1:
                StockListTextBinder.setPriceWithChangeColor(context, view, dataBean.price, 0, zdf);
                break;
            case 2:
                StockListTextBinder.setValueWithColor(context, view, zdf, zdf, zdf);
                break;
            case 3:
                // A throwaway quote carries goodsType as hyBlockName, so the shared block-name
                // binder can draw the commodity's category.
                StockBase stockQuote = new StockQuote();
                stockQuote.hyBlockName = dataBean.goodsType;
                StockListTextBinder.setBlockNameText(context, view, stockQuote);
                break;
            default:
                break;
        }
    }

    /**
     * Column 1 is the market value, column 2 the trade amount and column 3 the open interest, each
     * with 2 decimals and "--" when missing.
     */
    private void updateMarketNorthStockOrgView(Context context, TextView view, int type, NorthStockOrg.Records dataBean) {
        switch (type) {
            case 1:
                StockUtils.bindColoredValue(view, dataBean.marketValue, 2, "--");
                break;
            case 2:
                StockUtils.bindColoredValue(view, dataBean.tradeAmount, 2, "--");
                break;
            case 3:
                // A null openInterest stays null, so the formatter shows "--" instead of a number.
                view.setText(StockUtils
                        .formatValueOrDefault2(null == dataBean.openInterest ? null : Double.valueOf(dataBean.openInterest), 2, "--"));
                break;
            default:
                break;
        }
    }

    /**
     * Columns 2 to 7 come straight from the record. Column 1 is the change ratio, taken from a
     * live quote when one has arrived.
     */
    private void updateMarketNorthBlockView(TextView view, int type, RangeAllNorthInduRsp.Records dataBean) {
        switch (type) {
            case 1:
                // The lookup key uses SET_CODE, to match how startRefreshHQ stores quotes for this
                // business.
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(SET_CODE, dataBean.induCode));
                if (null != stockQuote) {
                    // The live value is written into the record, so the row keeps the last quote's
                    // ratio even if a later lookup misses.
                    dataBean.zdf = stockQuote.changeRatio;
                }
                StockListTextBinder.setValueWithColor(view.getContext(), view, dataBean.zdf, dataBean.zdf, dataBean.zdf);
                break;
            case 2:
                StockUtils.bindColoredValue(view, dataBean.totalTradeAmount, 2, "--");
                break;
            case 3:
                StockUtils.bindColoredValue(view, dataBean.marketValue, 2, "--");
                break;
            case 4:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.ratio, "--"));
                break;
            case 5:
                StockUtils.bindColoredValue(view, dataBean.tflow5, 2, "--");
                break;
            case 6:
                view.setText(StockUtils.formatValueOrDefault2(dataBean.flowMarketValue, 2, "--"));
                break;
            case 7:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.hsl, "--"));
                break;
            default:
                break;
        }
    }

    /**
     * Has the same column layout as the industry view. Column 1's live quote is keyed by SET_CODE
     * and stockCode and is written back into the record.
     */
    private void updateMarketNorthStockView(TextView view, int type, RangeAllNorthStockRsp.Records dataBean) {
        switch (type) {
            case 1:
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(SET_CODE, dataBean.stockCode));
                if (null != stockQuote) {
                    dataBean.zdf = stockQuote.changeRatio;
                }
                StockListTextBinder.setValueWithColor(view.getContext(), view, dataBean.zdf, dataBean.zdf, dataBean.zdf);
                break;
            case 2:
                StockUtils.bindColoredValue(view, dataBean.totalTradeAmount, 2, "--");
                break;
            case 3:
                StockUtils.bindColoredValue(view, dataBean.marketValue, 2, "--");
                break;
            case 4:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.ratio, "--"));
                break;
            case 5:
                StockUtils.bindColoredValue(view, dataBean.tflow5, 2, "--");
                break;
            case 6:
                view.setText(StockUtils.formatValueOrDefault2(dataBean.flowMarketValue, 2, "--"));
                break;
            case 7:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.hsl, "--"));
                break;
            default:
                break;
        }
    }

    /**
     * Column 1 is the held volume and column 2 the holding change with its own percent binder.
     * Columns 3 and 4 are percentages read through the record's getters, and all of them show "--"
     * when missing.
     */
    private void updateMarketJJCCView(TextView view, int type, StockHoldFund.Info dataBean) {
        switch (type) {
            case 1:
                view.setText(StockUtils.formatValueOrDefault2(dataBean.holdVolume, 2, "--"));
                break;
            case 2:
                StockUtils.bindPercentText(view, dataBean.getHoldChange(), "--");
                break;
            case 3:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.getFlowRate(), "--"));
                break;
            case 4:
                view.setText(StockUtils.formatPercentOrDefault(dataBean.getAmountRate(), "--"));
                break;
            default:
                break;
        }
    }
    private void updateLDBlockView(TextView view, int type, StockSimilarity.Records dataBean) {
        switch (type) {
            case 1:
                // The record's zdf is in percent and is used only until a live quote exists. For
                // example, 1.5 becomes 0.015, and a quote's changeRatio then replaces it as-is.
                Double zdf = dataBean.zdf == null ? null : dataBean.zdf / 100;
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(dataBean.induSetCode, dataBean.induCode));
                if (null != stockQuote) {
                    zdf = stockQuote.changeRatio;
                }
                // With no quote yet the price is null and the precision is 2, and a missing change
                // ratio colors the cell as 0.
                StockListTextBinder.setPriceWithChangeColor(mActivity, view, null == stockQuote ? null : stockQuote.nowPrice, null == stockQuote ? 2 : stockQuote.precise, zdf == null ? 0 : zdf);
                break;
            case 2:
                Double value = dataBean.zdf == null ? null : dataBean.zdf / 100;
                StockQuote stockQuote2 = mHqMap.get(UPMarketDataCache.keyOf(dataBean.induSetCode, dataBean.induCode));
                if (null != stockQuote2) {
                    value = stockQuote2.changeRatio;
                }
                StockListTextBinder.setValueWithColor(view.getContext(), view, value, value, value);
                break;
            case 3:
                // Column 3 shows the similarity score, and columns 4 and 5 show the type and head
                // names, falling back to "--".
                LiveViewHelper.setDecimalText(view, dataBean.similarity);
                break;
            case 4:
                view.setText(TextUtils.isEmpty(dataBean.typeName) ? "--" : dataBean.typeName);
                break;
            case 5:
                view.setText(TextUtils.isEmpty(dataBean.headName) ? "--" : dataBean.headName);
                break;
            default:
                break;
        }
    }

    private void updateLDStockView(TextView view, int type, StockSimilarity.Records dataBean) {
        switch (type) {
            case 1:
                // Follows updateLDBlockView, but the quote key is built from innerCode the same
                // way queryStockSimilarityList builds it.
                Double zdf = dataBean.zdf == null ? null : dataBean.zdf / 100;
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(dataBean.innerCode), LiveViewHelper.stripCodeSuffix(dataBean.innerCode)));
                if (null != stockQuote) {
                    zdf = stockQuote.changeRatio;
                }
                StockListTextBinder.setPriceWithChangeColor(mActivity, view, null == stockQuote ? null : stockQuote.nowPrice, null == stockQuote ? 2 : stockQuote.precise, zdf == null ? 0 : zdf);
                break;
            case 2:
                Double value = dataBean.zdf == null ? null : dataBean.zdf / 100;
                StockQuote stockQuote2 = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(dataBean.innerCode), LiveViewHelper.stripCodeSuffix(dataBean.innerCode)));
                if (null != stockQuote2) {
                    value = stockQuote2.changeRatio;
                }
                StockListTextBinder.setValueWithColor(view.getContext(), view, value, value, value);
                break;
            case 3:
                LiveViewHelper.setDecimalText(view, dataBean.similarity);
                break;
            case 4:
                view.setText(TextUtils.isEmpty(dataBean.typeName) ? "--" : dataBean.typeName);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the list view exists.
     */
    public void setNestedScrollingEnabled(boolean enable) {
        if (null != mListView && null != mListView.getListView()) {
            mListView.getListView().setNestedScrollingEnabled(enable);
        }
    }

    @Override
    public boolean isFastDoubleReq(String buttonId, long spaceTime) {
        long now = System.currentTimeMillis();
        long timeD = now - lastClickTime;
        if (0 < lastClickTime && timeD < spaceTime && TextUtils.equals(buttonId, lastButtonId)) {
            Log.i(TAG, buttonId + " 短时间内事件多次触发");
            lastClickTime = now;
            return true;
        }
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }

    // 用于过滤短时间内的重复请求
    private static long lastClickTime;
    /**
     * Both fields are static, so every instance of this fragment shares one last-request record.
     * Any new id replaces it.
     */
    private static String lastButtonId = "-1";

    /**
     * Receives externally loaded rows, which the commodity list relies on. An empty list is
     * cleared at once, and startRefreshData(0) then runs getData, which shows the rows or reports
     * failure with the stored success value.
     */
    public void setTargetList(List<T> list, boolean success) {
        reqSuccess = success;
        mList = list;
        if (CommonUtil.isEmptyCollection(list)) {
            setDataList(null, 0, 0, success);
        }
        startRefreshData(0);
    }

    /**
     * Lets the host decide whether taps on the stock-picking rows open anything.
     */
    public interface ItemClickCallback {
        boolean isItemClickEnabled();
    }

    @Override
    public void onItemClick(List<T> adapter, int position) {
        if (mBusiness == TYPE_SELECT_XJGC) {
            if (null != mItemCallback && mItemCallback.isItemClickEnabled()) {
                super.onItemClick(adapter, position);
            }
        } else if (mBusiness == TYPE_SELECT_CL) {
            if (!UserApi.isLoggedIn(AppContextHolder.getContext())) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getContext());
                return;
            }
            if (null != mItemCallback && mItemCallback.isItemClickEnabled()) {
                super.onItemClick(adapter, position);
            }
        } else if (mBusiness == TYPE_MARKET_BXJG) {
            NorthStockOrg.Records dataBean = (NorthStockOrg.Records) adapter.get(position);
        } else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            super.onItemClick(adapter, position);
        } else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            super.onItemClick(adapter, position);
        } else if (mBusiness == TYPE_MARKET_JJCC) {
        } else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            super.onItemClick(adapter, position);
        } else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            super.onItemClick(adapter, position);
        }
    }

    @Override
    public void onLoadMore(@NonNull UPRefreshLayout refreshLayout) {
        outSideRefreshLayout = refreshLayout;
        // When the last page is already loaded, the outer footer is hidden and the load-more
        // finished without a request. Without a footer it returns without finishing.
        if (isLastPage) {
            if (null != outSideRefreshLayout.getRefreshFooter()) {
                outSideRefreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                outSideRefreshLayout.finishLoadMore();
            }
            return;
        }
        // 北向机构
        if (mBusiness == TYPE_MARKET_BXJG) {
            queryNorthStockOrgList(false, mSortColumnIndex, mSortType);
        }
        // 北向资金行业
        else if (mBusiness == TYPE_MARKET_BXZJ_BLOCK) {
            queryRangeAllNorthInduList(false, mSortColumnIndex, mSortType);
        }
        // 北向资金个股
        else if (mBusiness == TYPE_MARKET_BXZJ_STOCK) {
            queryRangeAllNorthStockList(false, mSortColumnIndex, mSortType);
        }
        // 机构持仓
        else if (mBusiness == TYPE_MARKET_JJCC) {
            queryStockHoldFund(false, mSortColumnIndex, mSortType);
        }
        // 量等板块
        else if (mBusiness == TYPE_MARKET_LD_BLOCK) {
            queryInduSimilarityList(false, mSortColumnIndex, mSortType, similarity);
        }
        // 量等个股
        else if (mBusiness == TYPE_MARKET_LD_STOCK) {
            queryStockSimilarityList(false, mSortColumnIndex, mSortType, similarity);
        }
    }
}
