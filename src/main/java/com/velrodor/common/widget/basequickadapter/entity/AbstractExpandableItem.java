package com.velrodor.common.widget.basequickadapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree row that has child rows, shown below it while it is expanded.
 *
 * @param <T> type of the child rows
 */
public abstract class AbstractExpandableItem<T> {

    private boolean mExpanded;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * Never null.
     */
    public List<T> getSubItems() {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        getSubItems().add(subItem);
    }

    /**
     * Depth in the tree; 0 for top rows.
     */
    public abstract int getLevel();
}
