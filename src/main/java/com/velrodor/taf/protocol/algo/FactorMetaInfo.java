/*
 * Bundles a list of Factor entries with a list of FactorDirTree nodes. readFrom and writeTo move
 * the two lists on tags 0 and 1. Each list is read through a one-element static template array and
 * skipped on write when null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子信息集合
 */
public final class FactorMetaInfo extends JceStruct {
    /**
     * Template whose single Factor element gives the element type for tag 0.
     */
    static Factor[] cache_factorList;
    static FactorDirTree[] cache_factorTree;

    public FactorMetaInfo() {
    }

    public FactorMetaInfo(Factor[] factorList, FactorDirTree[] factorTree) {
        this.factorList = factorList;
        this.factorTree = factorTree;
    }

    /**
     * Although declared after the constructors, these initializers run before any constructor
     * body, so the two-argument constructor's values are not overwritten with null.
     */
    public Factor[] factorList = null;
    public FactorDirTree[] factorTree = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.factorList = _is.read(cache_factorList, 0, false);
        this.factorTree = _is.read(cache_factorTree, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        Factor[] factorList = this.factorList;
        if (factorList != null) {
            // An empty array is still written; only a null one leaves its tag out.
            _os.write(factorList, 0);
        }
        FactorDirTree[] factorTree = this.factorTree;
        if (factorTree != null) {
            _os.write(factorTree, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Built once at class load; cache_factorTree reuses the FactorDirTree class, whose own
        // static templates load along with it.
        Factor[] factors = new Factor[1];
        cache_factorList = factors;
        factors[0] = new Factor();
        cache_factorTree = new FactorDirTree[1];
        cache_factorTree[0] = new FactorDirTree();
    }
}
