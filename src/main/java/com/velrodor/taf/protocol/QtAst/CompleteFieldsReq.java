/*
 * Encodes a request that pairs a trade date with an FPoolData result set, a list of base field
 * names and an options string, at tags 0 to 3. readFrom decodes each tag, using static prototypes
 * for the nested struct and the string array. writeTo writes the tags back in the same order,
 * omitting null references while always writing tradeDate.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 完善字段请求
 *
 */
public final class CompleteFieldsReq extends JceStruct {

    public int tradeDate = 0;

    public FPoolData fPoolData = null;

    public String[] baseFields = null;

    public String options = "";

    /**
     * Static prototypes shared by all instances: the FPoolData instance tells read which struct to
     * build for tag 1, and the one-string array sets the element type for tag 2.
     */
    static FPoolData defaultFPoolData;

    static String[] defaultBaseFields;

    static {
        defaultFPoolData = new FPoolData();
    }

    static {
        defaultBaseFields = new String[1];
        String element = "";
        defaultBaseFields[0] = element;
    }

    public CompleteFieldsReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        tradeDate = _is.read(tradeDate, 0, false);

        fPoolData = (FPoolData) _is.read(defaultFPoolData, 1, false);

        baseFields = _is.read(defaultBaseFields, 2, false);

        options = _is.readString(3, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(tradeDate, 0);

        if (null != fPoolData) {
            _os.write(fPoolData, 1);
        }

        if (null != baseFields) {
            _os.write(baseFields, 2);
        }

        if (null != options) {
            _os.write(options, 3);
        }

        _os.endWrite();
    }

    public CompleteFieldsReq(int tradeDate, FPoolData fPoolData, String[] baseFields, String options) {
        this.tradeDate = tradeDate;
        this.fPoolData = fPoolData;
        this.baseFields = baseFields;
        this.options = options;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
