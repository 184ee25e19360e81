/*
 * Search page shown before a query is typed, with three sections: an ad banner, the saved search
 * history and a hot stock list with live change ratios. initView builds all three, creating the
 * market monitor and search manager before the hot list loads, and history reloads each time the
 * base class calls startRefreshData. The hot list comes from a stock pool request; startRefreshHQ
 * then subscribes to quotes for those codes and stores them in mHqMap, which the row binder reads
 * by market key. Each row's add button adds the stock to or removes it from the watchlist, and
 * tapping a history keyword writes it back into the search box through the Callback.
 */
package com.velrodor.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.market.fupan.request.model.QuoteItem2;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPAdapterFlowView;
import com.velrodor.common.widget.UPAdapterViewGroup;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.banner.RoundImageBanner;
import com.velrodor.common.widget.banner.base.BannerItem;
import com.velrodor.common.widget.banner.base.BaseBanner;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.search.manager.SearchCompleteListener;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.model.SearchItem;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索空状态的内容Fragment
 */
public class SearchEmptyFragment extends SearchBaseFragment implements View.OnClickListener {
    /**
     * Whole history section, hidden when there is no history.
     */
    private View mHistoryContent;
    private UPAdapterFlowView mHisFlowView;
    private HistoryAdapter mHisAdapter;

    private ViewGroup mHotStockLayout;
    private RecyclerView mHotStockRecyclerView;
    /**
     * Backing list shared with mHotStockAdapter; getHotStock rebuilds it in place.
     */
    private List<SearchItem> mHotStockList;
    private UPBaseRecyclerAdapter<SearchItem> mHotStockAdapter;
    /**
     * Created in initView; serves history loading and clearing.
     */
    private UPSearchManager mManager;
    /**
     * Holds quote subscriptions under request tag 0, which stopRefreshHQ cancels.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Latest quote per stock, keyed by UPMarketDataCache.keyOf(setCode, code); rows with no entry
     * show "--".
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    /**
     * Hides the base class's mActivity; set in initView from the host, which must be a
     * SearchMainActivity.
     */
    private SearchMainActivity mActivity;
    private RoundImageBanner mUPBanner;
    private RelativeLayout mAdLayout;
    /**
     * Ads in the same order as the banner items, so a banner click position indexes this list.
     */
    private List<NewAdvertiseModel> mBannerList;
    /**
     * Banner scroll delay taken from the ad intervals; 3 when an interval is zero.
     */
    private int mADCounter = 3;
    /**
     * Watchlist group read in initView; addOrRemoveOptional uses it to decide whether an add goes
     * to groups.
     */
    private RecordInfo mSelectGroupData;


