package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

public class StockJgBean extends UPBaseBean {
    @c("stockCode")
    public String stockCode;
    @c("stockName")
    public String stockName;
    @c("innerCode")
    public String innerCode;
    @c("close")
    public Double close;
    @c("zdf")
    public Double zdf;
    /**
     * The rating fields are boxed Integers and may be null.
     */
    @c("financePower")
    public Integer financePower;
    @c("overall")
    public Integer overall;
    @c("aiStrategy")
    public Integer aiStrategy;
    @c("analystList")
    public Integer analystList;
    @c("institutionConfigPool")
    public Integer institutionConfigPool;
    @c("financeRating")
    public Integer financeRating;
    @c("companyRating")
    public Integer companyRating;


    /**
     * Returns zdf divided by 100 without changing the field, for example 2.5 gives 0.025. A null
     * zdf stays null.
     */
    public Double getZdf() {
        if (zdf != null) {
            return zdf / 100.0D;
        }
        return zdf;
    }

}
