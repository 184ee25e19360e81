/*
 * Shows a paged, fixed-first-column table of stocks picked by a server-side filter for a trade
 * date, and reports the result count and trade date back through a StockPoolCallback. A refresh or
 * scroll goes through startRefreshSearchData, which sends a SearchReq (options, sort field,
 * offset, page size) as request id 1 and cancels any earlier one. The response rows are mapped by
 * showPoolData into StockQuote fields, handed to setDataList, and drawn cell by cell in
 * updateFixedView and updateView. Several StockQuote fields are reused under other meanings: high
 * holds the change ratio, low the turnover rate, open and close the two P/E values and remark the
 * industry name.
 */
package com.velrodor.stockpool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.DGFixedColumnBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.stockpool.StockPoolCallback;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FRowData;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.StockQuote;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockPoolFragment extends DGFixedColumnBaseFragment<StockQuote> {
    /**
     * Created lazily on the first request and reused so that the previous request with id 1 can be
     * cancelled before a new one is sent.
     */
    private MarketRequestManager mFPMonitor;
    private StockPoolCallback mCallback;
    /**
     * Zero lets the server choose the date; showPoolData then stores the date the server returns
     * and reports it through the callback.
     */
    private int mTradeDate;
    private String mFilterArg;
    private List<StockQuote> mList = new ArrayList<>();
    /**
     * Set after each response when the loaded rows reach the server's total; requestScrollData
     * reads it to skip refetching a fully loaded first page.
     */
    private boolean isLastPage;

    /**
     * Values go straight into fields instead of a Bundle, so the callback must not be null: the
     * empty and result paths call it without a check.
     */
    public static StockPoolFragment instance(int tradeDate, String filterArg, StockPoolCallback callback) {
        StockPoolFragment instance = new StockPoolFragment();
        instance.mTradeDate = tradeDate;
        instance.mFilterArg = filterArg;
        instance.mCallback = callback;
        return instance;
    }

    /**
     * Only fetches at once when the fragment is active and started; otherwise the new date and
     * filter just wait for the next refresh, which reads these fields.
     */
    public void updateData(int tradeDate, String filterArg) {
        mTradeDate = tradeDate;
        mFilterArg = filterArg;
        isLastPage = false;
        if (mIsActiveState && isStarted()) {
            showLoadingView();
            startRefreshData(0);
        }
    }

    @Override
    public boolean enableSort(int position) {
        // Column 5 shows the industry text; every other column header can trigger a sort.
        return position != 5;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.stock_pool_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Widths are fractions of screen width, 0.26 unless overridden. On a 1080 px screen the
        // default gives 280 px, and with the mask enabled 0.26 / 1.18 gives about 0.2203, or 237
        // px.
        float columnWidth = 0.26F;
        switch (position) {
            case 0:
                columnWidth = 0.29F;
                break;
            case 3:
                columnWidth = 0.25F;
                break;
            case 6:
                columnWidth = 0.35F;
                break;
        }
        if (isMaskEnable()) {
            columnWidth = columnWidth / 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * columnWidth), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void updateFirstTitleView(TextView firstTitleView) {
        firstTitleView.setPadding(getResources().getDimensionPixelSize(R.dimen.up_market_base_item_padding), 0, 0, 0);
        firstTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        firstTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        firstTitleView.setOnClickListener(null);
    }

    @Override
    public void updateTitleContentView(View contentView) {
        contentView.setBackgroundColor(getColor(R.color.dg_stock_pool_activity_title_color));
    }

    @Override
    public void onItemClick(List<StockQuote> datas, int position) {
        // Paging hands in a position relative to the loaded page, so it is shifted by the page
        // start; with mFromPosition 40, a tap on row 3 opens index 43.
        if (supportLoadByPage()) {
            position = mFromPosition + position;
        }
        if (CommonUtil.isValidIndex(datas, position)) {
            RouterUtil.openStockList(getContext(), getMarketList(datas), position);
        }
    }

    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, TextView feeTv, StockQuote item) {
        if (item == null) {
            nameTv.setText("--");
            codeTv.setText("--");
        } else {
            nameTv.setText(item.name);
            codeTv.setText(item.code);
        }
    }

    @Override
    public void updateView(TextView contentTv, int index, StockQuote item) {
        switch (index) {
            case 1:
                // item.high carries the change ratio, so the price colour follows the sign of the
                // change.
                StockListTextBinder.setPriceWithChangeColor(mActivity, contentTv, item.price, 2, item.high);
                break;
            case 2: {
                // The change ratio is scaled by 0.01 before display, so 3.5 becomes 0.035, and
                // that one value also serves as the colour reference.
                double rate = item.high * 0.01;
                StockListTextBinder.setValueWithColor(getContext(), contentTv,
                        rate, rate, rate);
                break;
            }
            case 3:
                // item.low carries the turnover rate, scaled the same way as the change ratio.
                StockListTextBinder.setVolumeText(contentTv, item.low * 0.01);
                break;
            case 4:
                // item.close carries peRatioDynamic, matching the sort field that getOrderBy sends
                // for column 4.
                StockListTextBinder.setPeRatioText(mActivity, contentTv, item.close);
                break;
            case 5:
                mActivity.setTextView(contentTv, item.remark, "--");
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.up_common_text_size_15));
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Page size for every request: it becomes req.limit, and getTotalNum uses it as the cap
        // when paging is off.
        REQUEST_NUMBER = 20;
    }

    @Override
    public boolean supportLoadByPage() {
        return true;
    }

    @Override
    public boolean sortDataByRefreshData() {
        // Sorting is done on the server through req.sortField, not by re-sorting refreshed data
        // locally.
        return false;
    }

    @Override
    public void startRefreshData(int scrollState) {
        // scrollState is ignored; each refresh refetches the page starting at the current
        // mFromPosition.
        startRefreshSearchData(mFromPosition);
    }

    @Override
    public void requestScrollData(int firstVisibleItem) {
        super.requestScrollData(firstVisibleItem);
        // When the first page already held every row, scrolling back to the top needs no new
        // request.
        if (firstVisibleItem == 0 && isLastPage) {
            Logger.info(TAG, "第一页数据就已经加载完了，滚动列表时无需刷新加载");
            return;
        }
        startRefreshSearchData(firstVisibleItem);
    }

    private void startRefreshSearchData(int requestPosition) {
        // With no filter there is nothing to query, so the empty view and a count of 0 are shown
        // without any network call.
        if (TextUtils.isEmpty(mFilterArg)) {
            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
            mCallback.onStockPoolResult(0);
            return;
        }
        if (mFPMonitor == null) {
            mFPMonitor = new MarketRequestManager(getContext(), 3000);
        } else {
            // Cancelling request id 1 keeps a slower earlier response from overwriting the page
            // asked for now.
            mFPMonitor.cancelRequest(1);
        }
        SearchReq req = new SearchReq();
        req.tradeDate = mTradeDate;
        req.options = mFilterArg;
        // Every name listed here must also be handled in the switch in showPoolData, or its value
        // stays at its default.
        req.fields = "sName,fNowPrice,fChgRatio,fTurnoverRate,peRatio,induName,peRatioDynamic";
        // The chosen column becomes the server sort field; see getOrderBy for the mapping.
        req.sortField = getOrderBy(mSortColumnIndex);
        req.offset = requestPosition;
        req.limit = REQUEST_NUMBER;
        Logger.verbose(TAG, String.format("tradeDate=%s options=%s", req.tradeDate, req.options));
        mFPMonitor.requestSearch(1, req, (response) -> {
            // A failed call and a successful one without poolData end the same way: empty view and
            // a count of 0.
            if (response.isSuccess()) {
                FPoolData data = response.poolData;
                if (data != null) {
                    showPoolData(false, data);
                    return;
                }

            }
            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
            mCallback.onStockPoolResult(0);
        });
    }

    /**
     * Builds one StockQuote per row by looking up each column description's fieldIndex in the
     * row's string or double array. A name that is missing, unknown or out of range leaves the
     * field at its default, and rows are dropped when schemaInfo is null.
     */
    private void showPoolData(boolean isFristPage, FPoolData data) {
        if (data != null && data.vStock != null && data.vStock.length > 0) {
            // mList holds only the current page; setDataList is told where that page starts.
            mList.clear();
            for (int i = 0; i < data.vStock.length; i++) {
                StockQuote bean = new StockQuote();
                FRowData item = data.vStock[i];
                FColumnDescription[] schemaInfo = data.schemaInfo;
                if (schemaInfo != null) {
                    bean.market = item.market;
                    bean.code = item.code;
                    // 按列描述把行数据映射到对应字段
                    for (FColumnDescription desc : schemaInfo) {
                        switch (desc.name) {
                            case "sName":
                                if (item.vStrColumn != null && item.vStrColumn.length > desc.fieldIndex) {
                                    bean.name = item.vStrColumn[desc.fieldIndex];
                                }
                                break;
                            case "fNowPrice":
                                if (item.vDblColumn != null && item.vDblColumn.length > desc.fieldIndex) {
                                    bean.price = item.vDblColumn[desc.fieldIndex];
                                }
                                break;
                            case "fChgRatio":
                                if (item.vDblColumn != null && item.vDblColumn.length > desc.fieldIndex) {
                                    bean.high = item.vDblColumn[desc.fieldIndex];
                                }
                                break;
                            case "fTurnoverRate":
                                if (item.vDblColumn != null && item.vDblColumn.length > desc.fieldIndex) {
                                    bean.low = item.vDblColumn[desc.fieldIndex];
                                }
                                break;
                            case "peRatio":
                                if (item.vDblColumn != null && item.vDblColumn.length > desc.fieldIndex) {
                                    bean.open = item.vDblColumn[desc.fieldIndex];
                                }
                                break;
                            case "peRatioDynamic":
                                if (item.vDblColumn != null && item.vDblColumn.length > desc.fieldIndex) {
                                    bean.close = item.vDblColumn[desc.fieldIndex];
                                }
                                break;
                            case "induName":
                                if (item.vStrColumn != null && item.vStrColumn.length > desc.fieldIndex) {
                                    bean.remark = item.vStrColumn[desc.fieldIndex];
                                }
                                break;
                        }
                    }
                    mList.add(bean);
                }
            }

            // Passes the server total through when paging, so the list can size itself for all
            // rows, not just the ones fetched.
            int totalNum = getTotalNum(data.totalNum);
            isLastPage = mList.size() >= data.totalNum;
            if (supportLoadByPage()) {
                //加载分页数据
                isLastPage = mFromPosition + mList.size() >= data.totalNum;
                setDataList(mList, mFromPosition, totalNum, true);
            } else {
                //加载全部数据
                setDataList(mList, 0, mList.size(), true);
            }
            // noMoreTv is assigned only in initFootView, so the footer must exist before any
            // response arrives here.
            noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
            Logger.warning("TAG", String.format("mFromPosition=%s mList.size()=%s isLastPage=%s", mFromPosition, mList.size(), isLastPage));

            // Only takes the server's date when none was given, so a date set through updateData
            // or instance is never overwritten.
            if (mTradeDate == 0) {
                mTradeDate = data.tradeDate;
                mCallback.onTradeDate(mTradeDate);
            }
            mCallback.onStockPoolResult(data.totalNum);
        } else {
            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
            mCallback.onStockPoolResult(0);
        }
    }

    /**
     * Column indexes 2, 3 and 4 map to their own fields; every other index, including the name and
     * price columns, sorts by price.
     */
    private String getOrderBy(int sortColumnIndex) {
        String orderBy = "fNowPrice";
        switch (sortColumnIndex) {
            case 2:
                orderBy = "fChgRatio";
                break;
            case 3:
                orderBy = "fTurnoverRate";
                break;
            case 4:
                orderBy = "peRatioDynamic";
                break;
        }
        return orderBy;
    }

    /**
     * Builds the list footer: the load-more text stays hidden, noMoreTv is kept for the last-page
     * hint, and the tips text toggles the disclaimer.
     */
    private View initFootView() {
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view3, null);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        View moreTv = mFootView.findViewById(R.id.moreTv);
        moreTv.setVisibility(View.GONE);
        noMoreTv = mFootView.findViewById(R.id.noMoreTv);
        final LinearLayout disclaimerLayout = mFootView.findViewById(R.id.disclaimerLayout);
        final TextView switchTv = mFootView.findViewById(R.id.mTipsTv);
        switchTv.setOnClickListener((view) -> {
            // The label is chosen from the visibility before the toggle below, so it always names
            // the action the next tap will take.
            switchTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        return mFootView;
    }

    private TextView noMoreTv;

    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return initFootView();
    }

    @Override
    public void sortData(List<StockQuote> list, final int column, final int desc) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (o1, o2) -> {
            int result = 0;
            if (column == 1) {
                result = DoubleUtils.compare(desc == 1 ? o1.price : o2.price,
                        desc == 1 ? o2.price : o1.price);
            } else if (column == 2) {
                result = DoubleUtils.compare(desc == 1 ? o1.high : o2.high,
                        desc == 1 ? o2.high : o1.high);
            } else if (column == 3) {
                result = DoubleUtils.compare(desc == 1 ? o1.low : o2.low,
                        desc == 1 ? o2.low : o1.low);
            } else if (column == 4) {
                // Column 4 here compares open, the peRatio value, while updateView shows close for
                // that column.
                result = DoubleUtils.compare(desc == 1 ? o1.open : o2.open,
                        desc == 1 ? o2.open : o1.open);
            } else if (column == 5) {
                result = (desc == 1 ? o1.remark : o2.remark).compareTo(desc == 1 ? o2.remark : o1.remark);
            }
            return result;
        });
    }

    private int getTotalNum(int totalNum) {
        // With paging the server total is kept as is; without it the total is capped at one
        // request, so 55 becomes 20.
        return supportLoadByPage() ? totalNum : Math.min(totalNum, REQUEST_NUMBER);
    }

    @Override
    public void stopRefreshData() {
        if (mFPMonitor != null) {
            // Only request id 1 is used in this class, so cancelling it stops any pending search.
            mFPMonitor.cancelRequest(1);
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Refetches after reconnecting only when the page is still empty, so rows already on
        // screen are not replaced.
        if (CommonUtil.isNotEmptyCollection(mList)) {
            return;
        }
        startRefreshData(3);
    }

    /**
     * Converts rows to the market StockQuote type with only market and code, in the same order, so
     * the tapped position still points at the same stock.
     */
    private List<com.velrodor.sdk.market.StockQuote> getMarketList(List<StockQuote> list) {
        List<com.velrodor.sdk.market.StockQuote> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (StockQuote item : list) {
                result.add(new com.velrodor.sdk.market.StockQuote(item.market, item.code));
            }
        }
        return result;
    }

}
