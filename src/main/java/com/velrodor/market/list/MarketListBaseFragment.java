/*
 * Base for market list pages that lay out one fixed name column plus one text column per title
 * after the first, load rows in windows as the list scrolls, and apply each request's result.
 * Subclasses supply titles and column widths through getTitleLayoutParams, fill cells in
 * updateFixedView and updateView, and override requestScrollData to send the request after calling
 * super, which records the start row. When scrolling stops and mLoadByPage is true, a window
 * around the visible rows is requested. setDataList stores each successful list but updates the
 * view only while the list is idle.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexData;

import java.util.List;

public abstract class MarketListBaseFragment<T> extends MarketL2BaseFragment<T> {
    /**
     * Start row of the last request; subclasses pass it back to setDataList with the result.
     */
    protected int mFromPosition = 0;
    public boolean mLoadByPage = true;//触底增加是否加载:true 是 false 否（一次性）
    /**
     * Size of the window requested on scroll; as a static field it is shared by every subclass.
     */
    protected static  int REQUEST_NUMBER = 30;

    /**
     * Visible range recorded each time scrolling stops with paging on.
     */
    protected int firstVisibleItemPosition;
    protected int lastVisibleItemPosition;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_list_base_fragment;
    }



    public int getFixedView(){
        return MarketLayoutRes.up_market_l2_column_name_view;
    }


    /**
     * StockQuote rows set the three labels from origCategory and setCode, and IndexData rows set
     * only two; any other row type leaves the labels as the recycled view had them.
     */
    @Override
    public void onBindFixedView(View itemView,T data, int position) {
        ImageView iconView = itemView.findViewById(MarketIds.up_market_icon);
        TextView nameView = itemView.findViewById(MarketIds.up_market_name);
        TextView codeView = itemView.findViewById(MarketIds.up_market_code);
        TextView tagView = itemView.findViewById(MarketIds.up_market_tag);
        View label_kcb =itemView.findViewById(MarketIds.up_market_label_kcb);
        View label_cyb  =itemView.findViewById(MarketIds.up_market_label_cyb);
        View label_us  =itemView.findViewById(MarketIds.up_market_label_us);
        itemView.findViewById(MarketIds.up_market_label_hk);

        if(data instanceof StockQuote){
            StockQuote stockQuote = (StockQuote) data;
            label_kcb.setVisibility(( stockQuote!= null && MarketCodes.isType27(stockQuote.origCategory)) ? View.VISIBLE : View.GONE);
            label_cyb.setVisibility((stockQuote!= null && MarketCodes.isType80( stockQuote.origCategory)) ? View.VISIBLE : View.GONE);
            label_us.setVisibility((stockQuote!= null && MarketCodes.isType131415(stockQuote.setCode)) ? View.VISIBLE : View.GONE);
        }else if(data instanceof IndexData){
            IndexData stockQuote = (IndexData) data;
            label_kcb.setVisibility(( stockQuote!= null && MarketCodes.isType27(stockQuote.origCategory)) ? View.VISIBLE : View.GONE);
            label_cyb.setVisibility((stockQuote!= null && MarketCodes.isType80( stockQuote.origCategory)) ? View.VISIBLE : View.GONE);
        }
        if (nameView != null) {
            // The row position is stored under a key tag on the name and code views.
            nameView.setTag(MarketIds.up_market_stock_position, position);
        }
        if (codeView != null) {
            codeView.setTag(MarketIds.up_market_stock_position, position);
        }
        updateFixedView(nameView, codeView, tagView, data);
        updateFixedIconView(iconView,data);

    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View fixedView = LayoutInflater.from(getContext()).inflate(getFixedView(), parent, false);
        // The fixed view always takes column 0's layout params.
        fixedView.setLayoutParams(getTitleLayoutParams(0));
        return fixedView;
    }
    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int length = mListTitles.length;
        // Column 0 is the fixed view, so the other views start at 1 and are tagged by title for
        // onBindOtherView.
        for (int i = 1; i < length; i++) {
            View view;
            view = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_text_view, linearLayout, false);
            view.setTag(mListTitles[i]);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    @Override
    public void onBindOtherView(View itemView,T data, int position) {
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            TextView textView = (TextView) itemView.findViewWithTag(mListTitles[i]);
            if (data==null) {
                textView.setText("--");
                textView.setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
            } else {
                updateView(textView, i,data);
            }
        }
    }

    /**
     * Static, so one click record is shared by every list fragment.
     */
    private static long lastClickTime;
    private static String lastButtonId = "-1";
    /**
     * @param buttonId  button Id
     * @param diff      两次时间
     * @return return true 多少时间内多次点击
     */
    public boolean isFastDoubleReq(String buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Returns true only for the same id, after an earlier click, within diff ms. A repeat also
        // moves the time forward, so with diff 500, taps at 1000, 1300 and 1700 all count as
        // repeats.
        if (TextUtils.equals(buttonId, lastButtonId) && 0 < lastClickTime && timeD < diff) {
            Log.i(TAG, buttonId + " 短时间内事件多次触发");
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    @Override
    public void onItemClick(List<T> list, int position) {
        // Opens mMarketDataList, not the list passed in, and only for a position within it.
        if (mMarketDataList!=null && position >=0 &&position < mMarketDataList.size()) {
            MarketIntents.openStockList(getContext(), mMarketDataList, position);
        }
    }

    @Override
    public void setDataList(List<T> list) {
        // A fromPosition and total of -1 are passed for lists set without paging.
        setDataList(list, -1, -1, true);

    }
    public void setDataList(List<T> list, int fromPosition, int total, boolean success) {
        if (!isAdded()) {
            return;
        }
        if (success) {
            // While scrolling, the list is stored but the view, including the refresh indicator,
            // is left untouched until a later call.
            this.mDataList = list;
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            mMarketDataList = null;
            if (list == null || list.isEmpty()) {
                showEmptyView();
            } else {
                // This class returns true below, so sortData is skipped unless a subclass returns
                // false.
                if (!sortDataByRefreshData() ){
                    sortData(list,mSortColumnIndex,mSortType);
                }
                sortMarketData(list);
                showRecycleView();
            }
            mListView.setPageData(list, fromPosition, total);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // Lists loaded in one go never request on scroll.
        if (!mLoadByPage) {
            return;
        }
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (llm == null) {
                return;
            }
            int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = llm.findLastVisibleItemPosition();

            this.firstVisibleItemPosition = firstVisibleItemPosition;
            this.lastVisibleItemPosition = lastVisibleItemPosition;
            visibleItemChange(firstVisibleItemPosition, lastVisibleItemPosition);

            // This centres a REQUEST_NUMBER window on the visible rows, clamped at 0. For example,
            // with first 40 and last 49: 30-(49-40+1) = 20, halved to 10, giving a from position
            // of 30.
            int fromPosition =Math.max(firstVisibleItemPosition-(REQUEST_NUMBER-(lastVisibleItemPosition-firstVisibleItemPosition+1))/2,0);
            requestScrollData(fromPosition);
        }
    }

    /**
     * Hook called with the visible range when scrolling stops; empty here.
     */
    public void visibleItemChange(int firstVisibleItemPosition, int lastVisibleItemPosition) {

    }

    /**
     * Subclasses send the request here and call super first so that mFromPosition matches the
     * result.
     */
    public void requestScrollData(int fromPosition) {
        mFromPosition = fromPosition;
    }
}
