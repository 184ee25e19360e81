/*
 * Shows a paged, server-sorted list of the stocks in one block, and requests data only when the
 * business type is TYPE_TC_CFG_BLOCK. getData asks CfgBlockRequestBuilder for a page keyed by
 * mData's setCode and code, ordered by chgrate. applyBlockStockList turns each response into
 * QBlockStockItem objects, collects them in mList and hands the whole list to the base list view.
 * After each successful load, startRefreshCFG registers fpMonitor for live refreshes sized to the
 * loaded list, and every refresh reply replaces mList. Request type 4 (the footer click) appends a
 * page; any other type reloads from the start.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.ColorIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SOptionalFields;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行情 涨跌列表页面
 */
public class UPCFGRiseFallFragment<T> extends MarketListBaseFragment<T> {

    /**
     * This is the only business value with its own titles, sorting, styling and data loading; any
     * other value gets the default titles and no request.
     */
    public static final int TYPE_TC_CFG_BLOCK = 20000; // CFG板块业务类型

    private ResultCallback<Object> mItemCallback;
    private int mBusiness = 0;
    /**
     * This is the page size sent as the request count for each getData call.
     */
    private int mRequestNumber; // 每页请求量
    private int pageIndex = 1;
    private int SET_CODE = -100;
    /**
     * Holds every page loaded so far and is the list shown. setTargetList can swap it for a
     * caller's list.
     */
    private List<T> mList = new ArrayList<>();
    private TextView moreTv;
    private TextView noMoreTv; // 显示没有跟多数据
    private Bundle bundle;
    private View mFootView; // 列表底部加载
    private boolean mAutoRefresh; // 是否自动刷新
    /**
     * Recomputed after every response. While it is true, footer clicks and load-more do nothing.
     */
    private boolean isLastPage; // 是否暂时最后页
    private UPRefreshLayout outSideRefreshLayout; // 外部的UPRefreshLayout布局控件

    /**
     * Created in initView, so it is null before then; stopRefreshCFG checks for that.
     */
    private MarketRequestManager fpMonitor;

    boolean reqSuccess = true;  //是否请求成功

    /**
     * 创建实例
     *
     * @param business 业务类型 {@link #TYPE_TC_CFG_BLOCK}
     */
    public static <T> UPCFGRiseFallFragment<T> newInstance(int business) {
        // Uses the default page size, no paging and auto refresh on.
        return newInstance(business, MarketListBaseFragment.REQUEST_NUMBER, false, true);
    }


