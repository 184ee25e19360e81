/*
 * Groups three lists from one JSON payload: analysts, goods with price and change, and industries
 * with close, change and amount. Gson fills each nested DTO field by field, so it writes pctChg
 * directly and never calls getPctChg.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class FocusBean extends UPBaseBean {

    @SerializedName("analystList")
    public List<AnalystListDTO> analystList;
    @SerializedName("goodsList")
    public List<GoodsListDTO> goodsList;
    @SerializedName("induInfoList")
    public List<InduInfoListDTO> induInfoList;

    public static class AnalystListDTO {

        @SerializedName("authorId")
        public Integer authorId;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("num")
        public int num;

        @SerializedName("photo")
        public String photo;

        @SerializedName("authorName")
        public String authorName;
    }

    public static class GoodsListDTO {

        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("price")
        public Double price;
        @SerializedName("pctChg")
        public Double pctChg;
        @SerializedName("goodsType")
        public String goodsType;
        @SerializedName("date")
        public String date;
    }

    public static class InduInfoListDTO {

        @SerializedName("induCode")
        public String induCode;
        @SerializedName("induName")
        public String induName;
        @SerializedName("close")
        public Double close;
        @SerializedName("pctChg")
        public Double pctChg;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("date")
        public String date;

        /**
         * Returns pctChg divided by 100, so a stored 2.5 gives 0.025. A null pctChg is returned as
         * null instead of being unboxed and throwing. Only InduInfoListDTO scales this way;
         * GoodsListDTO.pctChg has no getter and is read raw.
         */
        public Double getPctChg() {
            if (pctChg != null) {
                return pctChg / 100;
            }
            return pctChg;
        }
    }
}
