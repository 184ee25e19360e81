/*
 * Holds an int result at tag 0 and a map from Integer keys to Message arrays at tag 1, and reads
 * it from or writes it to the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MessageInfoRsp extends JceStruct {
    /**
     * Shared by all instances, this map is seeded once with a single entry holding a one-element
     * Message array. It goes to the tag-1 read, whose result is cast to the map type.
     */
    static Map<Integer, Message[]> cache_mMessage = new HashMap<Integer, Message[]>();

    static {
        cache_mMessage.put(0, new Message[]{new Message()});
    }

    public int iRet = 0;
    public Map<Integer, Message[]> mMessage = null;

    public MessageInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.mMessage = (Map<Integer, Message[]>) _is.read((Object) cache_mMessage, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.mMessage != null) {
            _os.write(this.mMessage, 1);
        }
        _os.endWrite();
    }
}
