/*
 * Shows stock search results for the text typed in the host search activity as a list capped at
 * dataSize rows. Each row highlights the matched part of the code or name and shows category and
 * market labels, a live change ratio and a button that adds or removes the stock from the user's
 * optional groups. A query goes from startRefreshData or onTextChanged to startSearch, then to
 * UPSearchManager, and back through onSearchComplete into setResponse. setResponse fills mList,
 * reports to the callback and starts a quote request whose answers fill mHqMap and rebind the
 * list. initView must run first because it creates the views, adapter, monitor and manager that
 * every later step uses.
 */
package com.velrodor.search.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchDimens;
import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.search.SearchResources;
import com.velrodor.search.SearchStrings;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.provider.UPSearchStockProvider;
import com.velrodor.search.theme.ThemeColor;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchStockFragment extends SearchBaseFragment {
    /**
     * Caps how many stocks of each response are shown; it travels in the fragment arguments so
     * initView can read it back.
     */
    private int dataSize;
    private View mLoadingView;
    private UPRefreshLayout mRefreshLayout;
    private UPBaseRecyclerAdapter<StockQuote> mAdapter;
    private List<StockQuote> mList;
    private UPEmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private UPMarketMonitorAgent mMonitor;
    private String mWhere;
    /**
     * Latest quotes keyed by UPMarketDataCache.keyOf(setCode, code), filled by startRefreshHQ and
     * read while binding rows; entries are only added, so a quote fetched for an earlier query is
     * reused when the same stock appears again.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    /**
     * Optional group chosen elsewhere in the app, possibly null; its type picks which group the
     * add button reflects and which groups an add writes to.
     */
    private RecordInfo mSelectGroupData;
    private SearchMainActivity mActivity;
    private UPSearchManager mManager;
    /**
     * Full stock list of the last response before it is cut to dataSize; row clicks pass all of it
     * to the stock pager.
     */
    private List<StockQuote> marketDataList;
    private ResultCallback<Boolean> mCallback;

    /**
     * Only dataSize goes into the argument bundle; the callback is kept in a plain field.
     */
    public static SearchStockFragment instance(ResultCallback<Boolean> callback, int dataSize) {
        SearchStockFragment fragment = new SearchStockFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("dataSize", dataSize);
        fragment.setArguments(arguments);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return SearchLayouts.up_search_other_fragment;
    }

    @Override
    public void initView(View mRoot) {
        // Without arguments dataSize keeps its default of 0.
        if (getArguments() != null) {
            dataSize = getArguments().getInt("dataSize", 0);
        }
        // The cast requires the host to be SearchMainActivity; other hosts throw
        // ClassCastException here.
        mActivity = (SearchMainActivity) getActivity();
        mRefreshLayout = mRoot.findViewById(SearchIds.mRefreshLayout);
        mRefreshLayout.setRefreshEnabled(false);
        mMonitor = new UPMarketMonitorAgent(mActivity);

        mLoadingView = mRoot.findViewById(SearchIds.up_search_result_loading_view);

        mRecyclerView = mRoot.findViewById(SearchIds.mRecyclerView);
        mEmptyView = mRoot.findViewById(SearchIds.mEmptyView);
        mList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // The adapter wraps mList itself, so setResponse can clear and refill that same list
        // before calling setNewData.
        mAdapter = new UPBaseRecyclerAdapter<StockQuote>(SearchLayouts.up_search_stock_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockQuote item, int position, List<Object> payloads) {
                TextView nameView = holder.getView(SearchIds.up_market_name);
                TextView codeTextView = holder.getView(SearchIds.up_market_code);
                // Only nameFlag values other than 0 and 10000 append the up_search_stock_use_name
                // text after the name.
                boolean useName = item.nameFlag != 0 && item.nameFlag != 10000;
                String useNameStr = "";
                if (useName) {
                    useNameStr = mContext.getString(SearchStrings.up_search_stock_use_name);
                }
                // Without listing there is no match range, so code and name are shown unstyled.
                if (item.listing != null) {
                    // type 0: the query matched the code, otherwise the name
                    if (item.listing.matchType == 0) {
                        SpannableString spannableString = new SpannableString(item.code);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeColor.getBrandColor(mContext));
                        // listing.end is the index of the last matched character, so one is
                        // added to get setSpan's exclusive end: start 0, end 2 colours the first
                        // three characters.
                        spannableString.setSpan(colorSpan, item.listing.start, item.listing.end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        codeTextView.setText(spannableString);
                        nameView.setText(item.name + useNameStr);
                    } else {
                        codeTextView.setText(item.code);
                        // The span indices fall inside name plus suffix, so a range at the start
                        // of the name colours only name characters.
                        SpannableString spannableString = new SpannableString(item.name + useNameStr);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeColor.getBrandColor(mContext));
                        spannableString.setSpan(colorSpan, item.listing.start, item.listing.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameView.setText(spannableString);
                    }
                } else {
                    nameView.setText(item.name + useNameStr);
                    codeTextView.setText(item.code);
                }

                // The width is measured with a fresh default Paint, not the TextView's own paint,
                // so the thresholds compare against default-size text; wider than max picks the
                // min size, wider than normal picks the normal size, else the default size.
                String stockName = StockUtil.getStockName(item);
                stockName = stockName.trim().replace(" ", "");
                Paint p = new Paint();
                float textWidth = p.measureText(stockName);
                float normal = mContext.getResources().getDimension(SearchDimens.up_search_font_pixel_normal);
                float max = mContext.getResources().getDimension(SearchDimens.up_search_font_pixel_max);
                if (textWidth > max) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimens.up_search_name_text_size_min));
                } else if (textWidth > normal) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimens.up_search_name_text_size_normal));
                } else {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimens.up_search_name_text_size_default));
                }

                // With no group selected, membership is checked against group 0.
                int groupId = 0;
                if (mSelectGroupData != null) {
                    groupId = mSelectGroupData.type;
                }
                // The selected state of the add button is what its click reads later to choose
                // between add and remove.
                boolean hasOption = OptionalDataApi.hasOptionalDataOfType(mActivity, item.setCode, item.code, groupId);
                holder.setSelected(SearchIds.up_search_add, hasOption);
                String category = StockUtil.getCategoryName(mContext, item.setCode, item.category, item.subCategory, item.origCategory);
                int textColor = StockUtil.getCategoryColor(mContext, item.category, item.subCategory, item.origCategory);
                int backgroundRes = StockUtil.getCategoryBackground(item.category, item.subCategory, item.origCategory);
                TextView tvCategory = holder.getView(SearchIds.up_search_list_stock_item_category);
                // Rows with no category name hide the label instead of leaving an empty badge.
                if (!TextUtils.isEmpty(category)) {
                    tvCategory.setText(category);
                    tvCategory.setTextColor(textColor);
                    tvCategory.setBackgroundResource(backgroundRes);
                    tvCategory.setVisibility(View.VISIBLE);
                } else {
                    tvCategory.setVisibility(View.GONE);
                }

                TextView tvChangeRatio = holder.getView(SearchIds.up_search_change_ratio);
                // Without a cached quote the row shows "--" coloured as a 0.0 change and takes its
                // labels from the search item; once a quote arrives, the quote supplies ratio,
                // colour and labels.
                StockQuote hq = mHqMap.get(UPMarketDataCache.keyOf(item.setCode, item.code));
                if (hq == null) {
                    tvChangeRatio.setText("--");
                    tvChangeRatio.setTextColor(StockUtil.getChangeColor(mContext, 0.0));
                    setTag(holder, item, holder.itemView);
                } else {
                    tvChangeRatio.setText(NumberFormatUtil.formatPercent(hq.changeRatio, true));
                    tvChangeRatio.setTextColor(StockUtil.getChangeColor(mContext, hq.changeRatio));
                    setTag(holder, hq, holder.itemView);
                }

                // A fresh StockQuote carrying only setCode, code and name is passed, and a button
                // that is already selected means remove.
                holder.setOnClickListener(SearchIds.up_search_add, view -> {
                    StockQuote stockQuote = new StockQuote(item.setCode, item.code);
                    stockQuote.name = item.name;
                    addOrRemoveOptional((ImageView) view, !view.isSelected(), stockQuote);
                });
            }

            // Each label's visibility is decided on its own, so several labels can show at once on
            // one row; the tag text comes from updateStockTag.
            private void setTag(UPBaseRecyclerHolder holder, StockQuote item, View itemView) {
                View gdr = itemView.findViewById(SearchIds.up_market_label_gdr);
                View hk = itemView.findViewById(SearchIds.up_market_label_hk);
                View us = itemView.findViewById(SearchIds.up_market_label_us);
                View bh = itemView.findViewById(SearchIds.up_market_label_bh);
                View cyb = itemView.findViewById(SearchIds.up_market_label_cyb);
                View kcb = itemView.findViewById(SearchIds.up_market_label_kcb);
                kcb.setVisibility(MarketCodes.isType27(item.origCategory) ? View.VISIBLE : View.GONE);
                boolean ustag = MarketCodes.isType131415(item.setCode);
                us.setVisibility(ustag ? View.VISIBLE : View.GONE);
                hk.setVisibility(item.category == 11 ? View.VISIBLE : View.GONE);
                cyb.setVisibility(MarketCodes.isType80(item.origCategory) ? View.VISIBLE : View.GONE);
                gdr.setVisibility(item.isGDR ? View.VISIBLE : View.GONE);
                bh.setVisibility(item.setCode == 69 ? View.VISIBLE : View.GONE);

                TextView tagView = holder.getView(SearchIds.up_market_tag);
                updateStockTag(tagView, item.tagTypes);
            }
        };

        // On a fresh response mList is the front of marketDataList, so a row's position is also
        // its index in the full list handed to RouterUtil.openStocks; in pick mode the item is
        // handed back to the activity instead.
        mAdapter.setOnItemClickListener((view, itemView, position) -> {
            if (CommonUtil.isValidIndex(mList, position)) {
                StockQuote item = mList.get(position);
                if (mActivity.fromPick) {
                    mActivity.setResult(item);
                } else {
                    List<Integer> setCodes = new ArrayList<>();
                    List<String> codes = new ArrayList<>();
                    for (StockBase stockBase : marketDataList) {
                        setCodes.add(stockBase.setCode);
                        codes.add(stockBase.code);
                    }
                    RouterUtil.openStocks(mActivity, setCodes, codes, position);
                }
            } else {
                Logger.error(TAG, String.format("length=%s position%s", mList.size(), position));
            }
            // History is written on every click, even when the position was out of range.
            mActivity.insertToHistory();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The selected group is read once here, and both binding and addOrRemoveOptional use this
        // copy.
        mSelectGroupData = MarketListUtil.getProvider();

        // The manager gets only the stock provider, and onDestroy calls quit on it.
        mManager = new UPSearchManager(mActivity);
        mManager.setProviders(new UPSearchStockProvider(mActivity));
    }

    @Override
    public void startRefreshData(int lookbackSeconds) {
        String currentInput = mActivity.getCurrentInput();
        if (TextUtils.equals(mLastQuery, currentInput)) {
            return;
        }
        showLoadingView();
        startSearch(currentInput, 0);
    }

    /**
     * Offset for load-more requests; it returns 0, so onLoadMore asks again from the first result.
     */
    public int getStartNum() {
        return 0;
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Cancels the quote request with id 0 and shuts the search manager; both were created in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefreshHQ();
        if (mManager != null) {
            mManager.quit();
        }
    }

    /**
     * Codes containing '*' are rejected before any optional call; add and remove both report
     * through a custom toast built in their callbacks.
     */
    private void addOrRemoveOptional(ImageView imageView, boolean add, StockQuote quote) {
        if (quote == null) {
            return;
        }
        if (!TextUtils.isEmpty(quote.code) && quote.code.contains("*")) {
            Logger.error(TAG, "code error:" + quote.code);
            return;
        }
        if (add) {
            // Group-aware adding applies only to a logged-in user with a non-zero group selected;
            // otherwise the plain addOptional path runs.
            if (UserApi.isLoggedIn(getContext()) && mSelectGroupData != null && mSelectGroupData.type != 0) {
                List<Integer> userSelectIds = new ArrayList<>();
                // Group 0 is always in the list, so the stock also lands in the default group.
                userSelectIds.add(0);
                if (mSelectGroupData.type == -2003) {
                } else if (mSelectGroupData.type == 2001) {
                } else if (mSelectGroupData.type == 2000) {
                } else if (mSelectGroupData.type != 0) {
                    //用户选择的不是0，需要添加当前选中的自选
                    userSelectIds.add(mSelectGroupData.type);
                }
                // Result -1 means failed, -2 means over the limit; the success message is kept for
                // any other value.
                OptionalDataApi.setStockGroups(getContext(), quote.setCode, quote.code, quote.name, userSelectIds, result -> {
                    int stringId = SearchStrings.up_search_add_optional_success;
                    if (result == -1) {
                        stringId = SearchStrings.up_search_add_optional_failed;
                    } else if (result == -2) {
                        stringId = SearchStrings.up_search_add_optional_more_than_limit;
                    }
                    // The callback can arrive after the fragment is detached, so it stops when
                    // there is no context left.
                    if (getContext() == null) {
                        return;
                    }
                    View toastLayout = View.inflate(getContext(), SearchLayouts.up_search_stock_add_opt_toast_layout, null);
                    TextView tvResult = toastLayout.findViewById(SearchIds.up_search_sdi_add_opt_result);
                    tvResult.setText(stringId);
                    ToastBuilder toast = ToastBuilder.makeText(getContext(), getString(stringId), Toast.LENGTH_SHORT);
                    // Only result 0 marks the button selected and shows the edit link that opens
                    // UPCommonEditOptGroupDialog.
                    if (result == 0) {
                        imageView.setSelected(true);
                        toastLayout.findViewById(SearchIds.up_search_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                        toastLayout.setOnClickListener(v -> {
                            if (getContext() != null) {
                                new UPCommonEditOptGroupDialog(mActivity, quote).show();
                            }
                        });
                        String ext = "";
                        // Unless the group title matches one of these three fixed titles, it is
                        // appended to the message: for a group titled A the text becomes the
                        // success message followed by 、“A”.
                        if (!TextUtils.equals("沪深京", mSelectGroupData.title)
                                && !TextUtils.equals("港股", mSelectGroupData.title)
                                && !TextUtils.equals("我的持仓", mSelectGroupData.title)) {
                            ext = "、“" + mSelectGroupData.title + "”";
                        }
                        tvResult.setText(getContext().getString(stringId) + ext);
                    }
                    toast.show(toastLayout, true, true);
                });
            } else {
                // Here the edit link appears only for logged-in users, though tapping the toast
                // still opens the group dialog.
                OptionalDataApi.addOptional(mActivity, quote.setCode, quote.code, quote.name, result -> {
                    int stringId = SearchStrings.up_search_add_optional_success;
                    if (result == -1) {
                        stringId = SearchStrings.up_search_add_optional_failed;
                    } else if (result == -2) {
                        stringId = SearchStrings.up_search_add_optional_more_than_limit;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    View toastLayout = View.inflate(mActivity, SearchLayouts.up_common_stock_add_opt_toast_layout, null);
                    TextView tvResult = toastLayout.findViewById(SearchIds.up_market_sdi_add_opt_result);
                    tvResult.setText(stringId);
                    ToastBuilder toast = ToastBuilder.makeText(mActivity, getString(stringId), Toast.LENGTH_SHORT);
                    if (result == 0) {
                        imageView.setSelected(true);
                        if (UserApi.isLoggedIn(getContext())) {
                            toastLayout.findViewById(SearchIds.up_market_sdi_add_opt_edit).setVisibility(View.VISIBLE);
                        }
                        toastLayout.setOnClickListener(v -> {
                            if (mActivity != null) new UPCommonEditOptGroupDialog(mActivity, quote).show();
                        });
                    }
                    toast.show(toastLayout, true, true);
                });
            }
        } else {
            // The button is deselected whatever the result, and the membership check afterwards
            // only feeds the log.
            OptionalDataApi.removeOptional(mActivity, quote.setCode, quote.code, result -> {
                if (mActivity == null) {
                    return;
                }
                View toastLayout = View.inflate(mActivity, SearchLayouts.up_common_stock_add_opt_toast_layout, null);
                int stringId = SearchStrings.up_search_remove_optional_success;
                if (result == -1) {
                    stringId = SearchStrings.up_search_remove_optional_failed;
                }
                TextView tvResult = toastLayout.findViewById(SearchIds.up_market_sdi_add_opt_result);
                tvResult.setText(stringId);
                imageView.setSelected(false);
                int groupId = mSelectGroupData != null ? mSelectGroupData.type : 0;
                boolean inOptional = OptionalDataApi.hasOptionalDataOfType(mActivity, quote.setCode, quote.code, groupId);
                Logger.error(TAG, "inOptional=====>" + inOptional);
                ToastBuilder.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show(toastLayout, false, true);
            });
        }
    }

    /**
     * The tag view is hidden when StockUtils yields no text for the tag types; otherwise text,
     * colour and background all come from the same tagTypes.
     */
    protected void updateStockTag(TextView tvTag, int[] tagTypes) {
        String tagText = StockUtils.getTagText(getContext(), tagTypes);
        if (TextUtils.isEmpty(tagText)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tagText);
            tvTag.setTextColor(StockUtils.getTagColor(getContext(), tagTypes));
            tvTag.setBackgroundResource(StockUtils.getTagBackground(tagTypes));
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Asks once for quotes of every shown row, using request id 0, which is the id stopRefreshHQ
     * cancels.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ() {
        if (CommonUtil.isEmptyCollection(mList)) {
            return;
        }
        QuoteRequest2 quoteRequest = new QuoteRequest2();
        quoteRequest.setModeFlag(true);
        for (StockQuote data : mList) {
            // Rows with an empty code or a '*' in the code are left out of the request.
            if (data != null && !TextUtils.isEmpty(data.code) && !data.code.contains("*")) {
                quoteRequest.addKey(data.setCode, data.code);
            }
        }
        // A count of 0 means no key was added, so no request is sent.
        if (quoteRequest.getMarketTypeCount() == 0) {
            return;
        }
        mMonitor.requestType6(0, quoteRequest, response -> {
            // Responses arriving while the fragment is hidden are dropped and leave mHqMap
            // unchanged.
            if (!isVisibleToUser()) {
                return;
            }
            if (response.isSuccess()) {
                List<StockQuote> quoteList = response.getDataList();
                if (quoteList != null) {
                    for (StockQuote quote : quoteList) {
                        if (quote != null) {
                            mHqMap.put(UPMarketDataCache.keyOf(quote.setCode, quote.code), quote);
                        }
                    }
                    // A whole-list rebind is used because any row may have received a quote.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }


    /**
     * Input is ignored while the fragment is hidden, and a query equal to mLastQuery is not
     * searched again.
     */
    @Override
    public void onTextChanged(String text) {
        if (isVisibleToUser()) {
            if (TextUtils.equals(text, mLastQuery)) {
                return;
            }
            startSearch(text, 0);
        }
    }

    private void startSearch(String query, int startNum) {
        UPSearchRequest reqData = new UPSearchRequest();
        reqData.startNum = startNum;
        reqData.query = query;
        reqData.reqType = UPSearchRequest.ReqType.STOCK;
        reqData.tag = mWhere;
        // The fragment itself is the listener, so the result comes back through onSearchComplete.
        mManager.search(reqData, this);
    }

    /**
     * Once the network is back the search is retried, unless the same query already completed.
     */
    @Override
    public void onNetworkAvailable() {
        startRefreshData(3);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // If the input changed since the last query, the loading indicator is stopped and no
        // request is made.
        if (!TextUtils.equals(mLastQuery, getCurrentInput())) {
            refreshLayout.stop();
            return;
        }
        startSearch(mLastQuery, getStartNum());
    }

    @Override
    public void onSearchComplete(UPSearchRequest req, SearchResult data) {
        // A result is used only while the fragment is attached and its query still equals the
        // current input, so late answers to older text are dropped.
        if (isAdded() && TextUtils.equals(req.query, mActivity.getCurrentInput())) {
            boolean more = req.startNum > 0;
            if (data.complete) {
                mLastQuery = req.query;
            } else if (!more) {
                mLastQuery = null;
            }
            setResponse(data, more, data.complete);
        }
        // The refresh indicator is hidden even when the result was dropped.
        hideRefreshLayout();
    }

    public void setResponse(SearchResult data, boolean more, boolean complete) {
        if (!more) {
            // Only a first page clears the list; later pages are appended.
            mList.clear();
        }
        marketDataList = data.stocks;
        // Only the first dataSize stocks are shown, while marketDataList keeps them all.
        List<StockQuote> list = CommonUtil.safeSubList(marketDataList, 0, dataSize);
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setNewData(mList);
        if (mCallback != null) {
            // The callback gets true when at least one row is shown, false for an empty result.
            mCallback.onResult(CommonUtil.isNotEmptyCollection(mList));
        }
        // The earlier quote request is cancelled before a new one starts, so quotes for old rows
        // stop arriving.
        stopRefreshHQ();
        if (CommonUtil.isEmptyCollection(mList)) {
            showEmptyView(complete);
        } else {
            showResultView();
            startRefreshHQ();
        }
    }

    protected void showEmptyView(boolean complete) {
        UPEmptyView.UPEmptyType type = UPEmptyView.UPEmptyType.UPEmptyTypeData;

        // When offline the empty view uses the network type instead of the no-data type.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            type = UPEmptyView.UPEmptyType.UPEmptyTypeNetwork;
        }

        // A complete empty result shows no retry action; an incomplete one lets a tap run
        // startRefreshData again.
        if (complete) {
            mEmptyView.show(type, getString(SearchStrings.up_common_stock_pick_search_empty), SearchResources.up_common_icon_empty_search, null);
        } else {
            mEmptyView.show(type, getString(SearchStrings.up_common_stock_pick_search_empty), SearchResources.up_common_icon_empty_search, view -> {
                startRefreshData(0);
            });
        }
        mLoadingView.setVisibility(View.GONE);
    }

    protected void showResultView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        this.mCallback = callback;
    }

}
