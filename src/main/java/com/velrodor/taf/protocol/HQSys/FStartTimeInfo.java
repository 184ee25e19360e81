/*
 * Holds eight primitive fields and converts them to and from the tagged Jce wire format. readFrom
 * reads tags 0 to 7 in order, and writeTo writes the same tags in the same order, so the two
 * methods must stay in step. Every field is a primitive, so writeTo has no null checks and always
 * writes all eight tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 启动时间信息
 */
public final class FStartTimeInfo extends JceStruct {
    public int iTradeDate = 0;
    public int iZtType = 0;
    public int iLastZDTime = 0;
    public int iFirstZDTime = 0;
    public long lLastZDTVol = 0;
    public boolean bIsZt = false;
    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;

    public FStartTimeInfo() {
    }

    public FStartTimeInfo(int iTradeDate, int iZtType, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, boolean bIsZt, boolean bIsST, boolean bUnOpenNewStock) {
        this.iTradeDate = iTradeDate;
        this.iZtType = iZtType;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.lLastZDTVol = lLastZDTVol;
        this.bIsZt = bIsZt;
        this.bIsST = bIsST;
        this.bUnOpenNewStock = bUnOpenNewStock;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // beginRead and endRead bracket the tagged reads. The value endRead returns is kept in
        // _jce_double_precision_, and writeTo hands it back to the output stream.
        inputStream.beginRead();
        // Each read passes in the field's current value with false for the required flag. A
        // message that lacks a tag therefore leaves that field at its prior value, which is zero
        // or false on a fresh object.
        iTradeDate = inputStream.read(iTradeDate, 0, false);
        iZtType = inputStream.read(iZtType, 1, false);
        iLastZDTime = inputStream.read(iLastZDTime, 2, false);
        iFirstZDTime = inputStream.read(iFirstZDTime, 3, false);
        lLastZDTVol = inputStream.read(lLastZDTVol, 4, false);
        bIsZt = inputStream.read(bIsZt, 5, false);
        bIsST = inputStream.read(bIsST, 6, false);
        bUnOpenNewStock = inputStream.read(bUnOpenNewStock, 7, false);
        _jce_double_precision_ = inputStream.endRead();
    }
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(iTradeDate, 0);
        outputStream.write(iZtType, 1);
        outputStream.write(iLastZDTime, 2);
        outputStream.write(iFirstZDTime, 3);
        outputStream.write(lLastZDTVol, 4);
        outputStream.write(bIsZt, 5);
        outputStream.write(bIsST, 6);
        outputStream.write(bUnOpenNewStock, 7);
        outputStream.endWrite();
    }
    @Override
    public void display(StringBuilder builder, int level) {
    }
}
