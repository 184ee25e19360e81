/*
 * Holds an int resultCode with an HFactorRsp; both are final and set only by the constructor, with
 * no null check.
 */
package com.velrodor.taf.protocol.HQSys;

/**
 * Result of the factor call.
 */
public final class HQSysFactor {

    public static final class FactorRsp {
        public final int resultCode;
        public final HFactorRsp data;

        public FactorRsp(int resultCode, HFactorRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