    /**
     * 创建实例
     *
     * @param business       业务类型 {@link #TYPE_TC_CFG_BLOCK}
     * @param requestNumber 每页请求量
     * @param loadByPage    是否分页
     * @param autoRefreshData 是否开启自动刷新
     */
    public static <T> UPCFGRiseFallFragment<T> newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefreshData) {
        // The settings are stored only in fields, not in the arguments Bundle.
        UPCFGRiseFallFragment<T> fragment = new UPCFGRiseFallFragment<>();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = requestNumber;
        fragment.mAutoRefresh = autoRefreshData;
        return fragment;
    }

    /**
     * 创建实例
     *
     * @param business  业务类型 {@link #TYPE_TC_CFG_BLOCK}
     * @param bundle   参数
     */
    public static <T> UPCFGRiseFallFragment<T> newInstance(int business, Bundle bundle) {
        // The extra Bundle becomes the arguments, which initView reads back into the bundle field.
        UPCFGRiseFallFragment<T> fragment = newInstance(business, MarketListBaseFragment.REQUEST_NUMBER, false, true);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The footer must exist before any response arrives, because applyBlockStockList sets
        // moreTv and noMoreTv.
        initFootView();
        bundle = getArguments();
        // Pull-to-refresh is turned off: more rows load through the footer click, and updates come
        // through fpMonitor.
        setEnablePullToRefresh(false);
        fpMonitor = new MarketRequestManager(getContext(), 6000);
    }

    @Override
    public void startRefreshData(int type) {
        // The type passes straight to getData, where only 4 keeps the loaded rows.
        getData(type);
    }

    @Override
    public void onClickSortColumn(int sortColumnIndex, int sortType) {
        // A sort click is only logged. sortData does nothing, so row order comes from the server's
        // orderBy and sort flag.
        Logger.info(TAG, String.format("sortColumnIndex=%s sortType=%s", sortColumnIndex, sortType));
    }

    @Override
    public void stopRefreshData() {
        stopRefreshCFG();
    }

    @Override
    public boolean needItemDecoration() {
        return isStyle1();
    }

    @Override
    public int itemHeight() {
        return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_height);
    }

    @Override
    public int getFixedView() {
        return MarketLayoutRes.up_market_column_name_large_view;
    }

    @Override
    public void onNetworkAvailable() {
        // If ClickFilter reports a call under this key within 2000 ms, the reload is skipped, so
        // repeated network notices don't fire repeated requests.
        if (ClickFilter.isFastClick(TAG + "_onNetworkAvailable", 2000L)) {
            return;
        }
        getData(1);
    }


    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView extraView, T data) {
        // Name and code are filled only for CFG items, but the adaptive name size applies to any
        // data type.
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            if (data instanceof QBlockStockItem) {
                QBlockStockItem item = (QBlockStockItem) data;
                mActivity.setTextView(nameView, item.name, "--");
                mActivity.setTextView(codeView, item.code, "--");
            }
        }
        int fixedView = getFixedView();
        if (fixedView == MarketLayoutRes.up_market_column_name_large_view) {
            MarketDataUtils.setAdaptiveTextSize(getResources().getDimensionPixelOffset(DimenRes2.up_market_fixed_name_size), nameView);
        }
    }

    @Override
    public void updateFixedIconView(ImageView iconView, T data) {
    }

    @Override
    public void updateView(View view, int index, T data) {
        // The non-fixed columns of CFG items are drawn by updateDataView, keyed by column index.
        if (mBusiness == TYPE_TC_CFG_BLOCK && data instanceof QBlockStockItem) {
            QBlockStockItem item = (QBlockStockItem) data;
            updateDataView(getContext(), (TextView) view, index, item);
        }
    }

    @Override
    public void sortData(final List<T> dataList, final int sortColumnIndex, final int sortType) {
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            // Column 2 is the change-rate column (case 2 of updateDataView). For CFG it is also
            // the only column enableSort allows.
            return 2;
        }
        return super.getDefaultSortColumnIndex();
    }

    @Override
    public boolean enableSort(int sortColumnIndex) {
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            return sortColumnIndex == 2;
        }
        return true;
    }

    @Override
    public String[] getListTitles() {
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_tc_cfg);
        }
        return getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_titles);
    }


    @Override
    public int getTitleBgColor() {
        if (isStyle1()) {
            return ColorIds.up_common_column_title_color;
        }
        return 0;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(final int position) {
        // The quarter-screen width set here is replaced by the computed width before returning.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) (DisplayUtils.screenWidth(getContext()) * 0.25), ViewGroup.LayoutParams.MATCH_PARENT);
        float weightSum = 0.25f;
        // The per-column shares are 0.24, 0.23, 0.25 and 0.26; other positions keep 0.25.
        switch (position) {
            case 0:
                weightSum = 0.24f;
                break;
            case 1:
                weightSum = 0.23f;
                break;
            case 2:
                weightSum = 0.25f;
                break;
            case 3:
                weightSum = 0.26f;
                break;
            default:
                break;
        }
        if (isMaskEnable()) {
            weightSum = weightSum / 1.18f;
        }
        int screenWidth = DisplayUtils.screenWidth(getContext());
        // The style-1 layout subtracts 30 dp. At a density where 30 dp is 90 px, a 1080 px screen
        // gives column 0 a width of (int)(990 × 0.24) = 237 px.
        if (isStyle1()) {
            screenWidth = screenWidth - DisplayUtils.dpToPx(30);
        }
        lp.width = (int) (screenWidth * weightSum);
        return lp;
    }

    private void updateDataView(final Context context, final TextView priceView, final int column, final QBlockStockItem itemData) {
        switch (column) {
            case 1:
                // Shows the price with 2 decimals, colored by the sign of chgrate.
                StockListTextBinder.setPriceWithChangeColor(context, priceView, itemData.price, 2, itemData.chgrate);
                break;
            case 2:
                // chgrate is multiplied by 0.01, so 5.3 becomes 0.053. That one number is passed
                // as the value and both color references.
                double changeNum = itemData.chgrate * 0.01;
                StockListTextBinder.setValueWithColor(context, priceView, changeNum, changeNum, changeNum);
                break;
            case 3:
                String text = "--";
                int color = CommonUtil.getColorRes(ColorRes2.up_common_text_primary_color);
                int drawable = 0;
                // 事件解绑
                priceView.setOnClickListener(null);
                // A null or empty reason shows "--" in the primary text color with no arrow.
                if (!TextUtils.isEmpty(itemData.rxreason)) {
                    text = itemData.rxreason;
                    color = CommonUtil.getColorRes(ColorRes2.up_common_brand_color);
                    drawable = MarketDrawableIds.up_common_bule_arrow_right;
                    // 点击事件
                    priceView.setOnClickListener(view -> {
                        // The dialog gets this item, so each row opens the reason for the stock it
                        // shows.
                        BottomDialogBuilder dialog = new RiseFallReasonDialog(this, mActivity, itemData);
                        dialog.setTitle("入选理由");
                        dialog.show();
                    });

                }
                priceView.setText(text);
                priceView.setTextColor(color);
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                priceView.setCompoundDrawablePadding(DisplayUtils.dpToPx(3));
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.up_common_text_size_15));
                break;
            default:
                break;
        }
    }

    private boolean isSortType() {
        // Sort type 2 becomes the boolean sort flag sent with both the page request and the
        // refresh request.
        return mSortType == 2;
    }

    private String getOrderBy(int sortColumn) {
        // For CFG the order field is always chgrate, whatever column is passed; otherwise it is
        // empty.
        String orderBy = "";
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            orderBy = "chgrate";
        }
        return orderBy;
    }

    private void getData(final int type) {
       // Only type 4 (footer click) appends. Types 0 and 1 reload from offset 0 and replace mList.
       boolean reset = type != 4;
        if (mBusiness == TYPE_TC_CFG_BLOCK) {
            // mData supplies the block's setCode and code, so no request is made without it.
            if (mData == null) {
                return;
            }
            int offet = 0;
            // When appending, the offset is the count already loaded: with 20 rows, the next page
            // starts at 20.
            if (!reset && CommonUtil.isNotEmptyCollection(mList)) {
                    offet = mList.size();
            }
            // setCode is narrowed to short for the request.
            CfgBlockRequestBuilder.requestBlockStockList(mActivity, mRequestNumber, (short) mData.setCode, mData.code,
                    getOrderBy(mSortColumnIndex), isSortType(), offet, false, result-> {
                        // A failed call or a missing list only shows the empty view and leaves
                        // mList unchanged. On success, the live refresh is registered for the full
                        // merged list.
                        if (result.isSuccess() && result.getBlockStockList() != null) {
                            applyBlockStockList(reset, result.getBlockStockList());
                            startRefreshCFG(mList, 0);
                        } else {
                            showEmptyView();
                        }
                    });
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView("暂无股票数据");
    }

    private void reqFailed(boolean reset){
        // A null list is passed, so the list view shows no rows.
        setDataList(null, 0, 0, reset);
    }

    private void applyBlockStockList(boolean reset, BlockStockListRsp rsp) {
        final List itemList = new ArrayList<>();
        // An empty response clears mList when reset is true; the list below is still set again
        // from it.
        if (rsp.vStock == null || rsp.vStock.length <= 0) {
            if (reset) {
                mList.clear();
            }
            showEmptyView();
        } else {
            if (reset) {
                mList.clear();
            }
            // Each required entry gives one item, in server order.
            for (int i = 0; i < rsp.vStock.length; i++) {
                QBlockStockItem item = new QBlockStockItem();
                SRequiredFields required = rsp.vStock[i];
                Map<String, SOptionalFields> sparseFields = rsp.mapStockSparseField;
                item.market = required.market;
                item.code = required.code;
                // Columns are matched by name. A sparse column is read from the per-stock map
                // keyed "market|code", with "" or 0 if its index is missing. A dense column is
                // read from the required arrays at columnIndex. If the stock has no sparse entry,
                // only its sparse columns are skipped.
                for (int j = 0; j < rsp.schemaInfo.length; j++) {
                    SListColumnDesc listColumnDesc = rsp.schemaInfo[j];
                    // The sparse entry is looked up for every column with the same market|code
                    // key.
                    SOptionalFields optional = sparseFields.get(required.market + "|" + required.code);
                    if (optional == null && listColumnDesc.isSparse) {
                        continue;
                    }
                    if (listColumnDesc.name.equals("name")) {
                        item.name = listColumnDesc.isSparse ? (optional.mapStrColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapStrColumn.get(listColumnDesc.columnIndex) : "") : (required.vStrColumn[listColumnDesc.columnIndex]);
                    } else if (listColumnDesc.name.equals("price")) {
                        item.price = listColumnDesc.isSparse ? (optional.mapDblColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapDblColumn.get(listColumnDesc.columnIndex) : 0) : required.vDblColumn[listColumnDesc.columnIndex];
                    } else if (listColumnDesc.name.equals("chgrate")) {
                        item.chgrate = listColumnDesc.isSparse ? (optional.mapDblColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapDblColumn.get(listColumnDesc.columnIndex) : 0) : required.vDblColumn[listColumnDesc.columnIndex];
                    } else if (listColumnDesc.name.equals("dayzt30")) {
                        item.dayzt30 = listColumnDesc.isSparse ? (optional.mapIntColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapIntColumn.get(listColumnDesc.columnIndex) : 0) : required.vIntColumn[listColumnDesc.columnIndex];
                    } else if (listColumnDesc.name.equals("leadup30")) {
                        item.leadup30 = listColumnDesc.isSparse ? (optional.mapIntColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapIntColumn.get(listColumnDesc.columnIndex) : 0) : required.vIntColumn[listColumnDesc.columnIndex];
                    } else if (listColumnDesc.name.equals("rxreason")) {
                        item.rxreason = listColumnDesc.isSparse ? (optional.mapStrColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapStrColumn.get(listColumnDesc.columnIndex) : "") : required.vStrColumn[listColumnDesc.columnIndex];
                    } else if (listColumnDesc.name.equals("dragonheadidx")) {
                        item.dragonheadidx = listColumnDesc.isSparse ? (optional.mapIntColumn.containsKey(listColumnDesc.columnIndex) ? optional.mapIntColumn.get(listColumnDesc.columnIndex) : 0) : required.vIntColumn[listColumnDesc.columnIndex];
                    }
                }
                itemList.add(item);
            }
        }

        // Items are added after the clear above, so a reload replaces the rows and an append adds
        // to them.
        if (CommonUtil.isNotEmptyCollection(itemList)) {
            mList.addAll(itemList);
        }
        // The whole merged list is always pushed from index 0, including after appends.
        setDataList(mList, 0, mList.size(), true);
        // The page is last when nothing is loaded or the loaded count reaches totalNum. With
        // totalNum 45, pages of 20 give 20, then 40 (not last), then 45 (last).
        isLastPage = CommonUtil.isEmptyCollection(mList) || mList.size() >= rsp.totalNum;
        noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
        moreTv.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
        // The footer appears only while mList has rows.
        setFootView(CommonUtil.isNotEmptyCollection(mList));
        Logger.debug(TAG, reset + "---" + mList.size());
    }

    private void startRefreshCFG(List<T> dataList, int refreshType) {
        if (mData != null && !CommonUtil.isEmptyCollection(dataList)) {
            // The refresh asks for as many rows as are loaded, from offset 0. After two pages of
            // 20 it covers all 40, so each reply can replace mList with reset true.
            BlockStockListReq req = CfgBlockRequestBuilder.buildBlockStockListReq(dataList.size(), (short) mData.setCode, mData.code, getOrderBy(mSortColumnIndex), isSortType(), 0, false);

            // Refresh type 0 matches the id that stopRefreshCFG cancels.
            fpMonitor.requestBlockStockList(refreshType, req, result -> {
                Logger.info(TAG, "startRefreshCFG===========>");
                BlockStockListRsp rsp = result.getBlockStockList();
                // A reply with no list is ignored, so the rows on screen stay as they are.
                if (rsp != null) {
                    applyBlockStockList(true, rsp);
                }
            });

        }
    }

    private void stopRefreshCFG() {
        if (fpMonitor != null) {
            // Id 0 is the refresh type that startRefreshCFG registered.
            fpMonitor.cancelRequest(0);
        }
    }


    /**
     * mList becomes the caller's list object. Any later reload clears and refills that same
     * object.
     */
    public void setTargetList(List<T> list, boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
        if (CommonUtil.isEmptyCollection(list)){
            mList = list;
            // For an empty list, the display is cleared at once, with reqSuccess passed as the
            // reset flag.
            reqFailed(reqSuccess);
        }else {
            mList = list;
        }
        // Type 0 reloads from offset 0 for the current block.
        startRefreshData(0);
    }

    public void setFootView(boolean show) {
        // Nothing happens until the list view, its adapter and the footer all exist.
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (show) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    public void setNestedScrollingEnabled(boolean enable) {
        if (mListView != null && mListView.getListView() != null) {
            mListView.getListView().setNestedScrollingEnabled(enable);
        }
    }

    private int getTotalNum(int num) {
        if (!mLoadByPage) {
            num = Math.min(num, mRequestNumber);
        }
        return num;
    }

    @Override
    public void onLoadMore(@NonNull final UPRefreshLayout refreshLayout) {
        // The layout is only stored here. On the last page its footer is hidden and load-more
        // finishes; more rows still load only through the footer click.
        outSideRefreshLayout = refreshLayout;
        if (isLastPage && refreshLayout.getRefreshFooter() != null) {
            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    public void setCallback(ResultCallback<Object> callback) {
        mItemCallback = callback;
    }

    @Override
    public void onItemClick(final List<T> dataList, int position) {
        super.onItemClick(dataList, position);
    }

    @Override
    public void requestScrollData(int start) {
        super.requestScrollData(start);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 是否是第2种样式(显示色块)
     */
    public boolean isStyle1() {
        // This is true only for the CFG business. It enables item decorations, the title
        // background color and the 30 dp width reduction.
        return mBusiness == TYPE_TC_CFG_BLOCK;
    }

    private View initFootView() {
        // The footer is inflated with no parent, so its width and height are set by hand below.
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_click_foot_view, null);
        int height = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mFootView.setLayoutParams(params);
        moreTv = mFootView.findViewById(MarketIds.moreTv);
        moreTv.setText("点击加载更多");
        noMoreTv = mFootView.findViewById(MarketIds.noMoreTv);
        // A footer click loads the next page through type 4, but only while isLastPage is false.
        mFootView.setOnClickListener(view -> {
            if (!isLastPage) {
                getData(4);
            }
        });
        return mFootView;
    }
}
