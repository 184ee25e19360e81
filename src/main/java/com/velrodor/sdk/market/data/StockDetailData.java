/*
 * Gathers one security's detail: identity fields, fifteen nested section objects that each start
 * null, and a String-to-Double map, otherData; there are no methods.
 */
package com.velrodor.sdk.market.data;

import java.util.Map;

public final class StockDetailData {

    public int market = 0;
    public int type = 0;
    public String code = "";
    public String name = "";
    /**
     * The trading day the entry's data belongs to, as yyyyMMdd.
     */
    public int tradeDate;
    /**
     * Nothing links one section to another, so any mix of them may be null; check each before
     * reading it.
     */
    public Warrant warrant = null;
    public Margin margin = null;
    public Ownership ownership = null;
    public Dividend dividend = null;
    public Rate rate = null;
    public Basic basic = null;
    public Financial financial = null;
    public Limit limit = null;
    public Ratio ratio = null;
    public Range range = null;
    public Status status = null;
    public Valuation valuation = null;
    public Volume volume = null;
    public Trade trade = null;
    public Quote quote = null;

    /**
     * Starts null; Map.get returns null for a missing key, and unboxing that into a double throws
     * NullPointerException.
     */
    public Map<String, Double> otherData = null;

    /**
     * name has no initializer and starts null, unlike the outer name, which starts as "".
     */
    public static final class Quote {
        public double price;
        public double change;
        public String name;
    }

    /**
     * year has no initializer but still starts at 0, matching quarter.
     */
    public static final class Financial {
        public int year;
        public int quarter = 0;
        public double revenue = 0.0D;
        public double netProfit = 0.0D;
        public double assets = 0.0D;
        public double liabilities = 0.0D;
        public int count = 0;
    }

    public static final class Valuation {
        public double peRatio;
        public double pbRatio;
        public double psRatio;
    }

    public static final class Trade {
        public int count = 0;
        public double amount = 0.0D;
        public double volume = 0.0D;
        public double turnover = 0.0D;
        public double ratio = 0.0D;
        public int level = 0;
        /**
         * isUp and isDown are separate flags, both false by default, and nothing here stops both
         * being true.
         */
        public boolean isUp = false;
        public boolean isDown = false;
    }

    public static final class Dividend {
        public double cash = 0.0D;
        public double stock = 0.0D;
        public int year = 0;
        public int count = 0;
        public double ratio = 0.0D;
    }

    public static final class Volume {
        public int type;
        public double value;
        public double ratio;
    }

    public static final class Rate {
        public double value = 0.0D;
        public double ratio = 0.0D;
        public double change = 0.0D;
        public double high = 0.0D;
        public double low = 0.0D;
    }

    /**
     * upper, lower and current have no initializers and start at 0; nothing here checks that
     * current lies between lower and upper.
     */
    public static final class Limit {
        public double upper;
        public double lower;
        public double current;
    }

    /**
     * Holds year, month and day as three ints, unlike tradeDate, which packs a day into one
     * yyyyMMdd int.
     */
    public static final class Basic {
        public double value = 0.0D;
        public double ratio = 0.0D;
        public int year = 0;
        public int month = 0;
        public int day = 0;
        public int status = 0;
        public int level = 0;
        public int flag = 0;
        public int count = 0;
    }

    public static final class Margin {
        public double balance = 0.0D;
        public double buy = 0.0D;
        public int count = 0;
    }

    public static final class Range {
        public double high = 0.0D;
        public double low = 0.0D;
        public int count = 0;
    }

    public static final class Ratio {
        public double value = 0.0D;
        public double ratio = 0.0D;
        public double change = 0.0D;
    }

    /**
     * Wraps a single int value, starting at 0.
     */
    public static final class Status {
        public int value = 0;
    }

    public static final class Ownership {
        public double ratio = 0.0D;
        public double total = 0.0D;
        public int count = 0;
        public String name = "";
    }

    public static final class Warrant {
        public int type = 0;
        public double price = 0.0D;
        public double strike = 0.0D;
        public double ratio = 0.0D;
        /**
         * A byte, so it ranges from -128 to 127.
         */
        public byte flag = 0;
    }
}
