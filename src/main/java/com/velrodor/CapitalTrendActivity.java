/*
 * An Android screen with five independently loaded sections: a top function grid, a six-row
 * balance list, a next-week bar chart, and two more function grids. Each init method binds its
 * views, builds an adapter over a list field it keeps, and then starts that section's loader. Each
 * loader asks LhApiClient asynchronously and then either fills the list or chart or shows an empty
 * view whose retry calls the loader again. Per-section success flags are the shared state:
 * onNetworkAvailable reloads only the sections still unflagged, while pull-to-refresh reloads all
 * five.
 */
package com.velrodor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.entity.BarBean;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.chart.UPBarVerticalChart;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.LRInfo;
import com.velrodor.lh.sdk.entity.LiftingStats;
import com.velrodor.lh.sdk.entity.MktMarginInfo;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.util.TextHighlightUtil;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class CapitalTrendActivity extends UPBaseActivity implements View.OnClickListener , UPRefreshLayout.RefreshListener{
    /**
     * Shows the highlighted total under the bar chart; only written when the chart request returns
     * data.
     */
    private TextView mXsjjValueTv;
    private UPBarVerticalChart mUPBarVerticalChart;
    private RecyclerView mRzrjRecyclerView;
    private RecyclerView mTopRecyclerView;
    /**
     * Each list below is handed to its adapter at construction and again in setNewData, so loaders
     * refill it in place with clear and addAll rather than replacing it.
     */
    private UPBaseRecyclerAdapter<Function> mTopAdapter;
    private List<Function> mTopList;
    private UPBaseRecyclerAdapter<LRInfo> mRzrjAdapter;
    private List<LRInfo> mRzrjList;
    private UPEmptyView mRzrjEmptyView;
    private View mLhpjLayout;
    private RecyclerView mLhbRecyclerView;
    private UPBaseRecyclerAdapter<Function> mLhbAdapter;
    private List<Function> mLhbList;
    private UPEmptyView mLhbEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private UPEmptyView mXsjjEmptyView;
    private UPEmptyView mBxjjEmptyView;
    private List<Function> mBxjjList;
    private UPBaseRecyclerAdapter<Function> mBxjjAdapter;
    private RecyclerView mBxjjRecyclerView;
    private String bxjjTargetPermission = "1315";
    private View mBxjjLayout;
    /**
     * Success flags, one per section. They are set only when a load returns usable data, and
     * onNetworkAvailable reads them to decide which sections to request again.
     */
    private boolean topSuccess;
    private boolean mRzrjSuccess;
    private boolean mXsjjSuccess;
    private boolean mLhbSuccess;
    private boolean mBxjjSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Each init call below starts its own request, so five loads are in flight once onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_trend_activty);
        initView();
        initTopView();
        initRzrjView();
        initLhbView();
        initXsjjView();
        initBxjjView();
    }

    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // The activity itself handles pull-to-refresh through onRefresh and onLoadMore.
        mRefreshLayout.setRefreshListener(this);
    }

    private void initTopView() {
        mTopRecyclerView = findViewById(R.id.mTopRecyclerView);
        mTopList = new ArrayList<>();
        mTopAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final Function item, int position, List<Object> data) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                // The corner badge is hidden when the item has no subscript URL, so an empty
                // string and null behave the same.
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        // The click position indexes mTopList directly, which holds because the adapter was given
        // this same list.
        mTopAdapter.setOnItemClickListener((view, viewType, position) -> UserPrivilegeUtil.handleFunctionClick(mTopList.get(position)));
        mTopRecyclerView.setAdapter(mTopAdapter);
        getTopData();
    }

    private void initRzrjView() {
        mRzrjRecyclerView = findViewById(R.id.mRzrjRecyclerView);
        findViewById(R.id.mRzrjMoreTv).setOnClickListener(this);
        mRzrjEmptyView = findViewById(R.id.mRzrjEmptyView);
        mRzrjList = new ArrayList<>();
        mRzrjAdapter = new UPBaseRecyclerAdapter<LRInfo>(R.layout.capital_trend_rzrj_item, mRzrjList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final LRInfo item, int position, List<Object> data) {
                holder.setText(R.id.mValueTv1, item.title);
                // Balance is written with two decimals and colored by StockUtils, with "--" when
                // the value is missing.
                StockUtils.bindColoredValue((TextView) holder.getView(R.id.mValueTv2), item.balance, 2, "--");
                TextView tvChg = (TextView) holder.getView(R.id.mValueTv3);
                String chgStr = StockUtils.formatValueOrDefault2(item.balanceGrowth, 2, "--");
                String dzStr =  StockUtils.formatChangePercent(item.balanceGrowthRate, "--");
                // Change amount and change percent share one view, joined by two spaces, each
                // falling back to "--".
                tvChg.setText(String.format("%s  %s", chgStr, dzStr));
                // The color follows the sign of the growth rate, and a null rate is treated as 0.
                tvChg.setTextColor(StockColor.getColorForValue(mActivity, item.balanceGrowthRate == null ? 0 : item.balanceGrowthRate));
                // The up arrow is used only for a strictly positive rate; zero, negative and null
                // all pick the down drawable.
                holder.setImageResource(R.id.mIconIv, item.balanceGrowthRate != null && item.balanceGrowthRate > 0 ? R.drawable.capital_up : R.drawable.capital_down);
                // The arrow is hidden when the rate is null or exactly zero, so the down drawable
                // is only seen for negative rates.
                holder.setVisible(item.balanceGrowthRate != null &&  item.balanceGrowthRate != 0, R.id.mIconIv);
            }
        };
        mRzrjAdapter.setOnItemClickListener((view, viewType, position) -> {
            // Every row opens the same page as the section's "more" link, whichever position was
            // tapped.
            UrlOpener.open(mActivity, "http://static.app.example/h5/margin_trading/index.html#/financesl");
        });
        mRzrjRecyclerView.setAdapter(mRzrjAdapter);
        getRzrjData();
    }

    private void initLhbView() {
        findViewById(R.id.mLhbMoreTv).setOnClickListener(this);
        mLhbRecyclerView = findViewById(R.id.mLhbRecyclerView);
        mLhpjLayout = findViewById(R.id.mLhpjLayout);
        mLhbEmptyView = findViewById(R.id.mLhbEmptyView);
        mLhbList = new ArrayList<>();
        mLhbAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mLhbList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final Function item, int position, List<Object> data) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        // Same grid layout and binding as the top section, fed from a different request key in
        // getLhbData.
        mLhbAdapter.setOnItemClickListener((view, viewType, position) -> UserPrivilegeUtil.handleFunctionClick(mLhbList.get(position)));
        mLhbRecyclerView.setAdapter(mLhbAdapter);
        getLhbData();
    }

    private void initXsjjView() {
        findViewById(R.id.mXsjjMoreTv).setOnClickListener(this);
        mUPBarVerticalChart = findViewById(R.id.mUPBarVerticalChart);
        mXsjjEmptyView = findViewById(R.id.mXsjjEmptyView);
        mXsjjValueTv = findViewById(R.id.mXsjjValueTv);
        mUPBarVerticalChart.setDebug(false);
        mUPBarVerticalChart.setDrawYLine(false);
        // One bar per group, matching getXsjjData, which puts exactly one BarBean into each group.
        mUPBarVerticalChart.setBarNum(1);
        mUPBarVerticalChart.setTextColorX(getColors(R.color.up_common_text_primary_color));
        mUPBarVerticalChart.setBarColor(new int[]{Color.parseColor("#ff8061")});
        mUPBarVerticalChart.setGradientColor(new int[]{Color.parseColor("#2771F9"), Color.parseColor("#94BBFF")});
        mUPBarVerticalChart.setBarWidth(DisplayUtils.dp2px(22.0F));
        mUPBarVerticalChart.setBarItemSpace(DisplayUtils.dp2px(34.0F));
        // Bar width, spacing and corner radius are given in dp and converted to pixels for the
        // current screen.
        mUPBarVerticalChart.setDrawRoundRect(DisplayUtils.dp2px(3.0F));
        getXsjjData();
    }

    private void initBxjjView() {
        mBxjjEmptyView = findViewById(R.id.mBxjjEmptyView);
        findViewById(R.id.mBxjjMoreTv).setOnClickListener(this);
        mBxjjRecyclerView = findViewById(R.id.mBxjjRecyclerView);
        mBxjjLayout = findViewById(R.id.mBxjjLayout);
        mBxjjList = new ArrayList<>();
        mBxjjAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mBxjjList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final Function item, int position, List<Object> data) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        // Item clicks pass through checkPermission1 before the function is handled, the same gate
        // used by the section's "more" link.
        mBxjjAdapter.setOnItemClickListener((view, viewType, position) -> {
            if (checkPermission1(true)) {
                UserPrivilegeUtil.handleFunctionClick(mBxjjList.get(position));
            }
        });
        mBxjjRecyclerView.setAdapter(mBxjjAdapter);
        getBxjjData();
        TextView mBxjjDateTv = findViewById(R.id.mBxjjDateTv);
        // The section header shows today's date as formatted by DateUtil, set once at creation and
        // not updated on refresh.
        mBxjjDateTv.setText(DateUtil.getTodayString());
    }

    private boolean checkPermission1( boolean toast) {
        return true;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        String url = "";
        // Each "more" link opens a fixed page through UrlOpener; views not listed here fall
        // through without action.
        switch (v.getId()) {
            case R.id.mRzrjMoreTv: {
                url = "http://static.app.example/h5/margin_trading/index.html#/financesl";
                UrlOpener.open(mActivity, url);
            } break;
            case R.id.mXsjjMoreTv: {
                url = "https://trade.app.example/h5/small_amount/slb/#/unlimitedSales";
                UrlOpener.open(mActivity, url);
            } break;
            case R.id.mLhbMoreTv: {
                url = "http://static.app.example/h5/data_products/index.html#/dragonTiger";
                UrlOpener.open(mActivity, url);
                // Only this link also reports a statistics event, sent after the page is opened.
                StatisticsReporter.reportSimple("lhb", 1, 47);
            } break;
            case R.id.mBxjjMoreTv: {
                if(checkPermission1(true)){
                    url = "http://static.app.example/h5/north/index.html#/stockselectpool";
                    UrlOpener.open(mActivity, url);
                }
            } break;
        }
    }


    private void getXsjjData() {
        // The chart is shown in its loading state and the empty view hidden before the request, so
        // a retry starts from a clean state.
        mUPBarVerticalChart.setVisibility(View.VISIBLE);
        mUPBarVerticalChart.setLoading(true); // showLoading
        mXsjjEmptyView.setVisibility(View.GONE);
        LhApiClient.getNextWeekLiftingStats((rsp) -> {
            if (rsp.isSuccess()) {
                // Data counts as present only when the payload is non-null and its list is
                // non-empty; the flag is overwritten on every successful response.
                boolean hasData = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list);
                mXsjjSuccess = hasData;
                if (mXsjjSuccess) {
                    List<LiftingStats.ListDTO> items = rsp.getData().list;
                    List<List<BarBean>> newTrends = new ArrayList<>();
                    List<String> dateList = new ArrayList<>();
                    // One bar group is built per non-null item, and a null item is skipped
                    // entirely, adding neither a bar nor a label.
                    for (int i = 0; i < items.size(); i++) {
                        LiftingStats.ListDTO item = items.get(i);
                        List<BarBean> bars = new ArrayList<>();
                        if (item != null) {
                            double num = 0;
                            if (item.valuation != null) {
                                // Divides the valuation by 100,000,000, so a valuation of
                                // 2,500,000,000 is charted as a bar of 25; a null valuation gives
                                // a bar of 0.
                                num = item.valuation / (100 * 1000000);
                                Logger.info(TAG, "num===" + num);
                            }
                            bars.add(new BarBean(num));
                            newTrends.add(bars);
                            if (!TextUtils.isEmpty(item.date)) {
                                // The date is split on "-", and only when there are at least three
                                // parts is the third part, followed by 日, used as the x-axis
                                // label.
                                String[] dateSlit = item.date.split("-");
                                if (dateSlit != null && dateSlit.length > 2) {
                                    dateList.add(dateSlit[2] + "日");
                                }
                            }
                        }
                    }
                    mUPBarVerticalChart.setVisibility(View.VISIBLE);
                    mUPBarVerticalChart.updateBarItems(newTrends, dateList);
                    // The bar animation is started 500 ms later, after updateBarItems has been
                    // posted, rather than straight away.
                    mUPBarVerticalChart.postDelayed(() -> mUPBarVerticalChart.showAnimation(), 500);

                    // The total is formatted to two decimals, or "--" when missing, and the same
                    // string is then highlighted in the rise color inside the notice text.
                    String numStr = StockUtils.formatValueOrDefault2(rsp.getData().total, 2, "--");
                    String notice = String.format(getString(R.string.capital_trend_xsjj), numStr);
                    mXsjjValueTv.setText(TextHighlightUtil.highlightText(notice, numStr, getColors(R.color.up_common_rise_color), 0, 2, false));
                    // INVISIBLE rather than GONE keeps the empty view's space in the layout while
                    // hiding it.
                    mXsjjEmptyView.setVisibility(View.INVISIBLE);
                } else {
                    // Reached with mXsjjSuccess already false, so reqFailed always shows the
                    // data-empty state here.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                // On a network failure the flag keeps its old value, so a refresh that fails after
                // an earlier success leaves the existing chart in place.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // Loading is cleared on every path, including both failure branches.
            mUPBarVerticalChart.setLoading(false); //hideLoading
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view replaces the chart only when no successful load has happened.
        if (!mXsjjSuccess) {
            mUPBarVerticalChart.setVisibility(View.GONE);
            mXsjjEmptyView.show(type, null, v -> {
                // The retry hides the empty view itself, and getXsjjData then shows the chart in
                // its loading state again.
                mXsjjEmptyView.setVisibility(View.INVISIBLE);
                getXsjjData();
            });
        }
    }


    private void getTopData() {
        LhApiClient.getSecondFunctions("gjd_zjdl_jgq", (rsp) -> {
            // Responses that arrive after the activity has stopped are dropped without touching
            // the views.
            if (mIsStopped) {
                return;
            }
            // Only the first element's secondNavbars are used, and they must be non-empty. Any
            // other result leaves topSuccess false and shows nothing, leaving onNetworkAvailable
            // or a refresh to try again.
            if (rsp.isSuccess() && CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                topSuccess = true;
                mTopList.clear();
                // The navbars are passed through UserPrivilegeUtil.filterFunctions before display,
                // so the grid may show fewer items than were returned.
                mTopList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                mTopAdapter.setNewData(mTopList);

            }
        });
    }

    private void getLhbData() {
        LhApiClient.getSecondFunctions("gjd_zjdl_lhb", (rsp) -> {
            if (mIsStopped) {
                return;
            }
            if (rsp.isSuccess()) {
                // Same first-element rule as getTopData. Unlike the top grid, an empty or failed
                // result here shows an empty view with a retry.
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    mLhbList.clear();
                    mLhbList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                    mLhbAdapter.setNewData(mLhbList);
                    mLhbEmptyView.setVisibility(View.GONE);

                    // The flag is set only after the list is filled, so an empty response leaves
                    // the section eligible for reload when the network returns.
                    mLhbSuccess = true;
                } else {
                    mLhbEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null, v -> getLhbData());
                }
            } else {
                mLhbEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> getLhbData());
            }
        });
    }

    private void getRzrjData() {
        // This loader has no mIsStopped check, so its callback updates the views even after the
        // activity stops.
        LhApiClient.getMktMarginInfo("3", (rsp) -> {
            if (rsp.isSuccess()) {
                MktMarginInfo data = rsp.getData();
                // Any non-null payload counts as success. The six rows below are rebuilt from
                // scratch in a fixed order, each holding a value, its growth and its growth rate.
                mRzrjSuccess = data != null;
                if (mRzrjSuccess) {
                    mRzrjList.clear();
                    // LRInfo takes a title, a value, a change amount and a change rate, and these
                    // are read in the adapter's convert as title, balance, balanceGrowth and
                    // balanceGrowthRate.
                    mRzrjList.add(new LRInfo("两融余额", data.totalBalance, data.totalBalanceGrowth, data.totalBalanceGrowthRate));
                    mRzrjList.add(new LRInfo("融资余额", data.buyBalance, data.buyBalanceGrowth, data.buyBalanceGrowthRate));
                    mRzrjList.add(new LRInfo("融券余额", data.sellBalance, data.sellBalanceGrowth, data.sellBalanceGrowthRate));
                    mRzrjList.add(new LRInfo("两融交易额", data.totalValue, data.totalValueGrowth, data.totalValueGrowthRate));
                    mRzrjList.add(new LRInfo("融资买入额", data.buyValue, data.buyValueGrowth, data.buyValueGrowthRate));
                    mRzrjList.add(new LRInfo("融资卖出额", data.sellSmt, data.sellSmtGrowth, data.sellSmtGrowthRate));
                    mRzrjAdapter.setNewData(mRzrjList);
                    mRzrjEmptyView.setVisibility(View.GONE);
                } else {
                    mRzrjEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null, v -> getRzrjData());
                }
            } else {
                mRzrjEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> getRzrjData());
            }
        });
        // Runs synchronously right after the request is sent, before any response, and rebinds
        // whatever the list currently holds.
        mRzrjAdapter.setNewData(mRzrjList);
    }

    private void getBxjjData() {
        // Loads the last grid with its own request key, using the same first-element and
        // empty-view rules as getLhbData.
        LhApiClient.getSecondFunctions("gjd_zjdl_bxfk", rsp -> {
            if (mIsStopped) {
                return;
            }
            if (rsp.isSuccess()) {
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    mBxjjSuccess = true;
                    mBxjjList.clear();
                    mBxjjList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                    mBxjjAdapter.setNewData(mBxjjList);
                    mBxjjEmptyView.setVisibility(View.GONE);
                } else {
                    mBxjjEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null, v -> getBxjjData());
                }
            } else {
                mBxjjEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> getBxjjData());
            }
        });
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Each section is requested again only if it has not yet loaded successfully, so sections
        // that already loaded are not reloaded when connectivity returns.
        if (!topSuccess) {
            getTopData();
        }
        if (!mRzrjSuccess) {
            getRzrjData();
        }
        if (!mXsjjSuccess) {
            getXsjjData();
        }
        if (!mLhbSuccess) {
            getLhbData();
        }
        if (!mBxjjSuccess) {
            getBxjjData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Sends a timed statistics event for this screen using the start and end times held by the
        // base class.
        StatisticsReporter.reportTimed("jc_zjdl", mStartTime, mEndTime, 0, 39, null, null);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // The refresh indicator is closed at once rather than when the loads finish, so the
        // sections show their own loading and empty states instead.
        mRefreshLayout.finishRefresh();
        // All five sections reload regardless of their success flags, unlike onNetworkAvailable.
        getTopData();
        getRzrjData();
        getXsjjData();
        getLhbData();
        getBxjjData();
    }
}
