/*
 * Bundles three arrays (indicator definitions, tree nodes and parameters) and serializes them
 * under tags 0, 1 and 2, skipping any array that is null. readFrom reads the same tags in order.
 * Each tag has a one-element static template array that holds a default-constructed instance of
 * its element type. The element types carry their own tagged fields, so this struct is the outer
 * layer that nests IndicatorInf, IndicatorNode and IndicatorParam records.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorMetaInfo extends JceStruct {
    public IndicatorInf[] indicatorList = null;
    public IndicatorNode[] indicatorTree = null;
    public IndicatorParam[] indicatorParamSet = null;

    public IndicatorMetaInfo() {

    }

    public IndicatorMetaInfo(IndicatorInf[] indicatorList, IndicatorNode[] indicatorTree, IndicatorParam[] indicatorParamSet) {
        this.indicatorList = indicatorList;
        this.indicatorTree = indicatorTree;
        this.indicatorParamSet = indicatorParamSet;
    }

    /**
     * Numbering here starts at tag 0, while the element structs start at tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os_) {
        _os_.setDoublePrecision(_jce_double_precision_);
        if (indicatorList != null) {
            _os_.write(indicatorList, 0);
        }
        if (indicatorTree != null) {
            _os_.write(indicatorTree, 1);
        }
        if (indicatorParamSet != null) {
            _os_.write(indicatorParamSet, 2);
        }
        _os_.endWrite();
    }

    /**
     * Constructing the default IndicatorInf runs at class load, which also triggers IndicatorInf's
     * own static template setup.
     */
    static IndicatorInf[] cache_indicatorList;

    static {
        cache_indicatorList = new IndicatorInf[1];
        IndicatorInf inf = new IndicatorInf();
        cache_indicatorList[0] = inf;
    }

    static IndicatorNode[] cache_indicatorTree;

    static {
        cache_indicatorTree = new IndicatorNode[1];
        IndicatorNode node = new IndicatorNode();
        cache_indicatorTree[0] = node;
    }

    static IndicatorParam[] cache_indicatorParamSet;

    static {
        cache_indicatorParamSet = new IndicatorParam[1];
        IndicatorParam param = new IndicatorParam();
        cache_indicatorParamSet[0] = param;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        // Each array field takes read's result for its tag. The templates it reads from are shared
        // by all instances.
        indicatorList = _is_.read(cache_indicatorList, 0, false);
        indicatorTree = _is_.read(cache_indicatorTree, 1, false);
        indicatorParamSet = _is_.read(cache_indicatorParamSet, 2, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
