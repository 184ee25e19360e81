/*
 * Holds one announcement record and converts it to and from the tagged Jce binary form, using tags
 * 1 to 7 in field order. writeTo and readFrom must give each field the same tag, or a value
 * written by one side lands in the wrong field on the other.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class UPConfigAnnouncementInfo extends JceStruct {

    public int type;
    public int showType;

    public String title;

    public String content;

    public long time;

    public String startTime;
    public String endTime;


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(type, 1);
        _os.write(showType, 2);
        // Null strings are left out of the stream, while the int and long fields are always
        // written.
        if (title != null) {
            _os.write(title, 3);
        }
        if (content != null) {
            _os.write(content, 4);
        }

        _os.write(time, 5);

        if (startTime != null) {
            _os.write(startTime, 6);
        }
        if (endTime != null) {
            _os.write(endTime, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value and false, which marks every tag as optional.
        this.type = _is.read(type, 1, false);
        this.showType = _is.read(showType,2,false);
        this.title = _is.read(title, 3, false);
        this.content = _is.read(content, 4, false);
        this.time = _is.read(time, 5, false);
        this.startTime = _is.read(startTime, 6, false);
        this.endTime = _is.read(endTime, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigAnnouncementInfo() {
    }

    public UPConfigAnnouncementInfo(int type, int showType, String title, String content, long time, String startTime, String endTime) {
        this.type = type;
        this.showType = showType;
        this.title = title;
        this.content = content;
        this.time = time;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
