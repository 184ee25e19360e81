/*
 * Immutable pair of an int result code and the CYQRsp reply of the chip distribution call, stored
 * as given without checks.
 */
package com.velrodor.taf.protocol.HQExtend;

/**
 * Result of the chip distribution call.
 */
public final class HQExtendChip {

    public static final class ChipDisRsp {
        public final int resultCode;
        public final CYQRsp data;

        public ChipDisRsp(int resultCode, CYQRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
