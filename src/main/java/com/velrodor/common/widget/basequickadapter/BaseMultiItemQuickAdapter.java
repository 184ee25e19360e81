/*
 * A RecyclerView adapter whose flat list mData holds the currently visible rows of a tree. Each
 * row's item type selects a layout registered with addItemType, and convert fills the row. expand
 * splices a parent's direct sub items in right after it. collapse counts the rows below the parent
 * that belong to it, clearing nested expanded flags as it goes, and removes that many rows.
 * Subclasses must register every type before rows are created.
 */
package com.velrodor.common.widget.basequickadapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.basequickadapter.entity.AbstractExpandableItem;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a tree list with one layout per item type. Expanding a row inserts its children
 * right below it; collapsing removes them together with the rows of any expanded descendants.
 */
public abstract class BaseMultiItemQuickAdapter<T extends ExpandableTreeNode, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Maps item type to layout resource. SparseIntArray.get returns 0 for a type that was never
     * added.
     */
    private final SparseIntArray mLayouts = new SparseIntArray();
    private List<T> mData;

    public BaseMultiItemQuickAdapter(List<T> data) {
        // The caller's list is kept, not copied, so expand and collapse change it in place.
        mData = data != null ? data : new ArrayList<T>();
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayouts.get(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
    }

    protected abstract void convert(K holder, T item);

    public int expand(int position) {
        return expand(position, true);
    }

    /**
     * Shows the children of the row at this position.
     *
     * @return how many rows were inserted
     */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        AbstractExpandableItem<T> item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> children = new ArrayList<>();
        for (Object child : item.getSubItems()) {
            children.add((T) child);
        }
        // For a parent at position 2 with 3 children, the children become rows 3 to 5 and later
        // rows shift down by 3.
        mData.addAll(position + 1, children);
        if (animate) {
            // The parent row is rebound so it can show its new expanded state.
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, children.size());
        } else {
            notifyDataSetChanged();
        }
        return children.size();
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /**
     * Hides the children of the row at this position, and theirs.
     *
     * @return how many rows were removed
     */
    public int collapse(int position, boolean animate) {
        AbstractExpandableItem<T> item = expandableAt(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        // Counted before the flag is cleared. For a parent with 2 children where the first is
        // expanded with 3 of its own, the count is 2 + 3 = 5, so rows position+1 to position+5 go.
        int count = shownDescendants(item);
        item.setExpanded(false);
        for (int i = 0; i < count; i++) {
            // Removing at the same index each time works because each removal shifts the next row
            // up into it.
            mData.remove(position + 1);
        }
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Rows below an expanded item that belong to it; nested expanded children are collapsed on the
     * way.
     */
    private int shownDescendants(AbstractExpandableItem<?> item) {
        int count = 0;
        for (Object child : item.getSubItems()) {
            count++;
            // Only expanded children add their rows, matching what expand inserted for them. Their
            // flags are cleared, so they reopen collapsed.
            if (child instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) child).isExpanded()) {
                count += shownDescendants((AbstractExpandableItem<?>) child);
                ((AbstractExpandableItem<?>) child).setExpanded(false);
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private AbstractExpandableItem<T> expandableAt(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        T item = mData.get(position);
        // Rows that are not expandable give null, so expand and collapse return 0 for them.
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<T>) item : null;
    }
}
