/*
 * Describes a stock with a nested StkInfo at tag 0, a BaseFieldCommData at tag 3 and six doubles
 * at tags 1, 2 and 4 to 7 (two link probabilities plus net buy, buy, sell and trade amounts).
 * readFrom decodes the two nested structs against static sample instances and casts each result
 * back, while each double passes its current value as the default. writeTo mirrors the same tags,
 * leaving out a null nested struct, after applying the precision readFrom stored from endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhmmStkInfo extends JceStruct {

    public StkInfo stkInfo = null;
    public double dTwoLinksProb = 0.0d;
    public double dThreeLinksProb = 0.0d;
    public BaseFieldCommData baseFieldCommData = null;
    public double dNetBuyAmount = 0.0d;
    public double dBuyAmount = 0.0d;
    public double dSellAmount = 0.0d;
    public double dTradeAmount = 0.0d;

    public LhmmStkInfo() {
    }

    public LhmmStkInfo(StkInfo stkInfo, double dTwoLinksProb, double dThreeLinksProb, BaseFieldCommData baseFieldCommData, double dNetBuyAmount, double dBuyAmount, double dSellAmount, double dTradeAmount) {
        this.stkInfo = stkInfo;
        this.dTwoLinksProb = dTwoLinksProb;
        this.dThreeLinksProb = dThreeLinksProb;
        this.baseFieldCommData = baseFieldCommData;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The result is cast back to StkInfo; the static cache is passed as the sample so the call
        // does not depend on this.stkInfo, which starts as null.
        this.stkInfo = (StkInfo) _is.read(cache_stkInfo, 0, false);
        this.dTwoLinksProb = _is.read(this.dTwoLinksProb, 1, false);
        this.dThreeLinksProb = _is.read(this.dThreeLinksProb, 2, false);
        this.baseFieldCommData = (BaseFieldCommData) _is.read(cache_baseFieldCommData, 3, false);
        this.dNetBuyAmount = _is.read(this.dNetBuyAmount, 4, false);
        this.dBuyAmount = _is.read(this.dBuyAmount, 5, false);
        this.dSellAmount = _is.read(this.dSellAmount, 6, false);
        this.dTradeAmount = _is.read(this.dTradeAmount, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The two nested structs are the only fields that can be null and the only ones guarded;
        // tags 1, 2 and 4 to 7 are always written.
        if (this.stkInfo != null) {
            _os.write(this.stkInfo, 0);
        }
        _os.write(this.dTwoLinksProb, 1);
        _os.write(this.dThreeLinksProb, 2);
        if (this.baseFieldCommData != null) {
            _os.write(this.baseFieldCommData, 3);
        }
        _os.write(this.dNetBuyAmount, 4);
        _os.write(this.dBuyAmount, 5);
        _os.write(this.dSellAmount, 6);
        _os.write(this.dTradeAmount, 7);
        _os.endWrite();
    }

    static StkInfo cache_stkInfo;
    static BaseFieldCommData cache_baseFieldCommData;

    static {
        cache_stkInfo = new StkInfo();
        cache_baseFieldCommData = new BaseFieldCommData();
    }
}
