/*
 * Holds one stock of a pool as its market and code plus three maps, keyed by string, holding
 * double, string and long values at tags 2, 3 and 4. writeTo writes each map only when non-null.
 * readFrom reads each map through the Object overload with its own template and casts the result
 * unchecked.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个pool的单个股票
 */
public final class QPoolItem extends JceStruct {

    public short market = 0;
    public String code = "";
    /**
     * Each map starts as null and is set only by the full constructor or by readFrom.
     */
    public Map<String, Double> mapDblValue = null;
    public Map<String, String> mapStrValue = null;
    public Map<String, Long> mapLongValue = null;

	public QPoolItem() {
	}

	public QPoolItem(short market, String code, Map<String, Double> mapDblValue, Map<String, String> mapStrValue, Map<String, Long> mapLongValue) {
		this.market = market;
		this.code = code;
		this.mapDblValue = mapDblValue;
		this.mapStrValue = mapStrValue;
		this.mapLongValue = mapLongValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.market = _is.read(market, 0, false);
		this.code = _is.readString(1, false);
		// Each map tag has its own template, so its value type matches the cast: Double for tag 2,
		// String for tag 3, Long for tag 4.
		this.mapDblValue = (Map<String, Double>) _is.read((Object) cache_mapDblValue, 2, false);
		this.mapStrValue = (Map<String, String>) _is.read((Object) cache_mapStrValue, 3, false);
		this.mapLongValue = (Map<String, Long>) _is.read((Object) cache_mapLongValue, 4, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(market, 0);
        if (null != code) _os.write(code, 1);
        // Each map is guarded separately, so a null map drops only its own tag.
        if (null != mapDblValue) _os.write(mapDblValue, 2);
        if (null != mapStrValue) _os.write(mapStrValue, 3);
        if (null != mapLongValue) _os.write(mapLongValue, 4);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * Each template map gets one empty-key entry of its value type, 0.0, "" or 0L, in its own
     * static block. These blocks run in declaration order when the class loads.
     */
    static Map<String, Double> cache_mapDblValue = new HashMap<>();

    static {
        cache_mapDblValue.put("", 0.0);
    }

    static Map<String, String> cache_mapStrValue = new HashMap<>();

    static {
    	cache_mapStrValue.put("", "");
    }

    static Map<String, Long> cache_mapLongValue = new HashMap<>();

    static {
    	cache_mapLongValue.put("", 0L);
    }

}
