/*
 * Holds one stock's theme and block entry and converts it to and from a JCE stream, using tags 0
 * to 8 in field order. Unlike the other structs here, tagging starts at 0. Strings are written
 * only when non-null, while the two short market fields are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * (共用)
 */
public final class ThemeInfo extends JceStruct
{
    public String sBlockName = "";    // -- 股票所属板块名称
    public String sText = "";    // -- 活动文字,非轮播展示就没有该字段
    /**
     * Read and written as a short under tag 2, and 0 when never set.
     */
    public short shtMarket = 0;    // -- 股票的市场
    public String sCode = "";    // -- 股票代码
    public String sFactoryName = "";    // -- 信息厂
    public String sUrl = "";    // -- Url
    public short shtBlkMarket = 0;    // -- 板块的市场
    public String sBlkCode = "";    // -- 板块代码
    /**
     * Holds several block codes in one comma-separated string. It is read and written as a single
     * string under tag 8 and never split here.
     */
    public String sFamilyBlkCodes = "";    // -- 板块族群,以逗号分隔

    public ThemeInfo() {
    }

    /**
     * Assigns all nine fields as given, with no null checks, so null strings are kept and later
     * left out by writeTo.
     */
    public ThemeInfo(String sBlockName, String sText, short shtMarket, String sCode, String sFactoryName,
                     String sUrl, short shtBlkMarket, String sBlkCode, String sFamilyBlkCodes) {
        this.sBlockName = sBlockName;
        this.sText = sText;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sFactoryName = sFactoryName;
        this.sUrl = sUrl;
        this.shtBlkMarket = shtBlkMarket;
        this.sBlkCode = sBlkCode;
        this.sFamilyBlkCodes = sFamilyBlkCodes;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        // Reading starts at tag 0 to match writeTo; shifting it to 1 like the other structs would
        // misalign every field.
        sBlockName = _is.readString(0, false);
        sText = _is.readString(1, false);
        shtMarket = _is.read(shtMarket, 2, false);
        sCode = _is.readString(3, false);
        sFactoryName = _is.readString(4, false);
        sUrl = _is.readString(5, false);
        shtBlkMarket = _is.read(shtBlkMarket, 6, false);
        sBlkCode = _is.readString(7, false);
        sFamilyBlkCodes = _is.readString(8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        String blockName = sBlockName;
        if (blockName != null) {
            _os.write(blockName, 0);
        }
        String text = sText;
        if (text != null) {
            _os.write(text, 1);
        }
        _os.write(shtMarket, 2);
        String code = sCode;
        if (code != null) {
            _os.write(code, 3);
        }
        String factoryName = sFactoryName;
        if (factoryName != null) {
            _os.write(factoryName, 4);
        }
        String url = sUrl;
        if (url != null) {
            _os.write(url, 5);
        }
        // The block market is written under tag 6 between the two string groups, keeping the tag
        // order the same as in readFrom.
        _os.write(shtBlkMarket, 6);
        String blkCode = sBlkCode;
        if (blkCode != null) {
            _os.write(blkCode, 7);
        }
        String familyBlkCodes = sFamilyBlkCodes;
        if (familyBlkCodes != null) {
            _os.write(familyBlkCodes, 8);
        }
        _os.endWrite();
    }

}
