/*
 * Describes one stock: a code, an int market, a map from int tag keys to strings, and a relation
 * description, under tags 0 to 3. The same tags are used when reading from and writing to a Jce
 * stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockInfo extends JceStruct {
    /**
     * Sample map shared by the class, holding one Integer-to-String entry. It is passed to the
     * read of tag 2 to give the key and value types; its entry is not copied into stTag by this
     * code.
     */
    static Map<Integer, String> cache_stTag = new HashMap<Integer, String>();

    static {
        cache_stTag.put(0, "");
    }

    public String sStockCode = "";
    public int iMarket = 0;
    public Map<Integer, String> stTag = null;
    public String sRelaDesc = "";

    public StockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sStockCode = _is.readString(0, false);
        this.iMarket = _is.read(this.iMarket, 1, false);
        // The map comes back as Object and is cast without a check. stTag starts as null, and a
        // null map is skipped in writeTo.
        this.stTag = (Map<Integer, String>) _is.read((Object) cache_stTag, 2, false);
        this.sRelaDesc = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sStockCode != null) {
            _os.write(this.sStockCode, 0);
        }
        _os.write(this.iMarket, 1);
        if (this.stTag != null) {
            _os.write(this.stTag, 2);
        }
        if (this.sRelaDesc != null) {
            _os.write(this.sRelaDesc, 3);
        }
        _os.endWrite();
    }
}
