/*
 * Query sent for a search: fifteen fields under tags 0 to 14. They cover string options, the
 * paging ints offset and limit, sortField with sortDesc, a hqStockList array, a nested
 * QClientInfo, tradeDate and indexDate, and further strings. readFrom and writeTo walk the tags in
 * the same order, so a new field needs the next free tag in both methods. writeTo skips null
 * strings, a null hqStockList and a null stClient, but always writes the ints and the boolean.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchReq extends JceStruct {

	public String options;
	public int tradeDate;
	public String fields;
	public int offset;
	public int limit;
	public String sortField;
	public boolean sortDesc;
	public String[] hqStockList;
	public QClientInfo stClient;
	public String collection;
	public String codes;
	public String fuzzyOptions;
	public int indexDate;
	public String contains;
	public String sizeOptions;

	public SearchReq() {
		options = "";
		tradeDate = 0;
		fields = "";
		offset = 0;
		// limit starts at -1 and sortDesc at true, the only defaults here that are not 0, empty or
		// null; writeTo sends both as they are.
		limit = -1;
		sortField = "";
		sortDesc = true;
		hqStockList = null;
		stClient = null;
		collection = "";
		codes = "";
		fuzzyOptions = "";
		indexDate = 0;
		contains = "";
		sizeOptions = "";
	}

	public SearchReq(String options, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection, String codes, String fuzzyOptions, int indexDate, String contains, String sizeOptions) {
		this.options = options;
		this.tradeDate = tradeDate;
		this.fields = fields;
		this.offset = offset;
		this.limit = limit;
		this.sortField = sortField;
		this.sortDesc = sortDesc;
		this.hqStockList = hqStockList;
		this.stClient = stClient;
		this.collection = collection;
		this.codes = codes;
		this.fuzzyOptions = fuzzyOptions;
		this.indexDate = indexDate;
		this.contains = contains;
		this.sizeOptions = sizeOptions;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		options = _is.readString(0, false);
		tradeDate = _is.read(tradeDate, 1, false);
		fields = _is.readString(2, false);
		offset = _is.read(offset, 3, false);
		limit = _is.read(limit, 4, false);
		sortField = _is.readString(5, false);
		sortDesc = _is.read(sortDesc, 6, false);
		hqStockList = _is.read(cache_hqStockList, 7, false);
		// The cast narrows read's result to QClientInfo; cache_stClient is the default instance it
		// is read against.
		stClient = (QClientInfo) _is.read(cache_stClient, 8, false);
		collection = _is.readString(9, false);
		codes = _is.readString(10, false);
		fuzzyOptions = _is.readString(11, false);
		indexDate = _is.read(indexDate, 12, false);
		contains = _is.readString(13, false);
		sizeOptions = _is.readString(14, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (options != null) {
			_os.write(options, 0);
		}
		_os.write(tradeDate, 1);
		if (fields != null) {
			_os.write(fields, 2);
		}
		_os.write(offset, 3);
		_os.write(limit, 4);
		if (sortField != null) {
			_os.write(sortField, 5);
		}
		_os.write(sortDesc, 6);
		if (hqStockList != null) {
			_os.write(hqStockList, 7);
		}
		// A null stClient leaves tag 8 out of the stream entirely.
		if (stClient != null) {
			_os.write(stClient, 8);
		}
		if (collection != null) {
			_os.write(collection, 9);
		}
		if (codes != null) {
			_os.write(codes, 10);
		}
		if (fuzzyOptions != null) {
			_os.write(fuzzyOptions, 11);
		}
		// indexDate is sent even when it is 0, between the optional tags 11 and 13.
		_os.write(indexDate, 12);
		if (contains != null) {
			_os.write(contains, 13);
		}
		if (sizeOptions != null) {
			_os.write(sizeOptions, 14);
		}
		_os.endWrite();
	}

	static String[] cache_hqStockList;
	static QClientInfo cache_stClient;

	static {
		// One empty string in a one-element array, serving only as the read template for tag 7.
		cache_hqStockList = new String[1];
		String stock = "";
		cache_hqStockList[0] = stock;
		cache_stClient = new QClientInfo();
	}
}
