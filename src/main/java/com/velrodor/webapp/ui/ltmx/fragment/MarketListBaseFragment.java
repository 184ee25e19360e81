/*
 * Base fragment for a paged quote table with a risk-warning footer. When scrolling settles, it
 * turns the visible rows into a start index for the next data request. Tapping a row opens the
 * tapped quote only for a logged-in user with privilege. Refreshed lists go through the
 * four-argument setDataList, which sorts locally unless told otherwise, rebuilds the quote list
 * used for taps and hands the page range to the list view. The list view, data lists, titles and
 * scroll state are inherited fields shared with the parent.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.res.ColorIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.common.network.UserApi;

import java.util.List;

/**
 * Market: 行情Fragment基类
 */
public abstract class MarketListBaseFragment<T> extends MarketL2BaseFragment<T> {

    /**
     * Size of the window of rows requested around the visible area; onScrollStateChanged centres
     * this many rows on what is on screen.
     */
    protected static final int REQUEST_NUMBER = 30;
    /**
     * When false, scroll-idle events are ignored and no start index is computed.
     */
    protected boolean mLoadByPage = true;
    /**
     * Last start index recorded by requestScrollData; stays 0 until the first idle scroll.
     */
    protected int mFromPosition = 0;
    /**
     * Footer inflated in onCreateView; null before that, so showFootView does nothing until the
     * view exists.
     */
    private View mFootView;

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_market_list_base_fragment;
    }

    @Override
    public void onBindFixedView(View convertView, T data, int position) {
        ImageView iconImageView = convertView.findViewById(ResourceIds.up_market_icon);
        TextView nameTextView = convertView.findViewById(ResourceIds.up_market_name);
        TextView codeTextView = convertView.findViewById(ResourceIds.up_market_code);
        TextView tagTextView = convertView.findViewById(ResourceIds.up_market_tag);
        View labelKCBView = convertView.findViewById(ResourceIds.up_market_label_kcb);
        View labelCYBView = convertView.findViewById(ResourceIds.up_market_label_cyb);
        View labelUSView = convertView.findViewById(ResourceIds.up_market_label_us);
        View labelHKView = convertView.findViewById(ResourceIds.up_market_label_hk);
        // StockQuote rows set three market labels and IndexData rows set two, leaving the US label
        // as it was. Rows of any other type leave all labels untouched.
        if(data instanceof StockQuote){
            StockQuote stock = (StockQuote)data;
            labelKCBView.setVisibility((stock != null && MarketCodes.isType27(stock.origCategory)) ? View.VISIBLE : View.GONE);
            labelCYBView.setVisibility((stock != null && MarketCodes.isType80(stock.origCategory)) ? View.VISIBLE : View.GONE);
            labelUSView.setVisibility((stock != null && MarketCodes.isType131415(stock.setCode)) ? View.VISIBLE : View.GONE);
        }else if(data instanceof IndexData){
            IndexData stock = (IndexData)data;
            labelKCBView.setVisibility((stock != null && MarketCodes.isType27(stock.origCategory)) ? View.VISIBLE : View.GONE);
            labelCYBView.setVisibility((stock != null && MarketCodes.isType80(stock.origCategory)) ? View.VISIBLE : View.GONE);
        }

        // Name, code and tag text and the icon are delegated after the labels, whatever the row
        // type.
        updateFixedView(nameTextView, codeTextView, tagTextView, data);
        updateFixedIconView(iconImageView, data);
    }

    @Override
    public void onBindOtherView(View convertView, T data, int position) {
        // Column 0 is the fixed name column, so only indexes from 1 get a cell here. Each cell is
        // found by the title string it was tagged with in onCreateOtherView.
        int count = mListTitles.length;
        for (int i = 1; i < count; i++) {
            TextView textView = (TextView) convertView.findViewWithTag(mListTitles[i]);
            // A null row shows "--" in the primary text colour in every column instead of stale
            // values from a recycled view.
            if (data == null) {
                textView.setText("--");
                textView.setTextColor(getResources().getColor(ColorIds.up_common_text_primary_color));
            } else {
                updateView(textView, i, data);
            }
        }
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return super.onCreateExpandView(context, parent);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // Takes the column-0 layout params so the name cell lines up with the first title.
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_l2_column_name_view, parent, false);
        convertView.setLayoutParams(getTitleLayoutParams(0));
        return convertView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // One text cell per title after the first, tagged with its title and given that column's
        // layout params. If two titles were equal, findViewWithTag would return only the first
        // cell.
        int count = mListTitles.length;
        for (int i = 1; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.up_market_l2_column_text_view, layout, false);
            view.setTag(mListTitles[i]);
            layout.addView(view, getTitleLayoutParams(i));
        }
        return layout;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so full-width, wrap-content RecyclerView params are set by
        // hand. The footer is ready before the parent builds the view.
        mFootView = inflater.inflate(LayoutIds.layout_risk_warning, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(List<T> dataList, int position) {
        // The bounds check uses the quote list built by sortMarketData, not the passed list, so a
        // tap while that list is null or shorter does nothing.
        if (mMarketDataList != null && position >= 0 && position < mMarketDataList.size()) {
            // Not logged in opens login and stops; logged in without privilege stops silently.
            // Only a user passing both checks reaches the stock list, which gets every quote and
            // the tapped position.
            if (!UserApi.isLoggedIn(mActivity)) {
                RouterUtil.openLoginWithFlags(mActivity);
                return;
            }
            if (!UserPrivilegeUtil.isAvailable()) {
                return;
            }
            MarketIntents.openStockList(getContext(), mMarketDataList, position);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!mLoadByPage) {
            return;
        }
        // Only the idle state triggers a request, so no requests are made during a drag or fling.
        // The cast assumes the list uses a LinearLayoutManager.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // Example: first=10, last=25 gives size=16, (30-16)/2=7, and a start of max(10-7,0)=3.
            // Near the top, or when nothing is visible (first=-1), the start clamps to 0.
            int size = lastVisiblePosition - firstVisiblePosition + 1;
            // spread the requested page evenly around the visible rows
            requestScrollData(Math.max(firstVisiblePosition - (REQUEST_NUMBER - size) / 2, 0));
        }
    }


    /**
     * 请求下发列表数据
     */
    public void requestScrollData(int fromPosition) {
        // Only records the start index; nothing is requested here.
        mFromPosition = fromPosition;
    }

    @Override
    public void setDataList(List<T> dataList) {
        // Always a refresh, passing -1 for both the start position and the count.
        setDataList(dataList, -1, -1, true);
    }

    public void showFootView(boolean showFootView) {
        // Does nothing unless the list, its adapter and the footer all exist.
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (showFootView) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    public void setDataList(List<T> dataList, int fromPosition, int count, boolean isRefresh) {
        // Ignored once the fragment is detached, so late responses don't touch views.
        if (!isAdded()) {
            return;
        }
        if (isRefresh) {
            // The new list is stored even while scrolling. The early return then skips sorting,
            // the view update and stopping the refresh indicator.
            mDataList = dataList;
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // Cleared before rebuilding so onItemClick can't use quotes from the previous list. It
            // stays null for an empty list.
            mMarketDataList = null;
            if (dataList != null && !dataList.isEmpty()) {
                if (!sortDataByRefreshData()) {
                    sortData(mDataList, mSortColumnIndex, mSortType);
                }
                sortMarketData(dataList);
                showRecycleView();
            } else {
                showEmptyView();
            }
            mListView.setPageData(dataList, fromPosition, count);
        } else {
            // A failed load shows the error view only when there are no earlier rows; otherwise
            // the old rows stay on screen.
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        // Reached on every path that doesn't return early, ending any pull-to-refresh animation.
        mListView.getRefreshLayout().stop();
    }

    @Override
    public boolean sortDataByRefreshData() {
        // False means sorting happens locally in setDataList rather than by fetching sorted data.
        return false;
    }
}
