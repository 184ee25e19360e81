/*
 * A vertical list that adds one child view per adapter item instead of recycling, so every row is
 * laid out at once. setAdapter registers an observer and fires notifyDataSetChanged, whose
 * onChanged rebuilds every holder when the item count changes and otherwise rebinds the holders it
 * has. An optional empty view lives at index 0 and survives rebuilds. Only onChanged is
 * overridden, so only full data-set notifications refresh the rows.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.optional.OptionalLayoutIds;

import java.util.LinkedHashMap;

public class UPOptionalVFullyListView extends LinearLayoutCompat {
    private View mEmptyView;
    private final LinkedHashMap<View, RecyclerView.ViewHolder> mViewHolderMap = new LinkedHashMap<>();

    private RecyclerView.Adapter mAdapter;

    /**
     * A count change throws away all holders and makes new ones; an equal count just rebinds,
     * which keeps existing row views.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {

            final int oldItemCount = mViewHolderMap.size();
            final int newItemCount = mAdapter.getItemCount();

            if (oldItemCount != newItemCount) {
                RecyclerView.ViewHolder holder;
                removeItemViews();
                mViewHolderMap.clear();
                for (int i = 0; i < newItemCount; i++) {
                    // View type 0 is always requested, so every row is made from the adapter's
                    // single type.
                    holder = mAdapter.onCreateViewHolder(UPOptionalVFullyListView.this, 0);
                    // The tag keeps the row's adapter position, and LinkedHashMap keeps insertion
                    // order, so rebinding walks the rows in position order.
                    holder.itemView.setTag(i);
                    addView(holder.itemView);
                    mViewHolderMap.put(holder.itemView, holder);
                }
            }
            for (View view : mViewHolderMap.keySet()) {

                int adapterPosition = (int) view.getTag();

                mAdapter.onBindViewHolder(mViewHolderMap.get(view), adapterPosition);
            }
        }
    };

    public UPOptionalVFullyListView(Context context) {
        this(context,null);
    }

    public UPOptionalVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayoutCompat.VERTICAL);
    }

    private void removeItemViews() {
        if (mEmptyView == null) {
            removeAllViews();
        } else {
            // The empty view sits at index 0, so only the rows after it are removed; with an empty
            // view and 3 rows, the child count is 4 and 3 views are removed from index 1.
            removeViews(1, getChildCount() - 1);
        }
    }

    public void removeEmptyView() {
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            // The old adapter is detached so its changes no longer rebuild this view.
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mObserver);
            // Fires onChanged at once, so rows are built without waiting for the adapter's first
            // change.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView () {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(OptionalLayoutIds.up_optional_v_full_list_empty_view,this, false);
            // Put at index 0 because removeItemViews skips that slot when an empty view is
            // present.
            addView(mEmptyView,0);
        }
    }
}
