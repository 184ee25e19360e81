/*
 * Packs twelve numeric fields (doubles, shorts and ints) under tags 0 to 11. Because none is a
 * reference, writeTo writes every one with no null checks, and readFrom reads them back in the
 * same ascending order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HZQHq extends JceStruct {
    public double fRoRPerYear = 0.0D;
    public double dRatePer10w = 0.0D;
    public double dRatePer1k = 0.0D;
    public short shtDays = 0;
    public short shtZkDays = 0;
    public int iJxFrom = 0;
    public int iJxTo = 0;
    public int iTodayBuy = 0;
    public int iZjUserDay = 0;
    public int iZjFetchDay = 0;
    public double fYJL = 0.0D;
    public double fGZJZ = 0.0D;

    public HZQHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read passes the field itself, so its declared type picks the read overload; turning
        // a short into an int here switches the overload used in both readFrom and writeTo.
        this.fRoRPerYear = _is.read(this.fRoRPerYear, 0, false);
        this.dRatePer10w = _is.read(this.dRatePer10w, 1, false);
        this.dRatePer1k = _is.read(this.dRatePer1k, 2, false);
        this.shtDays = _is.read(this.shtDays, 3, false);
        this.shtZkDays = _is.read(this.shtZkDays, 4, false);
        this.iJxFrom = _is.read(this.iJxFrom, 5, false);
        this.iJxTo = _is.read(this.iJxTo, 6, false);
        this.iTodayBuy = _is.read(this.iTodayBuy, 7, false);
        this.iZjUserDay = _is.read(this.iZjUserDay, 8, false);
        this.iZjFetchDay = _is.read(this.iZjFetchDay, 9, false);
        this.fYJL = _is.read(this.fYJL, 10, false);
        this.fGZJZ = _is.read(this.fGZJZ, 11, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision flag from the last readFrom is applied before any double is written, which
        // matters here since five of the twelve fields are doubles.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fRoRPerYear, 0);
        _os.write(this.dRatePer10w, 1);
        _os.write(this.dRatePer1k, 2);
        _os.write(this.shtDays, 3);
        _os.write(this.shtZkDays, 4);
        _os.write(this.iJxFrom, 5);
        _os.write(this.iJxTo, 6);
        _os.write(this.iTodayBuy, 7);
        _os.write(this.iZjUserDay, 8);
        _os.write(this.iZjFetchDay, 9);
        _os.write(this.fYJL, 10);
        _os.write(this.fGZJZ, 11);
        _os.endWrite();
    }
}
