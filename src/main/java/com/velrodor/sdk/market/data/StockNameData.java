/*
 * The outer class has no fields; its nested StockName holds only String fields, all null by
 * default, with market a String here rather than an int.
 */
package com.velrodor.sdk.market.data;

public final class StockNameData {

    public static final class StockName {
        public String id;
        public String enName;
        public String enShortName;
        public String chName;
        public String chShortName;
        public String code;
        public String name;
        public String pinyin;
        public String shortName;
        public String market;
    }
}
