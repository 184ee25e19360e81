/*
 * Flat record of twenty-six int counters on tags 0 to 25, all written on every encode. iZTNum is
 * at tag 0. The Z counters from 9 down to 0 take tags 1 to 10, and the D counters from 0 up to 9
 * take tags 11 to 20. iDTNum is at 21, then iPPNum, iZPNum, iZNum and iDNum take 22 to 25.
 * FZDFenBuCurrent has only the even steps plus 5; this one has a counter for every step from 0 to
 * 9 on both sides.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDFenBuNewCurrent extends JceStruct {
    public int iZTNum = 0;
    public int iZPer9Num = 0;
    public int iZPer8Num = 0;
    public int iZPer7Num = 0;
    public int iZPer6Num = 0;
    public int iZPer5Num = 0;
    public int iZPer4Num = 0;
    public int iZPer3Num = 0;
    public int iZPer2Num = 0;
    public int iZPer1Num = 0;
    public int iZPer0Num = 0;
    public int iDPer0Num = 0;
    public int iDPer1Num = 0;
    public int iDPer2Num = 0;
    public int iDPer3Num = 0;
    public int iDPer4Num = 0;
    public int iDPer5Num = 0;
    public int iDPer6Num = 0;
    public int iDPer7Num = 0;
    public int iDPer8Num = 0;
    public int iDPer9Num = 0;
    public int iDTNum = 0;
    public int iPPNum = 0;
    public int iZPNum = 0;
    /**
     * These last four counters are plain decoded fields. Nothing here derives them from the
     * per-step counters above, so they need not equal any sum of those.
     */
    public int iZNum = 0;
    public int iDNum = 0;

    public FZDFenBuNewCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // A field's tag is its position in the wire layout. Reading a field under one tag but
        // writing it under another would move values between counters; for example, iZPer5Num read
        // from tag 5 but written as 6 would come back as iZPer4Num.
        this.iZTNum = _is.read(this.iZTNum, 0, false);
        this.iZPer9Num = _is.read(this.iZPer9Num, 1, false);
        this.iZPer8Num = _is.read(this.iZPer8Num, 2, false);
        this.iZPer7Num = _is.read(this.iZPer7Num, 3, false);
        this.iZPer6Num = _is.read(this.iZPer6Num, 4, false);
        this.iZPer5Num = _is.read(this.iZPer5Num, 5, false);
        this.iZPer4Num = _is.read(this.iZPer4Num, 6, false);
        this.iZPer3Num = _is.read(this.iZPer3Num, 7, false);
        this.iZPer2Num = _is.read(this.iZPer2Num, 8, false);
        this.iZPer1Num = _is.read(this.iZPer1Num, 9, false);
        this.iZPer0Num = _is.read(this.iZPer0Num, 10, false);
        this.iDPer0Num = _is.read(this.iDPer0Num, 11, false);
        this.iDPer1Num = _is.read(this.iDPer1Num, 12, false);
        this.iDPer2Num = _is.read(this.iDPer2Num, 13, false);
        this.iDPer3Num = _is.read(this.iDPer3Num, 14, false);
        this.iDPer4Num = _is.read(this.iDPer4Num, 15, false);
        this.iDPer5Num = _is.read(this.iDPer5Num, 16, false);
        this.iDPer6Num = _is.read(this.iDPer6Num, 17, false);
        this.iDPer7Num = _is.read(this.iDPer7Num, 18, false);
        this.iDPer8Num = _is.read(this.iDPer8Num, 19, false);
        this.iDPer9Num = _is.read(this.iDPer9Num, 20, false);
        this.iDTNum = _is.read(this.iDTNum, 21, false);
        this.iPPNum = _is.read(this.iPPNum, 22, false);
        this.iZPNum = _is.read(this.iZPNum, 23, false);
        this.iZNum = _is.read(this.iZNum, 24, false);
        this.iDNum = _is.read(this.iDNum, 25, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Writes mirror the reads tag for tag, so decoding an instance and then encoding it again
        // produces tags 0 through 25 with no gaps.
        _os.write(this.iZTNum, 0);
        _os.write(this.iZPer9Num, 1);
        _os.write(this.iZPer8Num, 2);
        _os.write(this.iZPer7Num, 3);
        _os.write(this.iZPer6Num, 4);
        _os.write(this.iZPer5Num, 5);
        _os.write(this.iZPer4Num, 6);
        _os.write(this.iZPer3Num, 7);
        _os.write(this.iZPer2Num, 8);
        _os.write(this.iZPer1Num, 9);
        _os.write(this.iZPer0Num, 10);
        _os.write(this.iDPer0Num, 11);
        _os.write(this.iDPer1Num, 12);
        _os.write(this.iDPer2Num, 13);
        _os.write(this.iDPer3Num, 14);
        _os.write(this.iDPer4Num, 15);
        _os.write(this.iDPer5Num, 16);
        _os.write(this.iDPer6Num, 17);
        _os.write(this.iDPer7Num, 18);
        _os.write(this.iDPer8Num, 19);
        _os.write(this.iDPer9Num, 20);
        _os.write(this.iDTNum, 21);
        _os.write(this.iPPNum, 22);
        _os.write(this.iZPNum, 23);
        _os.write(this.iZNum, 24);
        _os.write(this.iDNum, 25);
        _os.endWrite();
    }
}
