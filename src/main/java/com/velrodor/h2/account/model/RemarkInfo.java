/*
 * Holds a stock remark, either built empty or copied field by field from the protocol Remark type.
 */
package com.velrodor.h2.account.model;

import com.velrodor.taf.protocol.PStock.Remark;

public class RemarkInfo {

    public String remarkId;
    public String remarkInfo;
    public int marketId;
    public String stockCode;
    public long updateTime;
    public boolean deleted;

    public RemarkInfo() {
    }

    /**
     * A null remark leaves every field at its default. deleted becomes true only when the protocol
     * value is exactly 1.
     */
    public RemarkInfo(Remark remark) {
        if (remark != null) {
            remarkId = remark.remarkid;
            remarkInfo = remark.remarkInfo;
            marketId = remark.marketid;
            stockCode = remark.scode;
            long createTime = remark.createtime;
            updateTime = remark.updatetime;
            deleted = remark.deleted == 1;
        }
    }
}
