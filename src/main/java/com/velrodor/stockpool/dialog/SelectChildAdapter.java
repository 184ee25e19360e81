/*
 * Lists the options of one factor group and keeps a single selection in the shared
 * SelectChildBean. Each row shows the option name and is marked selected when its position equals
 * the group's selectedIndex. Tapping a row writes that position back into the bean.
 */
package com.velrodor.stockpool.dialog;

import android.annotation.SuppressLint;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.wanlong.gjd.R;

import java.util.List;

public class SelectChildAdapter extends UPBaseRecyclerAdapter<SelectChildBean.ChildBean> {
    private final SelectChildBean mSelectChildBean;

    protected SelectChildAdapter(@LayoutRes int layoutResId, final SelectChildBean selectChildBean) {
        super(layoutResId, selectChildBean.childBeans);
        this.mSelectChildBean = selectChildBean;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void convert(UPBaseRecyclerHolder holder, SelectChildBean.ChildBean item, int position, @Nullable List<Object> payloads) {
        holder.setText(R.id.mItemTv, item.displayName);
        holder.setSelected(R.id.mItemTv, mSelectChildBean.selectedIndex == position);
        holder.setOnClickListener(R.id.mItemTv, v -> {
            mSelectChildBean.selectedIndex = position;
            // A full refresh is needed because both the previously selected row and the new one
            // must rebind to update their selected state.
            notifyDataSetChanged();
        });
    }
}
