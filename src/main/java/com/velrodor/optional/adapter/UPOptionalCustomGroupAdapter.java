/*
 * Backs an editable, drag-sortable list of custom groups held as RecordInfo records. A touch on a
 * row's drag handle asks the OnStartDragListener to start a drag, and each move the touch helper
 * reports goes to swapItems. swapItems gives the moved record a new sort key in its content field,
 * built from its new neighbours, and adds it to a pending-changes list. completeEdit sends that
 * pending list through OptionalDataApi.updateGroups. Delete and edit taps go to the
 * OnItemGroupEditListener, and a delete also drops the record from the pending list.
 */
package com.velrodor.optional.adapter;

import android.annotation.SuppressLint;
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
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.h2.util.KeyFormatter;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.ArrayList;
import java.util.List;

public class UPOptionalCustomGroupAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {

    private Context mContext;

    private List<RecordInfo> mDataList;

    private OnItemGroupEditListener mGroupEditListener;

    public UPOptionalCustomGroupAdapter(Context context, List<RecordInfo> dataList) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemCount and getItem work on a fresh
        // adapter.
        mDataList = dataList != null ? dataList : new ArrayList<RecordInfo>();
    }

    /**
     * Records whose sort key changed in this edit session, created on the first change; the
     * contains check keeps each record in it once, compared by equals.
     */
    private List<RecordInfo> mChangedDataList;

    public void addChangeOptionalGroup(RecordInfo recordInfo) {
        if (mChangedDataList == null) {
            mChangedDataList = new ArrayList<>();
        }
        if (!mChangedDataList.contains(recordInfo)) {
            mChangedDataList.add(recordInfo);
        }
    }

    /**
     * Does nothing until at least one record has changed, and ignores the progress callbacks of
     * the update.
     */
    public void completeEdit() {
        if (mChangedDataList != null && !mChangedDataList.isEmpty()) {
            OptionalDataApi.updateGroups(mContext, mChangedDataList, new ProgressListener() {
                @Override
                public void onProgress(int i, int i1) {
                }
            });
        }
    }

    public List<RecordInfo> getDataList() {
        return mDataList;
    }

    /**
     * Returns null for any index outside 0..count-1 instead of throwing, so click handlers can
     * call it with a stale position.
     */
    public RecordInfo getItem(int index) {
        if ((index < 0) || (index >= getItemCount())) {
            return null;
        }
        return mDataList.get(index);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only Holder instances.
        Holder holder = (Holder) viewHolder;
        holder.bindData(mDataList.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_custom_opt_group_item_layout, viewGroup, false));
    }

    /**
     * Swipe dismissal is ignored; groups are deleted only through the delete button.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning true tells the touch helper the move was accepted, so the drag keeps following
        // the finger.
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder dstHolder) {
        return true;
    }

    public void setDataList(List<RecordInfo> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemGroupEditListener(OnItemGroupEditListener listener) {
        mGroupEditListener = listener;
    }

    public void setOnStartDragListener(OnStartDragListener listener) {
        mDragStartListener = listener;
    }

    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        AccountInfo accountInfo = UserApi.getUserInfo(mContext);
        // With no logged-in account the session part of the key is an empty string.
        String sessionKey = (accountInfo != null ? accountInfo.getSessionKey() : "");
        // The record is removed before the neighbours are read, so toPosition indexes the list
        // without it. For example, moving D from 3 to 1 in [A,B,C,D] leaves [A,B,C]; position 1 is
        // neither 0 nor size 3, so the key comes from A and B, and D is inserted to give
        // [A,D,B,C].
        RecordInfo recordInfo = mDataList.remove(fromPosition);
        String fullKey = KeyFormatter.buildShortKey(String.valueOf(recordInfo.type), sessionKey);
        String sortKey = "";
        // Moving to the front uses only the current first record, and moving to the end uses only
        // the last record; any other target uses the records on both sides.
        if (toPosition == 0) {
            sortKey = UPUniquePositionJNI.c(mDataList.get(0).content, fullKey);
        } else if (toPosition == mDataList.size()) {
            sortKey = UPUniquePositionJNI.b(mDataList.get(mDataList.size() - 1).content, fullKey);
        } else {
            sortKey = UPUniquePositionJNI.a(mDataList.get(toPosition - 1).content, mDataList.get(toPosition).content, fullKey);
        }

        //note 移动完成手动插入，插入完成后刷新UI
        addChangeOptionalGroup(recordInfo);
        recordInfo.content = sortKey;
        mDataList.add(toPosition, recordInfo);
        // notifyItemMoved animates this single move instead of rebinding every row, which keeps
        // the drag smooth.
        notifyItemMoved(fromPosition, toPosition);
    }

    private OnStartDragListener mDragStartListener;

    public interface OnItemGroupEditListener {
        void onItemDeleted(RecordInfo recordInfo, int i);

        void onItemEdited(RecordInfo recordInfo, int i);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        private ImageView deleteView;

        private TextView nameView;

        private ImageView editView;

        private ImageView dragView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(ViewIds.up_optional_edit_opt_group_delete);
            nameView = itemView.findViewById(ViewIds.up_optional_custom_opt_group_name);
            editView = itemView.findViewById(ViewIds.up_optional_edit_opt_group_edit);
            dragView = itemView.findViewById(ViewIds.up_optional_edit_opt_group_drag_sort);
        }

        public void bindData(RecordInfo recordInfo) {
            if (recordInfo == null) {
                return;
            }
            // The holder itself listens for clicks and touches, and the same listeners are set
            // again on every bind.
            deleteView.setOnClickListener(this);
            nameView.setText(recordInfo.title);
            editView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int adapterPosition = getAdapterPosition();

            // getAdapterPosition is -1 while the holder is not laid out, so the range check skips
            // clicks that cannot map to a record.
            if (mGroupEditListener != null
                    && adapterPosition >= 0
                    && adapterPosition < getItemCount()) {
                RecordInfo recordInfo = UPOptionalCustomGroupAdapter.this.getItem(adapterPosition);
                if (id == ViewIds.up_optional_edit_opt_group_delete) {
                    // A deleted record is removed from the pending changes so completeEdit does
                    // not send it.
                    if (mChangedDataList != null) {
                        mChangedDataList.remove(recordInfo);
                    }
                    mGroupEditListener.onItemDeleted(recordInfo, adapterPosition);
                } else if (id == ViewIds.up_optional_edit_opt_group_edit) {
                    mGroupEditListener.onItemEdited(recordInfo, adapterPosition);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == ViewIds.up_optional_edit_opt_group_drag_sort) {
                // A drag starts only on ACTION_DOWN; returning true for every event on the handle
                // keeps the row from also treating the touch as a click.
                if (mDragStartListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
                return true;
            }
            return false;
        }
    }
}
