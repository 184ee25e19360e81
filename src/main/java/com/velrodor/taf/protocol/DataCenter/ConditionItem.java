/*
 * Pairs a FactorNodeProp from the PickStock package, not the one in this package, with an int, and
 * reads and writes them as JCE tags 1 and 2. Tag 0 is not used. A static template instance feeds
 * readStruct, and a null stProp is left out on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConditionItem extends JceStruct {
	static com.velrodor.taf.protocol.PickStock.FactorNodeProp cache_stProp;
	static int cache_eCharge = 0;
	public com.velrodor.taf.protocol.PickStock.FactorNodeProp stProp = null;

	public int eCharge = 0;

	public ConditionItem() {
	}

	public ConditionItem(com.velrodor.taf.protocol.PickStock.FactorNodeProp stProp, int eCharge) {
		this.stProp = stProp;
		this.eCharge = eCharge;
	}



	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream) {
		inputStream.beginRead();

		// Tags 1 and 2 here must match the ones used in writeTo.
		this.stProp = ((com.velrodor.taf.protocol.PickStock.FactorNodeProp) inputStream.readStruct(cache_stProp, 1, false));
		this.eCharge = inputStream.readInt(this.eCharge, 2, false);
		this._jce_double_precision_ = inputStream.endRead();
	}



	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.stProp != null) {
			outputStream.writeStruct(this.stProp, 1);
		}

		outputStream.writeInt(this.eCharge, 2);
		outputStream.endWrite();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		cache_stProp = new com.velrodor.taf.protocol.PickStock.FactorNodeProp();
	}
}
