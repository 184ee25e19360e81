package com.velrodor.common.widget.basequickadapter.entity;

/**
 * A row of a multi-type tree list. The item type picks the row layout.
 */
public interface ExpandableTreeNode {
    int getItemType();
}
