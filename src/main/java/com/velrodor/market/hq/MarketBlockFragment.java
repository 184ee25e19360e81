/*
 * Shows a paged list of block quotes and polls the server while its page is active.
 * requestScrollData and startRefreshData each post WHAT_QUOTE to a main-looper handler.
 * handleMessage builds a QuoteRequest2 from mBusiness, the mapped sort column, the sort type, the
 * offset and the count, then sends it with MarketFacade.queryType4. The result goes to
 * setDataList, and while auto refresh is on and the page is active, the next query is queued
 * INTERVAL_REFRESH ms later. Each row has a fixed name column plus further columns built by
 * onCreateOtherView and filled by onBindOtherView, which finds each column by its title tag.
 */
package com.velrodor.market.hq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

/**
 * 板块Fragment
 */
public class MarketBlockFragment extends MarketListBaseFragment<StockQuote> implements Handler.Callback {
    /**
     * Delay in milliseconds between handling one result and sending the next polled query.
     */
    public static final int INTERVAL_REFRESH = 3000;

    private static final int WHAT_QUOTE = 0;

    /**
     * Uses the main looper with this fragment as the callback, so every query is started on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Set by the factory. It is sent as the request code, and a value of 3 narrows the name
     * column.
     */
    private int mBusiness;
    private boolean mAutoRefresh;

    /**
     * Number of rows requested per query. Without paging, it also caps the total passed to the
     * list.
     */
    private int mRequestNumber;

    /**
     * Reset before each query and set once when a failed result arrives while no network is
     * available.
     */
    private boolean sIsToastNetError;

    /**
     * Default sort column index returned by getDefaultSortColumnIndex, set by the factory.
     */
    int sortIndex = 1;

    /**
     * 行情列表项数量最大Item数量
     */
    private int getTotalNum(int total) {
        // With paging, the server's total is kept as is. Without paging, a total of 120 with 50
        // requested gives 50.
        return mLoadByPage ? total : Math.min(total, mRequestNumber);
    }

