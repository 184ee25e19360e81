/*
 * Drives drag-to-reorder for the function list adapter: items can be dragged up, down, left and
 * right, and swiping is turned off. onMove reorders the adapter's widget list in place with
 * adjacent swaps, tells the adapter about the move and then notifies the listener.
 * onSelectedChanged fades and shrinks the held item, and clearView restores it when the gesture
 * ends.
 */
package com.velrodor.home.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.home.adapter.HomeMyFunctionAdapter;

import java.util.Collections;

/**
 * 自定义拖动排序回调类
 */
public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    // 拖动交换位置时回调listener
    private OnOrderChangedListener callBack;

    /**
     * callBack must not be null, because every successful onMove calls it without a check.
     */
    public ItemTouchHelperCallBack(OnOrderChangedListener callBack) {
        this.callBack = callBack;
    }

    /**
     * 当ItemView被拖动时，重写拖动标志位
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        // With swipe flags set to 0, no swipe gesture starts, so onSwiped has nothing to handle.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPositon = target.getAdapterPosition();
        HomeMyFunctionAdapter adapter = (HomeMyFunctionAdapter) recyclerView.getAdapter();
        // Without an adapter or a widget list, the move is refused and nothing is notified.
        if (adapter == null || adapter.getWidgetList() == null) {
            return false;
        }
        // Adjacent swaps shift the items in between by one. For example, moving index 1 to 4 in
        // [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving [A,C,D,E,B]. A single swap(1,4) would
        // give [A,E,C,D,B] instead.
        if (fromPosition < toPositon) {
            for (int i = fromPosition; i < toPositon; i++) {
                Collections.swap(adapter.getWidgetList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPositon; i--) {
                Collections.swap(adapter.getWidgetList(), i, i - 1);
            }
        }
        // The list is changed first so that the adapter's data matches the positions it animates
        // to. The listener is told afterwards.
        adapter.notifyItemMoved(fromPosition, toPositon);
        callBack.onOrderChanged();
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 拖拽或滑动选中时缩放被选中的item
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG || actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The held item shows at half opacity and 95% scale until clearView resets it.
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setScaleY(.95f);
            viewHolder.itemView.setScaleX(.95f);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called when the drag ends. It resets the opacity and scale set in onSelectedChanged, so
        // a recycled view does not stay faded.
        super.clearView(recyclerView, viewHolder);
        // 拖拽结束后恢复Item的透明度和缩放倍数
        viewHolder.itemView.setAlpha(1f);
        viewHolder.itemView.setScaleY(1f);
        viewHolder.itemView.setScaleX(1f);
    }

    // 拖动交换位置后回调
    public interface OnOrderChangedListener {

        void onOrderChanged();
    }
}
