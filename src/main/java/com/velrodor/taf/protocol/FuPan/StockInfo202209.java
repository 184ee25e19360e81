/*
 * Four-field struct: strings on tags 0 and 3, a double on tag 1 and a short on tag 2. All four are
 * read as optional and written back under the same tags.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo202209 extends JceStruct {
    public String sName = "";
    public double fZdf = 0.0D;
    public short shtSetcode = 0;
    public String sCode = "";

    public StockInfo202209() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // readString is given no fallback value, unlike the numeric reads, so sName and sCode take
        // whatever the stream returns for a missing tag rather than keeping their initializers.
        this.sName = _is.readString(0, false);
        this.fZdf = _is.read(this.fZdf, 1, false);
        this.shtSetcode = _is.read(this.shtSetcode, 2, false);
        this.sCode = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Null strings are skipped rather than written as empty, so a null sName drops tag 0 from
        // the output.
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        _os.write(this.fZdf, 1);
        _os.write(this.shtSetcode, 2);
        if (this.sCode != null) {
            _os.write(this.sCode, 3);
        }
        _os.endWrite();
    }
}
