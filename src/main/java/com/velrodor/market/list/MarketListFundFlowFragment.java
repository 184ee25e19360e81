/*
 * Shows a server-sorted list of IndexData rows for one of two list types, 23 or 24. The list type
 * picks the title array, the cell binder and the mapping from sort column to request field.
 * requestScrollData builds a QuoteRequest2 that carries that field, the sort direction and, when
 * paging, the offset. It sends the request through a lazily created UPMarketMonitorAgent under tag
 * 0, and the callback hands rows and a total to setDataList. stopRefreshData cancels tag 0, and
 * without auto refresh the callback does this itself after the first result.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexData;

import java.util.List;

/**
 * 资金流向列表Fragment
 */

public class MarketListFundFlowFragment extends MarketListBaseFragment<IndexData> {
    /**
     * 23 and 24 are the only values acted on; any other type gets null titles, cells left
     * untouched and sort field 0.
     */
    private int mListType;
    /**
     * Rows asked for per request; when not paging it also caps the total reported to the list.
     */
    private int mRequestNumber;
    private boolean mAutoRefresh;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Set once the network toast has shown, so a request shows it at most once; requestScrollData
     * clears it before each new request.
     */
    private boolean sIsToastNetError;

    /**
     * Defaults: REQUEST_NUMBER rows, paging on, auto refresh on.
     */
    public static MarketListFundFlowFragment instance(int listType) {
        return instance(listType, REQUEST_NUMBER, true, true);
    }

    /**
     * When paging, the server total passes through so more rows can be loaded on scroll; otherwise
     * it is capped, e.g. total 300 with mRequestNumber 20 gives 20.
     */
    private int getTotalNum(int total) {
        return mLoadByPage ? total : Math.min(total, mRequestNumber);
    }

    public static MarketListFundFlowFragment instance(int listType, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListFundFlowFragment f = new MarketListFundFlowFragment();
        f.mListType = listType;
        f.mRequestNumber = requestNumber;
        f.mLoadByPage = loadByPage;
        f.mAutoRefresh = autoRefresh;
        return f;
    }

    @Override
    public String[] getListTitles() {
        // Any list type other than 23 or 24 yields null titles.
        return mListType == 23 ? getResources().getStringArray(MarketResourceIds.up_market_list_inflow_titles) :
                (mListType == 24 ? getResources().getStringArray(MarketResourceIds.up_market_list_main_net_ratio) : null);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int col) {
        // Each column's width is a fraction of the screen width; e.g. column 2 on a 1080 px screen
        // is 0.27 × 1080 = 291.6, truncated to 291 px by the int cast.
        float size;
        switch (col) {
            case 1: {
                size = 0.22f;
                break;
            }
            case 2: {
                size = 0.27f;
                break;
            }
            case 3: {
                size = 0.24f;
                break;
            }
            case 0: {
                size = 0.28f;
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                size = 0.32f;
                break;
            }
            default: {
                size = 0.30f;
                break;
            }
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * size), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemLongClick(View view, List<IndexData> list, int position) {

    }

    @Override
    public void requestScrollData(int fromPosition) {
        // The callback reads mFromPosition, not the fromPosition argument, when placing the
        // returned rows.
        super.requestScrollData(fromPosition);

        // The agent is created once and reused, so stopRefreshData can cancel the same tag-0
        // request.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        // Market code 0 with no codes; level carries the mapped sort field and depth carries the
        // direction mSortType. The offset is sent only when paging, so a non-paged list always
        // starts at row 0.
        QuoteRequest2 request2 = new QuoteRequest2(0, null);
        request2.setLevel(getSortColumn());
        request2.setDepth(mSortType);
        request2.setOffset(mLoadByPage ? fromPosition : 0);
        request2.setCount(mRequestNumber);
        request2.setModeFlag(true);

        sIsToastNetError = false;
        // Tag 0 is the tag stopRefreshData cancels.
        mMonitor.requestType14(0, request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // An inactive fragment cancels the request and drops the result without touching
                // the list.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }

                // The toast needs all three: a failed result, no network, and no toast yet for
                // this request.
                if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast,
                            Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }

                setDataList(result.getSectorList(), mFromPosition, getTotalNum(result.getTotal()), result.isSuccess());
                // With auto refresh on, the tag-0 request is left open after a result; without it,
                // it is cancelled after the first one.
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    /**
     * No local sort: the sort column and direction are sent in the request built by
     * requestScrollData.
     */
    @Override
    public void sortData(List<IndexData> list, int sortIndex, int sortType) {

    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, IndexData data) {
        if (data == null) {

            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            // Width is measured on the name with spaces removed, using a default Paint rather than
            // nameView's own paint. Above maxWidth it picks the min text size, above normalWidth
            // the normal size, otherwise the default. The view still shows the untrimmed name.
            String name = data.name.trim().replace(" ", "");
            Paint textPaint = new Paint();
            float width = textPaint.measureText(name);

            float maxWidth = getContext().getResources().getDimension(MarketDimenRes.up_market_font_pixel_max);
            float normalWidth = getContext().getResources().getDimension(MarketDimenRes.up_market_font_pixel_normal);
            if (width > maxWidth) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(MarketDimenRes.up_market_name_text_size_min));
            } else if (width > normalWidth) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(MarketDimenRes.up_market_name_text_size_normal));
            } else {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(MarketDimenRes.up_market_name_text_size_default));
            }
            nameView.setText(data.name);
            codeView.setText(data.code);
            updateStockTag(tagView, data.tagTypes);
        }
    }

    @Override
    public void updateView(View view, int col, IndexData data) {
        TextView textView = (TextView) view;
        Context ctx = getContext();
        // For any other list type the cell is left as it is.
        if (23 == mListType) {
            StockListTextBinder.bindIndexQuoteAlt(textView, ctx, col, data);
        } else if (24 == mListType) {
            StockListTextBinder.bindIndexQuote(textView, ctx, col, data);
        }
    }

    @Override
    public boolean enableSort(int col) {
        // Column 4 cannot be sorted for either type; every other column can.
        if (mListType == 23 && col == 4) {
            return false;
        } else if (mListType == 24 && col == 4) {
            return false;
        }
        return true;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Refreshing re-sends the request from the current first row.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // mMonitor is still null if no request has been made, and then there is nothing to cancel.
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    public int getListType() {
        return mListType;
    }

    // 按列表类型把排序列映射为请求用的字段
    public int getSortColumn() {
        // Any list type other than 23 or 24 sends sort field 0.
        if (23 == mListType) {
            return StockListTextBinder.mapSecondaryColumnCode(mSortColumnIndex);
        } else if (24 == mListType) {
            return StockListTextBinder.mapIndexColumnCode(mSortColumnIndex);
        }
        return 0;
    }
}
