package com.velrodor.base2.ui.recyclerview.touchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of drag-to-reorder and swipe-to-remove, driven by
 * {@link UPSimpleItemTouchHelperCallback}.
 */
public interface ItemTouchAdapter {

    /**
     * An item was dragged from one position to another.
     *
     * @return true when the adapter moved it
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The item at this position was swiped away.
     */
    void onItemDismiss(int position);

    /**
     * Whether the dragged item may be dropped over the target.
     */
    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);
}
