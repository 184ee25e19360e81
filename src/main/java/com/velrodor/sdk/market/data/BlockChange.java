/*
 * Holds one block's change record as plain public fields, with the stocks under it in the
 * stockList array of BlockStock entries; there are no methods.
 */
package com.velrodor.sdk.market.data;

public class BlockChange {

    public String code;
    public int setCode;
    public String name;
    public int date;
    public int time;
    public double changeRatio;
    public String changeDesc;
    public int type;
    /**
     * Starts null until assigned, and a BlockStock's code is null while its name starts as "".
     */
    public BlockStock[] stockList;

    public static final class BlockStock {
        public String name = "";
        public double changeRatio = 0.0D;
        public String code;
        public int market;
    }
}
