/*
 * Encodes one news item as a JCE struct at tags 0 to 8: a NewsBaseInfo, a content-type int, four
 * strings, a pay-state int, a TagInfo array and an FCS StockInfo array. Nested structs and arrays
 * are read through static templates shared by every instance. writeTo walks the same tags and
 * drops any null reference, so the wire layout depends on which fields are set. NewsListRsp holds
 * an array of these.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsListInfo extends JceStruct {
    /**
     * Shared templates, one struct and two one-element arrays, passed to the reader in place of
     * the instance fields for tags 0, 7 and 8.
     */
    static NewsBaseInfo cache_stBase = new NewsBaseInfo();
    static TagInfo[] cache_vTag = new TagInfo[]{new TagInfo()};
    static StockInfo[] cache_vStock = new StockInfo[]{new StockInfo()};

    public NewsBaseInfo stBase = null;
    public int iContentType = 0;
    public String sContent = "";
    public String sAudioUrl = "";
    public String sPdfUrl = "";
    public String sAnswer = "";
    public int iPayState = 0;
    public TagInfo[] vTag = null;
    public StockInfo[] vStock = null;

    public NewsListInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The cast narrows the reader's return to NewsBaseInfo; the field is replaced, not filled
        // in place.
        this.stBase = (NewsBaseInfo) _is.read(cache_stBase, 0, false);
        this.iContentType = _is.read(this.iContentType, 1, false);
        this.sContent = _is.readString(2, false);
        this.sAudioUrl = _is.readString(3, false);
        this.sPdfUrl = _is.readString(4, false);
        this.sAnswer = _is.readString(5, false);
        this.iPayState = _is.read(this.iPayState, 6, false);
        this.vTag = _is.read(cache_vTag, 7, false);
        this.vStock = _is.read(cache_vStock, 8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stBase != null) {
            _os.write(this.stBase, 0);
        }
        // The two ints at tags 1 and 6 are written even when zero, unlike the strings between
        // them.
        _os.write(this.iContentType, 1);
        if (this.sContent != null) {
            _os.write(this.sContent, 2);
        }
        if (this.sAudioUrl != null) {
            _os.write(this.sAudioUrl, 3);
        }
        if (this.sPdfUrl != null) {
            _os.write(this.sPdfUrl, 4);
        }
        if (this.sAnswer != null) {
            _os.write(this.sAnswer, 5);
        }
        _os.write(this.iPayState, 6);
        // Each array is skipped when null, so a reader of this output takes the fallback value for
        // tags 7 and 8.
        if (this.vTag != null) {
            _os.write(this.vTag, 7);
        }
        if (this.vStock != null) {
            _os.write(this.vStock, 8);
        }
        _os.endWrite();
    }
}
