/*
 * Immutable pairs of an int result code and a decoded reply, one for the anomaly reply and one for
 * the stock change reply; the constructors store both values as given, without checks, so data can
 * be null.
 */
package com.velrodor.taf.protocol.HQExtend;

/**
 * Results of the stock change calls.
 */
public final class HQExtendChange {

    public static final class AnomalyRsp {
        public final int resultCode;
        public final HAnomalyRsp data;

        public AnomalyRsp(int resultCode, HAnomalyRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class StockChangeRsp {
        public final int resultCode;
        public final HStockChangeRsp data;

        public StockChangeRsp(int resultCode, HStockChangeRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
