/*
 * Loads and shows a filtered stock list in a fixed-column table. startRefreshData first asks one
 * monitor for entries that carry signal values in otherData, keeps those whose value for the
 * current filter key is positive, then asks a second monitor for quotes of those stocks and passes
 * them to setDataList. The kept entries are cached by code so the star column can be drawn from
 * their signals. The host learns the match count, and the data's date when none was given, through
 * StockPoolCallback; updateData changes date and filter and reloads.
 */
package com.velrodor.stockpool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.DGFixedColumnBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockDetailData;
import com.wanlong.gjd.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DgStockPoolFragment extends DGFixedColumnBaseFragment<StockQuote> {

    private StockPoolCallback mCallback;
    private UPMarketMonitorAgent mMonitor;
    private UPMarketMonitorAgent mIndexMonitor;
    private int mTradeDate;
    private String mFilterArg;
    /**
     * Entries kept from the last non-empty index result, keyed by stock code; read by setStar.
     */
    private final Map<String, StockDetailData> mIndexStockMap = new HashMap<>();

    /**
     * Date, filter key and callback are set directly on the new instance rather than through
     * fragment arguments.
     */
    public static DgStockPoolFragment instance(int date, String arg,StockPoolCallback callback) {
        DgStockPoolFragment stockPoolFragment = new DgStockPoolFragment();
        stockPoolFragment.mTradeDate = date;
        stockPoolFragment.mFilterArg = arg;
        stockPoolFragment.mCallback = callback;
        return stockPoolFragment;
    }

    private void initMZ(View view){
        final LinearLayout disclaimerLayout = view.findViewById(R.id.disclaimerLayout);
        final TextView tipsTv=view.findViewById(R.id.mTipsTv);
        tipsTv.setOnClickListener(view1 -> {
            // The label is picked from the visibility before the toggle, so label and layout
            // change together on each tap.
            tipsTv.setText(disclaimerLayout.getVisibility()==View.VISIBLE?"*点击查看免责声明":"*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        });
    }
    /**
     * Priority is S_B, then S_A, then S, taking the first key with a positive value; otherData {S:
     * 1, S_A: 2, S_B: 0} yields the yellow star. A cached entry with no positive signal gets an
     * empty cell with no drawable, while a code missing from the cache shows "--".
     */
    private void setStar(String code, TextView dataTv) {
        Drawable drawable = null;
        StockDetailData stockDetailData = mIndexStockMap.get(code);
        if (stockDetailData != null && stockDetailData.otherData != null) {
            if (stockDetailData.otherData.containsKey("S_B") && stockDetailData.otherData.get("S_B") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_red);
            } else if (stockDetailData.otherData.containsKey("S_A") && stockDetailData.otherData.get("S_A") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_yellow);
            } else if (stockDetailData.otherData.containsKey("S") && stockDetailData.otherData.get("S") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_blue);
            }

            dataTv.setText(null);
            dataTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            dataTv.setText("--");
            dataTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean enableSort(int col) {
        // Column 3 holds the star drawn by setStar and has no comparator in sortData, so sorting
        // on it is turned off.
        return super.enableSort(col) && col != 3;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.dg_stock_pool_list_xqxr_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int pos) {
        // Each column gets a fraction of the screen width, divided by 1.18 when the mask is on; on
        // a 1080-pixel screen the default 0.28 gives 302 pixels, or 256 with the mask.
        float percent;
        switch (pos) {
            case 6:
                percent = 0.35f;
                break;
            case 3:
                percent = 0.25f;
                break;
            case 0:
                percent = 0.364f;
                break;
            default:
                percent = 0.28f;
                break;
        }
        if (isMaskEnable()) {
            percent /= 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * percent), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void onItemClick(List<StockQuote> dataList, int pos) {
        // Opens the base class's mMarketDataList rather than the passed list, after checking that
        // pos lies inside it.
        if (mMarketDataList != null && pos >= 0 && pos < mMarketDataList.size()) {
            RouterUtil.openStockList(getContext(), mMarketDataList, pos);
        }
    }

    @Override
    public void sortData(List<StockQuote> list, final int col, final int order) {
        if (list == null) {
            return;
        }

        // order 1 compares in natural order, any other value reverses it
        Collections.sort(list, (o1, o2) -> {
            // Columns other than 1, 2, 4, 5 and 6 compare as equal, and Collections.sort is
            // stable, so those sorts keep the current order. For column 1 with prices 10.5 and
            // 9.8, order 1 puts 9.8 first and any other order puts 10.5 first.
            if (col == 1) {
                return DoubleUtils.compare(order == 1 ? o1.nowPrice : o2.nowPrice, order == 1 ? o2.nowPrice : o1.nowPrice);
            } else if (col == 2) {
                return DoubleUtils.compare(order == 1 ? o1.changeRatio : o2.changeRatio, order == 1 ? o2.changeRatio : o1.changeRatio);
            } else if (col == 4) {
                return DoubleUtils.compare(order == 1 ? o1.floatValue : o2.floatValue, order == 1 ? o2.floatValue : o1.floatValue);
            } else if (col == 5) {
                return DoubleUtils.compare(order == 1 ? o1.peRatio : o2.peRatio, order == 1 ? o2.peRatio : o1.peRatio);
            } else if (col == 6) {
                return (order == 1 ? o1.hyBlockName : o2.hyBlockName).compareTo(order == 1 ? o2.hyBlockName : o1.hyBlockName);
            }
            return 0;
        });
    }

    @Override
    public void startRefreshData(int pos) {
        // Both monitors are created on the first call and reused; later calls first cancel the
        // request issued under the same first argument, 1 for quotes and 0 for the index list.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        } else {
            mMonitor.cancelRequests(1);
        }

        if (mIndexMonitor == null) {
            mIndexMonitor = new UPMarketMonitorAgent(getContext(), 60 * 1000);
        } else {
            mIndexMonitor.cancelRequests(0);
        }
        QuoteRequest2 request47 = new QuoteRequest2();
        request47.setRequestId(1505);
        request47.setPeriod(1);
        // The trade date travels in the sort-type field of this request; a zero date is later
        // replaced by the date found in the response.
        request47.setSortType(mTradeDate);
        mIndexMonitor.requestType47(0, request47, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    List<StockDetailData> indexList = result.getCapitalFlows();
                    // A null or empty list shows the empty view and reports zero without clearing
                    // mIndexStockMap, which keeps its earlier entries.
                    if (indexList == null || indexList.size() == 0) {
                        showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
                        mCallback.onStockPoolResult(0);
                        return;
                    }
                    mIndexStockMap.clear();
                    QuoteRequest2 request = new QuoteRequest2();
                    int dataDate = 0;
                    // Only entries whose otherData value for mFilterArg is positive are requested
                    // and cached; with filter S_A and entries {S_A: 1}, {S_A: 0} and {S: 2}, only
                    // the first is kept. An empty filter keeps none. dataDate ends as the last
                    // entry's tradeDate.
                    for (int i = 0; i < indexList.size(); i++) {
                        dataDate = indexList.get(i).tradeDate;
                        if (!TextUtils.isEmpty(mFilterArg)) {
                            Double signal = indexList.get(i).otherData.get(mFilterArg);
                            if (signal != null && signal > 0) {
                                request.addKey(indexList.get(i).market, indexList.get(i).code);
                                mIndexStockMap.put(indexList.get(i).code, indexList.get(i));
                            }
                        }
                    }
                    // The data's date is used only when no date was given, and the host is told
                    // about it.
                    if (mTradeDate == 0) {
                        mTradeDate = dataDate;
                        mCallback.onTradeDate(mTradeDate);
                    }
                    // The count is sent before the quotes arrive and comes from the request's
                    // keys, not from the quote result.
                    mCallback.onStockPoolResult(request.getMarketTypeCount());
                    mMonitor.requestType26(1, request, quotesResult -> {
                        if (quotesResult.isSuccess()) {
                            // A failed quote request shows the empty view and reports zero,
                            // replacing the count sent just above.
                            setDataList(quotesResult.getPrimaryList());
                        } else {
                            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
                            mCallback.onStockPoolResult(0);
                        }
                    });
                } else {
                    showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
                    mCallback.onStockPoolResult(0);
                }
            }
        });


    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // Cancels every pending request on both monitors; the monitors stay and are reused by
            // the next startRefreshData.
            mMonitor.cancelAll();
        }
        if (mIndexMonitor != null) {
            mIndexMonitor.cancelAll();
        }
    }

    /**
     * Date and filter are always stored; a reload runs only while the fragment is active and
     * started, otherwise the stored values wait for the next startRefreshData call.
     */
    public void updateData(int date, String arg) {
        mTradeDate = date;
        mFilterArg = arg;
        if (mIsActiveState && isStarted()) {
            startRefreshData(0);
        }
    }

    @Override
    public void updateTitleContentView(View titleView) {
        titleView.setBackgroundColor(getColor(R.color.dg_stock_pool_activity_title_color));
    }

    @Override
    protected void updateFirstTitleView(TextView titleView) {
        // The first title keeps only a left padding and left-centered text, and loses any drawable
        // and click listener set on it.
        titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.up_market_base_item_padding), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER | Gravity.LEFT);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        titleView.setOnClickListener(null);
    }

    @Override
    public void updateFixedView(TextView stockNameTv, TextView stockCodeTv, TextView stockExtraTv, StockQuote data) {
        // A null quote shows placeholders for name and code.
        if (data == null) {
            stockNameTv.setText("--");
            stockCodeTv.setText("--");
        } else {
            stockNameTv.setText(StockUtil.getStockName(data));
            stockCodeTv.setText(data.code);
        }
    }

    @Override
    public void updateView(TextView contentTv, int col, StockQuote data) {
        // Column numbers match those in sortData and getTitleLayoutParams; column 3 reads the
        // cached signal entry instead of a quote field, and column 0 has no case here.
        switch (col) {
            case 1:
                StockListTextBinder.setPriceWithChangeColor(mActivity, contentTv, data.nowPrice, data.precise, data.changeValue);
                break;
            case 2:
                StockListTextBinder.setValueWithColor(getContext(), contentTv, data.changeRatio, data.changeValue, data.changeValue);
                break;
            case 3:
                setStar(data.code, contentTv);
                break;
            case 4:
                StockListTextBinder.setVolumeText(contentTv, data.floatValue);
                break;
            case 5:
                StockListTextBinder.setPeRatioText(mActivity, contentTv, data.peRatio);
                break;
            case 6:
                StockListTextBinder.setBlockNameText(getContext(), contentTv, data);
                break;
        }
    }

    @Override
    protected View onCreateFooterView(Context context, ViewGroup root) {
        // Inflated against root for its layout parameters but not attached; the returned view is
        // left for the caller to add.
        View view = LayoutInflater.from(context).inflate(R.layout.up_common_mz_layout, root, false);
        initMZ(view);
        return view;
    }

    /**
     * onStockPoolResult gets the match count, zero after any failed request or empty list;
     * onTradeDate gets the date taken from the data when the fragment was given 0.
     */
    public interface StockPoolCallback {
        void onTradeDate(int dataDate);

        void onStockPoolResult(int num);

    }
}
