/*
 * Gson target for one stock's row: code, name, price, change and a set of Integer scores or
 * ratings. All of them are boxed and may be null.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class StockJgBean extends UPBaseBean {
    @SerializedName("stockCode")
    public String stockCode;
    @SerializedName("stockName")
    public String stockName;
    @SerializedName("innerCode")
    public String innerCode;
    @SerializedName("close")
    public Double close;
    @SerializedName("zdf")
    public Double zdf;
    @SerializedName("financePower")
    public Integer financePower;
    @SerializedName("overall")
    public Integer overall;
    @SerializedName("aiStrategy")
    public Integer aiStrategy;
    @SerializedName("analystList")
    public Integer analystList;
    @SerializedName("institutionConfigPool")
    public Integer institutionConfigPool;
    @SerializedName("financeRating")
    public Integer financeRating;
    @SerializedName("companyRating")
    public Integer companyRating;


    /**
     * Returns zdf divided by 100 without touching the field, so 2.5 gives 0.025. A null zdf comes
     * back as null, so callers must check before unboxing.
     */
    public Double getZdf() {
        if (zdf != null) {
            return zdf / 100.0D;
        }
        return zdf;
    }

}
