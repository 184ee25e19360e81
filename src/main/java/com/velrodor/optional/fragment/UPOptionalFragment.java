/*
 * Shows one watch-list group of stocks as a table: a fixed column with name, code and market
 * labels, and scrolling columns with an optional LHJG star cell, an FS trend chart, a price and
 * change pair, and one cell per configured title. The rows live in mAllOptionalDatas.
 * onOptionalDataChange rebuilds them from OptionalDataApi for ordinary groups, while the hold
 * group loads them through OptionalUtils.getHoldItems or the hold-changed broadcast; showStock
 * then hands them to the list. startRefreshOptionalHq asks UPMarketMonitorAgent for quotes, first
 * for every row and then for the visible rows. updateOptionalHq merges each answer into the rows,
 * marks rise or fall for the float views and saves renamed stocks. Work that arrives while the
 * fragment is not started is parked in mDataChanged, mNeedLoadALL, mNeedRefreshData and
 * mLoginChanged, and is replayed later by startRefreshOptionalData or refreshListView.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.market.fupan.request.model.QuoteItem2;
import com.velrodor.common.optional.GroupItem;
import com.velrodor.common.optional.HoldItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.optional.PrefsUtil;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.lh.sdk.dp.GoldenStockDbManager;
import com.velrodor.optional.OptionalResourceIds;
import com.velrodor.optional.ColorIds;
import com.velrodor.optional.DimenIds;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.StyleIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.adapter.UPOptionalRecommendAdapter;
import com.velrodor.optional.dialog.UPOptionalEditOptDialog;
import com.velrodor.optional.util.OptionalEditLauncher;
import com.velrodor.optional.util.TextViewFormatter;
import com.velrodor.optional.view.SyncLoginDialog;
import com.velrodor.optional.view.UPOptionalFSTrendView;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexStock;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.OptionalDataLoadListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.util.KeyFormatter;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Listens to its own title, menu and strip buttons through onClick, and to OptionalDataApi
 * changes, registered in onCreate and removed in onDestroy. Each row is a HoldItem that pairs a
 * stored OptionalStock (stock) with its latest StockQuote (market), which stays null until a quote
 * arrives.
 */
public class UPOptionalFragment extends UPOptionalListFragment<HoldItem> implements View.OnClickListener, OptionalDataChangeListener {

    /**
     * Upper bound on the recommended stocks shown in the empty view. requestData shuffles the
     * returned pool and keeps the first MAX_SIZE, so a pool of 20 yields 6 and a pool of 4 yields
     * all 4.
     */
    private static final int MAX_SIZE = 6;
    /**
     * Tag of the table's quote request. cancelRequests and updateSubscription pass the same tag so
     * they reach that request, while getDXJLData uses tag 2 for its own request.
     */
    private static final int TAG_OPTIONAL = 0;
    /**
     * Captured once in onCreate and used afterwards for inflation, prefs and API calls;
     * asynchronous callbacks check isAdded before touching views.
     */
    private Context mContext;
    /**
     * Merge prompt for guest data. It is kept while showing so checkOptionalMerge does not stack a
     * second one, and either button sets it back to null so the next check builds a fresh dialog.
     */
    private UPAlertDialog mMergeDialog;
    /**
     * Group shown here, set only by newInstance. -2003 is the hold group (isHoldGroup); 2000 and
     * 2001 read group 0's stocks filtered by market pair (getFixGroupId,
     * getOptionalListByGroupId); any id other than these and 0 counts as a custom group.
     */
    private int mGroupId;
    private String mGroupName;
    private CommonPopupWindow mToolsMenu;
    private TextView mShowFsView;
    private CommonPopupWindow mBubbleMenu;
    /**
     * Row the long-press menu was last opened for; the stick, delete and edit actions in onClick
     * read it after the menu is already on screen.
     */
    private HoldItem mBubbleOptionalData;
    /**
     * True while the FS trend and change-ratio cells are shown. It starts true, is reloaded from
     * the extra_optional_fs pref in initView and onResume, and is flipped by the tools menu, which
     * also writes the pref.
     */
    private boolean mIsShowFs = true;
    /**
     * Cells at column index 4 added by onCreateOtherView; each starts visible only while mIsShowFs
     * is false.
     */
    private List<View> mChangeList = new ArrayList<>();
    /**
     * Cells shown while mIsShowFs is true and hidden otherwise: the FS trend frames, change-ratio
     * pairs and column-6 cells of every row built so far. refreshListView walks it to apply a
     * toggle to rows that already exist.
     */
    private List<View> mHideList = new ArrayList<>();
    private TextView mUPOptionalEmptyTv;
    private View mEmptyLoadingView;
    private View dxjlLayout;
    private FrameLayout mEmptyRecommendLayout;
    private UPRefreshLayout mRefreshLayoutEmptyView;
    private UPEmptyView mRecommendEmptyView;
    private UPOptionalRecommendAdapter mRecommendAdapter;
    private List<QuoteItem2> mRecommendOptionals;
    private View mSyncOptionalBtn;
    /**
     * Set when data changes arrive while not started; the next refreshListView cancels all
     * requests, asks for every stock and then clears it.
     */
    private boolean mNeedRefreshData = false;
    /**
     * Login change received while not started; startRefreshOptionalData replays onLoginChanged,
     * which clears it once the fragment is started.
     */
    private boolean mLoginChanged;
    private View mEmptyLayout;
    /**
     * Master list of every row of this group. Full quote refreshes write into these same HoldItem
     * objects, and getRefreshData(true) builds the full request from it; null or empty leads to
     * the empty view.
     */
    private List<HoldItem> mAllOptionalDatas;
    /**
     * One agent per fragment, created in onCreate. It carries the table request (TAG_OPTIONAL) and
     * the dxjl request (tag 2); cancelAll in stopRefreshOptionalData stops both.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Marks that onOptionalDataChange ran while not started, so startRefreshOptionalData must redo
     * the merge check and showStock before requesting quotes.
     */
    private boolean mDataChanged;
    /**
     * Asks the next quote refresh to cover every row instead of only the visible ones.
     * startRefreshOptionalHq clears it when it actually sends a request and stores the requested
     * mode when it cannot.
     */
    private boolean mNeedLoadALL;
    /**
     * Message code for hiding one rise/fall float view; arg1 carries that view's index in
     * mRiseFallFloatViews.
     */
    private static final int MSG_HIDE_RISE_FALL_FLOAT_VIEW = 100;
    /**
     * Float views flashed for rows whose change ratio moved, in the order they were bound. Pending
     * hide messages index into it, and a partial quote refresh clears it before rebinding.
     */
    private final List<View> mRiseFallFloatViews = new ArrayList<>();
    private TextView mDxjlName;
    private TextView mDxjlTime;
    private TextView mDxjldata;
    private TextView mDxjlFlag;
    /**
     * Latest dxjl entry, set by refreshDXJL and cleared at the start of getDXJLData. While null,
     * tapping the strip opens the web page instead of the stock.
     */
    private IndexStock mDxjlStockData;
    private TextView mNoDxjlData;
    /**
     * Maps a dxjl entry type to its label string. Types 0–9, 14–17 and 22–27 have entries;
     * initTypeTextIdMap fills it in initView, before any dxjl result can arrive.
     */
    private Map<Integer, Integer> mTypeTextIdMap;
    /**
     * Parses a dxjl time as HHmmss. Together with the next formatter, a time of 93005 padded to
     * 093005 becomes 09:30:05.
     */
    private SimpleDateFormat mString2DateFormat = new SimpleDateFormat("HHmmss", Locale.CHINA);
    private SimpleDateFormat mDate2DateStringFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Choices for the recommendation request: requestData picks the level from sortColumns and the
     * depth from sortOrders by random indexes from CommonUtil.randomInRange, so each tap on change
     * can fetch a different pool.
     */
    int[] sortColumns = {1, 2, 3, 4};
    int[] sortTypes = {5, 7, 0};
    int[] sortOrders = {0, 1, 2};


    /**
     * Returns the rows to display, or null when there are none. For groups 2000 and 2001 it keeps
     * only the rows whose market id OptionalUtils.isValidMarketPair accepts for that group.
     */
    private List<HoldItem> getOptionalListByGroupId() {
        if (mAllOptionalDatas == null || mAllOptionalDatas.isEmpty()) {
            return null;
        }
        if (mGroupId == 2000 || mGroupId == 2001) {
            List<HoldItem> tempList = new ArrayList<>();
            for (HoldItem item : mAllOptionalDatas) {
                if (OptionalUtils.isValidMarketPair(mGroupId, item.stock.marketId)) {
                    tempList.add(item);
                }
            }
            // Replacing the master list means later full refreshes, getRefreshData(true) and the
            // lookup map in onOptionalDataChange see only the kept rows.
            mAllOptionalDatas = tempList;
        }

        // Returns the master list object itself, not a copy, so callers that sort or reorder it,
        // such as stickOptionalData, change mAllOptionalDatas too.
        return mAllOptionalDatas;

    }

    /**
     * Group id and name are written directly to the new instance's fields. getFragmentTitle
     * returns the name, and every group test reads the id.
     */
    public static UPOptionalFragment newInstance(int groupId, String groupName) {
        UPOptionalFragment fragment = new UPOptionalFragment();
        fragment.mGroupId = groupId;
        fragment.mGroupName = groupName;
        return fragment;
    }

    /**
     * Entry point for a refresh. It reapplies the title configuration, reloads rows or quotes
     * depending on the group, and always reloads the dxjl strip.
     */
    @Override
    public void startRefreshData(int refreshType) {
        Context context = UPOptionalFragment.this.mContext;
        // Reapplies the stored extra title so column titles, their visibility and the sort arrow
        // match the saved configuration before data is reloaded.
        setFragmentTitleList(OptionalUtils.parseGroupItems(context, OptionalUtils.getExtraTitle(context)));
        // The hold group has no OptionalDataApi source, so it only requests quotes for its current
        // rows, or just stops the spinner when it has none.
        if (isHoldGroup()) {
            if (mAllOptionalDatas != null && !mAllOptionalDatas.isEmpty()) {
                startRefreshOptionalHq(true);
            } else {
                stopRefreshLayout();
            }
        } else {
            startRefreshOptionalData(refreshType);
        }
        // Runs for every refresh type, including type 2, whose sync-only path returns early inside
        // startRefreshOptionalData.
        getDXJLData();
    }

    /**
     * True for any id except -2003, 2001, 2000 and 0. The add buttons use it to open a search
     * scoped to this group's id and name.
     */
    private boolean isCustomGroup() {
        return mGroupId != -2003 &&
                mGroupId != 2001 &&
                mGroupId != 2000 &&
                mGroupId != 0;
    }

    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    @Override
    public void stopRefreshData() {
        stopRefreshOptionalData();
    }

    /**
     * Also stops the empty view's refresh layout, because showEmptyView installs that layout as
     * the refresh source while the list is empty.
     */
    @Override
    public void stopRefreshLayout() {
        super.stopRefreshLayout();
        if (mRefreshLayoutEmptyView != null) {
            mRefreshLayoutEmptyView.stop();
        }
    }

    /**
     * Column 1 is never sortable. With showLHJG the extra LHJG column shifts columns, so column 2
     * is excluded as well.
     */
    @Override
    public boolean enableSort(int columnIndex) {
        if (showLHJG) {
            return columnIndex != 1 && columnIndex != 2;
        }
        return columnIndex != 1;
    }

    /**
     * Sort-type cycle. A click on another column starts at 2; repeated clicks on the same column
     * go 2 → 1 → 0 → 2. In sortData, 1 keeps the compare result, 2 negates it, and 0 falls back to
     * position order.
     */
    @Override
    public int sortType(int currentColumnIndex, int clickedColumnIndex, int sortType) {
        if (currentColumnIndex != clickedColumnIndex) {
            return 2;
        }
        switch (sortType) {
            case 2:
                return 1;
            case 1:
                return 0;
            case 0:
                return 2;
            default:
                return sortType;
        }
    }

