/*
 * Holds one record of 22 optional fields on contiguous JCE tags 0 to 21, with numbers for dates,
 * times, ratios, prices and volumes, and strings for the code, block, theme, reason,
 * interpretation, position and editor. readFrom reads the tags in ascending order and passes the
 * current value of each numeric field as its default. writeTo writes the same tags in the same
 * order. The 14 numeric tags are always written, and the 8 string tags are written only when
 * non-null. The precision flag from endRead is reapplied to the output stream before writing, so
 * the doubles re-encode under the setting they were read with.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTicaiStockDazhangInfo extends JceStruct {
    static int cache_eType = 0;
    /**
     * The numeric fields start at 0 and the strings at ""; a fresh instance keeps these values for
     * any numeric tag that is missing from the stream.
     */
    public int date = 0;
    public int iMarket = 0;
    public String sCode = "";
    public int iContinueBoard = 0;
    public int iLastZTime = 0;
    public double dTurnOver = 0.0d;
    public int eType = 0;
    public long lLastZTVol = 0;
    public String blk_info = "";
    public int theme_type = 0;
    public String theme_code = "";
    public String theme_name = "";
    public String rise_reason = "";
    public String rise_interpret = "";
    public String stock_position = "";
    public int create_time = 0;
    public int update_time = 0;
    public String editor = "";
    public double dChgRatio = 0.0d;
    public double dNowPrice = 0.0d;
    public double dOpenChgRatio = 0.0d;
    public long llFloatValue = 0;

    public FTicaiStockDazhangInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // No tag is required, so a short stream decodes without error and simply leaves the later
        // fields at their earlier values.
        this.date = jceInputStream.read(this.date, 0, false);
        this.iMarket = jceInputStream.read(this.iMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.iContinueBoard = jceInputStream.read(this.iContinueBoard, 3, false);
        this.iLastZTime = jceInputStream.read(this.iLastZTime, 4, false);
        this.dTurnOver = jceInputStream.read(this.dTurnOver, 5, false);
        // eType is read and written as a plain int; the static cache_eType plays no part in either
        // method.
        this.eType = jceInputStream.read(this.eType, 6, false);
        this.lLastZTVol = jceInputStream.read(this.lLastZTVol, 7, false);
        this.blk_info = jceInputStream.readString(8, false);
        this.theme_type = jceInputStream.read(this.theme_type, 9, false);
        this.theme_code = jceInputStream.readString(10, false);
        this.theme_name = jceInputStream.readString(11, false);
        this.rise_reason = jceInputStream.readString(12, false);
        this.rise_interpret = jceInputStream.readString(13, false);
        this.stock_position = jceInputStream.readString(14, false);
        this.create_time = jceInputStream.read(this.create_time, 15, false);
        this.update_time = jceInputStream.read(this.update_time, 16, false);
        this.editor = jceInputStream.readString(17, false);
        this.dChgRatio = jceInputStream.read(this.dChgRatio, 18, false);
        this.dNowPrice = jceInputStream.read(this.dNowPrice, 19, false);
        this.dOpenChgRatio = jceInputStream.read(this.dOpenChgRatio, 20, false);
        // Worked case: if a fresh instance reads a stream that carries only tags 0 to 17, then
        // dChgRatio, dNowPrice and dOpenChgRatio stay 0.0 and llFloatValue stays 0.
        this.llFloatValue = jceInputStream.read(this.llFloatValue, 21, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.date, 0);
        jceOutputStream.write(this.iMarket, 1);
        // Only the string fields are null-checked, so a re-encoded instance always carries tags 0,
        // 1, 3 to 7, 9, 15, 16 and 18 to 21, while tags 2, 8, 10 to 14 and 17 appear only when
        // their strings are non-null.
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.write(sCode, 2);
        }
        jceOutputStream.write(this.iContinueBoard, 3);
        jceOutputStream.write(this.iLastZTime, 4);
        jceOutputStream.write(this.dTurnOver, 5);
        jceOutputStream.write(this.eType, 6);
        jceOutputStream.write(this.lLastZTVol, 7);
        String blkInfo = this.blk_info;
        if (blkInfo != null) {
            jceOutputStream.write(blkInfo, 8);
        }
        jceOutputStream.write(this.theme_type, 9);
        String themeCode = this.theme_code;
        if (themeCode != null) {
            jceOutputStream.write(themeCode, 10);
        }
        String themeName = this.theme_name;
        if (themeName != null) {
            jceOutputStream.write(themeName, 11);
        }
        String riseReason = this.rise_reason;
        if (riseReason != null) {
            jceOutputStream.write(riseReason, 12);
        }
        String riseInterpret = this.rise_interpret;
        if (riseInterpret != null) {
            jceOutputStream.write(riseInterpret, 13);
        }
        String stockPosition = this.stock_position;
        if (stockPosition != null) {
            jceOutputStream.write(stockPosition, 14);
        }
        jceOutputStream.write(this.create_time, 15);
        jceOutputStream.write(this.update_time, 16);
        String editor = this.editor;
        if (editor != null) {
            jceOutputStream.write(editor, 17);
        }
        jceOutputStream.write(this.dChgRatio, 18);
        jceOutputStream.write(this.dNowPrice, 19);
        jceOutputStream.write(this.dOpenChgRatio, 20);
        // llFloatValue is the last tag, and endWrite must follow it to close the struct.
        jceOutputStream.write(this.llFloatValue, 21);
        jceOutputStream.endWrite();
    }

    /**
     * Arguments are stored exactly as given; a null string passed here becomes a tag that writeTo
     * leaves out.
     */
    public FTicaiStockDazhangInfo(int date, int iMarket, String sCode, int iContinueBoard, int iLastZTime, double dTurnOver, int eType, long lLastZTVol, String blk_info, int theme_type, String theme_code, String theme_name, String rise_reason, String rise_interpret, String stock_position, int create_time, int update_time, String editor, double dChgRatio, double dNowPrice, double dOpenChgRatio, long llFloatValue) {
        this.date = date;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iContinueBoard = iContinueBoard;
        this.iLastZTime = iLastZTime;
        this.dTurnOver = dTurnOver;
        this.eType = eType;
        this.lLastZTVol = lLastZTVol;
        this.blk_info = blk_info;
        this.theme_type = theme_type;
        this.theme_code = theme_code;
        this.theme_name = theme_name;
        this.rise_reason = rise_reason;
        this.rise_interpret = rise_interpret;
        this.stock_position = stock_position;
        this.create_time = create_time;
        this.update_time = update_time;
        this.editor = editor;
        this.dChgRatio = dChgRatio;
        this.dNowPrice = dNowPrice;
        this.dOpenChgRatio = dOpenChgRatio;
        this.llFloatValue = llFloatValue;
    }

}
