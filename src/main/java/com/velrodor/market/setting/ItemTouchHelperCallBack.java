package com.velrodor.market.setting;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for the index lists of the market settings (MarketIndexListAdapter). Only index
 * rows move, only up and down, and only among the rows of their own group (main chart or vice
 * chart); title rows stay. Each move tells the listener which group changed order.
 */
public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    public interface IndexOrderListener {
        void onOrderChanged(boolean isMain);
    }

    private final IndexOrderListener mListener;

    public ItemTouchHelperCallBack(IndexOrderListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        List<IndexSettingItem> data = getData(recyclerView);
        int position = viewHolder.getAdapterPosition();
        if (data == null || position < 0 || position >= data.size() || data.get(position).isEditable) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        List<IndexSettingItem> data = getData(recyclerView);
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (data == null || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        IndexSettingItem moving = data.get(from);
        IndexSettingItem over = data.get(to);
        if (over.isEditable || over.isFixed != moving.isFixed) {
            return false;
        }
        // Shift the rows between the two positions by one, keeping their order.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        recyclerView.getAdapter().notifyItemMoved(from, to);
        if (mListener != null) {
            mListener.onOrderChanged(moving.isFixed);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is off (no swipe flags).
    }

    private static List<IndexSettingItem> getData(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof MarketIndexListAdapter ? ((MarketIndexListAdapter) adapter).getData() : null;
    }
}
