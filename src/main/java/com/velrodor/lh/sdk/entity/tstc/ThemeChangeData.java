/*
 * Adds a block type code and a long key to BlockChange.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.velrodor.sdk.market.data.BlockChange;

public class ThemeChangeData extends BlockChange {
    public int iBlockType;
    public long lKey;
}