    /**
     * Sorts the given list in place. Type 0 orders by stock position; other types compare one
     * StockQuote field picked by column, with rows lacking a quote kept at the end.
     */
    @Override
    public void sortData(List<HoldItem> dataList, int sortColumn, int sortType) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Collections.sort(dataList, new Comparator<HoldItem>() {
            @Override
            public int compare(HoldItem o1, HoldItem o2) {
                StockQuote quote1 = o1.market;
                StockQuote quote2 = o2.market;
                // Type 0 ignores the column and the quotes and orders by the result of
                // UPUniquePositionJNI.a on the two positions; stickOptionalData uses this to find
                // the current first row.
                if (sortType == 0) {
                    return UPUniquePositionJNI.a(o1.stock.position, o2.stock.position);
                }
                // Two rows without quotes tie; a single row without a quote sorts after the other.
                // These returns skip the negation at the end, so such rows stay last in both
                // directions.
                if (quote1 == null && quote2 == null) {
                    return 0;
                }
                if (o1.market == null) {
                    return 1;
                }
                if (o2.market == null) {
                    return -1;
                }
                int ret = 0;
                int column = sortColumn;
                // True exactly when showLHJG is true, so the LHJG column shifts every later column
                // down by one. For example, clicked column 5 becomes 4 and compares changeRatio,
                // while without LHJG column 5 compares changeValue.
                if ((mIsShowFs && showLHJG) || showLHJG) {
                    column = column - 1;
                }
                // Columns 2, 4 and 6 all compare changeRatio. Unknown columns leave ret at 0, and
                // because Collections.sort is stable, those rows keep their current order.
                switch (column) {
                    case 2:
                        ret = DoubleUtils.compare(o1.market.changeRatio, o2.market.changeRatio);
                        break;
                    case 3:
                        ret = DoubleUtils.compare(o1.market.nowPrice, o2.market.nowPrice);
                        break;
                    case 4:
                        ret = DoubleUtils.compare(o1.market.changeRatio, o2.market.changeRatio);
                        break;
                    case 5:
                        ret = DoubleUtils.compare(o1.market.changeValue, o2.market.changeValue);
                        break;
                    case 6:
                        ret = DoubleUtils.compare(o1.market.changeRatio, o2.market.changeRatio);
                        break;
                    case 7:
                        ret = DoubleUtils.compare(o1.market.floatValue, o2.market.floatValue);
                        break;
                    case 8:
                        ret = DoubleUtils.compare(o1.market.bidPrice, o2.market.bidPrice);
                        break;
                    case 9:
                        ret = DoubleUtils.compare(o1.market.peRatio, o2.market.peRatio);
                        break;
                    case 10:
                        ret = DoubleUtils.compare(o1.market.pbRatio, o2.market.pbRatio);
                        break;
                    case 11:
                        ret = DoubleUtils.compare(o1.market.circulationMarketValue, o2.market.circulationMarketValue);
                        break;
                    case 12:
                        ret = DoubleUtils.compare(o1.market.circulationStocks, o2.market.circulationStocks);
                        break;
                    case 13:
                        ret = DoubleUtils.compare(o1.market.highPrice, o2.market.highPrice);
                        break;
                    case 14:
                        ret = DoubleUtils.compare(o1.market.lowPrice, o2.market.lowPrice);
                        break;
                    case 15:
                        ret = DoubleUtils.compare(o1.market.averagePrice, o2.market.averagePrice);
                        break;
                    case 16:
                        ret = DoubleUtils.compare(o1.market.totalShares, o2.market.totalShares);
                        break;
                    case 17:
                        ret = DoubleUtils.compare(o1.market.netAsset, o2.market.netAsset);
                        break;
                    case 18:
                        double zt1 = o1.market.limitUpPrice;
                        double zt2 = o2.market.limitUpPrice;
                        ret = DoubleUtils.compare(zt1, zt2);
                        break;
                    case 19:
                        // For the detail-based columns 19, 21 and 22, a missing detail counts as
                        // 0, so such rows sort as if the value were zero.
                        double wb1 = o1.market.detail == null ? 0 : o1.market.detail.orderRatio;
                        double wb2 = o2.market.detail == null ? 0 : o2.market.detail.orderRatio;
                        ret = DoubleUtils.compare(wb1, wb2);
                        break;
                    case 20:
                        double fs1 = o1.market.askPrice;
                        double fs2 = o2.market.askPrice;
                        ret = DoubleUtils.compare(fs1, fs2);
                        break;
                    case 21:
                        double wp1 = o1.market.detail == null ? 0 : o1.market.detail.tailStrength;
                        double wp2 = o2.market.detail == null ? 0 : o2.market.detail.tailStrength;
                        ret = DoubleUtils.compare(wp1, wp2);
                        break;

                    case 22:
                        double gbrs1 = o1.market.detail == null ? 0 : o1.market.detail.boardStrength;
                        double gbrs2 = o2.market.detail == null ? 0 : o2.market.detail.boardStrength;
                        ret = DoubleUtils.compare(gbrs1, gbrs2);
                        break;
                    default:
                        break;
                }
                // Type 1 returns the comparison as is, and any other non-zero type returns it
                // reversed.
                return sortType == 1 ? ret : -ret;
            }
        });
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mGroupName;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_optional_fixed_fragment;
    }

    /**
     * -1 means that no column is sorted when the list first shows.
     */
    @Override
    public int getDefaultSortColumnIndex() {
        return -1;
    }

    /**
     * Sets up the shared state that the rest of the fragment expects: mContext, the market
     * monitor, the local broadcast receiver and the OptionalDataApi listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mMonitor = new UPMarketMonitorAgent(mContext);
        // Connectivity, hold-changed and title-changed actions all arrive in onLocalReceive, which
        // handles the last two itself after calling super.
        registerLocalReceiver(mContext,
                "android.net.conn.CONNECTIVITY_CHANGE",
                "action_optional_hold_changed",
                "action_optional_title_changed");

        // From here on, OptionalDataApi calls onOptionalDataChange on each change until onDestroy
        // unregisters it.
        OptionalDataApi.registerListener(mContext, this);
    }

    /**
     * Undoes both registrations made in onCreate, but only when mContext was set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            unregisterLocalReceiver(mContext);
            OptionalDataApi.unregisterListener(mContext, this);
            // Writes the hold rows back to the hold_datas pref, joined by
            // OptionalUtils.joinHoldItems, only for the hold group and only when mHoldDataChanged
            // is set.
            if (isHoldGroup() && mHoldDataChanged) {
                PrefsUtil.putPref(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalUtils.joinHoldItems(mAllOptionalDatas));
            }
        }
    }

    /**
     * Package-visible flag, read only in onDestroy to decide whether the hold rows are persisted.
     */
    boolean mHoldDataChanged;


    /**
     * Builds the add row under the list. Its label and click action depend on the group type, and
     * it works whether or not the list has rows.
     */
    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.up_optional_add_layout, parent, false);
        LinearLayout addLayout = view.findViewById(ViewIds.up_optional_addLayout);
        TextView addText = view.findViewById(ViewIds.up_optional_addTv);
        String addOptional = context.getResources().getString(StringIds.up_optional_add_optional);
        addText.setText(isHoldGroup() ? context.getResources().getString(StringIds.up_optional_import_hold) : addOptional);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same three-way routing as the empty view's add button: the hold group only
                // writes 0 to the mImportFLag pref, custom groups open a search scoped to their id
                // (as a string) and name, and the others open plain search.
                if (isHoldGroup()) {
                    PrefsUtil.putPref(mContext, "mImportFLag", "mImportFLag", 0);
                } else if (isCustomGroup()) {
                    RouterUtil.openSearchGroup(getContext(), "" + mGroupId, mGroupName);
                } else {
                    RouterUtil.openSearch(getContext());
                }
            }
        });
        return view;
    }

    /**
     * Fixed header cell for the name column: bold name, a left padding from resources, and the
     * width of column 0.
     */
    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_fixed_name_tag_view, parent, false);
        TextView nameView = view.findViewById(ViewIds.up_market_name);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(context.getResources().getDimensionPixelOffset(DimenIds.up_optional_opt_zxg_name_margin_size), 0, 0, 0);
        // Width comes from column 0 of getTitleLayoutParams, which is 34% of the screen, so fixed
        // cells line up with the fixed title.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    /**
     * Column 0's title carries the edit and tools buttons, both routed to onClick; other columns
     * use the default title view.
     */
    @Override
    public View onCreateTitleView(int columnIndex, String columnName) {
        if (columnIndex == 0) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_fixed_title_view, null);
            View tableEdit = view.findViewById(ViewIds.up_market_title_edit);
            tableEdit.setOnClickListener(this);
            View tableTools = view.findViewById(ViewIds.up_market_title_tools);
            tableTools.setOnClickListener(this);
            return view;
        } else {
            return super.onCreateTitleView(columnIndex, columnName);
        }
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(showLHJG ? OptionalResourceIds.up_optional_all_title : OptionalResourceIds.up_optional_all_titles);
    }

    /**
     * Width of a column as a share of screen width. With LHJG: column 0 gets 0.34, column 1 gets
     * 0.22, column 3 gets 0.26 and the others 0.3. Without LHJG: column 0 gets 0.34, column 2 gets
     * 0.26 and the others 0.3. Height always matches the parent.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        float ratio = 0.26F;
        if (showLHJG) {
            switch (columnIndex) {
                case 0:
                    ratio = 0.34F;
                    break;
                case 1:
                    ratio = 0.22F;
                    break;
                case 3:
                    break;
                default:
                    ratio = 0.3F;
                    break;
            }
        } else {
            switch (columnIndex) {
                case 0:
                    ratio = 0.34F;
                    break;
                case 2:
                    break;
                default:
                    ratio = 0.3F;
                    break;
            }
        }
        DisplayUtils.getScreenWidth(mContext);
        // The cast truncates. On a 1080 px wide screen, 0.34 gives 367 px, 0.26 gives 280 px, 0.22
        // gives 237 px and 0.3 gives 324 px.
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(mContext) * ratio),
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds the scrolling part of one row. Each cell is tagged so that onBindOtherView can find
     * it later with findViewWithTag, and it is given the same width as its title.
     */
    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.HORIZONTAL);
        llContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // The LHJG cell takes slot tempIndex only when showLHJG is set. The FS and change-ratio
        // cells always take tempIndex + 1 and + 2, in the same order as the binding in
        // onBindOtherView.
        if (showLHJG) {
            onCreateLHJGView(llContent, tempIndex);
        }

        onCreateFSTrendView(llContent, tempIndex + 1);

        onCreateChangeRadioView(llContent, tempIndex + 2);

        // Cleared before each row is built, whereas mHideList keeps the cells of every row built
        // so far.
        mChangeList.clear();
        for (int columnIndex = tempIndex + 3, count = mListTitles.length; columnIndex < count; columnIndex++) {
            View view = onCreateView(context, llContent, columnIndex);
            // The tag is title text plus index, e.g. title "A" at index 7 becomes "A7";
            // onBindOtherView and the bind helpers must build the same string to find the cell.
            view.setTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));
            llContent.addView(view, getTitleLayoutParams(columnIndex));

            // Column 4 starts visible only when FS is hidden, and column 6 only when it is shown,
            // so one of the two is on screen at a time; refreshListView swaps the matching titles.
            if (columnIndex == 4) {
                mChangeList.add(view);
                if (!mIsShowFs) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (columnIndex == 6) {
                mHideList.add(view);
                if (!mIsShowFs) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

        }
        return llContent;
    }

    /**
     * Ignores an index outside the list before opening the long-press menu for that row.
     */
    @Override
    public void onItemLongClick(View itemClicked, List<HoldItem> dataList, int itemIndex) {
        if (itemIndex >= 0 && itemIndex < dataList.size()) {
            showBubbleMenu(itemClicked, dataList.get(itemIndex));
        }
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return ChatRoomVisibilityState.isRiseFallFloatEnabled(getContext());
    }

    /**
     * Prepares the list after the base view exists. The group type decides which strip is wired,
     * and the saved FS setting is applied last.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        // Starts in sort type 0, which sortData reads as position order.
        mSortType = 0;
        // The menus must be set up before getDXJLData runs, since its callback writes into the
        // hold or regular strip views found here; the hold group also loads its rows right away.
        if (isHoldGroup()) {
            initHoldMenu(view);
            getHoldDataList();
        } else {
            initOptMenu(view);
        }
        initTypeTextIdMap();
        mListView.setTitleViewVisibility(View.VISIBLE);
        // Quotes are fetched only for rows that can be seen: scrolling cancels every request of
        // the monitor, including the dxjl one, and becoming idle asks for the now visible rows.
        mListView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });

        // Read after the menus and listener are set up; refreshListView applies it to titles and
        // cells and then starts the first quote request.
        mIsShowFs = PrefsUtil.getPref(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", true);
        refreshListView(mIsShowFs);
    }

    /**
     * No-op, so a failed load leaves the list or empty view as it is.
     */
    @Override
    protected void showErrorView() {
    }

    /**
     * No-op, so a pending load shows no separate loading view; it is also called before the
     * recommendation retry.
     */
    @Override
    protected void showLoadingView() {
    }

    /**
     * Hides the empty layout (if it was ever inflated) and brings back the list together with the
     * dxjl strip that showEmptyView hid.
     */
    @Override
    protected void showRecycleView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        setListViewVisibility(View.VISIBLE);
        if (dxjlLayout != null) {
            dxjlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the filtered rows, or null when there are none, to the base list.
     */
    private void showStock() {
        setDataList(getOptionalListByGroupId());
    }

    /**
     * Opens the full stock pager for the tapped row, passing parallel market id and code lists and
     * the tapped index within them.
     */
    @Override
    public void startStockActivity(ArrayList<StockQuote> dataList, int index) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Keeps at most 200 entries around the tap. With 500 entries and index 350 the window is
        // 250–450 and the index becomes 100; with index 30 the window is 0–130 and the index stays
        // 30.
        if (dataList.size() > 200) {
            int startIndex = Math.max(0, index - 100);
            int endIndex = Math.min(index + 100, dataList.size());
            dataList = new ArrayList<>(dataList.subList(startIndex, endIndex));
            index = Math.min(100, index);
        }
        List<Integer> setCodes = new ArrayList<>(3);
        List<String> codes = new ArrayList<>(3);
        for (StockQuote item : dataList) {
            setCodes.add(item.setCode);
            codes.add(item.code);
        }
        RouterUtil.openStocksFull(getContext(), setCodes, codes, index, "1", mGroupName, mGroupId);
    }

    /**
     * Re-reads the FS pref each time the fragment resumes and reapplies it, which also restarts
     * the quote refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsShowFs = PrefsUtil.getPref(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", true);
        refreshListView(mIsShowFs);
    }

    /**
     * Hold rows become both the master list and the displayed list at once, without the
     * market-pair filter in showStock.
     */
    private void getHoldDataList() {
        mAllOptionalDatas = OptionalUtils.getHoldItems(mContext);
        setDataList(mAllOptionalDatas);
    }

    /**
     * Wires the dxjl strip and the sync button for ordinary groups. getDXJLData's non-hold branch
     * writes into the text views found here.
     */
    private void initOptMenu(View rootView) {
        dxjlLayout = rootView.findViewById(ViewIds.up_optional_opt_menu_layout);
        dxjlLayout.setVisibility(View.VISIBLE);
        mSyncOptionalBtn = rootView.findViewById(ViewIds.up_optional_sync_btn);
        mSyncOptionalBtn.setOnClickListener(this);
        dxjlLayout.setOnClickListener(this);

        mDxjlTime = rootView.findViewById(ViewIds.up_optional_dxjl_time);
        mDxjlName = rootView.findViewById(ViewIds.up_optional_dxjl_name);
        mDxjlFlag = rootView.findViewById(ViewIds.up_optional_dxjl_flag);
        mDxjldata = rootView.findViewById(ViewIds.up_optional_dxjl_data);
        mNoDxjlData = rootView.findViewById(ViewIds.up_optional_no_data);
        View dxjlItem = rootView.findViewById(ViewIds.up_optional_dxjl);
        dxjlItem.setOnClickListener(this);
        View iconDxjl = rootView.findViewById(ViewIds.iv_optional_dxjl);
        iconDxjl.setOnClickListener(this);
        // Sets the sync button's first visibility from the current login state.
        updateSyncOptionalBtn();
    }

    /**
     * Shown only when no user is signed in; onLoginChanged calls it again when the login state
     * changes.
     */
    private void updateSyncOptionalBtn() {
        mSyncOptionalBtn.setVisibility(UserApi.getUserInfo(mContext) == null ? View.VISIBLE : View.GONE);
    }

    private TextView mHoldDxjlName;
    private TextView mHoldDxjlTime;
    private TextView mHoldDxjldata;
    private TextView mHoldDxjlFlag;
    private TextView mHoldNoDxjlData;
    private TextView mLastHoldImportTimeView;
    private String mLastHoldImportTime;

    /**
     * Wires the hold group's strip. It hides the import button and fills the hold-only dxjl views
     * that getDXJLData writes to for this group.
     */
    private void initHoldMenu(View rootView) {
        View holdViewLayout = rootView.findViewById(ViewIds.up_optional_hold_menu_layout);
        holdViewLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.up_optional_import_hold).setVisibility(View.GONE);
        mLastHoldImportTimeView = rootView.findViewById(ViewIds.up_optional_last_import_hold_time);
        // An empty pref means no import time has been stored, so the time line stays hidden.
        String holdLastTime = PrefsUtil.getPref(mContext, "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
        if (TextUtils.isEmpty(holdLastTime)) {
            mLastHoldImportTimeView.setVisibility(View.GONE);
        } else {
            mLastHoldImportTimeView.setText(getString(StringIds.up_optional_hold_import_time, holdLastTime));
            mLastHoldImportTimeView.setVisibility(View.VISIBLE);
        }

        LinearLayout holdDxjlLayout = rootView.findViewById(ViewIds.up_optional_hold_dxjl);
        holdDxjlLayout.setOnClickListener(this);
        holdDxjlLayout.setVisibility(View.VISIBLE);
        mHoldDxjlTime = rootView.findViewById(ViewIds.up_optional_hold_dxjl_time);
        mHoldDxjlName = rootView.findViewById(ViewIds.up_optional_hold_dxjl_name);
        mHoldDxjlFlag = rootView.findViewById(ViewIds.up_optional_hold_dxjl_flag);
        mHoldDxjldata = rootView.findViewById(ViewIds.up_optional_hold_dxjl_data);
        mHoldNoDxjlData = rootView.findViewById(ViewIds.up_optional_hold_no_data);
        View iconDxjl = rootView.findViewById(ViewIds.iv_optional_dxjl_hold);
        iconDxjl.setOnClickListener(this);

    }


    /**
     * Rebuilds the rows of ordinary groups from stored data, keeping each row's cached quote until
     * fresh quotes arrive, then redraws, or defers the work when not started.
     */
    @Override
    public void onOptionalDataChange(List<OptionalStock> allOptionalStock) {
        // The passed list is not used; this group's stocks are reloaded by id, with groups 2000
        // and 2001 reading group 0.
        List<OptionalStock> stockList = OptionalDataApi.loadOptionalDataByType(mContext, getFixGroupId());
        // Old rows are keyed by marketId_code, e.g. market 1 and code 000001 give "1_000001", so a
        // stock that is still present finds its previous row.
        Map<String, HoldItem> map = new HashMap<>();
        if (mAllOptionalDatas != null) {
            for (HoldItem item : mAllOptionalDatas) {
                map.put(String.format("%s_%s", item.stock.marketId, item.stock.code), item);
            }
        }
        // The hold group's rows do not come from OptionalDataApi, so they are left as they are and
        // only the redraw below runs.
        if (!isHoldGroup()) {
            if (stockList != null) {
                mAllOptionalDatas = new ArrayList<>();
                for (OptionalStock item : stockList) {
                    HoldItem optionalItem = new HoldItem();
                    // Copies the old row's cached quote fields onto the freshly loaded stock and
                    // keeps its StockQuote and hidden flag, so the table does not blank out and
                    // the fallback in updateOptionalHq runs at most once per stock.
                    if (!map.isEmpty()) {
                        HoldItem optionalData = map.get(String.format("%s_%s", item.marketId, item.code));
                        if (optionalData != null) {
                            item.marketId = optionalData.stock.marketId;
                            item.code = optionalData.stock.code;
                            item.name = optionalData.stock.name;
                            item.category = optionalData.stock.category;
                            item.precise = optionalData.stock.precise;
                            item.nowPrice = optionalData.stock.nowPrice;
                            item.changeValue = optionalData.stock.changeValue;
                            item.changeRatio = optionalData.stock.changeRatio;
                            item.totalMarketValue = optionalData.stock.totalMarketValue;
                            item.hasMarginMark = optionalData.stock.hasMarginMark;
                            item.hasSecuritiesMark = optionalData.stock.hasSecuritiesMark;
                            item.tradeStatus = optionalData.stock.tradeStatus;

                            optionalItem.market = optionalData.market;
                            optionalItem.hidden = optionalData.hidden;
                        }
                    }
                    optionalItem.stock = item;
                    mAllOptionalDatas.add(optionalItem);
                }
            } else {
                // A null load clears the master list, which leads showStock to pass null and the
                // empty view to show.
                mAllOptionalDatas = null;
            }
        }
        // When started, the merge prompt is checked, rows are redrawn, all quotes are requested
        // and the dxjl strip is reloaded right away.
        if (isStarted()) {
            checkOptionalMerge();
            showStock();
            startRefreshOptionalHq(true);
            getDXJLData();
        } else {
            // Otherwise all three flags are set: startRefreshOptionalData replays the merge check
            // and showStock, and refreshListView or the refresh after that requests every stock.
            mDataChanged = true;
            mNeedLoadALL = true;
            mNeedRefreshData = true;
        }

        // Called on both paths so a pull-to-refresh that caused this change stops spinning.
        stopRefreshLayout();
    }

    /**
     * Adds the FS trend cell as a FrameLayout wrapper with the column width, holding a trend view
     * inset by 12 dp at the top, bottom and right.
     */
    private void onCreateFSTrendView(LinearLayout llContent, int columnIndex) {
        FrameLayout frameLayout = new FrameLayout(mContext);
        llContent.addView(frameLayout, getTitleLayoutParams(columnIndex));
        UPOptionalFSTrendView view = new UPOptionalFSTrendView(mContext);
        // Tagged with the bare title, without the index suffix used by other cells, and
        // onBindFSTrendView looks it up the same way.
        view.setTag(mListTitles[columnIndex]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = DisplayUtils.dp2px(12);
        params.bottomMargin = DisplayUtils.dp2px(12);
        params.rightMargin = DisplayUtils.dp2px(12);
        frameLayout.addView(view, params);
        if (mIsShowFs) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        // The wrapper, not the trend view, is what gets hidden and shown when FS is toggled.
        mHideList.add(frameLayout);
    }

    /**
     * Adds the change-ratio and price pair cell. It is inflated without a parent, so its size
     * comes from the column layout params passed to addView.
     */
    private void onCreateChangeRadioView(LinearLayout llContent, int columnIndex) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(LayoutIds.up_optional_column_change_radio, null);
        view.setTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));
        llContent.addView(view, getTitleLayoutParams(columnIndex));
        if (mIsShowFs) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        mHideList.add(view);
    }

    /**
     * Fills the change-ratio pair for one row from its quote, or shows "--" in both texts when
     * there is no quote yet.
     */
    private void onBindChangeRadioView(View contentViews, int columnIndex, HoldItem item) {
        View fsView = contentViews.findViewWithTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));

        TextView percentView = fsView.findViewById(ViewIds.up_optional_stock_change_ratio);
        TextView priceView = fsView.findViewById(ViewIds.up_optional_stock_price);

        boolean isTrading = !StockUtils.isHalted(item.stock.tradeStatus);

        // Status codes 3, 100, 101, 102 and 10 show fixed status strings, with 10 depending on
        // isZQXQ; any other status shows the change ratio formatted by StockUtils.
        if (item != null && item.market != null) {
            StockQuote stockQuote = item.market;
            int tradeStatus = stockQuote.tradeStatus;
            if (tradeStatus == 3) {
                percentView.setText(StringIds.up_common_stock_trade_status_stopped);
            } else if (tradeStatus == 100) {
                percentView.setText(StringIds.up_common_stock_trade_status_exited);
            } else if (tradeStatus == 101) {
                percentView.setText(StringIds.up_common_stock_trade_status_suspended);
            } else if (tradeStatus == 102) {
                percentView.setText(StringIds.up_common_stock_trade_status_upcoming);
            } else if (tradeStatus == 10) {
                if (item.market.isZQXQ) {
                    percentView.setText(StringIds.up_common_stock_trade_status_temp_stopped_zqxq);
                } else {
                    percentView.setText(StringIds.up_common_stock_trade_status_temp_stopped);
                }
            } else {
                percentView.setText(StockUtils.formatChangePercent(item.market.changeRatio, item.market.changeRatio));
            }
            // The ratio text is colored by changeValue, and the price is formatted and colored by
            // TextViewFormatter, using isTrading derived from the stored stock status.
            percentView.setTextColor(StockColor.getColorForValue(mContext, item.market.changeValue));
            TextViewFormatter.setFormattedTextWithColor(mContext, priceView, item.market.nowPrice, item.market.precise, item.market.changeValue, isTrading);
        } else {
            percentView.setText("--");
            priceView.setText("--");
        }
    }

    /**
     * Adds the LHJG star cell, tagged like the other cells so onBindLHJGView can find it.
     */
    private void onCreateLHJGView(LinearLayout llContent, int columnIndex) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(LayoutIds.up_optional_column_lhjg, null);
        view.setTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));
        llContent.addView(view, getTitleLayoutParams(columnIndex));
        if (showLHJG) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the LHJG stars for one row. The count is looked up once per item and cached in
     * sortIndex; a negative sortIndex means it has not been looked up yet.
     */
    private void onBindLHJGView(View contentViews, int columnIndex, HoldItem item) {
        if (item == null) {
            return;
        }
        View lhjgView = contentViews.findViewWithTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));
        LinearLayout layout = lhjgView.findViewById(ViewIds.up_optional_lhjg_layout);
        layout.setTag(item);
        // Only queries when LHJG is shown; otherwise the cached value, possibly still negative,
        // goes to setStar, which then hides every star.
        if (item.sortIndex < 0 && showLHJG) {
            GoldenStockDbManager.getInstance(AppContextHolder.getContext()).queryStockAsync(item.stock.code, (bean) -> {
                int value = 0;
                if (bean != null && bean.overall != null) {
                    value = bean.overall;
                }
                // Stores 0 when there is no bean or overall value, so the row is not queried again
                // and shows no stars.
                item.sortIndex = value;
                // The layout was tagged with this item before the query. A recycled row that now
                // shows another item fails this check and keeps that item's stars.
                if (layout.getTag() == item) {
                    setStar(layout, value);
                }
            });
        } else {
            setStar(layout, item.sortIndex);
        }
    }


    /**
     * Feeds the row's quote to the trend chart, but only while FS is shown; hidden rows keep their
     * previous chart.
     */
    private void onBindFSTrendView(View contentViews, int columnIndex, HoldItem item) {
        if (!mIsShowFs) {
            return;
        }

        // A cell missing or of another type is skipped through the instanceof check.
        View fsView = contentViews.findViewWithTag(mListTitles[columnIndex]);
        if (fsView instanceof UPOptionalFSTrendView) {
            ((UPOptionalFSTrendView) fsView).setData(item.market);
        }
    }


    /**
     * Dispatches every button wired to this fragment. The first chain covers title and strip
     * buttons, the tools menu items are checked on their own, and the last chain covers the
     * long-press menu and the dxjl strip.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.up_market_title_edit) {
            String holdStocks = null;
            if (isHoldGroup()) {
                // The hold group's rows are not in OptionalDataApi, so the editor receives them as
                // one joined string; other groups pass null.
                holdStocks = OptionalUtils.joinHoldItems(mAllOptionalDatas);
            }
            OptionalEditLauncher.startEditActivity(mContext, 0, mGroupId, holdStocks);
        } else if (viewId == ViewIds.up_market_title_tools) {
            showToolsMenu(v);
        } else if (viewId == ViewIds.up_optional_import_hold) {
            PrefsUtil.putPref(mContext, "mImportFLag", "mImportFLag", 0);
        } else if (v.getId() == ViewIds.up_optional_sync_btn) {
            AccountInfo accountInfo = UserApi.getUserInfo(mContext);
            if (accountInfo == null) {
                RouterUtil.openLogin(mContext);
            }
        }

        // Each tools menu item closes the menu before acting. The position of this group among all
        // groups selects the column page to open.
        if (viewId == ViewIds.up_optional_multiple_stocks) {
            dismissToolsMenu();
            int pos = OptionalUtils.indexOfGroup(mContext, mGroupId, OptionalUtils.getAllGroups(mContext));
            RouterUtil.openOptionalColumn(mContext, pos);
        }
        // Toggles FS, writes the new value to the pref so initView and onResume restore it,
        // updates the menu label and reapplies visibility.
        if (viewId == ViewIds.up_optional_fs) {
            dismissToolsMenu();
            if (mIsShowFs) {
                PrefsUtil.putPref(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", false);
                mIsShowFs = false;
                mShowFsView.setText(StringIds.up_optional_fs_show);
            } else {
                PrefsUtil.putPref(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", true);
                mShowFsView.setText(StringIds.up_optional_fs_hide);
                mIsShowFs = true;
            }
            refreshListView(mIsShowFs);
        }

        // Moves the long-pressed row to the top through stickOptionalData after closing the menu.
        if (viewId == ViewIds.up_market_optional_bubble_stick) {
            dismissBubbleMenu();
            if (mBubbleOptionalData != null) {
                stickOptionalData(mBubbleOptionalData);
            }
        } else if (v.getId() == ViewIds.up_market_optional_bubble_del) {
            mBubbleMenu.dismiss();
            UPAlertDialog upAlertDialog = new UPAlertDialog(mContext);
            upAlertDialog.setMessage(getString(StringIds.up_optional_delete_tips));
            upAlertDialog.setConfirmButton(getString(StringIds.up_optional_delete_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delOptionData(mBubbleOptionalData);
                }
            });
            upAlertDialog.setCancelButton(getString(StringIds.up_optional_delete_no), null);
            upAlertDialog.show();
        } else if (viewId == ViewIds.up_market_optional_bubble_edit) {
            if (mBubbleOptionalData != null) {
                StockQuote stockQuote = mBubbleOptionalData.market;
                UPOptionalEditOptDialog editDialog = new UPOptionalEditOptDialog(mContext, stockQuote);
                editDialog.show();
                dismissBubbleMenu();
            }
        } else if (viewId == ViewIds.up_optional_dxjl || viewId == ViewIds.up_optional_hold_dxjl) {
            if (mDxjlStockData == null) {
                UrlOpener.open(getContext(), "https://elves.example/elves/?selected=2");
                StatisticsReporter.reportSimple("lh_zx_dxjl", 1, 41);
                return;
            }
            RouterUtil.openStockByCode(mContext, mDxjlStockData.setCode, mDxjlStockData.code);
        } else if (viewId == ViewIds.iv_optional_dxjl || viewId == ViewIds.iv_optional_dxjl_hold) {
            // The icon always opens the web page, with selected index 3 when an entry exists and 2
            // when none does.
            int selectIndex = 3;
            if (mDxjlStockData == null) {
                selectIndex = 2;
            }
            String strUrlTemplate = "https://elves.example/elves/?selected=" + selectIndex;
            UrlOpener.open(getContext(), strUrlTemplate);
            StatisticsReporter.reportSimple("lh_zx_dxjl", 1, 41);
        }
    }


    /**
     * Removes the long-pressed stock from this fragment's storage group and reports the result in
     * a toast.
     */
    private void delOptionData(HoldItem bubbleOptionalData) {
        if (bubbleOptionalData == null || bubbleOptionalData.stock == null) {
            return;
        }
        dismissBubbleMenu();
        OptionalStock stockData = bubbleOptionalData.stock;
        // Removal targets getFixGroupId's group, so deleting from 2000 or 2001 removes the stock
        // from group 0. Result -1 shows the failure toast; any other value shows the success
        // toast.
        OptionalDataApi.removeStockFromGroup(mContext, stockData.marketId, stockData.code, getFixGroupId(), new ResultCallback() {
            @Override
            public void onResult(int resultCode) {
                int strId = StringIds.up_optional_remove_success;
                if (resultCode == -1) {
                    strId = StringIds.up_optional_remove_failed;
                }
                ToastBuilder.makeText(mContext, strId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the filtered groups 2000 and 2001 to group 0, where their stocks are stored; other ids
     * pass through unchanged.
     */
    private int getFixGroupId() {
        if (mGroupId == 2000 || mGroupId == 2001) {
            return 0;
        } else {
            return mGroupId;
        }
    }

    /**
     * Moves a row to the top by giving its stock a new position and saving it. Only the moved
     * stock's position changes.
     */
    private void stickOptionalData(HoldItem bubbleOptionalData) {
        OptionalStock stockData = bubbleOptionalData.stock;
        List<HoldItem> dataList = getOptionalListByGroupId();
        if (dataList != null) {
            // Sort type 0 puts the rows in position order, so index 0 holds the current first
            // position. Because the list is the master list, this reorders mAllOptionalDatas too.
            sortData(dataList, 0, 0);
            String val = dataList.get(0).stock.position;
            final OptionalStock bean = stockData;
            // The new position is what UPUniquePositionJNI.c returns for the first row's position
            // and a key built from the market id, group id, code and the user's session key.
            stockData.position = UPUniquePositionJNI.c(val, KeyFormatter.buildFullKey(String.valueOf(stockData.marketId), String.valueOf(bean.groupId), stockData.code, getUserUID()));
            // Moves the same object to index 0, so the display order matches the new position
            // without waiting for a reload.
            dataList.remove(bubbleOptionalData);
            dataList.add(0, bubbleOptionalData);

            // The hold group stores its rows only in prefs, so the whole list is redrawn and
            // persisted; other groups save just the changed stock through OptionalDataApi.
            if (isHoldGroup()) {
                setDataList(dataList);
                PrefsUtil.putPref(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalUtils.joinHoldItems(dataList));
            } else {
                OptionalDataApi.saveOptionalData(mContext, new ArrayList<OptionalStock>() {{
                    add(bean);
                }});
            }
        }

        // Runs even when there were no rows, redrawing the list as it is.
        mListView.notifyDataSetChanged();
    }

    /**
     * Fills the dxjl label map. Type codes without an entry give null from get, so
     * setOrderTypeData expects an entry for every type the server sends.
     */
    private void initTypeTextIdMap() {
        mTypeTextIdMap = new HashMap<>(20);
        mTypeTextIdMap.put(0, StringIds.up_market_dxjl_super_buy);
        mTypeTextIdMap.put(1, StringIds.up_market_dxjl_super_sell);
        mTypeTextIdMap.put(2, StringIds.up_market_dxjl_up_stop);
        mTypeTextIdMap.put(3, StringIds.up_market_dxjl_down_stop);
        mTypeTextIdMap.put(4, StringIds.up_market_dxjl_open_up_stop);
        mTypeTextIdMap.put(5, StringIds.up_market_dxjl_open_down_stop);
        mTypeTextIdMap.put(6, StringIds.up_market_dxjl_post_large_buy);
        mTypeTextIdMap.put(7, StringIds.up_market_dxjl_post_large_sell);
        mTypeTextIdMap.put(8, StringIds.up_market_dxjl_super_large_buy);
        mTypeTextIdMap.put(9, StringIds.up_market_dxjl_super_large_sell);
        mTypeTextIdMap.put(14, StringIds.up_market_dxjl_large_buy_in);
        mTypeTextIdMap.put(15, StringIds.up_market_dxjl_lagrge_sell_out);
        mTypeTextIdMap.put(16, StringIds.up_market_dxjl_buy_fen_dan);
        mTypeTextIdMap.put(17, StringIds.up_market_dxjl_sell_fen_dan);
        mTypeTextIdMap.put(22, StringIds.up_market_dxjl_rocket_rush);
        mTypeTextIdMap.put(23, StringIds.up_market_dxjl_quick_buckup);
        mTypeTextIdMap.put(24, StringIds.up_market_dxjl_high_diving);
        mTypeTextIdMap.put(25, StringIds.up_market_dxjl_quick_down);
        mTypeTextIdMap.put(26, StringIds.up_market_dxjl_cancel_buy);
        mTypeTextIdMap.put(27, StringIds.up_market_dxjl_cancel_sell);
    }

    /**
     * Closes the long-press menu only when it exists and is showing, so this is safe to call
     * before any menu was opened.
     */
    private void dismissBubbleMenu() {
        if (mBubbleMenu != null && mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        }
    }

    private void dismissToolsMenu() {
        if (mToolsMenu != null && mToolsMenu.isShowing()) {
            mToolsMenu.dismiss();
        }
    }

    /**
     * Shows or hides the tools popup under the anchor. The popup is built on first use and reused
     * later; only its FS label is refreshed on each open.
     */
    private void showToolsMenu(View v) {
        if (mToolsMenu == null) {
            View toolsPopView = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_tools_pop_view, null);
            View mutilpleView = toolsPopView.findViewById(ViewIds.up_optional_multiple_stocks);
            mutilpleView.setOnClickListener(this);
            mShowFsView = toolsPopView.findViewById(ViewIds.up_optional_fs);
            mShowFsView.setOnClickListener(this);
            mToolsMenu = new CommonPopupWindow(toolsPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mToolsMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mToolsMenu.setFocusable(true);
            mToolsMenu.setOutsideTouchable(true);
            mToolsMenu.setAnimationStyle(StyleIds.UPCommonPopupWindowFadeAnimStyle);
        }
        // The label offers the opposite action: "show" while FS is hidden and "hide" while it is
        // shown.
        if (!mIsShowFs) {
            mShowFsView.setText(StringIds.up_optional_fs_show);
        } else {
            mShowFsView.setText(StringIds.up_optional_fs_hide);
        }
        // A tap while the popup is showing closes it, so the button works as a toggle.
        if (mToolsMenu.isShowing()) {
            mToolsMenu.dismiss();
        } else {
            mToolsMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Shifts the popup left by half the anchor's measured width; an 80 px anchor gives an
            // offset of −40 px.
            int xOff = -v.getMeasuredWidth() / 2;
            mToolsMenu.showAsDropDown(v, xOff, 0);
        }
    }

    /**
     * Builds a new long-press popup for a row each time and places it above that row. The stick
     * item is always shown, while delete and edit are shown only outside the hold group.
     */
    private void showBubbleMenu(View indicatorView, HoldItem bubbleOptionalData) {
        View contentView = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_bubble_pop_view, (ViewGroup) indicatorView, false);
        UPStateTextView stickView = contentView.findViewById(ViewIds.up_market_optional_bubble_stick);
        stickView.setOnClickListener(this);
        UPStateTextView tvEdit = contentView.findViewById(ViewIds.up_market_optional_bubble_edit);
        View dividerEdit = contentView.findViewById(ViewIds.up_optional_divider_edit);
        tvEdit.setOnClickListener(this);
        // Delete and edit, with their dividers, depend only on the group type; the hold group
        // offers stick alone.
        boolean isShowDeleteEditOptional = !isHoldGroup();
        if (bubbleOptionalData.market != null) {
            if (!isHoldGroup()) {
                StockQuote market = bubbleOptionalData.market;
                if (5 != market.category && !StockUtil.isIndexLike(market.category, market.origCategory)) {
                    if (15 != market.category && 23 != market.category && 11 != market.category && 3006 != market.subCategory) {
                        MarketCodes.isType131415(bubbleOptionalData.market.setCode);
                    }
                }
            } else {
                MarketCodes.isType131415(bubbleOptionalData.market.setCode);
            }
        }
        UPStateTextView delView = contentView.findViewById(ViewIds.up_market_optional_bubble_del);
        delView.setOnClickListener(this);
        delView.setVisibility(isShowDeleteEditOptional ? View.VISIBLE : View.GONE);
        contentView.findViewById(ViewIds.up_optional_divider_del).setVisibility(isShowDeleteEditOptional ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(isShowDeleteEditOptional ? View.VISIBLE : View.GONE);
        dividerEdit.setVisibility(isShowDeleteEditOptional ? View.VISIBLE : View.GONE);
        // A new popup is created on every long-press, so only the latest one is kept in
        // mBubbleMenu for onClick to dismiss.
        mBubbleMenu = new CommonPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleMenu.setBackgroundDrawable(new BitmapDrawable());
        mBubbleMenu.setFocusable(true);
        mBubbleMenu.setOutsideTouchable(true);
        mBubbleMenu.setAnimationStyle(StyleIds.UPCommonPopupWindowFadeAnimStyle);
        if (mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        } else {
            // The row is remembered only when the menu is shown, so the menu actions act on the
            // row that was pressed last.
            mBubbleOptionalData = bubbleOptionalData;
            int xOff = getResources().getDimensionPixelSize(DimenIds.up_optional_bubble_pop_margin_left);

            int yOff = getResources().getDimensionPixelSize(DimenIds.up_optional_bubble_pop_margin_top_offset);
            // Displays under 2200 px tall use the HD top offset instead of the default one.
            if (getActivity().getWindowManager().getDefaultDisplay().getHeight() < 2200) {
                yOff = getResources().getDimensionPixelSize(DimenIds.up_optional_bubble_pop_margin_top_offset_HD);
            }

            int[] location = new int[2];
            indicatorView.getLocationOnScreen(location);
            // The popup's y is the row's top on screen minus the offset; a row at 900 px with a
            // 150 px offset puts the popup at 750 px.
            mBubbleMenu.showAtLocation(indicatorView, Gravity.NO_GRAVITY, xOff, location[1] - yOff);
        }
    }

    /**
     * Applies the FS setting to titles and already built cells, then restarts the quote request,
     * so every visibility change is followed by fresh data.
     */
    private void refreshListView(boolean isShowFs) {
        // Title slots tempIndex + 1 and + 2 are the FS and change-ratio titles, which follow the
        // FS setting.
        if (mTitleViews != null && mTitleViews.length > 0) {
            if (isShowFs) {
                mTitleViews[tempIndex + 1].setVisibility(View.VISIBLE);
                mTitleViews[tempIndex + 2].setVisibility(View.VISIBLE);
            } else {
                mTitleViews[tempIndex + 1].setVisibility(View.GONE);
                mTitleViews[tempIndex + 2].setVisibility(View.GONE);
            }
        }

        // Reaches cells of rows built before the toggle; rows built later take their visibility
        // from mIsShowFs in onCreateOtherView.
        for (int i = 0; i < mHideList.size(); i++) {
            if (isShowFs) {
                mHideList.get(i).setVisibility(View.VISIBLE);
            } else {
                mHideList.get(i).setVisibility(View.GONE);
            }
        }

        if (mTitleViews != null && mTitleViews.length > 0) {

            // Swaps the pair of change-ratio titles: 4 and 6 without LHJG, 5 and 7 with it. With
            // FS shown and no LHJG, title 4 is hidden and 6 is visible.
            if (isShowFs) {
                if (showLHJG) {
                    mTitleViews[5].setVisibility(View.GONE);
                    mTitleViews[7].setVisibility(View.VISIBLE);
                } else {
                    mTitleViews[4].setVisibility(View.GONE);
                    mTitleViews[6].setVisibility(View.VISIBLE);
                }
            } else {
                if (showLHJG) {
                    mTitleViews[5].setVisibility(View.VISIBLE);
                    mTitleViews[7].setVisibility(View.GONE);
                } else {
                    mTitleViews[4].setVisibility(View.VISIBLE);
                    mTitleViews[6].setVisibility(View.GONE);
                }
            }
        }

        // A data change that arrived while not started forces a clean restart: every request is
        // cancelled and all stocks are asked for; otherwise mNeedLoadALL decides between all rows
        // and visible rows.
        if (mNeedRefreshData) {
            mNeedLoadALL = true;
            stopRefreshOptionalData();
            startRefreshOptionalHq(mNeedLoadALL);
            mNeedRefreshData = false;
        } else {
            startRefreshOptionalHq(mNeedLoadALL);
        }
    }

    /**
     * Applies a title configuration to the title views. Views from index 3 on take items from
     * index 0 on, so the list needs at least mTitleViews.length − 3 entries; for example, title
     * view 5 shows item 2.
     */
    private void setFragmentTitleList(List<GroupItem> titleList) {
        setTitleList(titleList);
        for (int index = 3; index < mTitleViews.length; index++) {
            GroupItem titleItem = titleList.get(index - 3);
            TextView titleView = (TextView) mTitleViews[index];
            titleView.setText(titleItem.name);
            titleView.setTag(titleItem.position);
            titleView.setVisibility(titleItem.enabled ? View.VISIBLE : View.GONE);
            // Only the title whose position equals the current sort column gets the current sort
            // arrow and becomes mSortColumnView; the others get the neutral arrow of type 0.
            if (titleItem.position == mSortColumnIndex) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
                mSortColumnView = titleView;
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
        }
    }

    /**
     * Offers to merge data stored locally as a guest into the account. Each local load that
     * finishes while the fragment is attached and no merge dialog is up shows the dialog.
     */
    private void checkOptionalMerge() {
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }

        // The load is asynchronous, so the showing check is repeated in the callback; two quick
        // calls can both pass the first check.
        OptionalDataApi.loadLocalOptionalData(mContext, new OptionalDataLoadListener() {
            @Override
            public void onOptionalDataLoaded(final List<OptionalStock> localData) {
                // The fragment may have been detached while loading, and the dialog needs its
                // context and strings.
                if (!isAdded()) {
                    return;
                }
                if (mMergeDialog != null && mMergeDialog.isShowing()) {
                    return;
                }

                if (mMergeDialog == null) {
                    mMergeDialog = new UPAlertDialog(mContext);
                }
                // Not cancelable, so the user must pick save or give up.
                mMergeDialog.setCancelable(false);
                mMergeDialog.setMessage(getString(StringIds.up_optional_merge_tips));
                mMergeDialog.setConfirmButton(getString(StringIds.up_optional_save), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cleared before the merge starts, so a later change can show a new prompt
                        // while this merge is still running.
                        mMergeDialog = null;
                        OptionalDataApi.mergeGuestOptionalData(mContext, localData, new ResultCallback() {
                            @Override
                            public void onResult(int resultCode) {
                                if (!isAdded()) {
                                    return;
                                }
                                // Result -1 shows the failure toast, -2 the over-limit toast, and
                                // any other value the success toast.
                                int strId = StringIds.up_optional_add_success;
                                if (resultCode == -1) {
                                    strId = StringIds.up_optional_add_failed;
                                } else if (resultCode == -2) {
                                    strId = StringIds.up_optional_add_more_than_limit;
                                }
                                ToastBuilder.makeText(mContext, strId, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                mMergeDialog.setCancelButton(getString(StringIds.up_optional_give_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Giving up calls the merge with no data and no callback, so no toast is
                        // shown.
                        OptionalDataApi.mergeGuestOptionalData(mContext, null, null);
                        mMergeDialog = null;
                    }
                });
                mMergeDialog.show();
            }
        });
    }

    /**
     * refreshType 2 syncs the stored optional data and ends the refresh without loading quotes. refreshType
     * 1 shows the sync-login dialog after the normal refresh. Deferred data and login changes are
     * applied here.
     */
    private void startRefreshOptionalData(int refreshType) {
        if (refreshType == 2) {
            OptionalDataApi.syncOptionalData(mContext);
            stopRefreshLayout();
            return;
        }

        // Replays a data change that arrived while not started. The flag is cleared here, while
        // mNeedLoadALL stays set until the quote request goes out.
        if (mDataChanged) {
            checkOptionalMerge();
            showStock();
            mDataChanged = false;
        }
        // Requests every row when a full load is pending, otherwise only the visible rows.
        startRefreshOptionalHq(mNeedLoadALL);


        // Replays a login change that arrived while not started; onLoginChanged clears the flag
        // once the fragment is started.
        if (mLoginChanged) {
            onLoginChanged();
        }

        if (refreshType == 1) {
            SyncLoginDialog.show(mContext);
        }
    }

    /**
     * Cancels every request of the monitor, including the dxjl request on tag 2, not only the
     * table quotes.
     */
    private void stopRefreshOptionalData() {
        mMonitor.cancelAll();
    }

    /**
     * Shows the empty layout with recommended stocks when the group has no rows, and does nothing
     * while rows exist.
     */
    @Override
    protected void showEmptyView() {
        if (mRootView != null) {
            // Rows may exist while the displayed list is empty, e.g. when 2000 or 2001 filter all
            // of them out; the empty view stays hidden in that case.
            if (mAllOptionalDatas != null && mAllOptionalDatas.size() > 0) {
                return;
            }

            setListViewVisibility(View.GONE);

            String emptyStr;
            if (!isHoldGroup()) {
                emptyStr = getContext().getResources().getString(StringIds.up_optional_no_opt_data);
            } else {
                emptyStr = getContext().getResources().getString(StringIds.up_optional_no_hold_data);
            }
            if (mEmptyLayout == null) {
                ViewStub viewStub = mRootView.findViewById(ViewIds.up_market_empty_view_stub);
                if (viewStub != null) {
                    // A ViewStub can be inflated only once and then leaves the hierarchy, so the
                    // inflated layout is kept in mEmptyLayout and later calls take the else
                    // branch.
                    mEmptyLayout = viewStub.inflate();
                    mEmptyRecommendLayout = mEmptyLayout.findViewById(ViewIds.up_optional_empty_recommend);
                    // Invisible rather than gone, so it keeps its space until requestData reports
                    // whether recommendations arrived.
                    mEmptyRecommendLayout.setVisibility(View.INVISIBLE);
                    mRecommendEmptyView = mEmptyLayout.findViewById(ViewIds.up_market_optional_empty_empty_view);
                    mEmptyLoadingView = mEmptyLayout.findViewById(ViewIds.up_market_optional_progress);
                    mUPOptionalEmptyTv = mEmptyLayout.findViewById(ViewIds.up_optional_empty_tv);
                    View addChange = mEmptyLayout.findViewById(ViewIds.up_optional_empty_changeTv);
                    addChange.setOnClickListener(emptyClickListener);
                    View addMore = mEmptyLayout.findViewById(ViewIds.up_optional_empty_add);
                    addMore.setOnClickListener(emptyClickListener);
                    View addRemommend = mEmptyLayout.findViewById(ViewIds.up_optional_empty_adds);
                    addRemommend.setOnClickListener(emptyClickListener);

                    mUPOptionalEmptyTv.setText(emptyStr);

                    mRefreshLayoutEmptyView = mEmptyLayout.findViewById(ViewIds.up_market_empty_refresh_layout);
                    mRefreshLayoutEmptyView.setRefreshListener(this);
                    RecyclerView emptyRv = mRootView.findViewById(ViewIds.up_optional_empty_Rv);
                    mRecommendOptionals = new ArrayList<>();
                    mRecommendAdapter = new UPOptionalRecommendAdapter(mContext, mRecommendOptionals);
                    emptyRv.setAdapter(mRecommendAdapter);
                    // The first batch of recommendations is requested once, right after inflation;
                    // later batches come from the change button or the error retry.
                    getRecommendDataList();
                }
            } else {
                // On later calls the layout only reappears and its text is updated, since the
                // group type can differ between calls.
                mEmptyLayout.setVisibility(View.VISIBLE);
                mUPOptionalEmptyTv.setText(emptyStr);
            }

            if (dxjlLayout != null) {
                dxjlLayout.setVisibility(View.GONE);
            }
            // Pull-to-refresh on the empty view drives the fragment's refresh, which
            // stopRefreshLayout stops again.
            setRefreshLayoutListener(mRefreshLayoutEmptyView);
        }
    }

    private void getRecommendDataList() {
        requestData();
    }

    /**
     * Handles the empty view's buttons: change fetches a new random batch, add routes like the add
     * row, and adds puts every selected recommendation into this group.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.up_optional_empty_changeTv) {
                getRecommendDataList();
            } else if (id == ViewIds.up_optional_empty_add) {
                if (isHoldGroup()) {
                    PrefsUtil.putPref(mContext, "mImportFLag", "mImportFLag", 0);
                } else if (isCustomGroup()) {
                    RouterUtil.openSearchGroup(getContext(), "" + mGroupId, mGroupName);
                } else {
                    RouterUtil.openSearch(getContext());
                }
            } else if (id == ViewIds.up_optional_empty_adds) {
                // The adapter exists only once the empty layout is inflated. Nothing happens when
                // no recommendation is selected.
                if (mRecommendAdapter != null) {
                    List<QuoteItem2> selectedList = mRecommendAdapter.getSelectedDataList();
                    if (selectedList.size() > 0) {
                        List<Integer> selectedResult = new ArrayList<>();
                        int fixGroupId = getFixGroupId();
                        selectedResult.add(fixGroupId);
                        for (int item = 0; item < selectedList.size(); item++) {
                            final QuoteItem2 itemData = selectedList.get(item);
                            // One request per selected stock into getFixGroupId's group; three
                            // selected stocks give three requests and three toasts.
                            OptionalDataApi.addStockToGroup(mContext, itemData.setCode, itemData.code, itemData.name, fixGroupId, new ResultCallback() {
                                @Override
                                public void onResult(int resultCode) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    int strId = StringIds.up_optional_add_success;
                                    // Exactly one toast per result: the over-limit case shows it
                                    // here, and every other result shows it below.
                                    if (resultCode == -1) {
                                        strId = StringIds.up_optional_add_failed;
                                    } else if (resultCode == -2) {
                                        strId = StringIds.up_optional_add_more_than_limit;
                                        ToastBuilder.makeText(getContext(), getString(strId), Toast.LENGTH_SHORT).show();
                                    }
                                    View toastView = View.inflate(getContext(), LayoutIds.up_common_stock_add_opt_toast_layout, null);
                                    TextView toastText = toastView.findViewById(ViewIds.up_market_sdi_add_opt_result);
                                    toastText.setText(strId);
                                    if (resultCode != -2) {
                                        ToastBuilder.makeText(getContext(), getString(strId), Toast.LENGTH_SHORT).show();
                                    }

                                    // Result 0 also reveals the edit entry on the inflated toast
                                    // view and wires it to UPCommonEditOptGroupDialog.
                                    if (resultCode == 0) {
                                        View editView = toastView.findViewById(ViewIds.up_market_sdi_add_opt_edit);
                                        editView.setVisibility(View.VISIBLE);
                                        toastView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (getContext() != null) {
                                                    UPCommonEditOptGroupDialog dialog = new UPCommonEditOptGroupDialog(mActivity, mData);
                                                    dialog.show();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows lhjg stars in the cell. Missing ImageViews are created and appended, extra children
     * are hidden, and the children must be ImageViews.
     */
    private void setStar(ViewGroup viewGroup, int lhjg) {
        for (int i = 0; i < lhjg; i++) {
            ImageView child = null;
            if (i < viewGroup.getChildCount()) {
                child = (ImageView) viewGroup.getChildAt(i);
            }
            if (child == null) {
                child = new ImageView(mContext);
                child.setImageResource(OptionalDrawableIds.up_optional_icon_star);
                viewGroup.addView(child);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }

        // With 5 children and lhjg 3, children 0–2 are visible and 3–4 are hidden; a negative lhjg
        // starts at 0 and hides them all.
        for (int i = Math.max(lhjg, 0); i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a stock pool for the empty view's recommendations. It needs the empty layout to be
     * inflated, because it uses the loading view and adapter from there.
     */
    public void requestData() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Random indexes pick the level and depth, so repeated calls can return different pools.
        int index1 = CommonUtil.randomInRange(0, 2);
        int index2 = CommonUtil.randomInRange(0, 3);
        QuoteRequest2 request = new QuoteRequest2();
        request.setCode(5);
        request.setLevel(sortColumns[index2]);
        request.setDepth(sortOrders[index1]);
        // The loading view shows until showRecommendErrorView hides it. A failed result with
        // existing recommendations never reaches that method, so the loading view stays visible.
        mEmptyLoadingView.setVisibility(View.VISIBLE);
        StockRequests.requestStockPool(context, request, new com.velrodor.common.market.fupan.data.MarketDataCallback() {
            @Override
            public void onResult(com.velrodor.common.market.request.MarketResult result) {
                // Results that arrive while the fragment is not active are dropped.
                if (!mIsActiveState) {
                    return;
                }
                if (result.isSuccess()) {
                    List<QuoteItem2> data = result.getBlocks();
                    mRecommendOptionals.clear();
                    if (data != null) {
                        // Shuffles the pool so that the cut to MAX_SIZE picks a random subset; a
                        // pool of 20 gives 6 random stocks.
                        Collections.shuffle(data);
                        if (data.size() > MAX_SIZE) {
                            mRecommendOptionals.addAll(data.subList(0, MAX_SIZE));
                        } else {
                            mRecommendOptionals.addAll(data);
                        }
                    }
                    mRecommendAdapter.setData(mRecommendOptionals);
                    // Every recommendation starts selected, so tapping adds without touching
                    // anything adds them all.
                    mRecommendAdapter.selectAll(true);
                    if (mRecommendOptionals.isEmpty()) {
                        showRecommendErrorView(true);
                    } else {
                        showRecommendErrorView(false);
                    }
                } else if (mRecommendOptionals.isEmpty()) {
                    showRecommendErrorView(true);
                }
            }
        });
    }

    /**
     * Switches between the recommendation list and the empty-data view, and hides the loading view
     * in both cases.
     */
    private void showRecommendErrorView(boolean show) {
        if (getContext() == null) {
            return;
        }
        // On error the list turns invisible, keeping its space, and the empty view offers a retry
        // that calls requestData again.
        mEmptyRecommendLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        if (show) {
            mRecommendEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(StringIds.up_common_empty_data), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingView();
                    requestData();
                }
            });
        } else {
            mRecommendEmptyView.setVisibility(View.GONE);
        }
        mEmptyLoadingView.setVisibility(View.GONE);
    }

    /**
     * Reacts to the hold-changed and title-changed broadcasts registered in onCreate; other
     * actions are left to super.
     */
    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        String action = intent.getAction();
        // Only the hold group reloads on a hold change. The new rows replace the master list, are
        // written back in joined form and trigger a full refresh.
        if ("action_optional_hold_changed".equals(action) && isHoldGroup()) {
            String holdData = intent.getStringExtra("hold_datas");
            mAllOptionalDatas = OptionalUtils.parseHoldItems(context, holdData);
            String holdDatas = OptionalUtils.joinHoldItems(mAllOptionalDatas);
            PrefsUtil.putPref(mContext, "UP_OPTIONAL_DATA", "hold_datas", holdDatas);
            startRefreshData(0);
        } else if ("action_optional_title_changed".equals(action)) {
            // A title change reapplies the columns and requests quotes again, since the new
            // columns may show other fields.
            String extraTitle = intent.getStringExtra("extra_optional_title");
            setFragmentTitleList(OptionalUtils.parseGroupItems(context, extraTitle));
            startRefreshOptionalHq(mNeedLoadALL);
        }
    }


    /**
     * Merges fresh quotes into the rows and then redraws. A full refresh works on the master list;
     * a partial one works on a copy of the displayed list.
     */
    private void updateOptionalHq(@NonNull Map<String, StockQuote> quoteMap, boolean allRefresh) {
        List<HoldItem> copyLists;
        if (allRefresh) {
            copyLists = mAllOptionalDatas;
        } else {
            // The copy holds the same HoldItem objects, so field updates reach the master list
            // too; only the list order and membership are separate.
            copyLists = new ArrayList<>(getDataList());

        }
        List<OptionalStock> changeList = new ArrayList<>();

        if (copyLists != null && !copyLists.isEmpty()) {
            for (HoldItem item : copyLists) {
                // Rows are looked up as marketId_code, so a quote only reaches its row if
                // StockUtil.buildKey in the callback produces the same form.
                StockQuote quoteData = quoteMap.get(String.format("%s_%s", item.stock.marketId, item.stock.code));

                if (quoteData != null) {
                    item.market = quoteData;

                    // A row counts as renamed when any of the three names is non-empty and the
                    // stored name equals neither the quote's name nor its long name; stored "A",
                    // name "B" and long name "B Ltd" is a rename.
                    boolean hasName = !(TextUtils.isEmpty(item.stock.name) && TextUtils.isEmpty(quoteData.name) && TextUtils.isEmpty(quoteData.longName));
                    boolean nameChanged = !TextUtils.equals(item.stock.name, quoteData.name) && !TextUtils.equals(item.stock.name, quoteData.longName);
                    if (hasName && nameChanged) {
                        changeList.add(item.stock);
                    }

                    // Rise/fall mark for the float view, computed before changeRatio is
                    // overwritten below: +1 if the ratio went up, −1 if it went down, 0 if
                    // unchanged or for statuses other than 6, 2, 7 and 8.
                    int group = 0;
                    // For example, a stored ratio of 1.20 and a new one of 1.35 under status 2
                    // give group 1, and the row flashes the rise shape.
                    if (quoteData.tradeStatus == 6 || quoteData.tradeStatus == 2 || quoteData.tradeStatus == 7 || quoteData.tradeStatus == 8) {
                        if (quoteData.changeRatio > item.stock.changeRatio) {
                            group = 1;
                        } else if (quoteData.changeRatio < item.stock.changeRatio) {
                            group = -1;
                        }
                    }
                    item.group = group;
                    // The quote's identity and values are copied into the stored stock; updateView
                    // reads price and change from here, and onOptionalDataChange carries them over
                    // when rows are rebuilt.
                    item.stock.marketId = quoteData.setCode;
                    item.stock.code = quoteData.code;
                    item.stock.name = StockUtil.getStockName(quoteData);
                    item.stock.category = quoteData.category;
                    item.stock.precise = quoteData.precise;
                    item.stock.nowPrice = quoteData.nowPrice;
                    item.stock.changeValue = quoteData.changeValue;
                    item.stock.changeRatio = quoteData.changeRatio;
                    item.stock.totalMarketValue = quoteData.totalMarketValue;
                    item.stock.hasMarginMark = quoteData.hasMarginMark;
                    item.stock.hasSecuritiesMark = quoteData.hasSecuritiesMark;
                    item.stock.tradeStatus = quoteData.tradeStatus;
                } else {
                    // fall back to the locally cached quote when the request returned nothing for this stock
                    if (allRefresh && !item.hidden) {
                        // This is the fallback for a stock the request for every stock returned
                        // nothing for; a row off screen is not asked by a partial refresh and keeps
                        // its quote. It runs at most once per item, because hidden is set to true
                        // below and onOptionalDataChange copies the flag to the rebuilt item. A
                        // null cached quote leaves the row untouched, so it is tried again next time.
                        quoteData = MarketFacade.getQuote(mContext, item.stock.marketId, item.stock.code);
                        if (quoteData != null) {
                            if (!TextUtils.equals(item.stock.name, quoteData.name)) {
                                changeList.add(item.stock);
                            }
                            item.stock.name = quoteData.name;
                            item.stock.category = quoteData.category;
                            item.stock.precise = quoteData.precise;
                            item.stock.tradeStatus = quoteData.tradeStatus;
                            item.market = quoteData;
                            item.hidden = true;
                        }
                    }
                }
            }
        }

        // A full refresh redraws through showStock, applying the group filter; a partial one
        // clears the float views being tracked and redraws the copy in its current order.
        if (allRefresh) {
            showStock();
        } else {
            mRiseFallFloatViews.clear();
            setDataList(copyLists);
        }
        // Saves the renamed stocks; the list is often empty.
        OptionalDataApi.saveOptionalData(mContext, changeList);
    }

    /**
     * Applies a login change: refreshes the sync button and redraws. When not started it only sets
     * mLoginChanged, which startRefreshOptionalData replays.
     */
    public void onLoginChanged() {
        if (isStarted()) {
            mLoginChanged = false;
            updateSyncOptionalBtn();
            showStock();
        } else {
            mLoginChanged = true;
        }
    }


    /**
     * Gives a quote built for a row that row's market id, code, name, category and precision, so
     * the quote describes the same stock as its row.
     */
    @Override
    public void updateMarketData(HoldItem item, StockQuote quoteR) {
        quoteR.setCode = item.stock.marketId;
        quoteR.code = item.stock.code;
        quoteR.name = item.stock.name;
        quoteR.category = item.stock.category;
        quoteR.precise = item.stock.precise;
    }

    /**
     * Fills the fixed cells of a row. The name's text size depends on its length, and the name is
     * colored when the stock is also a held stock.
     */
    @Override
    public void updateFixedView(final TextView nameView, TextView codeView, TextView tagView, HoldItem item) {
        float textSize = mContext.getResources().getDimensionPixelSize(DimenIds.up_optional_opt_text_default_size);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Sizes by length: 1–5 characters use the default size, 6–7 the max size, 8–12 the normal
        // size and 13 or more the min size; a 9-character name uses the normal size, and an empty
        // name keeps the default size set above.
        if (!TextUtils.isEmpty(item.stock.name)) {
            int length = item.stock.name.length();
            if (length < 8 && 5 < length) {
                textSize = mContext.getResources().getDimensionPixelSize(DimenIds.up_optional_opt_text_max_size);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (length > 7 && length < 13) {
                textSize = mContext.getResources().getDimensionPixelSize(DimenIds.up_optional_opt_text_normal_size);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (length > 12) {
                textSize = mContext.getResources().getDimensionPixelSize(DimenIds.up_optional_opt_text_min_size);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                textSize = mContext.getResources().getDimensionPixelSize(DimenIds.up_optional_opt_text_default_size);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

        nameView.setText(item.stock.name);
        nameView.setTextColor(getResources().getColor(ColorIds.up_common_text_primary_color));
        codeView.setTextColor(getResources().getColor(ColorIds.up_common_text_secondary_4_color));
        codeView.setText(item.stock.code);

        // Outside the hold group, a row whose market id and code match a held stock gets the hold
        // color; the hold list is read again on every bind.
        if (!isHoldGroup()) {
            List<OptionalStock> holdData = OptionalUtils.getHoldStocks(mContext);
            for (int i = 0; i < holdData.size(); i++) {
                OptionalStock holdDatum = holdData.get(i);
                if (holdDatum.marketId == item.stock.marketId && TextUtils.equals(holdDatum.code, item.stock.code)) {
                    nameView.setTextColor(getResources().getColor(ColorIds.up_optional_isholdoptional_color));
                    break;
                }
            }
        }

        // Tag types come from the quote, and null is passed while no quote has arrived.
        updateStockTag(tagView, item.market == null ? null : item.market.tagTypes);
    }

    /**
     * Sets the market label views of a row from its quote; every label is hidden while the row has
     * no quote.
     */
    @Override
    public void onBindFixedView(View fixedView, HoldItem data, int itemIndex) {
        super.onBindFixedView(fixedView, data, itemIndex);
        if (data == null) {
            return;
        }

        View kcbTag = fixedView.findViewById(ViewIds.up_market_label_kcb);
        View gdrTag = fixedView.findViewById(ViewIds.up_market_label_gdr);
        View cybTag = fixedView.findViewById(ViewIds.up_market_label_cyb);
        View gtTag = fixedView.findViewById(ViewIds.up_market_label_us);
        View hgTag = fixedView.findViewById(ViewIds.up_market_label_hk);
        View bhTag = fixedView.findViewById(ViewIds.up_market_label_bh);
        kcbTag.setVisibility(data.market != null && MarketCodes.isType27(data.market.origCategory) ? View.VISIBLE : View.GONE);
        gtTag.setVisibility(data.market != null && MarketCodes.isType131415(data.market.setCode) ? View.VISIBLE : View.GONE);
        hgTag.setVisibility(data.market != null && data.market.category == 11 ? View.VISIBLE : View.GONE);
        cybTag.setVisibility(data.market != null && MarketCodes.isType80(data.market.origCategory) ? View.VISIBLE : View.GONE);
        gdrTag.setVisibility(data.market != null && data.market.isGDR ? View.VISIBLE : View.GONE);
        bhTag.setVisibility(data.market != null && data.market.setCode == 69 ? View.VISIBLE : View.GONE);
    }

    /**
     * columnIndex here is the title item's position, not the view's place in the row, as in
     * sortData: columns 4 and 6 are the change ratio and 5 the change value.
     */
    @Override
    public void updateView(View view, int columnIndex, HoldItem item) {
        // Without a quote the cell is left as it is, so a recycled cell keeps its previous text
        // until quotes arrive.
        if (item.market == null) {
            return;
        }
        // Positions before 3 − tempIndex have no cell handled here and are skipped.
        if (columnIndex < 3 - tempIndex) {
            return;
        }
        TextView tvContent = (TextView) view;
        boolean isTrading = !StockUtils.isHalted(item.stock.tradeStatus);
        // Each cell starts in the primary text color; the formatters that take a context may apply
        // their own color on top.
        tvContent.setTextColor(ContextCompat.getColor(mContext, ColorIds.up_optional_text_primary_color));
        switch (columnIndex) {
            case 3:
                // Price and change columns read the stored stock fields, which updateOptionalHq
                // copies from the quote; the other columns read the StockQuote directly.
                TextViewFormatter.setFormattedTextWithColor(mContext, tvContent, item.stock.nowPrice, item.stock.precise, item.stock.changeValue, isTrading);
                break;
            case 4:
            case 6:
                changeRadio(item, tvContent);
                break;
            case 5:
                TextViewFormatter.setChangeTextWithColor(mContext, tvContent, isTrading, item.stock.changeValue, item.stock.precise);
                break;
            case 7:
                TextViewFormatter.setPercentWithColor(mContext, tvContent, isTrading, item.market.floatValue);
                break;
            case 8:
                TextViewFormatter.setPlainValueText(mContext, tvContent, isTrading, item.market.bidPrice);
                break;
            case 9:
                TextViewFormatter.setProfitText(mContext, tvContent, isTrading, item.market.peRatio);
                break;
            case 10:
                TextViewFormatter.setSimpleValueText(tvContent, isTrading, item.market.pbRatio);
                break;
            case 11:
                TextViewFormatter.setLongText(tvContent, isTrading, (long) item.market.circulationMarketValue);
                break;
            case 12:
                TextViewFormatter.setLongText(tvContent, isTrading, (long) item.market.circulationStocks);
                break;
            case 13:
                TextViewFormatter.setDecimalTextWithColor(mContext, tvContent, item.market.highPrice, item.market.precise, item.market.yClosePrice, isTrading);
                break;
            case 14:
                TextViewFormatter.setDecimalWithColor(mContext, tvContent, item.market.lowPrice, item.market.precise, item.market.yClosePrice, isTrading);
                break;
            case 15:
                TextViewFormatter.setNumberTextWithColor(mContext, tvContent, item.market.averagePrice, item.market.precise, item.market.yClosePrice, isTrading);
                break;
            case 16:
                TextViewFormatter.setValueText(tvContent, isTrading, item.market.totalShares);
                break;

            case 17:
                TextViewFormatter.setAmountText(mContext, tvContent, isTrading, item.market.netAsset, item.market.precise);
                break;
            case 18:
                double zt = item.market.limitUpPrice;
                // An invalid limit-up price is formatted as if the stock were not trading.
                TextViewFormatter.setValueWithSuffixColor(mContext, tvContent, isTrading && !DoubleUtils.isInvalid(zt), zt);
                break;
            // For the detail-based columns 19, 21 and 22, a missing detail shows as 0, matching
            // how sortData compares them.
            case 19:
                double priceUp = item.market.detail == null ? 0 : item.market.detail.orderRatio;
                TextViewFormatter.setPriceText(mContext, tvContent, item.stock.tradeStatus, priceUp);
                break;
            case 20:
                double priceDown = item.market.askPrice;
                TextViewFormatter.setPriceText(mContext, tvContent, item.stock.tradeStatus, priceDown);
                break;
            case 21:
                double wb = item.market.detail == null ? 0 : item.market.detail.tailStrength;
                TextViewFormatter.setPriceText(mContext, tvContent, item.stock.tradeStatus, wb);
                break;
            case 22:
                double fs = item.market.detail == null ? 0 : item.market.detail.boardStrength;
                TextViewFormatter.setPriceText(mContext, tvContent, item.stock.tradeStatus, fs);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the status or change-ratio text for a row and colors it. The caller must have checked
     * that the row has a quote, because status 10 reads market.isZQXQ.
     */
    private void changeRadio(HoldItem contactItem, TextView textView) {
        OptionalStock stock = contactItem.stock;
        if (stock.tradeStatus == 3) {
            textView.setText(StringIds.up_common_stock_trade_status_stopped);
        } else if (stock.tradeStatus == 100) {
            textView.setText(StringIds.up_common_stock_trade_status_exited);
        } else if (stock.tradeStatus == 101) {
            textView.setText(StringIds.up_common_stock_trade_status_suspended);
        } else if (stock.tradeStatus == 102) {
            textView.setText(StringIds.up_common_stock_trade_status_upcoming);
        } else if (stock.tradeStatus == 10) {
            if (contactItem.market.isZQXQ) {
                textView.setText(StringIds.up_common_stock_trade_status_temp_stopped_zqxq);
            } else {
                textView.setText(StringIds.up_common_stock_trade_status_temp_stopped);
            }
        } else {
            textView.setText(StockUtils.formatChangePercent(stock.changeRatio, stock.changeRatio));
        }
        // Halted stocks use the neutral color; otherwise the color follows the sign of the stored
        // change ratio.
        if (StockUtils.isHalted(contactItem.stock.tradeStatus)) {
            textView.setTextColor(StockColor.getEqualColor(mContext));
        } else {
            textView.setTextColor(StockColor.getColorForValue(mContext, contactItem.stock.changeRatio));
        }
    }

    /**
     * A new sort order changes which rows are visible, so all rows are requested again.
     */
    @Override
    public void onSortDataChanged() {
        startRefreshOptionalHq(true);
    }

    /**
     * Requests quotes for all rows or for the visible ones, and handles the answer. A full answer
     * is always followed by a request for the visible rows.
     */
    private void startRefreshOptionalHq(boolean isRefreshAllStock) {
        List<OptionalStock> stockList = getRefreshData(isRefreshAllStock);
        // With no stocks to ask for, only the table request is cancelled; the dxjl request on tag
        // 2 keeps running.
        if (stockList == null || stockList.isEmpty()) {
            mMonitor.cancelRequests(TAG_OPTIONAL);
            return;
        }

        QuoteRequest2 request = new QuoteRequest2();
        for (int i = 0; i < stockList.size(); i++) {
            OptionalStock stock = stockList.get(i);
            request.addKey(stock.marketId, stock.code);
        }
        // With details, automatic refresh and one retry; detail feeds the columns 19, 21 and 22.
        request.setWithDetail(true);
        request.setAutoRefresh(true);
        request.setRetryCount(1);
        // The request is sent only while the fragment is started; clearing mNeedLoadALL here
        // records that any pending full load has been issued.
        if (isStarted()) {
            mNeedLoadALL = false;
            mMonitor.requestType26(TAG_OPTIONAL, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // LinkedHashMap keeps the answer's order, though rows are updated in the order
                    // of the list, not of this map.
                    Map<String, StockQuote> quoteMap = new LinkedHashMap<>();
                    List<StockQuote> primaryList = result.getPrimaryList();
                    if (primaryList != null) {
                        for (StockQuote quote : primaryList) {
                            quoteMap.put(StockUtil.buildKey(quote.setCode, quote.code), quote);
                        }
                    }
                    //------------------更新行情----------------
                    updateOptionalHq(quoteMap, isRefreshAllStock);
                    // After a full pass, a request for the visible rows is posted through mHandler
                    // rather than made inside this callback; both use TAG_OPTIONAL.
                    if (isRefreshAllStock) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startRefreshOptionalHq(false);
                            }
                        });
                    } else {
                        // With a non-default sort, the rows on screen may have changed, so the
                        // subscription is reset to the visible rows.
                        if (mSortType != 0) {
//                            排序之后主动重置一次StockQuery
                            resetQueryStocks();
                        }
                    }
                }
            });
        } else {
            // When not started, the requested mode is kept for later, and every request is
            // cancelled.
            mNeedLoadALL = isRefreshAllStock;
            stopRefreshData();
        }
    }

    /**
     * Loads the latest dxjl entry for all stored stocks and shows it in the hold strip or the
     * regular strip. mDxjlStockData is cleared first, so the strip click opens the web page until
     * a result arrives.
     */
    private void getDXJLData() {
        mDxjlStockData = null;
        // Keys come from all stored stocks through loadOptionalData, not only this group's rows.
        List<OptionalStock> list = OptionalDataApi.loadOptionalData(mContext);
        if (list != null && !list.isEmpty()) {
            QuoteRequest2 request = new QuoteRequest2();
            for (int i = 0; i < list.size(); i++) {
                OptionalStock stock = list.get(i);
                request.addKey(stock.marketId, stock.code);
            }
            // Only the newest entry is asked for, and only the first entry of the result is shown.
            request.setCount(1);
            // Uses tag 2, separate from the table's TAG_OPTIONAL, so cancelling one does not touch
            // the other except through cancelAll.
            mMonitor.requestType58(2, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // A failed result leaves the strip as it was; only a successful one switches
                    // between showing the entry and the no-data text.
                    if (result.isSuccess()) {
                        if (result.getDxjlList() != null && result.getDxjlList().size() > 0) {
                            if (isHoldGroup()) {
                                mHoldNoDxjlData.setVisibility(View.GONE);
                                mHoldDxjlTime.setVisibility(View.VISIBLE);
                                mHoldDxjlName.setVisibility(View.VISIBLE);
                                mHoldDxjlFlag.setVisibility(View.VISIBLE);
                                mHoldDxjldata.setVisibility(View.VISIBLE);
                                refreshDXJL(result.getDxjlList().get(0), mHoldDxjlTime, mHoldDxjlName, mHoldDxjlFlag, mHoldDxjldata);
                            } else {
                                mNoDxjlData.setVisibility(View.GONE);
                                mDxjlTime.setVisibility(View.VISIBLE);
                                mDxjlName.setVisibility(View.VISIBLE);
                                mDxjlFlag.setVisibility(View.VISIBLE);
                                mDxjldata.setVisibility(View.VISIBLE);
                                refreshDXJL(result.getDxjlList().get(0), mDxjlTime, mDxjlName, mDxjlFlag, mDxjldata);
                            }
                        } else {
                            // A successful but empty result shows the no-data text and hides the
                            // entry fields.
                            mDxjlStockData = null;
                            if (isHoldGroup()) {
                                mHoldNoDxjlData.setVisibility(View.VISIBLE);
                                mHoldDxjlTime.setVisibility(View.GONE);
                                mHoldDxjlName.setVisibility(View.GONE);
                                mHoldDxjlFlag.setVisibility(View.GONE);
                                mHoldDxjldata.setVisibility(View.GONE);
                            } else {
                                mNoDxjlData.setVisibility(View.VISIBLE);
                                mDxjlTime.setVisibility(View.GONE);
                                mDxjlName.setVisibility(View.GONE);
                                mDxjlFlag.setVisibility(View.GONE);
                                mDxjldata.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } else {
            // With no stored stocks, the strip shows the no-data text and any running dxjl request
            // is cancelled.
            if (isHoldGroup()) {
                mHoldNoDxjlData.setVisibility(View.VISIBLE);
                mHoldDxjlTime.setVisibility(View.GONE);
                mHoldDxjlName.setVisibility(View.GONE);
                mHoldDxjlFlag.setVisibility(View.GONE);
                mHoldDxjldata.setVisibility(View.GONE);
            } else {
                mNoDxjlData.setVisibility(View.VISIBLE);
                mDxjlTime.setVisibility(View.GONE);
                mDxjlName.setVisibility(View.GONE);
                mDxjlFlag.setVisibility(View.GONE);
                mDxjldata.setVisibility(View.GONE);
            }
            // Tag 2 matches the request above, so only the dxjl request is cancelled.
            mMonitor.cancelRequests(2);
        }
    }

    /**
     * Records the entry as mDxjlStockData for the strip click and fills time, name, type and
     * value; each field is colored by the entry type.
     */
    private void refreshDXJL(IndexStock data, TextView dxjlTime, TextView dxjlView, TextView dxjlFlag, TextView dxjlData) {
        mDxjlStockData = data;
        setOrderTimeData(dxjlTime, data);
        dxjlView.setText(data.name);
        setViewColor(dxjlView, data.type, false);
        setOrderTypeData(dxjlFlag, data.type);
        setExtData(dxjlData, data);
    }

    /**
     * Formats the entry time as HH:mm:ss. Any parse error shows "--" instead.
     */
    private void setOrderTimeData(TextView textView, IndexStock data) {
        String sTime;
        try {
            StringBuilder string = new StringBuilder(String.valueOf(data.time));
            int length = string.length();
            // Left-pads the time to six digits; 93005 becomes 093005 and 5 becomes 000005.
            for (int i = 0; i < 6 - length; i++) {
                string.insert(0, "0");
            }
            Date date = mString2DateFormat.parse(string.toString());
            sTime = mDate2DateStringFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing ends here, so a bad time never stops the strip from
            // filling.
            sTime = "--";
        }
        textView.setText(sTime);
        setViewColor(textView, data.type, false);
    }

    /**
     * Looks up the label for the entry type in mTypeTextIdMap and colors it like the other fields.
     */
    private void setOrderTypeData(TextView textView, int orderType) {
        textView.setText(getString(mTypeTextIdMap.get(orderType)));
        setViewColor(textView, orderType, false);
    }

    private void setExtData(TextView textView, IndexStock data) {
        setViewColor(textView, data.type, false);
        textView.setText(getExtDataString(data));
    }

    /**
     * Builds the value text for an entry type: order types show the volume in hands, price types
     * the current price and move types the change ratio; other types show "--".
     */
    private String getExtDataString(IndexStock data) {
        String ext = "--";
        switch (data.type) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
                // Volume is formatted with 0 decimals and wrapped in the hands string, unless the
                // formatter returned "--", which is shown as is.
                ext = StockColor.formatValue(data.volume, 0);
                if (!"--".equals(ext)) {
                    ext = getString(StringIds.up_optional_dxjl_order_hands, ext);
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Price is formatted with 2 decimals and wrapped in the now-price string, again
                // leaving "--" unwrapped.
                ext = StockColor.formatValue(data.nowPrice, 2);
                if (!"--".equals(ext)) {
                    ext = getString(StringIds.up_optional_dxjl_now_price, ext);
                }
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                // Types 22–25 show the signed change ratio formatted by StockUtils.
                ext = StockUtils.formatChangePercent(data.changeRatio, data.changeRatio);
                break;
            default:
                break;
        }
        return ext;
    }

    /**
     * Colors a dxjl field by entry type: one set of types uses the rise color, another the fall
     * color, and the rest the neutral color. The matching background is applied only when isSetBg
     * is true.
     */
    private void setViewColor(TextView view, int orderType, boolean isSetBg) {
        int colorResId = ColorIds.up_common_equal_color;
        int bgResId = OptionalDrawableIds.up_optional_dxjl_equal;
        switch (orderType) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 14:
            case 16:
            case 22:
            case 23:
            case 27:
                colorResId = ColorIds.up_common_rise_color;
                bgResId = OptionalDrawableIds.up_optional_dxjl_rise;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 15:
            case 17:
            case 24:
            case 25:
            case 26:
                colorResId = ColorIds.up_common_fall_color;
                bgResId = OptionalDrawableIds.up_optional_dxjl_fall;
                break;
            default:
                break;
        }
        view.setTextColor(getResources().getColor(colorResId));
        if (isSetBg) {
            view.setBackgroundResource(bgResId);
        }

    }

    /**
     * Binds one row's scrolling cells: first the fixed LHJG, FS and change-ratio cells, then one
     * cell per configured title.
     */
    @Override
    public void onBindOtherView(View contentViews, HoldItem data, int itemIndex) {
        if (data == null) {
            return;
        }
        if (showLHJG) {
            onBindLHJGView(contentViews, tempIndex, data);
        }
        onBindFSTrendView(contentViews, tempIndex + 1, data);

        onBindChangeRadioView(contentViews, tempIndex + 2, data);

        for (int columnIndex = tempIndex + 3, count = mListTitles.length; columnIndex < count; columnIndex++) {
            // Cell tempIndex + 3 takes the first title item, so the title list and the tag order
            // built in onCreateOtherView must stay in step.
            GroupItem titleItem = mTitleDataList.get(columnIndex - (tempIndex + 3));
            View view = contentViews.findViewWithTag(String.format("%s%s", mListTitles[columnIndex], columnIndex));
            // Each cell copies its title's visibility, so hidden columns stay hidden in every row
            // and cells stay aligned with their titles.
            view.setVisibility(mTitleViews[columnIndex].getVisibility());
            // The title item's position, not the cell's place in the row, chooses the field;
            // subtracting tempIndex removes the shift that LHJG adds.
            updateView(view, titleItem.position - tempIndex, data);
        }
    }

    /**
     * Briefly flashes a tinted shape over a row whose change ratio moved; rows without a quote or
     * not trading keep it hidden.
     */
    @Override
    public void onBindRiseFallFloatView(View floatView, HoldItem item, int itemIndex) {
        if (floatView == null || item == null || item.market == null || !StockUtils.isTradingStatus(item.market.tradeStatus)) {
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
            return;
        }
        // Shown only for group ±1 set by updateOptionalHq; −1 uses the fall shape, 1 the rise
        // shape, and 0 clears the background.
        floatView.setVisibility(item.group == 0 ? View.GONE : View.VISIBLE);
        if (item.group == -1) {
            floatView.setBackgroundResource(OptionalDrawableIds.up_optional_fall_float_shape);
        } else if (item.group == 1) {
            floatView.setBackgroundResource(OptionalDrawableIds.up_optional_rise_float_shape);
        } else {
            floatView.setBackgroundResource(0);
        }
        Drawable background = floatView.getBackground();
        if (background != null) {
            // setAlpha takes a value from 0 to 255, so 40 draws the shape at about 16% opacity
            // over the row.
            background.setAlpha(40);
        }

        // Each flash is tracked and a hide message is queued for 1500 ms later.
        if (item.group != 0) {
            mRiseFallFloatViews.add(floatView);
            Message message = Message.obtain();
            message.what = MSG_HIDE_RISE_FALL_FLOAT_VIEW;
            // arg1 is this view's index when it was added; if the list shrinks meanwhile, the
            // handler clamps the index to the current size.
            message.arg1 = mRiseFallFloatViews.size() - 1;
            mHandler.sendMessageDelayed(message, 1500);
        }
    }

    private AlphaAnimation mFloatViewAnimation;

    /**
     * Created once and shared by every float view: a fade from fully opaque to transparent over
     * 500 ms.
     */
    private AlphaAnimation getFloatViewAnimation() {
        if (mFloatViewAnimation == null) {
            mFloatViewAnimation = new AlphaAnimation(1, 0);
            mFloatViewAnimation.setDuration(500);
        }
        return mFloatViewAnimation;
    }

    /**
     * Runs on the main looper, so the hide runs on the UI thread. It handles only the hide
     * message, and only while views are tracked.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_RISE_FALL_FLOAT_VIEW && !mRiseFallFloatViews.isEmpty()) {
                // Clamps into range; with 2 tracked views and arg1 5 the index becomes 1, and a
                // negative arg1 becomes 0.
                int index = Math.min(mRiseFallFloatViews.size() - 1, msg.arg1);
                index = Math.max(0, index);
                View view = mRiseFallFloatViews.get(index);
                if (view != null) {
                    view.setAnimation(getFloatViewAnimation());
                    view.setVisibility(View.GONE);
                }
            }
            return true;
        }
    });

    /**
     * Points the table's subscription at the visible rows, in their current order, without sending
     * a new request.
     */
    private void resetQueryStocks() {
        List<OptionalStock> stockList = getRefreshData(false);
        if (stockList != null) {
            List<Integer> setCodeList = new ArrayList<>(stockList.size());
            List<String> codeList = new ArrayList<>(stockList.size());
            for (OptionalStock stock : stockList) {
                setCodeList.add(stock.marketId);
                codeList.add(stock.code);
            }
            mMonitor.updateSubscription(TAG_OPTIONAL, setCodeList, codeList);
        }
    }

    /**
     * Returns the stocks to ask quotes for: every row when isHq is true, else the rows currently
     * laid out in the RecyclerView. Returns null when there are no rows.
     */
    private List<OptionalStock> getRefreshData(boolean isHq) {
        List<OptionalStock> stockList = null;
        if (isHq) {
            if (mAllOptionalDatas != null && !mAllOptionalDatas.isEmpty()) {
                stockList = new ArrayList<>(mAllOptionalDatas.size());
                for (int i = 0; i < mAllOptionalDatas.size(); i++) {
                    stockList.add(mAllOptionalDatas.get(i).stock);
                }
            }
        } else {
            // The visible range comes from the layout positions of the first and last attached
            // children; with 50 rows and children at 10 and 22, stocks 10 to 22 are returned.
            List<HoldItem> data = getDataList();
            if (data != null && !data.isEmpty()) {
                stockList = new ArrayList<>();
                RecyclerView recyclerView = mListView.getListView();
                int first = 0;
                int last = 0;
                // With no attached children both bounds stay 0, so only row 0 is asked for.
                if (recyclerView.getChildCount() > 0) {
                    first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                }
                // Clamps to the data so that positions past the end are never read; a last
                // position of −1 gives an empty range.
                first = Math.max(0, first);
                last = Math.min(last, data.size() - 1);
                for (int i = first; i <= last; i++) {
                    stockList.add(data.get(i).stock);
                }
            }
        }
        return stockList;
    }

    /**
     * Session key of the signed-in user, or an empty string when nobody is signed in;
     * stickOptionalData puts it into the position key.
     */
    private String getUserUID() {
        AccountInfo userInfo = UserApi.getUserInfo(mContext);
        return userInfo != null ? userInfo.getSessionKey() : "";
    }

}
