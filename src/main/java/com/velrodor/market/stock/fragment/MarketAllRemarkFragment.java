/*
 * Shows the user's stock remarks in a bottom sheet, with a live quote next to each stock. Every
 * resume and every online pull-to-refresh calls requestData, which reloads the remark list into
 * mDataList and, when rows exist, calls requestHq to ask the monitor for quotes under request tag
 * 1. Those quotes go into mHqMap, and the adapter reads both collections, so each callback ends
 * with notifyDataSetChanged. mIsDestroyed is cleared in onCreate and set in onDestroy, so late
 * remark callbacks return without touching views. Tapping a row opens that stock's remark page and
 * closes the sheet; the delete button asks for confirmation first.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.stock.MarketRemarkActivity;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票备注列表页面
 */
public class MarketAllRemarkFragment extends UPBottomSheetDialogFragmentWrapper implements UPRefreshLayout.RefreshListener, View.OnClickListener {
    /**
     * Passed with 0 as the single fetch size in requestData; onLoadMore fetches nothing, so no
     * more than this many remarks are ever asked for.
     */
    private static final int PAGE_SIZE = 500;

    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private UPRefreshLayout mUPRefreshLayout;
    private View mLoadingView;
    private UPEmptyView mEmptyView;

    /**
     * Set by a cast in onAttach, so the host must be a MarketRemarkActivity or attaching throws
     * ClassCastException.
     */
    private MarketRemarkActivity mActivity;

    private UPMarketMonitorAgent mMonitor;

    /**
     * Rows shown by the adapter, in server order with deleted entries left out; emptied and
     * refilled on every successful fetch.
     */
    private List<RemarkInfo> mDataList = new ArrayList<>();
    /**
     * Quotes keyed by UPMarketDataCache.keyOf(market, code). The map is not cleared on refresh, so
     * an earlier quote stays until a newer reply overwrites it.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();

    /**
     * Starts true and turns false only in onCreate, so remark callbacks are ignored outside the
     * created-to-destroyed window.
     */
    private boolean mIsDestroyed = true;

    @Override
    public int getLayoutResId() {
        return MarketLayoutRes.up_market_stock_all_remark_fragment;
    }

