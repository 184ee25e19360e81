/*
 * JCE struct for one message entry, with two ints at tags 1 and 2 and four strings at tags 3 to 6,
 * read back from the same tags.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * One message-centre entry of a category.
 */
final public class UPConfigMessageInfo extends JceStruct {

    public int category;

    public int type;

    /**
     * The strings start out empty, so a default-built entry writes all six tags.
     */
    public String title = "";

    public String subType = "";

    public String icon = "";

    public String link = "";

    public UPConfigMessageInfo() {
    }

    public UPConfigMessageInfo(int category, int type, String title, String subType, String icon, String link) {
        this.category = category;
        this.type = type;
        this.title = title;
        this.subType = subType;
        this.icon = icon;
        this.link = link;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(category, 1);
        _os.write(type, 2);
        // A null string is skipped rather than written, which leaves its tag absent.
        if (title != null) {
            _os.write(title, 3);
        }
        if (subType != null) {
            _os.write(subType, 4);
        }
        if (icon != null) {
            _os.write(icon, 5);
        }
        if (link != null) {
            _os.write(link, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The ints keep their current value when their tag is absent.
        category = _is.read(category, 1, false);
        type = _is.read(type, 2, false);
        // The strings are read as optional, from the same tags they are written to.
        title = _is.readString(3, false);
        subType = _is.readString(4, false);
        icon = _is.readString(5, false);
        link = _is.readString(6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