    /**
     * 调整字体大小，字符串越长，需要调整的比例越大，最小为14
     *
     * @param defaultTextSize 默认大小
     * @param displayText     需要显示的字符串
     * @return 返回调整后的字体大小
     */
    private float getFixedTextSize(float defaultTextSize, String displayText) {
        if (!TextUtils.isEmpty(displayText)) {
            int displayWidth = CommonUtil.getDisplayWidth(displayText);
            int charPadding = 0;
            // Padding steps by display width: over 10 gives 9, 8 to 10 gives 7, 7 gives 5, 6 gives
            // 3, 5 gives 2, and anything shorter gives 0. DisplayUtils converts the padding before
            // it is subtracted.
            if (displayWidth > 10) {
                charPadding = 9;
            } else if (displayWidth >= 8) {
                charPadding = 7;
            } else if (displayWidth == 7) {
                charPadding = 5;
            } else if (displayWidth == 6) {
                charPadding = 3;
            } else if (displayWidth == 5) {
                charPadding = 2;
            }
            defaultTextSize -= DisplayUtils.getCharPadding(charPadding);
        }
        // The floor of 14 also applies when the text is empty, in which case the default size is
        // returned if it is not below 14.
        return Math.max(14, defaultTextSize);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_QUOTE) {
            QuoteRequest2 requestData = new QuoteRequest2(0, null);
            requestData.setCode(mBusiness);
            int sortColumn = getSortColumn(mSortColumnIndex);
            requestData.setLevel(sortColumn);
            requestData.setDepth(mSortType);
            // Without paging, each query asks from offset 0, while setDataList still receives
            // mFromPosition.
            int fromPosition = mLoadByPage ? mFromPosition : 0;
            requestData.setOffset(fromPosition);
            requestData.setCount(mRequestNumber);

            // Reset for each query, so each failed request made with no network sets the flag
            // once.
            sIsToastNetError = false;
            MarketFacade.queryType4(getContext(), requestData, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult marketResult) {
                    // An inactive page stops polling here but still applies this result if the
                    // fragment is attached.
                    if (!mIsActiveState) {
                        stopRefreshData();
                    }
                    // A result that arrives after the fragment is detached is dropped, and no
                    // further query is queued.
                    if (!isAdded()) {
                        return;
                    }
                    if (!sIsToastNetError && !marketResult.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                        sIsToastNetError = true;
                    }
                    setDataList(marketResult.getPrimaryList(), mFromPosition, getTotalNum(marketResult.getTotal()), marketResult.isSuccess());
                    // One next query is kept pending while active with auto refresh; otherwise
                    // any pending message is removed so polling ends with this result.
                    if (mAutoRefresh && mIsActiveState) {
                        mHandler.removeMessages(WHAT_QUOTE);
                        mHandler.sendEmptyMessageDelayed(WHAT_QUOTE, INTERVAL_REFRESH);
                    } else {
                        stopRefreshData();
                    }
                }
            });
        }
        // Every message is reported as handled, including messages with an unknown what value.
        return true;
    }

    @Override
    public void onBindFixedView(View view, StockQuote data, int position) {
        TextView tv = view.findViewById(MarketIds.up_market_name);
        updateFixedView(tv, null, null, data);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_list_block_titles);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(MarketLayoutRes.up_market_l2_column_block_name_view, container, false);
        // The fixed name view takes the column 0 width from getTitleLayoutParams.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    public static MarketBlockFragment instance(int business, int sortColumIndex) {

        // Uses the base class's REQUEST_NUMBER, with paging and auto refresh both turned on.
        return instance(business, sortColumIndex, REQUEST_NUMBER, true, true);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return sortIndex;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        int columns = mListTitles.length;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Column 0 is the fixed view, so these columns start at 1. Column 2 gets the rise/fall
        // layout, column 3 the two-line leader layout, and the rest a single text view. Each view
        // is tagged with its title so that onBindOtherView can find it.
        for (int i = 1; i < columns; i++) {
            View itemView;
            if (i == 2) {
                itemView = inflater.inflate(MarketLayoutRes.up_market_l2_column_block_rate_view, layout, false);
            } else if (i == 3) {
                itemView = inflater.inflate(MarketLayoutRes.up_market_l2_column_block_double_text_view, layout, false);
            } else {
                itemView = inflater.inflate(MarketLayoutRes.up_market_l2_column_text_view, layout, false);
            }
            itemView.setTag(mListTitles[i]);
            layout.addView(itemView, getTitleLayoutParams(i));
        }
        return layout;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int i) {
        // Width is a share of the screen width: column 0 takes 0.25 for business 3 and 0.3
        // otherwise, column 1 takes 0.25, and the others 0.33. For example, on a 1080 px screen,
        // column 2 is (int) 356.4, which is 356 px.
        float weight = 0.33f;
        if (i == 0) {
            weight = mBusiness == 3 ? 0.25F : 0.3f;
        } else if (i == 1) {
            weight = 0.25F;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * weight),
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBindOtherView(View view, StockQuote data, int position) {
        int columns = mListTitles.length;
        for (int i = 1; i < columns; i++) {
            if (i == 2) {//涨跌分布
                // The rate view receives sessionB, sessionD and sessionC in that order. With null
                // data, the view keeps whatever it showed before.
                if (data != null) {
                    View itemView = view.findViewWithTag(mListTitles[i]);
                    MarketRiseFallRateView mRiseFallRateView = itemView.findViewById(MarketIds.up_market_rate_view);
                    mRiseFallRateView.setCounts(data.sessionB, data.sessionD, data.sessionC);
                }
            } else if (i == 3) {//领涨股
                View itemView = view.findViewWithTag(mListTitles[i]);
                TextView tvName = itemView.findViewById(MarketIds.up_market_tv1);
                TextView tvRate = itemView.findViewById(MarketIds.up_market_tv2);
                // With no quote, both lines show dashes, and the change line uses the equal color.
                if (data == null) {
                    tvName.setText("--");
                    tvRate.setText("--");
                    tvRate.setTextColor(getResources().getColor(ColorRes2.up_common_equal_color));
                } else {
                    updateView(tvName, tvRate, i, data);
                }
            } else {
                TextView textView = (TextView) view.findViewWithTag(mListTitles[i]);
                // The other columns show a dash in the primary text color when data is null.
                // Otherwise updateView sets the text and color for that column.
                if (data == null) {
                    textView.setText("--");
                    textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
                } else {
                    updateView(textView, i, data);
                }
            }
        }
    }

    @Override
    public void updateFixedView(TextView primaryTextView, TextView secondaryTextView, TextView tertiaryTextView, StockQuote data) {
        if (data == null) {
            primaryTextView.setText("--");
        } else {
            String name = StockColor.orDefaultDash(data.name);
            primaryTextView.setText(name);
            // The size starts from the base primary text dimension and is then adapted to the name
            // by MarketDataUtils.
            int defaultSize = getResources().getDimensionPixelOffset(DimenRes2.up_market_base_primary_text_size);
            MarketDataUtils.setAdaptiveTextSize(defaultSize, primaryTextView);
        }
    }

    @Override
    public void updateView(View itemView, int column, StockQuote data) {
        TextView textView = (TextView) itemView;
        Context context = getContext();
        // Only columns 1, 4, 5 and 6 are set here, and any other column is left unchanged. Column
        // 3 goes through the two-view overload instead.
        switch (column) {
            case 1://涨跌幅
                StockListTextBinder.setValueWithColor(context, textView, data.changeRatio, data.changeValue, data.changeValue);
                break;
            case 4://领涨股价
                StockListTextBinder.setPriceAndColor(context, textView, data.askPrice, data.askPrice);
                break;
            case 5://五日涨幅
                // Five-day and month changes fall back to 0 when detail is null, and the same
                // value is passed for the text and for each color argument.
                double money = data.detail == null ? 0 : data.detail.change5Day;
                StockListTextBinder.setColoredDoubleText(context, textView, money, money, money);
                break;
            case 6://月涨幅
                double num = data.detail == null ? 0 : data.detail.changeMonth;
                StockListTextBinder.setColoredDoubleText(context, textView, num, num, num);
                break;
            default:
                break;
        }
    }

    /**
     * 更新领涨股票名称和涨跌幅的显示
     *
     * @param nameTextView 领涨股票名称
     * @param rateTextView 涨跌幅
     */
    private void updateView(TextView nameTextView, TextView rateTextView, int index, StockQuote quote) {
        // Only column 3 is handled, and any other index leaves both views unchanged.
        if (index == 3) {
            nameTextView.setText(TextUtils.isEmpty(quote.headName) ? "--" : quote.headName);
            // The leading stock's name comes from headName. Its change uses its change ratio, change and
            // price, and its color follows its change.
            rateTextView.setText(StockUtils.formatChangeOrDash(quote.headChangeRatio, quote.headChangeValue, quote.headNowPrice));
            rateTextView.setTextColor(StockColor.getColorForValue(getContext(), quote.headChangeValue));
        }

    }

    private int getSortColumn(int sortColumnIndex) {
        // 排序列: 1涨跌幅、4领涨股价、5五日涨幅、6月涨幅
        int sortColumn;
        // Maps a list column to the server sort field sent as the request level: 1 gives 1, 4
        // gives 8, 5 gives 37 and 6 gives 40. Any other index falls back to 1.
        switch (sortColumnIndex) {
            case 1:
            default:
                // 涨跌幅
                sortColumn = 1;
                break;
            case 4:
                // 领涨股价
                sortColumn = 8;
                break;
            case 5:
                //五日涨幅
                sortColumn = 37;
                break;
            case 6:
                //月涨幅
                sortColumn = 40;
                break;
        }
        return sortColumn;
    }

    @Override
    public boolean enableSort(int sortColumIndex) {
        // 涨跌幅、领涨股价、净流入、主力净流入
        return sortColumIndex == 1 || sortColumIndex == 4 || sortColumIndex == 5 || sortColumIndex == 6;
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
        // Queries at once. Pending messages are removed first, so only one polling
        // chain runs.
        stopRefreshData();
        mHandler.sendEmptyMessage(WHAT_QUOTE);
    }

    @Override
    public void sortData(List<StockQuote> dataList, int sortColumnIndex, int type) {

    }

    @Override
    public void startRefreshData(int refreshType) {
        // refreshType is ignored. The query restarts from the current mFromPosition after any
        // pending query is cleared.
        stopRefreshData();
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mHandler != null) {
            // Removes only the queued query. A request already sent still delivers its result,
            // which then stops or requeues polling based on the state at that moment.
            mHandler.removeMessages(WHAT_QUOTE);
        }
    }

    public static MarketBlockFragment instance(int business, int sortColumIndex, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        // The fields are assigned directly on the new instance. A loadByPage of false makes every
        // query start at offset 0 and caps the total at requestNumber.
        MarketBlockFragment fragment = new MarketBlockFragment();
        fragment.mBusiness = business;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        fragment.sortIndex = sortColumIndex;
        return fragment;
    }
}
