/*
 * Deletion request naming an indins string and an indicator, a start and end date as ints and an
 * all flag, at tags 1 to 5. The strings are skipped on write when null, while the dates and the
 * flag are always written, with 0 and false as defaults.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class DELRequest extends JceStruct {

    public String indins = "";

    public String indicator = "";

    public int startDate = 0;

    public int endDate = 0;

    public boolean all = false;

    public DELRequest() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // Tags start at 1 here, so readFrom and writeTo must both keep numbering from 1.
        this.indins = _is.readString(1, false);

        this.indicator = _is.readString(2, false);

        this.startDate = _is.read(this.startDate, 3, false);

        this.endDate = _is.read(this.endDate, 4, false);

        this.all = _is.read(this.all, 5, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.indins) {
            _os.write(this.indins, 1);
        }

        if (null != this.indicator) {
            _os.write(this.indicator, 2);
        }

        // Dates are written even when 0, so the reader always sees tags 3 and 4 from this writer.
        _os.write(this.startDate, 3);

        _os.write(this.endDate, 4);

        _os.write(this.all, 5);

        _os.endWrite();
    }

    public DELRequest(String indins, String indicator, int startDate, int endDate, boolean all) {

        this.indins = indins;

        this.indicator = indicator;

        this.startDate = startDate;

        this.endDate = endDate;

        this.all = all;
    }


}