    /**
     * The callback is set on the field directly rather than through fragment arguments.
     */
    static SearchEmptyFragment instance(Callback callback) {
        SearchEmptyFragment fragment = new SearchEmptyFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * 将股票添加到自选股或从自选股中删除，并弹出提示Toast
     *
     * @param item 股票
     */
    private void addOrRemoveOptional(final int position, boolean add, final StockQuote item) {
        if (item == null) {
            return;
        }
        // Codes containing "*" are logged and rejected before any watchlist call.
        if (!TextUtils.isEmpty(item.code) && item.code.contains("*")) {
            Logger.error(TAG, "code error:" + item.code);
            return;
        }
        if (add) {
            // Logged-in users with a selected group of non-zero type add through setStockGroups;
            // everyone else falls through to the plain addOptional below.
            if (UserApi.isLoggedIn(getContext()) && mSelectGroupData != null && mSelectGroupData.type != 0) {
                // Group 0 is always in the list; the selected type joins it unless it is -2003,
                // 2000, 2001 or 0. Example: type 7 gives [0, 7], type 2001 gives [0].
                List<Integer> modify = new ArrayList<>();
                modify.add(0);
                int type = mSelectGroupData.type;
                if (type != -2003 && type != 2001 && type != 2000 && type != 0) {
                    modify.add(type);
                }
                OptionalDataApi.setStockGroups(getContext(), item.setCode, item.code, item.name, modify, result -> {
                    // Result -1 shows the failure text, -2 the over-limit text, and any other code
                    // the success text; only 0 also adds the edit link, the group name and a row
                    // refresh.
                    int add_opt_toast_title_resid = R.string.up_search_add_optional_success;
                    if (result == -1) {
                        add_opt_toast_title_resid = R.string.up_search_add_optional_failed;
                    } else if (result == -2) {
                        add_opt_toast_title_resid = R.string.up_search_add_optional_more_than_limit;
                    }

                    // The reply may arrive after the fragment is detached, so stop before
                    // inflating views or reading strings.
                    if (getContext() == null) {
                        return;
                    }
                    View view = View.inflate(getContext(), R.layout.up_search_stock_add_opt_toast_layout, null);
                    TextView tvResMsg = view.findViewById(R.id.up_search_sdi_add_opt_result);
                    tvResMsg.setText(add_opt_toast_title_resid);
                    ToastBuilder builder = ToastBuilder.makeText(getContext(), getString(add_opt_toast_title_resid), Toast.LENGTH_SHORT);
                    if (result == 0) {
                        view.findViewById(R.id.up_search_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                        view.setOnClickListener(v -> {
                            if (getContext() != null) {
                                UPCommonEditOptGroupDialog dialog = new UPCommonEditOptGroupDialog(mActivity, item);
                                dialog.show();
                            }
                        });

                        // The selected group's title is appended unless it is one of the three
                        // titles listed; a group titled Tech turns the text into the success
                        // message followed by 、“Tech”.
                        String selectedGroupName = "";
                        if (!TextUtils.equals("沪深京", mSelectGroupData.title)
                                && !TextUtils.equals("港股", mSelectGroupData.title)
                                && !TextUtils.equals("我的持仓", mSelectGroupData.title)) {
                            selectedGroupName = "、“" + mSelectGroupData.title + "”";
                        }
                        tvResMsg.setText(getContext().getString(add_opt_toast_title_resid) + selectedGroupName);

                        // Rebinds the row so its add button re-reads hasOptionalData and shows the
                        // new selected state.
                        mHotStockAdapter.notifyItemChanged(position);
                    }
                    builder.show(view, true, true);
                });
                // Group path is done; the plain add below must not also run.
                return;
            }

            // Plain add: on 0 the row refreshes and the whole toast view becomes clickable, but
            // the edit link is shown only to logged-in users.
            OptionalDataApi.addOptional(mActivity, item.setCode, item.code, item.name, result -> {
                int add_opt_toast_title_resid = R.string.up_search_add_optional_success;
                if (result == -1) {
                    add_opt_toast_title_resid = R.string.up_search_add_optional_failed;
                } else if (result == -2) {
                    add_opt_toast_title_resid = R.string.up_search_add_optional_more_than_limit;
                }

                if (getContext() == null) {
                    return;
                }
                View view = View.inflate(mActivity, R.layout.up_common_stock_add_opt_toast_layout, null);
                TextView tvResMsg = view.findViewById(R.id.up_market_sdi_add_opt_result);
                tvResMsg.setText(add_opt_toast_title_resid);
                ToastBuilder builder = ToastBuilder.makeText(mActivity, getString(add_opt_toast_title_resid), Toast.LENGTH_SHORT);
                if (result == 0) {
                    mHotStockAdapter.notifyItemChanged(position);
                    if (UserApi.isLoggedIn(getContext())) {
                        view.findViewById(R.id.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                    }
                    view.setOnClickListener(v -> {
                        if (mActivity != null) {
                            UPCommonEditOptGroupDialog dialog = new UPCommonEditOptGroupDialog(mActivity, item);
                            dialog.show();
                        }
                    });
                }
                builder.show(view, true, true);
            });
        } else {
            // Remove: -1 shows the failure text, 0 refreshes the row, and any other code shows the
            // success text without a row refresh.
            OptionalDataApi.removeOptional(mActivity, item.setCode, item.code, result -> {

                if (mActivity == null) {
                    return;
                }
                View view = View.inflate(mActivity, R.layout.up_common_stock_add_opt_toast_layout, null);
                int delete_opt_toast_title_resid = R.string.up_search_remove_optional_success;
                if (result == -1) {
                    delete_opt_toast_title_resid = R.string.up_search_remove_optional_failed;
                } else if (result == 0) {
                    mHotStockAdapter.notifyItemChanged(position);
                }
                TextView tvResMsg = view.findViewById(R.id.up_market_sdi_add_opt_result);
                tvResMsg.setText(delete_opt_toast_title_resid);
                ToastBuilder.makeText(mActivity, delete_opt_toast_title_resid, Toast.LENGTH_SHORT).show(view, false, true);
            });
        }
    }

    /**
     * 清空历史数据，将清空后最新的历史数据显示到历史布局上
     */
    private void clearHistory() {
        // Whatever the result, passing null hides the history section.
        mManager.clearHistory((request, result) -> updateHistoryView(null));
    }

    /**
     * 获取banner广告位
     */
    private void getAdvertBannerInfo() {
        // Fetches the ads for this slot id; replies that arrive after the fragment is detached are
        // dropped.
        LhApiClient.getBanners("lh_ss_banner", rsp -> {
            if (!isAdded()) {
                return;
            }
            if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                mBannerList = rsp.getData();
                List<BannerItem> bannerData = new ArrayList<>();
                for (NewAdvertiseModel m : rsp.getData()) {
                    bannerData.add(new BannerItem(m.materialImg, String.valueOf(m.materialId)));
                    // Each ad's interval overwrites the delay, so the last ad's value wins, with 0
                    // mapped to 3. Example: intervals 5 then 0 give a delay of 3.
                    mADCounter = m.getInterval();
                    if (mADCounter == 0) {
                        mADCounter = 3;
                    }
                }
                mUPBanner.setDelay(mADCounter);
                mUPBanner.setSource(bannerData);
                mUPBanner.startScroll();
            }
            // An empty reply leaves mBannerList as it was, so the banner stays hidden on the first
            // load and keeps its earlier state on later ones.
            mAdLayout.setVisibility(CommonUtil.isEmptyCollection(mBannerList) ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * 查询热门股票简单数据
     */
    private void getHotStock() {
        QuoteRequest2 builder = new QuoteRequest2();
        builder.setCode(4);
        builder.setLevel(1);
        builder.setDepth(2);
        StockRequests.requestStockPool(mActivity, builder, result -> {
            // Replies that land while the fragment is inactive are ignored.
            if (!mIsActiveState) {
                return;
            }
            if (result.isSuccess()) {
                // Cancels the old quote subscription before the list it was built from is
                // replaced.
                stopRefreshHQ();
                List<QuoteItem2> data = result.getBlocks();
                boolean isNotEmptyCollection = CommonUtil.isNotEmptyCollection(data);
                // An empty pool keeps the previous list, which is still re-shown and re-subscribed
                // below.
                if (isNotEmptyCollection) {
                    mHotStockList.clear();
                    // Only the slice from index 0 to 10 of the pool is used.
                    List<QuoteItem2> tmp = CommonUtil.safeSubList(data, 0, 10);
                    for (QuoteItem2 simpleQuote : tmp) {
                        SearchItem hotStockItem = new SearchItem();
                        // Pool fields go into SearchItem's fields as they stand: code into url,
                        // setCode into type, changeRatio into weight, name into label.
                        hotStockItem.url = simpleQuote.code;
                        hotStockItem.type = simpleQuote.setCode;
                        hotStockItem.weight = simpleQuote.changeRatio;
                        hotStockItem.label = simpleQuote.name;
                        mHotStockList.add(hotStockItem);
                    }
                }
                mHotStockAdapter.setNewData(mHotStockList);
                mHotStockLayout.setVisibility(CommonUtil.isNotEmptyCollection(mHotStockList) ? View.VISIBLE : View.GONE);
                startRefreshHQ();
            }
        });
    }

    /**
     * 初始化广告banner
     */
    private void initBanner(View rootView) {
        mAdLayout = rootView.findViewById(R.id.mAdLayout);
        mUPBanner = rootView.findViewById(R.id.mUPBanner);
        mBannerList = new ArrayList<>();
        mUPBanner.setSource(new ArrayList<>());
        // Banner positions match mBannerList order because both were filled from the same reply.
        mUPBanner.setOnItemClickListener((BaseBanner.OnItemClickListener<BannerItem>) (itemView, item, position) -> {
            if (CommonUtil.isNotEmptyCollection(mBannerList)) {
                NewAdvertiseModel itemInfo = mBannerList.get(position);
                UrlOpener.open(mActivity, itemInfo.linkUrl);
                if (!TextUtils.isEmpty(itemInfo.linkUrl)) {
                    // Click statistics are reported only for ads that have a link.
                    StatisticsReporter.reportSimple("gg_ssygg", 1, 45);
                }
            }
        });
        mUPBanner.setShowIndicator(false);
        // Scrolling starts on an empty source; getAdvertBannerInfo fills it and restarts scrolling
        // when ads arrive.
        mUPBanner.startScroll();
        getAdvertBannerInfo();
    }

    private void initHotStock(View rootView) {
        mHotStockLayout = rootView.findViewById(R.id.mHotStockLayout);
        mHotStockRecyclerView = rootView.findViewById(R.id.mHotStockRecyclerView);
        mHotStockList = new ArrayList<>();
        mHotStockAdapter = new UPBaseRecyclerAdapter<SearchItem>(R.layout.up_search_hot_stock_items, mHotStockList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final SearchItem item, final int position, List<Object> payloads) {
                TextView tvSearchNo = holder.getView(R.id.up_search_no);
                // The first three rows get their own badge backgrounds; all others share one.
                if (position == 0) {
                    tvSearchNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.up_search_hot_point1));
                } else if (position == 1) {
                    tvSearchNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.up_search_hot_point2));
                } else if (position == 2) {
                    tvSearchNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.up_search_hot_point3));
                } else {
                    tvSearchNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.up_search_hot_point));
                }
                holder.setText(R.id.up_search_hot_item_name, CommonUtil.safeString(item.label));

