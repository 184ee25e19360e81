/*
 * Dialog for picking a stock from two tabs shown in a three-column grid. Tab 0 holds a fixed list
 * built from resource arrays in the constructor; tab 1 holds subject stocks supplied later through
 * setSubjectStocks. A tab header click switches currentTab and rebinds the adapter, and the search
 * header forwards to the listener. Tapping a stock stores it, reports it through onItemSelected
 * and dismisses the dialog. selectedStock decides which cell is highlighted.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketStockMaskChooseDialog extends Dialog implements View.OnClickListener {

    private View emptyView;
    /**
     * Index 0 is the index tab and 1 the subject tab, matching the tabData keys and the values of
     * currentTab.
     */
    private TextView[] tabTexts = new TextView[2];
    private View[] tabLines = new View[2];
    private SparseArray<List<StockQuote>> tabData = new SparseArray<>(2);
    private ChooseAdapter adapter;
    private int currentTab = 0;
    private OnMaskChooseListener listener;
    private StockQuote selectedStock;
    /**
     * Set by any call to setSubjectStocks, even one given a null or empty list; needsLoad reports
     * its inverse.
     */
    private boolean dataLoaded;


    public MarketStockMaskChooseDialog(Context context, OnMaskChooseListener listener) {
        super(context, MarketStyles.UPCommonDialogStyle);
        Resources resources = context.getResources();
        // Tab 0 is built once from parallel resource arrays. Nothing is stored under key 1 until
        // setSubjectStocks, so tabData.get(1) returns null before then.
        tabData.put(0, MarketDataUtils.buildStockListWithCategory(resources.getIntArray(MarketResourceIds.up_market_mask_index_setCodes),
                resources.getStringArray(MarketResourceIds.up_market_mask_index_codes), resources.getStringArray(MarketResourceIds.up_market_mask_index_names), 5));
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_choose_mask_index) {
            currentTab = 0;
            updateTabs();
        } else if (v.getId() == MarketIds.up_market_stock_choose_mask_subject) {
            currentTab = 1;
            updateTabs();
        } else if (v.getId() == MarketIds.up_market_stock_choose_mask_search) {
            if (listener != null) {
                listener.onSearchClicked();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_stock_choose_mask_dialog);

        emptyView = findViewById(MarketIds.up_market_choose_mask_dialog_empty_view);
        tabTexts[0] = findViewById(MarketIds.up_market_stock_choose_mask_index_tv);
        tabLines[0] = findViewById(MarketIds.up_market_stock_choose_mask_index_line);
        tabTexts[1] = findViewById(MarketIds.up_market_stock_choose_mask_subject_tv);
        tabLines[1] = findViewById(MarketIds.up_market_stock_choose_mask_subject_line);

        adapter = new ChooseAdapter(getContext());
        final RecyclerView recyclerView = findViewById(MarketIds.up_market_choose_mask_dialog_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        // Item spacing needs the RecyclerView's measured width, so the decoration is added on the
        // first global layout. The listener then removes itself, so the decoration is added only
        // once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                StatusBarUtils.removeOnGlobalLayoutListener(recyclerView, this);
                adapter.addItemDecoration(recyclerView);
            }
        });

        findViewById(MarketIds.up_market_stock_choose_mask_index).setOnClickListener(this);
        findViewById(MarketIds.up_market_stock_choose_mask_subject).setOnClickListener(this);
        findViewById(MarketIds.up_market_stock_choose_mask_search).setOnClickListener(this);

        updateTabs();

    }

    @Override
    public void show() {
        super.show();
        // Rebinding on each show refreshes the highlight if setSelectedStock changed selectedStock
        // while the dialog was hidden.
        adapter.notifyDataSetChanged();
    }

    private void updateTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setSelected(i == currentTab);
            tabLines[i].setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
        }
        // For tab 1 before any data arrives this is null; setDataList treats it as empty and the
        // empty view is shown.
        List<StockQuote> data = tabData.get(currentTab);
        updateEmptyView(data);
        adapter.setDataList(data);
    }

    public void setSubjectStocks(List<StockQuote> stocks) {
        dataLoaded = true;
        tabData.put(1, stocks);
        // While the dialog is hidden, on tab 0, or given an empty list, only tabData changes. The
        // stored list reaches the grid the next time updateTabs runs.
        if (isShowing() && currentTab == 1 && stocks != null && !stocks.isEmpty()) {
            adapter.setDataList(stocks);
            updateEmptyView(stocks);
        }
    }

    private void updateEmptyView(List<StockQuote> stocks) {
        if (emptyView == null) return;
        // Only tab 1 can show the empty view; tab 0 never does.
        if (currentTab == 1 && (stocks == null || stocks.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setSelectedStock(StockQuote stock) {
        selectedStock = stock;
    }

    public boolean needsLoad() {
        return !dataLoaded;
    }

    private class ChooseHolder extends RecyclerView.ViewHolder {

        ChooseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the search header and for a tapped stock; onItemSelected fires before the
     * dialog dismisses.
     */
    public interface OnMaskChooseListener {
        void onSearchClicked();

        void onItemSelected(StockQuote stock);
    }

    private class ChooseAdapter extends RecyclerView.Adapter<ChooseHolder> implements View.OnClickListener {

        private List<StockQuote> dataList = new ArrayList<>();
        private int mLargeTextSize;
        private int mSmallTextSize;
        int itemWidth;

        ChooseAdapter(Context context) {
            mLargeTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_choose_mask_item_text_large_size);
            mSmallTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_choose_mask_item_text_small_size);
            itemWidth = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_choose_mask_item_width);
        }

        void addItemDecoration(RecyclerView recyclerView) {
            // The spare width is split into four equal gaps around three columns. For example, a
            // width of 348 with itemWidth 100 gives itemMargin 12. Columns 0, 1 and 2 then get
            // left offsets of 12, 8 and 4 and right offsets of 4, 8 and 12, so both edges and both
            // inner gaps come to 12 pixels.
            int itemMargin = (recyclerView.getWidth() - itemWidth * 3) / 4;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The modulo uses 3 to match the three spans given to the GridLayoutManager.
                    int pos = parent.getChildAdapterPosition(view);
                    int column = pos % 3;

                    // share the spare width evenly between the three columns
                    outRect.left = itemMargin - column * itemMargin / 3;
                    outRect.right = (column + 1) * itemMargin / 3;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the StockQuote set in onBindViewHolder; a view without a tag is ignored.
            Object tagObj = v.getTag();
            if (tagObj != null) {
                selectedStock = (StockQuote) tagObj;
                listener.onItemSelected(selectedStock);
                dismiss();
            }
        }

        void setDataList(List<StockQuote> dataList) {
            // Copies the elements into the adapter's own list, so adding to or removing from the
            // caller's list later does not change the rows; null leaves the list empty.
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ChooseHolder holder, int position) {
            StockQuote stock = dataList.get(position);
            TextView stockTv = (TextView) holder.itemView;
            stockTv.setTag(stock);
            stockTv.setText(stock.name);
            stockTv.setSelected(StockUtil.isSameStock(selectedStock, stock));
            // Names longer than five characters use the small size: a six-character name gets
            // mSmallTextSize, while a five-character one keeps the large size.
            stockTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, stock.name.length() > 5 ? mSmallTextSize : mLargeTextSize);
        }

        @Override
        public ChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(MarketLayoutRes.up_market_stock_choose_mask_item, parent, false);
            itemView.setOnClickListener(this);
            return new ChooseHolder(itemView);
        }
    }
}
