/*
 * Gson target for a list of per-date Info entries. Each entry holds prices, turnover, seat-level
 * Detail rows and per-reason maps. The maps are keyed reason0 to reason2. ReasonMap holds the
 * reason text, TotalBuyMap and TotalSellMap hold a Double per key, and BuyMap and SellMap map only
 * reason0 to a list of seat rows. The hsl and zdf fields keep raw values; their getters return
 * them divided by 100.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockOnListDetails extends UPBaseBean {
    @SerializedName("total")
    public Integer total;
    @SerializedName("list")
    public List<Info> list;

    public static class Info {
        @SerializedName("date")
        public String date;
        @SerializedName("flag")
        public String flag;
        @SerializedName("open")
        public Double open;
        @SerializedName("close")
        public Double close;
        @SerializedName("high")
        public Double high;
        @SerializedName("low")
        public Double low;
        @SerializedName("hsl")
        public Double hsl;
        @SerializedName("totalBuy")
        public Integer totalBuy;
        @SerializedName("reason")
        public String reason;
        /**
         * buyMap and sellMap declare only reason0. Gson skips fields a class does not declare, so
         * any reason1 or reason2 lists in the JSON are not kept.
         */
        @SerializedName("buyMap")
        public BuyMap buyMap;
        @SerializedName("sellMap")
        public SellMap sellMap;
        @SerializedName("totalBuyMap")
        public TotalBuyMap totalBuyMap;
        @SerializedName("totalSellMap")
        public TotalSellMap totalSellMap;
        @SerializedName("reasonMap")
        public ReasonMap reasonMap;
        @SerializedName("tradeAmount")
        public Double tradeAmount;
        @SerializedName("zdf")
        public Double zdf;
        @SerializedName("list")
        public List<Detail> list;

        /**
         * Returns hsl / 100 without changing the field, for example 3.0 becomes 0.03. A null hsl
         * is returned unchanged.
         */
        public Double getHsl() {
            if (hsl != null) {
                return hsl / 100d;
            }
            return hsl;
        }

        /**
         * Applies the same scaling as getHsl, this time to zdf.
         */
        public Double getZdf() {
            if (zdf != null) {
                return zdf / 100d;
            }
            return zdf;
        }

        /**
         * Seat row in Info.list. score is typed Object, so Gson stores whatever JSON type arrives:
         * a number becomes Double, a string a String, an object a map. buy and sell are Integers
         * here, but Doubles in the Reason0 rows.
         */
        public static class Detail {
            @SerializedName("score")
            public Object score;
            @SerializedName("seatCode")
            public String seatCode;
            @SerializedName("seatName")
            public String seatName;
            @SerializedName("buy")
            public Integer buy;
            @SerializedName("sell")
            public Integer sell;
            @SerializedName("participationFlag")
            public Integer participationFlag;
            @SerializedName("seatFlag")
            public Integer seatFlag;
            @SerializedName("winRateFlag")
            public Integer winRateFlag;
        }

        public static class ReasonMap {
            @SerializedName("reason0")
            public String reason0;
            @SerializedName("reason1")
            public String reason1;
            @SerializedName("reason2")
            public String reason2;
        }

        /**
         * Keyed like ReasonMap, from reason0 to reason2, but holding Double values instead of
         * text. reasonMap.reason1 and totalSellMap.reason1 therefore share a key.
         */
        public static class TotalSellMap {
            @SerializedName("reason0")
            public Double reason0;
            @SerializedName("reason1")
            public Double reason1;
            @SerializedName("reason2")
            public Double reason2;
        }

        /**
         * Same key set and value type as TotalSellMap, declared as a separate class with identical
         * fields.
         */
        public static class TotalBuyMap {
            @SerializedName("reason0")
            public Double reason0;
            @SerializedName("reason1")
            public Double reason1;
            @SerializedName("reason2")
            public Double reason2;
        }

        public static class BuyMap {
            @SerializedName("reason0")
            public List<Reason0> reason0;

            /**
             * The primitive score and flag fields read as 0 when their key is absent, while the
             * boxed buy and sell stay null. label is Object, so its Java type follows the JSON
             * value.
             */
            public static class Reason0 {
                @SerializedName("label")
                public Object label;
                @SerializedName("score")
                public int score;
                @SerializedName("seatCode")
                public String seatCode;
                @SerializedName("seatName")
                public String seatName;
                @SerializedName("buy")
                public Double buy;
                @SerializedName("sell")
                public Double sell;
                @SerializedName("participationFlag")
                public int participationFlag;
                @SerializedName("seatFlag")
                public int seatFlag;
                @SerializedName("winRateFlag")
                public int winRateFlag;
            }
        }

        public static class SellMap {
            @SerializedName("reason0")
            public List<Reason0> reason0;

            /**
             * Field-for-field copy of BuyMap.Reason0, but a distinct type, so a list of one cannot
             * be assigned to a field expecting the other.
             */
            public static class Reason0 {
                @SerializedName("label")
                public Object label;
                @SerializedName("score")
                public int score;
                @SerializedName("seatCode")
                public String seatCode;
                @SerializedName("seatName")
                public String seatName;
                @SerializedName("buy")
                public Double buy;
                @SerializedName("sell")
                public Double sell;
                @SerializedName("participationFlag")
                public int participationFlag;
                @SerializedName("seatFlag")
                public int seatFlag;
                @SerializedName("winRateFlag")
                public int winRateFlag;
            }
        }
    }

}
