/*
 * Returns historical factors as a map under tag 0, from Integer keys to ColumnRecord values. The
 * static one-entry prototype map built in the static block gives the reader the key and value
 * types. writeTo omits the tag when the map is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

// 历史股票因子集合
public final class FStockHisFactorRsp extends JceStruct {
	public Map<Integer, ColumnRecord> mapStock = null;
	static Map<Integer, ColumnRecord> cache_mapStock;

	public FStockHisFactorRsp() {
	}

	@Override
	public void readFrom(final JceInputStream _ois) {
		_ois.beginRead();
		// The cast is unchecked, so a map of other types from the stream would fail only later,
		// when an entry is used as a ColumnRecord.
		this.mapStock = (Map<Integer, ColumnRecord>) _ois.read((Object) FStockHisFactorRsp.cache_mapStock, 0, false);
		JceStruct._jce_double_precision_ = _ois.endRead();
	}

	@Override
	public void writeTo(final JceOutputStream _oos) {
		_oos.setDoublePrecision(JceStruct._jce_double_precision_);
		if (null != this.mapStock) {
			_oos.write(this.mapStock, 0);
		}
		_oos.endWrite();
	}

	public FStockHisFactorRsp(final Map<Integer, ColumnRecord> mapStock) {
		this.mapStock = mapStock;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	static {
		(FStockHisFactorRsp.cache_mapStock = new HashMap<Integer, ColumnRecord>()).put(0, new ColumnRecord());
	}
}
