/*
 * Reply holding one optional map under tag 0 from short keys to HSouthMoneyFlow structs; writeTo
 * leaves the tag out while the map is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSouthMoneyFlowRsp extends JceStruct {
    static Map<Short, HSouthMoneyFlow> cache_mapSouthMoneyFlow = new HashMap<Short, HSouthMoneyFlow>();

    static {
        // This entry is only a template: it tells the reader that the key is a short and each
        // value an HSouthMoneyFlow. Every instance shares it.
        cache_mapSouthMoneyFlow.put((short) 0, new HSouthMoneyFlow());
    }

    public Map<Short, HSouthMoneyFlow> mapSouthMoneyFlow = null;

    public GetSouthMoneyFlowRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mapSouthMoneyFlow = (Map<Short, HSouthMoneyFlow>) _is.read((Object) cache_mapSouthMoneyFlow, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapSouthMoneyFlow != null) {
            _os.write(this.mapSouthMoneyFlow, 0);
        }
        _os.endWrite();
    }
}
