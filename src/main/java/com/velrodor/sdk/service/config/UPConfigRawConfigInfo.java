/*
 * Holds one config entry as a JCE struct. writeTo writes code under tag 1 and content under tag 2,
 * and readFrom reads the same tags back, so the two methods must keep their tag numbers in step.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * A raw config entry: its code and its text content (often JSON).
 */
final public class UPConfigRawConfigInfo extends JceStruct {

    public String code = "";

    public String content = "";

    public UPConfigRawConfigInfo() {
    }

    public UPConfigRawConfigInfo(String code, String content) {
        this.code = code;
        this.content = content;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is left out of the stream rather than written, so its tag can be missing
        // when it is read.
        if (code != null) {
            _os.write(code, 1);
        }
        if (content != null) {
            _os.write(content, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // false marks each tag as not required, which matches writeTo skipping null fields.
        code = _is.readString(1, false);
        content = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
