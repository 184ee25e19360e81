/*
 * Builds a page with a swipeable strip of index quotes, a row of shortcut entries loaded through
 * LhApiClient, and an embedded MarketListFragment of type SRC_TYPE_KCB. onCreate fills
 * mIndexDataList from stored preferences or from resource arrays and listens for
 * ACTION_INDEX_CHANGED. initView then lays that list out as pages of three cells, so onCreate must
 * come first. startRefreshData rebuilds the pages when a broadcast has replaced the list, then
 * asks mMonitor for quotes of every index in one TAG_INDEX request whose answer is written into
 * the cells by code. onResume reloads the shortcut row each time, and stopRefreshData cancels the
 * tagged requests and marks the list inactive.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.hq.MarketIndexEditActivity;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.MarketFixedHThreeChildView;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 科创板页面
 */
public class MarketHqKCBFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Tags name requests so they can be cancelled later; TAG_INDEX is both sent and cancelled
     * through mMonitor.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_ZDFB = 1;
    /**
     * 3 × 1000 = 3000, handed to the MarketRequestManager built in initView.
     */
    public static final int INTERVAL_REFRESH = 3 * 1000;

    private LinearLayout mMarketKCBSceneContainer;
    private LinearLayout mMarketKCBScenelayout;

    /**
     * Null below JELLY_BEAN, where initListFragment hides the container and creates no list; the
     * refresh methods check for this.
     */
    private MarketListFragment mListFragment;

    /**
     * Set by onLocalReceive after the index list is replaced, and cleared by startRefreshData,
     * which rebuilds the pages at that point rather than inside the receiver.
     */
    private boolean reInitIndexView;
    private UPStateTextView mMarketHotTopMore;
    private MarketRequestManager mTrendMonitor;
    private UPMarketMonitorAgent mMonitor;
    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_kcb_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_kcb_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        // initIndexView below reads mIndexDataList and mRootView, so onCreate must already have
        // built the list before this runs.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTrendMonitor = new MarketRequestManager(getContext(), INTERVAL_REFRESH);
        mMarketHotTopMore = rootView.findViewById(MarketIds.up_market_kcb_more);
        mMarketHotTopMore.setOnClickListener(this);
        //  初始化指数
        initIndexView();

        //  初始化重要指标
        initStatisticsView(rootView);

        initSceneView(rootView);

        initListFragment();

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }

        // A broadcast only flags the change; the pages are rebuilt here, before the request below,
        // so the request and the cells use the same list.
        if (reInitIndexView) {
            reInitIndexView = false;
            initIndexView();
        }

        startRefreshIndexData();
        // Stops the pull-to-refresh indicator at once; the index answer stops it again.
        mRefreshLayout.stop();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        stopRefreshStatisticsData();

        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    /**
     * 资金额统计上的点击，打开网页
     */
    private View.OnClickListener mStatisticsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = MarketHqKCBFragment.this.getContext();
            UrlOpener.open(context, "https://app.example/trend/");
        }
    };

    /**
     * 指数栏编辑跳转按钮
     */
    private View.OnClickListener mIndexEditViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MarketHqKCBFragment.this.getContext(), MarketIndexEditActivity.class);
            // The editor receives the current list under the "data" key, the same key
            // onLocalReceive reads back from an ACTION_INDEX_CHANGED intent.
            intent.putParcelableArrayListExtra("data", mIndexDataList);
            startActivity(intent);
        }
    };

    /**
     * 点击指数栏跳转Kline图
     */
    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is read as an int position into mIndexDataList; initIndexView passes pindex
            // * 3 + i to setChildClickListener, so the whole list and that position go to
            // openStockList.
            int indexPos = (int) v.getTag();
            MarketIntents.openStockList(MarketHqKCBFragment.this.getContext(), mIndexDataList, indexPos);
        }
    };

    /**
     * 指数列表数据
     */
    private ArrayList<StockQuote> mIndexDataList;
    /**
     * Holds the pages in order; setIndexData relies on page i showing the items at positions i*3
     * to i*3+2.
     */
    private List<MarketFixedHThreeChildView> mIndexPages;

    private void initIndexView() {
        // 最后一页总保留编辑入口，因此页数为 size / 3 + 1
        int pageCount = (mIndexDataList.size() + 3) / 3;
        ArrayList<View> views = new ArrayList<>();
        mIndexPages = new ArrayList<>();
        for (int pindex = 0; pindex < pageCount; pindex++) {
            MarketFixedHThreeChildView childView = new MarketFixedHThreeChildView(getContext());
            int size = 3;
            // Only the last page gets the edit listener and the remainder, size - pindex * 3,
            // which lies between 0 and 2.
            if (pindex == pageCount - 1) {
                size = mIndexDataList.size() - pindex * 3;
                childView.setOnEditViewClickListener(mIndexEditViewClickListener);
            }
            childView.addChildren(size, true);
            for (int i = 0; i < size; i++) {
                int index = pindex * 3 + i;
                // Only the name cell, column 0, is set here; columns 1 to 3 are filled later by
                // setIndexData.
                childView.setChildText(i, 0, mIndexDataList.get(index).name);
                childView.setChildClickListener(i, index, mIndexClickListener);
            }
            views.add(childView);
            mIndexPages.add(childView);
        }
        // Each rebuild creates a new adapter and rebinds the indicator, so the old pages are
        // dropped along with the old mIndexPages.
        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(views);
        UPViewPager indexViewPager = mRootView.findViewById(MarketIds.up_market_index_viewpager);
        indexViewPager.setAdapter(adapter);
        ((UPCirclePageIndicator) mRootView.findViewById(MarketIds.up_market_index_indicator)).setViewPager(indexViewPager);
    }

    private void initListFragment() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(MarketIds.up_market_list_content).setVisibility(View.GONE);
        } else {
            mListFragment = MarketListFragment.instance(MarketListFragment.SRC_TYPE_KCB);
            mListFragment.setActiveState(mIsActiveState);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(MarketIds.up_market_list_content, mListFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.up_market_kcb_more) {
            mListFragment.clickMore();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored value is a comma-separated list of set codes; when it is empty or absent, the
        // list is built from three resource arrays instead.
        String indiceSetcode = PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "INDEX_SETCODES", "");
        if (TextUtils.isEmpty(indiceSetcode)) {
            mIndexDataList = MarketDataUtils.buildStockListWithCategory(
                    getResources().getIntArray(MarketResourceIds.up_market_hs_index_setCodes),
                    getResources().getStringArray(MarketResourceIds.up_market_hs_index_codes),
                    getResources().getStringArray(MarketResourceIds.up_market_hs_index_names),
                    5);
        } else {
            // Parsing stops at the first entry Integer.parseInt rejects; that slot and all later
            // ones stay 0, since a new int array starts zeroed, e.g. "1,x,2" yields {1, 0, 0}.
            String[] setcodeStrs = indiceSetcode.split(",");
            int[] setcodes = new int[setcodeStrs.length];
            try {
                for (int i = 0; i < setcodeStrs.length; i++) {
                    setcodes[i] = Integer.parseInt(setcodeStrs[i]);
                }
            } catch (Exception ignore) {

            }
            // Codes and names come from two more preferences split on commas, passed in the same
            // order as the three resource arrays in the other branch.
            mIndexDataList = MarketDataUtils.buildStockListWithCategory(setcodes,
                    PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "KEY_CODES", "").split(","),
                    PreferenceHelper.getPreference(getContext(), "DATA_MARKET", "KEY_NAMES", "").split(","),
                    5);
        }
        // Paired with unregisterLocalReceiver in onDestroy.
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
            // Replaces the list from the broadcast. The index views are not rebuilt here; only
            // reInitIndexView is set, and startRefreshData rebuilds them.
            mIndexDataList = intent.getParcelableArrayListExtra("data");
            reInitIndexView = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        AccountProfile userConfig = UserApi.getUserProfile(getContext());
        if (userConfig != null) {
        String provinceId = userConfig.province;
        }
        // Each onResume issues a new request for "hq_kcb"; the answer may arrive after the
        // fragment is detached, so the callback returns unless isAdded.
        LhApiClient.getSecondFunctions("hq_kcb", rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // A successful answer with no data, or with a null or empty first entry, leaves
                // the container as it was (GONE from initSceneView unless an earlier answer showed
                // it); only a failed answer hides it here.
                if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    List<FunctionData> datas = rsp.getData();
                    if (datas.get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                        List<Function> functions = UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars);
                        // Old items are removed first so each answer rebuilds the row instead of
                        // appending to it.
                        mMarketKCBScenelayout.removeAllViews();
                        mMarketKCBSceneContainer.setVisibility(View.VISIBLE);
                        // One params object is shared by every item: width 0 with weight 1 splits
                        // the row evenly, and setMargins adds a left margin of 15 pixels.
                        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(0, getContext().getResources()
                                .getDimensionPixelSize(DimenRes2.up_market_kcb_scene_text_height_size));
                        textparams.weight = 1;
                        textparams.setMargins(15,0,0 ,0);
                        textparams.gravity = Gravity.CENTER;
                        for (int i = 0; i < functions.size(); i++) {
                            LinearLayout mMarketKCBSceneItemLayout = new LinearLayout(getContext());
                            mMarketKCBSceneItemLayout.setOrientation(LinearLayout.VERTICAL);
                            UPStateTextView textView = new UPStateTextView(getContext());

                            ImageView imageView = new ImageView(getContext());

                            // Captured by the click lambda below, so each item handles its own
                            // entry.
                            final Function function = functions.get(i);
                            PicassoLoader.load(getContext(), function.icon).into(imageView);
                            textView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.up_common_text_primary_color));
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(function.categoryName);
                            textView.setTextSize(13);
                            mMarketKCBSceneItemLayout.setOnClickListener(v -> {
                                // Items with an empty link do nothing on tap.
                                if (!TextUtils.isEmpty(function.link)) {
                                    UserPrivilegeUtil.handleFunctionClick(function);
                                }
                            });
                            LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(getContext().getResources()
                                    .getDimensionPixelSize(DimenRes2.up_market_kcb_scene_img_width_size), getContext().getResources()
                                    .getDimensionPixelSize(DimenRes2.up_market_kcb_scene_img_height_size));
                            imgparams.gravity = Gravity.CENTER;
                            mMarketKCBSceneItemLayout.addView(imageView, imgparams);

                            mMarketKCBSceneItemLayout.addView(textView);
                            mMarketKCBScenelayout.setGravity(Gravity.CENTER);
                            mMarketKCBScenelayout.addView(mMarketKCBSceneItemLayout, textparams);
                        }
                    }
                }
            } else {
                mMarketKCBSceneContainer.setVisibility(View.GONE);
            }
        });

    }

    private void initStatisticsView(View view) {
       // 暂不启动
    }

    private void initSceneView(View view) {
        mMarketKCBSceneContainer = view.findViewById(MarketIds.up_market_kcb_scene_container);
        mMarketKCBScenelayout = view.findViewById(MarketIds.up_market_kcb_scene_layout);
        // Hidden until an onResume answer fills the row.
        mMarketKCBSceneContainer.setVisibility(View.GONE);
    }

    private void startRefreshIndexData() {
        QuoteRequest2 request2 = new QuoteRequest2();
        request2.setModeFlag(true);
        int indexSize = mIndexDataList.size();
        // One key per index, using the set code and code stored on each list entry.
        for (int i = 0; i < indexSize; i++) {
            StockQuote data = mIndexDataList.get(i);
            request2.addKey(data.setCode, data.code);
        }
        mMonitor.requestType6(TAG_INDEX, request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Results that arrive after detach are dropped; stopRefreshLayout below runs on
                // success and failure alike.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    setIndexData(result.getPrimaryList());
                }
                stopRefreshLayout();

            }
        });
    }

    private void setIndexData(List<StockQuote> stocks) {
        // Quotes are looked up by code, so their order in the answer does not matter; a cell whose
        // code is missing keeps its previous text.
        if (stocks == null) {
            return;
        }
        for (int i = 0; i < mIndexPages.size(); i++) {
            MarketFixedHThreeChildView page = mIndexPages.get(i);
            for (int j = 0; j < page.getChildViewCount(); j++) {
                // Three cells a page, as initIndexView lays them out.
                StockBase stock = MarketDataUtils.findStockByCode(stocks, mIndexDataList.get(i * 3 + j).code);
                if (stock != null) {
                    // An invalid nowPrice turns price, change and change percent into "--"
                    // together.
                    boolean invalid = DoubleUtils.isInvalid(stock.nowPrice);
                    page.setChildText(j, 1, invalid ? "--" : NumberFormatUtil.formatPrice(stock.nowPrice, stock.precise));
                    page.setChildText(j, 2, invalid ? "--" : NumberFormatUtil.formatSigned(stock.changeValue, stock.precise, true));
                    page.setChildText(j, 3, invalid ? "--" : StockUtils.formatChangePercent(stock.changeRatio, stock.changeValue));
                }
            }
        }
    }

    /**
     * Cancels the TAG_INDEX request on mMonitor, the same agent startRefreshIndexData sends it
     * through.
     */
    private void stopRefreshIndexData() {
        mMonitor.cancelRequests(TAG_INDEX);
    }


    private void startRefreshStatisticsData() {
        QuoteRequest2 request2 = new QuoteRequest2();
        request2.setCode(12);
        request2.addKey(1, "000688");
        mMonitor.requestType6(TAG_ZDFB, request2, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }

            }
        });
    }

    private void stopRefreshStatisticsData() {
        mTrendMonitor.cancelRequest(TAG_ZDFB);
    }
}
