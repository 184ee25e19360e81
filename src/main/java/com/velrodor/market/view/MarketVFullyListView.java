/*
 * Vertical LinearLayout that shows every item of a RecyclerView adapter at once, without
 * recycling, so its height follows the content. An observer on the adapter rebuilds the rows when
 * the item count differs from the number of held views. It then rebinds every row using the
 * position stored in the row's tag. Clicks use the same tag to reach the adapter's listener. An
 * optional empty view kept at child index 0 survives row rebuilds.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;

import java.util.LinkedHashMap;

/**
 * 竖直完全展示的列表，自适应内容高度，采用LinearLayout实现
 *
 */
public class MarketVFullyListView extends LinearLayout implements View.OnClickListener {
    private MarketBaseRecyclerAdapter adapter;

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged updates the rows.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Rows are recreated only when the count changes; with the same count, existing
            // holders are just rebound. Dividers go between rows only, so n rows add at most n-1.
            if (holderMap.size() != adapter.getItemCount()) {
                removeItemViews();
                holderMap.clear();

                int itemCount = adapter.getItemCount();

                for (int i = 0; i < itemCount; i++) {
                    // Every holder is created with view type 0.
                    final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(MarketVFullyListView.this, 0);
                    holder.itemView.setOnClickListener(MarketVFullyListView.this);
                    // The tag holds the adapter position and is read back both when binding and on
                    // click.
                    holder.itemView.setTag(i);

                    addView(holder.itemView);
                    holderMap.put(holder.itemView, holder);
                    // 加分隔线
                    if (i < itemCount - 1) {
                        addDividerView();
                    }
                }
            }

            // holderMap keeps insertion order, so binding runs top to bottom.
            for (View view : holderMap.keySet()) {
                int pos = (int)view.getTag();
                RecyclerView.ViewHolder holder = holderMap.get(view);
                adapter.onBindViewHolder(holder, pos);
            }
        }
    };

    /**
     * Maps each row's item view to its holder. Divider and empty views are not in it, which keeps
     * its size equal to the row count.
     */
    private final LinkedHashMap<View, RecyclerView.ViewHolder> holderMap = new LinkedHashMap<>();

    private boolean addDivider;
    private View emptyView;

    public MarketVFullyListView(Context context) {
        this(context, null);
    }

    public MarketVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && adapter.mListener != null) {
            // The position comes from the tag set when the row was created.
            int pos = (int) v.getTag();
            adapter.mListener.onItemClick(adapter.getItemList(), pos);
        }
    }

    public void setAdapter(MarketBaseRecyclerAdapter adapter) {
        // The old adapter's observer is always removed. Rows are dropped only when switching to a
        // different non-null adapter. Setting the same adapter again keeps the rows and rebinds
        // them, and setting null leaves the current rows in place.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
            if (adapter != null && adapter != this.adapter) {
                removeItemViews();
                holderMap.clear();
            }
        }
        this.adapter = adapter;

        if (adapter != null) {
            this.adapter.registerAdapterDataObserver(dataObserver);
            // Builds or rebinds the rows at once. A different adapter always gets new holders.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes effect at the next rebuild. Existing rows keep their current dividers.
     */
    public void setAddDivider(boolean addDivider) {
        this.addDivider = addDivider;
    }

    private void addDividerView() {
        if (!addDivider) {
            return;
        }
        // Divider with a fixed resource height, inset from the left by the item padding.
        View view = new View(getContext());
        view.setBackgroundResource(ColorRes2.up_common_divider_color);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes2.up_common_divider_height));
        params.leftMargin = getResources().getDimensionPixelSize(DimenRes2.up_common_item_padding_left);
        addView(view, params);
    }

    private void removeItemViews() {
        // An empty view, when present, sits at index 0, so only the children after it are removed.
        if (emptyView == null) {
            removeAllViews();
        } else {
            removeViews(1, getChildCount() - 1);
        }
    }

    public void removeEmptyView() {
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyView() {
        // Inflated once and inserted at index 0, above any rows. Further calls do nothing while it
        // is shown.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_v_full_list_empty_view, this, false);
            UPEmptyView upEmptyView = emptyView.findViewById(MarketIds.up_market_empty_view);
            upEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            addView(emptyView, 0);
        }
    }
}
