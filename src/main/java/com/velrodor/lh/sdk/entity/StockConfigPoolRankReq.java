package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class StockConfigPoolRankReq extends UPBaseBean {
    @SerializedName("pageIndex")
    public int pageIndex;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("poolType")
    public String poolType;  // 策略名称
    /**
     * dateType, orderBy and seq are strings, so numeric choices are sent as text, for example "1".
     */
    @SerializedName("dateType")
    public String dateType; // 时间周期类型：1：此区间内 2：本周 3：本月 4：近一年 5：全天 6：上周 7：上个月
    /**
     * An int cannot be null, so an unset dateNum goes out as 0.
     */
    @SerializedName("dateNum")
    public int dateNum;   // 时间周期四级值 当 dateType=5、6、7 时需传此字段：时间戳参数 天：(自 00:00:00 起单位为天 1622736000000) 周:(星期值 1)  月：(天 22)  默认为1 或 自定义
    @SerializedName("orderBy")
    public String orderBy;   // 引用来源 收益：sy  胜率：probability 入池次数：num 默认：orderBy 参数为空 seq 参数为1
    @SerializedName("seq")
    public String seq; // 排序方式：0：由大到小 1：由小到大 默认 0
    @SerializedName("probability")
    public String probability; // 胜率 15% ～ 100%
}
