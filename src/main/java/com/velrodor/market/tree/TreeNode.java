package com.velrodor.market.tree;

/**
 * A node of a block tree (a board or group of securities), as passed to
 * MarketIntents.openConstituents: the block's name and its market code.
 */
public class TreeNode {
    public String name;
    public int setCode;
    public String code;
}
