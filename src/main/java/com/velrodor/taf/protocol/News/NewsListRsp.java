/*
 * Encodes a return code and an array of NewsListInfo at tags 0 and 1 as a JCE struct. Each element
 * is encoded through NewsListInfo's own readFrom and writeTo.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsListRsp extends JceStruct {
    /**
     * Shared one-element template giving the reader the element type for tag 1.
     */
    static NewsListInfo[] cache_vNewsList = new NewsListInfo[]{new NewsListInfo()};

    public int iRet = 0;
    public NewsListInfo[] vNewsList = null;

    public NewsListRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vNewsList = _is.read(cache_vNewsList, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The return code is written on every call; a null list leaves only tag 0 in the output.
        _os.write(this.iRet, 0);
        if (this.vNewsList != null) {
            _os.write(this.vNewsList, 1);
        }
        _os.endWrite();
    }
}
