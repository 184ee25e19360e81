/*
 * Wraps a single map from string key to block stock item at tag 1, its only field. writeTo omits
 * the tag when the map is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 板块一个日期的个股信息
 */
public final class QBlockStockList extends JceStruct {

    // 个股字段信息
    public Map<String, QBlockStockItem> mapStock = null;

	public QBlockStockList() {
	}

	public QBlockStockList(Map<String, QBlockStockItem> mapStock) {
		this.mapStock = mapStock;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		// Read through the Object overload with the template map, then cast unchecked to the typed
		// map.
		this.mapStock = (Map<String, QBlockStockItem>) _is.read((Object) cache_mapStock, 1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != mapStock) _os.write(mapStock, 1);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    static Map<String, QBlockStockItem> cache_mapStock = new HashMap<>();

    static {
        // The template holds one empty-key entry with a default item and is shared by every
        // instance.
        cache_mapStock.put("", new QBlockStockItem());
    }

}
