/*
 * Holds a header and an array of block code strings, written under JCE tags 0 and 1 and read back
 * by the same tags. Either field is left out of the output when null, and both are optional on
 * read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTsBlockLevelReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static String[] cache_vBlockCode;
    public HeaderInfo stHeader = null;
    public String[] vBlockCode = null;

    public HTsBlockLevelReq() {
    }

    /**
     * The array is stored by reference, not copied.
     */
    public HTsBlockLevelReq(HeaderInfo stHeader, String[] vBlockCode) {
        this.stHeader = stHeader;
        this.vBlockCode = vBlockCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        if (this.vBlockCode != null) {
            _os.write(this.vBlockCode, 1);
        }

        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        // The one-element String array template lets the stream know the elements at tag 1 are
        // strings.
        this.vBlockCode = _is.read(cache_vBlockCode, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Fills the template built just above.
        cache_vBlockCode = new String[1];
        cache_vBlockCode[0] = "";
    }
}
