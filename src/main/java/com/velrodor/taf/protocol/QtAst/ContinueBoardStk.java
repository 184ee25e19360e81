/*
 * Describes one stock entry as a JCE struct with nine fields at tags 0 to 8: market, code and
 * name, an int count, a block code and name, two double ratios and an int level. readFrom and
 * writeTo visit the tags in the same order. The strings are omitted when null, and the numeric
 * fields are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ContinueBoardStk extends JceStruct {

    public short market = 0;

    public String code = "";

    public String name = "";

    public int continueBoard = 0;

    public String blkCode = "";

    public String blkName = "";

    public double blkChgRatio = 0.0;

    public double stkChgRatio = 0.0;

    public int tsLevel = 0;

    public ContinueBoardStk() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        market = _is.read(market, 0, false);

        code = _is.readString(1, false);

        name = _is.readString(2, false);

        continueBoard = _is.read(continueBoard, 3, false);

        blkCode = _is.readString(4, false);

        blkName = _is.readString(5, false);

        // The two doubles are encoded under the stream's double-precision setting chosen at the
        // top of writeTo, which is the value endRead captured when this entry was decoded, so a
        // decoded entry re-encodes its ratios the same way.
        blkChgRatio = _is.read(blkChgRatio, 6, false);

        stkChgRatio = _is.read(stkChgRatio, 7, false);

        tsLevel = _is.read(tsLevel, 8, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(market, 0);

        if (null != code) {
            _os.write(code, 1);
        }

        if (null != name) {
            _os.write(name, 2);
        }

        _os.write(continueBoard, 3);

        if (null != blkCode) {
            _os.write(blkCode, 4);
        }

        if (null != blkName) {
            _os.write(blkName, 5);
        }

        _os.write(blkChgRatio, 6);

        _os.write(stkChgRatio, 7);

        _os.write(tsLevel, 8);

        _os.endWrite();
    }

    /**
     * Stores references as given; a null string passed here means that tag is left out on write.
     */
    public ContinueBoardStk(short market, String code, String name, int continueBoard, String blkCode, String blkName, double blkChgRatio, double stkChgRatio, int tsLevel) {

        this.market = market;

        this.code = code;

        this.name = name;

        this.continueBoard = continueBoard;

        this.blkCode = blkCode;

        this.blkName = blkName;

        this.blkChgRatio = blkChgRatio;

        this.stkChgRatio = stkChgRatio;

        this.tsLevel = tsLevel;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
