/*
 * Holds one searchable factor as a tagged struct: readFrom fills the nine fields from tags 0 to 8
 * in order, and writeTo emits them under the same tags, so the two methods must change together.
 * String fields start as empty strings and ints as 0; writeTo skips any string that is null, while
 * the four ints are always written.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public class FSearchFactor extends JceStruct {

	public String factorName;
	public String displayName;
	public int resultNum;
	public int dataType;
	public String condition;
	public int conditionType;
	public String conditionMultiple;
	public int id;
	public String tips;

	public FSearchFactor() {
		factorName = "";
		displayName = "";
		resultNum = 0;
		dataType = 0;
		condition = "";
		conditionType = 0;
		conditionMultiple = "";
		id = 0;
		tips = "";
	}

	/**
	 * Stores the arguments as given, nulls included; a null string field is then left out by
	 * writeTo rather than sent.
	 */
	public FSearchFactor(String factorName, String displayName, int resultNum, int dataType, String condition, int conditionType, String conditionMultiple, int id, String tips) {
		this.factorName = factorName;
		this.displayName = displayName;
		this.resultNum = resultNum;
		this.dataType = dataType;
		this.condition = condition;
		this.conditionType = conditionType;
		this.conditionMultiple = conditionMultiple;
		this.id = id;
		this.tips = tips;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		factorName = _is.readString(0, false);
		displayName = _is.readString(1, false);
		// Ints go through read with the field's current value as the first argument, while strings
		// use readString with only a tag and the optional flag.
		resultNum = _is.read(resultNum, 2, false);
		dataType = _is.read(dataType, 3, false);
		condition = _is.readString(4, false);
		conditionType = _is.read(conditionType, 5, false);
		conditionMultiple = _is.readString(6, false);
		id = _is.read(id, 7, false);
		tips = _is.readString(8, false);
		// The flag read here is handed back to setDoublePrecision, so a re-sent object keeps it.
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The precision flag is set on the stream before any field is written.
		_os.setDoublePrecision(_jce_double_precision_);
		if (factorName != null) {
			_os.write(factorName, 0);
		}
		if (displayName != null) {
			_os.write(displayName, 1);
		}
		_os.write(resultNum, 2);
		_os.write(dataType, 3);
		if (condition != null) {
			_os.write(condition, 4);
		}
		_os.write(conditionType, 5);
		if (conditionMultiple != null) {
			_os.write(conditionMultiple, 6);
		}
		_os.write(id, 7);
		if (tips != null) {
			_os.write(tips, 8);
		}
		_os.endWrite();
	}

}
