/*
 * Backs the edit screen for the stocks of one group. Rows can be selected through a checkbox or a
 * row tap, selected together and deleted, reordered by drag or by the top and bottom buttons,
 * opened in alarm settings, or moved between groups through a dialog. Every reorder gives the
 * moved stock a new position key built from its neighbours and queues it as changed. completeEdit
 * then saves the queued stocks, or broadcasts the full list when the group id is -2003. The
 * OnOptionalEditListener is told whenever the selection may have changed, and mIsBinding keeps
 * checkbox callbacks fired during binding from changing the selection.
 */
package com.velrodor.optional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.ItemTouchAdapter;
import com.velrodor.base2.ui.recyclerview.touchhelper.ItemTouchViewHolder;
import com.velrodor.base2.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.util.KeyFormatter;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.dialog.UPOptionalEditOptGroupDialog;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股编辑Adapter
 */
public class UPOptionalEditAdapter extends RecyclerView.Adapter<UPOptionalEditAdapter.ItemViewHolder> implements ItemTouchAdapter {

    /**
     * True only while onBindViewHolder runs; onCheckedChanged checks it so that restoring a
     * checkbox state does not add or remove selections.
     */
    private boolean mIsBinding;
    private Context mContext;
    /**
     * The group being edited; -2003 switches the adapter into the hold-group mode tested by
     * isHoldGroup.
     */
    private int mCurrGroupId;

    private OnOptionalEditListener mOnOptionalEditListener;
    private List<OptionalStock> mDataList;
    /**
     * Stocks ticked for bulk actions; contains and remove use OptionalStock equals.
     */
    private List<OptionalStock> mSelectedDataList;

    private OnStartDragListener mDragStartListener;
    /**
     * Stocks whose position key changed in this session, created on the first reorder.
     */
    private List<OptionalStock> mChangedDataList;

    public UPOptionalEditAdapter(Context context, int groupId, List<OptionalStock> dataList, OnStartDragListener startDragListener) {
        mContext = context;
        mCurrGroupId = groupId;
        mDataList = dataList != null ? dataList : new ArrayList<OptionalStock>();
        mDragStartListener = startDragListener;
        mSelectedDataList = new ArrayList<>();
    }

