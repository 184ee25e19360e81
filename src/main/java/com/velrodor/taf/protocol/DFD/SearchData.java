/*
 * Holds one result set: tradeDate, a schemaInfo array of FColumnDescription, a data array of
 * FSearchData, totalNum and index, under tags 0 to 4. readFrom reads the two arrays against
 * one-element templates from the static block. writeTo omits either array when it is null but
 * always writes the three ints.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchData extends JceStruct {

	public int tradeDate;
	public FColumnDescription[] schemaInfo;
	public FSearchData[] data;
	public int totalNum;
	public int index;

	public SearchData() {
		tradeDate = 0;
		schemaInfo = null;
		data = null;
		totalNum = 0;
		index = 0;
	}

	public SearchData(int tradeDate, FColumnDescription[] schemaInfo, FSearchData[] data, int totalNum, int index) {
		this.tradeDate = tradeDate;
		this.schemaInfo = schemaInfo;
		this.data = data;
		this.totalNum = totalNum;
		this.index = index;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		tradeDate = _is.read(tradeDate, 0, false);
		schemaInfo = _is.read(cache_schemaInfo, 1, false);
		data = _is.read(cache_data, 2, false);
		totalNum = _is.read(totalNum, 3, false);
		index = _is.read(index, 4, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// Ints are written unconditionally, so totalNum and index go out as 0 when unset.
		_os.write(tradeDate, 0);
		if (schemaInfo != null) {
			_os.write(schemaInfo, 1);
		}
		if (data != null) {
			_os.write(data, 2);
		}
		_os.write(totalNum, 3);
		_os.write(index, 4);
		_os.endWrite();
	}

	static FColumnDescription[] cache_schemaInfo;
	static FSearchData[] cache_data;

	static {
		// Each template is a one-element array holding a default-constructed element; readFrom
		// passes them to read and never writes them back.
		cache_schemaInfo = new FColumnDescription[1];
		FColumnDescription description = new FColumnDescription();
		cache_schemaInfo[0] = description;
		cache_data = new FSearchData[1];
		FSearchData searchData = new FSearchData();
		cache_data[0] = searchData;
	}
}
