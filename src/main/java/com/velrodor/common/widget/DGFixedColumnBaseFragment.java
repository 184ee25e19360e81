/*
 * Hosts a list whose left column (name and code) stays fixed while the remaining data columns
 * scroll, and leaves subclasses to supply the titles, column layout params, cell binding and local
 * sorting. initView looks up the views, builds one header view per title and registers a scroll
 * listener, so it has to run before any setDataList or show* call. Data comes in through the
 * setDataList overloads, either as a whole list or as a page. These overloads hold back while the
 * list is scrolling and otherwise pick the empty, error or list state. A header click changes
 * mSortColumnIndex and mSortType, then either calls startRefreshData or re-sorts mDataList
 * locally, depending on sortDataByRefreshData.
 */
package com.velrodor.common.widget;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPLoadingView;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.ViewIds;
import com.velrodor.common.util.StockUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有左边固定列表的，列表通用基类
 */
public abstract class DGFixedColumnBaseFragment<T> extends UPCommonFragment implements UPFixedColumnAdapter.ColumnCallback<T>, UPFixedColumnView.ItemClickListener<T>, UPRefreshLayout.RefreshListener {
    protected static int REQUEST_NUMBER = 30;
    /**
     * Sort direction: 2 means descending and 1 ascending, as used by sortType and sortData;
     * getSortDrawable shows the neutral icon for any other value.
     */
    protected int mSortType = 2;
    /**
     * Holds the list from the most recent successful setDataList call, including one that was held
     * back during a scroll; initView hands it to the list view, so it may still be null there.
     */
    protected List<T> mDataList;
    protected UPFixedColumnView<T> mListView;
    protected String[] mListTitles;
    protected UPEmptyView mEmptyView;
    /**
     * Set from getDefaultSortColumnIndex in initView and replaced on each accepted header click.
     */
    protected int mSortColumnIndex;
    /**
     * One StockQuote per row, in the same order as the displayed list. Each successful,
     * non-deferred setDataList clears it, and sortMarketData rebuilds it only when the list is
     * non-empty.
     */
    protected ArrayList<StockQuote> mMarketDataList;
    private UPLoadingView mUPLoadView;
    boolean mIsRequesting;
    private ProgressBar mProgressBar;
    protected UPRefreshLayout mRefreshLayout;
    private boolean mEnablePullToRefresh = false;//是否开启刷新
    private TextView mSortColumnView; //当前排序展示的view
    /**
     * Only the whole-list setDataList sets this flag; the paged overload stores the list and
     * returns without it, so onScrollStateChanged does not replay a page.
     */
    private boolean mShouldLayout;//是否要layout，标记当用户正在滑动时，不进行layout操作，需要等用户停止滑动时，再layout

    /**
     * Refreshed each time scrolling settles to idle, but only when the layout manager is present.
     */
    protected int firstVisibleItemPosition;

