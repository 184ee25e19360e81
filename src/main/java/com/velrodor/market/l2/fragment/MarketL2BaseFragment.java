/*
 * Abstract list fragment that shows rows of type T in a fixed-first-column table with clickable,
 * sortable column titles and optional grouped header cells spanning several columns. initView
 * wires the list view, builds the title row from getListTitles and getListHeadTitles, and
 * subclasses supply per-column layout params, cell binding and sorting. A title click updates
 * mSortType and mSortColumnIndex, then either asks for fresh data or re-sorts locally through
 * setDataList. setDataList defers relayout while the list scrolls, sorts, and rebuilds
 * mMarketDataList, a StockQuote list kept in row order for onItemClick. initView must run before
 * setDataList or the show methods, which use the views it looks up.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.content.res.Resources;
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

import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.entity.UPColumnHeadBean;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;
import com.velrodor.lh.sdk.entity.AIStrategyStock;
import com.velrodor.lh.sdk.entity.RangeAllNorthInduRsp;
import com.velrodor.lh.sdk.entity.RangeAllNorthStockRsp;
import com.velrodor.lh.sdk.entity.SelectStock;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.lh.sdk.entity.training.TrainingRecord;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Column 0 is the fixed name/code column built by onCreateFixedView; columns 1 to length-1 of
 * mListTitles are built by onCreateOtherView, so the title array length sets the column count.
 */
