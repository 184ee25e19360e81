/*
 * Top node of a three-level expandable market tree: it wraps one ThemeSon in mSon and holds
 * MarketItemLevel1 children through AbstractExpandableItem, reporting item type 0 and level 0 for
 * whatever renders the tree.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.velrodor.common.widget.basequickadapter.entity.AbstractExpandableItem;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;

import java.io.Serializable;
import java.util.List;

public class MarketItemLevel0 extends AbstractExpandableItem<MarketItemLevel1>
        implements ExpandableTreeNode, Serializable {
    public ThemeSon mSon;//一级
    public List<ThemeSon> sonList;
    public int position;
    public boolean flag;
    public boolean isClickExpand;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
