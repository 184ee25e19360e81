/*
 * Holds trade rows in a list that starts null; each TradeRecord is a set of numeric fields with
 * defaults of 0 and no logic.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

public class TradeListData {

    public List<TradeRecord> records = null;

    public static final class TradeRecord {
        public int minute;
        public long matchedVolume;
        public long unmatchedVolume;
        public int direction;
        public int time = 0;
        public int side = 0;
        public double price = 0.0D;
        public long volume = 0L;
        public long amount = 0L;
        public short flag = 0;
    }
}
