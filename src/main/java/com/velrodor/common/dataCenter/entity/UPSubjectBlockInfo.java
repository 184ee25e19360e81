package com.velrodor.common.dataCenter.entity;

import java.util.List;

/**
 * The area plate, the industry plate and the related themes of one stock; each may be missing.
 */
public class UPSubjectBlockInfo {
    public UPSubjectStockInfo areaStockInfo;
    public UPSubjectStockInfo industryInfo;
    public List<UPSubjectInfo> subjectInfoList;
}
