/*
 * Runs the scrollable quote table shared by the optional module's lists: column headers, sorting,
 * row binding and the loading, empty and error states. initView reads the layout, works out
 * whether the LHJG column is present, then loads or rebuilds the saved layout of the movable
 * columns before it builds the header views, so that order matters. A header click changes the
 * sort column and direction, and then either re-sorts the held list or asks for fresh data.
 * setDataList sorts incoming rows and builds a parallel list of StockQuote entries for item
 * clicks. It waits to lay out new data while the list is scrolling and applies it once scrolling
 * goes idle.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.optional.GroupItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.optional.R;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.StockDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the list fragments in the optional module.
 */
public abstract class UPOptionalListFragment<T> extends UPOptionalBaseFragment implements UPFixedColumnAdapter.ColumnCallback<T>, UPFixedColumnView.ItemClickListener<T> {

    /**
     * Rows currently shown; setDataList replaces it, and the sort and deferred layout paths read
     * it back.
     */
    protected List<T> mDataList;
    protected List<T> getDataList(){
        return mDataList;
    }

    /**
     * Quotes in the same order as the sorted rows, so a clicked row position indexes the matching
     * code; null until sortMarketData builds it for a non-empty list.
     */
    protected ArrayList<StockQuote> mMarketDataList;
    protected int mSortColumnIndex;
    /**
     * Sort direction: 2 shows the descending icon, 1 the ascending icon, and any other value the
     * neutral icon.
     */
    protected int mSortType = 2;

    /**
     * Movable columns after the fixed ones; each item's position is its index in mListTitles, and
     * enabled decides whether its header is shown.
     */
    protected List<GroupItem> mTitleDataList;

    public TextView mSortColumnView;
    protected UPFixedColumnView<T> mListView;
    protected ProgressBar mProgressBar;
    protected UPEmptyView mEmptyView;
    protected String[] mListTitles;
    public View[] mTitleViews;

    /**
     * Kept so that a value set before the view exists is still applied in initView.
     */
    private boolean mEnablePullToRefresh = true;

