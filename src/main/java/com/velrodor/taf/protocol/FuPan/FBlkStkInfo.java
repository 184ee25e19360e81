/*
 * Three maps on tags 0, 1 and 2: mapBlockSimpleInfo from string key to FBlockSimpleInfo, and
 * mapStk2BlkAll and mapBlk2StkAll from string key to string arrays. Nothing here keeps the two
 * string-array maps consistent with each other; each is written and read on its own. Null maps are
 * skipped on write, and every tag is optional on read.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 板块列表信息
 */
public final class FBlkStkInfo extends JceStruct {
    static Map<String, FBlockSimpleInfo> cache_mapBlockSimpleInfo;
    static Map<String, String[]> cache_mapStk2BlkAll;
    static Map<String, String[]> cache_mapBlk2StkAll;
    public Map<String, FBlockSimpleInfo> mapBlockSimpleInfo = null;
    public Map<String, String[]> mapStk2BlkAll = null;
    public Map<String, String[]> mapBlk2StkAll = null;

    public FBlkStkInfo() {
    }

    public FBlkStkInfo(Map<String, FBlockSimpleInfo> mapBlockSimpleInfo, Map<String, String[]> mapStk2BlkAll, Map<String, String[]> mapBlk2StkAll) {
        this.mapBlockSimpleInfo = mapBlockSimpleInfo;
        this.mapStk2BlkAll = mapStk2BlkAll;
        this.mapBlk2StkAll = mapBlk2StkAll;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        // The raw Map cast is unchecked, so the compiler verifies neither key nor value types and
        // a mismatch would only surface where entries are used.
        this.mapBlockSimpleInfo = (Map)in.read((Object)cache_mapBlockSimpleInfo, 0, false);
        this.mapStk2BlkAll = (Map)in.read((Object)cache_mapStk2BlkAll, 1, false);
        this.mapBlk2StkAll = (Map)in.read((Object)cache_mapBlk2StkAll, 2, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        Map<String, FBlockSimpleInfo> mapBlockSimpleInfo = this.mapBlockSimpleInfo;
        if (mapBlockSimpleInfo != null) {
            out.write(mapBlockSimpleInfo, 0);
        }

        Map<String, String[]> mapStk2BlkAll = this.mapStk2BlkAll;
        if (mapStk2BlkAll != null) {
            out.write(mapStk2BlkAll, 1);
        }

        Map<String, String[]> mapBlk2StkAll = this.mapBlk2StkAll;
        if (mapBlk2StkAll != null) {
            out.write(mapBlk2StkAll, 2);
        }

        out.endWrite();
    }

    static {
        // Each template map holds one placeholder entry, giving the reader a sample key and a
        // sample value to take types from.
        cache_mapBlockSimpleInfo = new HashMap<>();
        FBlockSimpleInfo info = new FBlockSimpleInfo();
        cache_mapBlockSimpleInfo.put("", info);
        cache_mapStk2BlkAll = new HashMap<>();
        // The sample value is a one-element array, not an empty one, so the string element type is
        // also present.
        String[] blkCodes = new String[]{""};
        cache_mapStk2BlkAll.put("", blkCodes);
        cache_mapBlk2StkAll = new HashMap<>();
        String[] stkCodes = new String[]{""};
        cache_mapBlk2StkAll.put("", stkCodes);
    }
}
