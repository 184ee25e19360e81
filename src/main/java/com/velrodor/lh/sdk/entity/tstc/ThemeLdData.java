/*
 * Gson-mapped theme rows for one date; getfChgRatio scales the change value, and select is a
 * separate unmapped flag.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class ThemeLdData extends UPBaseBean {
    @SerializedName("date")
    public String date;
    @SerializedName("dataList")
    public List<ThemeData> dataList;

    public static class ThemeData extends UPBaseBean {
        @SerializedName("dUpNumRatio")
        public Double dUpNumRatio;
        @SerializedName("fChgRatio")
        public Double fChgRatio;
        @SerializedName("iZTNum")
        public Integer iZTNum;
        @SerializedName("level")
        public Integer level;
        @SerializedName("sCode")
        public String sCode;
        @SerializedName("sName")
        public String sName;
        public boolean select;

        /**
         * Divides by 100, so a raw 250.0 gives 2.5; a null field returns null, and Gson itself
         * bypasses this getter.
         */
        public Double getfChgRatio() {
            if (fChgRatio != null) {
                return fChgRatio / 100;
            }
            return fChgRatio;
        }
    }
}
