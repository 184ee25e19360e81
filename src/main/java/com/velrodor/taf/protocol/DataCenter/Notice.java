/*
 * Holds one notice of seven fields: ints at tags 0, 1 and 4, and strings at tags 2, 3, 5 and 6.
 * readFrom reads them in ascending tag order, and writeTo writes them in the same order, skipping
 * only null strings.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Notice extends JceStruct {
    public int iType = 0;
    public int iPublishType = 0;
    public String sTitle = "";
    public String sContext = "";
    /**
     * This is an int, unlike sStartTime and sEndTime, which are strings, so the two kinds go
     * through different read and write overloads.
     */
    public int iPublishTime = 0;
    public String sStartTime = "";
    public String sEndTime = "";

    public Notice() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iType = _is.read(this.iType, 0, false);
        this.iPublishType = _is.read(this.iPublishType, 1, false);
        this.sTitle = _is.readString(2, false);
        this.sContext = _is.readString(3, false);
        this.iPublishTime = _is.read(this.iPublishTime, 4, false);
        this.sStartTime = _is.readString(5, false);
        this.sEndTime = _is.readString(6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iType, 0);
        _os.write(this.iPublishType, 1);
        // With sTitle null and every other field at its default, the output carries tags 0, 1, 3,
        // 4, 5 and 6.
        if (this.sTitle != null) {
            _os.write(this.sTitle, 2);
        }
        if (this.sContext != null) {
            _os.write(this.sContext, 3);
        }
        _os.write(this.iPublishTime, 4);
        if (this.sStartTime != null) {
            _os.write(this.sStartTime, 5);
        }
        if (this.sEndTime != null) {
            _os.write(this.sEndTime, 6);
        }
        _os.endWrite();
    }
}
