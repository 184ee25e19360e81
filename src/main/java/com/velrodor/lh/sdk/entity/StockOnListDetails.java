package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockOnListDetails extends UPBaseBean {
    @c("total")
    public Integer total;
    @c("list")
    public List<Info> list;

    public static class Info {
        @c("date")
        public String date;
        @c("flag")
        public String flag;
        @c("open")
        public Double open;
        @c("close")
        public Double close;
        @c("high")
        public Double high;
        @c("low")
        public Double low;
        @c("hsl")
        public Double hsl;
        @c("totalBuy")
        public Integer totalBuy;
        @c("reason")
        public String reason;
        @c("buyMap")
        public BuyMap buyMap;
        @c("sellMap")
        public SellMap sellMap;
        @c("totalBuyMap")
        public TotalBuyMap totalBuyMap;
        @c("totalSellMap")
        public TotalSellMap totalSellMap;
        @c("reasonMap")
        public ReasonMap reasonMap;
        @c("tradeAmount")
        public Double tradeAmount;
        @c("zdf")
        public Double zdf;
        /**
         * Same key as the outer list, but it holds Detail rows for this entry.
         */
        @c("list")
        public List<Detail> list;

        /**
         * Overwrites hsl with hsl / 100 and returns it, for example 3.0 becomes 0.03. A null hsl
         * is returned unchanged.
         */
        public Double getHsl() {
            if (hsl != null) {
                hsl = hsl / 100d;
                return hsl;
            }
            return hsl;
        }

        /**
         * Applies the same in-place scaling as getHsl, this time to zdf.
         */
        public Double getZdf() {
            if (zdf != null) {
                zdf = zdf / 100d;
                return zdf;
            }
            return zdf;
        }

        public static class Detail {
            /**
             * Declared as Object, so whatever JSON value shape arrives is accepted. Reason0 types
             * its score as int.
             */
            @c("score")
            public Object score;
            @c("seatCode")
            public String seatCode;
            @c("seatName")
            public String seatName;
            @c("buy")
            public Integer buy;
            @c("sell")
            public Integer sell;
            @c("participationFlag")
            public Integer participationFlag;
            @c("seatFlag")
            public Integer seatFlag;
            @c("winRateFlag")
            public Integer winRateFlag;
        }

        /**
         * Only the keys reason0 to reason2 are mapped. Any further keys in the payload are
         * dropped.
         */
        public static class ReasonMap {
            @c("reason0")
            public String reason0;
            @c("reason1")
            public String reason1;
            @c("reason2")
            public String reason2;
        }

        public static class TotalSellMap {
            @c("reason0")
            public Double reason0;
            @c("reason1")
            public Double reason1;
            @c("reason2")
            public Double reason2;
        }

        public static class TotalBuyMap {
            @c("reason0")
            public Double reason0;
            @c("reason1")
            public Double reason1;
            @c("reason2")
            public Double reason2;
        }

        /**
         * BuyMap and SellMap each declare their own identical Reason0 class, so a change must be
         * made to both.
         */
        public static class BuyMap {
            @c("reason0")
            public List<Reason0> reason0;

            public static class Reason0 {
                @c("label")
                public Object label;
                /**
                 * An int here, unlike Detail.score, so a missing score reads as 0.
                 */
                @c("score")
                public int score;
                @c("seatCode")
                public String seatCode;
                @c("seatName")
                public String seatName;
                @c("buy")
                public Double buy;
                @c("sell")
                public Double sell;
                @c("participationFlag")
                public int participationFlag;
                @c("seatFlag")
                public int seatFlag;
                @c("winRateFlag")
                public int winRateFlag;
            }
        }

        public static class SellMap {
            @c("reason0")
            public List<Reason0> reason0;

            public static class Reason0 {
                @c("label")
                public Object label;
                @c("score")
                public int score;
                @c("seatCode")
                public String seatCode;
                @c("seatName")
                public String seatName;
                @c("buy")
                public Double buy;
                @c("sell")
                public Double sell;
                @c("participationFlag")
                public int participationFlag;
                @c("seatFlag")
                public int seatFlag;
                @c("winRateFlag")
                public int winRateFlag;
            }
        }
    }

}
