package com.velrodor.common.datacenter;

/**
 * Converts the app's market ids (setCode: 0 Shenzhen, 1 Shanghai, 7 Beijing) to the data-center
 * market numbering (iSecMarPar: 0 Shenzhen, 1 Shanghai, 2 Beijing).
 */
final class MarketConverter {

    static final int SEC_MAR_SZ = 0;
    static final int SEC_MAR_SH = 1;
    static final int SEC_MAR_BJ = 2;

    private MarketConverter() {
    }

    /**
     * Markets the data center does not number separately keep their app id.
     */
    static int toSecMar(int setCode) {
        switch (setCode) {
            case 0:
                return SEC_MAR_SZ;
            case 1:
                return SEC_MAR_SH;
            case 7:
                return SEC_MAR_BJ;
            default:
                return setCode;
        }
    }
}
