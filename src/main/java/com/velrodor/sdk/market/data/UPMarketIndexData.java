/*
 * Bundles many named indicator sections, each an optional nested object, with date, minutes and a
 * String-to-Double map; every nested class holds only doubles, ints and booleans with zero or
 * false defaults, or nothing at all, and none has methods.
 */
package com.velrodor.sdk.market.data;

import java.util.Map;

/**
 * 市场指标数据
 */
public final class UPMarketIndexData {

    /**
     * Both start at 0; minutes is a short, so it holds at most 32767.
     */
    public int date = 0;
    public short minutes = (short) 0;

    /**
     * Every section starts null and nothing here links one to another, so check each before
     * reading it.
     */
    public WxcpData wxcp = null;
    public CpxhdData cpxhd = null;
    public DjwtdData djwtd = null;
    public XsbdwData xsbdw = null;
    public Zlt0Data zlt0 = null;
    public QkjcyData qkjcy = null;
    public ZjdlData zjdl = null;
    public XsrttpData xsrttp = null;
    public DpylzcData dpylzc = null;
    public JzxlData jzxl = null;
    public DdldjData ddldj = null;
    public DdtjData ddtj = null;
    public DdcmData ddcm = null;
    public DddnData dddn = null;
    public FztData fzt = null;
    public LhbData lhb = null;
    public XbldData xbld = null;
    public FjldData fjld = null;
    public ZlzdData zlzd = null;
    /**
     * The field is named mainDDLD while its type is MainDdldData, so a search by name needs both
     * spellings.
     */
    public MainDdldData mainDDLD = null;

    /**
     * These five sections start null like the rest; GgtHoldInfo among them has no fields.
     */
    public LtjjData ltjj = null;
    public HhbData hhb = null;
    public ZtkLineData ztkLine = null;
    public BdkxData bdkx = null;
    public GgtHoldInfo ggtHoldInfo = null;

    /**
     * Starts null; a missing key gives null from get, which throws if unboxed into a double.
     */
    public Map<String, Double> otherData = null;

    /**
     * isUp and isDown are independent booleans, both false by default, and nothing stops both
     * being true; XsbdwData, Zlt0Data, QkjcyData, XsrttpData, JzxlData, DddnData, LtjjData and
     * ZtkLineData repeat the pair.
     */
    public static final class WxcpData {
        public boolean isUp = false;
        public boolean isDown = false;
        public int count = 0;
    }

    public static final class CpxhdData {
        public double price = 0;
        public double highPrice = 0;
        public double lowPrice = 0;
        public double closePrice = 0;
        public double volume = 0;
        public double amount = 0;

        /**
         * ratio and the three ma values start at 0 like the price fields above, so a 0 cannot be
         * told apart from a value never set.
         */
        public double ratio = 0;
        public double ma5 = 0;
        public double ma10 = 0;
        public double ma20 = 0;
    }

    public static final class DjwtdData {
        public double buyVolume = 0;
        public double sellVolume = 0;
        public double buyAmount = 0;
        public double sellAmount = 0;
        public double netAmount = 0;
    }

    public static final class XsbdwData {
        public boolean isUp = false;
        public boolean isDown = false;
    }

    public static final class Zlt0Data {
        public double value = 0;
        public double ratio = 0;
        public boolean isUp = false;
        public boolean isDown = false;
    }

    public static final class QkjcyData {
        public boolean isUp = false;
        public boolean isDown = false;
        public int count = 0;
    }

    public static final class ZjdlData {
        public double buyAmount = 0;
        public double sellAmount = 0;
        public double netAmount = 0;
        public double ratio = 0;
    }

    public static final class XsrttpData {
        public boolean isUp = false;
        public boolean isDown = false;
    }

    public static final class JzxlData {
        public boolean isUp = false;
        public boolean isDown = false;
        public int count = 0;
    }

    public static final class DpylzcData {
        public double value = 0;
        public double ratio = 0;
    }

    /**
     * isBuy and isSell are separate flags, both starting false; DdcmData and MainDdldData repeat
     * this pair.
     */
    public static final class DdldjData {
        public double buyAmount = 0;
        public double sellAmount = 0;
        public boolean isBuy = false;
        public boolean isSell = false;
    }

    /**
     * Uses isRise and isFall instead of isUp and isDown, with the same false defaults.
     */
    public static final class DdtjData {
        public boolean isRise = false;
        public boolean isFall = false;
    }

    public static final class DdcmData {
        public double buyAmount = 0;
        public double sellAmount = 0;
        public boolean isBuy = false;
        public boolean isSell = false;
        public double netAmount = 0;
        public double ratio = 0;
        public double total = 0;
    }

    public static final class DddnData {
        public double value = 0;
        public double ratio = 0;
        public boolean isUp = false;
        public boolean isDown = false;
    }

    /**
     * Has no fields, so a non-null fzt carries nothing but its presence; LhbData is the same.
     */
    public static final class FztData {
    }

    public static final class LhbData {
    }

    public static final class XbldData {
        public double value = 0;
        public double ratio = 0;
        public int count = 0;
    }

    /**
     * Nothing here keeps lower at or below upper, or value between them; ZlzdData has the same
     * unchecked bounds.
     */
    public static final class FjldData {
        public double upper = 0;
        public double lower = 0;
        public double value = 0;
        public double ratio = 0;
        public boolean isActive = false;
    }

    public static final class ZlzdData {
        public int count = 0;
        public double upper = 0;
        public double lower = 0;
        public double current = 0;
    }

    public static final class MainDdldData {
        public double buyAmount = 0;
        public double sellAmount = 0;
        public boolean isBuy = false;
        public boolean isSell = false;
    }

    public static final class LtjjData {
        public boolean isUp = false;
        public boolean isDown = false;
        public int count = 0;
    }

    /**
     * isHigh and isLow follow the same two-flag pattern, both starting false.
     */
    public static final class HhbData {
        public boolean isHigh = false;
        public boolean isLow = false;
    }

    public static final class ZtkLineData {
        public boolean isUp = false;
        public boolean isDown = false;
        public int count = 0;
    }

    public static final class BdkxData {
        public double value = 0;
    }

    public static final class GgtHoldInfo {
    }
}
