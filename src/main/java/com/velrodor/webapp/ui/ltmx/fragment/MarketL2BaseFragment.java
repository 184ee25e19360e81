/*
 * Provides an abstract Android fragment that shows a market list with one fixed column and
 * scrolling columns. Column 0 holds the name, code and tag, and columns 1..n are text cells
 * matched to their titles through view tags. initView finds the views, reads the titles from
 * getListTitles and builds the header row. Clicking a sortable header changes the sort direction,
 * then either reloads through startRefreshData(0) or sorts the rows locally. New data always
 * arrives through setDataList, which holds it back while the list scrolls and replays it once
 * scrolling stops. setDataList also rebuilds a parallel StockQuote list that row clicks hand to
 * the stock list screen.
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

import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.res.ColorIds;
import com.velrodor.res.DimenIds;
import com.velrodor.res.DrawableIds;
import com.velrodor.res.DrawableIds2;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockDetailData;

import java.util.ArrayList;
import java.util.List;

public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements UPFixedColumnAdapter.ColumnCallback<T>, UPFixedColumnView.ItemClickListener<T> {
    protected UPFixedColumnView<T> mListView;
    private UPGifImageView mUPLoadView;
    protected UPEmptyView mEmptyView;
    /**
     * Header views in the same order as mListTitles; each one carries its Integer index as a tag,
     * which the header click listener reads back.
     */
    private View[] mTitleViews;
    private ProgressBar mProgressBar;
    /**
     * Header that currently shows a sort arrow; when another column is chosen its icon is reset to
     * the neutral one.
     */
    private TextView mSortColumnView;
    //是否需要重新布局
    private boolean mShouldLayout;

    boolean mIsRequesting;
    protected String[] mListTitles;
    /**
     * Kept so that a call to setEnablePullToRefresh made before initView still takes effect,
     * because initView applies this value again.
     */
    private boolean mEnablePullToRefresh = true;
    //默认排序列
    protected int mSortColumnIndex;
    /**
     * Rows currently handed to the list; setDataList stores new rows here even while it postpones
     * showing them.
     */
    protected List<T> mDataList;
    protected int mLargerTextSize;
    protected int mSmallerTextSize;
    protected int mMiddleTextSize;
    /**
     * StockQuote list in the same order as mDataList, passed with a row position to openStockList.
     * It is set to null on each shown update and stays null when the data is empty.
     */
    protected ArrayList<StockQuote> mMarketDataList;

    /**
     * Sort direction: 2 shows the descending icon, 1 the ascending icon, and any other value the
     * neutral icon (see getSortDrawable).
     */
    protected int mSortType = 2;
    //当前页列表滚动状态,非RecyclerView.SCROLL_STATE_IDLE,表示滚动中
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_market_l2_web_common_fragment;
    }

    /**
     * Records the scroll state before forwarding it, so that setDataList can tell whether the list
     * is still moving.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            MarketL2BaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void initView(View view) {
        // Must be set before initColumnTitleView so that onCreateTitleView can mark the default
        // header with the sort arrow.
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = view.findViewById(ResourceIds.up_market_progress_bar);
        mProgressBar.setVisibility(View.GONE);
        mEmptyView = view.findViewById(ResourceIds.up_market_empty_view);
        mUPLoadView = view.findViewById(ResourceIds.up_load_view);
        mUPLoadView.setGifResource(DrawableIds2.up_common_loading_circle);
        mUPLoadView.play();
        mListView = view.findViewById(ResourceIds.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        mListView.setData(mDataList);
        // Titles are read before the headers are built; onCreateOtherView and onBindOtherView also
        // rely on mListTitles when rows are created and bound.
        mListTitles = getListTitles();
        initColumnTitleView();
        setEnablePullToRefresh(mEnablePullToRefresh);
        mLargerTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_larger_text_size);
        mSmallerTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = getResources().getDimensionPixelSize(DimenIds.up_common_fixed_column_middle_text_size);
        // Removing before adding keeps a repeated initView from registering the same listener
        // twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    public abstract String[] getListTitles();

    /**
     * 可排序的列数，从第0列开始, 默认是第2列
     */
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    /**
     * Checked both when header icons are drawn and when a header is clicked; by default only
     * column 0 is excluded.
     */
    public boolean enableSort(int index) {
        return index > 0; // 名称列不可以排序， 可自行进行修改
    }

    /**
     * When true, a header click reloads with startRefreshData(0) and setDataList skips local
     * sorting; when false, sortData orders the rows on the device.
     */
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * Returns 1 (ascending) only when the clicked column is already the sorted one and is
     * descending; otherwise it returns 2. Example: column 3 at 2, click 3 gives 1, click 3 again
     * gives 2, click column 4 gives 2, so a newly chosen column always starts descending.
     */
    protected int sortType(int columnIndex, int index, int sortType) {
        return (columnIndex == index && sortType == 2) ? 1 : 2;
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // One cell is created for each non-fixed column and tagged with its title string, so that
        // onBindOtherView can find it again with findViewWithTag. If two titles are equal, both
        // lookups find the same cell.
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            View view = onCreateView(context, layout, i);
            view.setTag(mListTitles[i]);
            layout.addView(view, getTitleLayoutParams(i));
        }
        return layout;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_l2_column_name_view, parent, false);
        // Uses the column-0 header params so that the fixed cell lines up with its header.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindFixedView(View fixedView, T bindData, int position) {
        // Null rows are left unbound and keep whatever the view last showed.
        if (bindData == null) return;
        ImageView imgView = fixedView.findViewById(ResourceIds.up_market_icon);
        TextView nameTxtView = fixedView.findViewById(ResourceIds.up_market_name);
        TextView codeTxtView = fixedView.findViewById(ResourceIds.up_market_code);
        TextView stockTagView = fixedView.findViewById(ResourceIds.up_market_tag);
        updateFixedView(nameTxtView, codeTxtView, stockTagView, bindData);
        updateFixedIconView(imgView, bindData);
    }

    public void updateFixedIconView(ImageView imageView, T bindData) {

    }

    public abstract void updateFixedView(TextView nameTxtView, TextView codeTxtView, TextView stockTagView, T bindData);

    @Override
    public void onBindOtherView(View otherView, T bindData, int position) {
        if (bindData == null) {
            return;
        }
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            // The view that onCreateView returns must be a TextView, since the tagged lookup
            // result is used as one here.
            TextView textView = otherView.findViewWithTag(mListTitles[i]);
            updateView(textView, i, bindData);
        }
    }

    @Override
    public void onBindExpandView(View expandView, T bindData, int position) {

    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View bottomView, T bindData, int position) {
        // onCreateBottomView returns null in this class, so this binding only matters when a
        // subclass supplies a bottom view.
        updateExpandView(bottomView, bindData, position);
    }

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    @Override
    public void onBindRiseFallFloatView(View otherView, T bindData, int position) {

    }

    @Override
    public void onItemClick(List<T> bindData, int position) {
        // The position indexes mMarketDataList, which sortMarketData builds in the same order as
        // the displayed rows; bindData is not used.
        MarketIntents.openStockList(getContext(), mMarketDataList, position);
    }

    @Override
    public void onItemLongClick(View view, List<T> bindData, int position) {

    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Longer values get smaller text. More than 9 characters uses the small size, 8–9 characters
     * the middle size, and up to 7 the large size. Example: "12345.678" has 9 characters, so it
     * gets the middle size.
     */
    protected void updateTextSize(TextView textView) {
        if (textView.length() > 9) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 7) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    public View onCreateView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(LayoutIds.up_market_l2_column_text_view, parent, false);
    }

    public abstract void updateView(TextView textView, int position, T bindData);

    /**
     * Builds one header per title and passes them, together with matching layout params, to the
     * list view.
     */
    private void initColumnTitleView() {
        if (mListTitles != null) {
            ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[mListTitles.length];
            mTitleViews = new View[mListTitles.length];
            for (int i = 0; i < mListTitles.length; i++) {
                View titleView = onCreateTitleView(i, mListTitles[i]);
                titleView.setTag(i);
                // Column 0 can be clicked only when its title is one of the two named titles; the
                // next check then removes the click for two other titles in any column.
                if (i > 0 || "要约简称/代码".equals(mListTitles[i]) || "发行简称/代码".equals(mListTitles[i])) {
                    if (!TextUtils.equals("到期时间", mListTitles[i]) && !TextUtils.equals("正股名称", mListTitles[i])) {
                        titleView.setOnClickListener(mTitleOnClickListener);
                    }
                }
                layoutParams[i] = getTitleLayoutParams(i);
                mTitleViews[i] = titleView;
            }
            mListView.setColumnViews(mTitleViews, layoutParams, 1);
        }
    }

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the Integer tag set in initColumnTitleView.
            int index = (Integer) view.getTag();
            if (!enableSort(index)) { // 列不可排序
                return;
            }
            TextView clickView = mSortColumnView;
            TextView currentView = (TextView) view;
            int columnIndex = mSortColumnIndex;
            // The new direction is worked out against the previously sorted column, so
            // mSortColumnIndex may only be updated after this call.
            mSortType = sortType(columnIndex, index, mSortType);
            //把其他标题恢复成初始化样式
            if (columnIndex != index && clickView != null) {
                clickView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            //设置当前点击分单样式
            currentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = currentView;
            mSortColumnIndex = index;
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                // Local path: setDataList runs sortData with the new column and direction
                // (sortDataByRefreshData is false here), and then subclasses are notified.
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    protected List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    /**
     * On success the rows are stored and shown once scrolling has stopped. On failure the existing
     * rows are kept, and the error view appears only if nothing is shown.
     */
    public void setDataList(List<T> dataList, boolean success) {
        if (!isAdded()) return;
        if (success) {
            mDataList = dataList;
            // While scrolling, the list is only marked for a later update. The early return also
            // skips stopping the refresh indicator; the replay from onScrollStateChanged stops it.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            } else {
                mShouldLayout = false;
                // Cleared so that an empty result leaves no old quotes behind for row clicks;
                // sortMarketData rebuilds it for non-empty data.
                mMarketDataList = null;
                if (dataList == null || dataList.isEmpty()) {
                    showEmptyView();
                } else {
                    if (!sortDataByRefreshData()) {
                        sortData(dataList, mSortColumnIndex, mSortType);
                    }
                    sortMarketData(dataList);
                    showRecycleView();
                }
                // Runs on the empty path too, so old rows are replaced by the empty or null list.
                mListView.setData(mDataList);
            }
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    /**
     * Returns null before the headers are built or when the index is out of range.
     */
    public View getTitleViewAt(int index) {
        if (mTitleViews != null && index >= 0 && index < mTitleViews.length) {
            return mTitleViews[index];
        }
        return null;
    }

    protected void showErrorView() {
        if (!isAdded()) return;
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry action shows the loading view and reloads with startRefreshData(0).
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> {
            showLoadingView();
            startRefreshData(0);
        });
        mListView.setVisibility(View.VISIBLE);
        mUPLoadView.setVisibility(View.GONE);
        mUPLoadView.stop();
    }

    protected void showRecycleView() {
        if (!isAdded()) return;
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mUPLoadView.setVisibility(View.GONE);
        mUPLoadView.stop();
        mListView.setTitleViewVisibility(View.VISIBLE);
    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    protected void showEmptyView(String text) {
        if (!isAdded()) return;
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, text);
        mUPLoadView.setVisibility(View.GONE);
        mUPLoadView.stop();
        // Hides the header row while the list is empty; showRecycleView shows it again.
        mListView.setTitleViewVisibility(View.GONE);
    }

    /**
     * Hides both the list and the empty view so that only the loading animation is visible.
     */
    protected void showLoadingView() {
        if (!isAdded()) return;
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mUPLoadView.setVisibility(View.VISIBLE);
        mUPLoadView.play();
    }

    public abstract void sortData(List<T> dataList, int sortColumnIndex, int sortType);

    /**
     * Does nothing until a sortable header has been marked. Otherwise it sorts locally, redraws
     * the arrow and rebuilds mMarketDataList so that click positions match the new order.
     */
    protected void refreshSort() {
        if (mSortColumnView == null) return;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        sortData(mDataList, mSortColumnIndex, mSortType);
        sortMarketData(mDataList);
        mListView.setData(mDataList);
        onSortDataChanged();
    }

    public void onSortDataChanged() {
    }

    /**
     * The icon is chosen only from the sort value: 2, then 1, and every other value gives the
     * neutral icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_descend);
        }

        if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_ascend);
        }

        return ContextCompat.getDrawable(getContext(), DrawableIds.up_common_icon_sort_none);
    }

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int index);

    /**
     * Header 0 is a toggle label that shows or hides the bottom views; every other header is a
     * plain title.
     */
    public View onCreateTitleView(int index, String title) {
        if (index == 0) {
            View titleView = LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_detail_title_view, null);
            TextView titleTextView = titleView.findViewById(ResourceIds.up_market_detail_title);
            titleTextView.setText("收起详情");
            Drawable drawable = getResources().getDrawable(DrawableIds.icon_close_detail);
            titleTextView.setTextColor(getResources().getColor(ColorIds.up_common_brand_color));
            Drawable rightDrawable = getResources().getDrawable(DrawableIds.icon_list_title_retract);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            titleTextView.setCompoundDrawables(drawable, null, rightDrawable, null);
            titleTextView.setPadding(getResources().getDimensionPixelSize(DimenIds.up_market_base_item_padding), 0, 0, 0);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setOnClickListener(mTitleHeaderOnClickListener);
            return titleView;
        } else {
            TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(LayoutIds.up_market_l2_title_view, null);
            titleView.setText(title);
            // Marks the default sorted header. If the default column cannot be sorted,
            // mSortColumnView stays null and refreshSort does nothing.
            if (index == mSortColumnIndex && enableSort(index)) {
                mSortColumnView = titleView;
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }

            // Non-sortable headers lose any compound drawable that came from the inflated layout.
            if (!enableSort(index)) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return titleView;
        }
    }

    /**
     * Flips the visibility of the list's bottom views and changes the label text, its colour and
     * both side icons to match the new state.
     */
    private View.OnClickListener mTitleHeaderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView titleTextView = (TextView) view;
            if (mListView.isBottomViewVisible()) {
                titleTextView.setText("展开详情");
                Drawable drawable = getResources().getDrawable(DrawableIds.icon_expand_left);
                titleTextView.setTextColor(getResources().getColor(ColorIds.up_common_text_secondary_4_color));
                Drawable rightDrawable = getResources().getDrawable(DrawableIds.icon_list_title_expand);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                titleTextView.setCompoundDrawables(drawable, null, rightDrawable, null);
                mListView.setBottomViewVisible(false);
            } else {
                titleTextView.setText("收起详情");
                Drawable drawable = getResources().getDrawable(DrawableIds.icon_close_detail);
                titleTextView.setTextColor(getResources().getColor(ColorIds.up_common_brand_color));
                Drawable rightDrawable = getResources().getDrawable(DrawableIds.icon_list_title_retract);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                titleTextView.setCompoundDrawables(drawable, null, rightDrawable, null);
                mListView.setBottomViewVisible(true);
            }
            titleTextView.setPadding(getResources().getDimensionPixelSize(DimenIds.up_market_base_item_padding), 0, 0, 0);
            // Applied after either branch; it differs from the CENTER_VERTICAL-only gravity set in
            // onCreateTitleView.
            titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    };

    public abstract void updateExpandView(View expandView, T bindData, int position);

    /**
     * Empty or null input returns early and leaves mMarketDataList unchanged. StockQuote rows are
     * added as they are, and any other row type becomes a new StockQuote filled in by
     * updateMarketData.
     */
    protected void sortMarketData(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        mMarketDataList = new ArrayList<>(dataList.size());

        for (T stock : dataList) {
            StockQuote marketData;
            if (stock instanceof StockQuote) {
                marketData = (StockQuote) stock;
            } else {
                marketData = new StockQuote();
                updateMarketData(stock, marketData);
            }
            mMarketDataList.add(marketData);
        }
    }

    /**
     * Copies only the market id and code. StockDetailData takes its market id from the market
     * field, and any other row type leaves the quote empty.
     */
    public void updateMarketData(T stock, StockQuote marketData) {
        if (stock instanceof ExtendedStock) {
            ExtendedStock stockData = (ExtendedStock) stock;
            marketData.setCode = stockData.setCode;
            marketData.code = stockData.code;
        } else if (stock instanceof IndexData) {
            IndexData indexData = (IndexData) stock;
            marketData.setCode = indexData.setCode;
            marketData.code = indexData.code;
        } else if (stock instanceof StockDetailData) {
            StockDetailData detailData = (StockDetailData) stock;
            marketData.setCode = detailData.market;
            marketData.code = detailData.code;
        }
    }

    /**
     * Only stores the value; the header icon and the data are updated on the next refreshSort or
     * header click.
     */
    public void setSortType(int sortType) {
        mSortType = sortType;
    }

    protected void updateStockTag(TextView textView, int[] tag) {
        String tagText = StockUtils.getTagText(getContext(), tag);
        // An empty tag text hides the view; otherwise text, colour and background are all taken
        // from the same tag array.
        if (TextUtils.isEmpty(tagText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tagText);
            textView.setTextColor(StockUtils.getTagColor(getContext(), tag));
            int tagBgRes = StockUtils.getTagBackground(tag);
            textView.setBackgroundResource(tagBgRes);
        }
    }

    public boolean isMaskEnable() {
        return true;
    }

    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
        // The null check allows a call before initView; initView applies the stored flag once the
        // list exists.
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Shows data that was held back while scrolling, by passing the stored mDataList back
        // through setDataList with success true.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldLayout) {
            setDataList(mDataList);
        }
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }
}
