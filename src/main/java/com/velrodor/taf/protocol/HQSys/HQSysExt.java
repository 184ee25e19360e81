/*
 * Groups six holders, each pairing an int resultCode with one decoded response type; both fields
 * are final, set only in the constructor, and never checked for null.
 */
package com.velrodor.taf.protocol.HQSys;

/**
 * Results of the extended quote calls: stock pools, special indexes and concept changes.
 */
public final class HQSysExt {

    /**
     * Holds an HGNNChangeRsp, distinct from the HGNNLeadRsp held by GNNLeadRsp just below, so the
     * two results are not interchangeable.
     */
    public static final class GNNChangeRsp {
        public final int resultCode;
        public final HGNNChangeRsp data;

        public GNNChangeRsp(int resultCode, HGNNChangeRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class GNNLeadRsp {
        public final int resultCode;
        public final HGNNLeadRsp data;

        public GNNLeadRsp(int resultCode, HGNNLeadRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * data is an HIndexStockListRsp; as with every holder here, the constructor stores the
     * reference as given, without a copy.
     */
    public static final class IndexSLRsp {
        public final int resultCode;
        public final HIndexStockListRsp data;

        public IndexSLRsp(int resultCode, HIndexStockListRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class L2PoolRsp {
        public final int resultCode;
        public final HL2PoolRsp data;

        public L2PoolRsp(int resultCode, HL2PoolRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HSIndexRsp; a null passed as data stays null, so callers should check data as well
     * as resultCode.
     */
    public static final class SIndexRsp {
        public final int resultCode;
        public final HSIndexRsp data;

        public SIndexRsp(int resultCode, HSIndexRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class StockPoolStatRsp {
        public final int resultCode;
        public final HStockPoolStatRsp data;

        public StockPoolStatRsp(int resultCode, HStockPoolStatRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
