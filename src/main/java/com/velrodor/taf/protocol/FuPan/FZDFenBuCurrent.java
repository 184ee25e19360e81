/*
 * Flat record of fourteen int counters on tags 0 to 13, each always encoded since none can be
 * null. The tag order does not follow the field-name grouping. iZPer5Num and iDPer5Num take tags 0
 * and 1, and iZTNum takes tag 2. The Z counters for 8, 6, 4, 2 and 0 take tags 3 to 7, and the D
 * counters for 0, 2, 4, 6 and 8 take tags 8 to 12. iDTNum comes last at 13.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDFenBuCurrent extends JceStruct {
    public int iZPer5Num = 0;
    public int iDPer5Num = 0;
    public int iZTNum = 0;
    public int iZPer8Num = 0;
    public int iZPer6Num = 0;
    public int iZPer4Num = 0;
    public int iZPer2Num = 0;
    public int iZPer0Num = 0;
    public int iDPer0Num = 0;
    public int iDPer2Num = 0;
    public int iDPer4Num = 0;
    public int iDPer6Num = 0;
    public int iDPer8Num = 0;
    public int iDTNum = 0;

    public FZDFenBuCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags are positional on the wire. Renumbering two fields in both methods would keep
        // readFrom and writeTo consistent with each other, but values would land in the wrong
        // fields for any peer using the old numbering.
        this.iZPer5Num = _is.read(this.iZPer5Num, 0, false);
        this.iDPer5Num = _is.read(this.iDPer5Num, 1, false);
        this.iZTNum = _is.read(this.iZTNum, 2, false);
        this.iZPer8Num = _is.read(this.iZPer8Num, 3, false);
        this.iZPer6Num = _is.read(this.iZPer6Num, 4, false);
        this.iZPer4Num = _is.read(this.iZPer4Num, 5, false);
        this.iZPer2Num = _is.read(this.iZPer2Num, 6, false);
        this.iZPer0Num = _is.read(this.iZPer0Num, 7, false);
        this.iDPer0Num = _is.read(this.iDPer0Num, 8, false);
        this.iDPer2Num = _is.read(this.iDPer2Num, 9, false);
        this.iDPer4Num = _is.read(this.iDPer4Num, 10, false);
        this.iDPer6Num = _is.read(this.iDPer6Num, 11, false);
        this.iDPer8Num = _is.read(this.iDPer8Num, 12, false);
        this.iDTNum = _is.read(this.iDTNum, 13, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Every write matches the tag of the corresponding read; for example, iDPer4Num goes out
        // as tag 10 and comes back from tag 10.
        _os.write(this.iZPer5Num, 0);
        _os.write(this.iDPer5Num, 1);
        _os.write(this.iZTNum, 2);
        _os.write(this.iZPer8Num, 3);
        _os.write(this.iZPer6Num, 4);
        _os.write(this.iZPer4Num, 5);
        _os.write(this.iZPer2Num, 6);
        _os.write(this.iZPer0Num, 7);
        _os.write(this.iDPer0Num, 8);
        _os.write(this.iDPer2Num, 9);
        _os.write(this.iDPer4Num, 10);
        _os.write(this.iDPer6Num, 11);
        _os.write(this.iDPer8Num, 12);
        _os.write(this.iDTNum, 13);
        _os.endWrite();
    }
}
