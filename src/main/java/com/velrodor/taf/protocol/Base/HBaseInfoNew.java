/*
 * Reports device and account details over sixteen tags, 0 to 15, including two nested structs:
 * HCpuInfo at tag 5 and HNetWorkInfo at tag 12. Every tag is read as optional, so readFrom
 * tolerates any missing field. writeTo walks the same ascending order, always writing each
 * primitive and writing each String or nested struct only when it is non-null. The
 * double-precision value returned by endRead is stored and passed to setDoublePrecision at the
 * start of the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBaseInfoNew extends JceStruct {
    static int cache_eProtocolVersion;

    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sAccountId = "";
    /**
     * eProtocolVersion starts at 1 rather than 0, and because its current value is passed into the
     * tag 4 read, a fresh object hands the reader 1.
     */
    public int eProtocolVersion = 1;
    public HCpuInfo hCpuInfo = null;
    public long iTotalDiskSpace = 0;
    public long iTotalMemorySpace = 0;
    public String sTimezone = "";
    public String sLocale = "";
    public String sLanguage = "";
    public long lBootTime = 0;
    public HNetWorkInfo hNetWorkInfo = null;
    public long lCpuCurFreq = 0;
    public long lCurDiskSpace = 0;
    public long lCurMemorySpace = 0;

    public HBaseInfoNew() {
    }

    public HBaseInfoNew(String sGuid, String sXua, String sUid, String sAccountId, int eProtocolVersion, HCpuInfo hCpuInfo, long iTotalDiskSpace, long iTotalMemorySpace, String sTimezone, String sLocale, String sLanguage, long lBootTime, HNetWorkInfo hNetWorkInfo, long lCpuCurFreq, long lCurDiskSpace, long lCurMemorySpace) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.eProtocolVersion = eProtocolVersion;
        this.hCpuInfo = hCpuInfo;
        this.iTotalDiskSpace = iTotalDiskSpace;
        this.iTotalMemorySpace = iTotalMemorySpace;
        this.sTimezone = sTimezone;
        this.sLocale = sLocale;
        this.sLanguage = sLanguage;
        this.lBootTime = lBootTime;
        this.hNetWorkInfo = hNetWorkInfo;
        this.lCpuCurFreq = lCpuCurFreq;
        this.lCurDiskSpace = lCurDiskSpace;
        this.lCurMemorySpace = lCurMemorySpace;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        sGuid = jceis.readString(0, false);
        sXua = jceis.readString(1, false);
        sUid = jceis.readString(2, false);
        sAccountId = jceis.readString(3, false);
        eProtocolVersion = jceis.read(eProtocolVersion, 4, false);
        // The read returns a wider type than HCpuInfo, hence the cast; tag 12 uses the same
        // pattern for HNetWorkInfo.
        hCpuInfo = (HCpuInfo) jceis.read(cache_hCpuInfo, 5, false);
        iTotalDiskSpace = jceis.read(iTotalDiskSpace, 6, false);
        iTotalMemorySpace = jceis.read(iTotalMemorySpace, 7, false);
        sTimezone = jceis.readString(8, false);
        sLocale = jceis.readString(9, false);
        sLanguage = jceis.readString(10, false);
        lBootTime = jceis.read(lBootTime, 11, false);
        hNetWorkInfo = (HNetWorkInfo) jceis.read(cache_hNetWorkInfo, 12, false);
        lCpuCurFreq = jceis.read(lCpuCurFreq, 13, false);
        lCurDiskSpace = jceis.read(lCurDiskSpace, 14, false);
        lCurMemorySpace = jceis.read(lCurMemorySpace, 15, false);
        _jce_double_precision_ = jceis.endRead();
    }

    /**
     * These two static prototypes are built once at class load and shared by every instance's
     * readFrom.
     */
    static HCpuInfo cache_hCpuInfo = new HCpuInfo();
    static HNetWorkInfo cache_hNetWorkInfo = new HNetWorkInfo();

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        if (null != sGuid) {
            jceos.write(sGuid, 0);
        }
        if (null != sXua) {
            jceos.write(sXua, 1);
        }
        if (null != sUid) {
            jceos.write(sUid, 2);
        }
        if (null != sAccountId) {
            jceos.write(sAccountId, 3);
        }
        jceos.write(eProtocolVersion, 4);
        // A null hCpuInfo or hNetWorkInfo omits tag 5 or tag 12, which the optional reads allow.
        if (null != hCpuInfo) {
            jceos.write(hCpuInfo, 5);
        }
        jceos.write(iTotalDiskSpace, 6);
        jceos.write(iTotalMemorySpace, 7);
        if (null != sTimezone) {
            jceos.write(sTimezone, 8);
        }
        if (null != sLocale) {
            jceos.write(sLocale, 9);
        }
        if (null != sLanguage) {
            jceos.write(sLanguage, 10);
        }
        jceos.write(lBootTime, 11);
        if (null != hNetWorkInfo) {
            jceos.write(hNetWorkInfo, 12);
        }
        // The long fields at tags 13 to 15 are written even when they are 0, so a reader always
        // finds them.
        jceos.write(lCpuCurFreq, 13);
        jceos.write(lCurDiskSpace, 14);
        jceos.write(lCurMemorySpace, 15);
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
