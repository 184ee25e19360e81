/*
 * Records a runtime snapshot: a nested HNetWorkInfo plus the current CPU frequency, disk space,
 * memory space and a front-end status code, under tags 0 to 4. It is itself nested in HEventNew at
 * tag 11, so its tag layout is part of that event's encoding.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRuntimeInfo extends JceStruct {

    public HNetWorkInfo hNetWorkInfo = null;
    public long lCpuCurFreq = 0;
    public long lCurDiskSpace = 0;
    public long lCurMemorySpace = 0;
    public int eFrontEndStatus = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The nested struct is read at tag 0 with cache_hNetWorkInfo as its prototype. Its fields
        // come from HNetWorkInfo's own tags 0 to 3.
        hNetWorkInfo = (HNetWorkInfo) _is.read(cache_hNetWorkInfo, 0, false);
        lCpuCurFreq = _is.read(this.lCpuCurFreq, 1, false);
        lCurDiskSpace = _is.read(this.lCurDiskSpace, 2, false);
        lCurMemorySpace = _is.read(this.lCurMemorySpace, 3, false);
        eFrontEndStatus = _is.read(this.eFrontEndStatus, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // Only the nested struct can be null and skipped. The three longs and the status int are
        // always written.
        if (this.hNetWorkInfo != null) {
            os.write(this.hNetWorkInfo, 0);
        }
        os.write(this.lCpuCurFreq, 1);
        os.write(this.lCurDiskSpace, 2);
        os.write(this.lCurMemorySpace, 3);
        os.write(this.eFrontEndStatus, 4);

        os.endWrite();
    }

    public HRuntimeInfo() {
    }

    public HRuntimeInfo(HNetWorkInfo hNetWorkInfo, long lCpuCurFreq, long lCurDiskSpace, long lCurMemorySpace, int eFrontEndStatus) {
        this.hNetWorkInfo = hNetWorkInfo;
        this.lCpuCurFreq = lCpuCurFreq;
        this.lCurDiskSpace = lCurDiskSpace;
        this.lCurMemorySpace = lCurMemorySpace;
        this.eFrontEndStatus = eFrontEndStatus;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HNetWorkInfo cache_hNetWorkInfo = new HNetWorkInfo();
    static int cache_eFrontEndStatus = 0;
}
