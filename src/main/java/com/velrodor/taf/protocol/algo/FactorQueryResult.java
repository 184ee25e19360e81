/*
 * Holds the result of a factor fetch as column headers plus a list of FactorSelectItem rows.
 * readFrom and writeTo move the headers on tag 1 and the rows on tag 2. One-element static
 * template arrays describe each list to the stream.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子取数返回
 */
public final class FactorQueryResult extends JceStruct {
    /**
     * Template whose one empty-string element marks tag 1 as a string array.
     */
    static String[] cache_headers;
    static FactorSelectItem[] cache_items;
    public String[] headers = null;
    public FactorSelectItem[] items = null;

    public FactorQueryResult() {
    }

    public FactorQueryResult(String[] headers, FactorSelectItem[] items) {
        this.headers = headers;
        this.items = items;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // There is no tag 0; headers and items use tags 1 and 2 in both directions.
        this.headers = _is.read(cache_headers, 1, false);
        this.items = _is.read(cache_items, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        String[] headers = this.headers;
        if (headers != null) {
            _os.write(headers, 1);
        }
        FactorSelectItem[] items = this.items;
        if (items != null) {
            // Only a null array is skipped, so an empty result with zero items is still written on
            // tag 2.
            _os.write(items, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load, before any readFrom can use these templates.
        String[] headerDefaults = new String[1];
        cache_headers = headerDefaults;
        headerDefaults[0] = "";
        cache_items = new FactorSelectItem[1];
        cache_items[0] = new FactorSelectItem();
    }
}
