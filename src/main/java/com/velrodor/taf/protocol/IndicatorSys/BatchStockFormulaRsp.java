/*
 * Returns a batch of StockFormulaRsp results under tag 1 and a list of output field names under
 * tag 2. No tag 0 is used, so a peer must number its fields the same way. Each array is written
 * only when non-null, and readFrom rebuilds them using the element prototypes set up in the static
 * block.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BatchStockFormulaRsp extends JceStruct {
    public StockFormulaRsp[] vecStockIndicatorSet = null;
    public String[] vecOutPutField = null;
    static StockFormulaRsp[] cache_vecStockIndicatorSet = new StockFormulaRsp[1];
    static String[] cache_vecOutPutField;

    public BatchStockFormulaRsp() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.vecStockIndicatorSet = input.read(cache_vecStockIndicatorSet, 1, false);
        this.vecOutPutField = input.read(cache_vecOutPutField, 2, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.vecStockIndicatorSet != null) {
            output.write(this.vecStockIndicatorSet, 1);
        }

        if (this.vecOutPutField != null) {
            output.write(this.vecOutPutField, 2);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public BatchStockFormulaRsp(StockFormulaRsp[] vecStockIndicatorSet, String[] vecOutPutField) {
        this.vecStockIndicatorSet = vecStockIndicatorSet;
        this.vecOutPutField = vecOutPutField;
    }

    static {
        // The single StockFormulaRsp element and the one-string array tell the reader the element
        // types for tags 1 and 2.
        cache_vecStockIndicatorSet[0] = new StockFormulaRsp();
        cache_vecOutPutField = new String[]{""};
    }
}
