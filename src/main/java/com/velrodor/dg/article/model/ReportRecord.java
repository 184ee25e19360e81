package com.velrodor.dg.article.model;

import com.velrodor.common.entity.UPBaseBean;

/**
 * 一条上报记录,由 LhApiClient.report 以 JSON 发往统计上报地址。
 */
public class ReportRecord extends UPBaseBean {
}
