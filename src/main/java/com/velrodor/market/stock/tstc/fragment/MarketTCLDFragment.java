/*
 * Shows theme-linkage data as a scrollable table: each response entry becomes a row keyed by its
 * date, and its stock entries become the row's cells. initView builds the views and the panel
 * adapter, then getData fetches once through CfgBlockRequestBuilder. A successful fetch feeds
 * setData, which rebuilds the shared lists handed to MarketPanelAdapter, and starts a repeating
 * request through MarketRequestManager that feeds setData again. The dual-choice dialog changes
 * type and sort, the expand toggle switches between three columns and all, and visibility changes
 * start or stop refreshing. onAttach must set mActivity before initView runs.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.scrollablepanel.ScrollablePanel;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.lh.sdk.entity.tstc.ThemeLdData;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.stock.tstc.MarketTSTCActivity;
import com.velrodor.market.stock.tstc.adapter.MarketPanelAdapter;
import com.velrodor.market.stock.tstc.picker.DualChoiceDialog;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataRsp;
import com.velrodor.base.util.DoubleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 常用-题材联动页面
 */
public class MarketTCLDFragment extends UPCommonFragment implements View.OnClickListener, DualChoiceDialog.DualChoiceCallback {

    private MarketTSTCActivity mActivity;
    /**
     * Records whether the last getData call succeeded; onNetworkAvailable refetches only while
     * this is false.
     */
    private boolean mSuccess;
    private UPEmptyView mEmptyView;
    private TextView mExpandTv;
    private TextView mSelectView1;
    private TextView mSelectView2;
    DualChoiceDialog dialog;
    private String[] title1;
    private String[] title2;
    /**
     * Position of this page in the view pager, set by newInstance and used to register the root
     * view with the pager.
     */
    private int index;
    /**
     * Expand state; while false, both the columns and the top-stock candidates are capped at the
     * first three.
     */
    private boolean isOpen;
    /**
     * Index into title1; requests send it plus one, so choice 0 asks for block 1.
     */
    private int mTypeId;
    /**
     * Index into title2; getEColumn turns it into the sort field.
     */
    private int mSortId;
    private MarketRequestManager fpMonitor;
    ScrollablePanel mScrollablePanel;
    MarketPanelAdapter marketPanelAdapter;
    AutoHeightViewPager mViewPager;
    /**
     * Holds one StockQuote per cell across all rows and is rebuilt on every setData call.
     */
    private List<StockQuote> mHqList = new ArrayList<>();

