/*
 * Holds an int result at tag 0 and an array of Notice records at tag 1, and reads it from or
 * writes it to the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NoticeInfoRsp extends JceStruct {
    /**
     * This shared one-element Notice array is given to the tag-1 read in place of a value, and a
     * null vNoticeList is not written.
     */
    static Notice[] cache_vNoticeList = new Notice[]{new Notice()};

    public int iRet = 0;
    public Notice[] vNoticeList = null;

    public NoticeInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vNoticeList = _is.read(cache_vNoticeList, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.vNoticeList != null) {
            _os.write(this.vNoticeList, 1);
        }
        _os.endWrite();
    }
}
