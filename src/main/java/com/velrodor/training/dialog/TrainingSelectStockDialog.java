/*
 * Bottom-sheet stock picker: text typed into the search box drives IndexHelper.loadFilteredStocks,
 * whose results fill mList and the RecyclerView adapter, and a quote request through mMonitor then
 * fills mHqMap so rows can show fresher category and tag data. Tapping a row only records
 * selectPosition and redraws. The confirm view hands the selected StockQuote, or null when no
 * valid row is selected, to the ResultCallback and dismisses. queryKey guards against repeated and
 * stale searches, and the quote request is cancelled before each new one and on dismiss. initView
 * must run before text changes arrive, since the watcher uses the views, list and adapter it
 * creates.
 */
package com.velrodor.training.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.training.DimenRes2;
import com.velrodor.training.TrainingDrawables;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.TrainingStrings;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.chart.BrandColors;
import com.velrodor.training.chart.IndexHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrainingSelectStockDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener, TextWatcher {
    public UPBaseActivity mActivity;
    private TextView rightTv;
    private EditText mSearchInput;
    private ImageView mClearWordsIv;
    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private View mLoadingView;
    private UPBaseRecyclerAdapter<StockQuote> mAdapter;
    private ResultCallback<StockQuote> mCallBack;
    /**
     * Adapter index of the chosen row, or -1 for none; it is reset to -1 whenever the list is
     * replaced, so an old index never points at a different stock.
     */
    private int selectPosition = -1;
    private ImageView mCloseIv;
    private List<StockQuote> mList;
    private View dialogLayout;
    /**
     * Key of the latest search started; the async callback compares against it to drop results of
     * older searches.
     */
    private String queryKey;
    /**
     * Quotes from the quote request, keyed by UPMarketDataCache.keyOf(setCode, code); convert
     * looks rows up here before falling back to the search item's own fields.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();

    private UPMarketMonitorAgent mMonitor;
    KeyboardManager mKeyboardManager;

    public TrainingSelectStockDialog(final @NonNull UPBaseActivity activity, final ResultCallback<StockQuote> callBack) {
        this.mActivity = new WeakReference<UPBaseActivity>(activity).get();
        this.mCallBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return TrainingLayoutRes.training_select_stock_dialog;
    }

    private void setupKeyboard() {
        View backView = findViewById(ViewIdRegistry.up_search_back_keyboard);
        this.mKeyboardManager = new KeyboardManager(mActivity, mActivity.getWindow());
        mKeyboardManager.bindEditText(mSearchInput);
        mKeyboardManager.bindBackKeyboardView(backView);
        mSearchInput.post(() -> mKeyboardManager.show(3, mDialog.getWindow().getDecorView()));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView() {
        rightTv = findViewById(ViewIdRegistry.rightTv);
        mSearchInput = findViewById(ViewIdRegistry.mSearchInput);
        mClearWordsIv = findViewById(ViewIdRegistry.mClearWordsIv);
        mRecyclerView = findViewById(ViewIdRegistry.mRecyclerView);
        mEmptyView = findViewById(ViewIdRegistry.mEmptyView);
        dialogLayout = findViewById(ViewIdRegistry.dialogLayout);
        mCloseIv = findViewById(ViewIdRegistry.mCloseIv);
        mLoadingView = findViewById(ViewIdRegistry.mLoadingView);
        mActivity.setOnClickListener(this, mClearWordsIv, rightTv, mCloseIv, mSearchInput, dialogLayout);
        mSearchInput.addTextChangedListener(this);
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // The adapter is given mList itself, so clearing or filling mList and then calling
        // setNewData is how the visible rows change.
        mAdapter = new UPBaseRecyclerAdapter<StockQuote>(TrainingLayoutRes.training_search_stock_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockQuote item, int position, List<Object> payloads) {
                TextView tvName = (TextView) holder.getView(ViewIdRegistry.up_market_name);
                TextView tvCode = (TextView) holder.getView(ViewIdRegistry.up_market_code);
                String nameUsedFlag = item.nameFlag != 0 && item.nameFlag != 10000 ? mContext.getString(TrainingStrings.up_training_stock_use_name) : "";
                // With match info present, matchType 0 puts the coloured span on the code text and
                // any other value puts it on the name text, with the suffix after it. listing.end
                // is inclusive, hence end + 1: start 0 and end 2 colour the first three
                // characters.
                if (item.listing != null) {
                    if (item.listing.matchType == 0) {
                        SpannableString spannableString = new SpannableString(item.code);
                        spannableString.setSpan(new ForegroundColorSpan(BrandColors.getBrandColor(mContext)), item.listing.start, item.listing.end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvCode.setText(spannableString);
                        tvName.setText(item.name + nameUsedFlag);
                    } else {
                        tvCode.setText(item.code);
                        SpannableString spannableString = new SpannableString(item.name + nameUsedFlag);
                        spannableString.setSpan(new ForegroundColorSpan(BrandColors.getBrandColor(mContext)), item.listing.start, item.listing.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvName.setText(spannableString);
                    }
                } else {
                    tvName.setText(item.name + nameUsedFlag);
                    tvCode.setText(item.code);
                }
                // The width check uses the display name with spaces removed, measured with a fresh
                // Paint at its default text size rather than tvName's size. The width picks one of
                // three text sizes from two thresholds: above max uses the min size, above normal
                // but not max uses the normal size, and anything else uses the default size.
                String name = StockUtil.getStockName(item).trim().replace(" ", "");

                //动态修改字体大小
                Paint paint = new Paint();
                float realWidth = paint.measureText(name);
                float normalWidth = mContext.getResources().getDimension(DimenRes2.up_training_font_pixel_normal);
                float maxWidth = mContext.getResources().getDimension(DimenRes2.up_training_font_pixel_max);
                if (realWidth > maxWidth) {
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_training_name_text_size_min));
                } else if (realWidth > normalWidth) {
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_training_name_text_size_normal));
                } else {
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_training_name_text_size_default));
                }
                // The selection mark is recomputed on every bind, which is why a row click
                // triggers a full notifyDataSetChanged.
                holder.setSelected(ViewIdRegistry.mSelectIv, position == selectPosition);

                // A quote from mHqMap, once received, takes priority over the search item for
                // category and tag fields; until it arrives the search item's own values are used.
                StockQuote stockQuote = mHqMap.get(UPMarketDataCache.keyOf(item.setCode, item.code));
                String categoryName;
                int categoryColor;
                int categoryDrawable;
                if (stockQuote != null) {
                    categoryName = StockUtil.getCategoryName(mContext, stockQuote.setCode, stockQuote.category, stockQuote.subCategory, stockQuote.origCategory);
                    categoryColor = StockUtil.getCategoryColor(mContext, stockQuote.category, stockQuote.subCategory, stockQuote.origCategory);
                    categoryDrawable = StockUtil.getCategoryBackground(stockQuote.category, stockQuote.subCategory, stockQuote.origCategory);
                } else {
                    categoryName = StockUtil.getCategoryName(mContext, item.setCode, item.category, item.subCategory, item.origCategory);
                    categoryColor = StockUtil.getCategoryColor(mContext, item.category, item.subCategory, item.origCategory);
                    categoryDrawable = StockUtil.getCategoryBackground(item.category, item.subCategory, item.origCategory);
                }
                TextView categoryTv = (TextView) holder.getView(ViewIdRegistry.up_search_list_stock_item_category);
                // An empty category name hides the label, so a recycled row does not keep another
                // stock's category.
                if (!TextUtils.isEmpty(categoryName)) {
                    categoryTv.setText(categoryName);
                    categoryTv.setTextColor(categoryColor);
                    categoryTv.setBackgroundResource(categoryDrawable);
                    categoryTv.setVisibility(View.VISIBLE);
                } else {
                    categoryTv.setVisibility(View.GONE);
                }
                StockQuote curStock = stockQuote != null ? stockQuote : item;
                setTag(holder, curStock, holder.itemView);
            }

            // Every tag view's visibility is set on each bind, shown or hidden, because holders
            // are recycled and would otherwise keep a previous row's tags. Each tag is driven by
            // one field of the quote: origCategory, setCode, category or isGDR.
            private void setTag(UPBaseRecyclerHolder holder, StockQuote item, View itemView) {
                View kcbTv = itemView.findViewById(ViewIdRegistry.up_market_label_kcb);
                View gdrTv = itemView.findViewById(ViewIdRegistry.up_market_label_gdr);
                View cybTv = itemView.findViewById(ViewIdRegistry.up_market_label_cyb);
                View usTag = itemView.findViewById(ViewIdRegistry.up_market_label_us);
                View hkTag = itemView.findViewById(ViewIdRegistry.up_market_label_hk);
                View bhTag = itemView.findViewById(ViewIdRegistry.up_market_label_bh);

                boolean isKCB = MarketCodes.isType27(item.origCategory);
                kcbTv.setVisibility(isKCB ? View.VISIBLE : View.GONE);

                usTag.setVisibility(MarketCodes.isType131415(item.setCode) ? View.VISIBLE : View.GONE);
                hkTag.setVisibility(item.category == 11 ? View.VISIBLE : View.GONE);
                boolean isCYB = MarketCodes.isType80(item.origCategory);
                cybTv.setVisibility(isCYB ? View.VISIBLE : View.GONE);
                boolean isGDR = item.isGDR;
                gdrTv.setVisibility(isGDR ? View.VISIBLE : View.GONE);
                bhTag.setVisibility(item.setCode == 69 ? View.VISIBLE : View.GONE);
                TextView tagTv = (TextView) holder.getView(ViewIdRegistry.up_market_tag);
                updateStockTag(tagTv, item.tagTypes);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // A tap only records the position; the choice is delivered when the confirm view is
        // clicked.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPosition = position;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Starts an async filtered-stock search. Empty keys and a key equal to the last one are
     * ignored, so the same text does not trigger a refetch.
     */
    private void getSearchDataList(String key) {
        if (TextUtils.isEmpty(key) || TextUtils.equals(queryKey, key)) return;
        queryKey = key;
        mLoadingView.setVisibility(View.VISIBLE);
        IndexHelper.loadFilteredStocks(key, (data) -> {
            // Drops stale results: typing "60" then "600" sets queryKey to "600", so a reply for
            // "60" arriving later returns here without touching the list.
            if (!TextUtils.equals(queryKey, key)) {
                return;
            }
            // The list is cleared and the selection reset before new data is added, so an index
            // chosen in the previous result set cannot confirm a different stock.
            mList.clear();
            selectPosition = -1;
            mLoadingView.setVisibility(View.GONE);
            if (CommonUtil.isNotEmptyCollection(data)) {
                mList.addAll(data);
                mAdapter.setNewData(mList);
                startRefreshHQ();
                mEmptyView.setVisibility(View.GONE);
            } else {
                // With no results the empty list is still pushed to the adapter, so old rows
                // disappear before the empty view is shown.
                selectPosition = -1;
                mAdapter.setNewData(mList);
                mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(TrainingStrings.up_common_stock_pick_search_empty),
                        TrainingDrawables.up_common_icon_empty_search, null);
            }

        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ() {
        // One request is built for every row that has a non-empty code without "*"; other rows
        // keep showing their search data.
        if (CommonUtil.isEmptyCollection(mList)) {
            return;
        }
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        quoteRequest2.setModeFlag(true);
        for (StockQuote base : mList) {
            if (base != null && !TextUtils.isEmpty(base.code) && !base.code.contains("*")) {
                quoteRequest2.addKey(base.setCode, base.code);
            }
        }
        // When no key was added the method returns before cancelling, so an earlier request keeps
        // running; otherwise the previous request with id 0 is cancelled first so replies for an
        // older list stop arriving.
        if (quoteRequest2.getMarketTypeCount() == 0) {
            return;
        }

        stopRefreshHQ();

        // Replies after the dialog is hidden are ignored. Successful replies add or overwrite
        // entries in mHqMap, and entries from earlier searches stay. The whole list is then
        // redrawn so convert picks up the new values.
        mMonitor.requestType26(0, quoteRequest2, result -> {
            if (!isShowing()) {
                return;
            }

            if (result.isSuccess()) {
                List<StockQuote> list = result.getPrimaryList();
                if (list != null) {
                    for (StockBase d : list) {
                        if (d != null) {
                            mHqMap.put(UPMarketDataCache.keyOf(d.setCode, d.code), (StockQuote) d);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on the dialog body are registered in initView but do nothing here.
        if (id == ViewIdRegistry.dialogLayout) {
            return;
        } else if (id == ViewIdRegistry.mCloseIv) {
            dismiss();
        } else if (id == ViewIdRegistry.mClearWordsIv) {
            mSearchInput.setText("");
        } else if (id == ViewIdRegistry.rightTv) {
            // Confirm passes the selected quote, or null when selectPosition is -1 or out of range
            // for mList. It then dismisses whether or not a callback is set.
            if (mCallBack != null) {
                if (CommonUtil.isValidIndex(mList, selectPosition)) {
                    mCallBack.onResult(mList.get(selectPosition));
                } else {
                    mCallBack.onResult(null);
                }
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The quote request is cancelled on dismiss so its callback no longer redraws the list.
        stopRefreshHQ();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text decides the branch, so input of only spaces behaves like an empty box
        // and clears the list.
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            mClearWordsIv.setVisibility(View.GONE);
            selectPosition = -1;
            // the list is emptied, so the same key must be searched again next time
            queryKey = null;
            mLoadingView.setVisibility(View.GONE);
            mList.clear();
            mAdapter.setNewData(mList);
        } else {
            mClearWordsIv.setVisibility(View.VISIBLE);
            getSearchDataList(key);
        }
    }

    private void stopRefreshHQ() {
        // Cancels requests with id 0, the id used by startRefreshHQ. It does nothing before
        // initView has created mMonitor.
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void show(FragmentManager fm) {
        // The class's simple name is used as the fragment tag.
        super.show(fm, TrainingSelectStockDialog.class.getSimpleName());
    }

    /**
     * The label is shown only when StockUtils yields text for the tag types, and its colour and
     * background then come from the same tag types.
     */
    protected void updateStockTag(TextView tagLabel, int[] tagTypes) {
        String tagText = StockUtils.getTagText(getContext(), tagTypes);
        if (TextUtils.isEmpty(tagText)) {
            tagLabel.setVisibility(View.GONE);
        } else {
            tagLabel.setVisibility(View.VISIBLE);
            tagLabel.setText(tagText);
            tagLabel.setTextColor(StockUtils.getTagColor(getContext(), tagTypes));
            tagLabel.setBackgroundResource(StockUtils.getTagBackground(tagTypes));
        }
    }
}
