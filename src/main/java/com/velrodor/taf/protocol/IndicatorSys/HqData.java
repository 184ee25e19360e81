/*
 * Record made of a DateTime struct at tag 1 and fOpen, fHigh, fLow and fClose doubles at tags 2 to
 * 5. It continues with an lVolume long at tag 6, an fAmount double at tag 7, an fTurnoverate float
 * at tag 10 and an fPreClose double at tag 11. No field uses tags 8 or 9. readFrom and writeTo
 * both follow the ascending sequence 1 to 7, then 10 and 11. Only stDateTime can be left out on
 * write; every numeric field is always written, as 0 when unset.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqData extends JceStruct {

    public HqData() {
    }

    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, float fTurnoverate, double fPreClose) {
        this.stDateTime = stDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fTurnoverate = fTurnoverate;
        this.fPreClose = fPreClose;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public DateTime stDateTime = null;

    public double fOpen = 0.0;

    public double fHigh = 0.0;

    public double fLow = 0.0;

    public double fClose = 0.0;

    public long lVolume = 0;

    public double fAmount = 0.0;

    public float fTurnoverate = 0.0F;

    public double fPreClose = 0.0;

    /**
     * A type template built once in the static block. It tells the reader to decode tag 1 as a
     * DateTime.
     */
    static DateTime cache_stDateTime;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The cast narrows the struct the stream returns to DateTime.
        stDateTime = (DateTime) jceInputStream.read(cache_stDateTime, 1, false);
        fOpen = jceInputStream.read(fOpen, 2, false);
        fHigh = jceInputStream.read(fHigh, 3, false);
        fLow = jceInputStream.read(fLow, 4, false);
        fClose = jceInputStream.read(fClose, 5, false);
        lVolume = jceInputStream.read(lVolume, 6, false);
        fAmount = jceInputStream.read(fAmount, 7, false);
        // The tag jumps from 7 to 10 here, because no field in this class uses tags 8 or 9.
        fTurnoverate = jceInputStream.read(fTurnoverate, 10, false);
        fPreClose = jceInputStream.read(fPreClose, 11, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (stDateTime != null) {
            jceOutputStream.write(stDateTime, 1);
        }
        jceOutputStream.write(fOpen, 2);
        jceOutputStream.write(fHigh, 3);
        jceOutputStream.write(fLow, 4);
        jceOutputStream.write(fClose, 5);
        jceOutputStream.write(lVolume, 6);
        jceOutputStream.write(fAmount, 7);
        // fTurnoverate is a float, so it takes the float write while the other price fields take
        // the double write.
        jceOutputStream.write(fTurnoverate, 10);
        jceOutputStream.write(fPreClose, 11);
        jceOutputStream.endWrite();
    }

    static {
        cache_stDateTime = new DateTime();
    }
}
