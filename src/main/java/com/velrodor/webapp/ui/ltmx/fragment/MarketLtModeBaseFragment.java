/*
 * Abstract fragment that renders a fixed-first-column quote table from getListTitles and subclass
 * binding hooks. initView sets up sorting, titles, pull-to-refresh and a scroll listener, and must
 * run before any row is bound, since cells are found by title tags. Tapping a sortable title
 * cycles the sort state and re-sorts locally or asks for new data. setDataList sorts, mirrors the
 * rows into a StockQuote list and switches between list, empty, error and loading views. A refresh
 * that arrives mid-scroll is held in mDataList and replayed when scrolling goes idle.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;
import com.velrodor.res.DimenIds;
import com.velrodor.res.DrawableIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * Market: 行情Fragment基类
 */
public abstract class MarketLtModeBaseFragment<T> extends MarketBaseFragment implements UPFixedColumnAdapter.ColumnCallback<T>,
        UPFixedColumnView.ItemClickListener<T> {

    /**
     * Index 0 of mListTitles is the fixed name column. Every other title doubles as the tag of its
     * cell in each row.
     */
    protected UPFixedColumnView<T> mListView;
    protected String[] mListTitles;
    /**
     * Latest rows handed to setDataList, even when a scroll delayed showing them.
     */
    protected List<T> mDataList;
    /**
     * StockQuote view of mDataList in the same order, built by sortMarketData. It is null while
     * being rebuilt or when the list is empty.
     */
    protected ArrayList<StockQuote> mMarketDataList;

    protected int mSortColumnIndex;
    /**
     * 2 means descending, 1 ascending, anything else unsorted, as mapped by getSortDrawable.
     */
    protected int mSortType = 2;
    private boolean mEnablePullToRefresh = true;

    boolean mIsRequesting;

    private ProgressBar mProgressBar;
    protected UPEmptyView mEmptyView;

    /**
     * Pixel sizes read in initView; updateTextSize needs initView to have run first.
     */
    protected int mLargerTextSize;
    protected int mSmallerTextSize;
    protected int mMiddleTextSize;

    /**
     * Written by mScrollListener before the subclass hook runs, so setDataList sees the new state.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Set when a refresh arrives mid-scroll and cleared once the data is laid out.
     */
    private boolean mShouldLayout;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            // Subclass overrides of onScrollStateChanged must call super to keep the replay of a
            // delayed refresh.
            MarketLtModeBaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer column index set in initColumnTitleView.
            int index = (Integer) v.getTag();
            if (!enableSort(index)) {
                return;
            }
            TextView lastSortView = mSortColumnView;
            TextView sortView = (TextView) v;
            int lastSortColumnIndex = mSortColumnIndex;
            // The new type is worked out from the previous column before any state changes. From
            // column 2 descending (2), tapping 2 gives 1 (ascending), tapping again gives 2, and
            // tapping column 3 gives 2.
            mSortType = sortType(lastSortColumnIndex, index, mSortType);
            // The old header's icon is reset to unsorted only when the column changed; on the same
            // column the next line redraws it.
            if (lastSortColumnIndex != index && lastSortView != null) {
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = sortView;
            mSortColumnIndex = index;
            // Either refetch sorted data from row 0, or re-run setDataList on the current rows,
            // which sorts locally with the new index and type.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_market_l2_common_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Set before the titles are built so onCreateTitleView can mark the default column as
        // sorted.
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = rootView.findViewById(ResourceIds.up_market_progress_bar);
        mEmptyView = rootView.findViewById(ResourceIds.up_market_empty_view);
        mListView = rootView.findViewById(ResourceIds.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        mListView.setData(mDataList);
        // Titles must exist before initColumnTitleView and any cell creation or binding, which all
        // read mListTitles.
        mListTitles = getListTitles();
        initColumnTitleView();

        // Applies a value set before the view existed.
        setEnablePullToRefresh(mEnablePullToRefresh);

        mLargerTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_larger_text_size);
        mSmallerTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_middle_text_size);
        // Removing first keeps a repeated initView from registering the listener twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public void onItemClick(List<T> dataList, int position) {

    }

    @Override
    public void onItemLongClick(View convertView, List<T> dataList, int position) {

    }

    @Override
    public void onBindFixedView(View convertView, T data, int position) {
        // Null rows are skipped, leaving whatever the recycled view showed.
        if (data == null) {
            return;
        }
        ImageView iconImageView = convertView.findViewById(ResourceIds.up_market_icon);
        TextView nameTextView = convertView.findViewById(ResourceIds.up_market_name);
        TextView codeTextView = convertView.findViewById(ResourceIds.up_market_code);
        TextView tagTextView = convertView.findViewById(ResourceIds.up_market_tag);
        TextView reasonTextView = convertView.findViewById(ResourceIds.up_reason);

        updateFixedView(nameTextView, codeTextView, tagTextView, data, reasonTextView);
        updateFixedIconView(iconImageView, data);
    }

    @Override
    public void onBindExpandView(View convertView, T data, int position) {

    }

    @Override
    public void onBindOtherView(View convertView, T data, int position) {
        if (data == null) {
            return;
        }
        int count = mListTitles.length;
        for (int i = 1; i < count; i++) {
            // Each cell is found by the title tag set in onCreateOtherView and handed to
            // updateView with its column index.
            updateView(convertView.findViewWithTag(mListTitles[i]), i, data);
        }
    }

    @Override
    public void onBindRiseFallFloatView(View convertView, T data, int position) {

    }

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_l2_column_name_view, parent, false);
        convertView.setLayoutParams(getTitleLayoutParams(0));
        return convertView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        int count = mListTitles.length;
        for (int i = 1; i < count; i++) {
            // The column index is passed as the type so subclasses can inflate different cells per
            // column.
            View view = onCreateView(context, layout, i);
            view.setTag(mListTitles[i]);
            layout.addView(view, getTitleLayoutParams(i));
        }
        return layout;
    }

    public View onCreateView(Context context, ViewGroup parent, int type) {
        return LayoutInflater.from(context).inflate(LayoutIds.up_market_l2_column_text_view, parent, false);
    }

    public void updateFixedIconView(ImageView iconView, T data) {

    }

    public void updateMarketData(T data, StockQuote stockQuote) {
        if(data instanceof ExtendedStock){
            ExtendedStock extendedStock = (ExtendedStock)data;
            // Only the market set code and code are copied. For StockDetailData the set code comes
            // from market. Other row types leave the quote's defaults.
            stockQuote.setCode = extendedStock.setCode;
            stockQuote.code = extendedStock.code;
        }else if(data instanceof IndexData){
            IndexData indexData = (IndexData)data;
            stockQuote.setCode = indexData.setCode;
            stockQuote.code = indexData.code;
        }else if(data instanceof StockDetailData){
            StockDetailData detailData = (StockDetailData)data;
            stockQuote.setCode = detailData.market;
            stockQuote.code = detailData.code;
        }
    }

    public abstract String[] getListTitles();
    public abstract void sortData(List<T> dataList, int columnIndex, int sortType);
    public abstract void updateFixedView(TextView nameTextView, TextView codeTextView, TextView tagTextView, T data, TextView reasonTextView);
    /**
     * convertView here is the single cell found by tag, not the whole row.
     */
    public abstract void updateView(View convertView, int columnIndex, T data);
    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int index);


    private TextView mSortColumnView;
    private View[] mTitleViews;

    private void initColumnTitleView() {
        if (mListTitles != null) {
            // Column 0 can only be tapped when its title is one of the two specific code titles.
            // The two specific titles, expiry time and underlying name, are never tappable in any
            // column.
            ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[mListTitles.length];
            mTitleViews = new View[mListTitles.length];
            for (int i = 0; i < mListTitles.length; i++) {
                View view = onCreateTitleView(i, mListTitles[i]);

                view.setTag(i);
                if (i > 0 || "要约简称/代码".equals(mListTitles[i]) || "发行简称/代码".equals(mListTitles[i])) {
                    if (!TextUtils.equals("到期时间", mListTitles[i])
                            && !TextUtils.equals("正股名称", mListTitles[i])) {
                        view.setOnClickListener(mTitleOnClickListener);
                    }
                }
                layoutParams[i] = getTitleLayoutParams(i);
                mTitleViews[i] = view;
            }
            mListView.setColumnViews(mTitleViews, layoutParams, 1);
        }
    }

    private Drawable getSortDrawable(int sortType) {
        // Anything other than 2 or 1, such as the 0 used when clearing the old header, gives the
        // unsorted icon.
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_descend);
        } else if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_none);
        }
    }

    public View onCreateTitleView(int index, String title) {
        // Inflated with no parent; setColumnViews receives the layout params separately.
        TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_l2_title_view, null);
        titleView.setText(title);
        if (index == 0) {
            // Column 0 is padded and left-aligned, and its icon is cleared unless it is the
            // specific code title.
            titleView.setPadding(getResources().getDimensionPixelSize(DimenIds.up_market_base_item_padding), 0, 0, 0);
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (!"要约简称/代码".equals(title)) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // The default sorted column gets the current sort icon and becomes mSortColumnView, which
        // the title click listener resets later.
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = titleView;
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        // Runs last so a column that can't be sorted never shows an icon, even when it is the sort
        // column.
        if (!enableSort(index)) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return titleView;
    }

    public boolean enableSort(int index) {
        return true;
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    public int getDefaultSortColumnIndex() {
        return 2;
    }

    public View getTitleViewAt(int index) {
        // Returns null before the titles are built or for an index out of range.
        if (mTitleViews != null && index >= 0 && index < mTitleViews.length) {
            return mTitleViews[index];
        }
        return null;
    }

    protected List<T> getDataList() {
        return mDataList;
    }

    protected void refreshSort() {
        // Does nothing until a sorted header exists. Otherwise it redraws its icon and re-sorts
        // the current rows with the stored index and type, such as after setSortType.
        if (mSortColumnView == null) {
            return;
        }
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        sortData(mDataList, mSortColumnIndex, mSortType);
        mListView.setData(mDataList);
        onSortDataChanged();
    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    public void setDataList(List<T> dataList, boolean byRefresh) {
        if (!isAdded()) {
            return;
        }
        if (byRefresh) {
            mDataList = dataList;
            // While scrolling, only the list is stored and the flag set. onScrollStateChanged
            // replays it on idle, so rows don't jump under the finger.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Cleared before rebuilding; stays null for an empty list.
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
            mListView.setData(mDataList);
        } else {
            // A failed load shows the error view only when there are no earlier rows, keeping old
            // rows visible otherwise.
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    protected void sortMarketData(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mMarketDataList = new ArrayList<>(dataList.size());
            for (T data : dataList) {
                // Rows that are already StockQuote objects are added as they are. Other rows get a
                // new quote filled by updateMarketData.
                StockQuote stock = data instanceof StockQuote ? (StockQuote) data : new StockQuote();
                if (!(data instanceof StockQuote)) {
                    updateMarketData(data, stock);
                }
                mMarketDataList.add(stock);
            }
        }
    }

    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // Retrying shows the spinner and refreshes from row 0. The list stays visible under the
        // error view.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        startRefreshData(0);
                    }
                });
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    protected void showEmptyView(String desc) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, desc);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }

    public boolean sortDataByRefreshData() {
        return false;
    }

    protected int sortType(int columnIndex, int clickColumnIndex, int sortType) {
        // Returns 1 (ascending) only when the same column is tapped while already descending.
        // Every other case, such as (1, 3, 1), returns 2.
        return columnIndex != clickColumnIndex || sortType != 2 ? 2 : 1;
    }

    public void onSortDataChanged() {
    }

    public void setEnablePullToRefresh(boolean enable) {
        // Stored even without a list view, so initView can apply it later.
        mEnablePullToRefresh = enable;
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(mEnablePullToRefresh);
        }
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }

    protected void updateTextSize(TextView textView) {
        // Chooses a size by character count. Over 9 gives the smaller size, 8 or 9 the middle
        // size, 7 or fewer the larger one. For example, an 8-character code gets the middle size.
        if (textView.length() > 9) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 7) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    protected void updateStockTag(TextView textView, int[] tagLabel) {
        String tagText = StockUtils.getTagText(getContext(), tagLabel);
        // An empty tag text hides the tag view; otherwise text, colour and background all come
        // from the same tag labels.
        if (TextUtils.isEmpty(tagText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tagText);
            textView.setTextColor(StockUtils.getTagColor(getContext(), tagLabel));
            textView.setBackgroundResource(StockUtils.getTagBackground(tagLabel));
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldLayout) {
            // mScrollState is already idle here, so this replay gets past the scroll check and
            // lays out the rows that arrived mid-scroll.
            setDataList(mDataList);
        }
    }

    public boolean isMaskEnable() {
        // Passed to the list view's setMaskEnable in initView.
        return true;
    }
}