    /**
     * Deletes on the server first and changes local state only on success: it shows a toast,
     * removes that same object from mDataList and redraws the list. On failure nothing changes and
     * no message is shown.
     */
    private void deleteRemark(RemarkInfo item) {
        if (item == null) {
            return;
        }
        UserApi.deleteRemark(mActivity, item.remarkId, result -> {
            // The reply can arrive after the fragment is destroyed, when its views must not be
            // touched.
            if (mIsDestroyed) {
                return;
            }
            if (result.isSuccess()) {
                mActivity.showToast(MarketStringRes.up_market_remark_del_succeed_tip);
                mDataList.remove(item);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // The monitor is created here, and onDestroy cancels tag 1 on it.
        mMonitor = new UPMarketMonitorAgent(getContext());

        findViewById(MarketIds.up_market_all_remark_back).setOnClickListener(this);
        findViewById(MarketIds.up_market_remark_close).setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(MarketIds.up_market_recyclerView);
        mUPRefreshLayout = (UPRefreshLayout) findViewById(MarketIds.up_market_refresh_layout);
        mUPRefreshLayout.setRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter = new MyAdapter());

        mEmptyView = (UPEmptyView) findViewById(MarketIds.up_market_all_remark_empty);
        mLoadingView = findViewById(MarketIds.up_market_all_remark_loading);

        // Nested scrolling is off, and on ACTION_DOWN every ancestor is told not to intercept the
        // rest of the gesture, so drags stay with the list. Returning false still lets the
        // RecyclerView handle the event itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MarketRemarkActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Back dismisses only this sheet, while close finishes the whole host activity.
        if (id == MarketIds.up_market_all_remark_back) {
            dismiss();
        } else if (id == MarketIds.up_market_remark_close) {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        // Stops the quote request that requestHq may have started under tag 1.
        mMonitor.cancelRequests(1);
        super.onDestroy();
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // When offline it only shows a toast and stops the spinner, and the current rows stay as
        // they were.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastBuilder.makeText(mActivity, MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            mUPRefreshLayout.stop();
        } else {
            requestData();
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // do nothing.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, not only on first show.
        requestData();
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, MarketAllRemarkFragment.class.getSimpleName());
    }

    /**
     * On success the list is replaced: if no rows are left the empty view is shown, otherwise the
     * content is shown and quotes are requested. On failure the old rows stay, and the error view
     * appears only when there is nothing to show. Every callback that gets past the destroyed
     * check stops the refresh indicator.
     */
    private void requestData() {
        UserApi.getAllRemarks(mActivity, 0, PAGE_SIZE, result -> {
            if (mIsDestroyed) {
                return;
            }
            if (result.isSuccess()) {
                mDataList.clear();
                RemarkList data = result.getData();
                // A null body or an empty remarks list leaves mDataList cleared, which leads to
                // the empty view.
                if (data != null && !data.remarks.isEmpty()) {
                    for (RemarkInfo item : data.remarks) {
                        // Entries flagged deleted are skipped; for example, 5 returned with 2
                        // flagged gives 3 rows.
                        if (!item.deleted) {
                            mDataList.add(item);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

                if (mDataList.isEmpty()) {
                    showEmptyView();
                } else {
                    showContentView();
                    // 请求实时行情
                    requestHq();
                }
            } else if (mDataList.isEmpty()) {
                showErrorView();
            }
            mUPRefreshLayout.stop();
        });
    }

    /**
     * Cancels the previous tag-1 request so that only one is active, then sends one request with a
     * key per row. Replies are stored under the same key that bindData builds from marketId and
     * stockCode.
     */
    private void requestHq() {
        if (mDataList.isEmpty()) {
            return;
        }
        mMonitor.cancelRequests(1);
        QuoteRequest2 request = new QuoteRequest2();
        for (RemarkInfo item : mDataList) {
            request.addKey(item.marketId, item.stockCode);
        }
        mMonitor.requestType6(1, request, result -> {
            // Checks attachment rather than mIsDestroyed, because views and the adapter are only
            // valid while the fragment is added.
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> dataList = result.getPrimaryList();
                if (dataList != null && !dataList.isEmpty()) {
                    for (StockBase data : dataList) {
                        // Each primary result is cast to StockQuote before it is stored.
                        mHqMap.put(UPMarketDataCache.keyOf(data.setCode, data.code), (StockQuote) data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showContentView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Builds a confirmation dialog whose confirm button calls deleteRemark. The cancel button has
     * a null listener and only closes the dialog.
     */
    private void showDialog(RemarkInfo item) {
        UPAlertDialog dialog = new UPAlertDialog(mActivity);
        dialog.setMessage(getString(MarketStringRes.up_market_remark_del_dialog_text));
        dialog.setCancelButton(getString(MarketStringRes.up_common_cancel), null);
        dialog.setConfirmButton(getString(MarketStringRes.up_common_delete), view -> {
            deleteRemark(item);
        });
        dialog.setConfirmTextColor(ContextCompat.getColor(mActivity, ColorRes2.up_common_dialog_btn_blue));
        // Outside taps and back presses are both blocked, so only the two buttons can close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);

        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);

        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.VISIBLE);
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, and each row is inflated from the item layout into a
            // MyHolder.
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutRes.up_market_stock_all_remark_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyHolder) holder).bindData(mDataList.get(position));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mNameTv;
        private final TextView mCodeTv;
        private final TextView mPriceTv;
        private final TextView mChangeTv;
        private final TextView mRemarkTv;
        private final TextView mTimeTv;
        /**
         * The last bound remark and quote, kept so that onClick acts on the row as it is currently
         * shown.
         */
        private RemarkInfo mData;
        private StockQuote mHqData;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(MarketIds.up_market_remark_item_name);
            mCodeTv = itemView.findViewById(MarketIds.up_market_remark_item_code);
            mPriceTv = itemView.findViewById(MarketIds.up_market_remark_item_price);
            mChangeTv = itemView.findViewById(MarketIds.up_market_remark_item_change);
            mRemarkTv = itemView.findViewById(MarketIds.up_market_remark_item_remark);
            mTimeTv = itemView.findViewById(MarketIds.up_market_remark_item_time);
            itemView.findViewById(MarketIds.up_market_remark_item_del).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * Takes the quote from mHqMap first and falls back to MarketFacade.getQuote. With no
         * quote, the name, price and change show "--" in the neutral color.
         */
        public void bindData(RemarkInfo item) {
            mData = item;
            Context context = itemView.getContext();
            StockQuote hq = null;
            if (item != null) {
                hq = mHqMap.get(UPMarketDataCache.keyOf(item.marketId, item.stockCode));
            }
            if (hq == null && item != null) {
                hq = MarketFacade.getQuote(context, item.marketId, item.stockCode);
            }
            mHqData = hq;

            // Prefers longName and falls back to name; for example, an empty longName with name
            // "ABC" shows "ABC".
            String stockName = hq == null ? null : (TextUtils.isEmpty(hq.longName) ? hq.name : hq.longName);
            mNameTv.setText(TextUtils.isEmpty(stockName) ? "--" : stockName);
            String stockCode = item == null ? null : item.stockCode;
            mCodeTv.setText(TextUtils.isEmpty(stockCode) ? "--" : stockCode);

            String priceText = "--";
            String changeText = "--";
            int color = StockColor.getEqualColor(context);
            if (hq != null) {
                // The color follows the sign of changeValue and is shared by the price and change
                // texts.
                color = StockUtil.getChangeColor(context, hq.changeValue);
                priceText = StockColor.formatValue(hq.nowPrice, 2);
                int tradeStatus = hq.tradeStatus;
                // These four tradeStatus codes show a status string instead of the change rate;
                // any other code shows the formatted change.
                if (tradeStatus == 3) {
                    changeText = getString(MarketStringRes.up_common_stock_trade_status_stopped);
                } else if (tradeStatus == 100) {
                    changeText = getString(MarketStringRes.up_common_stock_trade_status_exited);
                } else if (tradeStatus == 101) {
                    changeText = getString(MarketStringRes.up_common_stock_trade_status_suspended);
                } else if (tradeStatus == 102) {
                    changeText = getString(MarketStringRes.up_common_stock_trade_status_upcoming);
                } else {
                    changeText = StockTagHelper.formatChangeRateOrDash(hq.changeRatio, hq.changeValue, hq.nowPrice);
                }
            }
            mPriceTv.setText(priceText);
            mPriceTv.setTextColor(color);
            mChangeTv.setText(changeText);
            mChangeTv.setTextColor(color);

            String remark = item == null ? null : item.remarkInfo;
            mRemarkTv.setText(TextUtils.isEmpty(remark) ? "--" : remark);

            // A null item passes 0 as the time to the formatter.
            long time = item == null ? 0L : item.updateTime;
            mTimeTv.setText(TimeFormatUtils.formatDateTime(time));
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Tapping the row opens the remark page with the bound quote's short name, or null,
            // and then dismisses the sheet. The delete button only opens the confirmation dialog.
            if (v == itemView) {
                if (mData != null) {
                    RouterUtil.openRemark(context, mData.marketId, mData.stockCode, mHqData == null ? null : mHqData.name);
                    dismiss();
                }
            } else if (v.getId() == MarketIds.up_market_remark_item_del) {
                if (mData != null) {
                    showDialog(mData);
                }
            }
        }
    }
}
