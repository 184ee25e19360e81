/*
 * Lists stock pairs as TickData rows, each with a primaryItem and a secondaryItem, requesting them
 * through UPMarketMonitorAgent.requestType21 and handing each result to the base class's
 * setDataList. The fixed column shows secondaryItem's name and code. Columns 1 and 2 each show a
 * price and a change ratio, from primaryItem and secondaryItem respectively, and column 3 shows
 * premiumRate. Sorting is left to the server: only column 3 is sortable, sortData does nothing,
 * and the sort direction is sent as the request's depth. startRefreshData requests from
 * mFromPosition, and with autoRefresh off the callback cancels after the first result.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.marketui.ColorIds;

import java.util.ArrayList;
import java.util.List;

/**
 * AH股列表
 */

public class MarketListAHDetailFragment extends MarketListBaseFragment<TickData> {

    private static int AH_REQUEST_NUMBER;
    private int mListType;
    /**
     * Rows asked for per request; when not loading by page it also caps the total passed to the
     * list (see getTotalNum).
     */
    private int mRequestNumber;
    /**
     * When false, each result is followed by stopRefreshData, so only the first response of a
     * request is used.
     */
    private boolean mAutoRefresh;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Cleared at each request and set after the first network-error toast, so one request shows
     * that toast at most once however often its callback fires.
     */
    private boolean sIsToastNetError;

    /**
     * Loads the whole list at once, without paging, and with auto refresh on.
     */
    public static MarketListAHDetailFragment instance(int sortType) {
        return instance(sortType, AH_REQUEST_NUMBER, false, true);
    }

