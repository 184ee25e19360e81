/*
 * Response holding a date under tag 0, an LhzyStkInfo array under tag 1 and an array of
 * integer-keyed string maps under tag 2. The static cache_ prototypes only describe element types
 * to the reader. writeTo omits either array when null, while iDate is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetLhzyStkListRsp extends JceStruct {

	public int iDate = 0;

	static LhzyStkInfo[] cache_vList;
	static {
		cache_vList = new LhzyStkInfo[1];
		cache_vList[0] = new LhzyStkInfo();
	}
	public LhzyStkInfo[] vList = null;

	/**
	 * The prototype map with one Integer key and a String value gives the reader the key and value
	 * types of each map in the array; its entry is a type template, not data.
	 */
	static Map<Integer, String>[] cache_vStrategyTypeList;
	static {
		cache_vStrategyTypeList = new Map[1];
		Map _tempMap = new HashMap();
		_tempMap.put(Integer.valueOf(0), "");
		cache_vStrategyTypeList[0] = _tempMap;
	}
	public Map<Integer, String>[] vStrategyTypeList = null;

	public GetLhzyStkListRsp() {
	}

	public GetLhzyStkListRsp(int iDate, LhzyStkInfo[] vList, Map<Integer, String>[] vStrategyTypeList) {
		this.iDate = iDate;
		this.vList = vList;
		this.vStrategyTypeList = vStrategyTypeList;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.iDate = _is.read(this.iDate, 0, false);
		this.vList = _is.read(cache_vList, 1, false);
		// Casting the prototype to Object selects the general read overload, and the result is
		// cast back to a raw Map array, so the map's key and value types are unchecked here.
		this.vStrategyTypeList = (Map[]) _is.read((Object) cache_vStrategyTypeList, 2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iDate, 0);
		if (this.vList != null) {
			_os.write(this.vList, 1);
		}
		if (this.vStrategyTypeList != null) {
			_os.write(this.vStrategyTypeList, 2);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
