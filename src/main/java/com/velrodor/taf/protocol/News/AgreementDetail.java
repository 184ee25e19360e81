/*
 * Holds one version string at tag 0 as a JCE struct, used as the map value type in
 * AgreementResponse.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AgreementDetail extends JceStruct {
    public String version = "";

    public AgreementDetail() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.version = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null version leaves tag 0 out, so only the struct framing is written.
        if (this.version != null) {
            _os.write(this.version, 0);
        }
        _os.endWrite();
    }
}