    /**
     * Mirrors the RecyclerView scroll state so setDataList can tell whether the user is scrolling.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Set when data arrived during a scroll and still has to be laid out once scrolling stops.
     */
    private boolean mShouldLayout;
    /**
     * 1 when the LHJG column is shown and 0 otherwise; it shifts where the fixed titles end and
     * the saved columns begin.
     */
    protected int tempIndex = 0;
    protected boolean showLHJG;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Stored before forwarding, because the forwarded handler and setDataList both read
            // mScrollState.
            mScrollState = newState;
            UPOptionalListFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    protected int mSmallerTextSize;
    protected int mLargerTextSize;
    protected int mMiddleTextSize;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_optional_common_fragment;
    }

    @Override
    public void initView(View view) {
        showLHJG = false;
        // The permission flag may be null, in which case the LHJG column stays hidden.
        if (HomeDataManager.getInstance().ltsPermission!= null){
            showLHJG =HomeDataManager.getInstance().ltsPermission;
        }
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = view.findViewById(R.id.up_market_progress_bar);
        mEmptyView = view.findViewById(R.id.up_market_empty_view);
        mListView = view.findViewById(R.id.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        // Must be set before initOptionalTitle and initColumnTitleView below, since both offset
        // the movable columns by it.
        this.tempIndex = showLHJG?1:0;
        // mDataList may still be null here; setDataList supplies the rows later.
        mListView.setData(mDataList);

        mListTitles = getListTitles();
        // Loads or rebuilds mTitleDataList, which initColumnTitleView needs for every header past
        // the fixed ones.
        initOptionalTitle();
        initColumnTitleView();
        setEnablePullToRefresh(mEnablePullToRefresh);

        final Resources res = getResources();
        mLargerTextSize = res.getDimensionPixelSize(R.dimen.up_common_fixed_column_defult_text_size);
        mSmallerTextSize = res.getDimensionPixelSize(R.dimen.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = res.getDimensionPixelSize(R.dimen.up_common_fixed_column_middle_text_size);

        // Removed first so that calling initView again does not register the same listener twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    public void initColumnTitleView() {
        // Header views and their layout params are built in title order, and index i of each array
        // belongs to column i.
        ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[mListTitles.length];
        mTitleViews = new View[mListTitles.length];
        boolean enable = true;
        for (int i = 0; i < mListTitles.length; i++) {
            String title = mListTitles[i];
            int index = i;
            // Indexes up to 2 (up to 3 with LHJG) are fixed headers; later ones take their name,
            // original index and visibility from the saved list, in its saved order.
            if(i > 2+tempIndex){
                GroupItem item = mTitleDataList.get(i-3-tempIndex);
                // The tag and sort index become the column's original position, so a sort still
                // targets the right data column after the user reorders columns.
                index = item.position;
                title = item.name;
                enable = item.enabled;
            }
            View titleView = onCreateTitleView(index, title);
            // The title click listener reads this tag back as the column index to sort by.
            titleView.setTag(index);
            if (!enable) {
                titleView.setVisibility(View.GONE);
            }

            // The LHJG header opens a function page instead of sorting.
            if (TextUtils.equals(getString(R.string.up_optional_lhjg), title)) {
                //龙虎机构 外部跳转链接
                titleView.setOnClickListener(v -> {
                    Function functionInfo = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.LHJG);
                    if (functionInfo != null) {
                        // A blank link is filled with a fixed default page before the click is
                        // handled.
                        if (TextUtils.isEmpty(functionInfo.link)) {
                            functionInfo.link = "https://app.example/h5/small_amount/org_config/#/goldshare";
                        }
                        UserPrivilegeUtil.handleFunctionClick(functionInfo);
                    } else {
                        UrlOpener.open("https://app.example/h5/small_amount/org_config/#/goldshare");
                    }
                });
            } else {
                //名称列不需要点击
                if (i > 0) {
                    titleView.setOnClickListener(mTitleOnClickListener);
                }
            }
            layoutParams[i] = getTitleLayoutParams(i);
            mTitleViews[i] = titleView;
        }
        mListView.setColumnViews(mTitleViews, layoutParams, 1);
    }

    private void initOptionalTitle() {
        String title = OptionalUtils.getExtraTitle(getContext());
        //没有已保存的标题或标题列数变化时重新生成
        if (TextUtils.isEmpty(title) || isTitleChange(title)) {
            mTitleDataList = new ArrayList<>();
            if (mListTitles.length > 0) {
                // The first three titles (four with LHJG) are fixed and never saved. Each
                // item keeps its original column index in position.
                for (int i = 3 + tempIndex; i < mListTitles.length; i++) {
                    GroupItem item = new GroupItem();
                    item.name = mListTitles[i];
                    item.enabled = true;
                    item.position = i;
                    mTitleDataList.add(item);
                }
                String groupItemTitles = OptionalUtils.joinGroupItems(mTitleDataList);
                OptionalUtils.saveExtraTitle(getContext(), groupItemTitles);
            }
        } else {
            mTitleDataList = OptionalUtils.parseGroupItems(getContext(), title);
        }
    }

    /**
     * Parses the saved column string and reports a change when the number of movable columns
     * differs, or when any saved position lies outside mListTitles or names a different title than
     * the one now at that index.
     */
    private boolean isTitleChange(String title) {
        List<GroupItem> groupItems = OptionalUtils.parseGroupItems(getContext(), title);
        // The saved list leaves out the fixed titles (tempIndex + 3), and its positions index this
        // title array, which the LHJG column shifts by one; it is regenerated when it no longer fits.
        boolean changed = mListTitles.length - 3 - tempIndex != groupItems.size();
        for (GroupItem item : groupItems) {
            // The bounds check comes first so the array lookup never runs on a position that is
            // out of range.
            changed |= item.position >= mListTitles.length || !TextUtils.equals(item.name, mListTitles[item.position]);
        }
        return changed;
    }

    /**
     * Inflates one header cell; the name column is left-aligned with no icon, and the sort column
     * gets the icon for the current direction.
     */
    public View onCreateTitleView(int index, String title) {
        TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.up_optional_title_view, null);
        titleView.setText(title);
        if (index == 0) {
            titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.up_optional_base_item_padding), 0, 0, 0);
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The LHJG header uses brand colour and centred text to mark it as a link rather than a
        // sortable column.
        if (TextUtils.equals(getString(R.string.up_optional_lhjg), title) && getContext() != null) {
            titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.up_optional_base_item_padding), 0, 0, 0);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.up_common_brand_color));
        }
        // Records the view that shows the current sort, so a later click on another header can
        // reset its icon.
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = titleView;
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        // Columns that refuse sorting lose any icon, including the one set in the check above.
        if (!enableSort(index)) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return titleView;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.up_optional_column_name_view, parent, false);
        // Gives the fixed name cell the same layout params as header 0 so rows line up with the
        // header.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public void onBindFixedView(View view, T data, int dataPosition) {
        // Null rows are skipped, leaving whatever the recycled view last showed.
        if (data == null) {
            return;
        }
        TextView nameView = view.findViewById(R.id.up_market_name);
        TextView codeView = view.findViewById(R.id.up_market_code);
        TextView tagView = view.findViewById(R.id.up_market_tag);
        updateFixedView(nameView, codeView, tagView, data);
    }

    public abstract void updateFixedView(TextView nameView, TextView codeView, TextView tagView, T data);

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // One cell per non-name column, in mListTitles order and not in the user's saved order.
        for (int i = 1; i < mListTitles.length; i++) {
            View view = onCreateView(context, ll, i);
            // Each cell is tagged with its title string; onBindOtherView finds it by that tag, so
            // titles need to be distinct to reach separate cells.
            view.setTag(mListTitles[i]);
            ll.addView(view, getTitleLayoutParams(i));
        }
        return ll;
    }

    public View onCreateView(Context context, ViewGroup parent, int index) {
        return LayoutInflater.from(context).inflate(R.layout.up_optional_column_text_view, parent, false);
    }

    @Override
    public void onBindOtherView(View view, T data, int dataPosition) {
        if (data == null) {
            return;
        }
        for (int i = 1; i < mListTitles.length; i++) {
            View otherView = view.findViewWithTag(mListTitles[i]);
            // Subclasses get the column index i, which matches the title index used when the cells
            // were created.
            updateView(otherView, i, data);
        }
    }

    public abstract void updateView(View view, int columnIndex, T data);

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isExpandDataChanged(T oldItem, T newItem) {
        return false;
    }

    @Override
    public void onBindExpandView(View expandView, T data, int position) {
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View bottomView, T data, int position) {
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    public void onItemClick(List<T> data, int itemPosition) {
        // Uses the position in mMarketDataList, which sortMarketData kept in the same order as the
        // sorted rows.
        startStockActivity(mMarketDataList, itemPosition);
    }

    /**
     * @param codeList 行情代码列表
     * @param index    点击位置
     */
    public void startStockActivity(ArrayList<StockQuote> codeList, int index) {

    }

    @Override
    public void onItemLongClick(View v, List<T> data, int dataPosition) {
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Column 2 starts out sorted, in the descending direction set on mSortType.
     */
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    /**
     * is other view support sort
     */
    public boolean enableSort(int columnIndex) {
        return true;
    }

    public Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_common_icon_sort_descend);
        } else if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_common_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_common_icon_sort_none);
        }
    }

    public abstract String[] getListTitles();

    int pendingIndex = 0;

    public View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tag was set from the column's original index in initColumnTitleView.
            int position = (int) v.getTag();
            if (!enableSort(position)) {
                return;
            }
            // Captured before the fields change, so the previous header's icon can be reset below.
            TextView sortColumnView = mSortColumnView;

            TextView textView = (TextView) v;
            int currentColumnIndex = mSortColumnIndex;
            int sortType = mSortType;
            // Example: clicking column 4 while column 4 is descending (2) gives ascending (1);
            // clicking it again gives 2; clicking another column always starts at 2.
            mSortType = sortType(currentColumnIndex, position, sortType);
            // The old header goes back to the neutral icon only when the sort moved to another
            // column.
            if (currentColumnIndex != position && sortColumnView != null) {
                sortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = textView;
            mSortColumnIndex = position;

            // Subclasses that sort on the server fetch again; otherwise the held list is re-sorted
            // locally through setDataList.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    public boolean sortDataByRefreshData() {
        return false;
    }

    public void onSortDataChanged() {

    }

    /**
     * Returns ascending only on a repeated click of a descending column; every other case yields
     * descending.
     */
    protected int sortType(int currentColumnIndex, int position, int sortType) {
        return currentColumnIndex == position && sortType == 2
                ? 1
                : 2;
    }

    public abstract void sortData(List<T> list, int columnIndex, int descOrder);

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int titleViewIndex);

    /**
     * 更新股票标签
     */
    protected void updateStockTag(TextView view, int[] tag) {
        final String text = StockUtils.getTagText(getContext(), tag);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        view.setTextColor(StockUtils.getTagColor(getContext(),tag));
        view.setBackgroundResource(StockUtils.getTagBackground(tag));
    }

    /**
     * Treats the call as fresh data, which is also how the sort click and deferred scroll layout
     * re-apply mDataList.
     */
    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    public void setDataList(List<T> dataList, boolean isHttpReq) {
        // Detached fragments ignore data, since the views and resources may not be available.
        if (!isAdded()) {
            return;
        }
        // With isHttpReq false, the held rows are kept and the error view appears only when there
        // is nothing to show.
        if(isHttpReq) {
            mDataList = dataList;
            // During a scroll the list is only stored; it is laid out when the scroll listener
            // reports idle, and the refresh indicator keeps running until then.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            mMarketDataList = null;
            // An empty or null list shows the empty view, but it is still passed to the list view
            // so old rows are cleared.
            if (dataList == null || dataList.isEmpty()) {
                showEmptyView();
            } else {
                // Local sorting is skipped when the data source already returns rows in the
                // requested order.
                if (!sortDataByRefreshData()) {
                    sortData(dataList, mSortColumnIndex, mSortType);
                }
                // Must run after sorting so quote positions match the displayed row order.
                sortMarketData(dataList);
                showRecycleView();
            }
            mListView.setData(dataList);
        }else{
            if(mDataList==null || mDataList.size()==0){
                showErrorView();
            }
        }
        // Reached for every accepted call, ending any pull-to-refresh animation.
        mListView.getRefreshLayout().stop();
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }

    /**
     * Rows that are already StockQuote are reused; others are copied into new quotes through
     * updateMarketData, which a subclass may extend.
     */
    protected void sortMarketData(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mMarketDataList = new ArrayList<>(dataList.size());
            StockQuote stockQuote;
            for (T item : dataList) {
                if (item instanceof StockQuote) {
                    stockQuote = (StockQuote) item;
                } else {
                    stockQuote = new StockQuote();
                    updateMarketData(item, stockQuote);
                }
                mMarketDataList.add(stockQuote);
            }
        }
    }

    /**
     * Only the set code and code are copied; an unrecognised row type yields an empty quote.
     */
    public void updateMarketData(T item, StockQuote stockQuote) {
        if (item instanceof ExtendedStock) {
            ExtendedStock data = (ExtendedStock) item;
            stockQuote.setCode = data.setCode;
            stockQuote.code = data.code;
        } else if (item instanceof IndexData) {
            IndexData data = (IndexData) item;
            stockQuote.setCode = data.setCode;
            stockQuote.code = data.code;
        } else if (item instanceof StockDetailData) {
            StockDetailData data = (StockDetailData) item;
            stockQuote.setCode = data.market;
            stockQuote.code = data.code;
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

    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry action shows the spinner and asks for data again from the start.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> {
            showLoadingView();
            startRefreshData(0);
        });
        // The list stays visible with its header hidden while the empty view covers the rows.
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    protected void showEmptyView(String tip) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, tip);
        mListView.setTitleViewVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Applies a list that arrived mid-scroll once the scroll comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldLayout) {
            setDataList(mDataList);
        }
    }

    public boolean isMaskEnable() {
        return true;
    }

    public void setTitleList(List<GroupItem> titleDataList) {
        mTitleDataList = titleDataList;
    }

    /**
     * Stores the flag even before the view exists; initView applies it once mListView is created.
     */
    public void setEnablePullToRefresh(boolean enablePullToRefresh) {
        mEnablePullToRefresh = enablePullToRefresh;
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enablePullToRefresh);
        }
    }
}
