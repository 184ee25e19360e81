/*
 * Search screen where the user types a query on a custom keyboard, searches stock listings
 * asynchronously and returns the tapped quote to the caller. Each text change cancels the pending
 * search and posts a new one 300 ms later on mSearchHandler. The search callback posts its result
 * back on the same handler, and that result is shown only if its query still equals the current
 * input. The "filter" extra from the launching Intent goes with every query. Tapping a row puts a
 * one-element list under "result" and finishes with RESULT_OK.
 */
package com.velrodor.common.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.ColorIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class UPStockPickActivity extends UPBaseActivity implements Handler.Callback, View.OnClickListener, TextWatcher {
    /**
     * Message codes for mSearchHandler. A START message carries the query string, and a RESULT
     * message carries a SearchResult.
     */
    private static final int MSG_SEARCH_START = 1000;
    private static final int MSG_SEARCH_RESULT = 2000;

    private EditText mSearchInput; // 搜索框
    private ImageView mSearchInputClearIcon; // 搜索框的清除按钮
    private RecyclerView mResultRecyclerView; // 搜索列表
    private Adapter mAdapter; // 搜索列表的adapter
    private KeyboardManager mKeyboardManager; // 键盘的管理类

    private Handler mSearchHandler; // 异步搜索的handler
    /**
     * Set in onDestroy and checked by the keyboard runnable posted in onCreate, which may run
     * after the activity has finished.
     */
    private boolean mIsDestroyed = false; // 是否已经销毁了
    /**
     * Stays null when the launcher never called setFilter. It is passed as it is to every query.
     */
    private String mFilter; // 过滤的条件
    private View mBackToStockKeyboard; // 返回股票键盘的按钮
    private UPEmptyView mEmptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.up_common_stock_pick_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, ColorIds.up_common_title_bar_bg_color));

        Intent intent = getIntent();
        if (intent != null) {
            mFilter = intent.getStringExtra("filter");
        }

        mKeyboardManager = new KeyboardManager(this, getWindow());
        // No Looper is given, so the handler uses the looper of the thread running onCreate.
        // handleMessage therefore runs on the UI thread, where touching views is allowed.
        mSearchHandler = new Handler(this);
        mAdapter = new Adapter();

        findViewById(ViewIds.up_common_stock_pick_cancel_btn).setOnClickListener(this);
        mSearchInput = findViewById(ViewIds.up_common_stock_pick_input);
        mSearchInputClearIcon = findViewById(ViewIds.up_common_stock_pick_input_clear);
        mResultRecyclerView = findViewById(ViewIds.up_common_stock_pick_search_result);
        mBackToStockKeyboard = findViewById(ViewIds.up_common_stock_pick_back_to_stock_keyboard);
        mSearchInput.setOnClickListener(this);
        mSearchInput.addTextChangedListener(this);
        mSearchInputClearIcon.setOnClickListener(this);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mResultRecyclerView.setAdapter(mAdapter);
        mResultRecyclerView.addOnScrollListener(mScrollListener);
        mKeyboardManager.bindBackKeyboardView(mBackToStockKeyboard);
        mKeyboardManager.bindEditText(mSearchInput);
        // post defers showing the keyboard until the input view has been attached and laid out.
        mSearchInput.post(new Runnable() {
            @Override
            public void run() {
                // 界面显示后再显示键盘
                if (!mIsDestroyed) {
                    mKeyboardManager.showKeyboard(3);
                }
            }
        });

        // Looked up last, but it is used only from handleMessage and onClick, and those cannot run
        // before onCreate returns.
        mEmptyView = findViewById(ViewIds.up_search_pick_result_empty_view);
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorIds.up_common_brand_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // Dropping every queued message stops a delayed search or a queued result from reaching
        // views after destroy.
        mSearchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Debounce: each keystroke cancels the queued search. For example, typing "6", "60" and
        // "600" less than 300 ms apart sends only one query, for "600".
        mSearchHandler.removeMessages(MSG_SEARCH_START);
        if (TextUtils.isEmpty(s)) {
            mSearchInputClearIcon.setVisibility(View.GONE);
            // Empty input clears the list at once without searching.
            mAdapter.setItems(null);
        } else {
            mSearchInputClearIcon.setVisibility(View.VISIBLE);
            // toString takes a snapshot because the Editable keeps changing as the user types.
            Message msg = mSearchHandler.obtainMessage(MSG_SEARCH_START, s.toString());
            mSearchHandler.sendMessageDelayed(msg, 300);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEARCH_START: // 开始搜索
                final String query = (String) msg.obj;
                // onLoaded does not update views itself. It re-posts through mSearchHandler, so
                // the results are displayed from handleMessage on the handler's thread.
                MarketListUtil.queryAsync(getApplication(), query, mFilter, new MarketListUtil.ListCallback() {
                    @Override
                    public void onLoaded(List<StockQuote> items) {
                        SearchResult result = new SearchResult();
                        result.query = query;
                        result.items = items;
                        mSearchHandler.obtainMessage(MSG_SEARCH_RESULT, result).sendToTarget();
                    }
                });
                break;
            case MSG_SEARCH_RESULT: // 显示搜索结果
                SearchResult result = (SearchResult) msg.obj;
                // Discards stale replies. A reply for "60" that arrives after the input has become
                // "600" is ignored. TextUtils.equals compares the characters, so a String can be
                // matched against the Editable.
                if (TextUtils.equals(result.query, mSearchInput.getText())) {
                    List<StockQuote> items = result.items;
                    // A null list shows the empty-state view. A non-null list, even an empty one,
                    // hides that view and is shown as it is.
                    if (items == null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mAdapter.setItems(result.items);
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData,
                                getString(StringRes2.up_common_stock_pick_search_empty));
                    }else{
                        mAdapter.setItems(items);
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
                break;
        }
        // Every message is reported as handled, unknown codes included.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The first three branches match fixed view ids. Any other view clicked here is a result
        // row, whose tag was set in onBindViewHolder.
        if (v.getId() == ViewIds.up_common_stock_pick_cancel_btn) { // 点了取消按钮
            finish();
        } else if (v.getId() == ViewIds.up_common_stock_pick_input) { // 点了搜索框
            if (!mKeyboardManager.isKeyboardShowing()) { // 显示股票搜索键盘
                mKeyboardManager.showKeyboard(3);
            }
        } else if (v.getId() == ViewIds.up_common_stock_pick_input_clear) { // 点了清除按钮
            // Clearing the text fires afterTextChanged, which hides the clear icon and empties the
            // list. The empty view is hidden here directly.
            mSearchInput.getText().clear();
            mEmptyView.setVisibility(View.GONE);
        } else { // 点了某个股票
            Object tag = v.getTag();
            if (tag != null && tag instanceof StockQuote) {
                // The single pick is returned as a one-element list under "result", the key that
                // StockPickLauncher.getResults reads.
                ArrayList<StockQuote> result = new ArrayList<>(1);
                result.add((StockQuote) tag);
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen only when the keyboard manager does not consume it.
        if (!mKeyboardManager.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView;
        TextView nameView;
        TextView codeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(ViewIds.up_common_stock_pick_result_item_category);
            nameView = itemView.findViewById(ViewIds.up_common_stock_pick_result_item_name);
            codeView = itemView.findViewById(ViewIds.up_common_stock_pick_result_item_code);
        }
    }

    /**
     * Starting a drag on the result list hides the keyboard. The settling and idle states leave
     * the keyboard as it is.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mKeyboardManager.hideKeyboard();
            }
        }
    };

    /**
     * Holds the list passed to setItems by reference. notifyDataSetChanged then rebinds every
     * visible row.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<StockQuote> mItems;

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(UPStockPickActivity.this).inflate(LayoutIds.up_common_stock_pick_result_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // mItems is non-null here because getItemCount returns 0 while it is null, so no rows
            // get bound.
            StockQuote item = mItems.get(position);
            if (item.listing != null) {
                // 匹配位置为 0 时高亮代码, 否则高亮名称
                if (item.listing.matchType == 0) {
                    SpannableString codeString = new SpannableString(item.code);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorIds.up_common_text_href_color));
                    // The span flags only govern text inserted later, and a SpannableString's text
                    // is never edited.
                    codeString.setSpan(span, item.listing.start, item.listing.end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeView.setText(codeString);
                    holder.nameView.setText(item.name);
                } else {
                    holder.codeView.setText(item.code);
                    SpannableString nameString = new SpannableString(item.name);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorIds.up_common_text_href_color));
                    nameString.setSpan(span, item.listing.start, item.listing.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(nameString);
                }
            } else {
                holder.nameView.setText(item.name);
                holder.codeView.setText(item.code);
            }

            String categoryName = StockUtil.getCategoryName(UPStockPickActivity.this, item.setCode, item.category, item.subCategory, item.origCategory);
            int categoryNameTextColor = StockUtil.getCategoryColor(UPStockPickActivity.this, item.category, item.subCategory, item.origCategory);
            int categoryNameTextBackground = StockUtil.getCategoryBackground(item.category, item.subCategory, item.origCategory);
            // Both branches set the visibility because recycled holders may still show the
            // category of an earlier row.
            if (!TextUtils.isEmpty(categoryName)) {
                holder.categoryView.setText(categoryName);
                holder.categoryView.setBackgroundResource(categoryNameTextBackground);
                holder.categoryView.setTextColor(categoryNameTextColor);
                holder.categoryView.setVisibility(View.VISIBLE);
            } else {
                holder.categoryView.setVisibility(View.GONE);
            }

            // The tag and the listener together let onClick find out which quote was tapped.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(UPStockPickActivity.this);
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }

        public void setItems(List<StockQuote> items) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs the returned list with the query that produced it, for the staleness check in
     * handleMessage.
     */
    class SearchResult {
        List<StockQuote> items;
        String query;
    }
}
