/*
 * Shows StockInfo2 rows fetched with MarketFacade.queryType56 for market code setCode. The rows
 * are polled on a main-looper Handler and sorted locally. Message 0 on the Handler triggers one
 * query. Its callback hands the rows to setDataList and, while auto refresh is on and the fragment
 * is active, queues the next message 0 after INTERVAL_REFRESH ms. mHandler is created in initView,
 * and requestScrollData, startRefreshData and stopRefreshData all use it, so initView must run
 * before any of them. Tapping a row opens a stock list built from every non-null row.
 */
package com.velrodor.market.list;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockInfo2;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 预约列表Fragment
 */

public class MarketListYYDetailFragment extends MarketListBaseFragment<StockInfo2> implements View.OnClickListener,
        Handler.Callback {
    /**
     * Delay in milliseconds between the end of one poll and the next query.
     */
    public static final int INTERVAL_REFRESH = 3000;

    private int mListType;
    private int mRequestNumber;
    private boolean mAutoRefresh;
    private Handler mHandler;
    /**
     * Set after the network toast shows and cleared on any successful result, so the toast shows
     * once per run of failures.
     */
    private boolean sIsToastNetError;
    // 请求的市场代码，默认47
    private int setCode;

    /**
     * Defaults: REQUEST_NUMBER rows, paging on, auto refresh on.
     */
    public static MarketListYYDetailFragment instance(int listType) {
        return instance(listType, 47, REQUEST_NUMBER, true, true);
    }

    /**
     * Count passed to setDataList. A null list gives 0; when paging, the list size is capped at
     * mRequestNumber, e.g. 35 rows with a cap of 20 gives 20; otherwise the full size is used.
     */
    private int getShowCount(List<StockInfo2> list) {
        return list == null ? 0 : (mLoadByPage ? Math.min(list.size(), mRequestNumber) : list.size());
    }

    public static MarketListYYDetailFragment instance(int listType, int setCode) {
        return instance(listType, setCode, REQUEST_NUMBER, true, true);
    }

    public static MarketListYYDetailFragment instance(int listType, int setCode, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListYYDetailFragment f = new MarketListYYDetailFragment();
        f.mListType = listType;
        f.mRequestNumber = requestNumber;
        f.mLoadByPage = loadByPage;
        // sortData treats every sortType other than 1 as descending, so the first display is
        // descending on column 0.
        f.mSortType = 2;
        f.mAutoRefresh = autoRefresh;
        f.setCode = setCode;
        return f;
    }

    @Override
    public String[] getListTitles() {
        // The same titles are used whatever the list type.
        return getResources().getStringArray(MarketResourceIds.up_market_list_gz_yy_titles);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 0;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int col) {
        // Column 5 takes 7/12 of the screen width and every other column 4/12; on a 1080 px screen
        // that is 630 px and 360 px.
        float size;
        switch (col) {
            case 5: {
                size = 7f / 12;
                break;
            }
            case 0:
            default: {
                size = 4f / 12;
                break;
            }
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * size), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemLongClick(View view, List<StockInfo2> list, int position) {

    }

    @Override
    public void onItemClick(List<StockInfo2> list, int position) {
        // Every row becomes a bare quote holding only setCode and code; null rows are skipped.
        // The list holds the rows before the page too, and position counts from the page's first
        // row.
        if (list != null && position < list.size()) {
            ArrayList<StockQuote> quoteList = new ArrayList<>();
            // index starts as the absolute row, and each null row before it lowers it by one so
            // that it points into the compacted quoteList. E.g. mFromPosition 20, position 3, two
            // null rows among the first 23 gives 21.
            int index = mFromPosition + position;
            for (int j = 0; j < list.size(); j++) {
                StockInfo2 yyInfo = list.get(j);
                if (yyInfo != null) {
                    StockQuote quote = new StockQuote();
                    quote.setCode = yyInfo.setCode;
                    quote.code = yyInfo.code;
                    quoteList.add(quote);
                } else if (j < mFromPosition + position) {
                    index--;
                }
            }
            MarketIntents.openStockList(getContext(), quoteList, index);
        }
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);

        // The request is made in handleMessage. mHandler is created in initView, so this must not
        // run before initView. Queued polls are removed first, so one poll chain runs.
        stopRefreshData();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void sortData(final List<StockInfo2> list, final int sortColumn, final int sortType) {
        // A null list is left alone.
        if (list == null) {
            return;
        }

        Collections.sort(list, new Comparator<StockInfo2>() {
            @Override
            public int compare(StockInfo2 o1, StockInfo2 o2) {
                int result = 0;
                // Columns 1, 2, 3 and 0 compare category, price, volume and code. Any other column
                // gives 0, and since Collections.sort is stable, the rows keep their order.
                if (sortColumn == 1) {
                    result = Integer.compare(o1.category, o2.category);
                } else if (sortColumn == 2) {
                    result = DoubleUtils.compare(o1.price, o2.price);
                } else if (sortColumn == 3) {
                    result = DoubleUtils.compare(o1.volume, o2.volume);
                } else if (sortColumn == 0) {
                    try {
                        // Codes are compared as numbers, so "9" sorts before "10", and leading
                        // zeros are ignored.
                        result = DoubleUtils.compare(Integer.parseInt(o1.code), Integer.parseInt(o2.code));
                    } catch (Exception e) {
                        // 代码不是数字时视为相等
                    }
                }
                // sortType 1 is ascending; any other value flips the sign for descending.
                if (sortType == 1) {
                    return result;
                } else {
                    return -result;
                }
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, StockInfo2 data) {
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            // Font size is picked the same way as in the fund-flow list. No tag is set for these
            // rows.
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
        }
    }

    @Override
    public void updateView(View view, int col, StockInfo2 data) {
        TextView textView = (TextView) view;
        //手动赋值
        switch (col) {
            case 1:
                textView.setText(String.valueOf(data.type));
                break;
            case 2:
                // Price is shown with three decimal places.
                textView.setText(NumberFormatUtil.formatDecimal(data.price, 3));
                break;
            case 3:
                textView.setText(NumberFormatUtil.formatValue(data.volume));
                break;
            case 4:
                // Status 2 shows one string; any other status shows the other.
                String status = getString(MarketStringRes.up_market_stock_xsb_yy_status_yysb);
                if (data.status == 2) {
                    status = getString(MarketStringRes.up_market_stock_xsb_yy_status_zzzx);
                }
                textView.setText(status);
                break;
            case 5:
                // The start and end values are printed as integers joined by a hyphen.
                textView.setText(String.format(Locale.getDefault(), "%d-%d", data.startDate, data.endDate));
        }
    }

    @Override
    public boolean enableSort(int col) {
        // Only columns 0, 2 and 3 can be sorted, although the comparator also handles column 1.
        return col == 2 || col == 0 || col == 3;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // The queued poll is dropped so that the restart queries at once from mFromPosition.
        stopRefreshData();

        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // Only queued polls are removed. A query already in flight still runs its callback, which
        // queues a new poll if auto refresh is on and the fragment is active.
        mHandler.removeMessages(0);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Bound to the main looper with this as the callback, so handleMessage runs on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is reported handled, but only what 0 starts a query.
        if (msg.what == 0) {
            final QuoteRequest2 request2 = new QuoteRequest2(setCode, null);
            // mFromPosition is read when the message runs, not when it was queued.
            request2.setOffset(mLoadByPage ? mFromPosition : 0);
            request2.setCount(mRequestNumber);
            MarketFacade.queryType56(getContext(), request2, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Inactive: queued polls are removed, but the result is still applied below if
                    // the fragment is attached.
                    if (!mIsActiveState) {
                        stopRefreshData();
                    }
                    // Returning here before re-queueing ends the poll chain once the fragment is
                    // detached.
                    if (!isAdded()) {
                        return;
                    }
                    // A successful response lets the network toast show again on a later failure.
                    if (result.isSuccess()) {
                        sIsToastNetError = false;
                    }
                    if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast,
                                Toast.LENGTH_SHORT).show();
                        sIsToastNetError = true;
                    }
                    // The rows land at mFromPosition, with getShowCount deciding how many are
                    // shown.
                    setDataList(result.getYYList(), mFromPosition, getShowCount(result.getYYList()), result.isSuccess());
                    if (!mAutoRefresh || !mIsActiveState) {
                        stopRefreshData();
                    } else {
                        // This is the only place the next poll is queued, so the chain stops if a
                        // callback never fires. One poll is kept queued.
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, INTERVAL_REFRESH);
                    }
                }
            });

        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The help button shows a fixed toast and opens nothing.
        if (id == MarketIds.up_market_list_detail_help) {
            ToastBuilder.makeText(getContext(), "暂无地址", Toast.LENGTH_SHORT).show();
        }
    }
}
