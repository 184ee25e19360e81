/*
 * Returns a result code and an array of AnnouncementData. writeTo puts the code at tag 0 and the
 * array at tag 1, writing the array only when it is not null.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementRsp extends JceStruct {

    public AnnouncementRsp() {
    }

    public int ret = 0;

    public AnnouncementData[] vAnnouncementData = null;

    public AnnouncementRsp(int ret, AnnouncementData[] vAnnouncementData) {
        this.ret = ret;
        this.vAnnouncementData = vAnnouncementData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(ret, 0);
        if (vAnnouncementData != null) {
            _os.write(vAnnouncementData, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.ret = _is.read(ret, 0, false);
        // The static one-element cache array is the sample that gives read the element type of tag
        // 1; the decoded array replaces vAnnouncementData.
        this.vAnnouncementData = _is.read(cache_vAnnouncementData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared by every readFrom call; its single default AnnouncementData is filled in by the
     * static block below when the class is initialised.
     */
    static AnnouncementData[] cache_vAnnouncementData = new AnnouncementData[1];

    static {
        cache_vAnnouncementData[0] = new AnnouncementData();
    }

    static int cache_ret;
}
