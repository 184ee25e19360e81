/*
 * Carries a search reply of a return code, a message, results grouped by int key into NewsListInfo
 * arrays, a flat NewsListInfo array and a total, at JCE tags 0 to 4. Both result containers are
 * decoded with static samples whose NewsListInfo element tells the reader the element type.
 * writeTo leaves out the message and either container when it is null, and always writes ret and
 * total.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SearchRsp extends JceStruct {
    /**
     * Gets one entry in the static block, key 0 mapped to an array holding a default NewsListInfo,
     * which only marks the key and value types for tag 2.
     */
    static Map<Integer, NewsListInfo[]> cache_searchType2resList = new HashMap();
    /**
     * Its single slot is filled with a default NewsListInfo at class load, so tag 3 has an element
     * sample.
     */
    static NewsListInfo[] cache_resList = new NewsListInfo[1];
    public int ret = 0;
    public String msg = "";
    public Map<Integer, NewsListInfo[]> searchType2resList = null;
    public NewsListInfo[] resList = null;
    /**
     * A separate int at tag 4; nothing here ties it to the length of resList or to the sizes in
     * searchType2resList.
     */
    public int total = 0;

    public SearchRsp() {
    }

    public SearchRsp(int ret, String msg, Map<Integer, NewsListInfo[]> searchType2resList, NewsListInfo[] resList, int total) {
        this.ret = ret;
        this.msg = msg;
        this.searchType2resList = searchType2resList;
        this.resList = resList;
        this.total = total;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.msg = jceInputStream.readString(1, false);
        this.searchType2resList = (Map) jceInputStream.read((Object) cache_searchType2resList, 2, false);
        this.resList = jceInputStream.read(cache_resList, 3, false);
        this.total = jceInputStream.read(this.total, 4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.ret, 0);
        String msg = this.msg;
        if (msg != null) {
            jceOutputStream.write(msg, 1);
        }
        Map<Integer, NewsListInfo[]> searchType2resList = this.searchType2resList;
        if (searchType2resList != null) {
            jceOutputStream.write((Map) searchType2resList, 2);
        }
        NewsListInfo[] resList = this.resList;
        if (resList != null) {
            // The cast to Object[] selects the object-array overload of write for tag 3.
            jceOutputStream.write((Object[]) resList, 3);
        }
        jceOutputStream.write(this.total, 4);
        jceOutputStream.endWrite();
    }

    static {
        cache_searchType2resList.put(0, new NewsListInfo[]{new NewsListInfo()});
        cache_resList[0] = new NewsListInfo();
    }
}
