/*
 * Encodes a news list request as a JCE struct at tags 0 to 12, mixing a UserBaseInfo, strings,
 * ints, a boolean, a string array, a StockInfoLite array and an int array. Struct and array fields
 * are decoded through static templates shared by every instance. readFrom and writeTo walk the
 * tags in the same order, and writeTo drops any null reference while writing every primitive. This
 * request uses StockInfoLite, not the FCS StockInfo that the reply side uses.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsListReq extends JceStruct {
    /**
     * Shared templates for tags 0, 6, 9 and 12; each array holds one element only so the reader
     * knows the element type.
     */
    static UserBaseInfo cache_stUserInfo = new UserBaseInfo();
    static String[] cache_vTag = new String[]{""};
    static StockInfoLite[] cache_vStock = new StockInfoLite[]{new StockInfoLite()};
    /**
     * The one-slot int array is a type template only; its zero is never returned as data.
     */
    static int[] cache_vKind = new int[1];

    public UserBaseInfo stUserInfo = null;
    public String sUser = "";
    public int iType = 0;
    public String sCode = "";
    public int iCount = 0;
    public int iPos = 0;
    public String[] vTag = null;
    public int iTab = 0;
    public boolean bRichInfo = false;
    public StockInfoLite[] vStock = null;
    public String sRange = "";
    public int iOffset = 0;
    public int[] vKind = null;

    public NewsListReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read uses false as the required flag; the primitive reads also pass the current
        // field value, which for a fresh instance is zero or false.
        this.stUserInfo = (UserBaseInfo) _is.read(cache_stUserInfo, 0, false);
        this.sUser = _is.readString(1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.sCode = _is.readString(3, false);
        this.iCount = _is.read(this.iCount, 4, false);
        this.iPos = _is.read(this.iPos, 5, false);
        this.vTag = _is.read(cache_vTag, 6, false);
        this.iTab = _is.read(this.iTab, 7, false);
        this.bRichInfo = _is.read(this.bRichInfo, 8, false);
        this.vStock = _is.read(cache_vStock, 9, false);
        this.sRange = _is.readString(10, false);
        this.iOffset = _is.read(this.iOffset, 11, false);
        this.vKind = _is.read(cache_vKind, 12, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Null checks guard the user info, the three strings and the three arrays; any one of them
        // being null removes its tag from the output.
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 0);
        }
        if (this.sUser != null) {
            _os.write(this.sUser, 1);
        }
        _os.write(this.iType, 2);
        if (this.sCode != null) {
            _os.write(this.sCode, 3);
        }
        _os.write(this.iCount, 4);
        _os.write(this.iPos, 5);
        if (this.vTag != null) {
            _os.write(this.vTag, 6);
        }
        _os.write(this.iTab, 7);
        // The boolean at tag 8 is written even when false, along with the ints at tags 2, 4, 5, 7
        // and 11.
        _os.write(this.bRichInfo, 8);
        if (this.vStock != null) {
            _os.write(this.vStock, 9);
        }
        if (this.sRange != null) {
            _os.write(this.sRange, 10);
        }
        _os.write(this.iOffset, 11);
        if (this.vKind != null) {
            _os.write(this.vKind, 12);
        }
        _os.endWrite();
    }
}
