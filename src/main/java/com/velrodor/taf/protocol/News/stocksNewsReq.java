/*
 * Carries a news request of user info, news id, type, user, related id, tab, kind and a stock list
 * under tags 0 to 7. readFrom fills the fields in tag order and writeTo writes them back under the
 * same tags. The four int fields are always written, while a null struct, string or array is
 * skipped, so its tag is then absent from the output.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class stocksNewsReq extends JceStruct {
    /**
     * Templates for tags 0 and 7: a blank UserBaseInfo and a one-element StockInfo array tell read
     * which struct types to build, and neither is itself kept in the result.
     */
    static UserBaseInfo cache_stUserInfo = new UserBaseInfo();
    static StockInfo[] cache_vStock = new StockInfo[]{new StockInfo()};

    public UserBaseInfo stUserInfo = null;
    public String sNewsId = "";
    public int iType = 0;
    public String sUser = "";
    public int iRelatedId = 0;
    public int iTab = 0;
    public int iKind = 0;
    public StockInfo[] vStock = null;

    public stocksNewsReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stUserInfo = (UserBaseInfo) _is.read(cache_stUserInfo, 0, false);
        this.sNewsId = _is.readString(1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.sUser = _is.readString(3, false);
        this.iRelatedId = _is.read(this.iRelatedId, 4, false);
        this.iTab = _is.read(this.iTab, 5, false);
        this.iKind = _is.read(this.iKind, 6, false);
        this.vStock = _is.read(cache_vStock, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 0);
        }
        if (this.sNewsId != null) {
            _os.write(this.sNewsId, 1);
        }
        _os.write(this.iType, 2);
        if (this.sUser != null) {
            _os.write(this.sUser, 3);
        }
        _os.write(this.iRelatedId, 4);
        _os.write(this.iTab, 5);
        _os.write(this.iKind, 6);
        if (this.vStock != null) {
            _os.write(this.vStock, 7);
        }
        _os.endWrite();
    }
}
