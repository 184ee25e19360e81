package com.velrodor.sdk.market.data;

public final class StockNameData {

    /**
     * No field has an initializer, so every field is null until assigned.
     */
    public static final class StockName {
        public String code;
        public String name;
        public String pinyin;
        public String shortName;
        public String market;
    }
}
