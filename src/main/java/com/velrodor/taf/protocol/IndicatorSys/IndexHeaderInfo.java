/*
 * Wraps a single IndexClientInfo at tag 0 as a JCE struct, decoded through a shared static
 * template and written only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexHeaderInfo extends JceStruct {
    /**
     * Static template shared by every instance, passed to the reader in place of the instance
     * field.
     */
    static IndexClientInfo cache_stClientInfo = new IndexClientInfo();

    public IndexClientInfo stClientInfo = null;

    public IndexHeaderInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stClientInfo = (IndexClientInfo) _is.read(cache_stClientInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With a null client info nothing but the struct framing from endWrite is written.
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 0);
        }
        _os.endWrite();
    }
}
