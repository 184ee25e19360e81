/*
 * Carries four integer request parameters as optional JCE tags 0 to 3, read and written in the
 * same order. All four are primitives, so writeTo always emits every tag.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchThemeDataReq extends JceStruct {
    public int level;
    public int eColumn;
    public int eSort;
    public int iWantNum;

    public SearchThemeDataReq() {
        // The no-argument constructor sets the starting values 1, 14, 0 and 3. readFrom passes
        // each field's current value into its read, so these are the values it starts from.
        this.level = 1;
        this.eColumn = 14;
        this.eSort = 0;
        this.iWantNum = 3;
    }

    public SearchThemeDataReq(int level, int eColumn, int eSort, int iWantNum) {
        // The same starting values are assigned first and then replaced by the arguments, so every
        // field ends up holding what the caller passed.
        this.level = 1;
        this.eColumn = 14;
        this.eSort = 0;
        this.iWantNum = 3;
        this.level = level;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.level = _is.read(this.level, 0, false);
        this.eColumn = _is.read(this.eColumn, 1, false);
        this.eSort = _is.read(this.eSort, 2, false);
        this.iWantNum = _is.read(this.iWantNum, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.level, 0);
        _os.write(this.eColumn, 1);
        _os.write(this.eSort, 2);
        _os.write(this.iWantNum, 3);
        _os.endWrite();
    }
}