                holder.setText(R.id.up_search_hot_item_stock_code, CommonUtil.safeString(item.url));

                // The add button's selected state mirrors watchlist membership; its click adds
                // when unselected and removes when selected.
                boolean isOptional = OptionalDataApi.hasOptionalData(mContext, item.type, item.url);
                holder.setSelected(R.id.up_search_hot_item_add, isOptional);
                TextView tvChange = holder.getView(R.id.up_search_hot_item_change_ratio);
                // Looks up the live quote under the same key that startRefreshHQ stores it with.
                StockBase stock = mHqMap.get(UPMarketDataCache.keyOf(item.type, item.url));
                if (stock == null) {
                    tvChange.setText("--");
                    // With no quote yet, the row shows "--" in the colour for a zero change.
                    tvChange.setTextColor(StockUtil.getChangeColor(mContext, 0d));
                } else {
                    tvChange.setText(NumberFormatUtil.formatPercent(stock.changeRatio, true));
                    tvChange.setTextColor(StockUtil.getChangeColor(mContext, stock.changeRatio));
                }

                holder.setOnClickListener(R.id.up_search_hot_item_add, v -> {
                    StockQuote quoteItem = new StockQuote(item.type, item.url);
                    quoteItem.name = item.label;
                    addOrRemoveOptional(position, !v.isSelected(), quoteItem);
                });

            }
        };
        // When the search was opened with fromPick, the tapped stock goes back to the caller;
        // otherwise its stock page opens.
        mHotStockAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SearchItem item = mHotStockList.get(position);
            StockQuote quoteItem = new StockQuote(item.type, item.url);
            quoteItem.name = item.label;
            // The change ratio comes from the pool reply stored in weight, not from mHqMap.
            quoteItem.changeRatio = item.weight;
            if (mActivity.fromPick) {
                mActivity.setResult(quoteItem);
            } else {
                RouterUtil.openStockByCode(mActivity, item.type, item.url);
            }
        });
        mHotStockRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        mHotStockRecyclerView.setAdapter(mHotStockAdapter);
        getHotStock();
    }

    /**
     * 加载保存的历史记录
     */
    private void loadHistory() {
        mManager.loadHistory((request, result) -> updateHistoryView(result.history));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ() {
        // Nothing to subscribe for an empty list; a list of only nulls is caught by the key count
        // below.
        if (CommonUtil.isEmptyCollection(mHotStockList)) {
            return;
        }
        QuoteRequest2 builder = new QuoteRequest2();
        builder.setModeFlag(true);
        for (SearchItem item : mHotStockList) {
            if (item != null) {
                builder.addKey(item.type, item.url);
            }
        }
        if (builder.getMarketTypeCount() == 0) {
            return;
        }
        // Request tag 0 is the one stopRefreshHQ cancels; replies are dropped unless the fragment
        // is both started and active.
        mMonitor.requestType6(0, builder, result -> {
            if (!isVisibleToUser()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> data = result.getPrimaryList();
                if (data != null) {
                    for (StockQuote quote : data) {
                        if (quote != null) {
                            mHqMap.put(UPMarketDataCache.keyOf(quote.setCode, quote.code), quote);
                            // The pool's reply names no stock; each name comes with its quote.
                            for (SearchItem item : mHotStockList) {
                                if (TextUtils.isEmpty(item.label) && item.type == quote.setCode && TextUtils.equals(item.url, quote.code)) {
                                    item.label = quote.name;
                                }
                            }
                        }
                    }
                    // Full rebind, since any row's change ratio or name may have changed.
                    mHotStockAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    private void updateHistoryView(List<String> history) {
        // History replies can arrive after the fragment is detached.
        if (!isAdded()) {
            return;
        }

        // A null or empty list hides the whole history section.
        if (history == null || history.isEmpty()) {
            mHistoryContent.setVisibility(View.GONE);
        } else {
            mHistoryContent.setVisibility(View.VISIBLE);
            mHisAdapter.setItems(history);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_empty_fragment;
    }

    @Override
    public void initView(View rootView) {
        mActivity = (SearchMainActivity) getActivity();

        initBanner(rootView);

        mHistoryContent = rootView.findViewById(R.id.up_search_history_content);

        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.up_common_divider_color));
        itemDecoration.setDividerHeight(1);
        mHisFlowView = rootView.findViewById(R.id.up_search_history_flow_view);
        mHisAdapter = new HistoryAdapter();
        mHisFlowView.setAdapter(mHisAdapter);

        // The monitor and manager must exist before initHotStock subscribes quotes and before
        // onStart triggers the history load.
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mManager = new UPSearchManager(mActivity);

        initHotStock(rootView);

        rootView.findViewById(R.id.up_search_history_clear).setOnClickListener(this);

        // 首次进入时清空历史记录，完成后记下标记
        SharedPreferences prefs = getContext().getSharedPreferences("searchFirstFlag", Context.MODE_PRIVATE);
        // -1 means the flag was never written: history is cleared once, and 0 is stored only when
        // the clear calls back, so later visits keep their history.
        int searchFlag = prefs.getInt("searchFirstFlag", -1);
        if (searchFlag == -1) {
            mManager.clearHistory(new SearchCompleteListener() {
                @Override
                public void onSearchComplete(UPSearchRequest request, SearchResult result) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("searchFirstFlag", 0);
                    // commit writes synchronously on the callback's thread.
                    editor.commit();
                }
            });
        }

        // Read once, when the root view is first built.
        mSelectGroupData = MarketListUtil.getProvider();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_history_clear) {
            clearHistory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels quote subscriptions; stopRefreshData leaves them running, and replies that
        // arrive while the fragment is not visible are dropped by startRefreshHQ.
        stopRefreshHQ();
    }

    @Override
    public void startRefreshData(int refreshFlag) {
        // The flag is ignored, so every start, activation or pull reloads history; the hot list
        // loads only from initView.
        loadHistory();
    }

    @Override
    public void stopRefreshData() {
    }

    private class HistoryAdapter extends UPAdapterViewGroup.Adapter {
        private List<String> items = new ArrayList<>();

        /**
         * Copies into the adapter's own list, so later changes to the caller's list don't reach
         * it; null empties it.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public UPAdapterViewGroup.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_search_history_item_view, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder viewholder, int i) {
            ((HistoryViewHolder) viewholder).bind(items.get(i));
        }
    }

    private class HistoryViewHolder extends UPAdapterViewGroup.ViewHolder implements View.OnClickListener {
        private String keyword;
        private TextView textView;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the item layout's root to be a TextView.
            textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        void bind(String keyword) {
            this.keyword = keyword;
            // Empty keywords display "--", and onClick ignores them.
            textView.setText(TextUtils.isEmpty(keyword) ? "--" : keyword);
        }

        @Override
        public void onClick(View v) {
            // Tapping fills the search box with the keyword; without a callback nothing happens.
            if (!TextUtils.isEmpty(keyword) && mCallback != null) {
                mCallback.setInputText(keyword);
            }
        }
    }
}
