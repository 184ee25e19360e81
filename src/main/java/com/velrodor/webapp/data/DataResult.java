/*
 * Carries the outcome of a web-app request: whichever of the rising-reason or block-storm payloads
 * that request filled in, plus an error code.
 */
package com.velrodor.webapp.data;

import com.velrodor.taf.protocol.FuPan.FBlkStormListRsp;
import com.velrodor.taf.protocol.News.RasingReasonRes;

/**
 * 请求结果
 */
public class DataResult {
    private RasingReasonRes risingReason;
    private FBlkStormListRsp blkStormList;
    private int errorCode;

    public void setRisingReason(RasingReasonRes risingReason) {
        this.risingReason = risingReason;
    }

    public RasingReasonRes getRisingReason() {
        return risingReason;
    }

    public boolean isSuccess() {
        // errorCode starts at 0, so a result counts as successful until setErrorCode marks it.
        // Only classes in this package can call that setter.
        return errorCode == 0;
    }

    void setErrorCode(int errCode) {
        this.errorCode = errCode;
    }

    public FBlkStormListRsp getBlkStormList() {
        return blkStormList;
    }

    public void setBlkStormList(FBlkStormListRsp blkStormList) {
        this.blkStormList = blkStormList;
    }
}
