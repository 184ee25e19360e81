/*
 * Wraps the return code and the decoded HRtminAuctionRsp of one call in a holder whose two fields
 * are final and set only by the constructor.
 */
package com.velrodor.taf.protocol.HQSys;

/**
 * Result of the call auction call.
 */
public final class HQSysAuction {

    public static final class StockAuctionRsp {
        public final int resultCode;
        public final HRtminAuctionRsp data;

        public StockAuctionRsp(int resultCode, HRtminAuctionRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
