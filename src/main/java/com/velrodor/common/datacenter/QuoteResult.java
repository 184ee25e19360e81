/*
 * Holds the outcome of one DataCenterManager2 request, in which at most one response field is
 * filled; because setErrorCode stores nothing, a null field is the only sign that the request
 * failed.
 */
package com.velrodor.common.datacenter;

import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.velrodor.taf.protocol.HQExtend.FBlkChangesRsp;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkRsp;
import com.velrodor.taf.protocol.HQSyss.HCommInfoRsp;
import com.velrodor.taf.protocol.QtAst.ContinueBoardRsp;

public class QuoteResult {

    public HCommInfoRsp commInfo;

    public ContinueBoardRsp continueBoard;

    public GetFactorListRsp factorList;

    public FBlkChangesRsp blockChanges;

    public FLeadBlkRsp leadBlock;

    public void setCommInfo(HCommInfoRsp commInfo) {
        this.commInfo = commInfo;
    }


    void setErrorCode(int code) {
        // 错误码不保存
    }
}
