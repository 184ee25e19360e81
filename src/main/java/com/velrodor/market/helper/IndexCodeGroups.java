/*
 * Groups numeric indicator ids into fixed, unsorted arrays and tests membership with one
 * linear-scan predicate per group. A switch and two equality checks cover a few single ids. The
 * groups can overlap: 123 is in klineViceCodes and is also accepted by isTradingCode. The longest
 * array holds thirteen ids, so each check makes at most thirteen comparisons.
 */
package com.velrodor.market.helper;

/**
 * 指标编号分组
 */
public class IndexCodeGroups {
    public static final int[] klineMainCodes = {44, 45, 46, 47, 48, 49, 51, 52, 53, 56, 57};
    public static final int[] lineIndexCodes = {116, 98, 99, 120};
    public static final int[] maCodes = {82};
    public static final int[] lineViceCodes = {14, 15, 16, 17, 18, 20, 21, 114, 115};
    public static final int[] klineViceCodes = {58, 59, 60, 31, 62, 63, 64, 65, 123};
    public static final int[] klineCodes = {83, 84, 5, 6, 28, 26, 27, 40, 127};
    /**
     * specialCodes is not final, so the array reference can be replaced at runtime, which changes
     * what isSpecialIndex accepts.
     */
    public static int[] specialCodes = {67, 68, 74, 71, 72, 69, 70, 100, 101, 97, 96, 124, 73};
    public static final int[] dynamicCodes = {2999};
    public static final int[] volumeCodes = {119, 108, 109};

    /**
     * 是否分时指标(主/副)
     */
    public static boolean isLineIndex(int indexId) {
        for (int code : lineIndexCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }


    public static boolean isKlineViceIndex(int indexId) {
        for (int code : klineViceCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLineViceIndex(int indexId) {
        for (int code : lineViceCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKlineMainIndex(int indexId) {
        // Scans klineCodes, so 83 or 127 returns true, while 44 from klineMainCodes returns false
        // here.
        for (int code : klineCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKlineIndex(int indexId) {
        // Scans klineMainCodes, so ids 44 to 57 from that array match, while 83 does not.
        for (int code : klineMainCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialIndex(int indexId) {
        for (int code : specialCodes) {
            if (indexId == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTradingCode(int curCode) {
        switch (curCode) {
            case 66:
            case 125:
            case 123:
                return true;

            default:
                break;
        }
        return false;
    }

    public static boolean isCode53(int code) {
        return code == 53;
    }

    public static boolean isCode67(int code) {
        return code == 67;
    }
}
