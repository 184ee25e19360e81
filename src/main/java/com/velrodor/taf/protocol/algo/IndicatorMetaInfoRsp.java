/*
 * Response with an int mode at tag 0, a byte array at tag 1 and an error message at tag 2. The
 * byte payload is only passed through the stream, and nothing here interprets its contents.
 * writeTo skips a null data or errMsg, and readFrom reads the three tags in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorMetaInfoRsp extends JceStruct {
    public int mode = 0;

    public byte[] data = null;

    public String errMsg = "";

    public IndicatorMetaInfoRsp() {

    }

    public IndicatorMetaInfoRsp(int mode, byte[] data, String errMsg) {
        this.mode = mode;
        this.data = data;
        this.errMsg = errMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        _os_.setDoublePrecision(_jce_double_precision_);
        // mode is written first and always, even when it is 0.
        _os_.write(mode, 0);
        if (data != null) {
            _os_.write(data, 1);
        }
        if (errMsg != null) {
            _os_.write(errMsg, 2);
        }
        _os_.endWrite();
    }

    static int cache_mode;

    static {
        cache_mode = 0;
    }

    /**
     * Passed to read for tag 1 and shared by all instances.
     */
    static byte[] cache_data;


    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        mode = _is_.read(mode, 0, false);
        data = _is_.read(cache_data, 1, false);
        errMsg = _is_.readString(2, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
