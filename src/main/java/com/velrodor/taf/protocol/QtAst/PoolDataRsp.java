/*
 * Decodes a pool query reply as tags 0 to 4: the trade date, column descriptions, one
 * required-field record per stock, a map of per-stock extra fields and a total count. totalNum
 * travels at its own tag, separately from the length of vStock. The date and count are always
 * written, while each array and the map are written only when non-null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 股池查询应答
 */
public final class PoolDataRsp extends JceStruct {

    // 取数日期
    public int tradeDate = 0;
    // 字段描述
    public SListColumnDesc[] schemaInfo = null;
    // 股票必选字段列表
    public SRequiredFields[] vStock = null;
    // 个股特定字段
    public Map<String, SOptionalFields> mapStockSparseField = null;
    // 总共多少条数据
    public int totalNum = 0;

	public PoolDataRsp() {
	}

	public PoolDataRsp(int tradeDate, SListColumnDesc[] schemaInfo, SRequiredFields[] vStock, Map<String, SOptionalFields> mapStockSparseField, int totalNum) {
		this.tradeDate = tradeDate;
		this.schemaInfo = schemaInfo;
		this.vStock = vStock;
		this.mapStockSparseField = mapStockSparseField;
		this.totalNum = totalNum;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.tradeDate = _is.read(tradeDate, 0, false);
		this.schemaInfo = _is.read(cache_schemaInfo, 1, false);
		this.vStock = _is.read(cache_vStock, 2, false);
		// The map goes through the Object overload of read with the template map. The result is
		// cast unchecked, which the annotation on this method permits.
		this.mapStockSparseField = (Map<String, SOptionalFields>) _is.read((Object) cache_mapStockSparseField, 3, false);
		this.totalNum = _is.read(totalNum, 4, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(tradeDate, 0);
        if (null != schemaInfo) _os.write(schemaInfo, 1);
        if (null != vStock) _os.write(vStock, 2);
        if (null != mapStockSparseField) _os.write(mapStockSparseField, 3);
        _os.write(totalNum, 4);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * These one-element template arrays are shared by all instances and passed to read for tags 1
     * and 2.
     */
    static SListColumnDesc[] cache_schemaInfo = new SListColumnDesc[] { new SListColumnDesc() };
    static SRequiredFields[] cache_vStock = new SRequiredFields[] { new SRequiredFields() };
    static Map<String, SOptionalFields> cache_mapStockSparseField = new HashMap<>();

    static {
        // Adds one entry, an empty-string key with a default SOptionalFields, when the class
        // loads. Nothing else in this class changes the template afterwards.
        cache_mapStockSparseField.put("", new SOptionalFields());
    }

}
