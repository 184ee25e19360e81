/*
 * Adapts RecyclerView's ItemTouchHelper to an ItemTouchAdapter, allowing vertical drag only
 * between items of the same view type and passing moves, drop checks and dismissals to the adapter
 * by adapter position. Holders that implement ItemTouchViewHolder are told when they are picked up
 * and when they are let go. The item's alpha, which changes while swiping, is set back to full in
 * clearView.
 */
package com.velrodor.base2.ui.recyclerview.touchhelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Since long press drag is turned off, a drag must be started by calling ItemTouchHelper.startDrag
 * on the helper built with this callback.
 */
public class UPSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * 侧滑后恢复的透明值.
     */
    public static final float ALPHA_FULL = 1.0f;

    /**
     * Item适配器接口.
     */
    private final ItemTouchAdapter mAdapter;

    /**
     * 构造方法.
     *
     * @param adapter 适配器
     */
    public UPSimpleItemTouchHelperCallback(ItemTouchAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // The adapter alone decides whether the dragged holder may be dropped over the target.
        return mAdapter.canDropOver(current, target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base call resets the default elevation and translation; alpha is reset next because
        // onChildDraw's swipe branch changes it.
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Items move only up and down, and the swipe direction mask is zero.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades linearly with horizontal distance, e.g. width 400 and dX -100 gives 1 -
            // 100/400 = 0.75; at a full width of travel alpha reaches 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Any other state, such as a drag, uses the library's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing the move keeps an item from swapping into a slot of a different view type, and
        // the adapter is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The adapter must reorder its data and notify the move; returning true tells the helper
        // the swap happened.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // An idle state means the selection ended, which is handled in clearView, so only drag or
        // swipe starts trigger onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The removed item is identified by adapter position, and the adapter is expected to drop
        // it and notify.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
