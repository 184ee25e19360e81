/*
 * Builds a quotes screen for the Shanghai, Shenzhen and Beijing markets: an editable grid of index
 * quotes, rise and fall statistics, two money inflow figures, a row of function entries, a
 * five-card block ranking with three switchable sorts, and child fragments for abnormal moves and
 * a stock list. initView wires the views and child fragments, and startRefreshData and
 * stopRefreshData start and cancel the periodic requests, each keyed by a TAG_ constant so it can
 * be cancelled on its own. Several callbacks drop a result when the fragment is not added or not
 * visible. The index list is loaded from preferences in onCreate, can be replaced by a local
 * broadcast, and the grid is then rebuilt in onStart.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.market.indexView.UPHSStatisticsContainer;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.ShadowHelper;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.market.hq.MarketIndexEditActivity;
import com.velrodor.market.hq.fragment.abnormal.MarketDXJLAbnormalFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.HotTopDialog;
import com.velrodor.market.view.MarketFixedHThreeChildViews;
import com.velrodor.market.view.MarketHqZDFBView;
import com.velrodor.sdk.market.BalanceKeys;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 沪深京行情页面Fragment
 *
 */
public class MarketHqHSJFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Request tags handed to mMonitor or mTrendMonitor so that each data stream can be cancelled
     * on its own; the three TAG_BLOCK_ values are also the values of mBlockGroupMap.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_BLOCK_ZDF = 1;
    private static final int TAG_BLOCK_ZJLR = 2;
    private static final int TAG_BLOCK_5RZDF = 3;
    private static final int TAG_ZDFB = 4;
    private static final int TAG_SHSZ_MONEY = 5;
    private static final int TAG_HSGT = 6;

    /**
     * Passed to the MarketRequestManager constructor in initView as its refresh interval.
     */
    public static final int INTERVAL_REFRESH = 3000;
    /**
     * Preference key under which updateMarketType stores the market type when the user picks one.
     */
    public static final String KEY_HOT_TOP_MARKET = "HOT_TOP_MARKET";

    private UPHSStatisticsContainer mStatisticsContainer;
    private MarketHqZDFBView mZDFBContainer;
    /**
     * mMonitor carries the index, money inflow and block requests, and mTrendMonitor only the
     * statistics request; stopRefreshData also calls cancelAll on mMonitor after the per-tag
     * cancels.
     */
    private UPMarketMonitorAgent mMonitor;
    private MarketRequestManager mTrendMonitor;

    private LinearLayout mLlIndexParent;

    private RadioGroup mBlockGroupView;
    /**
     * Maps each of the three radio button ids to its block sort tag. The checked button must be
     * one of them, because get() returns null for any other id and unboxing that null into an int
     * throws.
     */
    private Map<Integer, Integer> mBlockGroupMap;
    /**
     * Tag of the block request currently in flight. startRefreshBlockData cancels the old tag
     * before switching, and its callback accepts only results carrying this tag.
     */
    private int mCurrBlockTag = TAG_BLOCK_ZDF;

    /**
     * Four parallel lists of five views each; index i in every list belongs to block card i, in
     * the order of the id arrays in initBlockView.
     */
    private ArrayList<TextView> mBlockNameViews;
    private ArrayList<TextView> mBlockZdfViews;
    private ArrayList<TextView> mBlockHeadNameViews;
    private ArrayList<TextView> mBlockHeadZdfViews;

    /**
     * Index quotes in grid order, so cell j of row i is entry i * 3 + j. setIndexData swaps in
     * fresh quotes, and click and edit handlers pass this list on.
     */
    private ArrayList<StockQuote> mIndexDataList;
    /**
     * The last list received for each block sort, kept so that a card click opens the list for the
     * sort that is currently checked.
     */
    private ArrayList<StockQuote> mBlockZjlrDataList;
    private ArrayList<StockQuote> mBlockZdfDataList;
    private ArrayList<StockQuote> mBlock5rzdfDataList;
    /**
     * Set by the index-changed broadcast and cleared in onStart once the grid is rebuilt.
     */
    private boolean reInitIndexView;

    private MarketListFragment mListFragment;
    /**
     * List fragments keyed by market type 0, 1 and 2; mListFragment is the one currently attached
     * to the list container.
     */
    private SparseArray<MarketListFragment> mListFragments = new SparseArray<>(3);

    private TextView mSHSZMoneyInflowView;
    private TextView mHSGTMoneyInflowView;

    private MarketDXJLAbnormalFragment mAbnormalMainFragment;

    private TextView mMarketHotTopMore;
    private int mMarketHotTopType;
    private RecyclerView mTopRecyclerView;
    private UPBaseRecyclerAdapter<Function> mTopAdapter;
    private List<Function> mTopList;

    /**
     * Last net value per balance key, kept across results so that a result carrying only one key
     * still sums with the other key's previous value.
     */
    private double mSHNetIN = 0;
    private double mSZNetIN = 0;

    /**
     * Shrinks a text size by a dp amount that grows with the text length, and never returns less
     * than 14. For length 7 and size 40 on a density of 2, dpToPx(6) is 12, giving 28; lengths of
     * 4 or less subtract nothing.
     */
    private float getFixedTextSize(float textSize, int length) {
        int i = 0;
        if (length > 8) {
            i = 9;
        } else if (length == 8) {
            i = 8;
        } else if (length == 7) {
            i = 6;
        } else if (length == 6) {
            i = 4;
        } else if (length == 5) {
            i = 2;
        }
        return Math.max(14f, textSize - DisplayUtils.dpToPx(i));
    }

    /**
     * 获取顶部功能入口列表
     */
    private void getTopData() {
        // Loads the function entries for the top row. It is called from initTopView and again in
        // each onResume, so the row is refreshed whenever the fragment comes back.
        LhApiClient.getSecondFunctions("gjd_hq_hsj",
            rsp -> {
                // The response can arrive after the fragment has left its activity; views are not
                // touched then.
                if (!isAdded()) {
                    return;
                }
                if (rsp.isSuccess()) {
                    if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                        FunctionData fu = rsp.getData().get(0);
                        if (fu != null && CommonUtil.isNotEmptyCollection(fu.secondNavbars)) {
                            // The list is cleared and refilled in place because the adapter was
                            // built around this same list, and item clicks read from it by
                            // position. Only the first FunctionData is used, after
                            // UserPrivilegeUtil filters its entries.
                            mTopList.clear();
                            mTopList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                            mTopAdapter.setNewData(mTopList);
                        }
                    }
                    // On success the row is shown even when no entries came back, in which case it
                    // keeps its previous items; a failed response hides it.
                    mTopRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mTopRecyclerView.setVisibility(View.GONE);
                }
            }
        );
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer index into mIndexDataList; unboxing a null tag throws.
            int tag = (int) v.getTag();
            MarketIntents.openStockList(getContext(), mIndexDataList, tag);
        }
    };

    private RadioGroup.OnCheckedChangeListener mBlockGroupChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton button = (RadioButton) group.getChildAt(i);
            }
            // Any change of the checked button restarts the block request so the cards load the
            // newly chosen sort.
            startRefreshBlockData();
        }
    };

    private View.OnClickListener mBlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // The section header opens the block screen for any sort, so it is handled before the
            // checked button is read.
            if (vid == MarketIds.up_market_hot_block_section) {
                MarketIntents.openBlock(getContext(), 4);
                return;
            }
            int btnId = mBlockGroupView.getCheckedRadioButtonId();
            int btnTag = mBlockGroupMap.get(btnId);
            // The "more" link goes to the money flow page for the ZJLR sort, to a sorted block
            // screen for the 5RZDF sort, and to the plain block screen otherwise.
            if (vid == MarketIds.up_market_hot_block_more) {
                if (btnTag == TAG_BLOCK_ZJLR) {
                    startMoneyFlowActivity();
                } else if (btnTag == TAG_BLOCK_5RZDF) {
                    MarketIntents.openBlockSorted(getContext(), 4, 5);
                } else {
                    MarketIntents.openBlock(getContext(), 4);
                }
            } else if (vid == MarketIds.up_market_bolck_layout_1 || vid == MarketIds.up_market_bolck_layout_2 || vid == MarketIds.up_market_bolck_layout_3
                    || vid == MarketIds.up_market_bolck_layout_4 || vid == MarketIds.up_market_bolck_layout_5) {
                // A card click picks the stored list for the checked sort. The bounds check
                // matters because the list is null before its first result and may hold fewer than
                // five items.
                ArrayList<StockQuote> dataList;
                if (btnTag == TAG_BLOCK_ZJLR) {
                    dataList = mBlockZjlrDataList;
                } else if (btnTag == TAG_BLOCK_5RZDF) {
                    dataList = mBlock5rzdfDataList;
                } else {
                    dataList = mBlockZdfDataList;
                }
                int position = (int) v.getTag();
                if (dataList != null && !dataList.isEmpty() && position < dataList.size()) {
                    MarketIntents.openStockList(getContext(), dataList, position);
                }
            }
        }
    };

    /**
     * Shared by the statistics container and its section header in initStatisticsView.
     */
    private View.OnClickListener mStatisticsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UrlOpener.open(getContext(), "https://market.example/stats/");
        }
    };

    private View.OnClickListener mIndexEditViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the current index list to the edit screen under the "data" key, the same key
            // onLocalReceive reads when the index list changes.
            Intent intent = new Intent(getContext(), MarketIndexEditActivity.class);
            intent.putParcelableArrayListExtra("data", mIndexDataList);
            startActivity(intent);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_hs_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_hs_fragment_title);
    }

    @Override
    public void initView(View contentView) {
        // Both request managers are created before any refresh can start, since every start and
        // stop method uses them without a null check.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTrendMonitor = new MarketRequestManager(getContext(), INTERVAL_REFRESH);

        mLlIndexParent = contentView.findViewById(MarketIds.ll_index);

        // These six counters are written only by the statistics callback.
        tvValue1 = contentView.findViewById(MarketIds.up_market_tvValue1);
        tvValue2 = contentView.findViewById(MarketIds.up_market_tvValue2);
        tvValue3 = contentView.findViewById(MarketIds.up_market_tvValue3);
        tvValue4 = contentView.findViewById(MarketIds.up_market_tvValue4);
        tvValue5 = contentView.findViewById(MarketIds.up_market_tvValue5);
        tvValue6 = contentView.findViewById(MarketIds.up_market_tvValue6);

        mMarketHotTopMore = contentView.findViewById(MarketIds.up_market_hot_top_more);
        mMarketHotTopMore.setOnClickListener(this);

        // initIndexView needs mLlIndexParent from above, and initBlockView must run before any
        // startRefreshBlockData because it sets mBlockGroupView and mBlockGroupMap.
        initIndexView();
        initStatisticsView(contentView);
        initMoneyInflowsView(contentView);
        initAbnormalView(contentView);
        initBlockView(contentView);
        // Starts with list type 1, the SRC_TYPE_HS fragment; replaceListFragment switches types
        // later.
        initListFragment(1);

        // The market picker link is hidden here; updateMarketType can still set its text.
        mMarketHotTopMore.setVisibility(View.GONE);
        initTopView(contentView);

        UPRefreshLayout refreshLayout = contentView.findViewById(MarketIds.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // refreshType is not used; every section restarts its request on each call.
        startRefreshIndexData();
        startRefreshStatisticsData();
        startRefreshMoneyInflowsData();
        startRefreshBlockData();
        startRefreshFragments();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        stopRefreshStatisticsData();
        stopRefreshMoneyInflowsData();
        stopRefreshBlockData();
        stopRefreshFragments();
        // cancelAll clears anything else still registered on mMonitor after the per-tag cancels.
        mMonitor.cancelAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved set codes the index list comes from resource arrays. Otherwise three
        // comma-separated preferences are split and matched by position, so "1,0" with
        // "000001,399001" gives two entries. A non-numeric set code ends the parse loop, and that
        // entry and later ones keep 0.
        String setCodes = PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "INDEX_SETCODES", "");
        if (TextUtils.isEmpty(setCodes)) {
            mIndexDataList = MarketDataUtils.buildStockListWithCategory(getResources().getIntArray(MarketResourceIds.up_market_hs_index_setCodes),
                    getResources().getStringArray(MarketResourceIds.up_market_hs_index_codes),
                    getResources().getStringArray(MarketResourceIds.up_market_hs_index_names), 5);
        } else {
            String[] setCodesS = setCodes.split(",");
            int[] setCodesI = new int[setCodesS.length];
            try {
                for (int i = 0; i < setCodesS.length; i++) {
                    setCodesI[i] = Integer.parseInt(setCodesS[i]);
                }
            } catch (Exception e) {
            }
            String[] codes = PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "KEY_CODES", "").split(",");
            String[] names = PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "KEY_NAMES", "").split(",");
            mIndexDataList = MarketDataUtils.buildStockListWithCategory(setCodesI, codes, names, 5);
        }
        // Registered here and unregistered in onDestroy, so a change that arrives while the
        // fragment is stopped still updates mIndexDataList.
        registerLocalReceiver(getContext(), "ACTION_INDEX_CHANGED");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        if ("ACTION_INDEX_CHANGED".equals(intent.getAction())) {
            // Only the data is swapped here; the grid is rebuilt in onStart when the flag is set,
            // so that the view is not rebuilt while the fragment is in the background.
            mIndexDataList = intent.getParcelableArrayListExtra("data");
            reInitIndexView = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getTopData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (reInitIndexView) {
            reInitIndexView = false;
            initIndexView();
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        MarketIntents.openStockList(getContext(), data, position);
    }

    /**
     * Builds size / 3 + 1 rows of three cells. With 5 indexes, num is 2: row 0 holds three cells
     * and the last row holds 5 - 3 = 2 plus the edit view. With 6, the last row has zero cells and
     * holds only the edit view. removeAllViews keeps a rebuild from stacking rows.
     */
    private void initIndexView() {
        boolean hideEdit = false;
        // 多留一行给最后的编辑按钮
        int num = (mIndexDataList.size() + 3) / 3;
        mLlIndexParent.removeAllViews();
        for (int i = 0; i < num; i++) {
            MarketFixedHThreeChildViews childViews = new MarketFixedHThreeChildViews(getContext());
            int childCount = 3;
            if (i == num - 1) {
                childCount = mIndexDataList.size() - i * 3;
                // Only the last row gets the edit listener, which opens MarketIndexEditActivity.
                childViews.setOnEditViewClickListener(mIndexEditViewClickListener);
                hideEdit = false;
            }
            childViews.addChildren(childCount, hideEdit);
            for (int j = 0; j < childCount; j++) {
                StockQuote stock = mIndexDataList.get(i * 3 + j);
                childViews.setChildText(j, 0, stock.name);
                // The flat position i * 3 + j is handed over so that a click opens the stock list
                // at that entry of mIndexDataList.
                childViews.setChildClickListener(j, i * 3 + j, mIndexClickListener);
            }
            mLlIndexParent.addView(childViews);
        }
    }

    private void initStatisticsView(View contentView) {
        mStatisticsContainer = contentView.findViewById(MarketIds.up_market_hs_statistics_container);
        mStatisticsContainer.setOnClickListener(mStatisticsClickListener);
        contentView.findViewById(MarketIds.up_market_zdtj_block_section).setOnClickListener(mStatisticsClickListener);
        mZDFBContainer = contentView.findViewById(MarketIds.up_market_grail_zdfb_view);
    }

    private void initMoneyInflowsView(View contentView) {
        mSHSZMoneyInflowView = contentView.findViewById(MarketIds.up_market_money_inflow_hs);
        mHSGTMoneyInflowView = contentView.findViewById(MarketIds.up_market_money_inflow_hsgt);
    }

    private void initAbnormalView(View contentView) {
        // Below API 16 the section is hidden and no child fragment is made, so
        // mAbnormalMainFragment stays null; the refresh helpers check for that.
        if (Build.VERSION.SDK_INT < 16) {
            mRootView.findViewById(MarketIds.up_market_hs_abnormal_container).setVisibility(View.GONE);
            return;
        }
        mAbnormalMainFragment = MarketDXJLAbnormalFragment.newInstance();
        // The child starts with the parent's current active state; startRefreshFragments and
        // stopRefreshFragments keep the two in step afterwards.
        mAbnormalMainFragment.setActiveState(mIsActiveState);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(MarketIds.up_market_hs_abnormal_container, mAbnormalMainFragment);
        fragmentTransaction.commit();
    }
    /**
     * Six statistics counters, bound in initView and filled by startRefreshStatisticsData.
     */
    private TextView tvValue1,tvValue2,tvValue3,tvValue4,tvValue5,tvValue6;
    private void initBlockView(View contentView) {
        contentView.findViewById(MarketIds.up_market_hot_block_section).setOnClickListener(mBlockClickListener);

        mBlockGroupView = contentView.findViewById(MarketIds.up_market_hot_block_group);
        mBlockGroupView.setOnCheckedChangeListener(mBlockGroupChangedListener);

        mBlockGroupMap = new HashMap<>(3);
        mBlockGroupMap.put(MarketIds.up_market_block_zdf, TAG_BLOCK_ZDF);
        mBlockGroupMap.put(MarketIds.up_market_block_zjlr, TAG_BLOCK_ZJLR);
        mBlockGroupMap.put(MarketIds.up_market_block_5rzdf, TAG_BLOCK_5RZDF);

        // Five parallel id arrays; entry i of each belongs to the same block card.
        int[] blockLayouts = new int[]{MarketIds.up_market_bolck_layout_1, MarketIds.up_market_bolck_layout_2, MarketIds.up_market_bolck_layout_3,
                MarketIds.up_market_bolck_layout_4, MarketIds.up_market_bolck_layout_5};
        int[] blockNames = new int[]{MarketIds.up_market_bolck_name_1, MarketIds.up_market_bolck_name_2, MarketIds.up_market_bolck_name_3,
                MarketIds.up_market_bolck_name_4, MarketIds.up_market_bolck_name_5};
        int[] blockZdf = new int[]{MarketIds.up_market_bolck_zdf_1, MarketIds.up_market_bolck_zdf_2, MarketIds.up_market_bolck_zdf_3,
                MarketIds.up_market_bolck_zdf_4, MarketIds.up_market_bolck_zdf_5};
        int[] blockHeadName = new int[]{MarketIds.up_market_bolck_headname_1, MarketIds.up_market_bolck_headname_2, MarketIds.up_market_bolck_headname_3,
                MarketIds.up_market_bolck_headname_4, MarketIds.up_market_bolck_headname_5};
        int[] blockHeadZdf = new int[]{MarketIds.up_market_bolck_headzdf_1, MarketIds.up_market_bolck_headzdf_2, MarketIds.up_market_bolck_headzdf_3,
                MarketIds.up_market_bolck_headzdf_4, MarketIds.up_market_bolck_headzdf_5};

        mBlockNameViews = new ArrayList<>(5);
        mBlockZdfViews = new ArrayList<>(5);
        mBlockHeadNameViews = new ArrayList<>(5);
        mBlockHeadZdfViews = new ArrayList<>(5);
        DisplayUtils.dpToPx(8f);
        for (int i = 0; i < 5; i++) {
            View layoutView = contentView.findViewById(blockLayouts[i]);
            // The card index stored as the tag is read back by mBlockClickListener as the position
            // in the selected block list.
            layoutView.setTag(i);
            layoutView.setOnClickListener(mBlockClickListener);
            ShadowHelper.setShadow(layoutView, DisplayUtils.dpToPx(5f),
                    getResources().getColor(ColorRes2.up_market_hot_bolck_view_shadow_color),
                    DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(1f), DisplayUtils.dpToPx(1f));

            mBlockNameViews.add((TextView) contentView.findViewById(blockNames[i]));
            mBlockZdfViews.add((TextView) contentView.findViewById(blockZdf[i]));
            mBlockHeadNameViews.add((TextView) contentView.findViewById(blockHeadName[i]));
            mBlockHeadZdfViews.add((TextView) contentView.findViewById(blockHeadZdf[i]));
        }

        contentView.findViewById(MarketIds.up_market_hot_block_more).setOnClickListener(mBlockClickListener);
    }

    /**
     * All three list fragments are created up front, but only the one for type is added now;
     * replaceListFragment adds or attaches the others on demand. Below API 16 mListFragment stays
     * null, and replaceListFragment then returns early.
     */
    private void initListFragment(int type) {
        if (Build.VERSION.SDK_INT < 16) {
            mRootView.findViewById(MarketIds.up_market_list_content).setVisibility(View.GONE);
            return;
        }

        // The SparseArray keys are the market types used by updateMarketType and
        // replaceListFragment.
        mListFragments.put(0, MarketListFragment.instance(MarketListFragment.SRC_TYPE_HSJ_ALL));
        mListFragments.put(1, MarketListFragment.instance(MarketListFragment.SRC_TYPE_HS));
        mListFragments.put(2, MarketListFragment.instance(MarketListFragment.SRC_TYPE_HSJ_J));

        mListFragment = mListFragments.get(type);
        mListFragment.setActiveState(mIsActiveState);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(MarketIds.up_market_list_content, mListFragment);
        fragmentTransaction.commit();
    }

    private void initTopView(View contentView) {
        mTopRecyclerView = contentView.findViewById(MarketIds.mTopRecyclerView);
        mTopList = new ArrayList<>();
        // Each entry shows its name and icon, and the corner mark image is visible only when
        // subscript is not empty.
        mTopAdapter = new UPBaseRecyclerAdapter<Function>(MarketLayoutRes.up_market_function_item, mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, Function item, int position, List<Object> payloads) {
                helper.setText(MarketIds.mNameTv, item.categoryName);
                helper.setImageByUrl(MarketIds.mIconIv, item.icon, MarketDrawableIds.up_common_default_placeholder_img);
                helper.setImageByUrl(MarketIds.mMarkIconIv, item.subscript, 0);
                helper.setVisible(MarketIds.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        mTopAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes mTopList, the same list the adapter displays.
                UserPrivilegeUtil.handleFunctionClick(mTopList.get(position));
        });
        mTopRecyclerView.setAdapter(mTopAdapter);

        getTopData();
    }

    /**
     * Types 1 and 2 get their own label and any other value gets the combined label. Only a user
     * touch stores the type and swaps the list fragment; other calls just update the label.
     */
    public void updateMarketType(int marketType, boolean isUserTouch) {
        mMarketHotTopType = marketType;
        String markName;
        if (mMarketHotTopType == 1) {
            markName = "沪深A股";
        } else if (mMarketHotTopType == 2) {
            markName = "京市A股";
        } else {
            markName = "沪深京A股";
        }
        mMarketHotTopMore.setText(markName);
        if (isUserTouch && getContext() != null) {
            PreferenceHelper.putPreference(getContext(), "DATA_MARKET", KEY_HOT_TOP_MARKET, marketType);
            replaceListFragment(marketType);
        }
    }

    /**
     * Switches the list fragment in one transaction. The first switch from type 1 to 2 detaches 1
     * and adds 2, because 2 was never added; switching back attaches 1 again, since it was
     * detached.
     */
    private void replaceListFragment(int type) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MarketListFragment fromFragment = mListFragment;
        MarketListFragment toFragment = mListFragments.get(type);
        // Null when the list section was never set up below API 16, or when the type has no
        // fragment in the array.
        if (fromFragment == null || toFragment == null) {
            return;
        }
        // When the same type is picked again nothing is detached, and the checks below leave an
        // already added fragment as it is.
        if (toFragment != fromFragment) {
            if (fromFragment.isAdded()) {
                fragmentTransaction.detach(fromFragment);
                fromFragment.setActiveState(false);
            }
        }
        if (toFragment.isDetached()) {
            fragmentTransaction.attach(toFragment);
        } else if (toFragment.isHidden()) {
            fragmentTransaction.show(toFragment);
        } else if (!toFragment.isAdded()) {
            fragmentTransaction.add(MarketIds.up_market_list_content, toFragment);
        }
        toFragment.setActiveState(mIsActiveState);
        mListFragment = toFragment;
        // The new fragment starts at the previous fragment's position, which keeps the reading
        // place across market switches.
        toFragment.setCurrentPosition(fromFragment.getCurrentPosition());
        try {
            // commitAllowingStateLoss does not throw after the state has been saved, though the
            // change may then be lost on restore; other exceptions are swallowed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Quotes are matched by code, not by their order in the result, so a reply in any order fills
     * the right cells and codes missing from the reply keep their old text. The i * 3 + j index
     * follows the grid layout built by initIndexView.
     */
    private void setIndexData(List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < mLlIndexParent.getChildCount(); i++) {
            MarketFixedHThreeChildViews childViews = (MarketFixedHThreeChildViews) mLlIndexParent.getChildAt(i);
            for (int j = 0; j < childViews.getChildViewCount(); j++) {
                StockQuote stock = MarketDataUtils.findStockByCode(dataList, mIndexDataList.get(i * 3 + j).code);
                if (stock == null) {
                    continue;
                }
                // The stored entry is replaced with the fresh quote, so click and edit handlers
                // pass on the latest values.
                mIndexDataList.set(i * 3 + j, stock);
                childViews.setChildText(j, 0, stock.name);
                childViews.setChildText(j, 1, StockUtils.formatChangePercent(stock.changeRatio, stock.changeValue));
                childViews.setChildTextColor(j, 1, stock.changeValue);
                childViews.setChildRiseFall(j, stock.changeValue);
                childViews.setChildQuote(j, stock);
            }
        }
    }

    /**
     * Stores the list under its sort for the card click handler, then fills min(list size, 5)
     * cards; with a three-item list, cards 4 and 5 keep their previous text. The list must be an
     * ArrayList for the cast.
     */
    private void setBlockData(int type, List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        if (type == TAG_BLOCK_ZJLR) {
            mBlockZjlrDataList = (ArrayList<StockQuote>) dataList;
        } else if (type == TAG_BLOCK_5RZDF) {
            mBlock5rzdfDataList = (ArrayList<StockQuote>) dataList;
        } else {
            mBlockZdfDataList = (ArrayList<StockQuote>) dataList;
        }
        // The loop also stops at the number of card views, so a longer list cannot index past the
        // five cards.
        for (int i = 0; i < dataList.size() && i < mBlockNameViews.size(); i++) {
            StockQuote stock = dataList.get(i);
            mBlockNameViews.get(i).setText(StockColor.orDefaultDash(stock.name));
            mBlockZdfViews.get(i).setText(StockUtils.formatChangeOrDash(stock.changeRatio, stock.changeValue, stock.nowPrice));
            mBlockZdfViews.get(i).setTextColor(StockColor.getColorForValue(getContext(), stock.changeValue));

            String trendText = StockUtils.formatChangeOrDash(stock.headChangeRatio, stock.headChangeValue, stock.headNowPrice);
            // The leading stock's name is shown only when its change formats to a value. Otherwise
            // both the head name and its value show the dash.
            if (!TextUtils.equals("--", trendText)) {
                if (!TextUtils.isEmpty(stock.headName)) {
                    mBlockHeadNameViews.get(i).setText(stock.headName);
                } else {
                    mBlockHeadNameViews.get(i).setText("--");
                }
            } else {
                mBlockHeadNameViews.get(i).setText("--");
            }
            mBlockHeadZdfViews.get(i).setText(trendText);
            // The head value's colour follows its change, while the main change colour follows
            // changeValue.
            mBlockHeadZdfViews.get(i).setTextColor(StockColor.getColorForValue(getContext(), stock.headChangeValue));
        }
    }

    /**
     * Children follow the parent's mIsActiveState rather than being forced on, so a parent refresh
     * while inactive leaves them inactive.
     */
    private void startRefreshFragments() {
        if (mAbnormalMainFragment != null) {
            mAbnormalMainFragment.setActiveState(mIsActiveState);
        }
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    private void stopRefreshFragments() {
        if (mAbnormalMainFragment != null) {
            mAbnormalMainFragment.setActiveState(false);
        }
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    private void startMoneyFlowActivity() {
        RouterUtil.openFundFlow(getContext(), "hushen");
    }

    /**
     * One key per index in list order, with automatic refresh. The callback ends the
     * pull-to-refresh indicator on success and on failure, so a failed index request does not
     * leave it spinning; no other callback here stops it.
     */
    private void startRefreshIndexData() {
        QuoteRequest2 req = new QuoteRequest2();
        req.setModeFlag(true);
        for (int i = 0, count = mIndexDataList.size(); i < count; i++) {
            req.addKey(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        req.setAutoRefresh(true);
        req.setRetryCount(1);
        mMonitor.requestType26(TAG_INDEX, req, result -> {
            if (result.isSuccess()) {
                List<StockQuote> dataList = result.getPrimaryList();
                setIndexData(dataList);
            }
            stopRefreshLayout();
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancelRequests(TAG_INDEX);
    }

    /**
     * Code 12 selects the rise and fall distribution on mTrendMonitor.
     */
    private void startRefreshStatisticsData() {
        QuoteRequest2 request = new QuoteRequest2();
        request.setCode(12);
        mTrendMonitor.requestWithDefaultType(TAG_ZDFB, request, new com.velrodor.common.market.fupan.data.MarketDataCallback() {
            @Override
            public void onResult(com.velrodor.common.market.request.MarketResult result) {
                if (!isVisibleToUser()) {
                    return;
                }
                // When the first distribution item exists, the container and all six counters are
                // filled; tvValue6 is rise plus fall plus flat, so 1200 + 800 + 100 gives 2100.
                // Any other outcome zeroes the container counts but leaves the six text views and
                // mZDFBContainer as they were.
                if (result.isSuccess()) {
                    MarketTrendModel data = result.getCategory();
                    if (data != null) {
                        if (data.zdFenBuNewList != null && !data.zdFenBuNewList.isEmpty()) {
                            long time = data.zdFenBuNewList.get(0).time;
                        }
                        // The distribution view gets the data whenever it is not null, even when
                        // the list is empty.
                        mZDFBContainer.setData(data);
                        if (data.zdFenBuNewList != null && !data.zdFenBuNewList.isEmpty()) {
                            MarketTrendModel.ZdFenBuNewItem zdfb = data.zdFenBuNewList.get(0);;
                            CommonUtil.logError(zdfb.toString());
                            mStatisticsContainer.setCounts(zdfb.zNum, zdfb.dNum, zdfb.ppNum);
                            tvValue1.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.ppNum));
                            tvValue2.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.dNum));
                            tvValue3.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.zNum));
                            tvValue4.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.dtNum));
                            tvValue5.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.ztNum));
                            tvValue6.setText(String.format(getString(MarketStringRes.up_market_hs_zd_num), zdfb.zNum + zdfb.dNum + zdfb.ppNum));
                            return;
                        }
                    }
                }
                mStatisticsContainer.setCounts(0, 0, 0);
            }
        });
    }

    private void stopRefreshStatisticsData() {
        mTrendMonitor.cancelRequest(TAG_ZDFB);
    }

    private void startRefreshMoneyInflowsData() {
        startRefreshSHSZMoneyInflowData();
        startRefreshHSGTMoneyInflowData();
    }

    private void stopRefreshMoneyInflowsData() {
        mMonitor.cancelRequests(TAG_SHSZ_MONEY);
        mMonitor.cancelRequests(TAG_HSGT);
    }

    /**
     * Requests two keys and sums mainNetInflow over every quote that has a priceRange. For example
     * 1.5e8 and -0.5e8 give 1e8, which is formatted and coloured as positive.
     */
    private void startRefreshSHSZMoneyInflowData() {
        QuoteRequest2 request = new QuoteRequest2();
        request.setSortOrder((byte) 3);
        request.addKey(1, "000001");
        request.addKey(0, "399001");
        mMonitor.requestType6(TAG_SHSZ_MONEY, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isVisibleToUser()) {
                    return;
                }
                if (result.isSuccess()) {
                    List<StockQuote> data = result.getPrimaryList();
                    if (data != null && !data.isEmpty()) {
                        double amount = 0;
                        for (StockQuote stock : data) {
                            if (stock.priceRange != null) {
                                amount += stock.priceRange.mainNetInflow;
                            }
                        }
                        String flowAmountStr = NumberFormatUtil.formatAmount(amount);

                        // A sum of zero, or one that formats to "0", shows the dash instead;
                        // failed or empty results also show the dash in the zero colour.
                        mSHSZMoneyInflowView.setText(amount == 0 || TextUtils.equals("0", flowAmountStr) ? "--" : flowAmountStr);
                        mSHSZMoneyInflowView.setTextColor(StockUtil.getChangeColor(getContext(), amount));
                    } else {
                        mSHSZMoneyInflowView.setText("--");
                        mSHSZMoneyInflowView.setTextColor(StockUtil.getChangeColor(getContext(), 0));
                    }
                } else {
                    mSHSZMoneyInflowView.setText("--");
                    mSHSZMoneyInflowView.setTextColor(StockUtil.getChangeColor(getContext(), 0));
                }
            }
        });
    }

    /**
     * Each balance key yields a net value of (avgPrice - nowPrice) * 1000000; avgPrice 12.5 and
     * nowPrice 10 give 2500000.
     */
    private void startRefreshHSGTMoneyInflowData() {
        QuoteRequest2 request = new QuoteRequest2();
        request.addKey(62, BalanceKeys.nhGtBalanceKey);
        request.addKey(62, BalanceKeys.nsGtBalanceKey);
        mMonitor.requestType6(TAG_HSGT, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isVisibleToUser()) {
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getPrimaryList() != null) {
                        for (StockQuote quote : result.getPrimaryList()) {
                            if (quote.code.equalsIgnoreCase(BalanceKeys.nhGtBalanceKey)) {
                                mSHNetIN = (quote.avgPrice - quote.nowPrice) * 1000000;
                            }
                            if (quote.code.equalsIgnoreCase(BalanceKeys.nsGtBalanceKey)) {
                                mSZNetIN = (quote.avgPrice - quote.nowPrice) * 1000000;
                            }
                            // The sum is written on every pass of the loop, so the text left in
                            // the view comes from the last quote, using both stored fields. A
                            // failed result leaves the previous text in place.
                            double amount = mSHNetIN + mSZNetIN;
                            if (!DoubleUtils.isInvalid(amount)) {
                                String flowAmountStr = NumberFormatUtil.formatAmount(amount);
                                mHSGTMoneyInflowView.setText(flowAmountStr);
                                mHSGTMoneyInflowView.setTextColor(StockUtil.getChangeColor(getContext(), amount));
                            } else {
                                mHSGTMoneyInflowView.setText("--");
                                mHSGTMoneyInflowView.setTextColor(StockUtil.getChangeColor(getContext(), 0));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels the previous sort's request before reading the newly checked button, so only one
     * block request runs at a time. Count 5 matches the five cards; the level differs per sort.
     */
    private void startRefreshBlockData() {
        mMonitor.cancelRequests(mCurrBlockTag);
        int btnId = mBlockGroupView.getCheckedRadioButtonId();
        mCurrBlockTag = mBlockGroupMap.get(btnId);

        QuoteRequest2 request = new QuoteRequest2(0, null);
        request.setCode(4);
        if (mCurrBlockTag == TAG_BLOCK_ZJLR) {
            request.setLevel(100);
        } else if (mCurrBlockTag == TAG_BLOCK_5RZDF) {
            request.setLevel(37);
        } else {
            request.setLevel(1);
        }
        request.setDepth(2);
        request.setCount(5);
        request.setModeFlag(true);

        mMonitor.requestType4(mCurrBlockTag, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                // The tag carried in result.context is compared with mCurrBlockTag, so a late
                // result from a sort the user has already left is dropped.
                if (result.isSuccess() && mCurrBlockTag == ((int) result.context.tag)) {
                    List<StockQuote> dataList = result.getPrimaryList();
                    setBlockData(mCurrBlockTag, dataList);
                }
            }
        });
    }

    /**
     * Cancels all three block tags because any one of them may be the current one.
     */
    private void stopRefreshBlockData() {
        mMonitor.cancelRequests(TAG_BLOCK_ZDF);
        mMonitor.cancelRequests(TAG_BLOCK_ZJLR);
        mMonitor.cancelRequests(TAG_BLOCK_5RZDF);
    }

    /**
     * The "more" link opens the market picker dialog, which gets this fragment and the current
     * type.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == MarketIds.up_market_hs_zjlx) {
            startMoneyFlowActivity();
        } else if (vid == MarketIds.up_market_hot_top_more) {
            new HotTopDialog(getContext(), this, mMarketHotTopType).show();
        }
    }
}
