/*
 * Holds a block's stock-list response as a JCE struct: market, block code and name, a column
 * schema array, a row array, a string-keyed map and a total count, at tags 1 to 7. readFrom
 * decodes each container tag with a static prototype, and writeTo re-emits the tags in the same
 * order, skipping null references. totalNum is written even when vStock is null, since it is a
 * primitive.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 板块股票的返回
 *
 */
public final class BlockStockListRsp extends JceStruct {

    public short market = 0;

    public String blockCode = "";

    public String blockName = "";

    public SListColumnDesc[] schemaInfo = null;

    public SRequiredFields[] vStock = null;

    public Map<String, SOptionalFields> mapStockSparseField = null;

    public int totalNum = 0;

    /**
     * The three static defaults are one-element prototypes shared by every instance and given to
     * read as type templates for tags 4, 5 and 6; changing them would change what every later
     * readFrom is given.
     */
    static SListColumnDesc[] defaultSchemaInfo;

    static SRequiredFields[] defaultVStock;

    static Map<String, SOptionalFields> defaultMapStockSparseField;

    static {
        defaultSchemaInfo = new SListColumnDesc[1];
        SListColumnDesc columnDesc = new SListColumnDesc();
        defaultSchemaInfo[0] = columnDesc;
    }

    static {
        defaultVStock = new SRequiredFields[1];
        SRequiredFields requiredFields = new SRequiredFields();
        defaultVStock[0] = requiredFields;
    }

    static {
        // The map prototype holds one entry so its key type (String) and value type
        // (SOptionalFields) can be seen at runtime; an empty map would carry no element types
        // after erasure.
        defaultMapStockSparseField = new HashMap<String, SOptionalFields>();
        String key = "";
        SOptionalFields optionalFields = new SOptionalFields();
        defaultMapStockSparseField.put(key, optionalFields);
    }

    public BlockStockListRsp() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        market = _is.read(market, 1, false);

        blockCode = _is.readString(2, false);

        blockName = _is.readString(3, false);

        schemaInfo = _is.read(defaultSchemaInfo, 4, false);

        vStock = _is.read(defaultVStock, 5, false);

        // Casting the prototype to Object selects the generic read overload; its Object result is
        // cast back to the typed map, which is why the method carries the unchecked suppression.
        mapStockSparseField = (Map<String, SOptionalFields>) _is.read((Object) defaultMapStockSparseField, 6, false);

        totalNum = _is.read(totalNum, 7, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(market, 1);

        if (null != blockCode) {
            _os.write(blockCode, 2);
        }

        if (null != blockName) {
            _os.write(blockName, 3);
        }

        if (null != schemaInfo) {
            _os.write(schemaInfo, 4);
        }

        if (null != vStock) {
            _os.write(vStock, 5);
        }

        if (null != mapStockSparseField) {
            _os.write(mapStockSparseField, 6);
        }

        _os.write(totalNum, 7);

        _os.endWrite();
    }

    public BlockStockListRsp(short market, String blockCode, String blockName, SListColumnDesc[] schemaInfo, SRequiredFields[] vStock, Map<String, SOptionalFields> mapStockSparseField, int totalNum) {

        this.market = market;

        this.blockCode = blockCode;

        this.blockName = blockName;

        this.schemaInfo = schemaInfo;

        this.vStock = vStock;

        this.mapStockSparseField = mapStockSparseField;

        this.totalNum = totalNum;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
