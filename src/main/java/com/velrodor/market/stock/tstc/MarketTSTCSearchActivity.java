/*
 * Runs the theme search screen. On create it loads today's hot themes, turns each one into a quote
 * key and polls quotes for the hot list through mMonitor. Each non-blank edit to the input sends a
 * theme/stock search, and the response fills two result lists. Blank input shows the hot list and
 * the three newest history records instead. Clicking a hot theme, a result or a history record
 * opens a theme or stock page; the hot and result clicks also record the item through
 * ThemeSearchStore, which feeds the history section.
 */
package com.velrodor.market.stock.tstc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.TextHighlightUtil;
import com.velrodor.common.widget.UPAdapterFlowView;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotPoint;
import com.velrodor.lh.sdk.entity.tstc.ThemeSearchData;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.stock.tstc.adapter.ThemeHotPointAdapter;
import com.velrodor.market.stock.tstc.adapter.ThemeSearchAdapter;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 题材搜索界面
 */
public class MarketTSTCSearchActivity extends UPBaseActivity implements View.OnClickListener, TextWatcher {

    ThemeSearchAdapter mHistorySearchAdapter;
    ThemeHotPointAdapter mHotSearchAdapter;
    private EditText mSearchInput;
    /**
     * Text of the last search sent. It is also the key both result adapters highlight. Null means
     * any text may be sent again.
     */
    private String queryKey;
    UPBaseRecyclerAdapter<ThemeSearchData.Data> mThemeAdapter;
    UPBaseRecyclerAdapter<ThemeSearchData.Data> mStockAdapter;
    private RecyclerView mStockRecyclerView;
    private RecyclerView mThemeRecyclerView;
    private UPAdapterFlowView mHotSearchFlowView;
    private UPAdapterFlowView mHistoryFlowView;
    private ImageView mClearWordsIv;
    private UPStateTextView mCancelTv;
    private ConstraintLayout mHistoryLayout;
    private LinearLayout mHotSearchLayout;
    private LinearLayout mStockLayout;
    private LinearLayout mThemeLayout;
    private UPStateTextView mHistoryClearTv;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private ImageView mBackIv;
    /**
     * Created in initViews. startRefreshHQ and stopRefreshHQ share it, and request type 0 is used
     * on both sides.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Stays null until the hot-search response arrives. afterTextChanged refetches when it is
     * still null or empty.
     */
    private List<ThemeHotPoint> mHotSearchList;
    /**
     * Quote keys built from the hot list. They are kept so startTimer can restart polling with the
     * same keys.
     */
    private List<StockQuote> mHqList = new ArrayList<StockQuote>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_tstc_search_activity);

        // Must run before getHotSearchData, because that call uses mLoadingView and
        // mHotSearchAdapter, which are assigned here.
        initViews();

        getHotSearchData();

        View view = findViewById(MarketIds.up_search_back_keyboard);
        mKeyboardManager = new KeyboardManager(this, getWindow());
        mKeyboardManager.bindEditText(mSearchInput);
        mKeyboardManager.bindBackKeyboardView(view);
        // The keyboard request is posted so it runs after the input is attached. The mIsDestroyed
        // check skips it if the screen closed first.
        mSearchInput.post(() -> {
            if (!mIsDestroyed) {
                mKeyboardManager.showKeyboard(3);
            }
        });
    }

    /**
     * Created in onCreate. dispatchTouchEvent, onClick and onDestroy use it.
     */
    KeyboardManager mKeyboardManager;

    private void getHotSearchData() {
        mLoadingView.setVisibility(View.VISIBLE);
        // A response that arrives after the screen has stopped is ignored, so the loading view
        // then stays as it is.
        LhApiClient.getThemeSearchHot(DateUtil.getTodayString(), rsp -> {
            if (mIsStopped) {
                return;
            }
            mLoadingView.setVisibility(View.GONE);
            // The hot section is shown even when the returned list is empty.
            mHotSearchLayout.setVisibility(View.VISIBLE);
            mHotSearchList = rsp.getData();
            mHotSearchAdapter.setData(mHotSearchList);
            if (CommonUtil.isNotEmptyCollection(mHotSearchList)) {
                mHqList.clear();
                for (ThemeHotPoint hotPoint : mHotSearchList) {
                    // Set code 1 pairs with UPMarketDataCache.keyOf(1, ...) in startRefreshHQ, so
                    // the returned quotes land under the keys the hot adapter reads.
                    mHqList.add(new StockQuote(1, hotPoint.themeCode));
                }
                startRefreshHQ(mHqList, 0);
            }
        });
    }

    private void getSearchDataList(String searchText) {
        // Blank input sends nothing. Text equal to the last query sent is also skipped. queryKey
        // is reset when the input is cleared or a response carries no data.
        if (TextUtils.isEmpty(searchText) || TextUtils.equals(queryKey, searchText)) {
            return;
        }
        queryKey = searchText;
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.searchTheme(searchText, rsp -> {
            // Stale responses are dropped. For example, after typing "ab" then "abc", the reply
            // for "ab" no longer matches queryKey and is ignored.
            if (mIsStopped || !TextUtils.equals(queryKey, searchText)) {
                return;
            }
            // The lists and section visibility are only updated when the response carries data.
            // The loading view is hidden either way.
            if (rsp.getData() != null) {
                List<ThemeSearchData.Data> themeList = rsp.getData().themeList;
                List<ThemeSearchData.Data> stockList = rsp.getData().stockList;
                mThemeAdapter.setNewData(themeList);
                mStockAdapter.setNewData(stockList);
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(themeList), mThemeLayout);
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(stockList), mStockLayout);

                if (CommonUtil.isEmptyCollection(themeList) && CommonUtil.isEmptyCollection(stockList)) {
                    // The empty view is shown only when both lists are empty or null.
                    mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(MarketStringRes.up_common_stock_pick_search_empty), MarketDrawableIds.up_common_icon_empty_search, null);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                mLoadingView.setVisibility(View.GONE);
            } else {
                // Clearing queryKey lets the same text be sent again on the next edit.
                queryKey = null;
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void initViews() {
        TextView mTitleTv = findViewById(MarketIds.mTitleTv);
        mTitleTv.setText("特色题材");
        mMonitor = new UPMarketMonitorAgent(this, 5000);

        mCancelTv = findViewById(MarketIds.mCancelTv);
        mSearchInput = findViewById(MarketIds.mSearchInput);
        mClearWordsIv = findViewById(MarketIds.mClearWordsIv);
        mBackIv = findViewById(MarketIds.mBackIv);
        mHistoryClearTv = findViewById(MarketIds.mHistoryClearTv);
        mHistoryFlowView = findViewById(MarketIds.mHistoryFlowView);
        mHistoryLayout = findViewById(MarketIds.mHistoryLayout);
        mHotSearchFlowView = findViewById(MarketIds.mHotSearchFlowView);
        mHotSearchLayout = findViewById(MarketIds.mHotSearchLayout);
        mLoadingView = findViewById(MarketIds.mLoadingView);
        mStockLayout = findViewById(MarketIds.mStockLayout);
        mThemeLayout = findViewById(MarketIds.mThemeLayout);
        mStockRecyclerView = findViewById(MarketIds.mStockRecyclerView);
        mThemeRecyclerView = findViewById(MarketIds.mThemeRecyclerView);
        mEmptyView = findViewById(MarketIds.mEmptyView);

        mSearchInput.addTextChangedListener(this);
        setOnClickListener(this,
                mBackIv,
                mCancelTv,
                mClearWordsIv,
                mHistoryClearTv,
                mSearchInput);

        //热门搜索
        mHotSearchFlowView.setAdapter(mHotSearchAdapter = new ThemeHotPointAdapter());
        // Hot items are saved with isTheme true, so an earlier record with the same theme code is
        // removed first.
        mHotSearchAdapter.setListener(data -> {
            LiveViewHelper.showMessage(data.themeCode, data.conceptLevel);
            ThemeSearchStore.saveRecord(new ThemeSearchData.Data(data.conceptLevel, data.themeCode, data.conceptName), true);
        });

        //历史搜索
        mHistoryFlowView.setAdapter(mHistorySearchAdapter = new ThemeSearchAdapter());
        mHistorySearchAdapter.setListener(model -> {
            // History records with a positive conceptLevel are treated as themes and opened by
            // theme code. All others open as stocks by code.
            if (model.conceptLevel > 0) {
                LiveViewHelper.showMessage(model.theme_code, model.conceptLevel);
            } else {
                LiveViewHelper.openStockPage(model.code);
            }
        });

        //相关个股
        mStockRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mStockRecyclerView.setAdapter(mStockAdapter = new UPBaseRecyclerAdapter<ThemeSearchData.Data>(MarketLayoutRes.up_market_tstc_search_item, null) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, ThemeSearchData.Data data, int position, @Nullable List<Object> payloads) {
                holder.setText(MarketIds.mNameTv, data.name, "--");
                holder.setText(MarketIds.mCodeTv, data.code, "--");
                holder.itemView.setOnClickListener(view -> {
                    //跳转个股，并保留记录
                    if (data.isRecord == 1) {
                        LiveViewHelper.openStockPage(data.code);
                        ThemeSearchStore.saveRecord(data, false);
                    } else {
                        RouterUtil.openStockByCode(mActivity, LiveViewHelper.getMarketId(data.code), LiveViewHelper.stripCodeSuffix(data.code));
                        ThemeSearchStore.saveRecord(data, false);
                    }
                });
                // Runs after setText, so the highlight is applied to the code text just bound. It
                // marks matches of the current queryKey.
                TextView mCodeTv = (TextView) holder.getView(MarketIds.mCodeTv);
                TextHighlightUtil.setHighlightText(mCodeTv, mCodeTv.getText().toString(),
                        queryKey, ContextCompat.getColor(mActivity, ColorRes2.up_common_brand_color),
                        true, false);
            }
        });

        //相关题材
        mThemeRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mThemeRecyclerView.setAdapter(mThemeAdapter = new UPBaseRecyclerAdapter<ThemeSearchData.Data>(MarketLayoutRes.up_market_tstc_search_item, null) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, ThemeSearchData.Data data, int position, @Nullable List<Object> payloads) {
                holder.setText(MarketIds.mNameTv, data.name, "--");
                // Theme rows show theme_code in the code slot, so highlighting here matches
                // against theme codes.
                holder.setText(MarketIds.mCodeTv, data.theme_code, "--");
                holder.itemView.setOnClickListener(view -> {
                    //跳转题材页面,并保留记录
                    LiveViewHelper.showMessage(data.theme_code, data.conceptLevel);
                    ThemeSearchStore.saveRecord(data, true);
                });

                TextView mCodeTv = (TextView) holder.getView(MarketIds.mCodeTv);
                TextHighlightUtil.setHighlightText(mCodeTv, mCodeTv.getText().toString(),
                        queryKey, ContextCompat.getColor(mActivity, ColorRes2.up_common_brand_color),
                        true, false);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch-down anywhere hides the keyboard before normal dispatch. A tap on the input
        // then reopens it through onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mKeyboardManager.hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so input made only of spaces counts as empty.
        String searchText = s.toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            // Resetting queryKey lets a later edit back to the same text search again.
            queryKey = null;
            mActivity.setVisibility(false, mClearWordsIv, mStockLayout, mThemeLayout, mEmptyView, mLoadingView);
            mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mHotSearchList), mHotSearchLayout);
            // A fresh hot request is sent only when no hot data has arrived yet.
            if (CommonUtil.isEmptyCollection(mHotSearchList)) {
                getHotSearchData();
            }
        } else {
            // The search call itself skips text equal to the last query, so edits that only change
            // trailing spaces send nothing new.
            getSearchDataList(searchText);
            mActivity.setVisibility(false, mHistoryLayout, mHotSearchLayout);
            mActivity.setVisibility(true, mClearWordsIv);
        }
        // Called for both branches, so history shows only while the input is blank.
        showHistory();
    }

    private void showHistory() {
        // Reads the input rather than a parameter, which lets onResume and the click handlers call
        // it without arguments.
        if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
            // Only the three newest records are shown.
            List<ThemeSearchData.Data> list = ThemeSearchStore.getRecent(3);
            mHistorySearchAdapter.setData(list);
            setVisibility(CommonUtil.isNotEmptyCollection(list), mHistoryLayout);
        } else {
            setVisibility(false, mHistoryLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records saved while opening a page from this screen show up when the user comes back.
        showHistory();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == MarketIds.mBackIv || viewId == MarketIds.mCancelTv) {
            mKeyboardManager.hideKeyboard();
            finish();
        } else if (viewId == MarketIds.mClearWordsIv) {
            // setText fires afterTextChanged, which resets the search state before showHistory
            // runs.
            mSearchInput.setText("");
            showHistory();
        } else if (viewId == MarketIds.mHistoryClearTv) {
            ThemeSearchStore.clearAll();
            // The cast selects the List overload of setData.
            mHistorySearchAdapter.setData((List<ThemeSearchData.Data>) null);
            showHistory();
        } else if (viewId == MarketIds.mSearchInput) {
            if (!mKeyboardManager.isKeyboardShowing()) {
                mKeyboardManager.showKeyboard(3);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void startRefreshHQ(List<StockQuote> stockList, int requestType) {
        // Null or empty lists return before any request, so a pending request is not cancelled.
        if (CommonUtil.isEmptyCollection(stockList)) {
            return;
        }

        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        for (StockQuote stock : stockList) {
            // Null entries, empty codes and codes containing "*" are left out of the request.
            if (null != stock && !TextUtils.isEmpty(stock.code) && !stock.code.contains("*")) {
                request.addKey(stock.setCode, stock.code);
            }
        }

        // If every entry was skipped, nothing is sent and the running request keeps going.
        if (request.getMarketTypeCount() == 0) {
            return;
        }

        // The previous request is cancelled before the new one, so only one quote subscription
        // runs at a time.
        stopRefreshHQ();
        mMonitor.requestType26(requestType, request, result -> {
            if (mIsStopped) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> listHQ = result.getPrimaryList();
                if (null != listHQ && mHotSearchAdapter != null) {
                    for (StockQuote stock : listHQ) {
                        if (null == stock) {
                            continue;
                        }
                        // Quotes are stored under keyOf(1, code), the set code used when mHqList
                        // was built. notifyChanged then redraws the hot items.
                        mHotSearchAdapter.getQuoteMap().put(UPMarketDataCache.keyOf(1, stock.code), stock);
                    }
                    mHotSearchAdapter.notifyChanged();
                }
            }
        });
    }

    @Override
    public void startTimer() {
        // Stops before restarting, so repeated calls do not stack requests. Before the hot data
        // arrives, mHqList is empty and nothing is sent.
        stopTimer();
        startRefreshHQ(mHqList, 0);
    }

    @Override
    public void stopTimer() {
        stopRefreshHQ();
    }

    private void stopRefreshHQ() {
        if (null != mMonitor) {
            // Cancels type 0, the type passed by every startRefreshHQ call in this class.
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyboardManager != null) {
            mKeyboardManager.hideKeyboard();
        }
    }
}
