/*
 * Shows five stock modules, kept in mModeBeansArray under keys 61, 62, 64, 65 and 344, as rows of
 * a RecyclerView inside a scroll view whose title bar changes colour with scrolling. Every
 * onResume requests each module's source list: three through requestLtListData, one from
 * previous-day factor data and one through queryType73. Each path reduces its list to stock keys
 * and calls startRefreshStockHq, which fetches quotes on mMonitor, sorts them, narrows the request
 * to the top three and loads any missing rising reasons. onStop cancels both monitors, and a
 * login-state broadcast rebuilds the login-dependent views.
 */
package com.velrodor.webapp.ui.ltmx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.res.ColorIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.res.StringIds;
import com.velrodor.date.DateUtils;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.RankData;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.taf.protocol.FuPan.FDragonHeadGeneStkIf;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.common.network.UserApi;
import com.velrodor.webapp.data.UPDataWeAppRequests;
import com.velrodor.webapp.data.model.ModeBean;
import com.velrodor.webapp.ui.ltmx.adapter.UPLtModeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UPLTModeActivity extends UPBaseActivity {
    private ImageView mImgBack;
    public static final int TYPE_INDEX_LTQB_NEW = 277;
    public static final int TYPE_INDEX_LT_JY = 65;
    public static final int TYPE_INDEX_QS_LT = 344;
    private UPMarketMonitorAgent mMonitor;
    private UPMarketMonitorAgent mIndexMonitor;
    private RecyclerView mRvLtMode;
    private UPLtModeAdapter mLtModeAdapter;
    private TextView mTvTitle;
    private TextView mTvDate;
    private FrameLayout mTitleLayout;
    private TextView mTvSubTitle;
    private NestedScrollView mScrollView;
    private ConstraintLayout mLayoutLoginIn;
    private ImageView mImgNewUse;

    /**
     * Keys are module ids, which SparseArray keeps in ascending order. indexOfKey therefore gives
     * 61→0, 62→1, 64→2, 65→3 and 344→4, and that index is what every notifyItemChanged call here
     * passes.
     */
    SparseArray<ModeBean> mModeBeansArray = new SparseArray<>();

    private BroadcastReceiver mReceiver;

    /**
     * Looks up rising reasons for the codes on today's resolved trade day; the callback arrives on
     * the UI thread. On success it merges the code-to-reason map into the module's cache and
     * redraws that row. After a failure the codes stay uncached and are asked for again the next
     * time startRefreshStockHq's callback runs.
     */
    private void getRasingReasonBs(List<String> codes, final int modeId) {
        Calendar calendar = Calendar.getInstance();
        int calendarToCompactInt = DateUtils.calendarToCompactInt(calendar);
        int day = MarketFacade.resolveTradeDay(calendarToCompactInt, 0);
        UPDataWeAppRequests.requestRisingReason(mActivity, codes.toArray(new String[0]), day, result -> {
            if (result.isSuccess()) {
                mModeBeansArray.get(modeId).putStockReasons(result.getRisingReason().mStockCode2Reason);
                mLtModeAdapter.notifyItemChanged(mModeBeansArray.indexOfKey(modeId));
            }
        });
    }

    /**
     * Uses only the first factor entry. An empty list, a missing gene block or an empty stock
     * array ends silently and leaves module 65 untouched. Otherwise every stock's set code and
     * code go into one quote request for that module.
     */
    private void handleDataLtJy(List<FHisFactorData> factorData) {
        ModeBean ltjy = mModeBeansArray.get(TYPE_INDEX_LT_JY);
        if (factorData == null || factorData.size() == 0) {
            return;
        }
        FHisFactorData data = factorData.get(0);
        if (data.stDragonHeadGeneStk == null) {
            return;
        }
        FDragonHeadGeneStkIf[] vecStk = data.stDragonHeadGeneStk.vecStk;
        if (vecStk == null || vecStk.length == 0) {
            return;
        }
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        for (FDragonHeadGeneStkIf aVecStk : vecStk) {
            StockInfo stk = aVecStk.stk;
            quoteRequest2.addKey(stk.shtSetcode, stk.sCode);
        }
        startRefreshStockHq(TYPE_INDEX_LT_JY, ltjy, quoteRequest2);
    }

    /**
     * Creates the five modules with their titles; this must happen before initView hands the array
     * to the adapter. These ids are the keys used by every later lookup.
     */
    private void initDefaultData() {
        mModeBeansArray.put(61, new ModeBean(61, getString(StringIds.up_lt_mode_lt_qd_title), getString(StringIds.up_lt_mode_lt_qd_sub_title)));
        mModeBeansArray.put(62, new ModeBean(62, getString(StringIds.up_lt_mode_lt_zs_title), getString(StringIds.up_lt_mode_lt_zs_sub_title)));
        mModeBeansArray.put(64, new ModeBean(64, getString(StringIds.up_lt_mode_lt_eb_title), getString(StringIds.up_lt_mode_lt_eb_sub_title)));
        mModeBeansArray.put(TYPE_INDEX_LT_JY, new ModeBean(TYPE_INDEX_LT_JY, getString(StringIds.up_lt_mode_lt_jy_title), getString(StringIds.up_lt_mode_lt_jy_sub_title)));
        mModeBeansArray.put(TYPE_INDEX_QS_LT, new ModeBean(TYPE_INDEX_QS_LT, getString(StringIds.up_lt_mode_lt_qs_title), getString(StringIds.up_lt_mode_lt_qs_sub_title)));
    }

    /**
     * The date label starts at today's resolved trade day (offset 0). requestLtListData later
     * overwrites it with the trade date of the list it receives.
     */
    private void initTitleLayout() {
        mTvTitle = findViewById(ResourceIds.title);
        mImgBack = findViewById(ResourceIds.back);
        mImgBack.setOnClickListener(view -> finish());
        mTvSubTitle = findViewById(ResourceIds.sub_title);
        mTvDate = findViewById(ResourceIds.tv_date);
        Calendar calendar = Calendar.getInstance();
        int calendarToCompactInt = DateUtils.calendarToCompactInt(calendar);
        int day = MarketFacade.resolveTradeDay(calendarToCompactInt, 0);
        mTvDate.setText(DateUtils.intToDateString(day));
    }

    /**
     * Also rerun on each login-state broadcast, so it must stay repeatable. It looks the views up
     * again, sets a fresh adapter over the same array and reapplies the login-dependent
     * visibility.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mLayoutLoginIn = findViewById(ResourceIds.layout_login_in);
        mImgNewUse = findViewById(ResourceIds.img_new_user);
        mScrollView = findViewById(ResourceIds.scrollView);
        mTitleLayout = findViewById(ResourceIds.title_layout);
        mRvLtMode = findViewById(ResourceIds.rv_lt_mode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvLtMode.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        mRvLtMode.setItemAnimator(null);
        mLtModeAdapter = new UPLtModeAdapter(mActivity);

        mLtModeAdapter.setData(mModeBeansArray);
        mRvLtMode.setAdapter(mLtModeAdapter);
        // View.setOnScrollChangeListener exists from API 23, hence the API M requirement. Past 100
        // pixels of scroll, the bar turns opaque white with a dark title, date, back icon and
        // status-bar icons. At 100 or less, the background is cleared and the text and icon turn
        // white.
        mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 100) {
                mTitleLayout.setBackgroundColor(0xffffffff);
                mTvTitle.setTextColor(getResources().getColor(ColorIds.up_market_black_title_color));
                mTvDate.setTextColor(getResources().getColor(ColorIds.up_market_black_title_color));
                mImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, ColorIds.up_market_black_title_color)));
                setDarkStatusIcon(true);
            } else {
                mTitleLayout.setBackgroundResource(0);
                mTvTitle.setTextColor(0xffffffff);
                mTvDate.setTextColor(0xffffffff);
                mImgBack.setImageTintList(ColorStateList.valueOf(0xffffffff));
                setDarkStatusIcon(false);
            }
        });

        // The new-user entry shows only while UserPrivilegeUtil.isAvailable is false. Tapping it
        // opens login first if the user is logged out, and otherwise opens customer service.
        mImgNewUse.setVisibility(UserPrivilegeUtil.isAvailable() ? View.GONE : View.VISIBLE);
        mImgNewUse.setOnClickListener((View v) -> {
            if (!UserApi.isLoggedIn(mActivity)) {
                RouterUtil.openLoginWithFlags(mActivity);
                return;
            }
            UserPrivilegeUtil.showCustomerService(mActivity);
        });

        // The login prompt is visible only while the user is logged out.
        mLayoutLoginIn.setVisibility(UserApi.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
        findViewById(ResourceIds.tv_login).setOnClickListener(v -> RouterUtil.openLoginWithFlags(mActivity));
    }

    /**
     * Loads factor data through StockRequests with code 13 and passes it to handleDataLtJy. On
     * failure, module 65 is marked unfinished without a redraw.
     */
    private void requestLtJyData() {

        Calendar calendar = Calendar.getInstance();
        int calendarToCompactInt = DateUtils.calendarToCompactInt(calendar);
        int day = MarketFacade.resolveTradeDay(calendarToCompactInt, 0);
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        quoteRequest2.setCode(13);
        StockRequests.requestPrevDayFactor(mActivity, quoteRequest2, result -> {
            if (result.isSuccess()) {
                List<FHisFactorData> factorData = result.getFactors();
                handleDataLtJy(factorData);
            } else {
                mModeBeansArray.get(TYPE_INDEX_LT_JY).setFinished(false);
            }
        });
    }

    /**
     * Fetches the stock list for module type through mIndexMonitor with period 12 and turns it
     * into a quote request for startRefreshStockHq.
     */
    private void requestLtListData(int type) {
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        quoteRequest2.setPeriod(12);
        quoteRequest2.setCode(type);
        mIndexMonitor.requestType22(type, quoteRequest2, result -> {
            ModeBean bean = mModeBeansArray.get(type);
            if (result.isSuccess()) {
                List<StockDetailData> details = result.getCapitalFlows();
                // An empty list marks the module unfinished. The row is redrawn only if stocks
                // from an earlier load are still held; otherwise it returns with no redraw.
                if (details == null || details.size() == 0) {
                    bean.setFinished(false);
                    if (bean.getStocks() == null || bean.getStocks().isEmpty()) {
                        return;
                    }
                    mLtModeAdapter.notifyItemChanged(mModeBeansArray.indexOfKey(type));
                    return;
                }
                bean.setStocks(details);
                QuoteRequest2 quoteRequest = new QuoteRequest2();
                int calendarToCompactInt = 0;
                // Each pass overwrites calendarToCompactInt, so the date label ends up showing the
                // tradeDate of the last item in details.
                for (int i = 0; i < details.size(); i++) {
                    quoteRequest.addKey(details.get(i).market, details.get(i).code);
                    calendarToCompactInt = details.get(i).tradeDate;
                }
                mTvDate.setText(DateUtils.intToDateString(calendarToCompactInt));
                startRefreshStockHq(type, bean, quoteRequest);
            } else {
                bean.setFinished(false);
                mLtModeAdapter.notifyItemChanged(mModeBeansArray.indexOfKey(type));
            }
        });
    }

    /**
     * Asks queryType73 for ranking data under request id 344. A missing snapshot or an empty item
     * list returns without changing the module, and a failure marks it unfinished without a
     * redraw.
     */
    private void requestQsLtData() {
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        quoteRequest2.setRequestId(TYPE_INDEX_QS_LT);
        quoteRequest2.setPeriod(12);
        MarketFacade.queryType73(mActivity, quoteRequest2, result -> {
            ModeBean mode = mModeBeansArray.get(TYPE_INDEX_QS_LT);
            if (result.isSuccess()) {
                if (result.getSnapshot() == null)
                    return;
                List<RankData.RankItem> items = result.getSnapshot().items;
                if (items == null || items.size() == 0) {
                    return;
                }
                QuoteRequest2 quoteRequest = new QuoteRequest2();
                for (int i = 0; i < items.size(); i++) {
                    quoteRequest.addKey(items.get(i).marketCode, items.get(i).code);
                }
                startRefreshStockHq(TYPE_INDEX_QS_LT, mode, quoteRequest);
            } else {
                mode.setFinished(false);
            }
        });
    }

    /**
     * Fetches quotes for the keys in quote on mMonitor under reqId. On each successful result it
     * marks the module finished, sorts the quotes, then stores them and redraws the row. It then
     * narrows the request and asks for reasons the module has not cached yet.
     */
    private void startRefreshStockHq(final int reqId, final ModeBean bean, final QuoteRequest2 quote) {
        quote.setAutoRefresh(false);
        mMonitor.requestType26(reqId, quote, result -> {
            if (result.isSuccess() && result.getPrimaryList() != null) {
                bean.setFinished(true);
                List<StockQuote> quotes = result.getPrimaryList();
                // The arguments are swapped to sort by changeRatio descending: ratios 1.5, 4.2 and
                // -0.8 come out as 4.2, 1.5, -0.8.
                Collections.sort(quotes, (o1, o2) -> DoubleUtils.compare(o2.changeRatio, o1.changeRatio));
                bean.setHqList(quotes);
                mLtModeAdapter.notifyItemChanged(mModeBeansArray.indexOfKey(reqId));
                // With more than three quotes, the keys are rebuilt from the first three sorted
                // entries and updateRequest replaces the monitored request, while hqList keeps the
                // full sorted list. With three or fewer quotes, the original keys stay.
                if (quotes.size() > 3) {
                    // 只保留涨幅前三的股票
                    quote.getMarketTypes().clear();
                    quote.getSymbols().clear();
                    for (int i = 0; i < 3; i++) {
                        quote.addKey(quotes.get(i).setCode, quotes.get(i).code);
                    }
                    mMonitor.updateRequest(reqId, quote);
                }
                // Collects the request's codes whose cached reason is null or empty: the top three
                // after narrowing, otherwise all keys. Nothing is requested when every code
                // already has a reason.
                List<String> stockCodeList = new ArrayList<>();
                for (String stockCode : quote.getSymbols()) {
                    String reason = bean.getStockReasons().get(stockCode);
                    if (TextUtils.isEmpty(reason)) {
                        stockCodeList.add(stockCode);
                    }
                }
                if (!stockCodeList.isEmpty())
                    getRasingReasonBs(stockCodeList, reqId);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        // initDefaultData must run before initView, which hands the array to the adapter.
        // initTitleLayout must also come first, because initView's scroll listener uses the title,
        // date and back views.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_up_lt_mode_new);
        mMonitor = new UPMarketMonitorAgent(this, 3000);
        mIndexMonitor = new UPMarketMonitorAgent(this, 60 * 1000);
        findViewById(ResourceIds.back).setOnClickListener(view -> finish());
        initDefaultData();
        initTitleLayout();
        initView();
        registerBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registerBroadcastReceiver created a receiver; onCreate registers it
        // once.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected void onResume() {
        // All five modules are requested again on every resume, after onStop has cancelled the
        // earlier requests on both monitors.
        super.onResume();
        requestLtListData(61);
        requestLtListData(62);
        requestLtListData(64);
        requestLtJyData();
        requestQsLtData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels all requests on both monitors; onResume issues them again.
        mMonitor.cancelAll();
        mIndexMonitor.cancelAll();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void registerBroadcastReceiver() {
        // The receiver object is created once, but each call registers it again for the
        // login-state action.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    //登录状态变化
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        // Reruns initView to refresh the login prompt and new-user entry, then
                        // redraws every row.
                        initView();
                        mLtModeAdapter.notifyDataSetChanged();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }
}
