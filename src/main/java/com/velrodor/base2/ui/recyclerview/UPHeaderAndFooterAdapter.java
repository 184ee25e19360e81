package com.velrodor.base2.ui.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;

import java.util.List;

/**
 * {@link UPHeaderAndFooterAdapters} for adapters that have no partial (payload) bind: a payload
 * update binds the whole item again.
 */
public abstract class UPHeaderAndFooterAdapter<VH extends RecyclerView.ViewHolder> extends UPHeaderAndFooterAdapters<VH> {

    @Override
    public void bindHolder(VH holder, int position, @NonNull List<Object> payloads) {
        bindHolder(holder, position);
    }
}