    /**
     * Pixel sizes read in initView and applied by updateTextSize according to text length.
     */
    protected int mLargerTextSize;
    protected int mSmallerTextSize;
    protected int mMiddleTextSize;
    /**
     * Mirrors the last state reported by mScrollListener; both setDataList overloads compare it
     * with SCROLL_STATE_IDLE.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * In paged mode this is the first visible row recorded when scrolling settles.
     */
    protected int mFromPosition = 0;
    /**
     * Comes from onCreateFooterView, which returns null by default; while it is null, showFootView
     * does nothing.
     */
    protected View mFootView;

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.dg_common_fixed_column_base_fragment;
    }

    /**
     * 是否显示遮罩层
     */
    public boolean isMaskEnable() {
        return true;
    }

    public int getFixedView() {
        return LayoutIds.dg_common_fixed_column_name_view;
    }

    /**
     * 排序的时候判断使用数据更新方式 true：刷新数据的方式排序 false：本地排序的方式
     */
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * 是否展开列表
     */
    public boolean isDefaultExpand() {
        return true;
    }

    /**
     * 获取默认排序列的列索引
     */
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    @Override
    public void initView(View view) {
        // This is set before initColumnTitleView so that onCreateTitleView can mark the default
        // sort column with its icon.
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = view.findViewById(ViewIds.up_market_progress_bar);
        mProgressBar.setVisibility(View.GONE);

        // 初始化空页面
        mEmptyView = view.findViewById(ViewIds.up_market_empty_view);
        mUPLoadView = view.findViewById(ViewIds.up_load_view);
        mListView = view.findViewById(ViewIds.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        mListView.setData(mDataList);
        // Must be set before initColumnTitleView, onCreateOtherView and onBindOtherView, since all
        // three index into it.
        mListTitles = getListTitles();
        setDefaultExpand();
        initColumnTitleView();
        // Applies a flag stored by an earlier setEnablePullToRefresh call, which could not reach
        // the refresh layout while mListView was still null.
        setEnablePullToRefresh(mEnablePullToRefresh);

        mLargerTextSize = getResources().getDimensionPixelSize(CommonDimenIds.up_common_fixed_column_larger_text_size);
        mSmallerTextSize = getResources().getDimensionPixelSize(CommonDimenIds.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = getResources().getDimensionPixelSize(CommonDimenIds.up_common_fixed_column_middle_text_size);
        // Removing before adding keeps a repeated initView from registering the same listener
        // twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
        mFootView = onCreateFooterView(getContext(), mListView.getListView());
    }

    /**
     * 默认是否展开
     */
    public void setDefaultExpand() {
        mListView.setBottomViewVisible(isDefaultExpand());
    }

    /**
     * Records the state first, so that setDataList sees the current value, then hands off to the
     * overridable method.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            DGFixedColumnBaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Acts only once scrolling settles. It first reports the visible range, then either asks for a
     * page window around the visible rows or replays data that arrived mid-scroll.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes the list uses a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                visibleItemChange(firstVisibleItemPosition, lastVisibleItemPosition);
            }
            if (supportLoadByPage()){
                if (manager != null) {
                    int first = manager.findFirstVisibleItemPosition();
                    int last = manager.findLastVisibleItemPosition();
                    mFromPosition = first;
                    int dataSize = mListView.getAdapter().getData().size();
                    // A new window is needed when the visible rows leave the loaded range. For
                    // example, with an adapter from position of 30 and 60 rows, first=25 triggers
                    // a request, and so does last=60.
                    if (first < mListView.getAdapter().getFromPosition() || last >= dataSize) {
                        // Centers the requested window on the visible rows. With first=40, last=49
                        // and a request size of 30: 30 - (49 - 40 + 1) = 20, 20 / 2 = 10, so the
                        // request starts at 30. It is clamped to 0 near the top.
                        int minPos = first - (getRequestNum() - (last - first + 1)) / 2;
                        if (minPos < 0){
                            minPos = 0;
                        }
                        requestScrollData(minPos);
                    }
                }
            }else {
                // Shows data that setDataList stored but did not display while the list was
                // moving.
                if (mShouldLayout){
                    setDataList(mDataList);
                }
            }

        }
    }

    /**
     * The size of the window used to center paged requests in onScrollStateChanged.
     */
    public int getRequestNum(){
        return 30;
    }

    /**
     * 如果 supportLoadByPage == true; 需要覆盖这个方法
     */
    public void requestScrollData(int fromPos){

    }
    /**
     * 是否分页加载
     */
    public boolean supportLoadByPage(){
        return false;
    }

    /**
     * Hook called with the first and last visible positions each time scrolling becomes idle; it
     * does nothing by default.
     */
    public void visibleItemChange(int firstVisibleItem, int lastVisibleItem){

    }

    /**
     * By default the fixed column 0 cannot be sorted. Both the header click listener and
     * onCreateTitleView check this method.
     */
    public boolean enableSort(int columnIndex) {
        return columnIndex > 0;
    }

    private Drawable getSortDrawable(int type) {
        if (type == 2) {
            return ContextCompat.getDrawable(getContext(), CommonDrawableIds.up_common_icon_sort_descend);
        } else if (type == 1) {
            return ContextCompat.getDrawable(getContext(), CommonDrawableIds.up_common_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), CommonDrawableIds.up_common_icon_sort_none);
        }
    }

    /**
     * Each header is tagged with its index, which the click listener reads back as the column
     * number. Only headers after index 0 get the sort listener; index 0 toggles expansion through
     * onCreateTitleView.
     */
    private void initColumnTitleView() {
        if (mListTitles != null) {
            ViewGroup.LayoutParams[] columnLps = new ViewGroup.LayoutParams[mListTitles.length];
            View[] columnViews = new View[mListTitles.length];
            for (int i = 0; i < mListTitles.length; i++) {
                final View v = onCreateTitleView(i, mListTitles[i]);
                v.setTag(i);
                if (i > 0) {
                    v.setOnClickListener(mTitleOnClickListener);
                }
                columnLps[i] = getTitleLayoutParams(i);
                columnViews[i] = v;
            }

            mListView.setColumnViews(columnViews, columnLps, 1);
            updateTitleContentView(mListView.getTitleContentView());
        }
    }

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int column = (int) v.getTag();
            if (!enableSort(column)) {
                return;
            }
            // Captures the previous header and index before they are overwritten, so that the old
            // column's icon can be reset.
            TextView view = mSortColumnView;
            // By default onCreateTitleView returns a TextView for every index above 0, which is
            // what makes this cast hold.
            TextView columnView = (TextView) v;
            int sortColumnIndex = mSortColumnIndex;
            mSortType = sortType(mSortColumnIndex, column, mSortType);
            // The old header's icon is reset to neutral only when the user switches to a different
            // column.
            if (sortColumnIndex != column && view != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            columnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = columnView;
            mSortColumnIndex = column;
            //根据刷新页面是否需要排序的方式来进行排序
            if (sortDataByRefreshData()) {
                // In this mode the refreshed data is expected to arrive already sorted, so
                // setDataList does not call sortData.
                startRefreshData(0);
            } else {
                // Re-sorts the current mDataList in place with the new column and direction.
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    public void onSortDataChanged() {

    }

    /**
     * Clicking the current sort column while it is descending gives ascending; anything else gives
     * descending. For example, column 3 set to 2 and clicked again gives 1, clicked once more
     * gives 2, and a click on column 4 gives 2.
     */
    protected int sortType(int oldSortColumn, int newSortColumn, int sortType) {
        return oldSortColumn == newSortColumn && sortType == 2 ? 1
                : 2;
    }

    /**
     * 获取表头各列的布局参数
     */
    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int position);

    protected List<T> getDataList() {
        return mDataList;
    }

    @Override
    public void onBindFixedView(View fixedView, T data, int position) {
        ImageView iconView = fixedView.findViewById(ViewIds.up_market_icon);
        TextView nameView = fixedView.findViewById(ViewIds.up_market_name);
        TextView codeView = fixedView.findViewById(ViewIds.up_market_code);
        TextView tagView = fixedView.findViewById(ViewIds.up_market_tag);
        // A null row shows placeholders only; the icon and tag views are left as they are.
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
        } else {
            updateFixedView(nameView, codeView, tagView, data);
            updateFixedIconView(iconView, data);
        }
    }

    @Override
    public void onBindOtherView(View otherView, T data, int position) {
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            // Finds each cell by the title string it was tagged with in onCreateOtherView, so the
            // titles must be distinct; with duplicates, findViewWithTag returns the first match.
            TextView textView = (TextView) otherView.findViewWithTag(mListTitles[i]);
            if (data == null) {
                textView.setText("--");
                // The color is reset because a reused row may still carry a color that updateView
                // set earlier.
                textView.setTextColor(getResources().getColor(ColorIds.up_common_text_primary_color));
            } else {
                updateView(textView, i, data);
            }
        }
    }

    @Override
    public void onBindRiseFallFloatView(View floatView, T data, int position) {

    }

    @Override
    public void onBindExpandView(View expandView, T data, int position) {

    }

    public void updateFixedIconView(ImageView iconView, T data) {

    }

    @Override
    public boolean isExpandDataChanged(T oldItem, T newItem) {
        return false;
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // Uses the column 0 layout params so that the fixed cell lines up with the first header.
        View itemView = LayoutInflater.from(getContext()).inflate(getFixedView(), parent, false);
        itemView.setLayoutParams(getTitleLayoutParams(0));
        return itemView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        // Builds one cell per non-fixed column, tagged with its title and sized like its header,
        // so that cells line up under the headers.
        LinearLayout resView = new LinearLayout(context);
        resView.setOrientation(LinearLayout.HORIZONTAL);
        resView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        for (int i = 1; i < mListTitles.length; i++) {
            // 显示的View
            View itemView = onCreateView(context, resView, i);
            itemView.setTag(mListTitles[i]);
            resView.addView(itemView, getTitleLayoutParams(i));
        }
        return resView;
    }

    public View onCreateView(Context context, ViewGroup parent, int index) {
        return LayoutInflater.from(context).inflate(LayoutIds.dg_common_fixed_column_text_view, parent, false);
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View expandView, T data, int position) {

    }


    // 设置股票数据
    public void setDataList(List<T> list) {
        setDataList(list, true);
    }

    /**
     * Success with data shows the list, success with no data shows the empty view, and failure
     * shows the error view only if nothing is loaded; on failure, existing rows stay in place.
     */
    public void setDataList(List<T> list, boolean success) {
        if (!isAdded()) {
            return;
        }
        if (success) {
            mDataList = list;
            // 数据加载完成
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Stays null for an empty list, since sortMarketData below runs only when there is
            // data.
            mMarketDataList = null;
            if (mDataList == null || mDataList.isEmpty()) {
                showEmptyView();
            } else {
                if (!sortDataByRefreshData()) {
                    // 对数据做排序
                    sortData(list, mSortColumnIndex, mSortType);
                }
                // 排好序展示行情数据
                sortMarketData(list);
                showRecycleView();
            }
            // The list is passed on even when it is null or empty, so the adapter's rows are
            // replaced.
            mListView.setData(list);
            showFootView();
        } else if (mDataList == null || mDataList.size() == 0) {
            showErrorView();
        }
        // Ends the pull-to-refresh indicator after both success and failure, but not after a
        // held-back update.
        mListView.getRefreshLayout().stop();
    }

    public void setEnablePullToRefresh(boolean enable){
        // The flag is kept, so initView can apply it if the list view does not exist yet.
        mEnablePullToRefresh = enable;
        if (mListView != null){
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    /**
     * 分页加载数据
     */
    public void setDataList(List<T> list, int startPosition, int requestCount, boolean success) {
        if (!isAdded()) {
            return;
        }
        if (success) {
            mDataList = list;
            // 数据加载完成
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            mMarketDataList = null;
            if (mDataList == null || mDataList.isEmpty()) {
                if (startPosition == 0){
                    showEmptyView();
                }
            } else {
                if (!sortDataByRefreshData()) {
                    // 对数据做排序
                    sortData(list, mSortColumnIndex, mSortType);
                }
                // 排好序展示行情数据
                sortMarketData(list);
                showRecycleView();
            }
            mListView.setPageData(list, startPosition, requestCount);
            showFootView();
        } else if (mDataList == null || mDataList.size() == 0) {
            showErrorView();
        }
        mListView.getRefreshLayout().stop();
        // A page starting at 0 means a fresh load, so the list jumps back to the top; this also
        // happens after a failure.
        if (startPosition == 0){
            mListView.getListView().scrollToPosition(0);
        }
    }

    /**
     *
     * @param prevDrawable  要更新的列View
     * @param columnIndex 数据对应的表头列
     * @param data  真实数据
     */
    public abstract void updateView(TextView prevDrawable ,int columnIndex, T data);

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), StringRes2.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            // The list's own layout is stopped here, and so is the layout registered through
            // setRefreshLayoutListener, if one was set.
            mListView.getRefreshLayout().stop();
            if (mRefreshLayout != null){
                mRefreshLayout.stop();
            }
            return;
        }
        // Only reached when the fragment is attached and a network is available.
        startRefreshData(2);
    }

    /**
     * 页头顶部view---细字体
     */
    public View onCreateTitleView(int index, String text) {
        TextView textView;
        if (index == 0) {
            // 第一个头的显示，可折叠
            final View itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.dg_common_fixed_column_detail_title_view, null);
            textView = itemView.findViewById(ViewIds.up_market_detail_title);
            setTitleViewClickListener(textView);
            textView.setText(text);
            updateFirstTitleView(textView);
            return itemView;
        } else {
            textView = (TextView) LayoutInflater.from(getContext()).inflate(LayoutIds.dg_common_fixed_column_title_view, null);
        }
        textView.setText(text);
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = textView;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }

        if (!enableSort(index)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return textView;
    }

    /**
     * 更新页面显示细字体折叠View
     */
    protected void updateFirstTitleView(TextView textView) {
    }

    public void setTitleViewClickListener(View view) {
        view.setOnClickListener(mTitleHeaderOnClickListener);
    }

    protected View onCreateFooterView(Context context, ViewGroup parent){
        return null;
    }

    /**
     * Adds the footer on the last page and removes it otherwise. The count check keeps repeated
     * calls from adding the footer twice.
     */
    public void showFootView(){
        if (mListView == null || mListView.getAdapter() == null || mFootView == null){
            return;
        }
        if (mListView.getAdapter().isLastPage()){
            if (mListView.getAdapter().getFooterViewsCount() == 0){
                mListView.getAdapter().addFooterView(mFootView);
            }
        }else {
            mListView.getAdapter().removeFooterView();
        }
    }


    private final View.OnClickListener mTitleHeaderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the expanded state, then lets the subclass restyle the header text to match.
            mListView.setBottomViewVisible(!mListView.isBottomViewVisible());
            updateFirstTitleView((TextView) v);
        }
    };
    /**
     * 获取列表
     */
    public abstract String[] getListTitles();

    @Override
    public void stopRefreshData() {
    }

    /**
     * 列表排序的方法
     *
     * @param list       需要排序的基金（或者指数）列表
     * @param columnIndex 第几列进行排序(0,1,2...)
     * @param sortType   排序方式 1升序 2降序
     */
    public abstract void sortData(List<T> list, int columnIndex, int sortType);


    /**
     * 排序行情数据
     */
    protected void sortMarketData(List<T> list) {
        // StockQuote rows are reused as they are; every other type gets a new StockQuote filled by
        // updateMarketData, so positions match the displayed list.
        if (list != null && !list.isEmpty()) {
            mMarketDataList = new ArrayList<>(list.size());
            for (T data : list) {
                StockQuote marketData;
                if (data instanceof StockQuote) {
                    marketData = (StockQuote) data;
                } else {
                    marketData = new StockQuote();
                    updateMarketData(data, marketData);
                }
                mMarketDataList.add(marketData);
            }
        }
    }

    /**
     * 更新普通行情数据
     */
    public void updateMarketData(T data, StockQuote marketData) {
        // Only the set code and code fields are copied. Any type other than the three handled here
        // leaves the new StockQuote with its default fields.
        if (data instanceof ExtendedStock) {
            ExtendedStock stock = (ExtendedStock) data;
            marketData.setCode = stock.setCode;
            marketData.code = stock.code;
        } else if (data instanceof IndexData) {
            IndexData indexData = (IndexData) data;
            marketData.setCode = indexData.setCode;
            marketData.code = indexData.code;
        } else if (data instanceof StockDetailData) {
            StockDetailData detailData = (StockDetailData) data;
            // For StockDetailData, the market field serves as the set code.
            marketData.setCode = detailData.market;
            marketData.code = detailData.code;
        }
    }

    public abstract void updateFixedView(TextView nameView, TextView codeView, TextView leaderView, T data);

    public void updateTitleContentView(View contentView) {
    }

    protected void updateStockTag(TextView tagView, int[] tags) {
        String tagText = StockUtils.getTagText(getContext(), tags);
        // With no tag text the view is hidden, so no empty badge is drawn.
        if (TextUtils.isEmpty(tagText)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagText);
            tagView.setTextColor(StockUtils.getTagColor(getContext(), tags));
            tagView.setBackgroundResource(StockUtils.getTagBackground(tags));
        }
    }
    private static final int TEXT_MAX_LENGTH = 9;
    private static final int TEXT_MIDDLE_LENGTH = 7;

    /**
     * Text longer than 9 characters uses the smaller size, 8 or 9 the middle size, and 7 or fewer
     * the larger size; a 10-character code, for example, gets the smaller size. Units are pixels
     * because initView reads the sizes with getDimensionPixelSize.
     */
    protected void updateTextSize(TextView tagView) {
        if (tagView.length() > TEXT_MAX_LENGTH){
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        }else if (tagView.length() > TEXT_MIDDLE_LENGTH){
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        }else {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    @Override
    public void onItemLongClick(View fixedView, List<T> data, int position) {

    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }


    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        // An outside refresh layout also sends its events to onRefresh and onLoadMore; onRefresh
        // stops it when no network is available.
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }


    /**
     * 设置排序方式
     */
    public void setSortType(int sortType) {
        // Changes only the field. A call before initView lets onCreateTitleView show the matching
        // icon; a later call changes no header icon by itself.
        mSortType = sortType;
    }

    //加载过程中，显示圈圈
    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        // Hides both the list and the empty view so that only the progress bar shows.
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    //加载建列表
    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mListView.setTitleViewVisibility(View.VISIBLE);
    }

    //显示空数据
    protected void showEmptyView() {
        showEmptyView(null, 0);
    }

    protected void showEmptyView(String content) {
        showEmptyView(content, 0);
    }
    //显示空数据
    protected void showEmptyView(String content, int imageRes) {

        if (!isAdded()) {
            return;
        }
        // The header row is hidden too, so no column titles appear over the empty state.
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, content, imageRes, null);
        mProgressBar.setVisibility(View.GONE);
        mListView.setTitleViewVisibility(View.GONE);
    }

    //数据错误
    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry click shows the spinner and then calls startRefreshData with 0.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadingView();
                startRefreshData(0);
            }
        });
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

}
