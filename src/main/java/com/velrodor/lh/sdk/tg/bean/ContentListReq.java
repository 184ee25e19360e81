/*
 * Builds the paged content query by category, with a page size of 10 unless changed.
 */
package com.velrodor.lh.sdk.tg.bean;

import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 行情详情请求
 */
public class ContentListReq extends UPBaseBean {

    /**
     * 分页大小
     */
    public int pageSize = 10;

    /**
     * 类型类表
     */
    public List<Integer> typeList;

    /**
     * 收费类型
     */
    public String chargeType;

    /**
     * 行情栏目Id
     */
    public List<Integer> categoryIdList;

    /**
     * 上一页最后一个数据点发布时间
     */
    public Long lastTimestamp;

    /**
     * Only the categories are required. typeList, chargeType and the boxed lastTimestamp stay null
     * until a caller sets them.
     */
    public ContentListReq(List<Integer> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }
}