    /**
     * Nothing happens without a reorder. In hold mode the broadcast carries the whole current list
     * joined by OptionalUtils, not just the moved stocks; otherwise only the changed stocks are
     * saved.
     */
    public void completeEdit() {
        if (mChangedDataList != null && !mChangedDataList.isEmpty()) {
            if (isHoldGroup()) {
                Intent intent = new Intent("action_optional_hold_changed");
                String holdDatas = OptionalUtils.joinStocks(mDataList);
                intent.putExtra("hold_datas", holdDatas);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else {
                OptionalDataApi.saveOptionalData(mContext, mChangedDataList);
            }
        }
    }

    public void deleteSelectedItems() {
        // The request gets a copy of the selection, so clearing mSelectedDataList below does not
        // empty what is sent. The toast reports failure only when the result code is -1.
        OptionalDataApi.removeOptionalStocks(mContext, new ArrayList<>(mSelectedDataList), new ResultCallback() {
            @Override
            public void onResult(int resultCode) {
                int msgId = StringIds.up_optional_remove_success;
                if (resultCode == -1) {
                    msgId = StringIds.up_optional_remove_failed;
                }
                ToastBuilder.makeText(mContext, msgId, 0).show();
            }
        });

        // The rows are removed locally at once, without waiting for the result, and are dropped
        // from the pending changes so completeEdit does not save deleted stocks.
        mDataList.removeAll(mSelectedDataList);
        if (mChangedDataList != null) {
            mChangedDataList.removeAll(mSelectedDataList);
        }
        mSelectedDataList.clear();

        notifyDataSetChanged();

        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public int getSelectedCount() {
        return mSelectedDataList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    private boolean isHoldGroup() {
        return mCurrGroupId == -2003;
    }

    /**
     * Passing false clears the selection; passing true selects every current row. In both cases
     * every row is rebound so the checkboxes match.
     */
    public void selectAll(boolean isSelected) {
        mSelectedDataList.clear();
        if (isSelected) {
            mSelectedDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public void setData(List<OptionalStock> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnOptionalEditListener(OnOptionalEditListener listener) {
        mOnOptionalEditListener = listener;
    }

    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        AccountInfo accountInfo = UserApi.getUserInfo(mContext);
        // With no logged-in account the key is built with an empty session part.
        String sessionKey = (accountInfo != null ? accountInfo.getSessionKey() : "");
        // Removing first means toPosition indexes the shortened list. For example, the top button
        // on row 2 of [A,B,C] removes C, takes the first-position branch with A's key, and gives
        // [C,A,B].
        OptionalStock optionalStock = mDataList.remove(fromPosition);
        // The key combines market, group, code and session, so the same code in another market or
        // group gets a different key.
        String fullKey = KeyFormatter.buildFullKey(String.valueOf(optionalStock.marketId), String.valueOf(optionalStock.groupId), optionalStock.code, sessionKey);
        String sortKey = "";
        if (toPosition == 0) {
            sortKey = UPUniquePositionJNI.c(mDataList.get(0).position, fullKey);
        } else if (toPosition == mDataList.size()) {
            sortKey = UPUniquePositionJNI.b(mDataList.get(mDataList.size() - 1).position, fullKey);
        } else {
            sortKey = UPUniquePositionJNI.a(mDataList.get(toPosition - 1).position, mDataList.get(toPosition).position, fullKey);
        }

        //note 移动完成手动插入，插入完成后刷新UI
        optionalStock.position = sortKey;
        if (mChangedDataList == null) {
            mChangedDataList = new ArrayList<>();
        }
        if (!mChangedDataList.contains(optionalStock)) {
            mChangedDataList.add(optionalStock);
        }

        mDataList.add(toPosition, optionalStock);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        mIsBinding = true;

        // Rows are read from mDataList by index, so i must be below getItemCount.
        OptionalStock optionalStock = mDataList.get(i);

        if (isHoldGroup()) {
            // In hold mode the category is refreshed from the market quote, because the
            // warning-button rule below depends on it.
            StockBase stockBase = MarketFacade.getQuote(mContext, optionalStock.marketId, optionalStock.code);
            if (stockBase != null) {
                optionalStock.category = stockBase.category;
            }
        }

        if (optionalStock != null) {
            // The tag lets the warning and edit click handlers find the row's stock without a
            // position lookup.
            itemViewHolder.itemView.setTag(optionalStock);

            itemViewHolder.stockNameView.setText(optionalStock.name);
            itemViewHolder.stockCodeView.setText(optionalStock.code);
            // The checkbox mirrors the selection list; mIsBinding stops this setChecked from
            // changing the selection.
            itemViewHolder.checkBox.setChecked(mSelectedDataList.contains(optionalStock));

            // The alarm button is shown for quote-market categories, type-5 indexes, categories
            // 16, 9 and 17, and market 7. Other rows hide it with INVISIBLE, so the layout keeps
            // its space.
            if (MarketCodes.isQuoteMarket(optionalStock.category) || MarketCodes.isIndexOfType5(optionalStock.marketId, optionalStock.category)
                    ||16 == optionalStock.category || 9 == optionalStock.category || 17 == optionalStock.category
                    || optionalStock.marketId == 7) {
                itemViewHolder.warningView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.warningView.setVisibility(View.INVISIBLE);
            }

            // The group-edit button is hidden in hold mode, so hold stocks cannot be moved to
            // other groups from here.
            if (isHoldGroup()) {
                itemViewHolder.editView.setVisibility(View.GONE);
            } else {
                itemViewHolder.editView.setVisibility(View.VISIBLE);
            }

            itemViewHolder.warningView.setImageResource(OptionalDrawableIds.up_optional_edit_opt_price_alarm_off);
        }

        mIsBinding = false;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_edit_item_view, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder dstHolder) {
        return true;
    }

    public interface OnOptionalEditListener {
        void onSelectedChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener, ItemTouchViewHolder, View.OnTouchListener {

        final TextView stockNameView;
        final TextView stockCodeView;
        final CheckBox checkBox;
        final ImageView warningView;
        final ImageView editView;
        final ImageView topView;
        final ImageView bottomView;
        final ImageView dragView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(ViewIds.up_optional_edit_opt_checkbox);
            stockNameView = itemView.findViewById(ViewIds.up_market_stock_name);
            stockCodeView = itemView.findViewById(ViewIds.up_market_stock_code);

            warningView = itemView.findViewById(ViewIds.up_optional_edit_opt_warning_btn);
            editView = itemView.findViewById(ViewIds.up_optional_edit_opt_edit_btn);
            topView = itemView.findViewById(ViewIds.up_optional_edit_opt_top_btn);
            bottomView = itemView.findViewById(ViewIds.up_optional_edit_opt_bottom_btn);
            dragView = itemView.findViewById(ViewIds.up_optional_edit_opt_drag_btn);

            itemView.setOnClickListener(this);
            warningView.setOnClickListener(this);
            editView.setOnClickListener(this);
            topView.setOnClickListener(this);
            bottomView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int adapterPosition = getAdapterPosition();
            // Callbacks during binding, or for a position that is not laid out, are ignored.
            if (!mIsBinding && adapterPosition >= 0 && adapterPosition < mDataList.size()) {
                OptionalStock optionalStock = mDataList.get(adapterPosition);
                if (optionalStock != null) {
                    if (isChecked) {
                        mSelectedDataList.add(optionalStock);
                    } else {
                        mSelectedDataList.remove(optionalStock);
                    }
                    // Every row is rebound after one selection change; mIsBinding keeps that
                    // rebind from calling back here.
                    notifyDataSetChanged();
                }

                if (mOnOptionalEditListener != null) {
                    mOnOptionalEditListener.onSelectedChanged();
                }
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A row tap only flips the checkbox, so selection always goes through
            // onCheckedChanged.
            if (v == itemView) {
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == ViewIds.up_optional_edit_opt_top_btn) {//置顶
                int adapterPosition = getAdapterPosition();
                // -1 means the holder has no current position, so there is nothing to move.
                if (adapterPosition == -1) {
                    return;
                }
                swapItems(adapterPosition, 0);
            } else if (id == ViewIds.up_optional_edit_opt_bottom_btn) {//置底
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == -1) {
                    return;
                }
                // getItemCount() - 1 is read before the removal inside swapItems, so it equals the
                // shortened size and takes the append-after-last branch. For example, with 3 rows
                // the target is 2, and 2 rows remain.
                swapItems(adapterPosition, getItemCount() - 1);
            } else if (id == ViewIds.up_optional_edit_opt_warning_btn) {
                OptionalStock optionalStock = (OptionalStock) itemView.getTag();
                if (optionalStock == null) {
                    return;
                }
                RouterUtil.openAlarmSetting(mContext, optionalStock.code, optionalStock.marketId, optionalStock.name,
                        optionalStock.changeValue, optionalStock.changeRatio, optionalStock.nowPrice, optionalStock.precise);

            } else if (id == ViewIds.up_optional_edit_opt_edit_btn) {
                final OptionalStock stock = (OptionalStock) itemView.getTag();
                if (stock == null) {
                    return;
                }

                UPOptionalEditOptGroupDialog optGroupDialog = new UPOptionalEditOptGroupDialog(mContext,
                        new UPOptionalEditOptGroupDialog.OptGroupSelectListener() {
                            @Override
                            public void onSelected(List<Integer> selectedGroups) {
                                // The stock is added to each chosen group except the current one,
                                // and the add results are ignored.
                                for (int groupId : selectedGroups) {
                                    if (groupId == mCurrGroupId) {
                                        continue;
                                    }
                                    OptionalDataApi.addStockToGroup(mContext, stock.marketId, stock.code, stock.name, groupId, new ResultCallback() {
                                        @Override
                                        public void onResult(int i) {

                                        }
                                    });
                                }

                                // Leaving the current group unticked moves the stock out. It is
                                // removed remotely and from the list, the selection and the
                                // pending changes, so neither a bulk delete nor completeEdit acts
                                // on it.
                                if (!selectedGroups.contains(mCurrGroupId)) {
                                    OptionalDataApi.removeStockFromGroup(mContext, stock.marketId, stock.code, mCurrGroupId, new ResultCallback() {
                                        @Override
                                        public void onResult(int i) {

                                        }
                                    });
                                    mDataList.remove(stock);
                                    mSelectedDataList.remove(stock);
                                    if (mChangedDataList != null) {
                                        mChangedDataList.remove(stock);
                                    }
                                    notifyDataSetChanged();
                                    if (mOnOptionalEditListener != null) {
                                        mOnOptionalEditListener.onSelectedChanged();
                                    }
                                }
                            }
                        });
                optGroupDialog.setGroupInfo(stock);
                optGroupDialog.show();
            }
        }

        @Override
        public void onItemSelected() {
            // Dragged rows are drawn at 80% opacity while the touch helper holds them.
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onItemClear() {
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == ViewIds.up_optional_edit_opt_drag_btn) {
                // A drag starts only on ACTION_DOWN on the drag button, and the button consumes
                // all of its touches so they do not reach the row's click handling.
                if (mDragStartListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
                return true;
            }
            return false;
        }
    }
}
