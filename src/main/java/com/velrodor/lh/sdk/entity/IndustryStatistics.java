/*
 * Holds the same three counts, raiseNum, overNum and joinNum, for both firstIndu and secondIndu by
 * reusing the nested Indu type for each level.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class IndustryStatistics extends UPBaseBean {


    @SerializedName("firstIndu")
    public Indu firstIndu;
    @SerializedName("secondIndu")
    public Indu secondIndu;

    public static class Indu {

        @SerializedName("raiseNum")
        public Integer raiseNum;
        @SerializedName("overNum")
        public Integer overNum;
        @SerializedName("joinNum")
        public Integer joinNum;
    }
}
