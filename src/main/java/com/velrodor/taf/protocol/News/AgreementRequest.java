/*
 * Encodes a request carrying a UserBaseInfo at tag 0 and an int array at tag 1 as a JCE struct.
 * Both are decoded through static templates and each is written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AgreementRequest extends JceStruct {
    static UserBaseInfo cache_stUserInfo = new UserBaseInfo();
    /**
     * A one-slot int array used only as the type template for tag 1; its single zero is never
     * handed back as data.
     */
    static int[] cache_vId = new int[1];

    public UserBaseInfo stUserInfo = null;
    public int[] vId = null;

    public AgreementRequest() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stUserInfo = (UserBaseInfo) _is.read(cache_stUserInfo, 0, false);
        this.vId = _is.read(cache_vId, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 0);
        }
        // A null id array drops tag 1, which is different from writing a zero-length array.
        if (this.vId != null) {
            _os.write(this.vId, 1);
        }
        _os.endWrite();
    }
}