    public static MarketListAHDetailFragment instance(int sortType, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListAHDetailFragment fragment = new MarketListAHDetailFragment();
        fragment.mListType = sortType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_list_hk_ah_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Every branch overwrites this start value; the weight is then divided by 14.5 and scaled
        // to the screen width. For example, column 0 on a 1080 px screen gets (int)(5 / 14.5 *
        // 1080) = 372 px.
        float weight = 3f;
        switch (index) {
            case 0:
                weight = 5f;
                break;
            case 1:
            case 2:
                weight = 3f;
                break;
            case 3:
                weight = 4.1f;
                break;
            default:
                weight = 4f;
                break;
        }
        weight /= 14.5f;
        return new ViewGroup.LayoutParams((int) (weight * DisplayUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean enableSort(int index) {
        // Only the premium column sorts, matching the default sort column below.
        return index == 3;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 3;
    }

    @Override
    public void sortData(List<TickData> list, int sortColumnIndex, int sortType) {
    }

    /**
     * This value is sent as the request's level in requestScrollData.
     */
    private int getSortColumn() {
        return 7;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int length = mListTitles.length;
        // Starts at 1 because column 0 is the fixed name view; columns 1 and 2 get a two-text
        // layout for price and change ratio. Each view is tagged with its title so onBindOtherView
        // can find it with findViewWithTag.
        for (int i = 1; i < length; i++) {
            View view;
            if (i < 3) {
                view = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_hk_double_text_view, linearLayout, false);
            } else {
                view = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_text_view, linearLayout, false);
            }
            view.setTag(mListTitles[i]);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    @Override
    public void onItemClick(List<TickData> list, int position) {
        if (list != null && position < list.size()) {
            ArrayList<StockQuote> arrayList = new ArrayList<>();
            StockQuote stock;
            // Rows that are null are skipped. Each quote takes its market and code from
            // secondaryItem. The list holds the rows before the page too, and position counts
            // from the page's first row.
            int index = mFromPosition + position;
            for (int j = 0; j < list.size(); j++) {
                TickData data = list.get(j);
                stock = new StockQuote();
                if (data != null) {
                    stock.setCode = data.secondaryItem.setCode;
                    stock.code = data.secondaryItem.code;
                    arrayList.add(stock);
                } else if (j < mFromPosition + position) {
                    index--;
                }
            }
            MarketIntents.openStockList(getContext(), arrayList, index);
        }
    }

    @Override
    public void requestScrollData(int fromPosition) {
        // The super call stores fromPosition in mFromPosition, which the callback passes on to
        // setDataList.
        super.requestScrollData(fromPosition);
        if (mMonitor == null) {
            // Created once and reused, so stopRefreshData can cancel this list's requests by
            // mListType.
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        QuoteRequest2 request2 = new QuoteRequest2(2, "");
        request2.setLevel(getSortColumn());
        // The current sort direction is sent as the depth.
        request2.setDepth(mSortType);
        // Without paging, every request starts at offset 0.
        request2.setOffset(mLoadByPage ? fromPosition : 0);
        request2.setCount(mRequestNumber);
        request2.setModeFlag(true);
        sIsToastNetError = false;
        mMonitor.requestType21(mListType, request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // A result that arrives after this page has gone inactive cancels further requests
                // and is dropped.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                // Context and resources are used below, so a detached fragment stops here.
                if (!isAdded()) {
                    return;
                }
                // The toast shows only when the request failed and the device has no network, and
                // only once per request.
                if(!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())){
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, 0).show();
                    sIsToastNetError = true;
                }
                // Failed results are passed on too, with success false, so the base class keeps
                // the old rows or shows the error view.
                MarketListAHDetailFragment.this.setDataList(result.getAHStockList(), mFromPosition, getTotalNum(result.getTotal()), result.isSuccess());
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    /**
     * For example, a server total of 500 with mRequestNumber 30 gives 30 without paging and 500
     * with paging.
     */
    private int getTotalNum(int i) {
        return !mLoadByPage ? Math.min(i, mRequestNumber) : i;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Re-requests the window last loaded, so a refresh keeps the list at the same rows.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(mListType);
        }
    }

    @Override
    public void onBindOtherView(View view, TickData data, int position) {
        // Walks the same columns, from 1, that onCreateOtherView built; a null row shows "--" in
        // the primary text colour.
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            if (i < 3) {
                View linearlayout = view.findViewWithTag(mListTitles[i]);
                TextView price = linearlayout.findViewById(MarketIds.up_market_hk_price);
                TextView changeRatio = linearlayout.findViewById(MarketIds.up_market_hk_changeRadio);
                if (data == null) {
                    price.setText("--");
                    price.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
                    changeRatio.setText("--");
                    changeRatio.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
                } else {
                    updateView(price, changeRatio, i, data);
                }
            } else {
                TextView textView = (TextView) view.findViewWithTag(mListTitles[i]);
                if (data == null) {
                    textView.setText("--");
                    textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
                } else {
                    updateView(textView, i, data);
                }
            }
        }
    }

    /**
     * Column 1 binds primaryItem and column 2 binds secondaryItem, with 3 passed to the price
     * binder; any other column is left as it is.
     */
    private void updateView(TextView price, TextView changeRatio, int i, TickData data) {
        Context context = getContext();
        String rate;
        switch (i) {
            case 1:
                StockListTextBinder.setPriceWithChangeColor(context, price, data.primaryItem.latest, 3, data.primaryItem.change);
                StockListTextBinder.setValueWithColor(context, changeRatio, data.primaryItem.ratio, Double.valueOf(data.primaryItem.change), data.primaryItem.change);
                rate = StockUtils.formatChangePercent(data.primaryItem.ratio, data.primaryItem.change);
                // This colour overrides the one the binders set above, so the sign in the
                // formatted percent decides: "+" rises, "-" falls, and anything else is shown as
                // equal.
                if (rate.contains("+")) {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color));
                } else if (rate.contains("-")) {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color));
                } else {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color));
                }
                break;
            case 2:
                StockListTextBinder.setPriceWithChangeColor(context, price, data.secondaryItem.latest, 3, data.secondaryItem.change);
                StockListTextBinder.setValueWithColor(context, changeRatio, data.secondaryItem.ratio, Double.valueOf(data.secondaryItem.change), data.secondaryItem.change);
                rate = StockUtils.formatChangePercent(data.secondaryItem.ratio, data.secondaryItem.change);
                if (rate.contains("+")) {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color));
                } else if (rate.contains("-")) {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color));
                } else {
                    price.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color));
                    changeRatio.setTextColor(ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color));
                }

                break;
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, TickData data) {
        // The name stays "--", and the text size is left unchanged, when secondaryItem has an
        // empty name.
        String name = "--";
        if (data == null) {
            nameView.setText(name);
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.secondaryItem.name)) {
                // Trims the ends and removes every space inside the name as well.
                name = data.secondaryItem.name.trim().replace(" ", "");
                // Measured with a default Paint rather than nameView's paint; a width above
                // up_market_font_pixel_max takes the min size, a width above
                // up_market_font_pixel_normal takes the normal size, and otherwise the default
                // size is used.
                Paint p = new Paint();
                float textLength=p.measureText(name);
                float textMaxLength = getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_normal);
                float textBigLength = getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_max);
                if(textLength>textBigLength){
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_min));
                }else if(textLength > textMaxLength){
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_normal));
                }else {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_default));
                }
            }
            nameView.setText(name);
            codeView.setText(data.secondaryItem.code);
        }
    }

    @Override
    public void updateView(View itemView, int column, TickData data) {
        switch (column) {
            case 3:
                // Only column 3 is filled here, as signed, coloured text of data.premiumRate.
                StockListTextBinder.setSignedColoredText(getContext(), (TextView) itemView, data.premiumRate, true);
                break;
            default:
                break;
        }
    }
}