public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements UPFixedColumnAdapter.ColumnCallback<T>, UPFixedColumnView.ItemClickListener<T> {

    protected UPFixedColumnView<T> mListView;
    protected UPEmptyView mEmptyView;
    protected List<T> mDataList;
    protected String[] mListTitles;
    protected List<UPColumnHeadBean> mColumnHeadBeans;
    /**
     * Holds one StockQuote per row in the same order as mDataList, so a row position can index it
     * directly; it is null after an empty result.
     */
    protected ArrayList<StockQuote> mMarketDataList;

    /**
     * 2 means descending, 1 ascending, and any other value shows the neutral icon in
     * getSortDrawable.
     */
    public int mSortType = 2;

    /**
     * 排序第几列
     */
    protected int mSortColumnIndex;
    /**
     * Title view that currently shows the sort icon, so the next click on another column can reset
     * it.
     */
    private TextView mSortColumnView;

    private ProgressBar mProgressBar;
    private boolean mEnablePullToRefresh = true;

    protected int mLargerTextSize;
    protected int mMiddleTextSize;
    protected int mSmallerTextSize;

    private View[] mTitleViews;
    private View[] mHeadTitleViews;

    boolean mIsRequesting;

    /**
     * Set when data arrives mid-scroll; the idle scroll callback then replays setDataList with the
     * stored list.
     */
    private boolean mShouldLayout;
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_l2_common_fragment;
    }

    /**
     * Records the scroll state that setDataList checks, then forwards to the overridable
     * onScrollStateChanged.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            MarketL2BaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void initView(View root) {
        mDataList = new ArrayList<>();
        // Read before the title views are built, because onCreateTitleView compares each index
        // with mSortColumnIndex to place the initial sort icon.
        mSortColumnIndex = getDefaultSortColumnIndex();

        mProgressBar = root.findViewById(MarketIds.up_market_progress_bar);
        mEmptyView = root.findViewById(MarketIds.up_market_empty_view);
        mListView = root.findViewById(MarketIds.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        // The adapter gets the same list instance that setDataList later replaces through
        // mListView.setData.
        mListView.setData(mDataList);

        // mListTitles must be set here, before initColumnTitleView and before any row is created,
        // since onCreateOtherView and onBindOtherView loop over it.
        mListTitles = getListTitles();
        mColumnHeadBeans = getListHeadTitles();
        initColumnTitleView();

        setEnablePullToRefresh(mEnablePullToRefresh);

        Resources resources = getResources();
        mLargerTextSize = resources.getDimensionPixelSize(DimenRes2.up_common_fixed_column_larger_text_size);
        mSmallerTextSize = resources.getDimensionPixelSize(DimenRes2.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = resources.getDimensionPixelSize(DimenRes2.up_common_fixed_column_middle_text_size);

        // Removing before adding keeps a single registration if initView runs again on the same
        // list view.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);

        if (needItemDecoration()) {
            mListView.getListView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        }
    }

    public int getDefaultSortColumnIndex() {
        return 2;
    }

    public boolean needItemDecoration() {
        return false;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_l2_column_name_view, parent, false);
        // Uses column 0's layout params so the fixed cell lines up with the first title.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public void onBindFixedView(final View view, final T data, int dataPosition) {
        // Null rows leave the recycled view as it was bound before.
        if (data == null) {
            return;
        }
        ImageView iconView = view.findViewById(MarketIds.up_market_icon);
        updateFixedView(((TextView) view.findViewById(MarketIds.up_market_name)), ((TextView) view.findViewById(MarketIds.up_market_code)), ((TextView) view.findViewById(MarketIds.up_market_tag)), data);
        updateFixedIconView(iconView, data);
    }

    public void updateFixedIconView(ImageView icon, T data) {

    }

    public abstract void updateFixedView(TextView name, TextView code, TextView tag, T data);

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Starts at 1 because column 0 is the fixed view; each cell is tagged with its title
        // string so onBindOtherView can find it again.
        for (int i = 1, length = mListTitles.length; i < length; i++) {
            View view = onCreateView(context, itemView, i);
            view.setTag(mListTitles[i]);
            itemView.addView(view, getTitleLayoutParams(i));
        }
        return itemView;
    }

    public View onCreateView(Context context, ViewGroup parent, int column) {
        return LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_text_view, parent, false);
    }

    @Override
    public void onBindOtherView(View view, T data, int dataPosition) {
        if (data == null) {
            return;
        }
        // findViewWithTag returns the first view whose tag equals the title, so titles must be
        // distinct, or two columns would both bind into the first matching cell.
        for (int i = 1, length = mListTitles.length; i < length; i++) {
            View text = view.findViewWithTag(mListTitles[i]);
            updateView(text, i, data);
        }
    }

    public abstract void updateView(View view, int column, T data);

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindExpandView(View view, T data, int dataPosition) {

    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View view, T data, int dataPosition) {

    }

    public abstract String[] getListTitles();

    public List<UPColumnHeadBean> getListHeadTitles() {
        return null;
    }

    /**
     * 标题颜色
     *
     * @return
     */
    public int getTitleTextColor() {
        return 0;
    }

    /**
     * 标题背景色
     *
     * @return
     */
    public int getTitleBgColor() {
        return 0;
    }

    /**
     * Builds one title view per entry of mListTitles plus one header view per UPColumnHeadBean,
     * and passes both rows with their layout params to the list view.
     */
    private void initColumnTitleView() {
        if (mListTitles != null) {
            ViewGroup.LayoutParams[] titleLayoutParams = new ViewGroup.LayoutParams[mListTitles.length];
            mTitleViews = new View[mListTitles.length];
            for (int i = 0, length = mListTitles.length; i < length; i++) {
                View titleView = onCreateTitleView(i, mListTitles[i]);
                // The Integer tag is what the click listener casts back to find the clicked
                // column.
                titleView.setTag(i);
                // Java precedence groups this as (column 0 and not one of the two listed titles)
                // or the two named titles; those columns get no click listener, so they can never
                // change the sort.
                if (i <= 0 && !"要约简称/代码".equals(mListTitles[i]) && !"发行简称/代码".equals(mListTitles[i]) || TextUtils.equals("到期时间", mListTitles[i])
                        || TextUtils.equals("正股名称", mListTitles[i])) {
                } else {
                    titleView.setOnClickListener(mTitleOnClickListener);
                }
                titleLayoutParams[i] = getTitleLayoutParams(i);
                if (mColumnHeadBeans != null && mColumnHeadBeans.size() > 0) {
                    for (int j = 0; j < mColumnHeadBeans.size(); j++) {
                        // A column that begins a header span gets fresh LinearLayout params with
                        // the same width and height plus a 1dp left margin, separating the grouped
                        // blocks.
                        if (i == mColumnHeadBeans.get(j).getRowSpanStart()) {
                            LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(titleLayoutParams[i].width, titleLayoutParams[i].height);
                            newLayoutParams.setMargins(DisplayUtils.dp2px(1.0F), 0, 0, 0);
                            titleLayoutParams[i] = newLayoutParams;
                        }
                    }
                }
                mTitleViews[i] = titleView;
            }

            ViewGroup.LayoutParams[] headTitleLayoutParams = new ViewGroup.LayoutParams[mListTitles.length];
            if (mColumnHeadBeans != null && mColumnHeadBeans.size() > 0) {
                mHeadTitleViews = new View[mColumnHeadBeans.size()];
                for (int i = 0; i < mColumnHeadBeans.size(); i++) {
                    UPColumnHeadBean bean = mColumnHeadBeans.get(i);
                    View titleView = onCreateHeadTitleView(i, bean.getTitle());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int widthSum = 0;
                    // Span bounds are inclusive; for example a bean spanning columns 3 to 5 with
                    // widths 100, 120 and 120 px gets a header 340 px wide, and the bounds must be
                    // valid indexes into the title array.
                    for (int j = bean.getRowSpanStart(); j <= bean.getRowSpanEnd(); j++) {
                        widthSum += titleLayoutParams[j].width;
                    }
                    layoutParams.width = widthSum;
                    layoutParams.setMargins(DisplayUtils.dp2px(1.0F), 0, 0, DisplayUtils.dp2px(1.0F));

                    // Indexed by header bean, not by column, so only the first
                    // mColumnHeadBeans.size() slots are filled.
                    headTitleLayoutParams[i] = layoutParams;
                    mHeadTitleViews[i] = titleView;
                }
            }
            mListView.setColumnViewsWithTitle(mTitleViews, titleLayoutParams, mHeadTitleViews, headTitleLayoutParams, 1);
            // Hook that runs after the list view has the title row, letting subclasses adjust the
            // assembled title container.
            updateTitleContentView(mListView.getTitleContentView());
        }
    }

    public void updateTitleContentView(View titleContentView) {

    }

    public TextView onCreateHeadTitleView(int index, String title) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_l2_title_view, null);
        // A getTitleBgColor of 0 falls back to the common content background color resource.
        int backgroudColor = getTitleBgColor() == 0 ? ColorRes2.up_common_content_bg_color : getTitleBgColor();
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), backgroudColor));
        view.setText(title);
        // Header cells are centered with no padding and no compound drawables, so they never show
        // a sort icon.
        view.setPadding(0, 0, 0, 0);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return view;
    }

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int index);

    public View onCreateTitleView(int index, String title) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_l2_title_view, null);
        // Only a positive color resource id is applied; otherwise the inflated layout's own
        // background stays.
        if (getTitleBgColor() > 0) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), getTitleBgColor()));
        }

        int textColor = getTitleTextColor() == 0 ? ColorRes2.up_common_text_primary_1_color : getTitleTextColor();
        view.setTextColor(ContextCompat.getColor(view.getContext(), textColor));

        view.setText(title);
        // The first column is left-aligned with item padding and loses its compound drawable,
        // except for the one title kept as is.
        if (index == 0) {
            Resources resources = getResources();
            view.setPadding(resources.getDimensionPixelSize(DimenRes2.up_market_base_item_padding), 0, 0, 0);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (!"要约简称/代码".equals(title)) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        // Only the sortable default sort column gets the current direction icon and becomes
        // mSortColumnView at build time.
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = view;
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }

        // Runs after the sort-icon step, so a non-sortable column ends with no icon even when it
        // is the sort column.
        if (!enableSort(index)) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return view;
    }

    public View getTitleViewAt(int column) {
        if (mTitleViews != null) {
            // Out-of-range columns, or a call before the titles are built, return null.
            if (column >= 0 && column < mTitleViews.length) {
                return mTitleViews[column];
            }
        }
        return null;
    }

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the Integer index set in initColumnTitleView.
            int column = (int) v.getTag();
            if (!enableSort(column)) {
                return;
            }

            TextView preSortColumn = mSortColumnView;
            TextView view = (TextView) v;
            int oldColumn = mSortColumnIndex;
            // Computed from the old column before it is overwritten; for example clicking column 3
            // while it is descending gives 1, clicking it again gives 2, and clicking column 4
            // gives 2.
            mSortType = sortType(oldColumn, column, mSortType);
            if (oldColumn != column) {
                // The previous column's icon switches to the neutral icon only when the sort moves
                // to another column; on the same column the icon below replaces it.
                if (preSortColumn != null) {
                    Drawable none = getSortDrawable(0);
                    preSortColumn.setCompoundDrawablesWithIntrinsicBounds(null, null, none, null);
                }
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = view;
            mSortColumnIndex = column;
            // With server-side sorting a reload with the new column and direction is requested;
            // otherwise the current list is run back through setDataList, which sorts it locally.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
            onClickSortColumn(mSortColumnIndex, mSortType);
        }
    };

    public boolean sortDataByRefreshData() {
        return false;
    }

    public boolean enableSort(int column) {
        return true;
    }

    /**
     * Reapplies the current sort icon and order without changing column or direction; it does
     * nothing before a sort column view exists.
     */
    protected void refreshSort() {
        if (mSortColumnView == null) {
            return;
        }
        Drawable drawable = getSortDrawable(mSortType);
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        sortData(mDataList, mSortColumnIndex, mSortType);
        sortMarketData(mDataList);
        mListView.setData(mDataList);
        onSortDataChanged();
    }

    public void onSortDataChanged() {

    }

    public void onClickSortColumn(int sortColumn, int sortType) {

    }

    /**
     * Only a repeat click on a descending column flips to ascending; every other case, including a
     * repeat click on an ascending column, returns descending.
     */
    protected int sortType(int oldColumn, int newColumn, int sortType) {
        if (oldColumn == newColumn && sortType == 2) {
            return 1;
        }
        return 2;
    }

    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), MarketDrawableIds.up_common_icon_sort_descend);
        } else if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), MarketDrawableIds.up_common_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), MarketDrawableIds.up_common_icon_sort_none);
        }
    }

    /**
     * Receives the same list that is later passed to the list view, and no result is returned, so
     * the sort must reorder that list in place to take effect.
     */
    public abstract void sortData(List<T> dataList, int sort, int sortType);

    @Override
    public void onItemClick(List<T> dataList, int position) {
        // Opens the stock list with mMarketDataList and the clicked position, which relies on
        // sortMarketData having built it in the displayed row order.
        MarketIntents.openStockList(getContext(), mMarketDataList, position);
    }

    @Override
    public void onItemLongClick(View view, List<T> dataList, int position) {

    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // When scrolling stops, any list that arrived during the scroll is applied now.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mShouldLayout) {
                setDataList(mDataList);
            }
        }
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }

    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
        // Before initView the flag is only stored; initView applies it once the list view exists.
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        if (mListView != null) {
            mListView.getRefreshLayout().setLoadMoreEnabled(enable);
        }
    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    /**
     * success false keeps the current rows and shows the network error view only when nothing is
     * displayed yet.
     */
    public void setDataList(List<T> dataList, boolean success) {
        if (!isAdded()) {
            return;
        }
        if (success) {
            this.mDataList = dataList;
            // During a scroll the list is stored but not laid out, sorted or shown; the refresh
            // indicator stops later when the idle callback replays this method.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Cleared first so an empty result leaves no quotes from an older list behind.
            mMarketDataList = null;
            if (dataList == null || dataList.isEmpty()) {
                showEmptyView();
            } else {
                // When sorting is done by the data source the rows keep their received order.
                if (!sortDataByRefreshData()) {
                    sortData(dataList, mSortColumnIndex, mSortType);
                }
                // Must follow sortData so each quote sits at the same index as its row.
                sortMarketData(dataList);
                showRecycleView();
            }
            mListView.setData(mDataList);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        // Ends any pull-to-refresh or load-more animation on both success and failure paths.
        mListView.getRefreshLayout().stop();
    }

    protected List<T> getDataList() {
        return mDataList;
    }

    /**
     * Rows that already are StockQuote objects are reused as they are; other rows get a new
     * StockQuote filled by updateMarketData. An empty or null list leaves mMarketDataList
     * unchanged.
     */
    protected void sortMarketData(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mMarketDataList = new ArrayList<>(dataList.size());
            for (T data : dataList) {
                StockQuote quote;
                if (data instanceof StockQuote) {
                    quote = ((StockQuote) data);
                } else {
                    quote = new StockQuote();
                    updateMarketData(data, quote);
                }
                mMarketDataList.add(quote);
            }
        }
    }

    /**
     * Copies only the market set code and stock code from the known row types; a type not listed
     * here leaves the quote with its default fields.
     */
    public void updateMarketData(T data, StockQuote quote) {
        if (data instanceof ExtendedStock) {
            StockBase stockData = (ExtendedStock) data;
            quote.setCode = stockData.setCode;
            quote.code = stockData.code;
        } else if (data instanceof IndexData) {
            StockBase stockData = (IndexData) data;
            quote.setCode = stockData.setCode;
            quote.code = stockData.code;
        } else if (data instanceof StockDetailData) {
            StockDetailData stockData = (StockDetailData) data;
            quote.setCode = stockData.market;
            quote.code = stockData.code;
        } else if (data instanceof TrainingRecord.Bean) {
            TrainingRecord.Bean stockData = (TrainingRecord.Bean) data;
            // The market id and the bare code are both taken from innerCode by LiveViewHelper.
            quote.setCode = LiveViewHelper.getMarketId(stockData.innerCode);
            quote.code = LiveViewHelper.stripCodeSuffix(stockData.innerCode);
        } else if (data instanceof SelectStock.StockRecord) {
            SelectStock.StockRecord stockData = (SelectStock.StockRecord) data;
            quote.setCode = LiveViewHelper.getMarketId(stockData.innerCode);
            quote.code = stockData.stockCode;
        } else if (data instanceof AIStrategyStock.ListDTO) {
            AIStrategyStock.ListDTO stockData = (AIStrategyStock.ListDTO) data;
            quote.setCode = LiveViewHelper.getMarketId(stockData.innerCode);
            quote.code = stockData.stockCode;
        } else if (data instanceof RangeAllNorthStockRsp.Records) {
            RangeAllNorthStockRsp.Records stockData = (RangeAllNorthStockRsp.Records) data;
            quote.setCode = LiveViewHelper.getMarketId(stockData.innerCode);
            quote.code = stockData.stockCode;
        } else if (data instanceof RangeAllNorthInduRsp.Records) {
            RangeAllNorthInduRsp.Records stockData = (RangeAllNorthInduRsp.Records) data;
            quote.setCode = 1;
            quote.code = stockData.induCode;
        } else if (data instanceof CompanyInfo) {
            CompanyInfo stockData = (CompanyInfo) data;
            quote.setCode = stockData.setCode;
            quote.code = stockData.code;
        } else if (data instanceof QBlockStockItem) {
            QBlockStockItem stockData = (QBlockStockItem) data;
            quote.setCode = stockData.market;
            quote.code = stockData.code;
        } else if (data instanceof StockSimilarity.Records) {
            StockSimilarity.Records stockData = (StockSimilarity.Records) data;
            // The fields used depend on getBusiness; for any value other than the two checked the
            // quote stays unfilled.
            if (getBusiness() == 10032) {
                quote.setCode = LiveViewHelper.getMarketId(stockData.innerCode);
                quote.code = LiveViewHelper.stripCodeSuffix(stockData.innerCode);
            } else if (getBusiness() == 10031) {
                quote.setCode = stockData.induSetCode;
                quote.code = stockData.induCode;
            }
        }
    }

    /**
     * Returns 0 by default, so StockSimilarity rows get no codes unless a subclass overrides it.
     */
    public int getBusiness() {
        return 0;
    }

    @Override
    public boolean isExpandDataChanged(T dataBefore, T dataAfter) {
        return false;
    }

    public boolean isMaskEnable() {
        return true;
    }

    @Override
    public int itemHeight() {
        return -1;
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public void onBindRiseFallFloatView(View view, T data, int dataPosition) {

    }

    @Override
    public void stopRefreshData() {

    }

    /** 显示空视图。 */
    protected void showEmptyView() {
        // Uses no custom message and a resource id of 0.
        showEmptyView(null, 0);
    }

    /** 显示网络错误视图。 */
    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry listener shows the progress bar first and then requests page 0 again.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                startRefreshData(0);
            }
        });

        // The list stays visible under the error view and the progress bar is hidden.
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        // INVISIBLE rather than GONE keeps the empty view's space in the layout while loading.
        mEmptyView.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyView(String message) {
        showEmptyView(message, 0);
    }

    protected void showEmptyView(String message, int resId) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        // The list is hidden only when there is no data; with existing rows it stays visible
        // together with the empty view.
        if (CommonUtil.isEmptyCollection(mDataList)) {
            mListView.setVisibility(View.GONE);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry requests page 0 again without first switching to the loading view.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, message, resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshData(0);
            }
        });
        mProgressBar.setVisibility(View.GONE);
    }

    protected void updateStockTag(TextView tag, int[] marketAttrs) {
        String text = StockUtils.getTagText(getContext(), marketAttrs);
        // A market attribute set that yields no tag text hides the tag view entirely.
        if (TextUtils.isEmpty(text)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(text);
            tag.setTextColor(StockUtils.getTagColor(getContext(), marketAttrs));
            tag.setBackgroundResource(StockUtils.getTagBackground(marketAttrs));
        }
    }

    protected void updateTextSize(TextView view) {
        // Uses the character count of the current text; for example a 9-character code gets the
        // middle size, 10 or more get the smaller size, and 7 or fewer get the larger size.
        if (view.length() > 9) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (view.length() > 7) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    /**
     * Changes the direction only; the icon and row order change on the next refreshSort or
     * setDataList.
     */
    public void setSortType(int sortType) {
        mSortType = sortType;
    }
}
