/*
 * Backs a RecyclerView whose rows each have a fixed left part and a horizontally scrolled right
 * part that follows a shared title scroll view. Rows can also include one optional expand row and
 * one footer. setPageData caches each page by absolute position and rebuilds the list, while the
 * ColumnCallback creates and binds every part of a row. The row count comes from the declared
 * total rather than the loaded data, so rows past the loaded data bind with null items. The expand
 * row sits right after its data row, and onBindViewHolder shifts later positions back by one
 * before looking up data.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表组件适配器
 *
 */
public class UPFixedColumnAdapter<T> extends RecyclerView.Adapter<UPFixedColumnAdapter.UPFixedViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Expand and footer types are decided by position in getItemViewType; every other row is type
     * 0, which UPFixedColumnView caps at 15 recycled holders.
     */
    private static final int ITEM_VIEW_TYPE_NONE = 0;
    private static final int ITEM_VIEW_TYPE_EXPAND = 1;
    private static final int ITEM_VIEW_TYPE_FOOT_VIEW = 2;
    private final Context mContext;
    /**
     * Runs from absolute position 0 to the end of the latest page; earlier slots are refilled from
     * the cache and hold null where nothing was cached.
     */
    private final ArrayList<T> mDataList;
    /**
     * Keyed by absolute item position and kept across setPageData calls, so earlier pages can be
     * rebuilt into mDataList.
     */
    private final SparseArray<T> mAllDataArray;
    /**
     * addFooterView clears this before adding, so it holds at most one view.
     */
    private ArrayList<View> mFooterViews = new ArrayList<>();
    /**
     * Adapter position of the expand row, equal to its data position plus 1, or -1 for none; for
     * example, data row 4 puts the expand row at 5.
     */
    private int mExpandPosition = -1;
    private T mExpandData = null;
    private UPHScrollView mTitleScrollView;
    private ColumnCallback<T> mCallback;
    private UPFixedColumnView.ItemClickListener<T> mOnItemClickListener;
    /**
     * Absolute index of the first item of the latest page; onClick subtracts it from the row tag.
     */
    private int mFromPosition;
    /**
     * Declared total size, used by getItemCount even when fewer items are loaded.
     */
    private int mTotalNumber;
    /**
     * Applied to each row's bottom view at bind time.
     */
    private boolean mBottomViewVisible = true;

    /**
     * onCreate methods are called from onCreateViewHolder and onBind methods from
     * onBindViewHolder; a callback must be given through setPageData or setData before any row is
     * created.
     */
    public interface ColumnCallback<T> {
        View onCreateFixedView(Context context, ViewGroup parent);

        View onCreateOtherView(Context context);

        View onCreateBottomView(Context context, ViewGroup parent);

        View onCreateExpandView(Context context, ViewGroup parent);

        void onBindFixedView(View fixedView, T data, int position);

        void onBindOtherView(View otherView, T data, int position);

        void onBindBottomView(View bottomView, T data, int position);

        void onBindExpandView(View expandView, T data, int position);

        /**
         * Read both when a row is built, to decide whether to add the float layer, and on every
         * bind.
         */
        boolean isNeedRiseFallFloatView();

        void onBindRiseFallFloatView(final View flatView, final T data, int position);

        /**
         * Asked on each setPageData while expand data is held; true drops the expand row.
         */
        boolean isExpandDataChanged(T oldData, T newData);

        int itemHeight();

    }

    public UPFixedColumnAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mAllDataArray = new SparseArray<>();
    }

    /**
     * Replaces any existing footer, then reports the insert at the last position; a null view
     * throws.
     */
    public void addFooterView(View v) {
        if(v != null) {
            removeFooterView();
            mFooterViews.add(v);
            notifyItemInserted(getItemCount()-1);
        } else {
            throw new RuntimeException("footer is null");
        }
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getExpandData() {
        return mExpandData;
    }

    /**
     * With no expand row, the stored -1 yields -2, so callers test for a result of 0 or more.
     */
    public int getExpandPosition() {
        // 内部保存的扩展位置为数据位置加1（扩展视图位于该数据行之后），因此实际数据位置需要减1
        return mExpandPosition - 1;
    }

    public View getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public int getFromPosition() {
        return mFromPosition;
    }

    public T getItem(int position) {
        // Returns null for positions past the loaded data, including rows counted by mTotalNumber
        // that are not loaded yet.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // For example, a total of 100 with an expand row and one footer gives 102 rows.
        return mTotalNumber + (mExpandPosition > 0 ? 1 : 0) + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The expand position is tested before the footer range.
        int type = ITEM_VIEW_TYPE_NONE;
        if(position == mExpandPosition) {
            type = ITEM_VIEW_TYPE_EXPAND;
        } else if(isFooter(position)) {
            type = ITEM_VIEW_TYPE_FOOT_VIEW;
        }
        return type;
    }

    public UPHScrollView getTitleScrollView() {
        return mTitleScrollView;
    }

    public boolean isBottomViewVisible() {
        return mBottomViewVisible;
    }

    public boolean isFooter(int position) {
        // Footers take the last positions; with 102 rows and one footer, lastPosition is 101 and
        // only 101 counts as footer.
        int lastPosition = getItemCount() - getFooterViewsCount();
        return (getFooterViewsCount() > 0 && position >= lastPosition) ? true : false;
    }

    /**
     * 指定页数据是否为最后一页的数据
     *
     */
    public boolean isLastPage() {
        // True once the loaded list, cached earlier slots included, reaches the declared total;
        // for example, a total of 100 with a page of 10 from 90 gives size 100.
        return mTotalNumber <= mDataList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the shifted data position set in onBindViewHolder; with a page starting at
        // 20, tag 25 is reported as 5, alongside the whole mDataList.
        Object tag = v.getTag();
        if(tag instanceof Integer) {
            int position = (int) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mDataList, position - mFromPosition);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Here the tag position is passed as is, together with the pressed view.
        Object tag = v.getTag();
        if(tag instanceof Integer) {
            int position = (int) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, mDataList, position);
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void removeFooterView() {
        if(getFooterViewsCount() > 0) {
            View footer = getFooterView();
            mFooterViews.remove(footer);
            // Reports the removal to RecyclerView after the footer is taken out of the list.
            notifyItemRemoved(getItemCount()-1);
        }
    }

    public void setBottomViewVisible(boolean visible) {
        mBottomViewVisible = visible;
        // A full rebind is needed because visibility is applied only in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setData(List<T> list, ColumnCallback<T> callback) {
        // Treats the whole list as one page from 0 with the total set to its size; a null list
        // gives a total of 0.
        setPageData(list, 0, list == null ? 0 : list.size(), callback);
    }

    public void setExpandPosition(int expandPosition, T expand) {
        // Stores data position plus 1 so the expand row follows its data row; any negative value
        // clears both fields.
        if(expandPosition > -1) {
            mExpandPosition = expandPosition + 1;
            mExpandData = expand;
        } else {
            mExpandPosition = -1;
            mExpandData = null;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(UPFixedColumnView.ItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPageData(List<T> datas, int fromPosition, int totalNumber, ColumnCallback<T> callback) {
        // The list is cleared before the callback check, so a call that throws still leaves it
        // empty.
        mDataList.clear();
        if(callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        mCallback = callback;
        // A negative start is clamped to 0.
        mFromPosition = Math.max(fromPosition, 0);
        mTotalNumber = totalNumber;
        // A total of 0 or less falls back to the page size; for example, a total of 0 with 10
        // items gives 10.
        if(mTotalNumber <= 0 && datas != null) {
            mTotalNumber = datas.size();
        }
        // Rebuilds the slots before this page from the cache; SparseArray.get returns null for
        // keys never stored.
        for(int i = 0; i < mFromPosition; i++) {
            mDataList.add(mAllDataArray.get(i));
        }
        if(datas != null) {
            for(int i = 0; i < datas.size(); i++) {
                // Writes this page into the cache at its absolute positions.
                mAllDataArray.put(mFromPosition + i, datas.get(i));
            }
            int end = mFromPosition + datas.size();
            // SparseArray keeps keys sorted, so this walks down from the highest key and drops
            // entries at or past the page end; for example, a page of 10 from 20 removes keys 30
            // and up.
            for(int i = mAllDataArray.size() - 1; i >= 0 && mAllDataArray.keyAt(i) >= end; i--) {
                mAllDataArray.removeAt(i);
            }
            // mDataList has exactly mFromPosition entries here, so this appends the page.
            mDataList.addAll(mFromPosition, datas);
        }
        // The expand row survives only if its data row is still loaded and the callback reports no
        // change.
        if (mExpandData != null) {
            if (getExpandPosition() < mDataList.size()) {
                T newData = mDataList.get(getExpandPosition());
                if(mCallback.isExpandDataChanged(mExpandData, newData)) {
                    //扩展点数据有变化，老的扩展点数据无效
                    mExpandPosition = -1;
                    mExpandData = null;
                }
            } else {
                //扩展点已经不在现有数据中，老的扩展点数据无效
                mExpandPosition = -1;
                mExpandData = null;
            }
        }
        notifyDataSetChanged();
    }

    public void setTitleScrollView(UPHScrollView titleScrollView) {
        mTitleScrollView = titleScrollView;
    }

    /**
     * 左右同步滚动：负责两个水平方向的ScrollView之间的滚动同步
     *
     */
    private class ScrollSync implements UPHScrollView.ScrollListener {
        /**
         * The scroll view of one row, moved to follow the title.
         */
        private UPHScrollView scrollView;
        ScrollSync(UPHScrollView view) {
            scrollView = view;
        }
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Rows ignore touch scrolling, so mirroring the title offset here is how row content
            // moves sideways.
            scrollView.smoothScrollTo(l, t);
        }
    }

    /**
     * 列表组件ViewHolder
     *
     */
    static class UPFixedViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four fields are null for expand and footer holders; only normal rows bind them.
         */
        final View fixedView;
        final View otherView;
        final View floatView;
        final View bottomView;

        UPFixedViewHolder(View view, View fixedView, View otherView, View floatView, View bottomView) {
            super(view);
            this.fixedView = fixedView;
            this.otherView = otherView;
            this.floatView = floatView;
            this.bottomView = bottomView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull UPFixedViewHolder holder, int position) {
        View itemView = holder.itemView;
        if(position == mExpandPosition) {
            // The expand row binds the data of the row just above it and gets the adapter
            // position.
            T data = getItem(position - 1);
            mCallback.onBindExpandView(itemView, data, position);
        } else if(isFooter(position)) {
            // The footer view is shown as supplied, with no binding.
            return;
        } else {
            // Rows after the expand row shift back one; with the expand row at 5, adapter position
            // 6 binds data row 5.
            if (mExpandPosition > 0 && position > mExpandPosition) {
                position--;
            }
            T data = getItem(position);
            // onClick and onLongClick read this tag.
            itemView.setTag(position);
            mCallback.onBindFixedView(holder.fixedView, data, position);
            mCallback.onBindOtherView(holder.otherView, data, position);
            mCallback.onBindBottomView(holder.bottomView, data, position);
            // Visibility is applied only when the callback created a bottom view.
            if (holder.bottomView != null) {
                holder.bottomView.setVisibility(mBottomViewVisible ? View.VISIBLE : View.GONE);
            }
            if (mCallback.isNeedRiseFallFloatView()) {
                mCallback.onBindRiseFallFloatView(holder.floatView, data, position);
            }
        }
    }

    @NonNull
    @Override
    public UPFixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both of these holders have null part fields; the footer holder wraps the same view
        // instance from mFooterViews.
        if (viewType == ITEM_VIEW_TYPE_EXPAND) {
            View expandView = mCallback.onCreateExpandView(mContext, parent);
            return new UPFixedViewHolder(expandView, null, null, null, null);
        } else if (viewType == ITEM_VIEW_TYPE_FOOT_VIEW) {
            View view = mFooterViews.get(0);
            return new UPFixedViewHolder(view, null, null, null, null);
        }

        Context ctx = mContext;
        // The vertical item holds the horizontal line of fixed and scrolled parts, then an
        // optional bottom view.
        LinearLayout item = new LinearLayout(ctx);
        item.setOrientation(LinearLayout.VERTICAL);
        LinearLayout codeLine = new LinearLayout(ctx);
        codeLine.setOrientation(LinearLayout.HORIZONTAL);
        // Blocks focus from the row's children.
        codeLine.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The adapter handles every row's clicks and reads the bound position from the tag.
        item.setOnClickListener(this);
        item.setOnLongClickListener(this);

        View fixedView = mCallback.onCreateFixedView(ctx, item);
        if (fixedView != null) {
            codeLine.addView(fixedView);
        }
        View floatView = null;
        View other = mCallback.onCreateOtherView(ctx);
        if (other != null) {
            UPHScrollView hsv = new UPHScrollView(ctx);
            // The row cannot be dragged; UPFixedColumnView feeds horizontal drags to the title,
            // and ScrollSync carries the offset to each row.
            hsv.setScrollable(false);
            hsv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                // Removing itself after the first layout keeps later relayouts from jumping the
                // row back over ScrollSync's scrolling.
                @Override
                public void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldt, int oldR, int oldB) {
                    // 动态视图若干改变, 新加入的视图修正为当前已有视图的位置
                    hsv.removeOnLayoutChangeListener(this);
                    if (mTitleScrollView != null) {
                        hsv.scrollTo(mTitleScrollView.getScrollX(), 0);
                    }
                }
            });
            hsv.addView(other);
            if (mTitleScrollView != null) {
                // Each created row adds a new ScrollSync; the duplicate check compares by equals,
                // so distinct instances all stay registered.
                mTitleScrollView.addScrollListener(new ScrollSync(hsv));
            }
            if (mCallback.isNeedRiseFallFloatView()) {
                // Added to the RelativeLayout before the scroll view, so it is drawn beneath the
                // scrolled content and fills its area.
                floatView = new View(ctx);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout rl = new RelativeLayout(ctx);
                rl.setLayoutParams(params);
                rl.addView(floatView);
                rl.addView(hsv);
                codeLine.addView(rl);
            } else {
                codeLine.addView(hsv);
            }
        }
        item.addView(codeLine);

        // Placed under the whole line, so it spans both the fixed and scrolled parts.
        View bottomView = mCallback.onCreateBottomView(ctx, item);
        if (bottomView != null) {
            item.addView(bottomView);
        }

        // 如果回调指定了固定的高度,则支持固定高度
        if (mCallback.itemHeight() > 0) {
            item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mCallback.itemHeight()));
        }
        return new UPFixedViewHolder(item, fixedView, other, floatView, bottomView);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position.
        return position;
    }

}