    //横轴
    private final List<Integer> columnList = new ArrayList<>();
    //左轴
    private final List<String> dateInfoList = new ArrayList<>();
    //单元格数据
    private final List<List<ThemeLdData.ThemeData>> cellList = new ArrayList<>();
    //所有股票信息
    List<ThemeLdData.ThemeData> allStockList = new ArrayList<>();
    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_tcld_fragment;
    }

    @Override
    public void initView(View rootView) {
        mEmptyView = (UPEmptyView) rootView.findViewById(MarketIds.mEmptyView);
        mExpandTv = (TextView) rootView.findViewById(MarketIds.mExpandTv);
        mSelectView1 = (TextView) rootView.findViewById(MarketIds.mSelectView1);
        mSelectView2 = (TextView) rootView.findViewById(MarketIds.mSelectView2);
        mExpandTv.setOnClickListener(this);
        if (mViewPager != null) {
            mViewPager.setViewForPosition(mRootView, index);
        }
        mActivity.setOnClickListener(this,mSelectView1,mSelectView2);
        dialog = new DualChoiceDialog(mActivity, this);
        title1 = getResources().getStringArray(MarketResourceIds.up_market_tsld_title1);
        title2 = getResources().getStringArray(MarketResourceIds.up_market_tsld_title2);
        mScrollablePanel = (ScrollablePanel) rootView.findViewById(MarketIds.mScrollablePanel);
        marketPanelAdapter = new MarketPanelAdapter(mActivity, mScrollablePanel);
        mScrollablePanel.setPanelAdapter(marketPanelAdapter);

        // Created once per view; only the refresh monitor uses it, under request id 0, which
        // stopRefreshMonitor cancels.
        fpMonitor = new MarketRequestManager(getContext(), 6000);
        getData(false);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (MarketTSTCActivity) getActivity();
    }
    /**
     * Maps the sort choice to a sort field: 1 gives 68, 2 gives 69, and any other value, such as
     * 0, gives 14.
     */
    private int getEColumn(){
        return mSortId == 1 ? 68
                : mSortId == 2 ? 69
                : 14;
    }
    /**
     * isReqAll is true only when called from the expand toggle, so that setData can scroll back to
     * the top after collapsing.
     */
    private void getData(boolean isReqAll) {
        CfgBlockRequestBuilder.searchThemeData(mActivity, mTypeId + 1, getEColumn(), 0, 10, result -> {
            mSuccess = result.isSuccess() && result.getSearchThemeDataRsp() != null;
            if (mSuccess) {
                SearchThemeDataRsp rsp = result.getSearchThemeDataRsp();
                Logger.error(TAG, rsp.data);
                // The raw data string is a bare list, so it is wrapped under a "data" key to parse
                // as a UPBaseRsp and unwrapped with getData.
                List<ThemeLdData> data = JsonUtils.<UPBaseRsp<List<ThemeLdData>>>fromJson("{\"data\": " + rsp.data + "}", new ThemeLdRspTypeTokenOne(this).getType()).getData();
                setData(data, isReqAll);
                if (CommonUtil.isNotEmptyCollection(data)) {
                    // The monitor uses sort flag 2, while the one-off request above uses 0; both
                    // use the same block, field and count.
                    startRefreshMonitor(data, mTypeId + 1, getEColumn(), 2, 10);
                    mEmptyView.setVisibility(View.GONE);
                }else {
                    //错误
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // The toggle and both selectors are shown only while the response has rows.
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(data),mExpandTv,mSelectView1,mSelectView2);
            } else {
                //错误
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                // mSuccess is false here, so this hides only the expand toggle and leaves the
                // selectors as they were.
                mActivity.setVisibility(mSuccess,mExpandTv);
            }
        });
    }
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view appears only while the table has no rows, so a failed refresh leaves the
        // last table on screen.
        if (CommonUtil.isEmptyCollection(dateInfoList)) {
            mEmptyView.show(type, null, view -> {
                getData(false);
            });
        }
    }
    private void setData(List<ThemeLdData> list, boolean isReqAll) {
        mExpandTv.setText(isOpen ? "收起" : "展开全部");
        //清空所有
        allStockList.clear();
        columnList.clear();
        dateInfoList.clear();
        cellList.clear();
        mHqList.clear();
        if (CommonUtil.isNotEmptyCollection(list)){
            int maxSize = 0;
            for (int i = 0;i< list.size();i++){
                ThemeLdData data = list.get(i);
                dateInfoList.add(data.date);
                // The row keeps the response's own inner list, and that list is what the adapter
                // renders.
                cellList.add(data.dataList);
                if (CommonUtil.isNotEmptyCollection(data.dataList)){
                    for (int j=0;j<data.dataList.size();j++){
                        ThemeLdData.ThemeData cellData = data.dataList.get(j);
                        StockQuote stockQuote = new StockQuote(1, cellData.sCode);
                        mHqList.add(stockQuote);
                        // The column count is the longest row; rows of 5 and 8 cells give 8
                        // columns when expanded, or 3 when collapsed.
                        maxSize = Math.max(maxSize,data.dataList.size());
                        // Only the first entry's cells compete for the highlighted stock.
                        if(i==0){
                            if (isOpen){
                                allStockList.add(cellData);
                            }else {
                                if (j<3){
                                    allStockList.add(cellData);
                                }
                            }
                        }
                    }
                }
            }
            //横轴
            for (int j = 0;j< maxSize;j++){
                if (isOpen){
                    columnList.add(j);
                }else {
                    if (j<3){
                        columnList.add(j);
                    }
                }
            }
        }
        findTopZDF();
        marketPanelAdapter.setColumnList(columnList);
        marketPanelAdapter.setDateList(dateInfoList);
        marketPanelAdapter.setCellData(cellList);
        mScrollablePanel.notifyDataSetChanged();
        // Collapsing after an expand scrolls the activity's scroll view back to the top, because
        // the table shrinks.
        if (isReqAll&&!isOpen){
            mActivity.mScrollView.scrollTo(0,0);
        }
    }
    /**
     * Sorts the candidates by fChgRatio from highest to lowest, with nulls last, and highlights
     * the first code; ratios 2.5, null and 4.1 sort to 4.1, 2.5, null, so the stock at 4.1 is
     * selected.
     */
    private void findTopZDF(){
        if (CommonUtil.isEmptyCollection(allStockList)) {
            return;
        }
        // The sort reorders only allStockList; the cell order in the table is unchanged.
        Collections.sort(allStockList, (o1, o2) -> {
            if (o1.fChgRatio == null && o2.fChgRatio == null) {
                return 0;
            }
            if (o1.fChgRatio == null) {
                return 1;
            }
            if (o2.fChgRatio == null) {
                return -1;
            }
            return -DoubleUtils.compare(o1.fChgRatio,o2.fChgRatio);
        });
        ThemeLdData.ThemeData data = allStockList.get(0);
        marketPanelAdapter.setSelectedCode(data.sCode);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MarketIds.mSelectView1 || id == MarketIds.mSelectView2) {
            // The dialog is built with the current ids so that it opens on the current choices.
            dialog.create(mTypeId, mSortId);
            dialog.show();
        } else if (id == MarketIds.mExpandTv) {
            // The new state takes effect in setData after the refetch, which sets the toggle label
            // and the number of columns.
            isOpen = !isOpen;
            getData(true);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Network callbacks that come within 1000 ms of the last one under this TAG are dropped.
        if (ClickFilter.isFastClick(TAG, 1000L)) {
            return;
        }
        if (isAdded() && !mSuccess) {
            getData(false);
        }
    }

    @Override
    public void onResult(int id1, int id2) {
        mTypeId = id1;
        mSortId = id2;
        // The dialog ids index the title arrays directly, so they must be within the range of both
        // arrays.
        mSelectView1.setText(title1[id1]);
        mSelectView2.setText(title2[id2]);
        // The old monitor is cancelled before the fetch, because a successful fetch starts a new
        // one for the new ids.
        stopRefreshMonitor();
        getData(false);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Becoming visible refetches and restarts the monitor; becoming hidden only cancels
            // the monitor.
            startRefreshData(1);
        } else {
            stopRefreshData();
        }
    }

    @Override
    public void startRefreshData(int initLevel2) {
        // initLevel2 is ignored; every start is a plain fetch.
        getData(false);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshMonitor();
    }

    private void startRefreshMonitor(List<ThemeLdData> rspList, int blockId, int sortfield, int sortflag, int sortkey) {
        if (CommonUtil.isEmptyCollection(rspList)) {
            return;
        }
        SearchThemeDataReq req = new SearchThemeDataReq(blockId, sortfield, sortflag, sortkey);
        // A null response or an empty list leaves the table as it is, so an empty update does not
        // clear the screen.
        fpMonitor.requestSearchTheme(0, req, rsp1 -> {
            if (rsp1.getSearchThemeData() != null) {
                SearchThemeDataRsp rsp = rsp1.getSearchThemeData();
                List<ThemeLdData> data = JsonUtils.<UPBaseRsp<List<ThemeLdData>>>fromJson("{\"data\": " + rsp.data + "}", new ThemeLdRspTypeTokenTwo(this).getType()).getData();
                if (CommonUtil.isNotEmptyCollection(data)){
                    setData(data,false);
                }
            }
        });
    }
    private void stopRefreshMonitor() {
        if (fpMonitor != null) {
            fpMonitor.cancelRequest(0);
        }
    }

    /**
     * Must be used instead of the constructor so the pager and index are set before initView reads
     * them.
     */
    public static MarketTCLDFragment newInstance(AutoHeightViewPager viewPager, int index) {
        MarketTCLDFragment fragment = new MarketTCLDFragment();
        fragment.mViewPager = viewPager;
        fragment.index = index;
        return fragment;
    }
}
