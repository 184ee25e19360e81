/*
 * Describes one instrument within a market: code, market number, name, type, flag, trading status
 * byte and pinyin list, encoded as JCE tags 1 to 7. readFrom and writeTo walk the tags in the same
 * order. writeTo reapplies the precision setting saved by the last readFrom. The fields carry no
 * comments, so the tag order in these two methods defines the layout.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStock extends JceStruct {
    public  String sCode = "";

    public  short shtMarket = 0;

    public  String sName = "";

    public  short shtType = 0;

    public  short bFlag = 0;

    public  byte bTransactionStatus = 0;

    public  String[] vPinyin = null;

    public MarketStock() {
    }

    /**
     * Arguments are stored as given; the pinyin array is shared with the caller, not copied.
     */
    public MarketStock(
        String sCode,
        short shtMarket,
        String sName,
        short shtType,
        short bFlag,
        byte bTransactionStatus,
        String[] vPinyin
    ) {
        this.sCode = sCode;
        this.shtMarket = shtMarket;
        this.sName = sName;
        this.shtType = shtType;
        this.bFlag = bFlag;
        this.bTransactionStatus = bTransactionStatus;
        this.vPinyin = vPinyin;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        sCode = _is.readString( 1, false);

        shtMarket = _is.read(shtMarket, 2, false);

        sName = _is.readString( 3, false);

        shtType = _is.read(shtType, 4, false);

        bFlag = _is.read(bFlag, 5, false);

        bTransactionStatus = _is.read(bTransactionStatus, 6, false);

        // The shared one-element cache_vPinyin sample is passed as the first argument when reading
        // the tag-7 string array.
        vPinyin = _is.read(cache_vPinyin, 7, false);

        _jce_double_precision_ = _is.endRead();
    }

    static String[] cache_vPinyin;
    static {
        cache_vPinyin = new String[1];
        cache_vPinyin[0] = "";
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // sCode, sName and vPinyin are skipped when null. shtMarket, shtType, bFlag and
        // bTransactionStatus always appear in the output.
        if (sCode != null) {

            _os.write(sCode,  1);

        }
        
        _os.write(shtMarket,  2);

        if (sName != null) {

            _os.write(sName,  3);

        }
        
        _os.write(shtType,  4);

        _os.write(bFlag,  5);

        _os.write(bTransactionStatus,  6);

        if (vPinyin != null) {

            _os.write(vPinyin,  7);

        }
        
        _os.endWrite();
    }

    /**
     * Left empty, so the text dump for this struct writes nothing to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
