/*
 * Encodes two booleans and three ints as a JCE struct at tags 0 to 4. Every field is a primitive,
 * so readFrom and writeTo carry no templates or null checks and differ only in direction.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SZTData extends JceStruct {
    public boolean bZT = false;
    public int iBoardDays = 0;
    public boolean bPreZT = false;
    public int iStrongDays = 0;
    public int iZDTDays = 0;

    public SZTData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags are read in the same order writeTo emits them; each read passes the current value
        // in as the value for a missing tag.
        this.bZT = _is.read(this.bZT, 0, false);
        this.iBoardDays = _is.read(this.iBoardDays, 1, false);
        this.bPreZT = _is.read(this.bPreZT, 2, false);
        this.iStrongDays = _is.read(this.iStrongDays, 3, false);
        this.iZDTDays = _is.read(this.iZDTDays, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.bZT, 0);
        _os.write(this.iBoardDays, 1);
        _os.write(this.bPreZT, 2);
        _os.write(this.iStrongDays, 3);
        _os.write(this.iZDTDays, 4);
        _os.endWrite();
    }
}
