/*
 * Groups two string-keyed maps, one of IndiValueItem and one of IndiValueCell, with an int dtype,
 * and moves them through the tagged stream under tags 1, 2 and 3. writeTo skips a null map but
 * always writes dtype, and readFrom reads the three tags back in the same order. The static maps
 * each hold one entry under an empty key and are shared by all instances as read templates.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class IndiValueRecord extends JceStruct {
    public Map<String, IndiValueItem> itemList = null;
    public Map<String, IndiValueCell> cellList = null;
    public int dtype = 0;


    public IndiValueRecord() {

    }

    public IndiValueRecord(Map<String, IndiValueItem> itemList, Map<String, IndiValueCell> cellList, int dtype) {
        this.itemList = itemList;
        this.cellList = cellList;
        this.dtype = dtype;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        _os_.setDoublePrecision(_jce_double_precision_);
        if (itemList != null) {
            _os_.write(itemList, 1);
        }
        if (cellList != null) {
            _os_.write(cellList, 2);
        }
        // dtype is a primitive with no null check, so it is written even when it is 0.
        _os_.write(dtype, 3);
        _os_.endWrite();
    }

    /**
     * Built once at class load with a single entry, an empty-string key mapped to a default
     * IndiValueItem, and passed to read at tag 1.
     */
    static Map<String, IndiValueItem> cache_itemList;

    static {
        cache_itemList = new HashMap<>();
        IndiValueItem item = new IndiValueItem();
        cache_itemList.put("", item);
    }

    static Map<String, IndiValueCell> cache_cellList;

    static {
        cache_cellList = new HashMap<>();
        IndiValueCell cell = new IndiValueCell();
        cache_cellList.put("", cell);
    }

    static int cache_dtype;

    static {
        cache_dtype = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        // The raw Map cast drops generic checking, so the key and value types here depend on what
        // read builds from the template.
        itemList = (Map) _is_.read((Object) cache_itemList, 1, false);
        cellList = (Map) _is_.read((Object) cache_cellList, 2, false);
        // The field's current value is passed in, which is 0 on a fresh instance.
        dtype = _is_.read(dtype, 3, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
