/*
 * Describes one announcement. Title, summary, content and content link strings sit at tags 0 to 3,
 * a business type at 4, begin and end times as longs at 5 and 6, and a status int at 7.
 * AnnouncementRsp decodes arrays of these, and writeTo and readFrom share one tag layout.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementData extends JceStruct {

    public AnnouncementData() {
    }

    public String sTitle = "";

    public String sSummary = "";

    public String sContent = "";

    public String sContentUrl = "";

    public int iBusinessType = 0;

    public long lBeginTime = 0l;

    public long lEndTime = 0l;

    public int iOnSelfStatus = 0;

    /**
     * Stores all eight values as given; the begin and end times are not checked against each other
     * here.
     */
    public AnnouncementData(String sTitle, String sSummary, String sContent, String sContentUrl, int iBusinessType, long lBeginTime, long lEndTime, int iOnSelfStatus) {
        this.sTitle = sTitle;
        this.sSummary = sSummary;
        this.sContent = sContent;
        this.sContentUrl = sContentUrl;
        this.iBusinessType = iBusinessType;
        this.lBeginTime = lBeginTime;
        this.lEndTime = lEndTime;
        this.iOnSelfStatus = iOnSelfStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (sTitle != null) {
            _os.write(sTitle, 0);
        }
        if (sSummary != null) {
            _os.write(sSummary, 1);
        }
        if (sContent != null) {
            _os.write(sContent, 2);
        }
        if (sContentUrl != null) {
            _os.write(sContentUrl, 3);
        }
        // From tag 4 on, every field is primitive and always written, so only tags 0 to 3 can be
        // missing from the output.
        _os.write(iBusinessType, 4);
        _os.write(lBeginTime, 5);
        _os.write(lEndTime, 6);
        _os.write(iOnSelfStatus, 7);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sTitle = _is.readString(0, false);
        this.sSummary = _is.readString(1, false);
        this.sContent = _is.readString(2, false);
        this.sContentUrl = _is.readString(3, false);
        this.iBusinessType = _is.read(iBusinessType, 4, false);
        // Each long is read with its current value passed in and the flag false.
        this.lBeginTime = _is.read(lBeginTime, 5, false);
        this.lEndTime = _is.read(lEndTime, 6, false);
        this.iOnSelfStatus = _is.read(iOnSelfStatus, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
