/*
 * Identifies one entry by a short set code at tag 1, a code string at tag 2 and an optional
 * eAMType at tag 3. readFrom requires tags 1 and 2, and writeTo writes all three tags
 * unconditionally in ascending order, so the required tags are always present in the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHUnique extends JceStruct {
    static int cache_eAMType;
    public short shtSetcode = 0;
    public String sCode = "";
    /**
     * Defaults to 0 here, whereas the request classes start eAMType at 1.
     */
    public int eAMType = 0;

    public HStockAHUnique() {
    }

    public HStockAHUnique(short shtSetcode, String sCode, int eAMType) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.eAMType = eAMType;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        this.shtSetcode = inputStream.read(this.shtSetcode, 1, true);
        this.sCode = inputStream.readString(2, true);
        this.eAMType = inputStream.read(this.eAMType, 3, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        outputStream.write(this.shtSetcode, 1);
        outputStream.write(this.sCode, 2);
        outputStream.write(this.eAMType, 3);
        outputStream.endWrite();
    }
}
