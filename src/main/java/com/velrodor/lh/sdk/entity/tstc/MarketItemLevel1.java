/*
 * Middle node of the expandable tree: it wraps one ThemeSon in mSon, holds ThemeSon children as
 * its expandable items, and reports item type 1 and level 1, one step below MarketItemLevel0.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.velrodor.common.widget.basequickadapter.entity.AbstractExpandableItem;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;

import java.io.Serializable;
import java.util.List;

public class MarketItemLevel1 extends AbstractExpandableItem<ThemeSon>
        implements ExpandableTreeNode, Serializable {
    public ThemeSon mSon;//二级
    public List<ThemeSon> sonList;
    public int position;
    public boolean flag;
    public boolean isClickExpand;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
