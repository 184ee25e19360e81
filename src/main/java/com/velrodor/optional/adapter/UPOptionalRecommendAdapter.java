/*
 * Shows a list of quote items, each with a checkbox, and keeps the ticked items in a separate
 * selection list, reporting each change through SelectionListener. onBindViewHolder fills in the
 * name and code and sets the checkbox from that selection list. It sets mIsBinding first, so the
 * checkbox callback leaves the selection alone during a bind. A user tick adds or removes the item
 * and rebinds every row. Tapping a row opens the stock through RouterUtil using the item's setCode
 * and code, and selectAll replaces the whole selection at once.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.market.fupan.request.model.QuoteItem2;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐自选股列表适配器
 */
public class UPOptionalRecommendAdapter extends RecyclerView.Adapter<UPOptionalRecommendAdapter.ItemViewHolder> {
    private Context mContext;

    private List<QuoteItem2> mDataList;
    /**
     * Ticked items; lookups use contains/remove, so they follow QuoteItem2 equality, and a tick
     * adds the item without checking whether it is already present.
     */
    private List<QuoteItem2> mSelectedDataList;

    private SelectionListener mListener;

    /**
     * True only while onBindViewHolder runs, so onCheckedChanged can tell a bind-time setChecked
     * from a user tap.
     */
    private boolean mIsBinding;

    public UPOptionalRecommendAdapter(Context context, List<QuoteItem2> dataList) {
        mContext = context;

        // A null list becomes an empty one, so getItemCount and mDataList.get work right after
        // construction.
        mDataList = (dataList == null) ? new ArrayList<QuoteItem2>() : dataList;
        mSelectedDataList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return (mDataList != null) ? mDataList.size() : 0;
    }

    public int getSelectedCount() {
        return mSelectedDataList.size();
    }

    public List<QuoteItem2> getSelectedDataList() {
        // Returns the adapter's own list, so changes made by a caller change the selection.
        return mSelectedDataList;
    }

    /**
     * Clears first, then copies every current item in when isAll is true. The rebind ticks or
     * unticks each box, and the listener fires once at the end.
     */
    public void selectAll(boolean isAll) {
        mSelectedDataList.clear();
        if (isAll) {
            mSelectedDataList.addAll(mDataList);
        }
        notifyDataSetChanged();

        if (mListener != null) {
            mListener.onChanged();
        }
    }

    public void setData(List<QuoteItem2> list) {
        mDataList = list;
        // The selection list is kept as is, so getSelectedCount still counts items chosen from the
        // previous list.
        notifyDataSetChanged();
    }

    public void setListener(SelectionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Raised before setChecked below so the resulting callback skips the add/remove step.
        mIsBinding = true;

        QuoteItem2 item = mDataList.get(position);
        if (item != null) {
            holder.stockNameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.itemView.setTag(item);
            if (!TextUtils.isEmpty(item.name)) {
                holder.stockNameView.setText(item.name);
            } else {
                holder.stockNameView.setText("");
            }
            holder.stockCodeView.setText(item.code);
            // For example, if item A is in mSelectedDataList, A's row is bound checked; any other
            // row is bound unchecked.
            holder.checkBox.setChecked(mSelectedDataList.contains(item));
        }

        mIsBinding = false;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_tj_item, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        final CheckBox checkBox;
        final TextView stockNameView;
        final TextView stockCodeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(ViewIds.up_optional_ck);
            stockNameView = itemView.findViewById(ViewIds.up_market_name);
            stockCodeView = itemView.findViewById(ViewIds.up_market_code);

            itemView.setOnClickListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or pending
            // layout; the range check skips that case and also any position past the current list.
            if (!mIsBinding && pos >= 0 && pos < mDataList.size()) {
                QuoteItem2 item = mDataList.get(pos);
                if (item != null) {
                    if (isChecked) {
                        mSelectedDataList.add(item);
                    } else {
                        mSelectedDataList.remove(item);
                    }
                    // Rebinds all rows so every checkbox reflects the new selection.
                    notifyDataSetChanged();
                }
            }

            // Sits outside the mIsBinding check, so the listener is told about every checkbox
            // change, including the ones made while binding.
            if (mListener != null) {
                mListener.onChanged();
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (v == itemView) {
                // The tag is the item stored during onBindViewHolder.
                QuoteItem2 item = (QuoteItem2) v.getTag();
                if (item != null) {
                    RouterUtil.openStockByCode(mContext, item.setCode, item.code);
                }
            } else if (id == ViewIds.up_optional_ck){
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    public interface SelectionListener {
        void onChanged();
    }
}
