/*
 * Search results split into stockList and themeList, both of Data, which is also an ORM model
 * stored in table theme_search_data.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.orm.BaseModel;
import com.velrodor.orm.annotation.Table;

import java.util.List;

public class ThemeSearchData extends UPBaseBean {

    @SerializedName("stockList")
    public List<Data> stockList;
    @SerializedName("themeList")
    public List<Data> themeList;

    @Table(name = "theme_search_data")
    public static class Data extends BaseModel {
        @SerializedName("conceptLevel")
        public int conceptLevel;
        @SerializedName("theme_code")
        public String theme_code;
        /**
         * Starts as an empty string rather than null; Gson overwrites it only when the JSON has a
         * code key.
         */
        @SerializedName("code")
        public String code = "";
        @SerializedName("name")
        public String name;
        @SerializedName("isRecord")
        public int isRecord;

        /**
         * Gson uses this no-arg constructor when present, so the code initializer runs for parsed
         * objects.
         */
        public Data(){

        }

        /**
         * Leaves code at its initial value and isRecord at 0.
         */
        public Data(int conceptLevel, String theme_code, String name) {
            this.conceptLevel = conceptLevel;
            this.theme_code = theme_code;
            this.name = name;
        }
    }
}
