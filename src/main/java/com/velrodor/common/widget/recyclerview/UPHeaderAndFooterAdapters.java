/*
 * Base adapter that lays out header views, then data rows, then footer views: positions below
 * getHeaderCount are headers, the next getDataCount are data, and the rest are footers. Header and
 * footer views are stored under their own view types, which onCreateViewHolder matches to wrap the
 * stored view; every other type goes to the subclass's createHolder. Binding skips headers and
 * footers and hands the subclass a data index with the header count already taken off.
 */
package com.velrodor.common.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 支持头部和底部View的适配器
 */
public abstract class UPHeaderAndFooterAdapters<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    /**
     * Keys are view types: headers get 100000 plus their index, footers 200000 plus theirs, and
     * data rows use type 0.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private boolean isHeaderView(int position) {
        return position < getHeaderCount();
    }

    public void addFootView(View view) {
        // Adding does not notify the RecyclerView; setFooterView sends the notice itself.
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    /**
     * 清除底部的
     */
    public void clearFootView() {
        mFootViews.clear();
    }

    /**
     * 清除头部的
     */
    public void clearHeaderView() {
        mHeaderViews.clear();
    }

    /**
     * 获取底部View的数目
     */
    public int getFooterCount() {
        return mFootViews.size();
    }

    /**
     * 获取头部View的数目
     */
    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    /**
     * 供外部使用的，获取数据的数目（不含头部和底部）
     */
    public abstract int getDataCount();

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            // Header keys are 100000 plus 0, 1, 2 and so on, kept sorted, so keyAt(position) is
            // the header at that position.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterView(position)) {
            // Example: with two headers and five data rows, position 7 maps to footer index 0,
            // type 200000.
            return mFootViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        return 0;
    }


    /**
     * 判断该位置是否为底部view
     */
    public boolean isFooterView(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    /**
     * holder绑定数据
     *
     * @param holder 适配器holder
     * @param i      position
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        // Headers and footers get no binding here; their views are shown as stored.
        if (!(isHeaderView(i) || isFooterView(i))) {
            bindHolder((VH) holder, i - getHeaderCount());
        }
    }

    /**
     * 创建holder
     *
     * @param parent   ViewGroup
     * @param viewType 类型
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mFootViews.get(viewType));
        }
        //除了头部和底部的，其他都交给子类适配器处理
        return createHolder(parent, viewType);
    }


    private class HeadFooterViewHolder extends RecyclerView.ViewHolder {

        HeadFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 创建holder
     *
     * @param parent   ViewGroup
     * @param viewType 类型
     */
    public abstract VH createHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param holder 适配器holder
     * @param i      position
     */
    public abstract void bindHolder(VH holder, int i);

    /**
     * 移除底部view
     */
    public void removeFooterView() {
        // Only a single footer is removed; with none or several, nothing happens.
        if (getFooterCount() == 1) {
            mFootViews.clear();
            notifyItemRemoved(getHeaderCount() + getDataCount());
        }

    }

    /**
     * 设置底部view
     */
    public void setFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        // With several footers the removal above does nothing, so the new view is appended under
        // the next key, such as 200002 when two exist.
        removeFooterView();
        addFootView(footer);
        notifyItemInserted(getHeaderCount() + getDataCount());
    }

    /**
     * payload更新方式
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list falls back to a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (!(isHeaderView(position) || isFooterView(position))) {
                bindHolder((VH) holder, position - getHeaderCount(), payloads);
            }
        }
    }

    public abstract void bindHolder(VH holder, int position, @NonNull List<Object> payloads);
}
