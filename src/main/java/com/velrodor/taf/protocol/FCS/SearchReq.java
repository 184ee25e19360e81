/*
 * Assembles a search request from a UserBaseInfo, search types, paging figures, SearchContent,
 * sort and HightLightConf settings, a code map, a date range, a type flag, a PageRange and a
 * Timestamp, mapped to JCE tags 0 to 14 with tag 7 unused. Nested structs and collections are
 * written only when non-null, while the ints, the long and the boolean always go out. On read,
 * each of the seven static cache_ objects gives the reader the type of one nested struct, array or
 * map, and all instances share them.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SearchReq extends JceStruct {
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    /**
     * A one-element int array whose only element is set to 0 in the static block; it tells the
     * reader that tag 1 holds ints.
     */
    static int[] cache_vSearchType = new int[1];
    static SearchContent cache_searchContent = new SearchContent();
    static HightLightConf cache_hlConf = new HightLightConf();
    /**
     * Receives one entry in the static block, an empty-string key with a one-element String[]
     * value, so the reader knows the key and value types of tag 10.
     */
    static Map<String, String[]> cache_code = new HashMap();
    static PageRange cache_pageRange = new PageRange();
    static Timestamp cache_timestamp = new Timestamp();
    public UserBaseInfo userInfo;
    public int[] vSearchType;
    public int replyType;
    public int size;
    public int from;
    public SearchContent searchContent;
    public long startTimestamp;
    public int sortType;
    public HightLightConf hlConf;
    public Map<String, String[]> code;
    public int dateRange;
    public boolean isChooseType;
    public PageRange pageRange;
    public Timestamp timestamp;

    /**
     * Three defaults differ from zero: replyType 1, size 5 and dateRange 4. Because readFrom
     * passes current values as fallbacks, a request decoded into a fresh instance without tags 2,
     * 3 or 11 reports these numbers.
     */
    public SearchReq() {
        this.userInfo = null;
        this.vSearchType = null;
        this.replyType = 1;
        this.size = 5;
        this.from = 0;
        this.searchContent = null;
        this.startTimestamp = 0L;
        this.sortType = 0;
        this.hlConf = null;
        this.code = null;
        this.dateRange = 4;
        this.isChooseType = false;
        this.pageRange = null;
        this.timestamp = null;
    }

    /**
     * Every field is assigned straight from its argument after the defaults, so no default
     * survives; arrays, maps and nested structs are kept by reference.
     */
    public SearchReq(UserBaseInfo userBaseInfo, int[] vSearchType, int replyType, int size, int from, SearchContent searchContent, long startTimestamp, int sortType, HightLightConf hightLightConf, Map<String, String[]> code, int dateRange, boolean isChooseType, PageRange pageRange, Timestamp timestamp) {
        this.userInfo = null;
        this.vSearchType = null;
        this.replyType = 1;
        this.size = 5;
        this.from = 0;
        this.searchContent = null;
        this.startTimestamp = 0L;
        this.sortType = 0;
        this.hlConf = null;
        this.code = null;
        this.dateRange = 4;
        this.isChooseType = false;
        this.pageRange = null;
        this.timestamp = null;
        this.userInfo = userBaseInfo;
        this.vSearchType = vSearchType;
        this.replyType = replyType;
        this.size = size;
        this.from = from;
        this.searchContent = searchContent;
        this.startTimestamp = startTimestamp;
        this.sortType = sortType;
        this.hlConf = hightLightConf;
        this.code = code;
        this.dateRange = dateRange;
        this.isChooseType = isChooseType;
        this.pageRange = pageRange;
        this.timestamp = timestamp;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.userInfo = (UserBaseInfo) jceInputStream.read((JceStruct) cache_userInfo, 0, false);
        this.vSearchType = jceInputStream.read(cache_vSearchType, 1, false);
        this.replyType = jceInputStream.read(this.replyType, 2, false);
        this.size = jceInputStream.read(this.size, 3, false);
        this.from = jceInputStream.read(this.from, 4, false);
        this.searchContent = (SearchContent) jceInputStream.read((JceStruct) cache_searchContent, 5, false);
        this.startTimestamp = jceInputStream.read(this.startTimestamp, 6, false);
        // The read jumps from tag 6 to tag 8, and writeTo skips 7 as well, so the two methods
        // agree; a tag 7 from another writer is never read here.
        this.sortType = jceInputStream.read(this.sortType, 8, false);
        this.hlConf = (HightLightConf) jceInputStream.read((JceStruct) cache_hlConf, 9, false);
        this.code = (Map) jceInputStream.read((Object) cache_code, 10, false);
        this.dateRange = jceInputStream.read(this.dateRange, 11, false);
        // The boolean overload keeps isChooseType false on a default instance when tag 12 is
        // missing.
        this.isChooseType = jceInputStream.read(this.isChooseType, 12, false);
        this.pageRange = (PageRange) jceInputStream.read((JceStruct) cache_pageRange, 13, false);
        this.timestamp = (Timestamp) jceInputStream.read((JceStruct) cache_timestamp, 14, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        UserBaseInfo userBaseInfo = this.userInfo;
        if (userBaseInfo != null) {
            jceOutputStream.write((JceStruct) userBaseInfo, 0);
        }
        int[] vSearchType = this.vSearchType;
        if (vSearchType != null) {
            jceOutputStream.write(vSearchType, 1);
        }
        jceOutputStream.write(this.replyType, 2);
        jceOutputStream.write(this.size, 3);
        jceOutputStream.write(this.from, 4);
        SearchContent searchContent = this.searchContent;
        if (searchContent != null) {
            jceOutputStream.write((JceStruct) searchContent, 5);
        }
        jceOutputStream.write(this.startTimestamp, 6);
        // Tag 8 follows tag 6 directly, mirroring readFrom.
        jceOutputStream.write(this.sortType, 8);
        HightLightConf hightLightConf = this.hlConf;
        if (hightLightConf != null) {
            jceOutputStream.write((JceStruct) hightLightConf, 9);
        }
        Map<String, String[]> code = this.code;
        if (code != null) {
            jceOutputStream.write((Map) code, 10);
        }
        jceOutputStream.write(this.dateRange, 11);
        jceOutputStream.write(this.isChooseType, 12);
        PageRange pageRange = this.pageRange;
        if (pageRange != null) {
            jceOutputStream.write((JceStruct) pageRange, 13);
        }
        Timestamp timestamp = this.timestamp;
        if (timestamp != null) {
            jceOutputStream.write((JceStruct) timestamp, 14);
        }
        jceOutputStream.endWrite();
    }

    static {
        // Runs once at class load, after the static field initializers above have created the
        // cache objects, so the array and the map exist when they are filled.
        cache_vSearchType[0] = 0;
        cache_code.put("", new String[]{""});
    }
}
