/*
 * Describes a search query as a string, a map from int keys to arrays of words, and an int field
 * selector, encoded at JCE tags 0 to 2. readFrom uses the static cache_tagType2searchWord map as
 * the type sample for tag 1, and writeTo skips the string and the map when they are null.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SearchContent extends JceStruct {
    /**
     * Filled once in the static block with key 0 mapped to a one-element array holding an empty
     * string; that entry only shows the reader Integer keys and String[] values.
     */
    static Map<Integer, String[]> cache_tagType2searchWord;
    public String searchStr;
    public Map<Integer, String[]> tagType2searchWord;
    public int searchField;

    public SearchContent() {
        this.searchStr = "";
        // Null by default, so tag 1 is absent from output until a map is supplied.
        this.tagType2searchWord = null;
        this.searchField = 0;
    }

    public SearchContent(String searchStr, Map<Integer, String[]> tagType2searchWord, int searchField) {
        this.searchStr = "";
        this.tagType2searchWord = null;
        this.searchField = 0;
        this.searchStr = searchStr;
        this.tagType2searchWord = tagType2searchWord;
        this.searchField = searchField;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.searchStr = jceInputStream.readString(0, false);
        this.tagType2searchWord = (Map) jceInputStream.read((Object) cache_tagType2searchWord, 1, false);
        this.searchField = jceInputStream.read(this.searchField, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        String searchStr = this.searchStr;
        if (searchStr != null) {
            jceOutputStream.write(searchStr, 0);
        }
        Map<Integer, String[]> tagType2searchWord = this.tagType2searchWord;
        if (tagType2searchWord != null) {
            jceOutputStream.write((Map) tagType2searchWord, 1);
        }
        // searchField is always written, so 0 is sent when it was never set.
        jceOutputStream.write(this.searchField, 2);
        jceOutputStream.endWrite();
    }

    static {
        HashMap hashMap = new HashMap();
        cache_tagType2searchWord = hashMap;
        hashMap.put(0, new String[]{""});
    }
}
