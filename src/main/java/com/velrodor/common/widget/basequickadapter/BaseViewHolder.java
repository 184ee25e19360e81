/*
 * A RecyclerView holder that looks up child views by id once and caches them in a SparseArray. Its
 * setters return the holder, so several calls can be chained while binding a row.
 */
package com.velrodor.common.widget.basequickadapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds views by id once and caches them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Position in the adapter the holder is bound from.
     */
    public int getAbsoluteAdapterPosition() {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is still
        // pending.
        return getAdapterPosition();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not found in the row caches null, and the lookup runs again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Shows defaultText when text is null or empty.
     */
    public BaseViewHolder setText(int viewId, CharSequence text, CharSequence defaultText) {
        // TextUtils.isEmpty covers both null and length 0.
        return setText(viewId, TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * VISIBLE or GONE.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
