/*
 * Backs a settings list of GroupItem titles that the user can reorder by dragging a handle and can
 * switch on or off. Pressing the handle passes the holder to OnStartDragListener, and the touch
 * helper then calls onItemMove, which moves the item in mDataList. Each move saves the full list
 * through OptionalUtils.saveExtraTitle(joinGroupItems(...)) and then notifies the move. Flipping a
 * switch writes enabled into the item at the holder's current position and saves the list the same
 * way. The stored order and flags therefore track each individual change.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.ItemTouchAdapter;
import com.velrodor.base2.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.optional.GroupItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股标题设置页适配器
 */
public class UPOptionalTitleAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    private Context mContext;

    private List<GroupItem> mDataList;

    private OnStartDragListener mDragStartListener;

    public UPOptionalTitleAdapter(Context context, List<GroupItem> dataList) {
        mContext = context;

        mDataList = (dataList == null) ? new ArrayList<GroupItem>() : dataList;
    }

    public List<GroupItem> getDataList() {
        return mDataList;
    }

    public GroupItem getItem(int position) {
        // Out-of-range positions give null instead of throwing; with 5 items, positions -1 and 5
        // both return null.
        return (position < 0 || position >= getItemCount()) ? null : mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        h.bindData(mDataList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_edit_title_item_layout, parent, false));
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returns true for every call, including a move onto the same position.
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int index) {
        // Do not do anything.
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any row may be dropped over any other row.
        return true;
    }

    public void setDataList(List<GroupItem> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnStartDragListener(OnStartDragListener listener) {
        mDragStartListener = listener;
    }

    /**
     * Remove-then-insert moves a single item. With [A,B,C,D], moving from 0 to 2 removes A to give
     * [B,C,D], then inserts it at index 2 to give [B,C,A,D].
     */
    private void swapItems(int fromPosition, int toPosition) {
        // The same position means nothing is saved or notified.
        if (fromPosition == toPosition) {
            return;
        }

        GroupItem item = mDataList.remove(fromPosition);
        mDataList.add(toPosition, item);
        // Saves on each single step of a drag, before the view is told about the move.
        OptionalUtils.saveExtraTitle(mContext, OptionalUtils.joinGroupItems(mDataList));

        notifyItemMoved(fromPosition, toPosition);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnTouchListener, UPSwitchButton.OnCheckedChangeListener {
        private TextView nameView;
        private UPSwitchButton switchView;
        private ImageView dragView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.up_optional_edit_title_name);
            switchView = itemView.findViewById(ViewIds.up_optional_edit_title_switch_view);
            dragView = itemView.findViewById(ViewIds.up_optional_edit_opt_title_drag_sort);
        }


        public void bindData(GroupItem groupItem) {
            if (groupItem != null) {
                nameView.setText(groupItem.name);
                // Listeners are set again on each bind because holders are recycled across rows.
                dragView.setOnTouchListener(this);
                switchView.setChecked(groupItem.enabled);
                // This is the position at bind time. onCheckedChanged finds the item by the
                // holder's current position, not by this tag.
                switchView.setTag(getAdapterPosition());
                switchView.setOnCheckedChangeListener(this);
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Consumes touches on the drag handle, returning true, and leaves touches on other
            // views unhandled.
            if (view.getId() == ViewIds.up_optional_edit_opt_title_drag_sort) {
                if (mDragStartListener != null) {
                    // Only the initial press starts a drag; later move and up events are consumed
                    // without action.
                    if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(Holder.this);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onCheckedChanged(UPSwitchButton switchButton, boolean isChecked) {
            // The tag is only set in bindData for a non-null item, so a switch that was never
            // bound this way is ignored.
            if (switchButton.getTag() != null) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is not currently tied to a row, so there is no item
                // to update.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                GroupItem item = mDataList.get(position);
                item.enabled = isChecked;
                mDataList.set(position, item);
                // The whole list is serialised and saved on every toggle, not just the changed
                // entry.
                OptionalUtils.saveExtraTitle(mContext, OptionalUtils.joinGroupItems(mDataList));
            }
        }
    }
}
